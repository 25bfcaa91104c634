/*
 * Sends one review request for an invoice, with separate text and rating for the merchant and for
 * the rider. The constructor fixes the view, context, Gson and API service. postReview builds the
 * JSON body, takes headers from the stored context, and gives the response to a PostReviewCallback
 * holding this presenter.
 */
package com.app.zapp.ui.reviewVP;

import android.content.Context;

import com.app.zapp.NetWork.APIService;
import com.app.zapp.NetWork.RetrofitClient;
import com.app.zapp.models.Invoice;
import com.app.zapp.utils.FrontEngine;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.util.HashMap;

public final class ReviewPresenterImpl {

    public final ReviewsView reviewsView;
    public final Context context;
    public final APIService apiService;
    public final Gson gson;

    public ReviewPresenterImpl(ReviewsView reviewsView, Context context) {
        this.reviewsView = reviewsView;
        this.context = context;
        this.gson = (new GsonBuilder()).setPrettyPrinting().create();
        this.apiService = RetrofitClient.getAPIService(FrontEngine.ApiUrl);
    }

    /**
     * Posts the order's reviews: text and whole stars for the merchant and for the rider.
     */
    public final void postReview(String merchantReview, String riderReview, int riderRating, int merchantRating, Invoice invoice) {
        // The parameters list riderRating before merchantRating, the reverse of the review texts.
        // For example, postReview("good", "fast", 5, 3, inv) sends merchant_rating 3 and
        // rider_rating 5.
        JsonObject jsonObject = new JsonObject();
        // The invoice must be non-null; only its queryId is sent.
        jsonObject.addProperty("invoice_query_id", invoice.queryId);
        jsonObject.addProperty("merchant_review", merchantReview);
        jsonObject.addProperty("merchant_rating", merchantRating);
        jsonObject.addProperty("rider_review", riderReview);
        jsonObject.addProperty("rider_rating", riderRating);
        HashMap<String, String> headers = FrontEngine.ourInstance.getHeaders(context, true);
        apiService.postReview(headers, jsonObject).enqueue(new PostReviewCallback(this));
    }
}
