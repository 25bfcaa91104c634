/*
 * Declares the views of a drawer row (count, help number, image, title, container and version
 * text) plus the bindable MenuModel the row shows. inflate builds the row from drawer_top_item
 * with the default binding component. The concrete subclass implements setDrawerTopItemValues and
 * writes the model's title and tag into the views.
 */
package com.app.zapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.zapp.R;
import com.app.zapp.models.MenuModel;

public abstract class DrawerTopItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView drawerCountTxt;
    @NonNull
    public final TextView drawerHelpNmber;
    @NonNull
    public final ImageView drawerImage;
    @NonNull
    public final TextView drawerTitle;
    @NonNull
    public final RelativeLayout mainLlItem;
    @NonNull
    public final TextView versionNumber;
    /**
     * Set this through setDrawerTopItemValues so that a rebind is scheduled. The subclass also
     * places the model on the container's tag.
     */
    @Bindable
    public MenuModel mDrawerTopItemValues;

    public DrawerTopItemBinding(Object _bindingComponent, View _root
        , TextView drawerCountTxt, TextView drawerHelpNmber, ImageView drawerImage
        , TextView drawerTitle, RelativeLayout mainLlItem, TextView versionNumber) {
        // 0 observed fields, so changes inside a MenuModel are not watched. Only passing a model
        // to the setter triggers a rebind.
        super(_bindingComponent, _root, 0);
        this.drawerCountTxt = drawerCountTxt;
        this.drawerHelpNmber = drawerHelpNmber;
        this.drawerImage = drawerImage;
        this.drawerTitle = drawerTitle;
        this.mainLlItem = mainLlItem;
        this.versionNumber = versionNumber;
    }

    public abstract void setDrawerTopItemValues(@Nullable MenuModel DrawerTopItemValues);

    @NonNull
    public static DrawerTopItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the row is added to root at once. With false, root only supplies
        // layout params, and it may be null.
        return ViewDataBinding.<DrawerTopItemBinding>inflateInternal(inflater, R.layout.drawer_top_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
