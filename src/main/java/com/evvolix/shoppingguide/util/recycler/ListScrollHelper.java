package com.evvolix.shoppingguide.util.recycler;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1350257.R;

/**
 * What every list does as it scrolls: the float button (relative_float_btn) shows the position and the
 * total while the list moves and "to top" when it rests, a click on it scrolls back to the top; at the
 * end of the list the next page is asked for.
 */
public class ListScrollHelper {

    /**
     * @param floatBtn the relative_float_btn view, or null
     * @param loadMore asked for the next page when the last item shows, or null
     */
    public static void attach(final RecyclerView list, final View floatBtn, final Runnable loadMore) {
        if (floatBtn != null) {
            toTop(list, floatBtn);
        }
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager manager = (LinearLayoutManager) list.getLayoutManager();
                int last = manager.findLastVisibleItemPosition();
                if (floatBtn != null) {
                    boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
                    floatBtn.setVisibility(manager.findFirstVisibleItemPosition() > 0 ? View.VISIBLE : View.GONE);
                    floatBtn.findViewById(R.id.linear_float_btn_num).setVisibility(idle ? View.GONE : View.VISIBLE);
                    floatBtn.findViewById(R.id.linear_float_btn_to_top).setVisibility(idle ? View.VISIBLE : View.GONE);
                    ((TextView) floatBtn.findViewById(R.id.tv_float_btn_num_current)).setText(String.valueOf(last + 1));
                }
                if (loadMore != null && newState == RecyclerView.SCROLL_STATE_IDLE
                        && last == list.getAdapter().getItemCount() - 1) {
                    loadMore.run();
                }
            }
        });
    }

    /** A click on the float button scrolls the list back to the top. */
    public static void toTop(final RecyclerView list, final View floatBtn) {
        floatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.scrollToPosition(0);
                floatBtn.setVisibility(View.GONE);
            }
        });
    }

    /** The total that the float button shows: the server's count of the list's items. */
    public static void setTotal(View floatBtn, int total) {
        if (floatBtn != null) {
            ((TextView) floatBtn.findViewById(R.id.tv_float_btn_num_total)).setText(String.valueOf(total));
        }
    }
}
