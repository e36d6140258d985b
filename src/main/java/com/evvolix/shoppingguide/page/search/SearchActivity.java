/*
 * Searches goods by a typed word and shows the results in a paged list. The loader and this screen
 * share the query array, so each button press writes the trimmed word into it before asking for
 * page 1. Load errors show as a toast.
 */
package com.evvolix.shoppingguide.page.search;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dataoke.shoppingguide.app1350257.R;
import com.evvolix.shoppingguide.ui.activity.base.BaseActivity;
import com.evvolix.shoppingguide.ui.adapter.GoodsListAdapter;
import com.evvolix.shoppingguide.util.recycler.PagedListLoader;

import org.json.JSONArray;

/**
 * Search: the goods whose titles hold the word.
 */
public class SearchActivity extends BaseActivity {

    private final GoodsListAdapter adapter = new GoodsListAdapter();
    /** the search's parameters: the loader reads the word from here at each request */
    private final Object[] query = {"keyword", ""};
    private PagedListLoader loader;
    private EditText editSearch;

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
        loader = new PagedListLoader(this, (RecyclerView) findViewById(R.id.recycler_search), adapter, null, null, null,
                null, null, null, "goods", query) {
            @Override
            protected void onError(String message) {
                Toast.makeText(SearchActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        };
        // initList runs once here, before any load that the search button can start.
        loader.initList();
        findViewById(R.id.btn_search).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String word = editSearch.getText().toString().trim();
        // The word is stored even when it is empty, so the query always holds the last typed text.
        query[1] = word;
        if (word.isEmpty()) {
            // An empty word sends no request. Instead it clears the shown results to an empty page
            // 1 and asks for a word.
            adapter.setPage(1, new JSONArray());
            Toast.makeText(this, R.string.home_search_empty, Toast.LENGTH_SHORT).show();
        } else {
            loader.load(1, false);
        }
    }
}
