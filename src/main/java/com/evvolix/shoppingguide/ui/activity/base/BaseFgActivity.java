package com.evvolix.shoppingguide.ui.activity.base;

/**
 * Base of the screens that host fragments.
 */
public abstract class BaseFgActivity extends BaseActivity {
}
