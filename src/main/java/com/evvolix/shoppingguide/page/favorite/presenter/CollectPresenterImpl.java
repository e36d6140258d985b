package com.evvolix.shoppingguide.page.favorite.presenter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.evvolix.shoppingguide.util.recycler.ListScrollHelper;

import org.json.JSONObject;

/**
 * The favourites: loads the user's favourites page by page; manage mode checks all or the invalid ones and
 * deletes the checked ones on the server.
 */
public class CollectPresenterImpl implements CollectPresenter, LoginCallback {

    private final CollectView view;
    private final CollectGoodsAdapter adapter = new CollectGoodsAdapter();
    private boolean manage;
    private boolean more;
    private int page;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void init() {
        RecyclerView list = view.getGoodsList();
        list.setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
        list.setAdapter(adapter);
        ListScrollHelper.attach(list, null, new Runnable() {
            @Override
            public void run() {
                if (more) {
                    load(page + 1);
                }
            }
        });
        view.getCollectManageLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manage = !manage;
                view.getCollectManageText().setText(manage ? R.string.collect_manage_done : R.string.collect_manage);
                view.getInvalidBase().setVisibility(manage ? View.VISIBLE : View.GONE);
                view.getAllBase().setVisibility(manage ? View.VISIBLE : View.GONE);
                adapter.setManage(manage);
            }
        });
        checkBy(view.getAllCbxLayout(), view.getCheckboxAll(), false);
        checkBy(view.getInvalidCbxLayout(), view.getCheckboxInvalid(), true);
        view.getCollectDelete().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ids = adapter.getCheckedIds();
                if (ids.isEmpty()) {
                    Toast.makeText(view.getHostActivity(), R.string.collect_delete_none, Toast.LENGTH_SHORT).show();
                    return;
                }
                ApiClient.get(view.getHostActivity(), "favorites/delete", new ApiClient.Callback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        loadData(70001);
                    }

                    @Override
                    public void onFailure(String message) {
                        Toast.makeText(view.getHostActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                }, "ids", ids);
            }
        });
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getErrorReloadLayout().setVisibility(View.GONE);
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
            view.getSwipeLayout().setRefreshing(false);
            UserLoginActivity.setLoginCallback(this);
            return;
        }
        if (type == 70002) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        load(1);
    }

    @Override
    public void onComplete() {
        loadData(70002);
    }

    private void load(final int p) {
        ApiClient.get(view.getHostActivity(), "favorites", new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                done();
                page = p;
                more = p * data.optInt("size") < data.optInt("total");
                if (p == 1) {
                    view.getCheckboxAll().setChecked(false);
                    view.getCheckboxInvalid().setChecked(false);
                }
                adapter.setPage(p, data.optJSONArray("list"));
                int invalid = 0;
                for (JSONObject item : adapter.getGoods()) {
                    if (!item.optBoolean("valid")) {
                        invalid++;
                    }
                }
                view.getAllNum().setText(String.valueOf(adapter.getItemCount()));
                view.getInvalidNum().setText(String.valueOf(invalid));
            }

            @Override
            public void onFailure(String message) {
                done();
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            }
        }, "page", p);
    }

    private void done() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
    }
}
