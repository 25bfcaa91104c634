/*
 * Handles the reply to an address reload and rebuilds the logged-in user's address book on the
 * shared FrontEngine user. The body is turned back into JSON with the presenter's Gson and read
 * with org.json in a fixed order: other addresses, then work, then home. Each of these replaces
 * the stored entry and takes the selection when its status is active. The final selection is then
 * either saved as JSON under the ADDRESS key and pushed to the activity, or reported through
 * noAddressfound. Error replies and network failures leave the stored addresses and the screen
 * unchanged.
 */
package com.app.zapp.ui.topupVP;

import com.app.zapp.models.AddressModel;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.utils.FrontEngine;
import com.google.gson.Gson;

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

public final class AddressRefreshCallback implements Callback<Object> {

    /**
     * Supplies the Gson used to re-serialise the body and the view that receives the result; the
     * view must be a MainActivity, since both outcome paths cast it.
     */
    private final TopUpPresenterImpl presenter;

    public AddressRefreshCallback(TopUpPresenterImpl presenter) {
        this.presenter = presenter;
    }

    /**
     * A network failure touches no user state and no screen, so the addresses from before the
     * reload stay in use.
     */
    public final void onFailure(Call<Object> call, Throwable t) {}

    public final void onResponse(Call<Object> call, Response<Object> response) {
        if (response.isSuccessful()) {
            Object responseObject = response.body();
            if (responseObject != null)
            {
                Headers headers = response.raw().headers();
                if (headers.names().contains("X-Total")) {
                    Integer.parseInt(headers.get("X-Total"));
                }

                // The body arrives typed only as Object, so it is turned back into JSON text and
                // re-parsed with org.json to reach its keys.
                String jsonResponse = this.presenter.gson.toJson(responseObject);
                try {
                    JSONObject localJSONObject = new JSONObject(jsonResponse);
                    // A reply that arrives after logout finds no user and is ignored.
                    if (FrontEngine.ourInstance.user == null) {
                        return;
                    }

                    if (localJSONObject.has("other_addresses"))
                    {
                        // A fresh list is built for each reply and handed to setAddressModels, so
                        // it holds only this reply's entries, in server order.
                        ArrayList<AddressModel> addressList = new ArrayList<>();
                        JSONArray jsonArray = localJSONObject.getJSONArray("other_addresses");
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject addressObject = jsonArray.getJSONObject(i);
                                AddressModel addressModel = new AddressModel(addressObject);
                                addressList.add(addressModel);
                                 // A null user has already returned above. Later active
                                 // entries override earlier ones, and home is applied last.
                                 if (addressModel.getStatus().equals("active"))
                                    FrontEngine.ourInstance.user.setSelectedAddress(addressModel);
                            }
                        }
                        FrontEngine.ourInstance.user.setAddressModels(addressList);

                    }
                    // Work is applied after the other addresses, so an active work address
                    // outranks any active entry in the list.
                    if (localJSONObject.has("work_address")) {
                        JSONObject workObject = localJSONObject.getJSONObject("work_address");
                        AddressModel workAddress = new AddressModel(workObject);
                        FrontEngine.ourInstance.user.setWorkAddress(workAddress);
                        if (workAddress.getStatus().equals("active"))
                            FrontEngine.ourInstance.user.setSelectedAddress(workAddress);
                    }
                    if (localJSONObject.has("home_address"))
                    {
                        JSONObject homeObject = localJSONObject.getJSONObject("home_address");
                        AddressModel homeAddress = new AddressModel(homeObject);
                        FrontEngine.ourInstance.user.setHomeAddress(homeAddress);

                        if (homeAddress.getStatus().equals("active"))
                            FrontEngine.ourInstance.user.setSelectedAddress(homeAddress);
                    }
                    // Nothing in this method clears the selection before the rebuild, so when no
                    // address in this reply is active, the value read back is whatever the user
                    // held before.
                    AddressModel addressModel = FrontEngine.ourInstance.user.getSelectedAddress();
                    final TopUpView topUpView = this.presenter.topUpView;
                    if (addressModel == null) {

                        ((MainActivity)topUpView).noAddressfound();

                    } else {

                        MainActivity activity = (MainActivity) topUpView;
                        // The selection is stored as JSON under the ADDRESS key and committed
                        // before the activity refreshes its address adapter and checks locations.
                        activity.editor.putString("ADDRESS", new Gson().toJson(addressModel));
                        activity.editor.commit();
                        activity.notifyAddressAdapter();
                        activity.checkLocationAddresses();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // An unsuccessful reply's error body is read once and searched for error.message, a
            // plain error string or message, but the text is not shown; JSON and I/O errors are
            // only printed.
            try {
                ResponseBody dataErrorBody = response.errorBody();
                if (dataErrorBody == null) {
                    return;
                }
                String error = dataErrorBody.string();
                JSONObject errorObject = new JSONObject(error);
                if (errorObject.has("error"))
                {
                    try {
                        errorObject.getJSONObject("error").getString("message");
                    }
                    catch (JSONException e)
                    {
                        errorObject.getString("error");
                        e.printStackTrace();
                    }
                }
                else if (errorObject.has("message")) {
                    errorObject.getString("message");
                }
            }
            catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
