/*
 * Holds typed references to the five views of a main-screen section row: a container, a title, a
 * "view all" text, a list for the section's items and the root layout.
 * SectionedMainscreenItemBindingImpl fills these fields from the inflated layout.
 */
package com.app.zapp.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SectionedMainscreenItemBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llView;

    @NonNull
    public final RelativeLayout mainView;

    @NonNull
    public final RecyclerView rvSection;

    @NonNull
    public final TextView titleSection;

    @NonNull
    public final TextView viewAllTxt;

    public SectionedMainscreenItemBinding(Object parentBindingComponent, View parent, LinearLayout llView,
            RelativeLayout mainView, RecyclerView rvSection, TextView titleSection, TextView viewAllTxt) {
        // Passing 0 as the local field count tells ViewDataBinding that this binding observes no
        // fields, so it registers no change listeners.
        super(parentBindingComponent, parent, 0);
        this.llView = llView;
        this.mainView = mainView;
        this.rvSection = rvSection;
        this.titleSection = titleSection;
        this.viewAllTxt = viewAllTxt;
    }
}
