/*
 * Loads the 9.9 tab's server data and builds its screen. The horizontal navigation to the gather
 * lists is rebuilt on every successful load, while the tab pager and its goods pages are built
 * only on the first success. The load type decides the loading view: 70001, the pull refresh,
 * hides it, and any other type shows it. A requested jump URL is kept and applied both at once and
 * when the tabs are built, so it works whether it arrives before or after them. refresh and the
 * error reload button also ask the shown goods page to reload its own data.
 */
package com.evvolix.shoppingguide.page.index.nine.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1350257.R;
import com.evvolix.shoppingguide.network.ApiClient;
import com.evvolix.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.evvolix.shoppingguide.page.index.nine.NineGatherSnapGoodsListActivity;
import com.evvolix.shoppingguide.page.index.nine.NineIndexView;
import com.evvolix.shoppingguide.page.index.nine.NineNewListFragment;
import com.evvolix.shoppingguide.page.index.nine.bean.NineNewTabBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 9.9 tab: the navigation to the gathers and one goods page per tab, from the server's /nine. A url ending in
 * "tab=ID" names a tab.
 */
public class IndexNinePresenter {

    private final NineIndexView view;
    /**
     * Kept in the same order as pages, so index i of either list is tab i of the pager.
     */
    private final List<NineNewTabBean> tabs = new ArrayList<>();
    private final List<NineNewListFragment> pages = new ArrayList<>();
    /**
     * Stays set after a jump, so setTabs can apply it again once the tabs exist.
     */
    private String jumpUrl;

    public IndexNinePresenter(NineIndexView view) {
        this.view = view;
    }

    public void loadData(int type) {
        view.getLinearLoading().setVisibility(type == 70001 ? View.GONE : View.VISIBLE);
        // The error panel is hidden on every new attempt, and a failure shows it again.
        view.getLinearErrorReload().setVisibility(View.GONE);
        ApiClient.get(view.getHostActivity(), "nine", new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                // Runs on success and failure alike, so neither the loading view nor the pull
                // spinner stays up.
                end();
                setNavigation(data.optJSONArray("navigation"));
                // Tabs and pages are created once; later loads leave the pager and its fragments
                // in place.
                if (view.getViewPager().getAdapter() == null) {
                    setTabs(data.optJSONArray("tabs"));
                }
            }

            @Override
            public void onFailure(String message) {
                end();
                view.getLinearErrorReload().setVisibility(View.VISIBLE);
                view.getBtnNetReload().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reloading with 70002 shows the loading view, unlike a pull refresh.
                        reload(70002);
                    }
                });
            }
        });
    }

    public void refresh() {
        reload(70001);
    }

    /** The navigation and tabs, and the shown page's goods. */
    private void reload(int type) {
        loadData(type);
        // Before the first successful load there are no pages and only the tab data is requested;
        // afterwards the page at the pager's current index also reloads its goods.
        if (!pages.isEmpty()) {
            pages.get(view.getViewPager().getCurrentItem()).refreshData();
        }
    }

    public void jumpToPage(String url) {
        jumpUrl = url;
        jump();
    }

    private void jump() {
        // Every tab whose id ends the URL selects its index, so the last match wins; for a URL
        // ending in tab=12 with tab ids 5 and 12, the pager moves to position 1. Nothing happens
        // while there are no tabs or no URL.
        for (int i = 0; i < tabs.size(); i++) {
            if (jumpUrl != null && jumpUrl.endsWith("tab=" + tabs.get(i).getId())) {
                view.getViewPager().setCurrentItem(i);
            }
        }
    }

    private void end() {
        view.getLinearLoading().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
    }

    private void setNavigation(final JSONArray items) {
        RecyclerView recycler = view.getRecyclerView();
        // A new horizontal layout manager and adapter are set on each success, replacing the
        // previous navigation.
        recycler.setLayoutManager(new LinearLayoutManager(view.getHostActivity(), LinearLayoutManager.HORIZONTAL, false));
        recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_nine_navigation, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final JSONObject item = items.optJSONObject(position);
                ((TextView) holder.itemView).setText(item.optString("title"));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Activity host = view.getHostActivity();
                        // The item's snap flag picks which gather screen opens. The title goes
                        // with it, and so does the gather id as a string under intent_tag, which
                        // NineGatherPresenterImpl reads back as the gather to load.
                        host.startActivity(new Intent(host, item.optBoolean("snap") ? NineGatherSnapGoodsListActivity.class
                                : NineGatherGoodsListActivity.class).putExtra("intent_title", item.optString("title"))
                                .putExtra("intent_tag", String.valueOf(item.optInt("gather"))));
                    }
                });
            }

            @Override
            public int getItemCount() {
                return items.length();
            }
        });
    }

    private void setTabs(JSONArray list) {
        for (int i = 0; i < list.length(); i++) {
            NineNewTabBean tab = new NineNewTabBean();
            tab.setId(list.optJSONObject(i).optInt("id"));
            tab.setTitle(list.optJSONObject(i).optString("title"));
            tabs.add(tab);
            // Each page fragment is made up front with its tab bean, its position and the name
            // nine, and getItem hands back that same instance.
            pages.add(NineNewListFragment.newInstance(tab, i, "nine"));
        }
        ViewPager pager = view.getViewPager();
        pager.setAdapter(new FragmentPagerAdapter(view.getPageFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position).getTitle();
            }
        });
        // The tab layout is bound after the adapter is set, and the pending jump is applied now
        // that tabs exist.
        view.getTabLayout().setViewPager(pager);
        jump();
    }
}
