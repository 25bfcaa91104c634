package com.app.zapp.adapters;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder with no views of its own; the constructor passes a null item view.
 */
public class StoresAdapter$ViewHolder extends RecyclerView.ViewHolder {

    protected StoresAdapter$ViewHolder() {
        super(null);
    }

}
