/*
 * Handles the reply to the request that sets a security PIN, reporting to the reset-PIN activity
 * held by the presenter. A successful JSON body yields an optional server message, which is handed
 * to ThankYouActivity. Error replies take their message from the error body's error.message or
 * message entry, falling back to the network-error string, and show it through onErrorResponse.
 */
package com.app.zapp.ui.resetPinVP;

import android.content.Context;
import android.content.Intent;

import com.app.zapp.R;
import com.app.zapp.ui.ResetPinActivity;
import com.app.zapp.ui.ThankYouActivity;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AddSecurityPinCallback implements Callback<Object> {
    public final ResetPinPresenterImpl presenter;
    /**
     * Server message carried to the next screen or shown as an error. It is empty until a response
     * sets it.
     */
    public String message;

    public AddSecurityPinCallback(ResetPinPresenterImpl resetPinPresenterImpl) {
        this.presenter = resetPinPresenterImpl;
        this.message = "";
    }

    public final void onFailure(Call<Object> call, Throwable th) {
        ((ResetPinActivity) this.presenter.resetPinView).hideProgress();
        // The presenter's view is the activity itself, so it can be cast to Context to load the
        // string.
        this.message = ((Context) this.presenter.resetPinView).getString(R.string.alert_network_error);
        ((ResetPinActivity) this.presenter.resetPinView).onErrorResponse(this.message);
    }

    /**
     * A successful response with a null body hides the progress indicator and shows the
     * network-error string.
     */
    public final void onResponse(Call<Object> call, Response<Object> response) {
        if (response.isSuccessful()) {
            Object body = response.body();
            if (body != null) {
                // Gson re-serializes the untyped body so that org.json can check it for a message
                // key.
                String obj = this.presenter.gson.toJson(body);
                try {
                    JSONObject jsonObject = new JSONObject(obj);
                    if (jsonObject.has("message")) {
                        // Without a message key, the field keeps its earlier value, which is the
                        // empty string for a new instance.
                        this.message = jsonObject.getString("message");
                    }
                    ((ResetPinActivity) this.presenter.resetPinView).hideProgress();

                    // Open the thank-you screen with the server message
                    ResetPinActivity activity = (ResetPinActivity) this.presenter.resetPinView;
                    Intent intent = new Intent(activity, ThankYouActivity.class);
                    // NO_HISTORY keeps ThankYouActivity out of the back stack once the user leaves
                    // it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    // These three extras are the only data passed to ThankYouActivity: a type
                    // code, the message and a status label.
                    intent.putExtra("TYPE", 1);
                    intent.putExtra("message", this.message);
                    intent.putExtra("STATUS", "Success");
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            } else {
                ((ResetPinActivity) this.presenter.resetPinView).hideProgress();
                this.message = ((Context) this.presenter.resetPinView).getString(R.string.alert_network_error);
                ((ResetPinActivity) this.presenter.resetPinView).onErrorResponse(this.message);
            }
        } else {
            ((ResetPinActivity) this.presenter.resetPinView).hideProgress();
            // Default message, kept when the error body is missing, unreadable, not JSON or has
            // neither key.
            this.message = ((Context) this.presenter.resetPinView).getString(R.string.alert_network_error);
            ResponseBody responseBody = response.errorBody();
            if (responseBody != null) {
                try {

                    String errorString = responseBody.string();
                    JSONObject jObjError = new JSONObject(errorString);
                    if (jObjError.has("error")) {
                        // Only the nested error.message form is read here. A plain error string
                        // raises JSONException and leaves the default message.
                        this.message = jObjError.getJSONObject("error").getString("message");

                    } else if (jObjError.has("message")) {
                        this.message = jObjError.getString("message");
                    }
                } catch (IOException e2) {
                    e2.printStackTrace();
                } catch (JSONException e3) {
                    e3.printStackTrace();
                }
            }
            ((ResetPinActivity) this.presenter.resetPinView).onErrorResponse(this.message);
        }
    }
}
