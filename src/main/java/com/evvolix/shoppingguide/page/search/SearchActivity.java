package com.evvolix.shoppingguide.page.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dataoke.shoppingguide.app1350257.R;
import com.evvolix.shoppingguide.network.ApiClient;
import com.evvolix.shoppingguide.ui.activity.base.BaseActivity;
import com.evvolix.shoppingguide.ui.adapter.GoodsListAdapter;
import com.evvolix.shoppingguide.util.recycler.ListScrollHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Search: the goods whose titles hold the word.
 */
public class SearchActivity extends BaseActivity {

    private final GoodsListAdapter adapter = new GoodsListAdapter();
    private EditText editSearch;
    private String word;
    private int page;
    private int total;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        editSearch = (EditText) findViewById(R.id.edit_search);
        RecyclerView list = (RecyclerView) findViewById(R.id.recycler_search);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        ListScrollHelper.attach(list, null, new Runnable() {
            @Override
            public void run() {
                if (page * 20 < total) {
                    search(page + 1);
                }
            }
        });
        findViewById(R.id.btn_search).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        word = editSearch.getText().toString().trim();
        if (word.isEmpty()) {
            adapter.setPage(1, new JSONArray());
            Toast.makeText(this, R.string.home_search_empty, Toast.LENGTH_SHORT).show();
        } else {
            search(1);
        }
    }

    private void search(final int p) {
        ApiClient.get(this, "goods", new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                page = p;
                total = data.optInt("total");
                adapter.setPage(p, data.optJSONArray("list"));
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(SearchActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        }, "keyword", word, "page", p);
    }
}
