// Stands in for com.baoyz.swipemenulistview.SwipeMenuCreator (swipemenulistview, not served).
package com.baoyz.swipemenulistview;

/**
 * Fills the menu of a row; SwipeMenuListView calls it for every row it shows.
 */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
