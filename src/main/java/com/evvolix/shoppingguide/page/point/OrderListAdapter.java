/*
 * Binds one order JSON object per row into the order item layout, filling each text view by id at
 * bind time. The rows come from the items list of the PagedAdapter base.
 */
package com.evvolix.shoppingguide.page.point;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1350257.R;
import com.evvolix.shoppingguide.util.recycler.PagedListLoader;

import org.json.JSONObject;


/**
 * The order item of both order lists: number, goods title, amount, estimated commission, time and status.
 */
public class OrderListAdapter extends PagedListLoader.PagedAdapter<RecyclerView.ViewHolder> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder keeps no fields, so setText looks each view up in the item again on every
        // bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_order, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        JSONObject order = items.get(position);
        View v = holder.itemView;
        Resources res = v.getResources();
        setText(v, R.id.tv_order_no, res.getString(R.string.order_no, order.optString("order_no")));
        setText(v, R.id.tv_order_title, order.optString("title"));
        setText(v, R.id.tv_order_amount, res.getString(R.string.order_amount, order.optDouble("amount")));
        setText(v, R.id.tv_order_commission, res.getString(R.string.order_commission, order.optDouble("commission")));
        setText(v, R.id.tv_order_time, order.optString("time"));
        // The status number indexes the order_tabs array, so status 1 shows the second tab's name.
        // A missing status reads as 0 and shows the first name, and any status must stay within
        // the array's length.
        setText(v, R.id.tv_order_status, res.getStringArray(R.array.order_tabs)[order.optInt("status")]);
    }

    private static void setText(View item, int id, String text) {
        ((TextView) item.findViewById(id)).setText(text);
    }
}
