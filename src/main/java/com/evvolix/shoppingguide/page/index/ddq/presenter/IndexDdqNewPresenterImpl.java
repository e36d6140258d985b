/*
 * Loads the rush-buy rounds and builds two linked views from them. One is a horizontal indicator
 * list of round times and statuses; the other is a pager with one IndexDdqNewListFragment per
 * round. Selecting a pager page highlights and scrolls to its indicator item, and tapping an
 * indicator item moves the pager, so both always show the same round. The pager opens on the round
 * in progress.
 */
package com.evvolix.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1350257.R;
import com.evvolix.shoppingguide.model.RushBuyRoundBean;
import com.evvolix.shoppingguide.network.ApiClient;
import com.evvolix.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.evvolix.shoppingguide.page.index.ddq.IndexDdqNewView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class IndexDdqNewPresenterImpl implements IndexDdqNewPresenter {

    private final IndexDdqNewView view;

    public IndexDdqNewPresenterImpl(IndexDdqNewView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // Shows loading and hides the error before the request; both callbacks hide loading again.
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getNetErrorLayout().setVisibility(View.GONE);
        ApiClient.get(view.getHostActivity(), "rounds", new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                view.getLoadingLayout().setVisibility(View.GONE);
                JSONArray list = data.optJSONArray("list");
                List<RushBuyRoundBean> rounds = new ArrayList<>();
                // Ends as the index of the last round with status 1. It stays 0 when no round is
                // on, so the first round opens; statuses [0,0,1,2] give 2.
                int on = 0;
                for (int i = 0; i < list.length(); i++) {
                    JSONObject item = list.optJSONObject(i);
                    RushBuyRoundBean round = new RushBuyRoundBean();
                    round.setId(item.optInt("id"));
                    // The round's "time" field is stored as round_show.
                    round.setRound_show(item.optString("time"));
                    round.setStatus(item.optInt("status"));
                    if (round.getStatus() == 1) {
                        on = i;
                    }
                    rounds.add(round);
                }
                showRounds(rounds, on);
            }

            @Override
            public void onFailure(String message) {
                view.getLoadingLayout().setVisibility(View.GONE);
                view.getNetErrorLayout().setVisibility(View.VISIBLE);
                // The reload button retries the whole rounds request.
                view.getNetErrorReloadButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData();
                    }
                });
            }
        });
    }

    private void showRounds(final List<RushBuyRoundBean> rounds, int on) {
        final ViewPager pager = view.getViewPager();
        final RecyclerView indicator = view.getRecyclerIndicator();
        // The indicator and the pager share the same rounds list, so indicator item i matches page
        // i.
        final RoundAdapter adapter = new RoundAdapter(rounds, pager);
        adapter.selected = on;
        indicator.setLayoutManager(new LinearLayoutManager(view.getHostActivity(), LinearLayoutManager.HORIZONTAL, false));
        indicator.setAdapter(adapter);
        // The pages are built from the host fragment manager, one fragment per round with its
        // index.
        pager.setAdapter(new FragmentPagerAdapter(view.getHostFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return IndexDdqNewListFragment.newInstance(rounds.get(i), i);
            }

            @Override
            public int getCount() {
                return rounds.size();
            }
        });
        // Keeps the indicator on the pager's page: it marks that item selected, rebinds all items
        // and scrolls the item into view.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                adapter.selected = position;
                adapter.notifyDataSetChanged();
                indicator.scrollToPosition(position);
            }
        });
        // selected was set beforehand because when on is 0 the pager does not move and no
        // selection event fires.
        pager.setCurrentItem(on, false);
    }

    private static class RoundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final List<RushBuyRoundBean> rounds;
        private final ViewPager pager;
        /**
         * The index of the highlighted item, written by showRounds and by the page listener.
         */
        int selected;

        RoundAdapter(List<RushBuyRoundBean> rounds, ViewPager pager) {
            this.rounds = rounds;
            this.pager = pager;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_ddq_round, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            RushBuyRoundBean round = rounds.get(position);
            View item = holder.itemView;
            ((TextView) item.findViewById(R.id.tv_round_time)).setText(round.getRound_show());
            ((TextView) item.findViewById(R.id.tv_round_status))
                    .setText(item.getResources().getStringArray(R.array.ddq_round_status)[round.getStatus()]);
            // The selected state and the background both mark the current round; other rows get
            // background 0, which clears it.
            item.setSelected(position == selected);
            item.setBackgroundResource(position == selected ? R.color.color_primary_dark : 0);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Moving the pager fires onPageSelected, which updates the highlight.
                    pager.setCurrentItem(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return rounds.size();
        }
    }
}
