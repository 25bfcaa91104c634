/*
 * Declares the typed view fields for a notification list row; a concrete subclass fills them from
 * the inflated layout and passes them in through the constructor.
 */
package com.app.zapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class NotificationListItemBinding extends ViewDataBinding {

    /**
     * The row's outer container; the concrete subclass passes the layout root here.
     */
    @NonNull
    public final RelativeLayout mainLl;

    @NonNull
    public final TextView newText;

    @NonNull
    public final TextView notificationDateTime;

    @NonNull
    public final TextView notificationDescription;

    @NonNull
    public final TextView notificationTime;

    @NonNull
    public final TextView notificationTitle;

    @NonNull
    public final TextView readUnreadView;

    @NonNull
    public final ImageView storeImage;

    public NotificationListItemBinding(Object _bindingComponent, View _root
        , RelativeLayout mainLl
        , TextView newText
        , TextView notificationDateTime
        , TextView notificationDescription
        , TextView notificationTime
        , TextView notificationTitle
        , TextView readUnreadView
        , ImageView storeImage
    ) {
        // The trailing 0 tells ViewDataBinding that this binding watches no observable fields, so
        // no change listeners are set up for it.
        super(_bindingComponent, _root, 0);
        this.mainLl = mainLl;
        this.newText = newText;
        this.notificationDateTime = notificationDateTime;
        this.notificationDescription = notificationDescription;
        this.notificationTime = notificationTime;
        this.notificationTitle = notificationTitle;
        this.readUnreadView = readUnreadView;
        this.storeImage = storeImage;
    }

}
