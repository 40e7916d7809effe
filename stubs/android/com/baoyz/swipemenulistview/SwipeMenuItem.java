// Stands in for com.baoyz.swipemenulistview.SwipeMenuItem (swipemenulistview, not served).
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a swipe menu: a background, a width in pixels and an icon resource.
 */
public class SwipeMenuItem {

    Drawable background;
    int width;
    int icon;

    public SwipeMenuItem(Context context) {
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
