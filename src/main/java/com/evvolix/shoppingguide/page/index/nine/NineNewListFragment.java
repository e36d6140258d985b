/*
 * Shows one tab of the nine-yuan-nine "newest" list as a lazily loaded fragment that passes its
 * views to a NineNewListPresenterImpl through NineNewListView. newInstance stores the tab bean,
 * page index and source tag as arguments, and inflateViews reads them back. onVisible starts the
 * first load once the fragment is both prepared and visible, and onInvisible reports page and tab
 * views to analytics. The floating count and back-to-top buttons are not this fragment's own
 * views; they come from static getters on IndexNineNewFragment.
 */
package com.evvolix.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app1350257.R;
import com.evvolix.shoppingguide.page.index.nine.bean.NineNewTabBean;
import com.evvolix.shoppingguide.page.index.nine.presenter.NineNewListPresenter;
import com.evvolix.shoppingguide.page.index.nine.presenter.NineNewListPresenterImpl;
import com.evvolix.shoppingguide.ui.fragment.base.BaseFragment;
import com.evvolix.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.evvolix.shoppingguide.util.analytics.AnalyticsUtil;
import com.evvolix.shoppingguide.util.analytics.event.param.StatParamUtil;
import com.evvolix.shoppingguide.util.network.NetworkSettingsUtil;

/**
 * 最新页面-【列表】页面
 */

public class NineNewListFragment extends BaseFragment implements OnItemClickListener, NineNewListView {

    /**
     * Static, so one value is shared by every instance: it becomes 1 after any instance's onPause
     * and 0 after any instance's onResume.
     */
    public static int pageVisible = 0;
    private NineNewListPresenter presenter;

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.scroll_load_status_base)
    NestedScrollView scrollLoadStatusBase;

    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    /**
     * Replaced in inflateViews by the "page_obj" argument; this default only serves getTabBean
     * calls made before that.
     */
    private NineNewTabBean tabBean = new NineNewTabBean();
    private String title;
    private int tabId;
    private int pageIndex;
    private String fromStat;

    /**
     * Use this instead of the constructor, because inflateViews and onInvisible read the
     * "page_obj", "page_index" and "page_from_stat" arguments set here.
     */
    public static NineNewListFragment newInstance(NineNewTabBean tabBean, int pageIndex, String
            tabFromStat) {
        Bundle args = new Bundle();
        args.putSerializable("page_obj", tabBean);
        // The int is boxed to an Integer, which getInt later reads back unchanged.
        args.putSerializable("page_index", pageIndex);
        args.putSerializable("page_from_stat", tabFromStat);
        NineNewListFragment fragment = new NineNewListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the view fields to the root returned by the base class, so every @Bind id must
        // exist in that view.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void initData() {
        super.initData();
        // Marks the views as ready; lazyLoad needs this flag as well as isVisible.
        isPrepared = true;
        if (isVisible) {
        }
    }

    @Override
    protected void lazyLoad() {
        if (isPrepared && isVisible) {
            // The page counter is reset to 1 on every visible lazyLoad, even when no request
            // follows.
            presenter.setPage(1);
            // initList and the 70004 request run only when the list has no adapter yet and the
            // host activity is set, so returning to a tab that is already loaded sends nothing.
            if (recyclerGoodsList.getAdapter() == null && activity != null) {
                presenter.initList();
                presenter.requestData(70004);
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new NineNewListPresenterImpl(this);
    }

    @Override
    public void onItemClick(int position) {

    }

    public void refreshData() {
        // Builds a new presenter instead of using the field, so the request with code 70001 does
        // not go through the field presenter whose page lazyLoad set.
        NineNewListPresenter presenter = new NineNewListPresenterImpl(this);
        presenter.requestData(70001);
    }

    public void initNetSettingClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkSettingsUtil.openSettings(getActivity());
            }
        });
    }

    @Override
    public BetterRecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public NineNewTabBean getTabBean() {
        return tabBean;
    }

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_nine_new_list, container, false);
        tabBean = (NineNewTabBean) getArguments().getSerializable("page_obj");
        title = tabBean.getTitle();
        tabId = tabBean.getId();
        // getInt returns 0 when "page_index" is absent.
        pageIndex = getArguments().getInt("page_index");
        // The tab position passed on is one-based: pageIndex 0 gives "1", and pageIndex 2 gives
        // "3".
        fromStat = StatParamUtil.buildFromStat(false, getArguments().getString("page_from_stat"), "" +
                (pageIndex + 1));
    }

    @Override
    protected void onVisible() {
        isVisible = true;
        // isVisible is set before lazyLoad because lazyLoad only proceeds when it is true.
        lazyLoad();
        // Runs on every visibility change and replaces the settings-text listener each time.
        initNetSettingClick();
    }


    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisible) {
            // While title is still null, the fields are rebuilt from the arguments before
            // tracking. A tab bean whose title is null leaves title null, and the page is then
            // reported as "null" through the string concatenation.
            if (title == null) {
                tabBean = (NineNewTabBean) getArguments().getSerializable("page_obj");
                title = tabBean.getTitle();
                tabId = tabBean.getId();
                pageIndex = getArguments().getInt("page_index");
                fromStat = StatParamUtil.buildFromStat(false, getArguments().getString("page_from_stat"), "" + (pageIndex + 1));
            }
            AnalyticsUtil.trackPage(getContext(), title + "");
            AnalyticsUtil.trackTab(getContext(), (pageIndex + 1) + "", "", title, tabId + "");
        }
    }

    @Override
    public String getFromStat() {
        return fromStat;
    }

    @Override
    public RelativeLayout getRelativeFloatBtn() {
        // Reads a static getter, so every list fragment gets the same float button, owned by
        // IndexNineNewFragment.
        return IndexNineNewFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return IndexNineNewFragment.getLinearFloatBtnNum();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return IndexNineNewFragment.getLinearFloatBtnToTop();
    }

    @Override
    public NestedScrollView getScrollLoadStatus() {
        return scrollLoadStatusBase;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }


    @Override
    public void onPause() {
        super.onPause();
        pageVisible = 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        pageVisible = 0;
    }

}
