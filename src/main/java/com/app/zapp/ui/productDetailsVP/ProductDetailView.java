/*
 * Callbacks the presenter and ProductFetchCallback drive: progress toggling, merchant and product
 * success, an error carrying a message, a product failure carrying none, and image display.
 */
package com.app.zapp.ui.productDetailsVP;

import com.app.zapp.models.CompanyModel;
import com.app.zapp.models.Item;
import com.app.zapp.models.ItemImage;

import java.util.ArrayList;

public interface ProductDetailView {
    void showProgress();

    void hideProgress();

    void onResponseError(String message);

    void onSuccessMerchant(CompanyModel companyModel);

    void onSuccessProduct(Item productModel);

    void productFetchFailure();

    void showImageList(ArrayList<ItemImage> itemImageList);
}
