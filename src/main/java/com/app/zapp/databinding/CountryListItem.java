/*
 * Declares the views of a country row (code text, flag image, name text and container) plus the
 * bindable CCPCountry the row shows. A concrete subclass supplies setCountryListData and copies
 * the country's values into the views.
 */
package com.app.zapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.hbb20.CCPCountry;

public abstract class CountryListItem extends ViewDataBinding {
    @NonNull
    public final TextView countryItemCode;
    @NonNull
    public final ImageView countryItemIcon;
    @NonNull
    public final TextView countryItemName;
    @NonNull
    public final LinearLayout mainContainer;
    /**
     * The subclass reads this field when bindings run. Assigning it through setCountryListData
     * sets a dirty flag and schedules a rebind; writing the field directly does neither.
     */
    @Bindable
    public CCPCountry mCountryListData;

    public CountryListItem(Object _bindingComponent, View _root
        , TextView countryItemCode, ImageView countryItemIcon, TextView countryItemName
        , LinearLayout mainContainer) {
        super(_bindingComponent, _root, 0);
        this.countryItemCode = countryItemCode;
        this.countryItemIcon = countryItemIcon;
        this.countryItemName = countryItemName;
        this.mainContainer = mainContainer;
    }

    public abstract void setCountryListData(@Nullable CCPCountry CountryListData);
}
