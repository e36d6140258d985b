/*
 * Shows one brand category's brands as a paged list. prepare builds a PagedListLoader over the
 * "brands" request, with "cid" set to the view's page id and a BrandAdapter for rows, and
 * initialises the list. prepare must run before loadData, which loads page 1. Each row shows the
 * brand's name, goods count, first goods title and logo.
 */
package com.evvolix.shoppingguide.page.brand.presenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app1350257.R;
import com.evvolix.shoppingguide.page.brand.BrandListView;
import com.evvolix.shoppingguide.util.recycler.PagedListLoader;

import org.json.JSONObject;


public class BrandListPresenterImpl implements BrandListPresenter {

    private final BrandListView view;
    /**
     * The loader is set by prepare, and loadData relies on it.
     */
    private PagedListLoader loader;

    public BrandListPresenterImpl(BrandListView view) {
        this.view = view;
    }

    @Override
    public void prepare() {
        Activity activity = view.getHostActivity();
        // The float button is looked up in the host activity, not in the page's own views. The
        // request is "brands" with the query pair cid = page id.
        loader = new PagedListLoader(activity, view.getRecyclerList(), new BrandAdapter(),
                activity.findViewById(R.id.relative_float_btn), view.getLoadingLayout(), view.getErrorReloadLayout(),
                view.getErrorReloadButton(), view.getSwipeLayout(), null, "brands", "cid", view.getPageId());
        loader.initList();
    }

    @Override
    public void loadData(int type) {
        // Any type other than 70004 still reloads page 1, only without the loading view.
        loader.load(1, type == 70004);
    }

    static class BrandAdapter extends PagedListLoader.PagedAdapter<BrandHolder> {

        @Override
        public BrandHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BrandHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand, parent, false));
        }

        @Override
        public void onBindViewHolder(BrandHolder holder, int position) {
            // items is the list that the loader fills through PagedAdapter.
            JSONObject brand = items.get(position);
            // Only the brand's first goods is shown. An empty goods array yields null here, which
            // leaves the goods title blank.
            JSONObject goods = brand.optJSONArray("goods").optJSONObject(0);
            holder.name.setText(brand.optString("name"));
            // brand_goods_count is a format string that takes the count; a missing goods_count
            // shows 0.
            holder.count.setText(holder.itemView.getContext().getString(R.string.brand_goods_count, brand.optInt("goods_count")));
            holder.goods.setText(goods == null ? "" : goods.optString("title"));
            // Glide loads the logo asynchronously into the row's image view, and a recycled row's
            // earlier request for that view is replaced.
            Glide.with(holder.itemView.getContext()).load(brand.optString("logo")).into(holder.logo);
        }
    }

    /**
     * Holds the four child views, looked up once per inflated row.
     */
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
