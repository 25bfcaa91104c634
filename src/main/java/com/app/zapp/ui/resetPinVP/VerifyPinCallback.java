/*
 * Handles the Retrofit result of a PIN verification for the reset-PIN screen through the
 * presenter's resetPinView, which is cast to both ResetPinActivity and Context, so it must be that
 * activity. Every outcome hides progress first. A non-null successful body then calls
 * onSuccessResponse. Any other outcome calls onErrorResponse with the error body's "error" or
 * "message" string, or else the alert_network_error text.
 */
package com.app.zapp.ui.resetPinVP;

import android.content.Context;

import com.app.zapp.R;
import com.app.zapp.ui.ResetPinActivity;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VerifyPinCallback implements Callback<Object> {
    public final ResetPinPresenterImpl presenter;
    /**
     * Starts as the empty literal, and the later == "" checks rely on this exact instance to tell
     * that no server message was found.
     */
    public String message;

    public VerifyPinCallback(ResetPinPresenterImpl resetPinPresenterImpl) {
        this.presenter = resetPinPresenterImpl;
        this.message = "";
    }

    /**
     * A failure with no HTTP response always reports the generic network-error string.
     */
    public final void onFailure(Call<Object> call, Throwable th) {
        ((ResetPinActivity) this.presenter.resetPinView).hideProgress();
        this.message = ((Context) this.presenter.resetPinView).getString(R.string.alert_network_error);
        ((ResetPinActivity) this.presenter.resetPinView).onErrorResponse(this.message);
    }

    public final void onResponse(Call<Object> call, Response<Object> response) {
        if (response.isSuccessful()) {
            Object body = response.body();
            // A null success body hides progress and shows the network-error string.
            if (body != null) {
                ((ResetPinActivity) this.presenter.resetPinView).hideProgress();
                ((ResetPinActivity) this.presenter.resetPinView).onSuccessResponse();
            } else {
                ((ResetPinActivity) this.presenter.resetPinView).hideProgress();
                this.message = ((Context) this.presenter.resetPinView).getString(R.string.alert_network_error);
                ((ResetPinActivity) this.presenter.resetPinView).onErrorResponse(this.message);
            }
        } else {
            ((ResetPinActivity) this.presenter.resetPinView).hideProgress();
            ResponseBody responseBody = response.errorBody();
            if (responseBody != null) {
                try {

                    // Reads the whole error body as text. A body that is not a JSON object throws
                    // JSONException and goes to the fallback below.
                    String errorString = responseBody.string();
                    JSONObject jObjError = new JSONObject(errorString);
                    // "error" wins over "message". With neither key, message stays unchanged and
                    // the check after the try supplies the generic text.
                    if (jObjError.has("error")) {
                        // Here "error" is read as a string, unlike the nested object read in
                        // AddSecurityPinCallback.
                        this.message = jObjError.getString("error");

                    } else if (jObjError.has("message")) {
                        this.message = jObjError.getString("message");
                    }

                } catch (JSONException e) {

                    e.printStackTrace();

                    // This compares references, so it is true only while message still refers to
                    // the constructor's literal.
                    if(message == "")
                    {
                        this.message = ((Context) this.presenter.resetPinView).getString(R.string.alert_network_error);
                    }

                    ((ResetPinActivity) this.presenter.resetPinView).onErrorResponse(this.message);
                    // Returning here skips the shared fallback below, so onErrorResponse fires
                    // only once.
                    return;
                } catch (IOException e) {

                    e.printStackTrace();

                    if(message == "")
                    {
                        this.message = ((Context) this.presenter.resetPinView).getString(R.string.alert_network_error);
                    }

                    ((ResetPinActivity) this.presenter.resetPinView).onErrorResponse(this.message);
                    return;
                }
            }
            // Reached for a null error body or for JSON with neither key.
            if(message == "")
            {
                this.message = ((Context) this.presenter.resetPinView).getString(R.string.alert_network_error);
            }
            ((ResetPinActivity) this.presenter.resetPinView).onErrorResponse(this.message);
        }
    }
}
