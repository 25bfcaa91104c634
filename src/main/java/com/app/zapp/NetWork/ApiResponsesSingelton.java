/*
 * Process-wide cache of API results that screens share through one static instance: stores,
 * categories, product maps, order groups and promotions. Fields are public and start null.
 * getFavoriteStores, getNewStores and the add methods create an empty LinkedHashMap or ArrayList
 * on first use, so their callers need no null check. The plain getters return null until a setter
 * or direct assignment has filled the field.
 */
package com.app.zapp.NetWork;

import android.util.Log;

import com.app.zapp.models.BannerPromotion;
import com.app.zapp.models.Category;
import com.app.zapp.models.CompaniesModel;
import com.app.zapp.models.CompanyModel;
import com.app.zapp.models.InvoiceModels;
import com.app.zapp.models.Item;
import com.app.zapp.models.SubCategoryWithProducts;
import com.app.zapp.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ApiResponsesSingelton {

    /**
     * Singleton instance
     */
    public static ApiResponsesSingelton ourInstance = new ApiResponsesSingelton();


    public CompaniesModel companiesModel = null;
    public int totalRecords = 0;
    public ArrayList<Category> categories = null;
    /**
     * Keyed by the category id string passed to addProductsMap; being a LinkedHashMap, it keeps
     * the order in which categories were first added.
     */
    public LinkedHashMap<String, List<SubCategoryWithProducts>> subCategoryWithProductsMap = null;
    public InvoiceModels activeOrders = null;
    public InvoiceModels pastOrders = null;
    public InvoiceModels cancelledOrders = null;
    public Map<String, Item> products = null;
    public ArrayList subCategoryWithProductsList = null;

    /**
     * Store Maps
     */
    public HashMap<String, CompanyModel> favoriteStores = null;
    /**
     * Declared as HashMap, but getNewStores fills it with a LinkedHashMap, so iteration follows
     * insertion order.
     */
    public HashMap<String, CompanyModel> newStores = null;
    public HashMap<String, CompanyModel> zappWholeSale = null;
    public HashMap<String, CompanyModel> fashion = null;

    /**
     * Promotions list
     */
    public ArrayList<BannerPromotion> bannerPromotions = null;
    public ArrayList<BannerPromotion> fullScreenPromotions = null;
    public ArrayList<BannerPromotion> fullScreenImagePromotions = null;


    /**
     * Static getter of instance
     *
     * @return instance of class
     */
    public static ApiResponsesSingelton getInstance() {
        if (ourInstance == null) {
            ourInstance = new ApiResponsesSingelton();
        }
        // Logs on every call, not just when the instance is created.
        Log.i("ApiResponsesSingelton", "Instance" + ourInstance);
        return ourInstance;
    }

    /**
     * Keyed by queryId; adding a store whose queryId is already present replaces the value but
     * keeps its original position in the LinkedHashMap.
     */
    public void addFavoriteStore(CompanyModel val) {
        if (this.favoriteStores == null) {
            this.favoriteStores = new LinkedHashMap<>();
        }
        this.favoriteStores.put(val.queryId, val);
    }

    /**
     * Removing a store that is not in the map changes nothing; the empty map is still created.
     */
    public void removeFavoriteStore(CompanyModel val) {
        if (this.favoriteStores == null) {
            this.favoriteStores = new LinkedHashMap<>();
        }

        if (this.favoriteStores.containsKey(val.queryId)) {
            this.favoriteStores.remove(val.queryId);
        }
    }

    public HashMap<String, CompanyModel> getFavoriteStores() {
        if (this.favoriteStores == null) {
            this.favoriteStores = new LinkedHashMap<>();
        }
        return this.favoriteStores;
    }

    public CompaniesModel getCompaniesModel() {
        return this.companiesModel;
    }

    public ArrayList<Category> getCategories() {
        return this.categories;
    }

    public void setCategories(ArrayList<Category> categories) {
        this.categories = categories;
    }

    public InvoiceModels getPastOrders() {
        return this.pastOrders;
    }

    public void setPastOrders(InvoiceModels pastOrders) {
        this.pastOrders = pastOrders;
    }

    public void setBannerPromotions(ArrayList<BannerPromotion> bannerPromotions) {
        this.bannerPromotions = bannerPromotions;
    }

    public void setFullScreenPromotions(ArrayList<BannerPromotion> fullScreenPromotions) {
        this.fullScreenPromotions = fullScreenPromotions;
    }

    public HashMap<String, CompanyModel> getNewStores() {
        if (this.newStores == null) {
            this.newStores = new LinkedHashMap<>();
        }
        return this.newStores;
    }

    /**
     * A subcategory is appended only when Utils.checkSubCategory returns false for its categoryId
     * string and the current list; a null categoryId throws on toString.
     */
    public void addSubCategoriesWithProducts(SubCategoryWithProducts mSubCategory) {
        if (this.subCategoryWithProductsList == null) {
            this.subCategoryWithProductsList = new ArrayList();
        }

        if (!Utils.checkSubCategory(mSubCategory.categoryId.toString(), this.subCategoryWithProductsList)) {
            this.subCategoryWithProductsList.add(mSubCategory);
        }
    }

    /**
     * Creates the map on first call, then branches on containsValue; when that returns false, the
     * products list is stored under cat_id, replacing any earlier list for that key.
     */
    public void addProductsMap(String cat_id, ArrayList products) {

        if (this.subCategoryWithProductsMap == null) {
            this.subCategoryWithProductsMap = new LinkedHashMap<>();
        }

        if (this.subCategoryWithProductsMap.containsValue(cat_id)) {
            this.subCategoryWithProductsMap.remove(cat_id);
        } else {
            this.subCategoryWithProductsMap.put(cat_id, products);
        }
    }
}
