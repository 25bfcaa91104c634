package com.app.zapp.utils.sectionedrecyclerviewadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One block of rows in a SectionedRecyclerViewAdapter: an optional header row followed by
 * getContentItemsTotal() item rows, each inflated from the layouts in its SectionParameters.
 */
public abstract class Section {
    public final int itemResourceId;
    public final int headerResourceId;
    /**
     * Changing this after the section is added changes row counts, positions and view types, so
     * the adapter must be notified.
     */
    public boolean hasHeader;

    public Section(SectionParameters sectionParameters) {
        this.itemResourceId = sectionParameters.itemResourceId;
        this.headerResourceId = sectionParameters.headerResourceId;
        // A header layout id of 0 means the section has no header row.
        this.hasHeader = sectionParameters.headerResourceId != 0;
    }

    public abstract int getContentItemsTotal();

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    /**
     * position counts item rows only, from 0, with the header excluded.
     */
    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * A section with a header must override this. The default throws when the adapter creates the
     * header row.
     */
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        throw new UnsupportedOperationException("Section has a header layout but no header view holder");
    }

    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    }

    /** Rows this section takes in the list: the header, if any, plus the items. */
    public final int getSectionItemsTotal() {
        return (hasHeader ? 1 : 0) + getContentItemsTotal();
    }
}
