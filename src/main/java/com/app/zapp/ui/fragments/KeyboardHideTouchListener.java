/*
 * Hides the soft keyboard whenever the results list is touched. It gets the input method service
 * from the activity held by the fragment's weak reference and returns false so the touch still
 * scrolls or selects.
 */
package com.app.zapp.ui.fragments;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardHideTouchListener implements View.OnTouchListener {

    public final FragmentSearchStore fragment;

    public KeyboardHideTouchListener(FragmentSearchStore fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        InputMethodManager imm = (InputMethodManager) fragment.weakReference.get().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        return false;
    }
}
