/*
 * Builds one pager page per name in the order_tabs string array and links the pages to a scrolling
 * tab row. The first four pages list server orders filtered by status 0 to 3. Any further pages
 * show the orders stored on this device. The search control opens the order search screen.
 */
package com.evvolix.shoppingguide.page.point;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dataoke.shoppingguide.app1350257.R;
import com.evvolix.shoppingguide.page.point.bean.OrderTabBean;
import com.evvolix.shoppingguide.ui.activity.base.BaseFgActivity;
import com.evvolix.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * My orders: a page per order status from the server, and a last page with the orders kept on this device.
 */
public class MyOrderActivity extends BaseFgActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        final String[] names = getResources().getStringArray(R.array.order_tabs);
        final Fragment[] pages = new Fragment[names.length];
        for (int i = 0; i < names.length; i++) {
            OrderTabBean tab = new OrderTabBean();
            tab.setTabName(names[i]);
            // Index i doubles as the status filter, so the order of names in order_tabs must match
            // the server's status numbers. Pages from index 4 on keep the default status 0 and
            // read only local storage.
            if (i < 4) {
                tab.setStatus(i);
                pages[i] = MyOrderListFragment.newInstance(tab, i, "my_order");
            } else {
                pages[i] = MyOrderListLocalFragment.newInstance(tab, i, "my_order");
            }
        }
        ViewPager pager = (ViewPager) findViewById(R.id.view_pager_my_order);
        // All pages are created up front and held in the array, so getItem returns the same
        // instance for a position each time it is asked.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return names[position];
            }
        });
        ((CustomTabLayout) findViewById(R.id.tab_my_order)).setViewPager(pager);
        findViewById(R.id.tv_my_order_search).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(this, MyOrderSearchActivity.class));
    }
}
