/*
 * Declares the side menu binding, with public references to the profile image, name and email
 * texts, the menu list, the QR row and image, the user details block, the version text and the
 * root layout. inflate builds it from the side_menu layout, and SideMenuBindingImpl is the
 * subclass that fills these fields from the mapped views.
 */
package com.app.zapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.zapp.R;

public abstract class SideMenuBinding extends ViewDataBinding {

    @NonNull
    public final ImageView drawerProfileImage;

    @NonNull
    public final TextView emailDrawer;

    @NonNull
    public final RecyclerView leftDrawerList;

    @NonNull
    public final RelativeLayout menulayout;

    @NonNull
    public final TextView nameDrawer;

    @NonNull
    public final ImageView scanQrImg;

    @NonNull
    public final LinearLayout userDetails;

    @NonNull
    public final TextView versionNumber;

    @NonNull
    public final LinearLayout walletQrImageLl;

    public SideMenuBinding(Object parentBindingComponent, View parent, ImageView drawerProfileImage,
            TextView emailDrawer, RecyclerView leftDrawerList, RelativeLayout menulayout, TextView nameDrawer,
            ImageView scanQrImg, LinearLayout userDetails, TextView versionNumber, LinearLayout walletQrImageLl) {
        // A local field count of 0 means this binding watches no observable data.
        super(parentBindingComponent, parent, 0);
        this.drawerProfileImage = drawerProfileImage;
        this.emailDrawer = emailDrawer;
        this.leftDrawerList = leftDrawerList;
        this.menulayout = menulayout;
        this.nameDrawer = nameDrawer;
        this.scanQrImg = scanQrImg;
        this.userDetails = userDetails;
        this.versionNumber = versionNumber;
        this.walletQrImageLl = walletQrImageLl;
    }

    /**
     * The inflated view is added to root only when attachToRoot is true, so root may be null only
     * when attachToRoot is false. DataBindingUtil.getDefaultComponent() supplies the app-wide
     * binding component, which is null unless one has been set.
     */
    @NonNull
    public static SideMenuBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SideMenuBinding>inflateInternal(inflater, R.layout.side_menu, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
