/*
 * Shows sub categories as a RecyclerView list of round images with names, highlighting the row at
 * selectedPosition. A row click goes through the listener, which must be the FragmentProducts that
 * owns the list: it moves the highlight in that fragment's adapter, clears the shared cached
 * products, resets paging, brand filter and sorting, stores the chosen sub category's ids, fetches
 * its products and scrolls the tapped row to the centre. Rows are inflated from main_category_item
 * and their views are filled by Butter Knife.
 */
package com.app.zapp.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.zapp.NetWork.ApiResponsesSingelton;
import com.app.zapp.R;
import com.app.zapp.models.SubCategory;
import com.app.zapp.ui.fragments.FragmentProducts;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public final class SubCategoriesAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Read live by getItemCount and onBindViewHolder, so replacing or changing it needs a
     * notifyDataSetChanged call.
     */
    public ArrayList<SubCategory> mData;
    public final OnDataChangeListener onDataChangeListener;
    /**
     * Index of the highlighted row; it starts at 0, so the first sub category is highlighted until
     * a click changes it.
     */
    public int selectedPosition = 0;

    public SubCategoriesAdapter(Context context, ArrayList<SubCategory> mData, OnDataChangeListener onDataChangeListener) {
        LayoutInflater.from(context);
        this.mData = mData;
        this.context = context;
        this.onDataChangeListener = onDataChangeListener;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        if (viewHolder instanceof ViewHolder) {

            SubCategory model = mData.get(position);

            viewHolder.categoryName.setText(model.name);
            // An empty or null url loads the local image_placeholder instead, still
            // circle-cropped.
            if (!TextUtils.isEmpty(model.imageOriginalUrl)) {
                Glide.with(this.context.getApplicationContext())
                        .load("https://images.shop.example" + model.imageOriginalUrl)
                        .fitCenter()
                        .apply(RequestOptions.circleCropTransform())
                        .placeholder(R.mipmap.error_placeholder)
                        .error(R.mipmap.error_placeholder)
                        .into(viewHolder.categoryImage);
            } else {
                Glide.with(this.context.getApplicationContext())
                        .load(R.mipmap.image_placeholder)
                        .apply(RequestOptions.circleCropTransform())
                        .placeholder(R.mipmap.error_placeholder)
                        .error(R.mipmap.error_placeholder)
                        .into(viewHolder.categoryImage);
            }

            viewHolder.categoryName.setText(model.name);

            // Example: with selectedPosition 2, row 2 gets the light grey background at full
            // opacity and every other row the white background at 0.6 alpha.
            if (position == selectedPosition) {
                viewHolder.mainRl.setBackground(context.getDrawable(R.drawable.squared_white_light_grey));
                viewHolder.mainRl.setAlpha(1);
            } else {
                viewHolder.mainRl.setBackground(context.getDrawable(R.drawable.squared_white));
                viewHolder.mainRl.setAlpha(0.6f);
            }

            viewHolder.itemView.setClickable(false);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Shadows the bound position with the tag stored when this row was last bound.
                    int position = (Integer) view.getTag();
                    final SubCategory model = mData.get(position);
                    if (onDataChangeListener != null) {
                        // The listener must be a FragmentProducts, otherwise this cast throws a
                        // ClassCastException.
                        FragmentProducts products = (FragmentProducts) onDataChangeListener;
                        // The highlight is moved on the adapter the fragment holds, and redrawing
                        // every row repaints both the old and the new selection.
                        SubCategoriesAdapter subCategoriesAdapter = products.subCategoriesAdapter;
                        if (subCategoriesAdapter != null) {
                            subCategoriesAdapter.selectedPosition = position;
                            subCategoriesAdapter.notifyDataSetChanged();
                        }
                        // reset paging, brand filter and sorting before loading the chosen sub category
                        ApiResponsesSingelton.getInstance().products = null;
                        products.per_page = 15;
                        products.page = 1;
                        products.brandID = 0;
                        products.sort = "";
                        products.binding.productsFilterbyVal.setText("Brand");
                        products.binding.productsSortbyVal.setText("Default");
                        products.subCategoryId = model.Id;
                        products.subCategoryQueryId = model.queryId;
                        // Fetches page 1 with 15 per page, default sort and no brand, for the
                        // fragment's current category and the newly chosen sub category.
                        products.fetchProducts(products.page, products.per_page, products.sort, products.categoryId,
                                products.subCategoryId, products.brandID);
                        // Scrolls the sub category list so the tapped row ends up centred.
                        products.scrollToCenter(products.layoutManager, products.binding.rvSubCategories, position);
                    }
                }
            });
            // Stores the bound position for the click handler to read back.
            viewHolder.itemView.setTag(position);
        }
    }

    @NonNull

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.main_category_item, parent, false);
        return new ViewHolder(v);
    }


    /**
     * Declares no methods; the click handler only needs the object to be a FragmentProducts.
     */
    public interface OnDataChangeListener {
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.category_image)
        ImageView categoryImage;
        @BindView(R.id.category_name)
        TextView categoryName;
        @BindView(R.id.filter_rl)
        RelativeLayout mainRl;


        public ViewHolder(View view) {
            super(view);
            // Butter Knife finds SubCategoriesAdapter$ViewHolder_ViewBinding by name and assigns
            // the three annotated fields, which therefore must not be private.
            ButterKnife.bind(this, view);
        }
    }

}
