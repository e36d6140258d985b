/*
 * Binds each goods JSON object of a paged list to the goods item layout: title, formatted price,
 * coupon and sales, plus a picture loaded by Glide. Each holder caches its five views, so binding
 * does no view lookups.
 */
package com.evvolix.shoppingguide.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app1350257.R;
import com.evvolix.shoppingguide.util.recycler.PagedListLoader;

import org.json.JSONObject;

import java.util.List;

/**
 * The goods item of every goods list: picture, title, price after coupon, coupon and sales.
 */
public class GoodsListAdapter extends PagedListLoader.PagedAdapter<GoodsListAdapter.GoodsHolder> {

    /**
     * Returns the adapter's own list object, not a copy, so changes made through it change what
     * the adapter holds.
     */
    public List<JSONObject> getGoods() {
        return items;
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, int position) {
        JSONObject item = items.get(position);
        Context context = holder.itemView.getContext();
        holder.title.setText(item.optString("title"));
        // Missing numbers read as NaN through optDouble and as 0 through optInt, and are formatted
        // into the strings as such.
        holder.price.setText(context.getString(R.string.goods_price, item.optDouble("coupon_price")));
        holder.coupon.setText(context.getString(R.string.goods_coupon, item.optDouble("coupon")));
        holder.sales.setText(context.getString(R.string.goods_sales, item.optInt("sales")));
        // The placeholder shows until the picture loads, and in the meantime it replaces a
        // recycled row's old picture.
        Glide.with(context).load(item.optString("pic")).placeholder(R.drawable.icon_goods_placeholder).into(holder.pic);
    }

    public static class GoodsHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once when the holder is made, then reused on every bind of that row.
         */
        final ImageView pic;
        final TextView title;
        final TextView price;
        final TextView coupon;
        final TextView sales;

        GoodsHolder(View itemView) {
            super(itemView);
            pic = (ImageView) itemView.findViewById(R.id.img_goods_pic);
            title = (TextView) itemView.findViewById(R.id.tv_goods_title);
            price = (TextView) itemView.findViewById(R.id.tv_goods_price);
            coupon = (TextView) itemView.findViewById(R.id.tv_goods_coupon);
            sales = (TextView) itemView.findViewById(R.id.tv_goods_sales);
        }
    }
}
