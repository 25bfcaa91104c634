/*
 * Shows industries as a grid of cards and opens the stores screen for the one tapped. Each row
 * binds a GlobalSysConfiguration to the item layout, then loads its picture from one of three
 * sources. On a tap, the code finds the industry's 1-based position in the shared
 * FrontEngine.industuryPositionHashmap, building that map from the user's industry types the first
 * time it is needed. It then hands the position and id to MainActivity, which it reaches through
 * the FragmentIndustries passed in as the listener.
 */
package com.app.zapp.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.app.zapp.R;
import com.app.zapp.databinding.IndusturyRvItemBinding;
import com.app.zapp.models.GlobalSysConfiguration;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.ui.fragments.FragmentIndustries;
import com.app.zapp.utils.FrontEngine;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

public final class IndustriesGridListAdapter extends RecyclerView.Adapter {

    public final ArrayList<GlobalSysConfiguration> mData;
    public final Context context;
    /**
     * On a click this listener is cast to FragmentIndustries, so any other implementation fails
     * there; when it is null, taps do nothing.
     */
    public final IndustriesGridListAdapter.OnDataChangeListener onDataChangeListener;

    /**
     * Declares no methods, so it serves only as the type of the listener passed to the
     * constructor.
     */
    public interface OnDataChangeListener {
    }

    // data is passed into the constructor
    public IndustriesGridListAdapter(Context context, ArrayList<GlobalSysConfiguration> data, IndustriesGridListAdapter.OnDataChangeListener onDataChangeListener) {
        LayoutInflater.from(context);
        this.mData = data;
        this.context = context;
        this.onDataChangeListener = onDataChangeListener;
        notifyDataSetChanged();
    }

    // inflates the row layout from xml when needed
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        IndusturyRvItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.industury_rv_item, parent, false);
        return new IndustriesGridListAdapter.MyViewHolder(binding);
    }

    // binds the data to each row
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder holder1 = ((MyViewHolder) holder);
            GlobalSysConfiguration globalSysConfiguration = mData.get(position);
            holder1.binding.setIndusturyRvItemValues(globalSysConfiguration);
            // Applies the binding right away, so the views hold this row's values before Glide
            // starts loading into storeImage.
            holder1.binding.executePendingBindings();
            // A local resource id other than -1 is used first. Otherwise a non-empty imageServer
            // path is appended to a fixed host and loaded from the network. Otherwise a
            // placeholder drawable is shown. Any failed load falls back to error_placeholder.
            if (globalSysConfiguration.image != -1) {
                Glide.with(context.getApplicationContext())
                        .load(globalSysConfiguration.image)
                        .placeholder(R.mipmap.error_placeholder)
                        .error(R.mipmap.error_placeholder)
                        .into(holder1.binding.storeImage);
            } else {
                if (!TextUtils.isEmpty(globalSysConfiguration.imageServer)) {
                    FrontEngine ourInstance = FrontEngine.ourInstance;
                    Glide.with(context.getApplicationContext())
                            .load("https://m3.server.example" + globalSysConfiguration.imageServer)
                            .fitCenter()
                            .placeholder(R.mipmap.error_placeholder)
                            .error(R.mipmap.error_placeholder)
                            .into(holder1.binding.storeImage);
                } else {
                    Glide.with(context.getApplicationContext())
                            .load(R.mipmap.image_placeholder)
                            .placeholder(R.mipmap.error_placeholder)
                            .error(R.mipmap.error_placeholder)
                            .into(holder1.binding.storeImage);
                }
            }


            // The listener reads the position from the view tag, which every bind rewrites, so a
            // recycled view reports the row it shows now.
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int clickedPosition = (int) view.getTag();
                    GlobalSysConfiguration globalSysConfiguration = mData.get(clickedPosition);
                    if (onDataChangeListener != null) {
                        // The clicked id must be present in the position map, because an absent
                        // entry unboxes to null and throws. The fragment's weakReference must also
                        // still hold a MainActivity.
                        FragmentIndustries fragmentIndustries = (FragmentIndustries) onDataChangeListener;
                        // The map is built only when it is null or empty, so once it is filled,
                        // later changes to the user's industry types are not reflected.
                        if (FrontEngine.industuryPositionHashmap == null || FrontEngine.industuryPositionHashmap.isEmpty()) {
                            // maps each industry id to its 1-based position
                            FrontEngine.industuryPositionHashmap = new HashMap<>();
                            ArrayList<GlobalSysConfiguration> industryTypes = new ArrayList<>(FrontEngine.ourInstance.user.getIndustryTypes().values());
                            for (int i = 0; i < industryTypes.size(); i++) {
                                // Positions follow the iteration order of
                                // getIndustryTypes().values(). For example, values with ids 7 then
                                // 3 give {7→1, 3→2}.
                                FrontEngine.industuryPositionHashmap.put(industryTypes.get(i).id, i + 1);
                            }
                        }
                        ((MainActivity) fragmentIndustries.weakReference.get())
                                .openFragmentStoreswithIndusturyPosition(FrontEngine.industuryPositionHashmap.get(globalSysConfiguration.id).intValue(), globalSysConfiguration.id);
                    }
                }
            });
            // Set on every bind so the click handler above resolves the current row.
            holder1.itemView.setTag(position);
        }
    }

    /**
     * Holds the generated binding so onBindViewHolder can reach the row's views without looking
     * them up.
     */
    public final class MyViewHolder extends RecyclerView.ViewHolder {

        public final IndusturyRvItemBinding binding;

        public MyViewHolder(IndusturyRvItemBinding listViewBinding) {
            super(listViewBinding.getRoot());
            this.binding = listViewBinding;

        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // mData must be non-null. It is set once in the constructor and never replaced.
        return mData.size();
    }

}
