package com.evvolix.shoppingguide.page.point;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1350257.R;
import com.evvolix.shoppingguide.util.recycler.PagedListLoader;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The order item of both order lists: number, goods title, amount, estimated commission, time and status.
 */
public class OrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements PagedListLoader.Pages {

    private final List<JSONObject> orders = new ArrayList<>();

    /** Page 1 replaces the list, a later page adds to it. */
    public void setPage(int page, JSONArray list) {
        if (page == 1) {
            orders.clear();
        }
        for (int i = 0; i < list.length(); i++) {
            orders.add(list.optJSONObject(i));
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_order, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        JSONObject order = orders.get(position);
        View v = holder.itemView;
        Resources res = v.getResources();
        setText(v, R.id.tv_order_no, res.getString(R.string.order_no, order.optString("order_no")));
        setText(v, R.id.tv_order_title, order.optString("title"));
        setText(v, R.id.tv_order_amount, res.getString(R.string.order_amount, order.optDouble("amount")));
        setText(v, R.id.tv_order_commission, res.getString(R.string.order_commission, order.optDouble("commission")));
        setText(v, R.id.tv_order_time, order.optString("time"));
        setText(v, R.id.tv_order_status, res.getStringArray(R.array.order_tabs)[order.optInt("status")]);
    }

    private static void setText(View item, int id, String text) {
        ((TextView) item.findViewById(id)).setText(text);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }
}
