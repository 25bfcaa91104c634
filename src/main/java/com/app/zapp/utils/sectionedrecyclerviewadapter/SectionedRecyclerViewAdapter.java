/*
 * Lays sections end to end in insertion order, so every lookup walks the sections and subtracts
 * each one's row total until the position falls inside one. getItemViewType encodes the section
 * index and whether a row is a header. onCreateViewHolder decodes that number back to a section
 * and layout. onBindViewHolder repeats the walk to hand the section a position relative to its own
 * items.
 */
package com.app.zapp.utils.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A RecyclerView adapter made of Sections laid one after another in the order they were added.
 * The view type of a row is its section's index times two, plus one for item rows, so each
 * section inflates its own header and item layouts.
 */
public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Insertion order is row order; adding a section that is already present replaces its
     * SectionAdapter but keeps its place.
     */
    public final Map<Section, SectionAdapter> sectionAdapters = new LinkedHashMap<>();

    public void addSection(Section section) {
        sectionAdapters.put(section, new SectionAdapter(this, section));
    }

    public void removeAllSections() {
        sectionAdapters.clear();
    }

    public int getSectionCount() {
        return sectionAdapters.size();
    }

    /** Adapter position of the section's first row, or -1 when the section was not added. */
    public int getSectionPosition(Section section) {
        // Sections are matched by identity. Example: A with a header and 3 items (4 rows), then B:
        // B starts at 4.
        int position = 0;
        for (Section s : sectionAdapters.keySet()) {
            if (s == section) {
                return position;
            }
            position += s.getSectionItemsTotal();
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section s : sectionAdapters.keySet()) {
            count += s.getSectionItemsTotal();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int index = 0;
        for (Section s : sectionAdapters.keySet()) {
            int rows = s.getSectionItemsTotal();
            if (position < rows) {
                // With A above (4 rows), position 5 lands in B at 1; B, index 1, without a header
                // gives type 3.
                return index * 2 + (s.hasHeader && position == 0 ? 0 : 1);
            }
            position -= rows;
            index++;
        }
        // Reached only when the position is at or past the total row count.
        throw new IndexOutOfBoundsException("Invalid position");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Even types are headers and type / 2 is the index into the insertion-ordered copy.
        Section section = sections().get(viewType / 2);
        boolean header = viewType % 2 == 0;
        View view = LayoutInflater.from(parent.getContext())
                .inflate(header ? section.headerResourceId : section.itemResourceId, parent, false);
        // Section's default header holder throws, so a section with a header layout must override
        // it.
        return header ? section.getHeaderViewHolder(view) : section.getItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        for (Section s : sectionAdapters.keySet()) {
            int rows = s.getSectionItemsTotal();
            if (position < rows) {
                if (s.hasHeader) {
                    if (position == 0) {
                        s.onBindHeaderViewHolder(holder);
                        return;
                    }
                    // Item positions handed to the section are zero-based and exclude the header:
                    // row 2 of a headed section binds item 1.
                    position--;
                }
                s.onBindItemViewHolder(holder, position);
                return;
            }
            position -= rows;
        }
    }

    private List<Section> sections() {
        return new ArrayList<>(sectionAdapters.keySet());
    }
}
