/*
 * Starts the store screen's two requests, loading categories and marking a store favourite or not.
 * Each is queued asynchronously with headers from FrontEngine and answered by its own callback
 * class. Those callbacks read storeView, gson and context back from this presenter.
 */
package com.app.zapp.ui.storeVP;

import android.content.Context;

import com.app.zapp.NetWork.APIService;
import com.app.zapp.NetWork.RetrofitClient;
import com.app.zapp.utils.FrontEngine;
import com.google.gson.Gson;
import com.app.zapp.models.CompanyModel;
import com.google.gson.GsonBuilder;

import java.util.HashMap;

public final class StorePresenterImpl {
    public final StoreView storeView;
    /**
     * Pretty printing only affects the intermediate text that the callbacks parse again; it does
     * not change what they parse.
     */
    public final Gson gson;

    public final Context context;

    public final APIService apiService;

    public StorePresenterImpl(StoreView storeView, Context context) {
        this.storeView = storeView;
        this.context = context;

        final GsonBuilder builder = new GsonBuilder();
        builder.setPrettyPrinting();
        gson = builder.create();
        apiService = RetrofitClient.getAPIService(FrontEngine.ApiUrl);
    }

    /**
     * Loads the store's categories; CategoriesCallback reports them to the view.
     */
    public final void fetchCategories(String queryId, Context context) {
        HashMap<String, String> headers = FrontEngine.ourInstance.getHeaders(context, true);
        // enqueue returns at once. The method's context argument, not the field, goes to the
        // callback for its dialogs.
        apiService.fetchcategories(headers, queryId).enqueue(new CategoriesCallback(this, context));
    }

    /**
     * Marks or unmarks the store as favourite; type is "mark_favorite" or "unmark_favorite".
     */
    public final void setfavourite(CompanyModel companyModel, Context context, String type) {
        HashMap<String, String> headers = FrontEngine.ourInstance.getHeaders(context, true);
        // The store is identified by companyModel.queryId, and type is passed through unchanged.
        apiService.setfavourite(headers, companyModel.queryId, type).enqueue(new FavouriteCallback(this, companyModel, type, context));
    }
}
