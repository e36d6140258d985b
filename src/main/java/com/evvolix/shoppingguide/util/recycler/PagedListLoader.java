package com.evvolix.shoppingguide.util.recycler;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.evvolix.shoppingguide.network.ApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A list paged from the server: load(p) asks for page p; a reply ends the loading view and the pull's spinner,
 * puts the page in the list's adapter (page 1 replaces) and the total on the float button; the list's end asks
 * for the next page while page * size < total; a failure shows the net-error view whose reload button loads
 * page 1 again. The views may be null. Subclasses add to a page (onPage), to a failure (onError), or drop the
 * replies that come after the views went (gone).
 */
public class PagedListLoader {

    /** The adapter of a paged list: page 1 replaces its items, a later page adds to them. */
    public abstract static class PagedAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

        protected final List<JSONObject> items = new ArrayList<>();

        public void setPage(int page, JSONArray list) {
            if (page == 1) {
                items.clear();
            }
            for (int i = 0; i < list.length(); i++) {
                items.add(list.optJSONObject(i));
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    private final Context host;
    private final RecyclerView list;
    private final RecyclerView.Adapter adapter;
    private final View floatBtn, loading, error, reload, empty;
    private final SwipeToLoadLayout swipe;
    private final String path;
    private final Object[] params;
    private int page, size, total;
    private boolean busy;

    /** @param params names and values, in turn, sent with each page (read at each request) */
    public PagedListLoader(Context host, RecyclerView list, RecyclerView.Adapter adapter, View floatBtn, View loading,
                           View error, View reload, SwipeToLoadLayout swipe, View empty, String path, Object... params) {
        this.host = host;
        this.list = list;
        this.adapter = adapter;
        this.floatBtn = floatBtn;
        this.loading = loading;
        this.error = error;
        this.reload = reload;
        this.swipe = swipe;
        this.empty = empty;
        this.path = path;
        this.params = params;
    }

    public int getPage() {
        return page;
    }

    /** Sets the adapter (and a LinearLayoutManager if the list has none) and attaches. */
    public void initList() {
        if (list.getLayoutManager() == null) {
            list.setLayoutManager(new LinearLayoutManager(host));
        }
        list.setAdapter(adapter);
        attach();
    }

    /** The float button and the next page at the list's end. */
    public void attach() {
        ListScrollHelper.attach(list, floatBtn, new Runnable() {
            @Override
            public void run() {
                if (!busy && page * size < total) {
                    load(page + 1, false);
                }
            }
        });
    }

    public void showTotal() {
        ListScrollHelper.setTotal(floatBtn, total);
    }

    /** The list's page shows: the shared float button follows this list; position 1 is the list's top. */
    public void follow(int position) {
        floatBtn.setVisibility(position > 1 ? View.VISIBLE : View.GONE);
        showTotal();
        ListScrollHelper.toTop(list, floatBtn);
    }

    public void load(final int p, boolean showLoading) {
        busy = true;
        if (showLoading) {
            loading.setVisibility(View.VISIBLE);
        }
        show(error, false);
        Object[] query = Arrays.copyOf(params, params.length + 2);
        query[params.length] = "page";
        query[params.length + 1] = p;
        ApiClient.get(host, path, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                if (gone()) {
                    return;
                }
                end();
                page = p;
                size = data.optInt("size");
                total = data.optInt("total");
                JSONArray items = data.optJSONArray("list");
                ((PagedAdapter) list.getAdapter()).setPage(p, items);
                showTotal();
                show(empty, items.length() == 0);
                onPage(p, data);
            }

            @Override
            public void onFailure(String message) {
                if (gone()) {
                    return;
                }
                end();
                show(error, true);
                if (reload != null) {
                    reload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            load(1, true);
                        }
                    });
                }
                onError(message);
            }
        }, query);
    }

    /** After page p is in the adapter. */
    protected void onPage(int p, JSONObject data) {
    }

    protected void onError(String message) {
    }

    /** true when the list's views went before the reply came: the reply is dropped */
    protected boolean gone() {
        return false;
    }

    private void end() {
        busy = false;
        show(loading, false);
        if (swipe != null) {
            swipe.setRefreshing(false);
        }
    }

    private static void show(View view, boolean shown) {
        if (view != null) {
            view.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }
}
