/*
 * Hosts a page's tab strip, pager, loading view and network-error views, and hands them to an
 * IndexDdqNewPresenterImpl that loads the data. inflateViews inflates the layout and stores the
 * coordinator, app bar and floating-button views in static fields, so the list pages inside the
 * pager can read them through the static getters. initData then records the app bar's vertical
 * offset in appBarOffset and calls lazyLoad. Data loads only while the fragment is both visible
 * and prepared, and only while the pager has no adapter. onDestroyView clears the statics only if
 * they still belong to this fragment's view.
 */
package com.evvolix.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1350257.R;
import com.evvolix.shoppingguide.page.index.ddq.presenter.IndexDdqNewPresenter;
import com.evvolix.shoppingguide.page.index.ddq.presenter.IndexDdqNewPresenterImpl;
import com.evvolix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.evvolix.shoppingguide.ui.widget.HackyViewPager;
import com.evvolix.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.evvolix.shoppingguide.util.common.LogUtil;
import com.evvolix.shoppingguide.util.analytics.AnalyticsUtil;

public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqNewView {

    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    /**
     * Static so that list fragments can reach these views without holding a reference to this
     * fragment. Each inflateViews call overwrites them, so they point at the views of the most
     * recently inflated instance.
     */
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /**
     * Latest vertical offset reported by the app bar. It is 0 when the bar is fully expanded and
     * negative while it collapses; for example, it is -120 after the bar scrolls 120 px up. List
     * pages read it to decide whether a downward drag should expand the bar.
     */
    public static int appBarOffset = 0;
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;

    private IndexDdqNewPresenter presenter;

    /**
     * Returns false for the back key and true for every other key code; the event argument is not
     * read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return true;
        }
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    /**
     * The tag is stored in the arguments under the key "tag".
     */
    public static IndexDdqNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These getters return the views bound by ButterKnife, which are null before binding and again
     * after onDestroyView.
     */
    @Override
    public LinearLayout getNetErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getNetErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void initData() {
        // Depends on inflateViews having already set appBarLayout; if the field were still null,
        // this call would throw.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                appBarOffset = verticalOffset;
            }
        });
        // The fragment is marked prepared before lazyLoad is called, so the first load can start
        // right away if the fragment is already visible; otherwise lazyLoad does nothing for now.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqNewPresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        // Both flags must be true. The adapter check skips the presenter call once the pager has
        // an adapter, and the null check covers a pager that is not bound.
        if (isVisible && isPrepared) {
            try {
                if (null != viewpager && viewpager.getAdapter() == null) {
                    presenter.loadData();
                }
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);
        // These views are looked up by hand instead of bound, and kept in the static fields for
        // the list pages to use.
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Records a page view with an empty page name each time the fragment becomes visible.
        AnalyticsUtil.trackPage(getActivity(), "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPrepared) {
        }
    }

    @Override
    public void onDestroyView() {
        // Another instance may have inflated since then and replaced the statics. Comparing
        // against this view's own app bar stops this fragment from clearing views that now belong
        // to the other instance.
        if (appBarLayout == rootView.findViewById(R.id.app_bar_layout)) {// release the static views of this view only
            coordinatorLayout = null;
            appBarLayout = null;
            relativeFloatBtn = null;
            linearFloatBtnNum = null;
            linearFloatBtnToTop = null;
            tvFloatBtnNumCurrent = null;
            tvFloatBtnNumTotal = null;
        }
        // The base class is destroyed first, and the @Bind fields are released after that.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public FragmentManager getHostFragmentManager() {
        // The child fragment manager scopes any fragments created through it to this fragment's
        // lifecycle rather than the activity's.
        return getChildFragmentManager();
    }

    @Override
    public RelativeLayout getTabBarBackground() {
        return relativeTabBac;
    }

    @Override
    public RecyclerIndicatorView getRecyclerIndicator() {
        return recIndicator;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }
}
