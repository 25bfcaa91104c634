/*
 * Lists Brand objects by name, narrows them with a case-insensitive substring filter, and applies
 * a tapped brand as the product filter of a FragmentProducts. brandList holds the rows shown,
 * listFiltered keeps the list passed to the constructor, and each filter pass searches
 * listFiltered, so one query does not narrow the result of the one before. onClick applies the
 * brand only when onPerformClickListner is set, and that listener must then be a
 * BrandFilterClickListener.
 */
package com.app.zapp.adapters;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.app.zapp.NetWork.ApiResponsesSingelton;
import com.app.zapp.BR;
import com.app.zapp.R;
import com.app.zapp.databinding.BrandListItemBinding;
import com.app.zapp.models.Brand;
import com.app.zapp.ui.fragments.BrandFilterClickListener;
import com.app.zapp.ui.fragments.FragmentProducts;

import java.util.ArrayList;

public final class BrandAdapter extends BaseAdapter implements Filterable, View.OnClickListener {

	/**
	 * Holds the full list given to the constructor. It starts as the same list object as
	 * brandList, until publishResults puts a new list in brandList.
	 */
	public final ArrayList<Brand> listFiltered;
	public ArrayList<Brand> brandList;
	public ViewHolder mHolder;
	public OnPerformClickListner onPerformClickListner;


	/**
	 * The raw list must contain only Brand objects, because getView and the filter cast its
	 * elements to Brand.
	 */
	public BrandAdapter(ArrayList brandList) {
		this.brandList = brandList;
		this.listFiltered = brandList;

	}

	@Override
	public int getCount() {
		return brandList.size();
	}

	@Override
	public Filter getFilter() {
		return new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence sequence) {

				final FilterResults results = new FilterResults();

				final ArrayList<Brand> list = new ArrayList<Brand>();

				// The query is lowercased once here, and each name is lowercased below, so
				// matching ignores case.
				final String word = sequence.toString().toLowerCase();

				// An empty query copies every item, so clearing the search text brings back the
				// full list.
				if (TextUtils.isEmpty(word)) {
					for (Brand item : listFiltered) {
						list.add(item);
					}
				} else {
					for (int i = 0; i < listFiltered.size(); i++) {
						final Brand item = listFiltered.get(i);
						// For example, the query "Ad" becomes "ad", which matches "Adidas"
						// (lowercased "adidas") but not "Puma".
						if (item.name.toLowerCase().contains(word.toString().toLowerCase())) {
							list.add(item);
						}

					}
				}
				results.count = list.size();
				results.values = list;
				Log.e("VALUES",list.toString());


				return results;
			}

			@Override
			protected void publishResults(CharSequence charSequence, FilterResults results) {
				// Only brandList is replaced, so getCount and getView now work on the filtered
				// list while listFiltered stays whole for the next query.
				brandList = (ArrayList<Brand>) results.values;
				notifyDataSetChanged();
			}
		};

	}

	@Override
	public Object getItem(int position) {
		return brandList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BrandListItemBinding binding;
		if (convertView == null) {
			binding = BrandListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
			mHolder = new ViewHolder(binding);
			convertView = binding.getRoot();
			convertView.setTag(mHolder);

		} else {
			mHolder = (ViewHolder) convertView.getTag();

		}
		Brand brand = brandList.get(position);
		// executePendingBindings applies the new item right away, so a recycled row is not drawn
		// with the previous brand.
		mHolder.binding.setVariable(BR.item, brand);
		mHolder.binding.executePendingBindings();

		mHolder.binding.brandListTv.setText(brand.name);

		mHolder.binding.mainLl.setOnClickListener(this);
		// The brand is stored on the row layout, and onClick reads it back from there.
		mHolder.binding.mainLl.setTag(brand);

		return convertView;
	}

	@Override
	public void onClick(View view) {
		Brand brand = (Brand) view.getTag();
		if (onPerformClickListner != null) {
			// Apply the chosen brand as the product filter and reload from the first page
			BrandFilterClickListener listener = (BrandFilterClickListener) onPerformClickListner;
			FragmentProducts products = listener.fragment;
			products.binding.productsFilterbyVal.setText(brand.name);
			products.brandID = brand.Id;
			// The paging is reset to page 1 with 15 items, and the cached products response is
			// cleared, before fetchProducts runs with the new brandID and the fragment's current
			// sort and categories.
			products.page = 1;
			products.per_page = 15;
			ApiResponsesSingelton.getInstance().products = null;
			products.fetchProducts(products.page, products.per_page, products.sort, products.categoryId,
					products.subCategoryId, products.brandID);
			// The dialog is closed only after the fetch has been started.
			listener.dialog.dismiss();
		}
	}

	/**
	 * Declares no methods of its own; onClick uses it only to cast to BrandFilterClickListener.
	 */
	public interface OnPerformClickListner extends View.OnClickListener {

	}

	public final class ViewHolder {

		public final BrandListItemBinding binding;

		public ViewHolder(BrandListItemBinding binding) {
			this.binding = binding;
		}
	}

}
