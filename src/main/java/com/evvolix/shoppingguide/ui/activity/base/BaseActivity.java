/*
 * Runs each screen's setup in one fixed order from onCreate: layout, view binding, intent, then
 * the subclass steps, ending with loadData. It also acts as the click listener with an empty
 * default, so subclasses pass this to setOnClickListener and override onClick.
 */
package com.evvolix.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected Intent intent;
    protected String pageTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife binds, because binding looks up views inside
        // it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        intent = getIntent();
        initPageTag();
        initPresenter();
        initView(savedInstanceState);
        initListener();
        initData();
        loadData();
    }

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView(Bundle savedInstanceState);

    protected void initPageTag() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    @Override
    public void onClick(View v) {
    }
}
