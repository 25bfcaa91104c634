/*
 * Handles the reply to the brand-list request made by
 * ProductsPresenterImpl.fetchBrandsFromCategory, reading and writing the presenter's public
 * fields. A successful reply with a body is parsed again as JSON. Its "brands" array becomes Brand
 * objects, which are stored on the FragmentProducts view and shown through brandDialog. Every
 * failure path shows a CustomDialog alert and, except for HTTP 419, calls onErrorResponseBrands on
 * the view. A 419 instead shows the server message and logs the user out once OK is tapped. The
 * view is always cast to FragmentProducts, so the presenter must be built with that fragment.
 */
package com.app.zapp.ui.productsVP;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.R;
import com.app.zapp.models.Brand;
import com.app.zapp.ui.fragments.FragmentProducts;
import com.app.zapp.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BrandsResponseCallback implements Callback<Object> {
    /**
     * Held so the callback can update the presenter's totalrecords and reach its view, context and
     * gson.
     */
    private final ProductsPresenterImpl presenter;

    public BrandsResponseCallback(ProductsPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        if (response.isSuccessful() && (response.body() != null)) {
            Headers headers = response.raw().headers();
            if (headers.names().contains("X-Total")) {
                // When X-Total is sent, it replaces the presenter's record count: a header of "42"
                // sets totalrecords to 42.
                presenter.totalrecords = Integer.parseInt(headers.get("X-Total"));
            }
            // The body arrives as a generic Object, so gson turns it back into JSON text and
            // org.json parses it again; a missing "brands" key throws JSONException and goes to
            // the catch branch.
            String responseStr = presenter.gson.toJson(response.body());
            try {
                JSONObject responseJSON = new JSONObject(responseStr);
                JSONArray jsonArray = responseJSON.getJSONArray("brands");

                // An empty array still opens the brand dialog, with an empty list, so the user
                // sees the dialog in both cases.
                if (jsonArray.length() > 0) {
                    ArrayList<Brand> brands = new ArrayList<>();

                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject r1 = jsonArray.getJSONObject(j);
                        brands.add(new Brand(r1));

                    }
                    FragmentProducts fragmentProducts = ((FragmentProducts) presenter.productsView);
                    fragmentProducts.brands = brands;
                    // brands is assigned first, because brandDialog receives only the activity
                    // held by weakReference and not the list.
                    fragmentProducts.brandDialog(fragmentProducts.weakReference.get());
                } else {
                    FragmentProducts fragmentProducts = ((FragmentProducts) presenter.productsView);
                    fragmentProducts.brands = new ArrayList<>();
                    fragmentProducts.brandDialog(fragmentProducts.weakReference.get());
                }

            } catch (JSONException e) {
                e.printStackTrace();
                String message = presenter.context.getResources().getString(R.string.alert_network_error);
                new CustomDialog(presenter.context, 0, presenter.context.getString(R.string.ok), "", presenter.context.getString(R.string.alert), message).show();
                ((FragmentProducts) presenter.productsView).onErrorResponseBrands();
            }
        } else if (response.isSuccessful()) {
            // A 2xx reply with no body is handled the same way as a network error.
            String message = presenter.context.getResources().getString(R.string.alert_network_error);
            new CustomDialog(presenter.context, 0, presenter.context.getString(R.string.ok), "", presenter.context.getString(R.string.alert), message).show();
            ((FragmentProducts) presenter.productsView).onErrorResponseBrands();
        } else {

            // For non-2xx replies without an error body, the generic network alert is shown and
            // nothing else is read.
            ResponseBody errorBody = response.errorBody();
            if (errorBody == null) {
                ((FragmentProducts) presenter.productsView).onErrorResponseBrands();
                new CustomDialog(presenter.context, 0, presenter.context.getString(R.string.ok), "", presenter.context.getString(R.string.alert), presenter.context.getString(R.string.alert_network_error)).show();
                return;
            }

            try {

                String errorResponse = errorBody.string();
                String message;
                // The message comes from error.message when error is an object, else from error as
                // a string, else from a top-level message, else it is empty; for
                // {"error":"Denied"} the inner getJSONObject fails and message becomes "Denied".
                JSONObject responseJSON = new JSONObject(errorResponse);

                if (responseJSON.has("error")) {
                    try {
                        message = responseJSON.getJSONObject("error").getString("message");
                    } catch (JSONException e) {
                        message = responseJSON.getString("error");
                        e.printStackTrace();

                    }

                } else if (responseJSON.has("message")) {
                    message = responseJSON.getString("message");
                } else {
                    message = "";
                }


                // HTTP 419 skips onErrorResponseBrands; the dialog shows the server message, and
                // its OK listener dismisses it and logs the user out.
                if (response.raw().code() == 419) {

                    CustomDialog customDialog = new CustomDialog(presenter.context, 0, presenter.context.getString(R.string.ok), "", presenter.context.getString(R.string.alert), message);

                    customDialog.mConfirmClickListener = new CustomDialog.OnCustomClickListener() {

                        @Override
                        public void onClick(CustomDialog customDialog) {

                            customDialog.dismiss();

                            // Logout User
                            Utils.logoutUser(presenter.context);
                        }
                    };

                    customDialog.show();

                } else {
                    ((FragmentProducts) presenter.productsView).onErrorResponseBrands();
                    new CustomDialog(presenter.context, 0, presenter.context.getString(R.string.ok), "", presenter.context.getString(R.string.alert), message).show();
                }

            } catch (JSONException e) {
                // Error bodies that are not valid JSON and failures while reading the body both
                // notify the view and then fall back to the generic network alert.
                e.printStackTrace();
                ((FragmentProducts) presenter.productsView).onErrorResponseBrands();
                new CustomDialog(presenter.context, 0, presenter.context.getString(R.string.ok), "", presenter.context.getString(R.string.alert), presenter.context.getString(R.string.alert_network_error)).show();

            } catch (IOException e) {
                e.printStackTrace();
                ((FragmentProducts) presenter.productsView).onErrorResponseBrands();
                new CustomDialog(presenter.context, 0, presenter.context.getString(R.string.ok), "", presenter.context.getString(R.string.alert), presenter.context.getString(R.string.alert_network_error)).show();

            }
        }
    }

    /**
     * Transport failures notify the view and show a generic network error alert.
     */
    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        t.printStackTrace();
        ((FragmentProducts) presenter.productsView).onErrorResponseBrands();
        new CustomDialog(presenter.context, 0, presenter.context.getString(R.string.ok), "", presenter.context.getString(R.string.alert), presenter.context.getString(R.string.alert_network_error)).show();
    }
}
