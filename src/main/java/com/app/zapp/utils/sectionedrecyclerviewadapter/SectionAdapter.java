package com.app.zapp.utils.sectionedrecyclerviewadapter;

/**
 * Ties a Section to the SectionedRecyclerViewAdapter that shows it, so callers can find where the
 * section's rows start and notify that adapter of changes.
 */
public final class SectionAdapter {
    /**
     * The adapter that showed the section when this was made.
     */
    public final SectionedRecyclerViewAdapter sectionedAdapter;
    public final Section section;

    public SectionAdapter(SectionedRecyclerViewAdapter sectionedAdapter, Section section) {
        this.sectionedAdapter = sectionedAdapter;
        this.section = section;
    }

    /** Adapter position of the section's first row (its header when it has one). */
    public int getSectionPosition() {
        // Gives -1 once the section is no longer in the adapter, for example after
        // removeAllSections.
        return sectionedAdapter.getSectionPosition(section);
    }
}
