/*
 * Holds references to the day and time text views of a day row for code to fill in. It declares no
 * bindable variables and no inflate helper.
 */
package com.app.zapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DaysLIstItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView daysTxt;
    @NonNull
    public final TextView timeTxt;

    public DaysLIstItemBinding(Object _bindingComponent, View _root
        , TextView daysTxt, TextView timeTxt) {
        // 0 observed fields, so nothing here updates itself.
        super(_bindingComponent, _root, 0);
        this.daysTxt = daysTxt;
        this.timeTxt = timeTxt;
    }

}
