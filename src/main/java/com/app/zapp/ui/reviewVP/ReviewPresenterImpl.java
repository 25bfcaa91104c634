package com.app.zapp.ui.reviewVP;

import android.content.Context;

import com.app.zapp.NetWork.APIService;
import com.app.zapp.NetWork.RetrofitClient;
import com.app.zapp.utils.FrontEngine;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Presenter for the review screen. Its callback casts the view to ReviewActivity and reads strings
 * from context.
 */
public final class ReviewPresenterImpl {

    public final ReviewsView reviewsView;
    public final Context context;
    public final APIService apiService;
    public final Gson gson;

    public ReviewPresenterImpl(ReviewsView reviewsView, Context context) {
        this.reviewsView = reviewsView;
        this.context = context;
        // The callback uses this Gson to turn the response body back into JSON text.
        this.gson = (new GsonBuilder()).setPrettyPrinting().create();
        this.apiService = RetrofitClient.getAPIService(FrontEngine.ApiUrl);
    }
}
