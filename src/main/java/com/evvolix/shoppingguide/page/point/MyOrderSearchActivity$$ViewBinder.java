/*
 * Wires the eleven views of the order search screen into MyOrderSearchActivity's fields and
 * releases them. bind() finds each id in source through findRequiredView, which throws if the
 * layout lacks it, and all but one field go through castView to reach their declared type.
 * unbind() nulls the same eleven fields, after which the activity's view getters return null.
 */
package com.evvolix.shoppingguide.page.point;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1350257.R;

public class MyOrderSearchActivity$$ViewBinder<T extends MyOrderSearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T t, Object source) {
        t.linear_left_back = finder.castView(finder.findRequiredView(source, R.id.linear_left_back, "field 'linear_left_back'"), R.id.linear_left_back, "field 'linear_left_back'");
        t.tv_top_title = finder.castView(finder.findRequiredView(source, R.id.tv_top_title, "field 'tv_top_title'"), R.id.tv_top_title, "field 'tv_top_title'");
        // view_title_cut_line is declared as a plain View, so the found view is assigned without a
        // castView step.
        t.view_title_cut_line = finder.findRequiredView(source, R.id.view_title_cut_line, "field 'view_title_cut_line'");
        t.edt_order_search_order_no = finder.castView(finder.findRequiredView(source, R.id.edt_order_search_order_no, "field 'edt_order_search_order_no'"), R.id.edt_order_search_order_no, "field 'edt_order_search_order_no'");
        t.linear_order_search_do_search = finder.castView(finder.findRequiredView(source, R.id.linear_order_search_do_search, "field 'linear_order_search_do_search'"), R.id.linear_order_search_do_search, "field 'linear_order_search_do_search'");
        t.linearLoading = finder.castView(finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'"), R.id.linear_loading, "field 'linearLoading'");
        // custom_dialog_progress_message is looked up in the same source as the rest, so the
        // layout passed in must contain this id too, or binding throws.
        t.custom_dialog_progress_message = finder.castView(finder.findRequiredView(source, R.id.custom_dialog_progress_message, "field 'custom_dialog_progress_message'"), R.id.custom_dialog_progress_message, "field 'custom_dialog_progress_message'");
        t.linearErrorReload = finder.castView(finder.findRequiredView(source, R.id.linear_net_error_reload, "field 'linearErrorReload'"), R.id.linear_net_error_reload, "field 'linearErrorReload'");
        t.tvNetErrorGoNetSetting = finder.castView(finder.findRequiredView(source, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'"), R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
        t.btnErrorReload = finder.castView(finder.findRequiredView(source, R.id.btn_net_error_reload, "field 'btnErrorReload'"), R.id.btn_net_error_reload, "field 'btnErrorReload'");
        // The field name differs from its id: layout_title is filled from
        // layout_title_order_search, so it is that id, not the field name, that must exist in the
        // layout.
        t.layout_title = finder.castView(finder.findRequiredView(source, R.id.layout_title_order_search, "field 'layout_title'"), R.id.layout_title_order_search, "field 'layout_title'");
    }

    @Override
    public void unbind(T t) {
        t.linear_left_back = null;
        t.tv_top_title = null;
        t.view_title_cut_line = null;
        t.edt_order_search_order_no = null;
        t.linear_order_search_do_search = null;
        t.linearLoading = null;
        t.custom_dialog_progress_message = null;
        t.linearErrorReload = null;
        t.tvNetErrorGoNetSetting = null;
        t.btnErrorReload = null;
        t.layout_title = null;
    }
}
