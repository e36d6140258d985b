/*
 * Drives the home tab screen: a status-bar-padded top bar with search, sign-in and message
 * entries, a tab strip over a ViewPager, a category grid pop-up, float buttons and a network error
 * view. inflateViews stores many views in static fields, and other classes read them through
 * static getters. ButterKnife then binds the annotated fields in onCreateView, and initData wires
 * listeners and asks IndexHomePresenter to fill tabs, top bar and strategy. The presenter reaches
 * the views back through the IndexHomeView getters. The static setCategoryOpen keeps the pop-up's
 * visibility, icon, overlay and categoryState in step, and onDestroyView releases the statics only
 * if this instance set them.
 */
package com.evvolix.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app1350257.R;
import com.evvolix.shoppingguide.cache.sp.IndexSP;
import com.evvolix.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.evvolix.shoppingguide.page.personal.login.UserLoginActivity;
import com.evvolix.shoppingguide.page.personal.msg.MessageActivity;
import com.evvolix.shoppingguide.page.point.SignInActivity;
import com.evvolix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.evvolix.shoppingguide.ui.widget.HackyViewPager;
import com.evvolix.shoppingguide.ui.widget.MyGridView;
import com.evvolix.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.evvolix.shoppingguide.util.analytics.AnalyticsUtil;
import com.evvolix.shoppingguide.util.analytics.event.param.StatParam;
import com.evvolix.shoppingguide.util.analytics.event.param.StatParamUtil;
import com.evvolix.shoppingguide.util.common.LogUtil;
import com.evvolix.shoppingguide.util.common.LoginChecker;
import com.evvolix.shoppingguide.util.common.StatusBarUtil;
import com.evvolix.shoppingguide.util.network.NetworkSettingsUtil;
import com.dtk.lib_base.entity.IntentDataBean;

/**
 * Acts both as the click listener for three top-bar views and as the IndexHomeView that the
 * presenter reads views from.
 */
