/*
 * Callbacks the search-store presenter calls: a pair of progress toggles, one success method for
 * each kind of request, and two error channels, onResponseError for the fetch calls and
 * onFailedResponse for search.
 */
package com.app.zapp.ui.searchStoreVP;

import com.app.zapp.models.Category;
import com.app.zapp.models.CompanyModel;
import com.app.zapp.models.Item;
import com.app.zapp.models.SearchModel;
import com.app.zapp.models.SearchModels;

import java.util.ArrayList;

public interface SearchStoreView {

    void showProgress();
    void hideProgress();
    void onResponseError(String message);
    void onSuccessMerchant(CompanyModel companyModel);
    void onSuccessProduct(Item item);
    void onSuccessCategory(Category model, int sub_categoryID, int brandID, String queryID);
    void onSuccessAutoComplete(ArrayList<SearchModel> storesList);
    void onSuccessSearch(SearchModels searchList);
    void onFailedResponse(String message);
}
