package com.app.zapp.ui.promotionsVP;

import com.app.zapp.NetWork.APIService;
import com.app.zapp.NetWork.RetrofitClient;
import com.app.zapp.utils.FrontEngine;
import com.google.gson.GsonBuilder;

/**
 * Presenter for the promotions screen; holds the view and an API client built for
 * FrontEngine.ApiUrl.
 */
public final class PromotionPresenterImpl {

    public final PromotionsView promotionsView;
    public final APIService apiService;

    public PromotionPresenterImpl(PromotionsView carousalView){
        this.promotionsView = carousalView;
        new GsonBuilder().setPrettyPrinting().create();
        this.apiService = RetrofitClient.getAPIService(FrontEngine.ApiUrl);
    }
}
