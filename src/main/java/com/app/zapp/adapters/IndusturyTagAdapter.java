/*
 * Shows industry tags as selectable chips that allow at most one selection at a time. The list
 * comes from notifyDataSetChanged(list), and each row is styled by the tag's isSelected flag. A
 * tap clears every flag and then flips the tapped tag to the opposite of its previous state. The
 * result goes to the listener, which is cast to FragmentStores, so tapping a selected tag
 * deselects it and tapping any other tag selects it alone.
 */
package com.app.zapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.app.zapp.R;
import com.app.zapp.databinding.IndusturyTagItemBinding;
import com.app.zapp.models.IndusturyTag;
import com.app.zapp.ui.fragments.FragmentStores;

import java.util.ArrayList;

public final class IndusturyTagAdapter extends RecyclerView.Adapter {


    /**
     * Null until notifyDataSetChanged(list) is called, and getItemCount dereferences it, so the
     * list must be set before the RecyclerView asks for its size.
     */
    public ArrayList<IndusturyTag> mData;
    public final Context context;
    public final IndusturyTagAdapter.OnDataChangeListener onDataChangeListener;

    /**
     * Has no methods, so it only marks the listener type; callbacks go through a cast to
     * FragmentStores.
     */
    public interface OnDataChangeListener {
    }

    public IndusturyTagAdapter(Context context, IndusturyTagAdapter.OnDataChangeListener onDataChangeListener) {
        LayoutInflater.from(context);
        this.context = context;
        this.onDataChangeListener = onDataChangeListener;
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list itself, so the isSelected changes made by taps are written into the
     * caller's tag objects.
     */
    public void notifyDataSetChanged(ArrayList<IndusturyTag> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    // inflates the row layout from xml when needed
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        IndusturyTagItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.industury_tag_item, parent, false);
        return new IndusturyTagAdapter.ViewHolder(binding);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder holder1 = ((ViewHolder) holder);
            IndusturyTag tag = mData.get(position);
            holder1.binding.setIndusturytagItem(tag);
            holder1.binding.executePendingBindings();
            // Selected tags get the filled primary background with white text. Unselected ones get
            // a white background with a primary stroke and the normal text color.
            if (tag.isSelected) {
                holder1.binding.tagRl.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_primary_status));
                int color = ContextCompat.getColor(context, R.color.colorWhite);
                holder1.binding.tagName.setTextColor(color);
            } else {
                holder1.binding.tagRl.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_white_primary_stroke));
                int color = ContextCompat.getColor(context, R.color.colorText);
                holder1.binding.tagName.setTextColor(color);
            }

            holder1.itemView.setClickable(false);
            // Writes tag.name straight into the view, replacing whatever the binding put in
            // tagName.
            holder1.binding.tagName.setText(tag.name);
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (int) view.getTag();
                    IndusturyTag clickedTag = mData.get(position);
                    // For example, with [A selected, B]: tapping B clears A and selects B, and
                    // tapping B again clears everything and reports false for B.
                    boolean isSelected = clickedTag.isSelected;
                    if (isSelected) {
                        // Clearing comes before the flag is set, because unselectall resets every
                        // tag, the clicked one included.
                        unselectall();
                        clickedTag.isSelected = false;
                        notifyItemChanged(position);
                        if (onDataChangeListener != null) {
                            ((FragmentStores) onDataChangeListener).OnClickListener(clickedTag, clickedTag.isSelected);
                        }
                    } else {
                        unselectall();
                        clickedTag.isSelected = true;
                        notifyItemChanged(position);
                        if (onDataChangeListener != null) {
                            ((FragmentStores) onDataChangeListener).OnClickListener(clickedTag, clickedTag.isSelected);
                        }
                    }
                }
            });
            holder1.itemView.setTag(position);
        }
    }

    /**
     * Resets every tag's flag and redraws the whole list. It does nothing when the list is null or
     * empty.
     */
    public void unselectall() {
        if (mData != null && (mData.size() > 0)) {
            for (int i = 0; i < mData.size(); i++) {
                mData.get(i).isSelected = false;
            }
            notifyDataSetChanged();
        }

    }

    public final class ViewHolder extends RecyclerView.ViewHolder {

        public final IndusturyTagItemBinding binding;

        public ViewHolder(IndusturyTagItemBinding listViewBinding) {
            super(listViewBinding.getRoot());
            this.binding = listViewBinding;

        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // Requires mData to be set first. See notifyDataSetChanged(list).
        return mData.size();
    }

}
