/*
 * Retrofit callback for saving a user address of type home, work or others through
 * ACAddressPresenterImpl. It keeps the values the user entered so that, on success, it can refresh
 * the shared FrontEngine user's addresses from the other_addresses, work_address and home_address
 * keys. It then overlays the entered values onto the stored home or work address. The
 * AutoCompleteActivity behind the presenter's view receives onResponseSucces for the matching
 * address and then hideProgress. Failures hide progress and report an error message, taken from
 * the error body when possible. A 419 status instead shows an alert confirmed through
 * SaveAddressLogoutListener.
 */
package com.app.zapp.ui.autoCompleteAddressVP;

import android.content.Context;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.R;
import com.app.zapp.models.AddressModel;
import com.app.zapp.ui.AutoCompleteActivity;
import com.app.zapp.utils.FrontEngine;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SaveAddressCallback
implements Callback<Object> {
    /**
     * Last text reported to the view. It starts empty and is replaced by the network error string
     * or a server message.
     */
    public String message;
    public final ACAddressPresenterImpl presenter;
    /**
     * The address kind being saved. It is compared with home, work and others to choose which
     * stored address is reported and overlaid; any other value refreshes the stored addresses
     * without reporting one.
     */
    public final String type;
    /**
     * Values the user entered. Null string fields are skipped during the overlay, while lat and
     * longitude are copied whenever an overlay runs.
     */
    public final String companyTxt;
    public final String building;
    public final String landmark;
    public final String description;
    public final String district;
    public final String floor;
    public final String room;
    public final double lat;
    public final double longitude;
    public final String street;

    public SaveAddressCallback(ACAddressPresenterImpl presenter, String type, String companyTxt, String building, String landmark, String description, String district, String floor, String room, double lat, double longitude, String street) {
        this.presenter = presenter;
        this.type = type;
        this.companyTxt = companyTxt;
        this.building = building;
        this.landmark = landmark;
        this.description = description;
        this.district = district;
        this.floor = floor;
        this.room = room;
        this.lat = lat;
        this.longitude = longitude;
        this.street = street;
        this.message = "";
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        ACAddressPresenterImpl impl = this.presenter;
        ((AutoCompleteActivity)impl.acAddressView).hideProgress();
        // Transport failures, such as no connection or a timeout, get the generic network error
        // text.
        this.message = impl.context.getResources().getString(R.string.alert_network_error);
        ((AutoCompleteActivity)impl.acAddressView).onResponseError(this.message);
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        try {
            // Only 2xx statuses take this branch; any other status is handled after it.
            if (response.isSuccessful()) {
                Object res = response.body();
                Object responseObject = null;
                if (res != null) {
                    responseObject = res;
                    // The body is a generic Object, so it is serialised back to JSON with the
                    // presenter's Gson and reparsed as org.json for key access.
                    String jsonResponses = this.presenter.gson.toJson(responseObject);
                    JSONObject jsonObjects = new JSONObject(jsonResponses);
                    ACAddressView view = this.presenter.acAddressView;
                    if (jsonObjects.has("other_addresses")) {
                        ArrayList<AddressModel> addressModels = new ArrayList<AddressModel>();

                        JSONArray jsonArray = jsonObjects.getJSONArray("other_addresses");
                        // The list is stored even when empty, so deleted addresses are dropped.
                        if (jsonArray.length() > 0) {
                            // Each array element becomes an AddressModel, in the order the server
                            // sent them.
                            for (int i = 0; i < jsonArray.length(); ++i) {
                                JSONObject jsonObjectTmp = jsonArray.getJSONObject(i);
                                addressModels.add(new AddressModel(jsonObjectTmp));

                            }
                        }
                        // The rebuilt list replaces the user's stored other addresses entirely
                        // rather than merging with them.
                        FrontEngine.ourInstance.user.setAddressModels(addressModels);
                        // For others, the first element of the returned list is reported as the
                        // saved address. Example: three returned others report the one at index 0.
                        if (this.type.equals("others") && !addressModels.isEmpty()) {
                            // With type "others" and an empty list, no address is reported here.
                            AddressModel addressModel = addressModels.get(0);
                            ((AutoCompleteActivity)view).onResponseSucces(addressModel);
                        }
                    }
                    // Work and home are read independently, so one response can refresh all three
                    // address slots while only the slot matching type is reported.
                    if (jsonObjects.has("work_address")) {
                        JSONObject jsonObjectWork = jsonObjects.getJSONObject("work_address");
                        AddressModel addressModel = new AddressModel(jsonObjectWork);
                        // The stored work address is replaced before the overlay below reads it
                        // back.
                        FrontEngine.ourInstance.user.setWorkAddress(addressModel);
                        if (this.type.equals("work")) {
                            ((AutoCompleteActivity)view).onResponseSucces(addressModel);
                        }
                    }
                    if (jsonObjects.has("home_address")) {
                        JSONObject jsonObjectHome = jsonObjects.getJSONObject("home_address");
                        AddressModel addressModel = new AddressModel(jsonObjectHome);
                        FrontEngine.ourInstance.user.setHomeAddress(addressModel);
                        if (this.type.equals("home")) {
                            ((AutoCompleteActivity)view).onResponseSucces(addressModel);
                        }
                    }
                    // Apply the entered fields to the stored address of the edited type
                    boolean isHome = this.type.equals("home");
                    // The overlay runs only when a home address is stored, whether from this
                    // response or earlier; if none is stored, the overlay and its report are
                    // skipped. For home, onResponseSucces can therefore fire twice: once from the
                    // home_address block and once here.
                    if (isHome) {
                        AddressModel homeAddresses = FrontEngine.ourInstance.user.getHomeAddress();
                        if (homeAddresses != null) {
                            // Each entered string replaces the stored value only when it is
                            // non-null. Example: floor null and room 5 keep the old floor and set
                            // house number 5.
                            if (this.companyTxt != null) {
                                homeAddresses.name = this.companyTxt;
                            }
                            if (this.building != null) {
                                homeAddresses.setBuilding(this.building);
                            }
                            if (this.landmark != null) {
                                homeAddresses.setNearestLandMark(this.landmark);
                            }
                            if (this.description != null) {
                                homeAddresses.description = this.description;
                            }
                            if (this.district != null) {
                                homeAddresses.setDistrictNumber(this.district);
                            }
                            if (this.floor != null) {
                                homeAddresses.setFloorNumber(this.floor);
                            }
                            if (this.room != null) {
                                homeAddresses.setHouseNumber(this.room);
                            }
                            // Coordinates are doubles, so there is no null check; this callback's
                            // lat and longitude always replace the stored ones.
                            homeAddresses.latitude = this.lat;
                            homeAddresses.longtitude = this.longitude;
                            if (this.street != null) {
                                homeAddresses.setStreetNumber(this.street);
                            }
                            ((AutoCompleteActivity)view).onResponseSucces(homeAddresses);
                        }
                    } else if (this.type.equals("work")) {
                        // Work follows the same overlay rules as home; the others type gets no
                        // overlay.
                        AddressModel addressModel = FrontEngine.ourInstance.user.getWorkAddress();
                        if (addressModel != null) {
                            if (this.companyTxt != null) {
                                addressModel.name = this.companyTxt;
                            }
                            if (this.building != null) {
                                addressModel.setBuilding(this.building);
                            }
                            if (this.landmark != null) {
                                addressModel.setNearestLandMark(this.landmark);
                            }
                            if (this.description != null) {
                                addressModel.description = this.description;
                            }
                            if (this.district != null) {
                                addressModel.setDistrictNumber(this.district);
                            }
                            if (this.floor != null) {
                                addressModel.setFloorNumber(this.floor);
                            }
                            if (this.room != null) {
                                addressModel.setHouseNumber(this.room);
                            }
                            addressModel.latitude = this.lat;
                            addressModel.longtitude = this.longitude;
                            if (this.street != null) {
                                addressModel.setStreetNumber(this.street);
                            }
                            ((AutoCompleteActivity)view).onResponseSucces(addressModel);
                        }
                    }
                    ((AutoCompleteActivity)view).hideProgress();
                    // Progress is hidden only after every success report has been made.
                    return;
                }
                ((AutoCompleteActivity)presenter.acAddressView).hideProgress();
                // A 2xx response with no body, such as 204, is reported as a network error.
                this.message = presenter.context.getResources().getString(R.string.alert_network_error);
                ((AutoCompleteActivity)presenter.acAddressView).onResponseError(this.message);
                return;
            }
            ((AutoCompleteActivity)presenter.acAddressView).hideProgress();
            // For non-2xx, progress is hidden and the generic text is set before the error body is
            // read, so that text remains when the body is absent or unreadable.
            this.message = presenter.context.getResources().getString(R.string.alert_network_error);
            ACAddressView view = this.presenter.acAddressView;
            if (response.errorBody() != null) {
                try {
                    // ResponseBody.string() reads and consumes the error body.
                    JSONObject errors = new JSONObject(response.errorBody().string());
                    // error may be an object holding message or a plain string; the fallback reads
                    // it as a string. Example: {"error":"Bad"} reports Bad. Without error, a
                    // top-level message key is used.
                    if (errors.has("error")) {
                        try {
                            this.message = errors.getJSONObject("error").getString("message");
                        }
                        catch (JSONException e) {
                            this.message = errors.getString("error");
                            e.printStackTrace();
                        }
                    } else if (errors.has("message")) {
                        this.message = errors.getString("message");
                    }
                    // 419: show an alert that logs the user out on confirm
                    if (response.raw().code() == 419) {
                        // Unlike other failing statuses, 419 calls no onResponseError. The alert
                        // shows the server message, and SaveAddressLogoutListener receives this
                        // callback to act on confirm.
                        Context context = this.presenter.context;
                        CustomDialog userDataSet = new CustomDialog(context, 0, context.getString(R.string.ok), "", context.getString(R.string.alert), this.message);
                        userDataSet.setConfirmClickListener(new SaveAddressLogoutListener(this));
                        userDataSet.show();
                    } else {
                        ((AutoCompleteActivity)view).onResponseError(this.message);
                    }
                }
                catch (JSONException | IOException e) {
                    // An error body that is not JSON or cannot be read is reported with the
                    // generic network text.
                    e.printStackTrace();
                    ((AutoCompleteActivity)view).onResponseError(this.message);
                }
            } else {
                ((AutoCompleteActivity)view).onResponseError(this.message);
            }
            return;
        }
        catch (JSONException e) {
            // A JSONException while reading a success body, such as other_addresses not being an
            // array, hides progress and reports the generic network message.
            e.printStackTrace();
            ((AutoCompleteActivity)this.presenter.acAddressView).hideProgress();
            this.message = this.presenter.context.getResources().getString(R.string.alert_network_error);
            ((AutoCompleteActivity)this.presenter.acAddressView).onResponseError(this.message);
        }

    }
}
