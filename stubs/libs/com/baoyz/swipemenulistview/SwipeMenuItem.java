// Stand-in for SwipeMenuListView's SwipeMenuItem (com.baoyz.swipemenulistview, not served here):
// one button of a row's menu: title, colours, text size and width.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {
    public String title;
    Drawable background;
    int width;
    int titleColor;
    int titleSize;

    public SwipeMenuItem() {
    }

    public SwipeMenuItem(Context context) {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    /** Size in sp. */
    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }
}
