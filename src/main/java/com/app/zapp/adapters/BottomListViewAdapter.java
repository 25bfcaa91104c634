/*
 * Supplies the rows of a list of SearchFilterOptions, showing each option's value and a check
 * image only on the option equal to FrontEngine.SelectedSearchFilterAllStores. Row views are
 * inflated once and then reused, with their ViewHolder kept in the view's tag. A tap on a row's
 * layout reaches this adapter's onClick, which passes the option stored in that layout's tag to
 * onPerformClickListner.
 */
package com.app.zapp.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.zapp.R;
import com.app.zapp.models.SearchFilterOptions;
import com.app.zapp.utils.FrontEngine;

import java.util.ArrayList;

public final class BottomListViewAdapter extends BaseAdapter implements View.OnClickListener {

	public final ArrayList<SearchFilterOptions> brandList;
	public final Context act;
	public ViewHolder mHolder;
	/**
	 * Stays null until a caller sets it, and while it is null taps do nothing.
	 */
	public OnPerformClickListner onPerformClickListner;


	public BottomListViewAdapter(Context act, ArrayList<SearchFilterOptions> brandList) {
		this.act = act;
		this.brandList = brandList;
	}

	@Override
	public int getCount() {
		return brandList.size();
	}

	@Override
	public Object getItem(int position) {
		return brandList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a new row view is inflated and bound through ButterKnife, and a recycled view gets
		// its holder back from the tag set below.
		if (convertView == null) {
			final LayoutInflater inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.bottom_sheet_store_item, null);
			mHolder = new ViewHolder(convertView);
			convertView.setTag(mHolder);

		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}


		String categories = brandList.get(position).value;
		mHolder.brandListTv.setText(categories);
		// The check image must also be hidden for a non-matching option, or a recycled row would
		// keep the check it showed for an earlier option.
		if (FrontEngine.SelectedSearchFilterAllStores.equals(categories))
			mHolder.selectedimageView.setVisibility(View.VISIBLE);
		else mHolder.selectedimageView.setVisibility(View.GONE);
		mHolder.brandLL.setOnClickListener(this);
		// The tag is reset on every bind, so a recycled row reports the option it shows now when
		// tapped.
		mHolder.brandLL.setTag(brandList.get(position));

		return convertView;
	}

	@Override
	public void onClick(View view) {
		SearchFilterOptions searchFilterOptions = (SearchFilterOptions) view.getTag();
		if (onPerformClickListner != null) {
			onPerformClickListner.OnClickString(searchFilterOptions);
		}
	}


	/**
	 * OnClickString receives the option taken from the tapped row.
	 */
	public interface OnPerformClickListner extends View.OnClickListener {
		void OnClickString(SearchFilterOptions brand);
	}

	public class ViewHolder {

		@BindView(R.id.bottm_sheet_tv)
		TextView brandListTv;
		@BindView(R.id.bottm_sheet_iv)
		ImageView selectedimageView;
		@BindView(R.id.main_bottom_ll)
		LinearLayout brandLL;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
