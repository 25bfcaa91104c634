/*
 * Shows Category items in a RecyclerView using the category_rv_item layout, with the row views
 * found through ButterKnife annotations on ViewHolder. onCreateViewHolder inflates the row, and
 * the ViewHolder constructor fills its annotated fields. onBindViewHolder sets the name, loads the
 * medium image with Glide, attaches a CategoryItemClickListener built from this adapter and stores
 * the position as the view's tag.
 */
package com.app.zapp.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.zapp.R;
import com.app.zapp.models.Category;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public final class CategoryAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list is stored by reference; getItemCount and binding both read it live.
     */
    public final ArrayList<Category> mData;
    public final Context context;
    public final OnDataChangeListener onDataChangeListener;


    public CategoryAdapter(final Context applicationContext, final ArrayList<Category> categoryArrayList, final OnDataChangeListener onDataChangeListener) {
        LayoutInflater.from(applicationContext);
        mData = categoryArrayList;
        this.context = applicationContext;
        this.onDataChangeListener = onDataChangeListener;
        notifyDataSetChanged();
    }

    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            final Category mUser = mData.get(position);
            ((ViewHolder) holder).categoryName.setText(mUser.name);
            // When the medium image URL is empty no load starts, so the image view keeps whatever
            // it showed before this bind.
            if (!TextUtils.isEmpty(mUser.getImageMediumUrl()))
                Glide.with(context.getApplicationContext()).load(mUser.getImageMediumUrl()).centerCrop().placeholder(R.mipmap.error_placeholder).error(R.mipmap.error_placeholder).into(((ViewHolder) holder).categoryImage);
            ((ViewHolder) holder).itemView.setOnClickListener(new CategoryItemClickListener(this));
            ((ViewHolder) holder).itemView.setTag(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // The row is inflated against the parent without attaching it; RecyclerView adds it later.
        final View itemRow = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_rv_item, parent, false);
        final RecyclerView.ViewHolder viewHolder = new ViewHolder(itemRow);
        return viewHolder;
    }

    public interface OnDataChangeListener {
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.category_image)
        ImageView categoryImage;
        @BindView(R.id.category_name)
        TextView categoryName;

        public ViewHolder(final View itemRow) {
            super(itemRow);
            // Fills the @BindView fields from the row. This has to run before onBindViewHolder
            // reads categoryName and categoryImage.
            ButterKnife.bind(this, itemRow);
        }
    }

}
