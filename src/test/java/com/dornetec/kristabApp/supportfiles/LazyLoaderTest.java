package com.dornetec.kristabApp.supportfiles;

import static org.junit.Assert.assertEquals;

import android.widget.AbsListView;

import org.junit.Test;

/** The order form's paging (OrderBookingFormClass): the next page is asked for once per growth of the list. */
public class LazyLoaderTest {

    private int loads;

    private final LazyLoader loader = new LazyLoader() {
        @Override
        public void loadMore(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            loads++;
        }
    };

    @Test
    public void loadsOnceNearTheEndAndAgainOnlyAfterTheListGrew() {
        loader.onScroll(null, 0, 10, 50);
        assertEquals(0, loads);
        loader.onScroll(null, 35, 10, 50);
        assertEquals(1, loads);
        loader.onScroll(null, 40, 10, 50);
        assertEquals(1, loads);
        loader.onScroll(null, 40, 10, 100);
        assertEquals(1, loads);
        loader.onScroll(null, 85, 10, 100);
        assertEquals(2, loads);
    }
}
