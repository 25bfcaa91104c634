/*
 * Declares the view fields and the one bindable Invoice for an order list card. The concrete
 * subclass supplies the views and stores the Invoice through the setter. On each rebind it copies
 * the Invoice's short order id and merchant name into OrderIDValue and storeOrderName.
 */
package com.app.zapp.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.app.zapp.models.Invoice;

public abstract class OrdersRvItemNewBinding extends ViewDataBinding {

    @NonNull
    public final TextView OrderIDValue;

    @NonNull
    public final TextView itemQuantityPrice;

    @NonNull
    public final TextView lateText;

    @NonNull
    public final TextView orderStatus;

    @NonNull
    public final AppCompatImageView orderStoreImage;

    @NonNull
    public final Button reorderBtn;

    @NonNull
    public final Button reviewBtn;

    @NonNull
    public final ImageView statusImage;

    @NonNull
    public final TextView storeOrderName;

    @NonNull
    public final CardView viewReceipt;

    /**
     * The current order shown by the card. It may be null, in which case the bound texts are set
     * from null values. It is written through setOrderRvItemNewValues so that a rebind is
     * scheduled.
     */
    @Bindable
    public Invoice mOrderRvItemNewValues;

    public OrdersRvItemNewBinding(Object _bindingComponent, View _root
        , TextView OrderIDValue
        , TextView itemQuantityPrice
        , TextView lateText
        , TextView orderStatus
        , AppCompatImageView orderStoreImage
        , Button reorderBtn
        , Button reviewBtn
        , ImageView statusImage
        , TextView storeOrderName
        , CardView viewReceipt
    ) {
        super(_bindingComponent, _root, 0);
        this.OrderIDValue = OrderIDValue;
        this.itemQuantityPrice = itemQuantityPrice;
        this.lateText = lateText;
        this.orderStatus = orderStatus;
        this.orderStoreImage = orderStoreImage;
        this.reorderBtn = reorderBtn;
        this.reviewBtn = reviewBtn;
        this.statusImage = statusImage;
        this.storeOrderName = storeOrderName;
        this.viewReceipt = viewReceipt;
    }

    /**
     * Implementations must store the value and request a rebind; the Impl also fires a property
     * change for BR.orderRvItemNewValues.
     */
    public abstract void setOrderRvItemNewValues(@Nullable Invoice orderRvItemNewValues);
}
