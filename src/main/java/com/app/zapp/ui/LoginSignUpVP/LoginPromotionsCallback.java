/*
 * Stores promotion banners fetched after login or signup, then lets the view carry on with login.
 * From a successful body it builds BannerPromotion lists. Entries from banner_promotions, followed
 * by those from banner_image_promotions, go to setBannerPromotions on ApiResponsesSingelton, and
 * fullscreen_promotions go to setFullScreenPromotions. After an HTTP error, a JSON parse error or
 * a failed call, progress is still hidden and loginSucces is still called with isFromSignup and
 * true, so the promotions request does not hold back login.
 */
package com.app.zapp.ui.LoginSignUpVP;

import com.app.zapp.NetWork.ApiResponsesSingelton;
import com.app.zapp.models.BannerPromotion;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LoginPromotionsCallback implements Callback<Object> {
    public final LoginSignUpPresenterImpl presenter;
    /**
     * Passed unchanged to loginSucces from both onResponse and onFailure.
     */
    public final Boolean isFromSignup;

    public LoginPromotionsCallback(LoginSignUpPresenterImpl presenter, Boolean isFromSignup) {
        this.presenter = presenter;
        this.isFromSignup = isFromSignup;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        if (response.isSuccessful()) {
            Object obj = response.body();
            if (obj != null) {
                try {
                    // The body is typed Object, so Gson writes it back to JSON text for org.json
                    // to read.
                    String responseString = presenter.gson.toJson(obj);
                    JSONObject jsonRootObject = new JSONObject(responseString);
                    if (jsonRootObject.has("message")) {
                        String msg = jsonRootObject.getString("message");
                    }
                    // Stays null when neither banner key has entries, and in that case
                    // setBannerPromotions is not called.
                    ArrayList<BannerPromotion> promotionList = null;
                    if (jsonRootObject.has("banner_promotions")) {
                        JSONArray jsonArray = jsonRootObject.getJSONArray("banner_promotions");
                        // An empty array creates no list.
                        if (jsonArray.length() > 0) {
                            promotionList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                BannerPromotion bannerPromotion = new BannerPromotion(jsonObject);
                                promotionList.add(bannerPromotion);
                            }
                        }
                    }

                    // Image banners are appended to the regular banner promotions
                    if (jsonRootObject.has("banner_image_promotions")) {
                        JSONArray jsonArray = jsonRootObject.getJSONArray("banner_image_promotions");
                        if (jsonArray.length() > 0) {
                            // Created here when banner_promotions was missing or empty. For
                            // example, 2 banner entries and 3 image entries give one list of 5,
                            // with the banners first.
                            if (promotionList == null) {
                                promotionList = new ArrayList<>();
                            }
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                BannerPromotion bannerPromotion = new BannerPromotion(jsonObject);
                                promotionList.add(bannerPromotion);
                            }
                        }
                    }
                    // Only a non-empty combined list is handed to setBannerPromotions; a reply
                    // without banners leaves the singleton untouched.
                    if (promotionList != null && promotionList.size() > 0) {
                        ApiResponsesSingelton.getInstance().setBannerPromotions(promotionList);
                    }

                    if (jsonRootObject.has("fullscreen_promotions")) {
                        JSONArray jsonArray = jsonRootObject.getJSONArray("fullscreen_promotions");
                        if (jsonArray.length() > 0) {
                            // Full-screen promotions have their own list and are stored only when
                            // the array has at least one entry.
                            ArrayList<BannerPromotion> promotionArrLST = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                BannerPromotion bannerPromotion = new BannerPromotion(jsonObject);
                                promotionArrLST.add(bannerPromotion);
                            }
                            ApiResponsesSingelton.getInstance().setFullScreenPromotions(promotionArrLST);
                        }
                    }
                } catch (JSONException e) {
                    // A malformed entry stops parsing at that point; setters that have already run
                    // keep their data, and the view calls below still run.
                    e.printStackTrace();
                }
            }
        }
        // Runs after success, after an HTTP error and after an empty body alike, so login always
        // goes on from here.
        presenter.loginSignUpView.hideProgress();
        presenter.loginSignUpView.loginSucces(isFromSignup, true);
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // A failed promotions request is handled like a finished one: progress is hidden and login
        // goes ahead with no stored promotions.
        presenter.loginSignUpView.hideProgress();
        presenter.loginSignUpView.loginSucces(isFromSignup, true);
    }
}
