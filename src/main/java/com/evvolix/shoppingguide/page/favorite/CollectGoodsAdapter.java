/*
 * Extends the goods list with a manage mode, in which each row shows a check box. Checked rows are
 * tracked as a set of the item objects themselves. check marks or clears all items, or only the
 * invalid ones, in bulk. getCheckedIds joins the checked items' ids in list order for the delete
 * request.
 */
package com.evvolix.shoppingguide.page.favorite;

import android.view.View;
import android.widget.CheckBox;

import com.dataoke.shoppingguide.app1350257.R;
import com.evvolix.shoppingguide.ui.adapter.GoodsListAdapter;

import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

/**
 * The favourites' goods list: in manage mode each item has a check box.
 */
public class CollectGoodsAdapter extends GoodsListAdapter {

    /**
     * JSONObject keeps Object's equals and hashCode, so membership is by identity. Items from a
     * reload are new objects and start unchecked.
     */
    private final Set<JSONObject> checked = new HashSet<>();
    private boolean manage;

    /**
     * Rebinding every row shows or hides all the check boxes at once.
     */
    public void setManage(boolean manage) {
        this.manage = manage;
        notifyDataSetChanged();
    }

    /** Checks or unchecks every item, or only the no longer valid ones. */
    public void check(boolean invalidOnly, boolean on) {
        for (JSONObject item : items) {
            // With invalidOnly set, an item counts as invalid when its "valid" field is false or
            // missing.
            if (!invalidOnly || !item.optBoolean("valid")) {
                if (on) {
                    checked.add(item);
                } else {
                    checked.remove(item);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Walks items rather than the set, so only items still in the list count and the ids keep list
     * order, for example "12,7,30". The result is empty when nothing is checked.
     */
    public String getCheckedIds() {
        StringBuilder ids = new StringBuilder();
        for (JSONObject item : items) {
            if (checked.contains(item)) {
                ids.append(ids.length() > 0 ? "," : "").append(item.optInt("id"));
            }
        }
        return ids.toString();
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final JSONObject item = items.get(position);
        CheckBox box = (CheckBox) holder.itemView.findViewById(R.id.checkbox_goods);
        box.setVisibility(manage ? View.VISIBLE : View.GONE);
        // Rows are recycled, so each bind restores the box from the set before the listener is
        // replaced.
        box.setChecked(checked.contains(item));
        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time of the click the box has already flipped, so its new state decides
                // between add and remove.
                if (((CheckBox) v).isChecked()) {
                    checked.add(item);
                } else {
                    checked.remove(item);
                }
            }
        });
    }
}
