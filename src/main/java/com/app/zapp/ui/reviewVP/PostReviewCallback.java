/*
 * Handles the reply to posting a review, reporting to the review activity held by the presenter. A
 * successful JSON body hides the loader and calls onSuccess. Error replies hide the loader and
 * show a long toast, using a message parsed from the error body or the network-error string when
 * the body cannot be read. A successful reply whose body is null or not JSON hides the loader
 * without calling onSuccess.
 */
package com.app.zapp.ui.reviewVP;

import android.widget.Toast;

import com.app.zapp.R;
import com.app.zapp.ui.ReviewActivity;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PostReviewCallback implements Callback<Object> {
    /**
     * Supplies the view, Gson and context that both callbacks use.
     */
    public final ReviewPresenterImpl presenter;

    public PostReviewCallback(ReviewPresenterImpl reviewPresenterImpl) {
        this.presenter = reviewPresenterImpl;
    }

    public final void onResponse(Call<Object> call, Response<Object> response) {
        boolean successful = response.isSuccessful();

        String error;
        if(successful) {
            Object body = response.body();
            if(body != null) {
                try {
                    // Parsing here only confirms the body is JSON before onSuccess is called; a
                    // parse failure skips onSuccess.
                    error = this.presenter.gson.toJson(body);
                    JSONObject jObjError = new JSONObject(error);
                    if(jObjError.has("message")) {
                        jObjError.getString("message");
                    }

                    ((ReviewActivity)this.presenter.reviewsView).hideLoader();
                    ((ReviewActivity)this.presenter.reviewsView).onSuccess();
                } catch (JSONException e) {
                    e.printStackTrace();
                    ((ReviewActivity)this.presenter.reviewsView).hideLoader();
                    error = (this.presenter.context).getResources().getString(R.string.alert_network_error);
                }

            } else {
                ((ReviewActivity)this.presenter.reviewsView).hideLoader();
                error = (this.presenter.context).getResources().getString(R.string.alert_network_error);
            }
        } else {
            ((ReviewActivity)this.presenter.reviewsView).hideLoader();
            // Default message, replaced below by the message parsed from the error body.
            error = (this.presenter.context).getResources().getString(R.string.alert_network_error);
            ResponseBody errorBody = response.errorBody();
            if(errorBody != null) {
                try {
                    String errorText = errorBody.string();
                    JSONObject jObjError = new JSONObject(errorText);
                    if(jObjError.has("error")) {
                        try {
                            // The error entry is normally an object with a message. When it is a
                            // plain string, the nested read throws and the string is used instead.
                            error = jObjError.getJSONObject("error").getString("message");
                        } catch (JSONException e) {
                            error = jObjError.getString("error");
                            e.printStackTrace();
                        }
                    } else if(jObjError.has("message")) {
                        error = jObjError.getString("message");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            Toast.makeText(this.presenter.context, error, Toast.LENGTH_LONG).show();
        }

    }

    /**
     * On a transport failure the loader is hidden. The network-error string is shown in a toast.
     */
    public final void onFailure(Call<Object> call, Throwable t) {
        ((ReviewActivity)this.presenter.reviewsView).hideLoader();
        String error =  (this.presenter.context).getResources().getString(R.string.alert_network_error);
        Toast.makeText(this.presenter.context, error, Toast.LENGTH_LONG).show();
    }
}
