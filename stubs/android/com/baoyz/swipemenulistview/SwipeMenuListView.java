// Stands in for com.baoyz.swipemenulistview.SwipeMenuListView (swipemenulistview, not served).
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView whose rows carry a menu built by the SwipeMenuCreator. Each row is the adapter's
 * view followed by the menu buttons, which stay hidden until the row is swiped in the set
 * direction or smoothOpenMenu is called. At most one row is open at a time.
 */
public class SwipeMenuListView extends ListView {

    public static final int DIRECTION_LEFT = 1;

    private int mDirection = DIRECTION_LEFT;
    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private OnSwipeListener mOnSwipeListener;
    private int mOpenPosition = INVALID_POSITION;

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private int mTouchPosition;
    private boolean mDecided;
    private boolean mSwiping;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeDirection(int direction) {
        mDirection = direction;
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        mOnSwipeListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mOpenPosition = INVALID_POSITION;
        super.setAdapter(mMenuCreator == null || adapter == null ? adapter : new MenuAdapter(adapter));
    }

    public void smoothOpenMenu(int position) {
        mOpenPosition = position;
        showOpenMenu();
    }

    public void smoothCloseMenu() {
        mOpenPosition = INVALID_POSITION;
        showOpenMenu();
    }

    private void showOpenMenu() {
        for (int i = 0; i < getChildCount(); i++) {
            View row = getChildAt(i);
            if (row.getTag() instanceof LinearLayout) {
                boolean open = getFirstVisiblePosition() + i == mOpenPosition;
                ((View) row.getTag()).setVisibility(open ? VISIBLE : GONE);
            }
        }
    }

    /**
     * A horizontal drag that passes the touch slop before any vertical movement is a swipe: the
     * list's own handling is cancelled and, on release, the row opens (drag in the set direction)
     * or closes.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mTouchPosition = pointToPosition((int) mDownX, (int) mDownY);
                mDecided = false;
                mSwiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (!mDecided && (Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop)) {
                    mDecided = true;
                    mSwiping = getAdapter() instanceof MenuAdapter && mTouchPosition != INVALID_POSITION
                            && Math.abs(dx) > Math.abs(dy);
                    if (mSwiping) {
                        if (mOnSwipeListener != null) {
                            mOnSwipeListener.onSwipeStart(mTouchPosition);
                        }
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (mSwiping) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSwiping) {
                    mSwiping = false;
                    boolean left = ev.getX() < mDownX;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && left == (mDirection == DIRECTION_LEFT)) {
                        smoothOpenMenu(mTouchPosition);
                    } else {
                        smoothCloseMenu();
                    }
                    if (mOnSwipeListener != null) {
                        mOnSwipeListener.onSwipeEnd(mTouchPosition);
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Wraps each row of the app's adapter with its menu. The row's tag is the menu layout.
     */
    private class MenuAdapter extends BaseAdapter {

        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LinearLayout row = (LinearLayout) convertView;
            View content = mAdapter.getView(position, row == null ? null : row.getChildAt(0), parent);
            if (row == null) {
                row = new LinearLayout(getContext());
            }
            row.removeAllViews();
            row.addView(content, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

            final SwipeMenu menu = new SwipeMenu();
            mMenuCreator.create(menu);
            LinearLayout menuLayout = new LinearLayout(getContext());
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItems().get(i);
                ImageView button = new ImageView(getContext());
                button.setBackground(item.background);
                button.setImageResource(item.icon);
                button.setScaleType(ImageView.ScaleType.CENTER);
                // Named by its icon, as the items show no text: on the device stand-in "tap <icon name>"
                // reaches the item of the open row (the other rows' menus are hidden).
                button.setId(item.icon);
                final int index = i;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // false from the listener closes the menu, true keeps it open.
                        if (mOnMenuItemClickListener == null
                                || !mOnMenuItemClickListener.onMenuItemClick(position, menu, index)) {
                            smoothCloseMenu();
                        }
                    }
                });
                menuLayout.addView(button, new LinearLayout.LayoutParams(item.width, LinearLayout.LayoutParams.MATCH_PARENT));
            }
            menuLayout.setVisibility(position == mOpenPosition ? VISIBLE : GONE);
            row.addView(menuLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            row.setTag(menuLayout);
            return row;
        }
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }
}
