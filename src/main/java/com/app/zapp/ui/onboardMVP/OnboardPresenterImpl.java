/*
 * Holds three Object fields, filled either from a view, a context and a fresh empty list, or from
 * the first three finder patterns of an array.
 */
package com.app.zapp.ui.onboardMVP;

import android.content.Context;

import com.google.zxing.qrcode.detector.FinderPattern;

import java.util.ArrayList;

public final class OnboardPresenterImpl {
    public final Object onBoardView;
    public final Object context;
    public final Object onBoardDataList;

    public OnboardPresenterImpl(onBoardView onBoardView, Context mContext) {
        this.onBoardView = onBoardView;
        this.context = mContext;
        onBoardDataList = new ArrayList<>();
    }

    /**
     * The array needs at least three entries, else indexing throws.
     */
    public OnboardPresenterImpl(FinderPattern[] patterns) {
        onBoardView = patterns[0];
        onBoardDataList = patterns[1];
        context = patterns[2];
    }

}
