/*
 * Runs an order number search when the search area is tapped. It shows the loading overlay and
 * sends the trimmed text as order_no to order/search. On success it saves the whole reply as an
 * order through OrderLocalPresenter.keep. Either outcome hides the overlay and shows a toast.
 */
package com.evvolix.shoppingguide.page.point.presenter;

import android.view.View;
import android.widget.Toast;

import com.dataoke.shoppingguide.app1350257.R;
import com.evvolix.shoppingguide.network.ApiClient;
import com.evvolix.shoppingguide.page.point.OrderSearchView;

import org.json.JSONObject;

/**
 * Searches the typed order number on the server; a found order is kept on this device, a refusal is shown.
 */
public class OrderSearchPresenter implements OrderSearchPresenterApi {

    private final OrderSearchView view;

    public OrderSearchPresenter(OrderSearchView view) {
        this.view = view;
    }

    @Override
    public void init() {
        // init must be called once the view's widgets exist; until then a tap does nothing.
        view.getDoSearchLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    private void search() {
        view.getLoadingMessage().setText(R.string.order_searching);
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        ApiClient.get(view.getBaseActivity(), "order/search", new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                // The saved order appears in the local list the next time that list loads, because
                // loading rereads storage.
                OrderLocalPresenter.keep(view.getBaseActivity(), data);
                show(view.getBaseActivity().getString(R.string.order_kept));
            }

            @Override
            public void onFailure(String message) {
                show(message);
            }
        }, "order_no", view.getSearchEditText().getText().toString().trim());
    }

    private void show(String message) {
        view.getLoadingLayout().setVisibility(View.GONE);
        Toast.makeText(view.getBaseActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
