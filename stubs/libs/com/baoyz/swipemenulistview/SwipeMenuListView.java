// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview, not served here): a ListView whose
// rows open their menu on a long press (in place of the swipe) as a strip of buttons over the row's
// right end; a button click goes to the OnMenuItemClickListener. openMenu/clickMenuItem reach the
// same path from code.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnSwipeListener {
        void onSwipeStart();

        void onSwipeEnd();
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private OnSwipeListener swipeListener;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnItemLongClickListener((parent, view, position, id) -> openMenu(position) != null);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        this.swipeListener = listener;
    }

    /** Builds the menu of the row at position; null when there is no creator or it added nothing. */
    public SwipeMenu buildMenu(int position) {
        ListAdapter adapter = getAdapter();
        if (menuCreator == null || adapter == null || position < 0 || position >= adapter.getCount()) {
            return null;
        }
        SwipeMenu menu = new SwipeMenu(adapter.getItemViewType(position));
        menuCreator.create(menu);
        return menu.items.isEmpty() ? null : menu;
    }

    /** Shows the menu of the row at position over the row's right end; returns the popup or null. */
    public PopupWindow openMenu(final int position) {
        final SwipeMenu menu = buildMenu(position);
        View row = getChildAt(position - getFirstVisiblePosition());
        if (menu == null || row == null) {
            return null;
        }
        LinearLayout strip = new LinearLayout(getContext());
        int totalWidth = 0;
        final PopupWindow popup = new PopupWindow(strip, ViewGroup.LayoutParams.WRAP_CONTENT, row.getHeight(), true);
        for (int i = 0; i < menu.items.size(); i++) {
            SwipeMenuItem item = menu.items.get(i);
            TextView button = new TextView(getContext());
            button.setText(item.title);
            button.setGravity(Gravity.CENTER);
            button.setTextColor(item.titleColor);
            if (item.titleSize > 0) {
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
            }
            button.setBackground(item.background);
            final int index = i;
            button.setOnClickListener(v -> {
                // Always closes before the listener runs; in the library the listener returns a
                // boolean, and true keeps the menu open.
                popup.dismiss();
                clickMenuItem(position, menu, index);
            });
            strip.addView(button, new LinearLayout.LayoutParams(item.width, ViewGroup.LayoutParams.MATCH_PARENT));
            totalWidth += item.width;
        }
        popup.setOnDismissListener(() -> {
            if (swipeListener != null) {
                swipeListener.onSwipeEnd();
            }
        });
        if (swipeListener != null) {
            swipeListener.onSwipeStart();
        }
        popup.showAsDropDown(row, row.getWidth() - totalWidth, -row.getHeight());
        return popup;
    }

    /** Clicks button index of the row at position, as a tap on the open menu does. */
    public void clickMenuItem(int position, int index) {
        SwipeMenu menu = buildMenu(position);
        if (menu != null && index >= 0 && index < menu.items.size()) {
            clickMenuItem(position, menu, index);
        }
    }

    private void clickMenuItem(int position, SwipeMenu menu, int index) {
        if (menuItemClickListener != null) {
            menuItemClickListener.onMenuItemClick(position, menu, index);
        }
    }
}
