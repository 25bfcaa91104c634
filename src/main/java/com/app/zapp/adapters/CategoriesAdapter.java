/*
 * Shows store categories in a RecyclerView with their name and image, making the first item taller
 * than the rest, and opens a store screen when one is tapped. A tap reads the position from the
 * item's tag and hands it to the activity held by the listener. That listener must be a
 * FragmentStores whose weakReference gives a MainActivity, and openFragmentStore gets the position
 * together with the fragment's company queryId.
 */
package com.app.zapp.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.zapp.BR;
import com.app.zapp.R;
import com.app.zapp.databinding.CategoryRvItemBinding;
import com.app.zapp.models.Category;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.ui.fragments.FragmentStores;
import com.app.zapp.utils.FrontEngine;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;

public final class CategoriesAdapter extends RecyclerView.Adapter {

	public final Context context;
	public final OnDataChangeListener onDataChangeListener;
	public final ArrayList<Category> mData;


	public CategoriesAdapter(Context context, ArrayList<Category> data, OnDataChangeListener onDataChangeListener) {
		LayoutInflater mInflater = LayoutInflater.from(context);
		mData = data;
		this.context = context;
		this.onDataChangeListener = onDataChangeListener;
		notifyDataSetChanged();
	}

	@Override
	public @NonNull
	RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		CategoryRvItemBinding binding = CategoryRvItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
		return new ViewHolder(binding);
	}

	@Override
	public int getItemCount() {
		return mData.size();
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
		if (viewHolder instanceof ViewHolder) {
			final ViewHolder holder = (ViewHolder) viewHolder;;
			final Category currentObj = mData.get(position);
			holder.binding.setVariable(BR.item, currentObj);
			holder.binding.executePendingBindings();
			// getDimension gives pixels as a float, which is cut down to an int here.
			int height = (int) context.getResources().getDimension(R.dimen._220sdp);
			int otherheight = (int) context.getResources().getDimension(R.dimen._140sdp);
			// The first item is taller than the rest
			if (position == 0) {
				// The layout params object is changed in place. Both branches set the height, so a
				// holder first used at position 0 (_220sdp) and later reused at position 3 gets
				// _140sdp back.
				ViewGroup.LayoutParams param = holder.binding.mainView.getLayoutParams();
				param.width = ViewGroup.LayoutParams.WRAP_CONTENT;
				param.height = height;

			} else {
				ViewGroup.LayoutParams param = holder.binding.mainView.getLayoutParams();
				param.width = ViewGroup.LayoutParams.WRAP_CONTENT;
				param.height = otherheight;
			}
			holder.binding.categoryName.setText(currentObj.name);

			// With a null or empty URL no load is started for this holder.
			if (!TextUtils.isEmpty(currentObj.getImageMediumUrl())) {
				// The application context keeps the request from being tied to any one screen. The
				// placeholder shows while loading, and the same image is used if loading fails.
				Glide.with(context.getApplicationContext())
						.load(currentObj.getImageMediumUrl())
						.centerCrop()
						.transform(new CenterCrop(),
								new RoundedCorners(FrontEngine.ourInstance.RoundedCornersRadius))
						.placeholder(R.mipmap.error_placeholder)
						.error(R.mipmap.error_placeholder).into(holder.binding.categoryImage);
			}

			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// pos is the category's position in mData, taken from the tag set below on
					// each bind, and not a category id.
					int pos = (int) v.getTag();
					final Category category = mData.get(pos);
					if (onDataChangeListener != null) {
						// The cast throws if the listener is not a FragmentStores.
						FragmentStores stores = (FragmentStores) onDataChangeListener;
						((MainActivity) stores.weakReference.get()).openFragmentStore(pos, stores.companyModel.queryId);
					}

				}
			});
			holder.itemView.setTag(position);

		}
	}

	public final class ViewHolder extends RecyclerView.ViewHolder {

		public final CategoryRvItemBinding binding;

		public ViewHolder(CategoryRvItemBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}

	}

	/**
	 * Declares no methods of its own; the click handler uses it only to cast to FragmentStores.
	 */
	public interface OnDataChangeListener {
	}

}
