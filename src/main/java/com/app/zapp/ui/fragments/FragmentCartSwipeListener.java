/*
 * Swipe listener registered on the cart list. Both callbacks do nothing, so swiping triggers no
 * extra work.
 */
package com.app.zapp.ui.fragments;

import com.baoyz.swipemenulistview.SwipeMenuListView;

public final class FragmentCartSwipeListener implements SwipeMenuListView.OnSwipeListener {
    @Override
    public void onSwipeStart() {

    }

    @Override
    public void onSwipeEnd() {

    }
}
