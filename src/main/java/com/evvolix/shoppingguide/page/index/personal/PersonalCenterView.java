/*
 * Exposes the personal center screen's widgets and its host activity to code that holds only this
 * interface. Each widget has its own getter, so that code can read and change the views without
 * depending on the fragment class.
 */
package com.evvolix.shoppingguide.page.index.personal;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvolix.shoppingguide.ui.widget.MyGridView;
import com.evvolix.shoppingguide.ui.widget.pic.UImageView;

/**
 * 个人中心页面视图
 */
public interface PersonalCenterView {

    /**
     * In IndexPersonalCenterFragment each widget getter returns a bound field, so it yields null
     * before binding and after the view is destroyed.
     */
    UImageView getImgPersonalCenterConfigAct();

    LinearLayout getLinearPersonalCenterTkToolsBase();

    MyGridView getGridPersonalCenterTools();

    /**
     * The only member that returns the host activity instead of a widget.
     */
    Activity getHostActivity();

    TextView getTvPersonalModulePointInfoNum();

    TextView getTvPersonalModulePointInfoEstimateThisMonth();

    MyGridView getGridPersonalCenterTkTools();

    LinearLayout getLinearPersonalCenterActivityBase();

    MyGridView getGridPersonalCenterActivity();

    LinearLayout getLinearPersonalCenterToolsBase();

    ImageView getImgPersonalUserLogo();

    TextView getTvPersonalLoginRegister();

    RelativeLayout getRelativeSignBase();

    TextView getTvSignRemind();

    LinearLayout getLinearPersonalSignIn();

    LinearLayout getLinearNotSignRemind();

    TextView getTvNotSignRemind();

    LinearLayout getLinearPersonalPointInfo();

    LinearLayout getLinearPersonalModulePointInfoRules();

    LinearLayout getLinearPersonalModulePointInfoWithdraw();

    LinearLayout getLinearPersonalModulePointInfoStore();

    TextView getTvPersonalModulePointInfoEstimateToday();

    LinearLayout getLinearPersonalGoodsStatus();

    LinearLayout getLinearToMyOrder();

    LinearLayout getLinearToCollect();

    LinearLayout getLinearToFootprint();

    LinearLayout getLinearPersonalCenterConfigActBase();
}
