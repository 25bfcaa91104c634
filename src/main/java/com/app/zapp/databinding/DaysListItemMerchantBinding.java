/*
 * Holds the day and time text views of a merchant day row. Its fields and constructor match
 * DaysLIstItemBinding, but the two are separate types and cannot be swapped.
 */
package com.app.zapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DaysListItemMerchantBinding extends ViewDataBinding {
    @NonNull
    public final TextView daysTxt;
    @NonNull
    public final TextView timeTxt;

    public DaysListItemMerchantBinding(Object _bindingComponent, View _root
        , TextView daysTxt, TextView timeTxt) {
        super(_bindingComponent, _root, 0);
        this.daysTxt = daysTxt;
        this.timeTxt = timeTxt;
    }

}
