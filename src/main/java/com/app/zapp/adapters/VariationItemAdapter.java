/*
 * Shows the options of one VariationItems model as selectable chips and keeps their isselected
 * flags consistent with the selection mode the model asks for. The adapter works on the model's
 * own variantOptions list, so flipping isselected here changes the model the caller holds.
 * onBindViewHolder styles each chip from its flag and attaches a click handler. That handler
 * applies the single-select or multi-select rules, refreshes the affected rows and reports each
 * change through OnDataChangeListener. In multi-select mode, optionCount caps how many options may
 * be on at once.
 */
package com.app.zapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.zapp.R;
import com.app.zapp.models.VariationItems;
import com.app.zapp.models.VariationOptions;

import java.util.ArrayList;

public final class VariationItemAdapter extends RecyclerView.Adapter<VariationItemAdapter.ViewHolder> {

    public final ArrayList<VariationOptions> mData;
    public final VariationItemAdapter.OnDataChangeListener onDataChangeListener;
    public final Context context;
    public final VariationItems mModel;

    public VariationItemAdapter(Context ctx, VariationItemAdapter.OnDataChangeListener onDataChangeListener, VariationItems model) {
        this.context = ctx;
        mModel = model;
        this.onDataChangeListener = onDataChangeListener;
        // Not copied: mData is the model's list itself.
        mData = model.variantOptions;
        LayoutInflater.from(ctx);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull ViewHolder holder, final int position) {

        if (holder instanceof VariationItemAdapter.ViewHolder) {
            VariationOptions item = mData.get(position);
            holder.variationValue.setText(item.name);
            // Selected chips get the filled primary-dark background with white text; all others
            // get the outlined background with primary-dark text.
            if (item.isselected) {
                holder.variationValue.setBackgroundResource(R.drawable.corners_gradient_primary_dark_padding);
                holder.variationValue.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
            } else {
                holder.variationValue.setBackgroundResource(R.drawable.rectangle_primary_dark_padding);
                holder.variationValue.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            }
            holder.variationValue.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    // The position comes from the tag set at the end of this method, so it matches
                    // the item last bound to this chip.
                    int pos = (int) view.getTag();
                    VariationOptions clickedItem = mData.get(pos);

                    if (clickedItem.isselected) {
                        if (mData != null && mData.get(position).isselected) {
                        }
                        // In single-select mode every flag is cleared and all rows are redrawn; in
                        // multi-select mode only the clicked option is turned off below. In both
                        // modes the listener then receives false.
                        if (!mModel.isMultiSelect) {
                            for (int idx = 0; idx < mData.size(); idx++) {
                                mData.get(idx).isselected = false;
                            }
                            notifyDataSetChanged();
                        }
                        clickedItem.isselected = false;

                        notifyItemChanged(pos);
                        if (onDataChangeListener != null) {
                            onDataChangeListener.OnClickListener(clickedItem, false);
                        }
                    } else {
                        if (mData != null && mData.get(position).isselected) {

                        }
                        // Multi-select adds the option only while fewer than optionCount are on.
                        // For example, with optionCount 2 and two options already selected, a
                        // third tap changes nothing and the listener is not called.
                        if (mModel.isMultiSelect) {
                            int selCount = 0;
                            for (int idx = 0; idx < mData.size(); idx++) {
                                if (mData.get(idx).isselected) {
                                    selCount++;
                                }
                            }
                            if (mModel.optionCount > selCount) {
                                clickedItem.isselected = true;
                                notifyItemChanged(pos);
                                if (onDataChangeListener != null) {
                                    onDataChangeListener.OnClickListener(clickedItem, true);
                                }
                            }
                        } else {
                            // Clears every flag and then marks the clicked option, so exactly one
                            // stays selected and the listener receives true.
                            for (int idx = 0; idx < mData.size(); idx++) {
                                mData.get(idx).isselected = false;
                            }
                            notifyDataSetChanged();
                            clickedItem.isselected = true;
                            notifyItemChanged(pos);
                            if (onDataChangeListener != null) {
                                onDataChangeListener.OnClickListener(clickedItem, true);
                            }
                        }
                    }
                }
            });
            // Both the row and the chip carry the position; the click handler reads it from the
            // chip.
            holder.itemView.setTag(position);
            holder.variationValue.setTag(position);
        }

    }

    @androidx.annotation.NonNull
    @Override
    public ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.variations_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Receives each selection change: the option tapped and whether it is now selected. A
     * multi-select tap refused by the cap produces no call.
     */
    public interface OnDataChangeListener {
        public void OnClickListener(VariationOptions clickedItem, boolean isSelected);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.variation_title)
        TextView variationValue;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife fills variationValue from the item view by its id.
            ButterKnife.bind(this, itemView);
        }
    }

}
