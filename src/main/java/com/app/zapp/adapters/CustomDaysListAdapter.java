/*
 * Lists day names in a list widget. Each row shows one day from data and a time range taken from
 * companyModel. getView recycles rows through the view tag, binds companyModel as the row's item
 * variable, then sets the day text. Every row shows the same range, built from the first slot of
 * the first active day. isEnabled returns false for every position, so no row can be selected.
 */
package com.app.zapp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.app.zapp.BR;
import com.app.zapp.R;
import com.app.zapp.databinding.DaysLIstItemBinding;
import com.app.zapp.models.CompanyModel;
import com.app.zapp.models.TimeSlotDay;
import com.app.zapp.utils.Helper;

import java.util.ArrayList;

public final class CustomDaysListAdapter extends BaseAdapter {
    public CustomDaysListAdapter.ViewHolder mHolder;
    /**
     * Day labels, one per row. The raw list is stored unchecked, so its elements must be strings.
     */
    public final ArrayList<String> data;
    public final Helper helper;
    public final CompanyModel companyModel;


    // constructor
    public CustomDaysListAdapter(final ArrayList data, final CompanyModel companyModel) {
        this.data = data;
        this.companyModel = companyModel;
        // Used only to reformat the slot times.
        helper =  new Helper();
    }

    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(final int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(final int i) {
        return i;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View view = convertView;
        CustomDaysListAdapter.ViewHolder holder;
        if (convertView == null) {
            final DaysLIstItemBinding binding = (DaysLIstItemBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.days_list_item, parent, false);
            holder = new CustomDaysListAdapter.ViewHolder(binding);
            mHolder = holder;
            view = binding.getRoot();
            view.setTag(holder);
        } else {
            mHolder = (CustomDaysListAdapter.ViewHolder) view.getTag();
        }
        mHolder.binding.setVariable(BR.item, companyModel);
        mHolder.binding.executePendingBindings();
        mHolder.binding.daysTxt.setText(data.get(position));
        // With no active slots, or a null first entry, the row reads "All Day" instead of a range.
        if(companyModel.activeSlots.size()>0) {
            if(companyModel.activeSlots.get(0)!=null) {
                // The first active entry is cast to TimeSlotDay and its timeSlotsArrayList must
                // hold at least one slot, or get(0) throws.
                final String openTimeValue = ((TimeSlotDay) companyModel.activeSlots.get(0)).timeSlotsArrayList.get(0).startTime;
                // The patterns turn 24-hour text into 12-hour text with a marker. For example, a
                // start of 09:00 and an end of 17:30 give "09:00 AM - 05:30 PM".
                final String openTime = helper.dateFormat(openTimeValue, "HH:mm", "hh:mm aa");
                final String closeTimevalue = ((TimeSlotDay) companyModel.activeSlots.get(0)).timeSlotsArrayList.get(0).endTime;
                final String closeTime = helper.dateFormat(closeTimevalue, "HH:mm", "hh:mm aa");
                mHolder.binding.timeTxt.setText(openTime + " " + "-" + " " + closeTime);
            }else {
                mHolder.binding.timeTxt.setText("All Day");
            }
        }else {
            mHolder.binding.timeTxt.setText("All Day");
        }
        // The row view's id is set to its position in the list.
        view.setId(position);
        return view;
    }


    @Override
    public boolean isEnabled(final int position) {
        // Every row is disabled, so the list neither clicks nor highlights any of them.
        return false;
    }

    public final class ViewHolder {
        public final DaysLIstItemBinding binding;

        public ViewHolder(final DaysLIstItemBinding rowItem) {
            binding = rowItem;
        }
    }
}
