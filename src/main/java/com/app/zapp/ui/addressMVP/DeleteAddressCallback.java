/*
 * Handles the server's reply to an address delete and turns it into calls on the address screen.
 * It reaches the view, context and gson through the presenter that created it. It carries the list
 * position given to deleteAddress and passes it to onSuccessDelete when the delete succeeds. Error
 * replies are decoded the same way selectAddress decodes them, and a 419 status ends in a confirm
 * dialog that logs the user out instead of an error callback. Every outcome hides the progress
 * dialog shown by deleteAddress.
 */
package com.app.zapp.ui.addressMVP;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.R;
import com.app.zapp.ui.fragments.FragmentAddress;
import com.app.zapp.utils.Utils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DeleteAddressCallback implements Callback<Object> {
    private final AddressPresenterImpl presenter;
    /**
     * Row index supplied by the caller and passed back unchanged on success.
     */
    private final int position;
    private String message;

    public DeleteAddressCallback(AddressPresenterImpl presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        if (response.isSuccessful()) {

            Object jo = response.body();
            if (jo != null) {
                try {
                    // If the body cannot be read as a JSON object, progress is hidden and the view
                    // gets neither success nor an error.
                    JSONObject mainResponse = new JSONObject(presenter.gson.toJson(jo));
                    if (mainResponse.has("message")) {
                        message = mainResponse.getString("message");
                    }
                    ((FragmentAddress) presenter.addressView).hideProgress();
                    ((FragmentAddress) presenter.addressView).onSuccessDelete(position);
                } catch (JSONException je) {
                    je.printStackTrace();
                    ((FragmentAddress) presenter.addressView).hideProgress();
                }
            } else {
                ((FragmentAddress) presenter.addressView).hideProgress();
                // A successful status with an empty body is treated as a network error, not as a
                // deletion.
                message = presenter.context.getResources().getString(R.string.alert_network_error);
                ((FragmentAddress) presenter.addressView).onResponseError(message);
            }
        } else {
            ((FragmentAddress) presenter.addressView).hideProgress();
            message = presenter.context.getResources().getString(R.string.alert_network_error);
            if (response.errorBody() != null) {
                try {
                    // {"error":{"message":"m"}}, {"error":"m"} and a bare {"message":"m"} all
                    // yield m; any other shape keeps the generic text.
                    JSONObject errObject = new JSONObject(response.errorBody().string());
                    if (errObject.has("error")) {
                        try {
                            JSONObject object = errObject.getJSONObject("error");
                            message = object.getString("message");
                        } catch (JSONException e) {
                            message = errObject.getString("error");
                            e.printStackTrace();
                        }

                    } else if (errObject.has("message")) {
                        message = errObject.getString("message");
                    }
                    // 419: confirm, then log the user out
                    if (response.raw().code() == 419) {

                        // For 419 the message goes into this dialog and onResponseError is
                        // skipped.
                        CustomDialog dialog = new CustomDialog(presenter.context, 0, presenter.context.getString(R.string.ok), "", presenter.context.getString(R.string.alert), message);
                        dialog.setOnConfirmListener(new CustomDialog.OnCustomClickListener() {
                            @Override
                            public void onClick(CustomDialog dialog) {
                                dialog.dismiss();
                                Utils.logoutUser(presenter.context);
                            }
                        });
                        dialog.show();
                    } else {
                        ((FragmentAddress) presenter.addressView).onResponseError(message);
                    }
                } catch (JSONException e) {
                    // An error body that cannot be parsed or read falls back to the generic text
                    // set above.
                    e.printStackTrace();
                    ((FragmentAddress) presenter.addressView).onResponseError(message);
                } catch (IOException e) {
                    e.printStackTrace();
                    ((FragmentAddress) presenter.addressView).onResponseError(message);
                }
            } else {
                ((FragmentAddress) presenter.addressView).onResponseError(message);
            }
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        ((FragmentAddress) presenter.addressView).hideProgress();
        // Every transport failure maps to the same generic text; the Throwable is ignored.
        message = presenter.context.getResources().getString(R.string.alert_network_error);
        ((FragmentAddress) presenter.addressView).onResponseError(message);
    }
}
