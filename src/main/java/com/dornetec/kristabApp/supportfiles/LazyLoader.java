package com.dornetec.kristabApp.supportfiles;

import android.widget.AbsListView;

/**
 * Scroll listener that calls loadMore once when the list is scrolled near its end, and again only
 * after the list has grown.
 */
public abstract class LazyLoader implements AbsListView.OnScrollListener {

    /**
     * How many rows before the end loading starts.
     */
    private static final int THRESHOLD = 5;
    private boolean loading = false;
    private int previousTotal = 0;

    public abstract void loadMore(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount > previousTotal) {
            loading = false;
        }
        previousTotal = totalItemCount;
        if (!loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - THRESHOLD) {
            loading = true;
            loadMore(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
