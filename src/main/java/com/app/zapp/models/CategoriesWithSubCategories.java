/*
 * Wraps a category list and finds a category or sub-category by id using linear scans. The two
 * constructors that take id lists store only those lists and leave categories null. Both lookups
 * iterate categories, so they throw a NullPointerException on such an instance.
 */
package com.app.zapp.models;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds categories with their sub-categories and lets them be looked up by id.
 * */
public final class CategoriesWithSubCategories {
    public List<Integer> subCategoryId;
    public List<Integer> categoriesIdsWithSubCategoriesId;
    public ArrayList<Category> categories = null;

    /**
     * The int parameters here and in the next constructor are unused. They only give each overload
     * a distinct signature, because all three constructors take an ArrayList, and generic types
     * are erased.
     */
    public CategoriesWithSubCategories(ArrayList<Integer> subCategoryId, int i) {
        this.subCategoryId = subCategoryId;
    }

    public CategoriesWithSubCategories(ArrayList<Integer> categoriesIdsWithSubCategoriesId, int i, int j) {
        this.categoriesIdsWithSubCategoriesId = categoriesIdsWithSubCategoriesId;
    }

    public CategoriesWithSubCategories(ArrayList<Category> categories) {
        this.categories = categories;
    }

    /**
     * Returns the first category whose id matches, or null when none does.
     */
    public Category withCategoryId(int categoryId){
        Category category = null;
        for (int i = 0; i < categories.size(); i++)
            if (categories.get(i).id == categoryId) {
                category = categories.get(i);
                break;
            }
        return category;
    }

    /**
     * break leaves only the inner loop, so the scan goes on through later categories and, with
     * duplicate ids, the last match wins. Each category's subCategories list must be non-null.
     */
    public SubCategory withSubCategoryId(int subCategoryId){
        SubCategory subCategory = null;
        for (int i = 0; i < categories.size(); i++){
            for (int j = 0; j < categories.get(i).subCategories.size(); j++)
                if (categories.get(i).subCategories.get(j).Id == subCategoryId) {
                    subCategory = categories.get(i).subCategories.get(j);
                    break;
                }
        }
        return subCategory;
    }
}
