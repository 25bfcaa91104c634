/*
 * Shows a list of GlobalSysConfiguration entries as tiles in a RecyclerView, each one bound
 * through data binding to the main_category_item layout. onCreateViewHolder inflates a binding and
 * wraps it in ViewHolder. onBindViewHolder pushes the entry into the binding, picks an image
 * source and styles the tile by comparing its position with selectedPosition. selectedPosition and
 * isTapEnable are public and are only read during a bind, so a caller that changes them must
 * rebind the rows (for example with notifyDataSetChanged) before the change shows.
 */
package com.app.zapp.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.app.zapp.R;
import com.app.zapp.databinding.MainCategoryItemBinding;
import com.app.zapp.models.GlobalSysConfiguration;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public final class CategoriesIndusturyAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list is stored by reference, so later edits to it show up after the next notify
     * call.
     */
    public final ArrayList<GlobalSysConfiguration> mData;
    public final Context context;
    public final OnDataChangeListener onDataChangeListener;
    /**
     * Index of the highlighted tile. It starts at 0, so the first tile is highlighted until a
     * caller changes it.
     */
    public int selectedPosition = 0;
    /**
     * Passed to setClickable on every bind, just before the click listener is attached.
     */
    public boolean isTapEnable = false;

    public CategoriesIndusturyAdapter(final Context applicationContext, final ArrayList<GlobalSysConfiguration> categoryArrayList, final OnDataChangeListener onDataChangeListener) {
        LayoutInflater.from(applicationContext);
        mData = categoryArrayList;
        context = applicationContext;
        this.onDataChangeListener = onDataChangeListener;
        notifyDataSetChanged();
    }

    public int getItemCount() {
        // The item count follows the list size directly, so a null list throws here.
        return mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            final GlobalSysConfiguration configuration = mData.get(position);
            ((ViewHolder) holder).binding.setMainCategoryItemValue(configuration);
            ((ViewHolder) holder).binding.executePendingBindings();
            // A local resource id in image takes priority, and -1 means there is none. Next comes
            // a non-empty imageServer path appended to a fixed host prefix, and last a generic
            // placeholder resource. All three branches use the same placeholder and error
            // drawables.
            if (configuration.image != -1) {
                Glide.with(context.getApplicationContext()).load(configuration.image).placeholder(R.mipmap.error_placeholder).error(R.mipmap.error_placeholder).into(((ViewHolder) holder).binding.categoryImage);
            } else {
                if(!TextUtils.isEmpty(configuration.imageServer)){
                    // The path is concatenated straight onto the host with no separator, so it has
                    // to start with a slash to form a valid address.
                    Glide.with(context.getApplicationContext()).load("https://media.shop.example"+configuration.imageServer).fitCenter().placeholder(R.mipmap.error_placeholder).error(R.mipmap.error_placeholder).into(((ViewHolder) holder).binding.categoryImage);
                }else {
                    Glide.with(context.getApplicationContext()).load(R.mipmap.image_placeholder).placeholder(R.mipmap.error_placeholder).error(R.mipmap.error_placeholder).into(((ViewHolder) holder).binding.categoryImage);
                }
            }
            // Only the selected row gets the light grey background at full opacity. For example,
            // with selectedPosition 2, row 2 has alpha 1.0 and every other row has the plain white
            // background at 0.6.
            if(position==selectedPosition){
                ((ViewHolder) holder).binding.filterRl.setBackground(ContextCompat.getDrawable(context, R.drawable.squared_white_light_grey));
                ((ViewHolder) holder).binding.filterRl.setAlpha(1.0f);
            }else {
                ((ViewHolder) holder).binding.filterRl.setBackground(ContextCompat.getDrawable(context, R.drawable.squared_white));
                ((ViewHolder) holder).binding.filterRl.setAlpha(0.6f);
            }
            if(isTapEnable){
                ((ViewHolder) holder).itemView.setClickable(true);
            }else {
                ((ViewHolder) holder).itemView.setClickable(false);
            }
            ((ViewHolder) holder).itemView.setOnClickListener(new IndustryTileClickListener(this));
            ((ViewHolder) holder).itemView.setTag(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        final MainCategoryItemBinding auctionsBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.main_category_item, parent, false);
        final RecyclerView.ViewHolder viewHolder = new ViewHolder(auctionsBinding);
        return viewHolder;
    }

    /**
     * Declares no methods; the adapter only keeps the reference.
     */
    public interface OnDataChangeListener {
    }

    /**
     * Keeps the binding so that binds reach the row's views without looking them up.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {

        public final MainCategoryItemBinding binding;

        public ViewHolder(final MainCategoryItemBinding rowItem) {
            super(rowItem.getRoot());
            binding = rowItem;
        }
    }

}
