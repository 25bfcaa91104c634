/*
 * Empty RecyclerView holder type that the brands binding class takes as its target.
 */
package com.app.zapp.adapters;

import androidx.recyclerview.widget.RecyclerView;

public class ProductBrandsAdapter$ViewHolder extends RecyclerView.ViewHolder {

    protected ProductBrandsAdapter$ViewHolder() {
        super(null);
    }

}