public class IndexHomeNewFragment extends BaseChildFragment implements View.OnClickListener,
        IndexHomeView {

    /**
     * Within this code it is only ever reset to false in onDestroyView.
     */
    public static boolean loaded = false;

    /**
     * Called with false from onInvisible and with true from onVisible, and only when
     * visibilityListener is non-null.
     */
    public interface VisibilityListener {
        public void onVisibilityChanged(boolean visible);
    }

    /**
     * Receives top padding equal to the status bar height in inflateViews, so the top bar sits
     * below the status bar.
     */
    private LinearLayout topBase;
    @Bind(R.id.linear_index_home_search_base)
    LinearLayout linear_index_home_search_base;
    @Bind(R.id.tv_index_home_search_recommend)
    TextView tv_index_home_search_recommend;
    @Bind(R.id.relative_index_home_sign_base)
    RelativeLayout relative_index_home_sign_base;
    @Bind(R.id.linear_index_home_not_sign_base)
    LinearLayout linear_index_home_not_sign_base;
    @Bind(R.id.img_index_home_not_sign_pic)
    ImageView img_index_home_not_sign_pic;
    @Bind(R.id.tv_index_home_not_sign_remind)
    TextView tv_index_home_not_sign_remind;
    @Bind(R.id.linear_index_home_sign_base)
    LinearLayout linear_index_home_sign_base;
    @Bind(R.id.gf_index_home_sign_pic)
    GifView gf_index_home_sign_pic;
    @Bind(R.id.v_p_holder)
    View v_p_holder;
    @Bind(R.id.linear_index_home_msg_base)
    LinearLayout linear_index_home_msg_base;
    @Bind(R.id.v_index_home_msg_point)
    View v_index_home_msg_point;
    /**
     * The static view fields below are shared by every instance and reachable without a fragment
     * reference. inflateViews fills them from the latest root, and onDestroyView clears them only
     * when this instance's bound strategy view is the one held in strategyBase.
     */
    public static View bannerBackground;
    public static View norBackground;
    public static View nor1Background;
    public static View nor2Background;
    public static LinearLayout pickFixationBase1;
    public static LinearLayout pickFixationBase2;
    public static LinearLayout pickFixationBase3;
    public static LinearLayout pickFixationBase4;
    private static View snapTopLine;
    private static View snapBottomLine;
    private static LinearLayout strategyBase;
    @Bind(R.id.index_home_strategy_base)
    LinearLayout index_home_strategy_base;
    @Bind(R.id.linear_index_home_strategy_btn)
    LinearLayout linear_index_home_strategy_btn;
    @Bind(R.id.frame_index_home_tab_base)
    FrameLayout frame_index_home_tab_base;
    /**
     * Static so that the static handlers such as setCategoryOpen, and outside callers, can switch
     * pages.
     */
    public static HackyViewPager viewPager;
    private CustomTabLayout customTabLayout;
    @Bind(R.id.tv_index_home_pick_fixation1)
    TextView tv_index_home_pick_fixation1;
    @Bind(R.id.tv_index_home_pick_fixation2)
    TextView tv_index_home_pick_fixation2;
    @Bind(R.id.tv_index_home_pick_fixation)
    TextView tv_index_home_pick_fixation;
    @Bind(R.id.linear_index_home_pick_fixation_base)
    LinearLayout linear_index_home_pick_fixation_base;
    @Bind(R.id.linear_index_home_category_pick_open)
    LinearLayout linear_index_home_category_pick_open;
    private static LinearLayout categoryPopBase;
    private static MyGridView categoryGrid;
    private static View categoryPopClose;
    private static Animation categoryAnimation;
    /**
     * 0 means the category pop-up is closed and 1 means it is open. The pick-open toggle in
     * initData branches on it, and setCategoryOpen updates it.
     */
    private static int categoryState;
    /**
     * Static and replaced by every initPresenter call, so refreshPresenter and the static handlers
     * always use the presenter of the most recently initialised instance.
     */
    private static IndexHomePresenter presenter;
    private static LinearLayout categoryPickRemind;
    private static ImageView categoryPickPic;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;
    private IndexHomeNewFragment.VisibilityListener visibilityListener;

    // 网络异常页面布局
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    /**
     * Set on every setCategoryOpen call, even a close that finds the pop-up already hidden and
     * changes nothing else.
     */
    public static boolean categoryOpen = false;


    private static TextView floatNumCurrent;
    private static TextView floatNumTotal;
    private static LinearLayout floatNumBase;
    private static LinearLayout floatToTopBase;
    private static RelativeLayout floatBtn;
    static LinearLayout dragFloatAdView;

    /**
     * The static getters return whatever the last inflateViews stored, and null after the owning
     * instance's onDestroyView.
     */
    public static View getBannerBackground() {
        return bannerBackground;
    }

    public static View getNorBackground() {
        return norBackground;
    }

    public static View getPickFixationBase1() {
        return pickFixationBase1;
    }

    public static View getPickFixationBase2() {
        return pickFixationBase2;
    }

    public static View getSnapTopLine() {
        return snapTopLine;
    }

    public static View getSnapBottomLine() {
        return snapBottomLine;
    }

    public static View getStrategyBase() {
        return strategyBase;
    }


    public static LinearLayout getDragFloatAdView() {
        return dragFloatAdView;
    }

    public static RelativeLayout getFloatBtn() {
        return floatBtn;
    }

    public static LinearLayout getFloatNumBase() {
        return floatNumBase;
    }

    public static TextView getFloatNumCurrent() {
        return floatNumCurrent;
    }

    public static TextView getFloatNumTotal() {
        return floatNumTotal;
    }

    public static LinearLayout getFloatToTopBase() {
        return floatToTopBase;
    }


    /**
     * Delegates to the static presenter created in initPresenter.
     */
    public static void refreshPresenter() {
        presenter.refresh();
    }

    /**
     * The info string travels in the arguments Bundle under the key "tag".
     */
    public static IndexHomeNewFragment newInstance(String info) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", info);
        IndexHomeNewFragment fragment = new IndexHomeNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Only exactly 1.0f shows and only exactly 0.0f hides the page-1 background and the third
     * fixed-pick strip. Any other value, for example 0.5f, changes only their alpha and keeps
     * their current visibility. The catch discards any exception, so a call made after
     * onDestroyView has cleared these statics has no effect.
     */
    private static void setNor1Alpha(float alpha) {
        try {
            if (alpha == 1.0f) {
                nor1Background.setVisibility(View.VISIBLE);
                pickFixationBase3.setVisibility(View.VISIBLE);
            } else if (alpha == 0.0f) {
                nor1Background.setVisibility(View.GONE);
                pickFixationBase3.setVisibility(View.GONE);
            }
            nor1Background.setAlpha(alpha);
            pickFixationBase3.setAlpha(alpha);
        } catch (Exception e) {

        }
    }

    /**
     * Same rule as setNor1Alpha, applied to the second overlay background and the fourth
     * fixed-pick strip. setCategoryOpen uses it to show the overlay while the category pop-up is
     * open.
     */
    private static void setNor2Alpha(float alpha) {
        try {
            if (alpha == 1.0f) {
                nor2Background.setVisibility(View.VISIBLE);
                pickFixationBase4.setVisibility(View.VISIBLE);
            } else if (alpha == 0.0f) {
                nor2Background.setVisibility(View.GONE);
                pickFixationBase4.setVisibility(View.GONE);
            }
            nor2Background.setAlpha(alpha);
            pickFixationBase4.setAlpha(alpha);
        } catch (Exception e) {

        }
    }

    /**
     * Stores the inflated layout in rootView and copies many of its views into the static fields.
     * Both overlays are forced hidden so the home page starts without them.
     */
    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_home_new, container, false);
        topBase = (LinearLayout) rootView.findViewById(R.id.index_home_new_top_base);
        // The padding pushes the top bar's content below the status bar; the other sides stay 0.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight();
        topBase.setPadding(0, statusBarHeight, 0, 0);
        bannerBackground = rootView.findViewById(R.id.v_home_all_bac_banner);
        norBackground = rootView.findViewById(R.id.v_home_all_bac_nor);
        nor1Background = rootView.findViewById(R.id.v_home_all_bac_nor1);
        nor2Background = rootView.findViewById(R.id.v_home_all_bac_nor2);
        pickFixationBase1 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base1);
        pickFixationBase2 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base2);
        pickFixationBase3 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base3);
        pickFixationBase4 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base4);
        setNor1Alpha(0.0f);
        setNor2Alpha(0.0f);
        snapTopLine = rootView.findViewById(R.id.index_home_line_snap_top);
        snapBottomLine = rootView.findViewById(R.id.index_home_line_snap_bottom);
        strategyBase = (LinearLayout) rootView.findViewById(R.id.index_home_strategy_base);
        categoryPopBase = (LinearLayout) rootView.findViewById(R.id.index_home_category_pop_base);
        categoryGrid = (MyGridView) rootView.findViewById(R.id.index_home_grid_pop_category);
        categoryPopClose = rootView.findViewById(R.id.index_home_v_pop_close);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        categoryPickRemind = (LinearLayout) rootView.findViewById(R.id.linear_index_home_category_pick_remind);
        categoryPickPic = (ImageView) rootView.findViewById(R.id.img_index_home_category_pick_pic);
        floatNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatNumBase = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopBase = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        dragFloatAdView = (LinearLayout) rootView.findViewById(R.id.drag_float_view_index_ad);
    }

    /**
     * Relies on the ButterKnife-bound fields, such as frame_index_home_tab_base, being set. The
     * tab strip is inflated into that frame before the presenter is asked to initTabs, so
     * getTabLayout returns a real view when the presenter needs it.
     */
    @Override
    protected void initData() {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View tabLayout = layoutInflater.inflate(R.layout.layout_index_home_indicator_tab, frame_index_home_tab_base,
                false);
        frame_index_home_tab_base.addView(tabLayout);
        customTabLayout = (CustomTabLayout) frame_index_home_tab_base.findViewById(R.id.index_home_custom_tab);
        customTabLayout.setTabTextSize(14.0f, 14.0f);
        // The offset is 28dp converted to pixels and negated.
        int scrollOffset = -StatusBarUtil.dp2px(28.0);
        customTabLayout.setScrollOffset(scrollOffset);
        presenter.refresh();
        presenter.initTabs();
        presenter.initTopBar();
        presenter.initStrategy();
        linear_index_home_search_base.setOnClickListener(this);
        relative_index_home_sign_base.setOnClickListener(this);
        linear_index_home_msg_base.setOnClickListener(this);
        categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_btn);
        // Resets the toggle to the closed state to match the category button icon set just above.
        categoryState = 0;
        categoryPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCategoryOpen(false);
            }
        });
        categoryPopBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCategoryOpen(false);
            }
        });
        // Toggles the pop-up. In state 0 it reloads the grid and wires its item clicks through
        // showCategoryPop, then opens it. In state 1 it closes it.
        linear_index_home_category_pick_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (categoryState == 0) {
                    showCategoryPop();
                    setCategoryOpen(true);
                } else if (categoryState == 1) {
                    setCategoryOpen(false);
                    viewPager.setFocusable(false);
                }
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 shows the fixed pick label in full white and hides the page-1 overlay.
                // Any other page dims the label to the 70% white colour and shows the overlay.
                if (position == 0) {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white));
                    setNor1Alpha(0.0f);
                } else {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white_70));
                    setNor1Alpha(1.0f);
                }
            }
        });
        // Scrolls the tab strip back to its start and then goes to page 0, closing the pop-up on
        // the way.
        linear_index_home_pick_fixation_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customTabLayout.scrollTo(0, 0);
                selectPage(0);
            }
        });
        gf_index_home_sign_pic.setGifResource(R.drawable.icon_index_home_sign_gif);
        setNetSettingListener();
    }

    /**
     * Closes the category pop-up before the smooth page change, so picking a page from the grid
     * also dismisses it.
     */
    private void selectPage(int pageId) {
        setCategoryOpen(false);
        viewPager.setCurrentItem(pageId, true);
    }

    /**
     * Static so the host can forward key events. Back while the pop-up is shown closes it and
     * returns true. Back with the pop-up hidden returns false. Any other key code returns true
     * without doing anything.
     */
    public static boolean handleBack(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (categoryPopBase.isShown()) {
                setCategoryOpen(false);
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Asks the presenter to load the grid, then sets its item listener again on every opening. A
     * tap on grid position n selects ViewPager page n and hides the float button.
     */
    private void showCategoryPop() {
        presenter.loadCategoryGrid();
        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPage(position);
                floatBtn.setVisibility(View.GONE);
            }
        });

    }

    private void onSearchClick() {
        setCategoryOpen(false);
        presenter.toSearch();
    }

    /**
     * Closes the pop-up, then reports a click event with type "click", empty column type and name,
     * and column id "normal". Afterwards it opens MessageActivity when logged in and
     * UserLoginActivity otherwise.
     */
    private void onMessageClick() {
        setCategoryOpen(false);
        // 埋点覆盖率-----消息中心------消息中心点击

        StatParam statParam = new StatParam();
        statParam.setType("click");
        statParam.setColumnType("");
        statParam.setColumnName("");
        statParam.setColumnId("normal");
        StatParamUtil.reportEvent(getActivity().getApplicationContext(),
                statParam.getType(),
                statParam.getColumnType(),
                statParam.getColumnName(),
                statParam.getColumnId(),
                statParam.getExtra());
        StatParamUtil.reportClick(false, statParam.getColumnName(), statParam.getColumnType());

        if (LoginChecker.isLogin(getActivity())) {
            Intent intent = new Intent(getActivity(), MessageActivity.class);
            // Both branches start the activity through the activity field, while the Intent is
            // built from getActivity().
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), UserLoginActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Follows the same order as onMessageClick: close the pop-up, report the click, then route to
     * SignInActivity or to login.
     */
    private void onSignClick() {
        setCategoryOpen(false);
        // 埋点覆盖率------签到点击
        StatParam statParam = new StatParam();
        statParam.setType("click");
        statParam.setColumnType("");
        statParam.setColumnName("");
        statParam.setColumnId("normal");
        StatParamUtil.reportEvent(getActivity().getApplicationContext(),
                statParam.getType(),
                statParam.getColumnType(),
                statParam.getColumnName(),
                statParam.getColumnId(),
                statParam.getExtra());
        StatParamUtil.reportClick(false, statParam.getColumnName(), statParam.getColumnType());

        if (LoginChecker.isLogin(getActivity())) {
            Intent intent = new Intent(getActivity(), SignInActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), UserLoginActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Static because handleBack and other static paths must close the pop-up without an instance.
     * Opening shows the overlay, switches the icon, shows and animates the grid, sets state 1 and
     * hides the float button and the draggable ad. Closing resets the icon, and only when the
     * pop-up is on screen does it hide the overlay, restore the ad, play the dismiss animation and
     * set state 0. The float button is not shown again on close.
     */
    private static void setCategoryOpen(boolean open) {
        categoryOpen = open;
        if (open) {
            setNor2Alpha(1.0f);
            categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_close);
            categoryPopBase.setVisibility(View.VISIBLE);
            // Uses the inherited activity field as the context; a fresh animation is loaded on
            // each open.
            categoryAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            categoryGrid.startAnimation(categoryAnimation);
            categoryPickRemind.setVisibility(View.VISIBLE);
            categoryState = 1;
            // hide float view and btn
            floatBtn.setVisibility(View.GONE);
            dragFloatAdView.setVisibility(View.GONE);
        } else {
            categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_btn);
            // isShown is false once the pop-up is gone, so the repeated close calls from
            // selectPage, search, message and sign clicks neither replay the dismiss animation nor
            // change state.
            if (categoryPopBase.isShown()) {
                setNor2Alpha(0.0f);
                // show float view
                dragFloatAdView.setVisibility(View.VISIBLE);
                categoryAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                categoryGrid.startAnimation(categoryAnimation);
                // The pop-up base is hidden only at the end of the animation, so the grid stays
                // visible while it slides out. The reminder is hidden as the animation starts.
                categoryAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        categoryPickRemind.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        categoryPopClose.setClickable(true);
                        categoryPopBase.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                categoryState = 0;
            }
        }
    }

    @Override
    protected void onFirstVisible() {
    }

    /**
     * Tells the listener the page is hidden, then stops playback in the presenter. Any exception
     * from stopPlay, for example with the presenter already null, is discarded so the rest still
     * runs.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        try {
            presenter.stopPlay();
        } catch (Exception e) {
        }
        if (isPrepared) {
            LogUtil.log("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    /**
     * Tracks the page with an empty name, refreshes presenter state and restarts playback
     * (exceptions discarded), then notifies the listener.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        AnalyticsUtil.trackPage(getActivity(), "");
        try {
            presenter.refreshState();
            presenter.startPlay();
        } catch (Exception e) {
        }
        // invoke listener
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }

    }

    /**
     * Acts only when both the "INTENT_FROM_TYPE" extra and the serializable "intentBean" extra are
     * present. Type 6 closes the pop-up and has the presenter open the bean's URL. Type 13 jumps
     * to page 0 without animation and forwards the intent to that page's fragment. Other types are
     * ignored.
     */
    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("IndexHomeNewFragment---onNewIntent--push--intent-->" + intent);
        String intentFromType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentDataBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("IndexHomeNewFragment--onNewIntent-push-intent_from_type-->" + intentFromType);
        if (intentFromType != null && intentDataBean != null) {
            int type = intentDataBean.getType();
            if (type == 6) {
                String url = intentDataBean.getUrl();
                setCategoryOpen(false);
                presenter.openUrl(url);
            } else if (type == 13) {
                viewPager.setCurrentItem(0, false);
                presenter.getPageFragment(0).onNewIntent(intent);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsFragment_onResume---->");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // inflateViews of a later instance may have overwritten the statics. Comparing the static
        // strategyBase with this instance's bound view of the same ID tells whether they are still
        // ours. The check must run before ButterKnife.unbind, which nulls
        // index_home_strategy_base.
        if (strategyBase == index_home_strategy_base) {// release the static views and presenter of this view only
            bannerBackground = norBackground = nor1Background = nor2Background = snapTopLine = snapBottomLine = categoryPopClose = null;
            pickFixationBase1 = pickFixationBase2 = pickFixationBase3 = pickFixationBase4 = strategyBase = categoryPopBase = null;
            categoryPickRemind = floatNumBase = floatToTopBase = dragFloatAdView = null;
            floatNumCurrent = floatNumTotal = null;
            viewPager = null;
            categoryGrid = null;
            categoryPickPic = null;
            floatBtn = null;
            presenter = null;
        }
        ButterKnife.unbind(this);
        // Stores "-1" through IndexSP and resets loaded each time the view is destroyed, whether
        // or not the statics were released.
        IndexSP.save("-1");
        loaded = false;
        LogUtil.log("IndexTodayNewsFragment_onDestroyView---->");
    }

    /**
     * Overwrites the shared static presenter, so every static use from now on targets this
     * instance.
     */
    @Override
    public void initPresenter() {
        presenter = new IndexHomePresenter(this);
    }

    /**
     * Only the three views registered with this in initData are handled; clicks from any other
     * view fall through without action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_index_home_search_base:
                onSearchClick();
                break;
            case R.id.linear_index_home_msg_base:
                onMessageClick();
                break;
            case R.id.relative_index_home_sign_base:
                onSignClick();
                break;
        }
    }

    /**
     * The getters below implement IndexHomeView; the presenter uses them to reach this fragment's
     * views.
     */
    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return customTabLayout;
    }

    @Override
    public Fragment getHostFragment() {
        return this;
    }

    @Override
    public TextView getSearchRecommendView() {
        return tv_index_home_search_recommend;
    }

    @Override
    public RelativeLayout getSignBase() {
        return relative_index_home_sign_base;
    }

    @Override
    public LinearLayout getNotSignBase() {
        return linear_index_home_not_sign_base;
    }

    @Override
    public LinearLayout getSignBaseLinear() {
        return linear_index_home_sign_base;
    }

    @Override
    public MyGridView getCategoryGrid() {
        return categoryGrid;
    }

    @Override
    public LinearLayout getDragFloatView() {
        return dragFloatAdView;
    }

    @Override
    public LinearLayout getFloatCloseView() {
        return linearFloatClose;
    }

    @Override
    public ImageView getFloatContentImage() {
        return imageFloatContent;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }


    @Override
    public View getPlaceholderView() {
        return v_p_holder;
    }

    @Override
    public View getMsgPointView() {
        return v_index_home_msg_point;
    }

    @Override
    public LinearLayout getErrorReloadBase() {
        return linearErrorReload;
    }

    /**
     * Returns the static strategyBase, not the bound field. The two are the same view while this
     * instance owns the statics.
     */
    @Override
    public LinearLayout getIndexStrategyBase() {
        return strategyBase;
    }

    @Override
    public LinearLayout getStrategyBtn() {
        return linear_index_home_strategy_btn;
    }

    /**
     * Binds after super.onCreateView so the root returned there is the source ButterKnife
     * searches.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // bind view
        ButterKnife.bind(this, view);
        LogUtil.log("IndexTodayNewsFragment_onCreateView---->");
        return view;
    }

    /**
     * Makes the error view's network settings text open the device network settings through
     * NetworkSettingsUtil.
     */
    public void setNetSettingListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkSettingsUtil.openSettings(getActivity());
            }
        });
    }
}
