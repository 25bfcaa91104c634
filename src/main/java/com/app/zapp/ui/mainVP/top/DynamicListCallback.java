/*
 * Receives the companies for one home-screen section requested by
 * TopPresenterImpl.fetchDynamicList and passes them to the top fragment. The body is re-serialised
 * with the presenter's Gson, and each entry of its "companies" array becomes a CompanyModel.
 * FragmentMainTop.updateDynamicList then receives that list together with the section index and
 * component the request was made for. An empty array still triggers the update with an empty list,
 * while a body without "companies" triggers none. Error bodies are parsed for their message fields
 * without changing any state.
 */
package com.app.zapp.ui.mainVP.top;

import com.app.zapp.models.CompanyModel;
import com.app.zapp.models.HomeDesignComponents;
import com.app.zapp.ui.fragments.FragmentMainTop;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DynamicListCallback implements Callback<Object> {
    private final HomeDesignComponents homeDesignComponent;
    private final TopPresenterImpl presenter;
    /**
     * Each request gets its own callback instance, so this index and the component travel with the
     * reply and tell the fragment which section to fill.
     */
    private final int index;

    public DynamicListCallback(TopPresenterImpl presenter, int index,
                               HomeDesignComponents homeDesignComponent) {
        this.presenter = presenter;
        this.index = index;
        this.homeDesignComponent = homeDesignComponent;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        if (response.isSuccessful()) {
            if (response.body() != null) {
                int total = 0;
                // The total comes from the X-Total header when the server sends it and stays 0
                // otherwise.
                Headers headerNames = response.raw().headers();
                if (headerNames.names().contains("X-Total")) {
                    total = Integer.parseInt(headerNames.get("X-Total"));
                }
                String jsonPagesModel = presenter.gson.toJson(response.body());
                try {
                    JSONObject parseObject = new JSONObject(jsonPagesModel);
                    // Created before the key check so that a present but empty "companies" array
                    // still yields a list to hand over.
                    ArrayList<CompanyModel> purchasedStores = new ArrayList<>();
                    if (parseObject.has("companies")) {
                        JSONArray jsonArray = parseObject.getJSONArray("companies");
                        // Both branches make the same call; with zero entries the fragment simply
                        // receives an empty list for this section.
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jObject = jsonArray.getJSONObject(i);
                                purchasedStores.add(new CompanyModel(jObject));
                            }
                            ((FragmentMainTop) presenter.topView).updateDynamicList(index, homeDesignComponent, purchasedStores);
                        } else {
                            ((FragmentMainTop) presenter.topView).updateDynamicList(index, homeDesignComponent, purchasedStores);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (response.errorBody() != null) {
                try {
                    // The error body is consumed in this one read; a body that is not JSON ends in
                    // the JSONException catch.
                    JSONObject json = new JSONObject(response.errorBody().string());
                    if (json.has("error")) {
                        // "error" may be an object holding "message" or a plain string; the catch
                        // handles the string form.
                        try {
                            json.getJSONObject("error").getString("message");
                        } catch (JSONException e) {
                            json.getString("error");
                            e.printStackTrace();
                        }
                    } else if (json.has("message")) {
                        json.getString("message");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
    }
}
