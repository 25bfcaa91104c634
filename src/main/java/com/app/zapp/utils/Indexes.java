package com.app.zapp.utils;

import com.app.zapp.models.Category;

import java.util.ArrayList;

/**
 * Where each category starts in the merchant home's product list, which has one row per
 * sub-category. For example, categories with 2, 0 and 3 sub-categories start at 0, 2 and 2.
 */
public final class Indexes {

    private Indexes() {
    }

    /**
     * Returns one offset per category, in the same order. A null sub-category list counts as zero
     * rows.
     */
    public static ArrayList<Integer> getCategoryIndexOffsets(ArrayList<Category> categories) {
        ArrayList<Integer> offsets = new ArrayList<>();
        int offset = 0;
        for (Category category : categories) {
            // The offset is added before this category's rows are counted, so it marks where the
            // category starts.
            offsets.add(offset);
            if (category.subCategories != null) {
                offset += category.subCategories.size();
            }
        }
        return offsets;
    }
}
