package com.app.zapp.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder with no views of its own; the constructor passes the row's item view on.
 */
public class StoresAdapter$ViewHolder extends RecyclerView.ViewHolder {

    protected StoresAdapter$ViewHolder(View itemView) {
        super(itemView);
    }

}
