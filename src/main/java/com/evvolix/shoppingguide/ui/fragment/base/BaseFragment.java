/*
 * Turns a pager fragment's visibility hints into lazy-loading callbacks. Visibility is always
 * recorded in isVisible, but callbacks fire only while the view exists. A hint that arrives before
 * onCreateView is replayed there. onFirstVisible runs once per instance, and onVisible, which
 * calls lazyLoad, runs on every show.
 */
package com.evvolix.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the pages inside a ViewPager: visibility comes from setUserVisibleHint.
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;
    protected Activity activity;
    protected boolean isPrepared;
    protected boolean isVisible;
    protected boolean isFirstVisible = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflateViews must set rootView, because ButterKnife binds to it and the visibility check
        // below needs it.
        inflateViews(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        initPresenter();
        initData();
        // Replays a visible hint that came before the view was created.
        if (isShownToUser()) {
            dispatchVisibility(true);
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchVisibility(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With rootView cleared, later hints are only recorded until the view is made again.
        rootView = null;
    }

    protected boolean isShownToUser() {
        return isVisible;
    }

    protected void dispatchVisibility(boolean visible) {
        isVisible = visible;
        if (rootView == null) {
            return;
        }
        if (!visible) {
            onInvisible();
            return;
        }
        // The flag is never reset, so a recreated view does not get onFirstVisible again.
        if (isFirstVisible) {
            isFirstVisible = false;
            onFirstVisible();
        }
        onVisible();
    }

    protected abstract void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initPresenter();

    protected void initData() {
    }

    protected void lazyLoad() {
    }

    protected void onFirstVisible() {
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    public void onNewIntent(Intent intent) {
    }
}
