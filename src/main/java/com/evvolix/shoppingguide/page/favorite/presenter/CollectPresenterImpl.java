/*
 * Ties the favourites screen to a PagedListLoader over the "favorites" request. After each page it
 * updates the all and invalid counts, and on page 1 it also clears the two bulk check boxes. init
 * must run once before loading; it wires the manage toggle, the two bulk check rows, and the
 * delete, reload and login buttons. loadData checks login first. When the user is logged out, it
 * shows the not-logged-in layout and registers itself so that a finished login calls onComplete,
 * which loads again.
 */
package com.evvolix.shoppingguide.page.favorite.presenter;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.dataoke.shoppingguide.app1350257.R;
import com.evvolix.shoppingguide.network.ApiClient;
import com.evvolix.shoppingguide.page.favorite.CollectGoodsAdapter;
import com.evvolix.shoppingguide.page.favorite.CollectView;
import com.evvolix.shoppingguide.page.personal.login.UserLoginActivity;
import com.evvolix.shoppingguide.page.personal.login.callback.LoginCallback;
import com.evvolix.shoppingguide.util.common.LoginChecker;
import com.evvolix.shoppingguide.util.recycler.PagedListLoader;

import org.json.JSONObject;

/**
 * The favourites: loads the user's favourites page by page; manage mode checks all or the invalid ones and
 * deletes the checked ones on the server.
 */
public class CollectPresenterImpl implements CollectPresenter, LoginCallback {

    private final CollectView view;
    /**
     * The adapter is shared with the loader, which fills it; this class reads the counts and
     * checked ids from it.
     */
    private final CollectGoodsAdapter adapter = new CollectGoodsAdapter();
    private final PagedListLoader loader;
    private boolean manage;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
        // No query pairs are sent beyond the token. The anonymous subclass hooks onPage to refresh
        // the counters.
        loader = new PagedListLoader(view.getHostActivity(), view.getGoodsList(), adapter, null, view.getLoadingLayout(),
                view.getErrorReloadLayout(), null, view.getSwipeLayout(), null, "favorites") {
            @Override
            protected void onPage(int p, JSONObject data) {
                // A fresh page 1 means a reload, so the bulk boxes are cleared. If a box was
                // checked, setChecked(false) fires its listener, which unchecks the matching
                // items.
                if (p == 1) {
                    view.getCheckboxAll().setChecked(false);
                    view.getCheckboxInvalid().setChecked(false);
                }
                // Counts over every loaded item, so the numbers grow as pages arrive. For example,
                // 20 items with 3 whose "valid" is not true show 20 and 3.
                int invalid = 0;
                for (JSONObject item : adapter.getGoods()) {
                    if (!item.optBoolean("valid")) {
                        invalid++;
                    }
                }
                view.getAllNum().setText(String.valueOf(adapter.getItemCount()));
                view.getInvalidNum().setText(String.valueOf(invalid));
            }
        };
    }

    @Override
    public void init() {
        loader.initList();
        view.getCollectManageLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click flips the mode, and the label, both bulk rows and the rows' check
                // boxes follow it.
                manage = !manage;
                view.getCollectManageText().setText(manage ? R.string.collect_manage_done : R.string.collect_manage);
                view.getInvalidBase().setVisibility(manage ? View.VISIBLE : View.GONE);
                view.getAllBase().setVisibility(manage ? View.VISIBLE : View.GONE);
                adapter.setManage(manage);
            }
        });
        // The all row checks every item, while the invalid row checks only items not marked valid.
        checkBy(view.getAllCbxLayout(), view.getCheckboxAll(), false);
        checkBy(view.getInvalidCbxLayout(), view.getCheckboxInvalid(), true);
        view.getCollectDelete().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ids = adapter.getCheckedIds();
                // When nothing is checked, a toast is shown and no request is sent.
                if (ids.isEmpty()) {
                    Toast.makeText(view.getHostActivity(), R.string.collect_delete_none, Toast.LENGTH_SHORT).show();
                    return;
                }
                ApiClient.get(view.getHostActivity(), "favorites/delete", new ApiClient.Callback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // A reload (70001), without the loading view, refreshes the list after the
                        // server has deleted the items.
                        loadData(70001);
                    }

                    @Override
                    public void onFailure(String message) {
                        // The message is the server's msg, or "Network error".
                        Toast.makeText(view.getHostActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                }, "ids", ids);
            }
        });
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getErrorReloadLayout().setVisibility(View.GONE);
                // 70002 shows the loading view while reloading.
                loadData(70002);
            }
        });
        view.getNotLoginLayout().findViewById(R.id.btn_to_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getHostActivity().startActivity(new Intent(view.getHostActivity(), UserLoginActivity.class));
            }
        });
    }

    /**
     * The box's check state drives the adapter through its listener. Tapping the whole row toggles
     * the box, so a tap anywhere on the row acts like a tap on the box.
     */
    private void checkBy(View layout, final CheckBox box, final boolean invalidOnly) {
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean on) {
                adapter.check(invalidOnly, on);
            }
        });
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toggle changes the checked state, which fires onCheckedChanged and so updates
                // the adapter.
                box.toggle();
            }
        });
    }

    /** @param type 70002 the first load (shows the loading view), 70001 a reload */
    @Override
    public void loadData(int type) {
        boolean login = LoginChecker.isLogin(view.getHostActivity());
        view.getNotLoginLayout().setVisibility(login ? View.GONE : View.VISIBLE);
        if (!login) {
            // Stops any pull-to-refresh spinner, since no request follows.
            view.getSwipeLayout().setRefreshing(false);
            // Registers this presenter, so onComplete loads the list once the user has logged in.
            UserLoginActivity.setLoginCallback(this);
            return;
        }
        // Any type other than 70002 reloads page 1 without the loading view.
        loader.load(1, type == 70002);
    }

    @Override
    public void onComplete() {
        // After a login the list loads as a first load, with the loading view.
        loadData(70002);
    }
}
