/*
 * Butter Knife binding that ButterKnife.bind locates by name for SubCategoriesAdapter.ViewHolder
 * and constructs with the holder and its row view. The constructor fills the holder's image, name
 * and container fields from the row; unbind does nothing, so those fields keep their views.
 */
package com.app.zapp.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zapp.R;

public class SubCategoriesAdapter$ViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public SubCategoriesAdapter$ViewHolder_ViewBinding(SubCategoriesAdapter.ViewHolder holder,
                                                       View view) {
        // Each lookup throws if its id is missing from the row, naming the field in the message,
        // and castView throws if the found view has another type.
        holder.categoryImage = Utils.castView(Utils.findRequiredView(view, R.id.category_image, "field 'categoryImage'"), R.id.category_image, "field 'categoryImage'", ImageView.class);
        holder.categoryName = Utils.castView(Utils.findRequiredView(view, R.id.category_name, "field 'categoryName'"), R.id.category_name, "field 'categoryName'", TextView.class);
        // The holder's mainRl field is bound to the view whose id is filter_rl.
        holder.mainRl = Utils.castView(Utils.findRequiredView(view, R.id.filter_rl, "field 'mainRl'"), R.id.filter_rl, "field 'mainRl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
    }
}
