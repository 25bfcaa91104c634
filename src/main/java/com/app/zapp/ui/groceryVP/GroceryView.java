/*
 * Declares the callbacks a grocery screen implements to receive results and states: progress
 * changes, merchant pages, category lists for a company, favourites, favourite toggles, banner
 * promotions, a single merchant, and several error callbacks.
 */
package com.app.zapp.ui.groceryVP;

import com.app.zapp.models.BannerPromotion;
import com.app.zapp.models.Category;
import com.app.zapp.models.CompaniesModel;
import com.app.zapp.models.CompanyModel;
import com.app.zapp.utils.Constants;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public interface GroceryView {

    void showProgress();
    void hideProgress();
    void showFailure(String msg);

    void onSuccessResponse(CompaniesModel merchantsModel, int clearData);

    void OnFetchingCategoriesSuccessResponse(ArrayList<Category> categories, CompanyModel companyModel);

    void onResponseError(String msg);

    /**
     * The favourites map is a raw LinkedHashMap, so this signature fixes no key or value types;
     * iteration follows insertion order.
     */
    void onSuccessFavourites(LinkedHashMap compActiveMap);

    void onErrorFavouritesResponse();

    void markFavouriteUnFavouriteSuccess(CompanyModel merchantsModel, String favouriteUnFavouriteKey);

    void markFavouriteUnFavouriteError();

    void onFavouriteResponseError();
    void onErrorResponse(Constants.ErrorTypes errorTypes, String errorMsg);

    void onBannerPromoResponseError();
    void onSuccessPromoResponse(ArrayList<BannerPromotion> listLatest);

    void onSuccessMerchant(CompanyModel viewModel);
}
