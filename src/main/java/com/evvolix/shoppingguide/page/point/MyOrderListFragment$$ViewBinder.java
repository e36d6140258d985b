/*
 * Copies six views from an inflated layout into the matching fields of a MyOrderListFragment and
 * later clears them. bind() looks up each id in source with findRequiredView, which throws when
 * the layout lacks that id, and castView converts the view to the field's declared type. unbind()
 * sets the same six fields to null, so after it runs the fragment holds no references to its old
 * views.
 */
package com.evvolix.shoppingguide.page.point;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1350257.R;

public class MyOrderListFragment$$ViewBinder<T extends MyOrderListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T t, Object source) {
        t.mSwipeToLoadLayout = finder.castView(finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        t.recyclerOrderList = finder.castView(finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerOrderList'"), R.id.swipe_target, "field 'recyclerOrderList'");
        t.linearErrorReload = finder.castView(finder.findRequiredView(source, R.id.linear_net_error_reload, "field 'linearErrorReload'"), R.id.linear_net_error_reload, "field 'linearErrorReload'");
        t.tvNetErrorGoNetSetting = finder.castView(finder.findRequiredView(source, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'"), R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
        t.btnErrorReload = finder.castView(finder.findRequiredView(source, R.id.btn_net_error_reload, "field 'btnErrorReload'"), R.id.btn_net_error_reload, "field 'btnErrorReload'");
        t.linearLoading = finder.castView(finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'"), R.id.linear_loading, "field 'linearLoading'");
    }

    /**
     * Must clear exactly the fields bind() set; a field assigned there but not cleared here would
     * keep a view of a destroyed layout reachable.
     */
    @Override
    public void unbind(T t) {
        t.mSwipeToLoadLayout = null;
        t.recyclerOrderList = null;
        t.linearErrorReload = null;
        t.tvNetErrorGoNetSetting = null;
        t.btnErrorReload = null;
        t.linearLoading = null;
    }
}
