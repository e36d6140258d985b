/*
 * Fills the brand screen. It sets the title, fetches the brand categories, and turns each entry of
 * the reply's "list" into a pager page backed by a BrandCategoryListFragment, then binds the tabs
 * to that pager. On failure it shows the error layout; the reload button hides it and runs
 * loadData again, which repeats the whole sequence.
 */
package com.evvolix.shoppingguide.page.brand.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.dataoke.shoppingguide.app1350257.R;
import com.evvolix.shoppingguide.network.ApiClient;
import com.evvolix.shoppingguide.page.brand.BrandActivityView;
import com.evvolix.shoppingguide.page.brand.BrandCategoryListFragment;
import com.evvolix.shoppingguide.ui.activity.base.BaseFgActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public class BrandActivityPresenterImpl implements BrandActivityPresenter {

    private final BrandActivityView view;

    public BrandActivityPresenterImpl(BrandActivityView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        final BaseFgActivity activity = view.getBaseActivity();
        // The "intent_title" extra wins, and a null extra falls back to the brand_title string.
        String title = activity.getIntent().getStringExtra("intent_title");
        view.getTitleView().setText(title != null ? title : activity.getString(R.string.brand_title));
        // setOnClickListener replaces any earlier listener, so repeated reloads keep a single
        // listener.
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getErrorReloadLayout().setVisibility(View.GONE);
                loadData();
            }
        });
        // The only query value is the token that ApiClient adds itself.
        ApiClient.get(activity, "brand/categories", new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                final JSONArray list = data.optJSONArray("list");
                // Each successful load sets a new adapter, which replaces the pages. The adapter
                // reads its categories from the captured JSON array.
                view.getViewPager().setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
                    @Override
                    public Fragment getItem(int i) {
                        // Position i serves as both the page index and the fragment's position
                        // argument, and "brand" is always passed as the last argument.
                        JSONObject category = list.optJSONObject(i);
                        return BrandCategoryListFragment.newInstance(category.optInt("id"), category.optString("name"),
                                i, category.optString("pic"), "brand");
                    }

                    @Override
                    public int getCount() {
                        return list.length();
                    }

                    @Override
                    public CharSequence getPageTitle(int i) {
                        return list.optJSONObject(i).optString("name");
                    }
                });
                // The tabs are bound after the adapter is set, so they read its page count and
                // page titles.
                view.getTabLayout().setViewPager(view.getViewPager());
            }

            @Override
            public void onFailure(String message) {
                // The error layout stays visible until the reload button is pressed.
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            }
        });
    }
}
