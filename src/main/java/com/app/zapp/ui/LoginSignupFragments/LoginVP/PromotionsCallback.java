/*
 * Last step of a successful login. It gathers banner promotions from three arrays in the
 * promotions reply into one list and stores it in ApiResponsesSingelton. It then tells the view
 * that login succeeded. Every outcome ends with hideProgress and loginSucces: success, error
 * status, parse failure or network failure. As a result, promotions never block the login.
 */
package com.app.zapp.ui.LoginSignupFragments.LoginVP;

import com.app.zapp.NetWork.ApiResponsesSingelton;
import com.app.zapp.models.BannerPromotion;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class PromotionsCallback implements Callback<Object> {
    private final LoginPresenterImpl loginPresenterImpl;

    PromotionsCallback(LoginPresenterImpl loginPresenterImpl) {
        this.loginPresenterImpl = loginPresenterImpl;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        // Starts empty, so an error status or a null body skips to the end without storing
        // anything.
        ArrayList<BannerPromotion> bannerPromotions = new ArrayList<>();
        if (response.isSuccessful()) {
            Object object = response.body();
            if (object != null) {
                String json = loginPresenterImpl.gson.toJson(object);
                JSONObject obj = null;
                try {
                    obj = new JSONObject(json);
                    String message = "";
                    if (obj.has("message")) {
                        message = obj.getString("message");
                    }
                    // The arrays are appended in a fixed order: 2 plain, 1 image and 3 video
                    // entries give a list of 6 in that order.
                    if (obj.has("banner_promotions")) {
                        JSONArray jsonArray = obj.getJSONArray("banner_promotions");
                        if (jsonArray.length() > 0) {
                            bannerPromotions = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                BannerPromotion bannerPromotion = new BannerPromotion(jsonObject);
                                bannerPromotions.add(bannerPromotion);
                            }
                        }
                    }

                    if (obj.has("banner_image_promotions")) {
                        JSONArray jsonArray = obj.getJSONArray("banner_image_promotions");
                        if (jsonArray.length() > 0) {

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                BannerPromotion bannerPromotion = new BannerPromotion(jsonObject);
                                bannerPromotions.add(bannerPromotion);
                            }
                        }
                    }

                    if (obj.has("banner_video_promotions")) {
                        JSONArray jsonArray = obj.getJSONArray("banner_video_promotions");
                        if (jsonArray.length() > 0) {

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                BannerPromotion bannerPromotion = new BannerPromotion(jsonObject);
                                bannerPromotions.add(bannerPromotion);
                            }
                        }
                    }

                    // Only a non-empty list replaces the stored promotions; a reply with none
                    // keeps whatever was stored before.
                    if (bannerPromotions.size() > 0) {
                        ApiResponsesSingelton.getInstance().setBannerPromotions(bannerPromotions);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Runs after the whole branch above, so the view finishes login no matter what the reply
        // held.
        loginPresenterImpl.loginView.hideProgress();
        loginPresenterImpl.loginView.loginSucces();

    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // A failed request still completes the login, and the stored promotions stay as they were.
        loginPresenterImpl.loginView.hideProgress();

        loginPresenterImpl.loginView.loginSucces();

    }
}
