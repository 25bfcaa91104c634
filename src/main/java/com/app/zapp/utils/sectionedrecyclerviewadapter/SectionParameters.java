package com.app.zapp.utils.sectionedrecyclerviewadapter;

/**
 * The layouts of a Section: one for its items and, when set, one for its header. A resource id of
 * 0 means none.
 */
public final class SectionParameters {
    public final int itemResourceId;
    public final int headerResourceId;

    public SectionParameters(Builder builder) {
        this.itemResourceId = builder.itemResourceId;
        this.headerResourceId = builder.headerResourceId;
    }

    /**
     * Fields left at 0 mean no layout. Leaving headerResourceId at 0 gives a section without a
     * header.
     */
    public static final class Builder {
        public int itemResourceId;
        public int headerResourceId;

        public Builder() {
        }
    }
}
