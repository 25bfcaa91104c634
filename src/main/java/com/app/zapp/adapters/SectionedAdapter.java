/*
 * Shows the home screen as a vertical list of sections, one per CompanyModelsWithHeader, each
 * holding a horizontal list of its company models. For each row it looks up a HomeDesignComponents
 * entry by section name in the shared FrontEngine instance. It shows the row only when the section
 * has models, the current time falls in that entry's window and the entry is enabled. The view-all
 * link reads the row position back from its tag and asks the MainActivity behind the listener
 * fragment to open the stores screen, filtered by industry when one is known.
 */
package com.app.zapp.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.zapp.R;
import com.app.zapp.databinding.SectionedMainscreenItemBinding;
import com.app.zapp.models.CompanyModelsWithHeader;
import com.app.zapp.models.HomeDesignComponents;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.ui.fragments.FragmentMainTop;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.Helper;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Implements the child adapter's listener so each section can pass itself into
 * HomeScreenNormalWidthAdapter.
 */
public final class SectionedAdapter extends RecyclerView.Adapter implements HomeScreenNormalWidthAdapter.OnDataChangeListener {
    public final Context context;
    public final OnDataChangeListener onDataChangeListener;
    public final Helper helper;
    /**
     * Starts empty and is read directly by getItemCount and binding; nothing in this class
     * notifies the adapter when it changes.
     */
    public ArrayList<CompanyModelsWithHeader> data;

    public interface OnDataChangeListener {
    }

    public SectionedAdapter(Context context, OnDataChangeListener onDataChangeListener) {
        LayoutInflater.from(context);
        this.context = context;
        data = new ArrayList<>();
        this.onDataChangeListener = onDataChangeListener;
        helper = new Helper();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder = (ViewHolder) viewHolder;
        CompanyModelsWithHeader item_model = data.get(i);
        holder.binding.rvSection.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // The entry is looked up by section name and every branch below reads its fields, so each
        // section name needs an entry in this map.
        HomeDesignComponents homeDesignComponent = FrontEngine.ourInstance.homeDesignComponents.get(item_model.name);
        boolean currentTimeActive = false;
        if (item_model.companyModels.size() > 0) {
            helper.getClass();
            Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int min = c.get(Calendar.MINUTE);
            // Current time as hour.minute, comparable with start_Time and end_time
            double formuttedcurrentTime = hour + min / 100.0;
            double startTime = homeDesignComponent.start_Time;
            double endTime = homeDesignComponent.end_time;

            // A start at or after the end means the window crosses midnight: with start 22.0 and
            // end 6.0, 23.15 passes the first test and 5.30 the second. Equal bounds make every
            // time active.
            if (startTime >= endTime) {
                if ((formuttedcurrentTime >= startTime) || (formuttedcurrentTime <= endTime))
                    currentTimeActive = true;
            } else {
                // Same-day window: with start 9.0 and end 17.30, the time 12:05 becomes 12.05 and
                // lies inside, so the row shows.
                if ((formuttedcurrentTime >= startTime) && (formuttedcurrentTime <= endTime))
                    currentTimeActive = true;
            }

            // These checks can only set the flag, never clear it, so the outcome is the union with
            // the tests above.
            if (startTime > endTime) {
                if ((formuttedcurrentTime > startTime) || (formuttedcurrentTime < endTime))
                    currentTimeActive = true;
            } else {
                if ((formuttedcurrentTime >= startTime) && (formuttedcurrentTime <= endTime))
                    currentTimeActive = true;
            }

            // A row hides itself with GONE on llView rather than being removed, so it still counts
            // in getItemCount.
            if (currentTimeActive) {
                if (homeDesignComponent.is_enabled) {
                    holder.binding.llView.setVisibility(View.VISIBLE);
                    holder.binding.titleSection.setText(item_model.name);
                    HomeScreenNormalWidthAdapter adapter;
                    // The third constructor argument is 1 for full-width sections and 0 otherwise.
                    if (homeDesignComponent.is_full_width) {
                        adapter = new HomeScreenNormalWidthAdapter(context, this, 1);
                    } else {
                        adapter = new HomeScreenNormalWidthAdapter(context, this, 0);

                    }
                    // A new child adapter is created on every bind and replaces the one the
                    // recycled row held.
                    adapter.setData(item_model.companyModels);
                    holder.binding.rvSection.setAdapter(adapter);
                    if (homeDesignComponent.show_view_all) {
                        holder.binding.viewAllTxt.setVisibility(View.VISIBLE);
                    } else {
                        holder.binding.viewAllTxt.setVisibility(View.GONE);
                    }
                } else {
                    Log.d("sectionedAdapter", homeDesignComponent.title + " isEnabled Gone");

                    holder.binding.llView.setVisibility(View.GONE);
                }
            } else {
                Log.d("sectionedAdapter", homeDesignComponent.title + " currentTimeActive Gone");

                holder.binding.llView.setVisibility(View.GONE);
            }
        } else {
            Log.d("sectionedAdapter", homeDesignComponent.title + " currentTimeActive Gone");

            holder.binding.llView.setVisibility(View.GONE);
        }
        // The position comes from the tag set below, so the handler acts on the row this holder
        // was last bound to. onDataChangeListener must be a FragmentMainTop whose weak reference
        // still yields a MainActivity.
        holder.binding.viewAllTxt.setOnClickListener(view -> {
            int position = (int) view.getTag();
            String name = data.get(position).name;
            FragmentMainTop fragmentMainTop = (FragmentMainTop) onDataChangeListener;
            int industryId;
            // With no design entries the industry id stays 0, which always leads to the unfiltered
            // stores screen.
            if (FrontEngine.ourInstance.homeDesignComponents != null && FrontEngine.ourInstance.homeDesignComponents.size() > 0) {
                industryId = FrontEngine.ourInstance.homeDesignComponents.get(name).industry_id;
            } else {
                industryId = 0;
            }
            MainActivity mainActivity = (MainActivity) fragmentMainTop.weakContextReference.get();
            // A known industry position opens the stores screen at that industry; an id missing
            // from industuryPositionHashmap also falls back to the plain screen.
            if (industryId != 0 && FrontEngine.industuryPositionHashmap.containsKey(industryId)) {
                mainActivity.openFragmentStoreswithIndusturyPosition(FrontEngine.industuryPositionHashmap.get(industryId), industryId);
            } else {
                mainActivity.openFragmentStores();
            }
        });

        // Set on every bind, hidden rows included, so the click handler reads the position of the
        // current binding.
        holder.binding.viewAllTxt.setTag(i);
        holder.itemView.setTag(i);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        SectionedMainscreenItemBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.sectioned_mainscreen_item, viewGroup, false);
        return new ViewHolder(dataBinding);
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {

        public final SectionedMainscreenItemBinding binding;

        public ViewHolder(SectionedMainscreenItemBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }

}
