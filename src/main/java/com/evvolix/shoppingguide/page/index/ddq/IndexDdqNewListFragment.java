/*
 * Shows one round's goods list inside the parent page's pager and lets an
 * IndexDdqNewListPresenterImpl fill it. newInstance puts the round bean and page index into the
 * arguments, and inflateViews reads them back. initData sets up a vertical list, marks the
 * fragment prepared and calls lazyLoad. lazyLoad asks the presenter to build and load the list
 * while the list has no adapter; after that it only reports the first visible position.
 * Pull-to-refresh reloads through the presenter with a different code, and a touch listener turns
 * a downward drag into expanding the parent's app bar while that bar is collapsed.
 */
package com.evvolix.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app1350257.R;
import com.evvolix.shoppingguide.model.RushBuyRoundBean;
import com.evvolix.shoppingguide.page.index.ddq.presenter.IndexDdqNewListPresenter;
import com.evvolix.shoppingguide.page.index.ddq.presenter.IndexDdqNewListPresenterImpl;
import com.evvolix.shoppingguide.ui.fragment.base.BaseFragment;
import com.evvolix.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.evvolix.shoppingguide.util.common.LogUtil;
import com.evvolix.shoppingguide.util.analytics.AnalyticsUtil;
import com.evvolix.shoppingguide.util.recycler.SpaceItemDecoration;

public class IndexDdqNewListFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, IndexDdqNewListView {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    /**
     * Created in initData before the first lazyLoad; lazyLoad reads it once the list has an
     * adapter.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Starts as an empty bean, so getRoundBean returns a non-null value before inflateViews
     * replaces it with the bean from the arguments.
     */
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();
    private String roundShow;
    private int pageIndex;

    /**
     * A single flag shared by every instance: it is 0 after any list page resumes and 1 after any
     * list page pauses, and the most recent lifecycle call sets its value.
     */
    public static int sPageVisible = 0;//可见页面
    private IndexDdqNewListPresenter presenter;
    private int pageState;

    // Last raw touch position seen while dragging
    int lastTouchX = 0;
    int lastTouchY = 0;

    public IndexDdqNewListFragment() {
        this.pageState = 0;
    }

    /**
     * pageIndex is autoboxed and stored with putSerializable, and inflateViews reads it back with
     * getInt. Both use the same key, so the Integer comes back as an int.
     */
    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean roundBean, int pageIndex) {
        Bundle args = new Bundle();
        args.putSerializable("page_obj", roundBean);
        args.putSerializable("page_index", pageIndex);
        IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the @Bind fields to the view that the base class produced; onDestroyView undoes
        // this with ButterKnife.unbind.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        if (isPrepared && roundBean.getRound_show() != null) {
        }
    }

    @Override
    protected void lazyLoad() {
        if (isVisible && isPrepared) {//若view初始化完毕并且可见，则加载数据。
            // The position is reset to 1 first; the else branch then overwrites it with the real
            // first visible item.
            presenter.setCurrentPosition(1);
            if (recyclerGoodsList.getAdapter() == null) {//若列表未初始化
                if (null != activity) {//并且列表所在的Activity已创建，则加载数据
                    presenter.initList();
                    // The first load passes 70004, a different code from the 70001 that onRefresh
                    // passes.
                    presenter.loadData(70004);
                }
            } else {
                // The list is already filled, so this only reports how far it is scrolled; for
                // example, it reports 0 when the top item is visible. findFirstVisibleItemPosition
                // returns -1 when no item has been laid out.
                presenter.setCurrentPosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqNewListPresenterImpl(this);
    }

    @Override
    public BetterRecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRoundBean() {
        return roundBean;
    }

    @Override
    public String getRoundTitle() {
        return null;
    }

    @Override
    public String getRoundSubtitle() {
        return null;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    /**
     * These getters read the parent page's static fields, so they return null before the parent
     * inflates its view and after the parent clears them in onDestroyView.
     */
    @Override
    public RelativeLayout getRelativeFloatBtn() {
        return IndexDdqNewFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return IndexDdqNewFragment.getLinearFloatBtnNum();
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return IndexDdqNewFragment.getLinearFloatBtnToTop();
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
    }

    @Override
    public LinearLayout getNetErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getNetErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        // Needs the arguments set by newInstance: without a page_obj entry, roundBean becomes null
        // and the next line throws.
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        roundShow = roundBean.getRound_show();
        pageIndex = getArguments().getInt("page_index");
    }

    @Override
    protected void initData() {
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip
        // measuring itself again on item updates.
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        //添加间距
        this.recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10018, 15));

        // The fragment is marked prepared only after the layout manager exists, because lazyLoad
        // may read it.
        isPrepared = true;
        lazyLoad();

        mSwipeToLoadLayout.setOnRefreshListener(this);
        // The listener returns false so the swipe layout still handles every touch itself; the
        // listener only observes drags.
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {

                // Raw screen coordinates do not shift when the layout itself moves, unlike
                // coordinates relative to the view.
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchX = x;
                        lastTouchY = y;
                        break;
                    case MotionEvent.ACTION_MOVE:

                        // Offsets are measured per move event; for example, a lastTouchY of 400
                        // and a y of 412 give an offsetY of 12, which is a downward drag.
                        int offsetX = x - lastTouchX;
                        int offsetY = y - lastTouchY;
                        lastTouchX = x;
                        lastTouchY = y;

                        // Dragging down while the app bar is collapsed expands it instead of refreshing
                        if (offsetY > 0) {
                            // A negative appBarOffset means the bar is partly or fully collapsed,
                            // so it is expanded with animation and refresh is blocked for this
                            // drag. At 0 the bar is fully open and refresh is allowed.
                            if (IndexDdqNewFragment.appBarOffset < 0) {
                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
                                // Refresh stays disabled until a later downward move finds the app
                                // bar back at offset 0.
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else {
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }
                        }

                        LogUtil.debug("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + offsetY);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPrepared) {
            // Reads the round from the arguments again, the same way inflateViews does, if
            // roundBean has become null.
            if (roundBean == null) {
                roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
                roundShow = roundBean.getRound_show();
                pageIndex = getArguments().getInt("page_index");
            }
            // Concatenating with an empty string turns a null roundShow into the text "null"
            // instead of passing a null argument.
            AnalyticsUtil.trackPage(getActivity(), "" + roundShow);
            // The tab position is sent 1-based; for example, pageIndex 0 is reported as "1".
            AnalyticsUtil.trackTab(getActivity(), "" + (pageIndex + 1), "", roundShow, "" + roundShow);
        }
    }

    @Override
    public void onDestroyView() {
        // The base class's view teardown runs before the bound fields are cleared.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads with code 70001, while the first load in lazyLoad uses 70004.
        presenter.loadData(70001);
    }

    @Override
    public void onPause() {
        super.onPause();
        sPageVisible = 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        sPageVisible = 0;
    }
}
