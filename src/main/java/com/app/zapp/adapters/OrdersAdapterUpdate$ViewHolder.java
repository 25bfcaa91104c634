package com.app.zapp.adapters;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder type that this binding class expects; it holds the view that the binding assigns.
 */
public class OrdersAdapterUpdate$ViewHolder extends RecyclerView.ViewHolder {

    public AppCompatImageView merchantImage;

    protected OrdersAdapterUpdate$ViewHolder() {
        super(null);
    }

}
