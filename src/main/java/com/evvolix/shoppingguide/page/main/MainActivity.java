/*
 * All five tab fragments are added to one container when the view is built and are only shown or
 * hidden after that, so each keeps its state while another tab is on screen. The bottom bar gets
 * one inflated label per tab, tagged with its index, and this activity handles their clicks;
 * current tracks both the shown tab and the selected label. The back key goes first to the shown
 * tab's own check, and the activity finishes when that check does not keep it. New intents can
 * bring back the home tab and are passed on to the home and 9.9 fragments.
 */
package com.evvolix.shoppingguide.page.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1350257.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.evvolix.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.evvolix.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.evvolix.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.evvolix.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.evvolix.shoppingguide.page.index.personal.IndexPersonalCenterFragment;
import com.evvolix.shoppingguide.ui.activity.base.BaseFgActivity;
import com.evvolix.shoppingguide.ui.fragment.base.BaseChildFragment;

/**
 * The main screen: the five main tabs, one shown at a time, chosen in the bottom bar.
 */
public class MainActivity extends BaseFgActivity {

    /**
     * Indexed as in the bottom bar: 0 home, 1 ddq, 2 nine, 3 collect, 4 personal.
     */
    private BaseChildFragment[] tabs;
    private LinearLayout bottomBar;
    /**
     * Starts at 0, matching the first fragment left visible and the first label selected.
     */
    private int current;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tabs = new BaseChildFragment[]{IndexHomeNewFragment.newInstance("home"), IndexDdqNewFragment.newInstance("ddq"),
                IndexNineNewFragment.newInstance("nine"), IndexCollectFragment.newInstance("collect"),
                IndexPersonalCenterFragment.newInstance("personal")};
        bottomBar = (LinearLayout) findViewById(R.id.linear_main_bottom_bar);
        // Must hold at least as many names as there are tabs, since names[i] is read for each tab.
        String[] names = getResources().getStringArray(R.array.main_tabs);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            transaction.add(R.id.frame_main_content, tabs[i]);
            // Every fragment but the first is hidden in the same transaction, so only home shows
            // at start.
            if (i > 0) {
                transaction.hide(tabs[i]);
            }
            TextView tab = (TextView) getLayoutInflater().inflate(R.layout.item_main_tab, bottomBar, false);
            tab.setText(names[i]);
            // The index tag is what onClick hands to showTab.
            tab.setTag(i);
            tab.setOnClickListener(this);
            bottomBar.addView(tab);
        }
        transaction.commit();
        bottomBar.getChildAt(0).setSelected(true);
    }

    @Override
    public void onClick(View v) {
        showTab((Integer) v.getTag());
    }

    public void showTab(int index) {
        // Tapping the tab already shown does nothing.
        if (index == current) {
            return;
        }
        // Hiding and showing, rather than replacing, destroys neither fragment.
        getSupportFragmentManager().beginTransaction().hide(tabs[current]).show(tabs[index]).commit();
        bottomBar.getChildAt(current).setSelected(false);
        bottomBar.getChildAt(index).setSelected(true);
        current = index;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean tabKeepsKey;
        // The collect tab, 3, has no check of its own, so a back press there always finishes; on
        // tab 0, back finishes only when handleBack returns false.
        switch (current) {
            case 0:
                tabKeepsKey = IndexHomeNewFragment.handleBack(keyCode, event);
                break;
            case 1:
                tabKeepsKey = IndexDdqNewFragment.isNotBackKey(keyCode, event);
                break;
            case 2:
                tabKeepsKey = IndexNineNewFragment.isNotBackKey(keyCode, event);
                break;
            case 4:
                tabKeepsKey = IndexPersonalCenterFragment.isNotBackKey(keyCode, event);
                break;
            default:
                tabKeepsKey = keyCode != KeyEvent.KEYCODE_BACK;
        }
        if (!tabKeepsKey) {
            finish();
            return true;
        }
        // When the tab keeps a back press, it is consumed here without finishing; other keys go to
        // the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        IntentDataBean bean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        // Type 13 brings the home tab forward; other types, or no bean, leave the current tab.
        if (bean != null && bean.getType() == 13) {
            showTab(0);
        }
        // Both fragments get every new intent, whichever tab is shown.
        tabs[0].onNewIntent(intent);
        tabs[2].onNewIntent(intent);
    }
}
