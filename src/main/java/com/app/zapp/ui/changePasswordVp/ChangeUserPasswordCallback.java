/*
 * Handles the server reply to a password change for ChangePasswordActivity. A reply with any body
 * counts as success. The progress indicator is hidden, the new password is written into the app's
 * AccountManager account, and ThankYouActivity is started with a success status. Otherwise the
 * error body is parsed for an "error" or "message" string, with the network-error text as the
 * fallback, and the result goes to the view's onErrorResponse.
 */
package com.app.zapp.ui.changePasswordVp;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;

import com.app.zapp.R;
import com.app.zapp.ui.ChangePasswordActivity;
import com.app.zapp.ui.ThankYouActivity;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ChangeUserPasswordCallback implements Callback<Object> {

    public final ChangePasswordImpl changePasswordImpl;

    public String message;

    /**
     * The password the user confirmed. It is saved to the account only when the server reply has a
     * body.
     */
    public final String reEnterPwd;

    public ChangeUserPasswordCallback(ChangePasswordImpl changePasswordImpl, String reEnterPwd) {
        this.changePasswordImpl = changePasswordImpl;
        this.reEnterPwd = reEnterPwd;
        this.message = "";

    }

    @Override
    public final void onFailure(Call<Object> call, Throwable error) {
        ((ChangePasswordActivity) changePasswordImpl.changePasswordView).hideProgress();
        message = ((Context) changePasswordImpl.changePasswordView).getString(R.string.alert_network_error);
        ((ChangePasswordActivity) changePasswordImpl.changePasswordView).onErrorResponse(message);
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        // Success is decided by the body alone, not by the HTTP status. For an error status
        // Retrofit leaves the body null, so those replies reach the else branch.
        if (response.body() != null) {
            ((ChangePasswordActivity) changePasswordImpl.changePasswordView).hideProgress();
            ChangePasswordActivity changePasswordActivity = (ChangePasswordActivity) changePasswordImpl.changePasswordView;
            // store the new password in the app's account, then show the confirmation screen
            Account account = new Account(changePasswordActivity.weakReference.get().getResources()
                    .getString(R.string.app_name),
                    changePasswordActivity.weakReference.get().getString(R.string.account_type));
            AccountManager.get(changePasswordActivity.weakReference.get()).setPassword(account, reEnterPwd);
            Intent intent = new Intent(changePasswordActivity, ThankYouActivity.class);
            // NO_HISTORY keeps ThankYouActivity off the back stack once the user leaves it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            // TYPE 0, the activity's message and STATUS "Success" are the extras ThankYouActivity
            // receives.
            intent.putExtra("TYPE", 0);
            intent.putExtra("message", changePasswordActivity.message);
            intent.putExtra("STATUS", "Success");
            changePasswordActivity.startActivity(intent);
            changePasswordActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else {
            ((ChangePasswordActivity) changePasswordImpl.changePasswordView).hideProgress();

            if (response.errorBody() != null) {
                try {

                    JSONObject jsonObject = new JSONObject(response.errorBody().string());
                    // "error" is preferred over "message" when both keys are present.
                    if (jsonObject.has("error")) {
                        message = jsonObject.getString("error");
                    } else if (jsonObject.has("message")) {
                        message = jsonObject.getString("message");
                    }

                }
                catch (JSONException e) {
                    e.printStackTrace();
                    if (message.equals("")) {
                        message = ((Context) changePasswordImpl.changePasswordView).getString(R.string.alert_network_error);
                    }

                    ((ChangePasswordActivity) changePasswordImpl.changePasswordView).onErrorResponse(message);
                } catch (IOException r) {
                    r.printStackTrace();
                    if (message.equals("")) {
                        message = ((Context) changePasswordImpl.changePasswordView).getString(R.string.alert_network_error);
                    }
                    ((ChangePasswordActivity) changePasswordImpl.changePasswordView).onErrorResponse(message);
                }
            }

            // When the body held neither key, message is still empty here and becomes the
            // network-error text.
            if (message.equals("")) {
                message = ((Context) changePasswordImpl.changePasswordView).getString(R.string.alert_network_error);
            }
            ((ChangePasswordActivity) changePasswordImpl.changePasswordView).onErrorResponse(message);
        }
    }
}
