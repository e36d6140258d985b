// Stand-in for SwipeToLoadLayout's listener (no registry serves that library): called on a pull to refresh.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
