/*
 * Holds one sub-category with its products keyed by string, plus mutable paging and scroll state
 * that starts at page 1, position 0, zero total products and not loading.
 */
package com.app.zapp.models;

import java.util.Map;

public final class SubCategoryWithProducts {
    public final String name;
    public final String image;
    public final Integer subCategoryId;
    public final Integer categoryId;
    public final String subCategoryQueryId;
    public final Category category;
    public final Map<String, Item> products;
    public final Boolean error;
    public int page = 1;
    public int scrollPositon = 0;
    public Integer totalProducts = 0;
    public boolean isLoadingStore = false;

    /**
     * The parameters come in a different order from the fields: categoryId precedes subCategoryId,
     * and both are Integer, so swapping them still compiles. The products map is stored as passed,
     * so later changes the caller makes to it show here.
     */
    public SubCategoryWithProducts(String name, String image, Map<String, Item> products,
                                   Integer categoryId, Integer subCategoryId, Category category,
                                   String subCategoryQueryId, Boolean error) {
        this.name = name;
        this.image = image;
        this.products = products;
        this.subCategoryId = subCategoryId;
        this.subCategoryQueryId = subCategoryQueryId;
        this.categoryId = categoryId;
        this.category = category;
        this.error = error;
    }
}
