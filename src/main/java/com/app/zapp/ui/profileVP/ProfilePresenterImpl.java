/*
 * Builds a multipart profile update and sends it through Retrofit, and UpdateProfileCallback
 * handles the reply. The presenter holds the view, context, API service and a pretty-printing Gson
 * as public fields. The callbacks in this package read those fields to parse bodies and drive the
 * view. The view must be a FragmentProfile, because the view is cast to that type.
 */
package com.app.zapp.ui.profileVP;

import android.content.Context;

import com.app.zapp.NetWork.APIService;
import com.app.zapp.NetWork.RetrofitClient;
import com.app.zapp.ui.fragments.FragmentProfile;
import com.app.zapp.utils.FrontEngine;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;

public final class ProfilePresenterImpl {
    public final ProfileView profileView;
    public final Context context;

    public final APIService apiService;
    /**
     * Set in the constructor. Callbacks use it to turn deserialized bodies back into JSON text.
     */
    public Gson gson = null;

    public ProfilePresenterImpl(ProfileView profileView, Context context) {
        this.profileView = profileView;
        this.context = context;
        // The service is bound to the base URL held in FrontEngine.ApiUrl.
        apiService = RetrofitClient.getAPIService(FrontEngine.ApiUrl);

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setPrettyPrinting();
        gson = gsonBuilder.create();

    }

    /**
     * The progress dialog is shown first, and the callback hides it on every outcome. The request
     * runs asynchronously after enqueue.
     */
    public final void updateProfileRetrofit(String fullName, String dob, String userID, String email, byte[] avatar) {
        ((FragmentProfile) (profileView)).helper.AlertProgressDialogue(((FragmentProfile) profileView).weakReference.get(), "show");
        HashMap<String, RequestBody> stringRequestBodyHashMap = new HashMap<>();
        RequestBody fullNameRequestBody = RequestBody.create(MediaType.Companion.parse("text/plain"), fullName);
        // The nickname part is always sent as empty text, whatever the user has stored.
        RequestBody nicknameRequestBody = RequestBody.create(MediaType.Companion.parse("text/plain"), "");
        RequestBody dobRequestBody = RequestBody.create(MediaType.Companion.parse("text/plain"), dob);
        RequestBody emailRequestBody = RequestBody.create(MediaType.Companion.parse("text/plain"), email);
        stringRequestBodyHashMap.put("full_name", fullNameRequestBody);
        stringRequestBodyHashMap.put("nickname", nicknameRequestBody);
        stringRequestBodyHashMap.put("dob", dobRequestBody);
        stringRequestBodyHashMap.put("email", emailRequestBody);

        // When avatar is null the image part is left out, and only the text fields are sent.
        if (avatar != null) {
            RequestBody avatarRequestBody = RequestBody.create(MediaType.Companion.parse("image/jpeg"), avatar);
            // the part name carries the file name of the multipart upload
            stringRequestBodyHashMap.put("avatar\"; filename=file.jpeg", avatarRequestBody);
        }

        // The false flag here differs from the true used when resending the OTP.
        HashMap<String, String> headers = FrontEngine.ourInstance.getHeaders(context, false);
        Call<Object> getUpdateProfileResponseCall = apiService.updateAvatar(headers, stringRequestBodyHashMap, userID);
        getUpdateProfileResponseCall.enqueue(
                new UpdateProfileCallback(this)

        );
    }


}
