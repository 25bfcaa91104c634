/*
 * Lists saved addresses in a RecyclerView for a bottom sheet. Each row is inflated with data
 * binding and bound to its AddressModel. The row gets a filled selection circle when its queryID
 * matches the address selected in FrontEngine.ourInstance.user, and an empty one otherwise. It
 * also gets an icon chosen by address type, plus delete, edit and row-select listeners that are
 * each built with this adapter. The item view carries its AddressModel as its tag.
 */
package com.app.zapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.app.zapp.R;
import com.app.zapp.databinding.AddressBottomSheetListItemBinding;
import com.app.zapp.models.AddressModel;
import com.app.zapp.utils.FrontEngine;

import java.util.ArrayList;

public final class AddressBottomSheetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Not final, so the list can be replaced. getItemCount and binding read whatever list it
     * currently holds.
     */
    public ArrayList<AddressModel> mData;
    public final OnDataChangeListener onDataChangeListener;
    public final Context context;

    public AddressBottomSheetAdapter(Context context, ArrayList<AddressModel> data, OnDataChangeListener listener) {
        LayoutInflater.from(context);
        mData = data;
        this.context = context;
        this.onDataChangeListener = listener;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AddressBottomSheetListItemBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.address_bottomsheet_list_item, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only creates this ViewHolder type, so the check always passes.
        if (holder instanceof ViewHolder) {
            final AddressModel itemModel = mData.get(position);
            ((ViewHolder)holder).binding.setListviewItem(mData.get(position));
            ((ViewHolder)holder).binding.executePendingBindings();

            // With no selected address, every row shows the empty circle. Otherwise only the
            // matching row is filled; for example, a selected "q2" fills just the q2 row. The
            // selected queryID must be non-null because equals is called on it.
            if (FrontEngine.ourInstance.user.selectedAddress != null) {
                if (FrontEngine.ourInstance.user.selectedAddress.queryID
                        .equals(itemModel.queryID)){
                    ((ViewHolder) holder).binding.addressSelect.setBackground(
                            ContextCompat.getDrawable(context,R.drawable.circle_primary_text));
                }else {
                    ((ViewHolder) holder).binding.addressSelect.setBackground(
                            ContextCompat.getDrawable(context,R.drawable.circle_primary_unfilled));
                }
            }else {
                ((ViewHolder) holder).binding.addressSelect.setBackground(
                        ContextCompat.getDrawable(context,R.drawable.circle_primary_unfilled));
            }

            // type must be non-null. Only home and work rows set addressName here; any other type
            // just gets the generic location icon.
            if (itemModel.type.equals("home")){
                ((ViewHolder) holder).binding.addressIcon.setImageResource(R.mipmap.home_add_icon);
                ((ViewHolder) holder).binding.addressName.setText(itemModel.name);
            }else if (itemModel.type.equals("work")){
                ((ViewHolder) holder).binding.addressIcon.setImageResource(R.mipmap.work_add_icon);
                ((ViewHolder) holder).binding.addressName.setText(itemModel.name);
            }else {
                ((ViewHolder) holder).binding.addressIcon.setImageResource(R.mipmap.ic_location_like_ios);
            }
            ((ViewHolder) holder).binding.deleteIcon.setOnClickListener(new AddressDeleteClickListener(this));
            // New listener objects are created on each bind, and they receive only the adapter,
            // not the position.
            AddressEditClickListener editClickListener = new AddressEditClickListener(this);
            ((ViewHolder) holder).binding.editIcon.setOnClickListener(editClickListener);
            ((ViewHolder) holder).itemView.setOnClickListener(new AddressSelectClickListener(this));
            ((ViewHolder) holder).itemView.setTag(mData.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Keeps the row binding so onBindViewHolder can reach the row's views without looking them up.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder{
        public final AddressBottomSheetListItemBinding binding;


        public ViewHolder(AddressBottomSheetListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Declares no methods, and the adapter only stores the listener.
     */
    public interface OnDataChangeListener {

    }
}
