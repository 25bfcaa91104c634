package com.app.zapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.app.zapp.models.MenuModel;

/**
 * Drawer row; only the title text and the row tag come from the bound MenuModel.
 */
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
     * Assigned by setVariable, which sets flag 0x1 so the title and tag refresh on the next bind.
     */
    @Bindable
    public MenuModel mDrawerTopItemValues;

    public DrawerTopItemBinding(Object _bindingComponent, View _root
        , TextView drawerCountTxt, TextView drawerHelpNmber, ImageView drawerImage
        , TextView drawerTitle, RelativeLayout mainLlItem, TextView versionNumber) {
        super(0, _root, _bindingComponent);
        this.drawerCountTxt = drawerCountTxt;
        this.drawerHelpNmber = drawerHelpNmber;
        this.drawerImage = drawerImage;
        this.drawerTitle = drawerTitle;
        this.mainLlItem = mainLlItem;
        this.versionNumber = versionNumber;
    }
}
