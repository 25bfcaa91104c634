/*
 * Supplies CCPCountry entries to a list widget through BaseAdapter, inflating country_list_item
 * with data binding. getView reuses the convert view when one is given, keeping the holder in the
 * view's tag. It then binds the country and sets the flag image from getFlagID. mHolder is
 * overwritten on each getView call and points only to the holder of the last row built or reused.
 */
package com.app.zapp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.app.zapp.R;
import com.app.zapp.databinding.CountryListItem;
import com.app.zapp.models.AddressModel;
import com.hbb20.CCPCountry;

import java.util.ArrayList;

public final class CountryListAdapter extends BaseAdapter implements View.OnClickListener {
    public final ArrayList<CCPCountry> countryModelArrayList;
    public CountryListAdapter.ViewHolder mHolder;


    // constructor
    public CountryListAdapter(final ArrayList countryModelArrayList) {
        // The raw list is stored unchecked. Its elements must be CCPCountry, or getView throws
        // ClassCastException when it reads them.
        this.countryModelArrayList = countryModelArrayList;
    }

    public int getCount() {
        return countryModelArrayList.size();
    }

    @Override
    public Object getItem(final int i) {
        return countryModelArrayList.get(i);
    }

    @Override
    public long getItemId(final int i) {
        // Every row reports id 0, whatever its position.
        return 0L;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View view = convertView;
        CountryListAdapter.ViewHolder holder;
        // A null convertView means there is no row to recycle, so a new binding and holder are
        // created and the holder is stored in the tag. Otherwise the holder is read back from the
        // tag.
        if (convertView == null) {
            final CountryListItem countryItemBinding = (CountryListItem) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.country_list_item, parent, false);
            holder = new CountryListAdapter.ViewHolder(countryItemBinding);
            mHolder = holder;
            view = countryItemBinding.getRoot();
            view.setTag(holder);
        } else {
            mHolder = (CountryListAdapter.ViewHolder) view.getTag();
        }
        final CCPCountry item = countryModelArrayList.get(position);
        mHolder.binding.setCountryListData(item);
        mHolder.binding.executePendingBindings();
        // The flag is set after the pending bindings run, so this resource replaces any image the
        // layout bound.
        mHolder.binding.countryItemIcon.setImageResource(item.getFlagID());
        return view;
    }

    @Override
    public void onClick(final View view) {
        final AddressModel tag = (AddressModel) view.getTag();
    }


    public final class ViewHolder {
        public final CountryListItem binding;

        public ViewHolder(final CountryListItem rowItem) {
            binding = rowItem;
        }
    }
}
