package com.app.zapp.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.zapp.utils.SeekArc.SeekArc;

/**
 * Plain view holder without data binding: it only keeps references, so there is no rebind or dirty
 * state.
 */
public final class TopMainWalletPagerItemBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final SeekArc topPagerItemSeekArc;

    @NonNull
    public final TextView topPagerItemTapTxt;

    @NonNull
    public final TextView topPagerItemTotalLab;

    @NonNull
    public final TextView topPagerItemTotalTxt;

    public TopMainWalletPagerItemBinding(@NonNull RelativeLayout rootView, @NonNull SeekArc topPagerItemSeekArc, @NonNull TextView topPagerItemTapTxt, @NonNull TextView topPagerItemTotalLab, @NonNull TextView topPagerItemTotalTxt) {
        this.rootView = rootView;
        this.topPagerItemSeekArc = topPagerItemSeekArc;
        this.topPagerItemTapTxt = topPagerItemTapTxt;
        this.topPagerItemTotalLab = topPagerItemTotalLab;
        this.topPagerItemTotalTxt = topPagerItemTotalTxt;
    }
}
