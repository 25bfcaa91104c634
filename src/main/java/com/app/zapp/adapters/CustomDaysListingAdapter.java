/*
 * Shows each TimeSlotDay as a RecyclerView row with the day name and all of its opening ranges,
 * bound through the days_list_item_merchant layout. onCreateViewHolder inflates the binding into a
 * FunctionsViewHolder. onBindViewHolder sets the binding's item variable, writes the day text and
 * builds a multi-line time text from the slots. A day with no slots shows "Store Closed." instead.
 */
package com.app.zapp.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.app.zapp.BR;
import com.app.zapp.R;
import com.app.zapp.databinding.DaysListItemMerchantBinding;
import com.app.zapp.models.TimeSlotDay;
import com.app.zapp.utils.Helper;

import java.util.ArrayList;

public final class CustomDaysListingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<TimeSlotDay> data;
    public final Helper helper;


    // constructor
    public CustomDaysListingAdapter(final ArrayList data) {
        // The raw list is stored unchecked. Its elements must be TimeSlotDay, or binding throws
        // ClassCastException.
        this.data = data;
        helper =  new Helper();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final DaysListItemMerchantBinding itemBinding = (DaysListItemMerchantBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.days_list_item_merchant, parent, false);

        return new FunctionsViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Only FunctionsViewHolder is ever created, so every holder passes this check.
        if (holder instanceof CustomDaysListingAdapter.FunctionsViewHolder) {
            final TimeSlotDay timeSlotDay = data.get(position);
            ((FunctionsViewHolder) holder).binding.setVariable(BR.item, timeSlotDay);
            ((FunctionsViewHolder) holder).binding.executePendingBindings();
            ((FunctionsViewHolder) holder).binding.daysTxt.setText(timeSlotDay.day);
            if(timeSlotDay.timeSlotsArrayList.size()>0){
                // The ranges are joined with a newline between them but not after the last one.
                // For example, slots 09:00–12:00 and 14:00–18:00 become "09:00 AM - 12:00
                // PM\n02:00 PM - 06:00 PM".
                String time="";
                for(int i=0;i<timeSlotDay.timeSlotsArrayList.size();i++) {
                    // data.get(position) is the same object as timeSlotDay, so these reads come
                    // from that day's slots.
                    final String openTimeValue = data.get(position).timeSlotsArrayList.get(i).startTime;
                    final String openTime = helper.dateFormat(openTimeValue, "HH:mm", "hh:mm aa");
                    final String closeTimevalue = data.get(position).timeSlotsArrayList.get(i).endTime;
                    final String closeTime = helper.dateFormat(closeTimevalue, "HH:mm", "hh:mm aa");
                    if(i< timeSlotDay.timeSlotsArrayList.size()-1) {
                        time = time + openTime + " " + "-" + " " + closeTime + "\n";
                    }else {
                        time = time + openTime + " " + "-" + " " + closeTime;
                    }
                }
                ((FunctionsViewHolder) holder).binding.timeTxt.setText(time);
            }else {
                ((FunctionsViewHolder) holder).binding.timeTxt.setText("Store Closed.");
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    public static final class FunctionsViewHolder extends RecyclerView.ViewHolder {
        public final DaysListItemMerchantBinding binding;

        public FunctionsViewHolder(final DaysListItemMerchantBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }


}
