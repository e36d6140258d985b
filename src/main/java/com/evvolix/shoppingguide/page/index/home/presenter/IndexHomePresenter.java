/*
 * Drives the home tab from the server's home reply, which three separate requests read. initTabs
 * builds the category pager, initTopBar sets the search hint and then the sign and message state,
 * and initStrategy wires the strategy button and the floating ad. The tab titles and the
 * categories array are fields that the pager adapter reads on each call, so a later reply changes
 * what the same adapter shows. Fragments the pager creates are recorded by position for
 * getPageFragment. refresh reloads the tabs and the top bar, and only a failed tab load shows the
 * reload panel.
 */
package com.evvolix.shoppingguide.page.index.home.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bumptech.glide.Glide;
import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app1350257.R;
import com.evvolix.shoppingguide.cache.sp.IndexSP;
import com.evvolix.shoppingguide.network.ApiClient;
import com.evvolix.shoppingguide.page.index.home.HomeGoodsListFragment;
import com.evvolix.shoppingguide.page.index.home.IndexHomeView;
import com.evvolix.shoppingguide.page.search.SearchActivity;
import com.evvolix.shoppingguide.ui.fragment.base.BaseFragment;
import com.evvolix.shoppingguide.util.common.LoginChecker;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class IndexHomePresenter {

    private final IndexHomeView view;
    private final Activity activity;
    /**
     * After a successful load, index 0 holds the fixed pick title and index i above 0 holds the
     * name of categories entry i - 1.
     */
    private final List<String> titles = new ArrayList<>();
    /**
     * Fragments keyed by pager position, filled as instantiateItem hands them out; a position the
     * pager has not built yet has no entry.
     */
    private final SparseArray<BaseFragment> pages = new SparseArray<>();
    private JSONArray categories;
    /**
     * Made on the first successful tab load and only notified after that, so the pager keeps one
     * adapter.
     */
    private FragmentPagerAdapter adapter;

    public IndexHomePresenter(IndexHomeView view) {
        this.view = view;
        activity = view.getHostActivity();
        IndexSP.init(activity);
    }

    /**
     * Base for requests whose failure is ignored, so the views keep whatever they showed before.
     */
    private abstract static class Reply implements ApiClient.Callback {
        @Override
        public void onFailure(String message) {
        }
    }

    public void initTabs() {
        ApiClient.get(activity, "home", new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                categories = data.optJSONArray("categories");
                // Cleared before refilling so a repeated load replaces the titles instead of
                // appending to them.
                titles.clear();
                titles.add(activity.getString(R.string.home_pick_fixation));
                for (int i = 0; i < categories.length(); i++) {
                    titles.add(categories.optJSONObject(i).optString("name"));
                }
                if (adapter == null) {
                    adapter = new FragmentPagerAdapter(view.getHostFragment().getChildFragmentManager()) {
                        @Override
                        public Fragment getItem(int i) {
                            // Position 0 is the fixed pick page with id 0; any other position
                            // shifts by one into categories, so position 3 gets the id of
                            // categories entry 2.
                            return HomeGoodsListFragment.newInstance(i == 0 ? 0 : categories.optJSONObject(i - 1).optInt("id"));
                        }

                        @Override
                        public int getCount() {
                            return titles.size();
                        }

                        @Override
                        public CharSequence getPageTitle(int i) {
                            return titles.get(i);
                        }

                        @Override
                        public Object instantiateItem(ViewGroup container, int i) {
                            // The superclass returns the fragment already attached for this
                            // position or makes one through getItem; either way it is stored so
                            // getPageFragment finds the live instance.
                            Object page = super.instantiateItem(container, i);
                            pages.put(i, (BaseFragment) page);
                            return page;
                        }
                    };
                    view.getViewPager().setAdapter(adapter);
                } else {
                    // The existing adapter already sees the new titles and categories through the
                    // fields; notifying makes the pager read the new count and pages.
                    adapter.notifyDataSetChanged();
                }
                // Rebound after every success so the tab bar picks up the current titles.
                view.getTabLayout().setViewPager(view.getViewPager());
            }

            @Override
            public void onFailure(String message) {
                // Each failure sets a new click listener in place of the old one, so repeated
                // failures do not stack handlers.
                final View error = view.getErrorReloadBase();
                error.setVisibility(View.VISIBLE);
                error.findViewById(R.id.btn_net_error_reload).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        error.setVisibility(View.GONE);
                        // Reload hides the panel, then repeats the tab and top-bar requests and
                        // adds the strategy request, which refresh alone does not make.
                        refresh();
                        initStrategy();
                    }
                });
            }
        });
    }

    /**
     * The grid lists the same titles as the tabs, so it has entries only after initTabs has
     * succeeded at least once.
     */
    public void loadCategoryGrid() {
        view.getCategoryGrid().setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, titles));
    }

    public void initTopBar() {
        ApiClient.get(activity, "home", new Reply() {
            @Override
            public void onSuccess(JSONObject data) {
                view.getSearchRecommendView().setText(data.optString("hint"));
            }
        });
        // Runs straight away, not after the hint reply, so the two may finish in either order.
        refreshState();
    }

    public void refreshState() {
        // Logged out: show the not-signed view and hide the message dot without asking the server.
        if (!LoginChecker.isLogin(activity)) {
            showSigned(false);
            view.getMsgPointView().setVisibility(View.GONE);
            return;
        }
        // The points and unread requests run independently; each updates only its own view when
        // its reply arrives.
        ApiClient.get(activity, "points", new Reply() {
            @Override
            public void onSuccess(JSONObject data) {
                showSigned(data.optBoolean("signed_today"));
            }
        });
        ApiClient.get(activity, "messages/unread", new Reply() {
            @Override
            public void onSuccess(JSONObject data) {
                // An unread count of 3 shows the dot; 0, or a missing field read as 0, hides it.
                view.getMsgPointView().setVisibility(data.optInt("unread") > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * The signed and not-signed views are kept opposite, so exactly one is visible.
     */
    private void showSigned(boolean signed) {
        view.getSignBaseLinear().setVisibility(signed ? View.VISIBLE : View.GONE);
        view.getNotSignBase().setVisibility(signed ? View.GONE : View.VISIBLE);
    }

    public void initStrategy() {
        ApiClient.get(activity, "home", new Reply() {
            @Override
            public void onSuccess(final JSONObject data) {
                // The click listeners below capture this reply's data and ad, so they open the
                // URLs from the latest successful load.
                final JSONObject ad = data.optJSONObject("float_ad");
                view.getStrategyBtn().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openUrl(data.optString("strategy_url"));
                    }
                });
                Glide.with(activity).load(ad.optString("pic")).into(view.getFloatContentImage());
                view.getFloatContentImage().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openUrl(ad.optString("url"));
                    }
                });
                view.getFloatCloseView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing only hides the floating view; the next successful initStrategy
                        // shows it again.
                        view.getDragFloatView().setVisibility(View.GONE);
                    }
                });
                view.getDragFloatView().setVisibility(View.VISIBLE);
            }
        });
    }

    public void openUrl(String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void toSearch() {
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }

    /**
     * Looked up inside the sign base on each call rather than cached.
     */
    private GifView gif() {
        return (GifView) view.getSignBase().findViewById(R.id.gf_index_home_sign_pic);
    }

    public void startPlay() {
        gif().play();
    }

    public void stopPlay() {
        gif().pause();
    }

    /**
     * Leaves the strategy button and floating ad as they are; the error reload path calls
     * initStrategy itself.
     */
    public void refresh() {
        initTabs();
        initTopBar();
    }

    /**
     * Returns null for a position the pager has not instantiated yet.
     */
    public BaseFragment getPageFragment(int i) {
        return pages.get(i);
    }
}
