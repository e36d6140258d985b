package com.evvolix.shoppingguide.page.brand.presenter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app1350257.R;
import com.evvolix.shoppingguide.network.ApiClient;
import com.evvolix.shoppingguide.page.brand.BrandListView;
import com.evvolix.shoppingguide.util.recycler.ListScrollHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class BrandListPresenterImpl implements BrandListPresenter {

    private final BrandListView view;
    private final BrandAdapter adapter = new BrandAdapter();
    private View floatBtn;
    private int page;
    private boolean hasMore;

    public BrandListPresenterImpl(BrandListView view) {
        this.view = view;
    }

    @Override
    public void prepare() {
        Activity activity = view.getHostActivity();
        RecyclerView list = view.getRecyclerList();
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        floatBtn = activity.findViewById(R.id.relative_float_btn);
        ListScrollHelper.attach(list, floatBtn, new Runnable() {
            @Override
            public void run() {
                if (hasMore) {
                    hasMore = false;
                    load(page + 1);
                }
            }
        });
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getErrorReloadLayout().setVisibility(View.GONE);
                loadData(70004);
            }
        });
    }

    @Override
    public void loadData(int type) {
        if (type == 70004) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        load(1);
    }

    private void load(final int p) {
        ApiClient.get(view.getHostActivity(), "brands", new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                done();
                page = p;
                int total = data.optInt("total");
                hasMore = p * data.optInt("size") < total;
                adapter.setPage(p, data.optJSONArray("list"));
                ListScrollHelper.setTotal(floatBtn, total);
            }

            @Override
            public void onFailure(String message) {
                done();
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            }
        }, "cid", view.getPageId(), "page", p);
    }

    private void done() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
    }

    static class BrandAdapter extends RecyclerView.Adapter<BrandHolder> {
        private final List<JSONObject> brands = new ArrayList<>();

        void setPage(int page, JSONArray list) {
            if (page == 1) {
                brands.clear();
            }
            for (int i = 0; i < list.length(); i++) {
                brands.add(list.optJSONObject(i));
            }
            notifyDataSetChanged();
        }

        @Override
        public BrandHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BrandHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand, parent, false));
        }

        @Override
        public void onBindViewHolder(BrandHolder holder, int position) {
            JSONObject brand = brands.get(position);
            JSONObject goods = brand.optJSONArray("goods").optJSONObject(0);
            holder.name.setText(brand.optString("name"));
            holder.count.setText(holder.itemView.getContext().getString(R.string.brand_goods_count, brand.optInt("goods_count")));
            holder.goods.setText(goods == null ? "" : goods.optString("title"));
            Glide.with(holder.itemView.getContext()).load(brand.optString("logo")).into(holder.logo);
        }

        @Override
        public int getItemCount() {
            return brands.size();
        }
    }

    static class BrandHolder extends RecyclerView.ViewHolder {
        final ImageView logo;
        final TextView name;
        final TextView count;
        final TextView goods;

        BrandHolder(View itemView) {
            super(itemView);
            logo = (ImageView) itemView.findViewById(R.id.img_brand_logo);
            name = (TextView) itemView.findViewById(R.id.tv_brand_name);
            count = (TextView) itemView.findViewById(R.id.tv_brand_goods_count);
            goods = (TextView) itemView.findViewById(R.id.tv_brand_goods_title);
        }
    }
}
