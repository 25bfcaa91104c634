/*
 * Drives MainActivity's home flow through Retrofit: login, address reload and selection, and a
 * chain of catalogue requests whose results are cached in ApiResponsesSingelton. After
 * LoginCallback publishes the user it calls getFavoriteStores, whose callback calls getNearBy,
 * whose callback calls fetchPromotions. fetchPromotions then hides the progress and either asks
 * for a Firebase token or builds the screen. Each link moves on after success, HTTP error or
 * network failure alike. Replies arrive as untyped objects, are turned back into JSON text with
 * the shared Gson and are read with org.json. getFavoriteStores and fetchAddresses require a
 * logged-in FrontEngine user.
 */
package com.app.zapp.ui.topupVP;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.app.zapp.NetWork.APIService;
import com.app.zapp.NetWork.ApiResponsesSingelton;
import com.app.zapp.NetWork.HttpResponses;
import com.app.zapp.NetWork.RetrofitClient;
import com.app.zapp.R;
import com.app.zapp.models.AddressModel;
import com.app.zapp.models.BannerPromotion;
import com.app.zapp.models.CompanyModel;
import com.app.zapp.models.User;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.utils.FrontEngine;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TopUpPresenterImpl {
    /**
     * Used for string resources and passed to FrontEngine.getHeaders; the presenter holds it for
     * its whole lifetime.
     */
    public final Context context;
    /**
     * apiService talks to FrontEngine.ApiUrl for login, addresses, brands and favourites;
     * apiServiceV2 talks to ApiUrlV2 and is used here only for promotions.
     */
    public final APIService apiService;
    public final APIService apiServiceV2;
    /**
     * Each callback that reaches the screen casts this to MainActivity, so any other TopUpView
     * implementation fails with ClassCastException on the first such reply.
     */
    public final TopUpView topUpView;

    /**
     * Shared with LoginCallback and AddressRefreshCallback; pretty printing only adds whitespace
     * to text that org.json then re-parses.
     */
    public Gson gson = null;

    public TopUpPresenterImpl(TopUpView topUpView, Context context) {
        this.topUpView = topUpView;
        this.context = context;
        this.apiService = RetrofitClient.getAPIService(FrontEngine.ApiUrl);
        this.apiServiceV2 = RetrofitClient.getAPIService(FrontEngine.ApiUrlV2);

        // One pretty-printing Gson is built per presenter and reused by every reply parser,
        // including both callback classes.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setPrettyPrinting();
        gson = gsonBuilder.create();
    }

    /**
     * Logs in again with the stored account; LoginCallback publishes the user and then starts the
     * favourites chain. The screen shows the progress itself.
     */
    public final void loginRetrofitApi(String phone, String password) {
        // The login body is built from the phone, the password and the version string resource.
        JsonObject jsonObject = HttpResponses.getInstance().userLoginJson(phone, password, context.getResources().getString(R.string.version));
        HashMap<String, String> headers = FrontEngine.ourInstance.getHeaders(context, true);
        // The call runs asynchronously; LoginCallback reports each kind of failure through the
        // view's loginError.
        apiService.login(jsonObject, headers).enqueue(new LoginCallback(this));
    }

    /**
     * Reloads the user's addresses; AddressRefreshCallback rebuilds them and the selection.
     */
    public final void fetchAddresses() {
        HashMap<String, String> headers = FrontEngine.ourInstance.getHeaders(context, true);
        // FrontEngine.ourInstance.user must be set, since its queryId names whose addresses are
        // fetched; the new AddressRefreshCallback reads gson and topUpView from this presenter.
        apiService.fetchAddresses(headers, FrontEngine.ourInstance.user.queryId).enqueue(new AddressRefreshCallback(this));
    }

    /**
     * Fetches promotions for a position, using its own header map that adds the latitude and
     * longitude. It then caches banners and full-screen promotions and asks the activity to show
     * the full-screen banner, also after an HTTP error.
     */
    public final void fetchFullScreenBannerLocation(final double currLatitude, final double currLongitude) {
        final FrontEngine frontEngine = FrontEngine.ourInstance;
        WeakHashMap<String, String> params = new WeakHashMap<>();
        HashMap<String , String> headers = new HashMap<>();
        if (Build.VERSION.SDK_INT >= 22) {
            String osVersion = Build.VERSION.RELEASE;
        }
        headers.put("X-P3-mWallet-Api-Key", "YOUR_MWALLET_API_KEY");
        headers.put("Content-type", "application/json");
        // Device id, Firebase registration token and session token are read from FrontEngine at
        // call time.
        headers.put("X-UDID", frontEngine.deviceid);
        headers.put("X-FIREBASE-TOKEN", FrontEngine.NOT_REG_TOKEN);
        headers.put("X-P3-mWallet-Session-Token", frontEngine.SESSION_KTB_TOKEN);
        final User user = FrontEngine.ourInstance.user;
        // Without a logged-in user the checkout type is delivery, the same as for every type other
        // than INSTOREPICKUP.
        if (user == null) {
            headers.put("X_CHECKOUT_TYPE", "delivery");
        } else if (user.checkOutType == FrontEngine.INSTOREPICKUP) {
            // second check-out type is the in-store one
            headers.put("X_CHECKOUT_TYPE", "in-store");
        } else {
            headers.put("X_CHECKOUT_TYPE", "delivery");
        }
        headers.put("X-TIMEZONE", FrontEngine.TIME_ZONE);
        headers.put("LOCALE", FrontEngine.locale);
        headers.put("X-CHANNEL", "android");
        headers.put("x-app-os", "android");
        headers.put("X-PHONE-NAME", Build.MODEL);
        // Each coordinate is sent under both an underscore and a dash spelling, as the decimal
        // text of the double, so 24.5 becomes "24.5".
        headers.put("X_LATITUDE",String.valueOf(currLatitude));
        headers.put("X-Latitude",String.valueOf(currLatitude));
        headers.put("X_LONGITUDE",String.valueOf(currLongitude));
        headers.put("X-Longitude",String.valueOf(currLongitude));
        headers.put("X-MANUFACTURER" , Build.MANUFACTURER);
        headers.put("X-DEVICE" , Build.DEVICE);
        headers.put("X-BRAND" , Build.BRAND);
        // The app version header comes from the version string resource, the same value that login
        // sends.
        headers.put("X-APP-VERSION", context.getResources().getString(R.string.version));

        // The query map is empty, so the promotions request carries only these headers.
        Call<Object> call =apiServiceV2.fetchPromotions(params,headers);
        call.enqueue(new Callback<Object>() {
                         // Retrofit calls exactly one of onResponse and onFailure per call, so
                         // when onFailure runs this still holds its empty initial value.
                         String message="";
                         @Override
                         public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> resp)
                         {
                             // Only a successful reply with a body is parsed; an HTTP error still
                             // falls through to hide the progress and open the full-screen banner
                             // with whatever was cached before.
                             if(resp.isSuccessful()) {
                                 Object responseModel = resp.body();
                                 if(responseModel!=null){
                                     try {
                                         String resp1 = gson.toJson(responseModel);
                                         JSONObject loginResponseObject = new JSONObject(resp1);

                                         if(loginResponseObject.has("message")) {
                                             message = loginResponseObject.getString("message");
                                         }

                                         // Stays null while neither banner array has entries,
                                         // which is how the cache step below tells that nothing
                                         // was parsed.
                                         ArrayList<BannerPromotion> bannerPromotions = null;
                                         if(loginResponseObject.has("banner_promotions")) {
                                             JSONArray jsonArray = loginResponseObject.getJSONArray("banner_promotions");
                                             if(jsonArray.length()>0) {
                                                 bannerPromotions = new ArrayList<>();
                                                 for (int i = 0; i < jsonArray.length(); i++) {
                                                     JSONObject loginObject = jsonArray.getJSONObject(i);
                                                     bannerPromotions.add(new BannerPromotion(loginObject));
                                                 }
                                             }
                                         }
                                         // Image promotions are appended to the same list after
                                         // the plain banners: two banner entries and three image
                                         // entries give one list of five, banners first.
                                         if(loginResponseObject.has("banner_image_promotions")) {
                                             JSONArray jsonArray2 = loginResponseObject.getJSONArray("banner_image_promotions");
                                             if (jsonArray2.length() > 0) {
                                                 if (bannerPromotions == null)
                                                     bannerPromotions = new ArrayList<>();

                                                 for (int i = 0; i < jsonArray2.length(); i++) {
                                                     JSONObject loginObject = jsonArray2.getJSONObject(i);
                                                     bannerPromotions.add(new BannerPromotion(loginObject));
                                                 }
                                             }
                                         }

                                         // The cached list is replaced only when something was
                                         // parsed, so a reply with neither array keeps the
                                         // previous banners.
                                         if(bannerPromotions!=null){
                                             if(bannerPromotions.size()>0){
                                                 ApiResponsesSingelton.getInstance().bannerPromotions = bannerPromotions;
                                             }
                                         }

                                         // Full-screen promotions follow the same rule: an empty
                                         // array leaves the cached list untouched. A JSONException
                                         // anywhere above skips the rest, but a banner list
                                         // already stored stays.
                                         if(loginResponseObject.has("fullscreen_promotions")) {
                                             JSONArray jsonArray = loginResponseObject.getJSONArray("fullscreen_promotions");
                                             ArrayList<BannerPromotion> fullScreenPromotions = null;
                                             if(jsonArray.length()>0) {
                                                 fullScreenPromotions = new ArrayList<>();
                                                 for (int i = 0; i < jsonArray.length(); i++) {
                                                     JSONObject loginObject = jsonArray.getJSONObject(i);
                                                     fullScreenPromotions.add(new BannerPromotion(loginObject));
                                                 }
                                                 ApiResponsesSingelton.getInstance().fullScreenPromotions = fullScreenPromotions;
                                             }

                                         }
                                     } catch (JSONException e) {
                                         e.printStackTrace();
                                     }
                                 }
                             }

                             ((MainActivity)topUpView).hideProgress();
                             ((MainActivity)topUpView).fullScreenPromotionBanner();
                         }
                         // A network failure hides the progress and reports the empty message
                         // without opening the banner.
                         @Override
                         public void onFailure(@NonNull Call<Object> call, Throwable t)
                         {
                             ((MainActivity)topUpView).hideProgress();
                             ((MainActivity)topUpView).loginError(message);
                         }
                     }
        );
    }

    /**
     * Loads promotions with the standard headers and caches them by the same rules as
     * fetchFullScreenBannerLocation. As the last link of the chain, it hands control back to the
     * activity.
     */
    public final void fetchPromotions() {
        final WeakReference<Context> weakReference = new WeakReference<Context>(context);
        final FrontEngine frontEngine = FrontEngine.ourInstance;
        WeakHashMap<String, String> params = new WeakHashMap<>();
        // The standard FrontEngine headers are used here, with no coordinates.
        Map<String , String> headers = frontEngine.getHeaders(weakReference.get() , true);

        Call<Object> call =apiServiceV2.fetchPromotions(params,headers);
        call.enqueue(new Callback<Object>() {
                         String message="";
                         @Override
                         public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> resp)
                         {
                             // Even an HTTP error or a parse failure falls through to the
                             // navigation step below, which then works from whatever promotions
                             // were cached earlier.
                             if(resp.isSuccessful()) {
                                 Object responseModel = resp.body();
                                 if(responseModel!=null){
                                     try {
                                         String resp1 = gson.toJson(responseModel);
                                         JSONObject loginResponseObject = new JSONObject(resp1);

                                         if(loginResponseObject.has("message")) {
                                             message = loginResponseObject.getString("message");
                                         }

                                         ArrayList<BannerPromotion> bannerPromotions = null;
                                         if(loginResponseObject.has("banner_promotions")) {
                                             JSONArray jsonArray = loginResponseObject.getJSONArray("banner_promotions");
                                             if(jsonArray.length()>0) {
                                                 bannerPromotions = new ArrayList<>();
                                                 for (int i = 0; i < jsonArray.length(); i++) {
                                                     JSONObject loginObject = jsonArray.getJSONObject(i);
                                                     bannerPromotions.add(new BannerPromotion(loginObject));
                                                 }
                                             }
                                         }
                                         if(loginResponseObject.has("banner_image_promotions")) {
                                             JSONArray jsonArray2 = loginResponseObject.getJSONArray("banner_image_promotions");
                                             if (jsonArray2.length() > 0) {
                                                 if (bannerPromotions == null)
                                                     bannerPromotions = new ArrayList<>();

                                                 for (int i = 0; i < jsonArray2.length(); i++) {
                                                     JSONObject loginObject = jsonArray2.getJSONObject(i);
                                                     bannerPromotions.add(new BannerPromotion(loginObject));
                                                 }
                                             }
                                         }

                                         // Banner entries come first and image entries are
                                         // appended; an empty result keeps the old cache.
                                         if(bannerPromotions!=null){
                                             if(bannerPromotions.size()>0){
                                                 ApiResponsesSingelton.getInstance().bannerPromotions = bannerPromotions;
                                             }
                                         }

                                         if(loginResponseObject.has("fullscreen_promotions")) {
                                             JSONArray jsonArray = loginResponseObject.getJSONArray("fullscreen_promotions");
                                             ArrayList<BannerPromotion> fullScreenPromotions = null;
                                             if(jsonArray.length()>0) {
                                                 fullScreenPromotions = new ArrayList<>();
                                                 for (int i = 0; i < jsonArray.length(); i++) {
                                                     JSONObject loginObject = jsonArray.getJSONObject(i);
                                                     fullScreenPromotions.add(new BannerPromotion(loginObject));
                                                 }
                                                 ApiResponsesSingelton.getInstance().fullScreenPromotions = fullScreenPromotions;
                                             }

                                         }
                                     } catch (JSONException e) {
                                         e.printStackTrace();
                                     }
                                 }
                             }

                             ((MainActivity)topUpView).hideProgress();
                             // With no user, the activity next fetches a Firebase token, or
                             // proceeds at once when one is already held; with a user, the screen
                             // is built and populated.
                             if(frontEngine.user==null)
                             {
                                 if (TextUtils.isEmpty(FrontEngine.NOT_REG_TOKEN)) {
                                     ((MainActivity)topUpView).getFireBaseToken();
                                 } else {
                                     ((MainActivity)topUpView).proceedAfterFirebaseToken();
                                 }
                             }
                             else {
                                 ((MainActivity)topUpView).addressSpinnerContainer();
                                 ((MainActivity)topUpView).updateNotificationCount();
                                 ((MainActivity)topUpView).init();
                                 ((MainActivity)topUpView).populateView();
                                 //Get intent extra values if it is created by tapping notification
                                 Bundle bundle = ((MainActivity)topUpView).getIntent().getExtras(); //To check and retrieve data from intent
                                 // Any extras on the launching intent count as a notification tap,
                                 // and the bundle is handed on only while a user is logged in.
                                 boolean isOpenFromNotification = bundle != null;

                                 if (isOpenFromNotification & FrontEngine.ourInstance.user != null)
                                 {
                                     ((MainActivity)topUpView).notificationFromTapTray(bundle);
                                 }
                             }
                         }
                         // On network failure nothing is cached and the screen is not built; only
                         // the progress and a loginError with the empty message reach it.
                         @Override
                         public void onFailure(@NonNull Call<Object> call, Throwable t)
                         {
                             ((MainActivity)topUpView).hideProgress();
                             ((MainActivity)topUpView).loginError(message);
                         }
                     }
        );
    }


    /**
     * Fetches the first page of 20 companies sorted as "recent" and caches them in
     * ApiResponsesSingelton.newStores keyed by queryId, then calls fetchPromotions.
     */
    public final void getNearBy(){
        final WeakReference<Context> weakReference = new WeakReference<Context>(context);
        final FrontEngine frontEngine = FrontEngine.ourInstance;
        WeakHashMap<String, String> paramsMap = new WeakHashMap<>();
        // The keys are string literals, which stay strongly reachable, so the WeakHashMap does not
        // lose entries before the request is built.
        paramsMap.put("sort", "recent");
        paramsMap.put("page", String.valueOf(1));
        paramsMap.put("page_size", String.valueOf(20));
        Map<String , String> headers = frontEngine.getHeaders(weakReference.get() , true);
        Call<Object> call =apiService.fetchBrands(headers,paramsMap);
        call.enqueue(new Callback<Object>()
        {
            @Override
            public void onResponse(Call<Object> call, Response<Object> resp)
            {
                if(resp.isSuccessful()) {
                    Object responseModel = resp.body();
                    if(responseModel!=null){
                        Headers headers = resp.raw().headers();
                        if(headers.names().contains("X-Total")){
                            int total_pages = Integer.parseInt(headers.get("X-Total"));
                        }
                        String resp1 = gson.toJson(responseModel);
                        try {
                            JSONObject loginResponseObject = new JSONObject(resp1);
                            // A LinkedHashMap keeps the server order; a company whose queryId
                            // repeats keeps its first position with the later object.
                            HashMap<String, CompanyModel> bannerPromotionHashMap = new LinkedHashMap<>();
                            if(loginResponseObject.has("companies"))
                            {
                                JSONArray jsonArray = loginResponseObject.getJSONArray("companies");
                                if(jsonArray!=null){
                                    if(jsonArray.length()>0){
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject brandsObject = jsonArray.getJSONObject(i);
                                            CompanyModel  companyModel = new CompanyModel(brandsObject);
                                            String rtlName = companyModel.queryId;
                                            bannerPromotionHashMap.put(rtlName,companyModel);
                                        }
                                        // The cache is replaced only for a non-empty array; an
                                        // empty array or a missing companies key keeps the stores
                                        // from before.
                                        ApiResponsesSingelton.getInstance().newStores = bannerPromotionHashMap;
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else {
                    // Error bodies are searched for a message, but the screen is not told that the
                    // store list failed.
                    ResponseBody dataErrorBody=resp.errorBody();
                    if (dataErrorBody != null) {
                        try {
                            String error = dataErrorBody.string();
                            JSONObject errorObject = new JSONObject(error);
                            if(errorObject.has("error"))
                            {

                                try{
                                    errorObject.getJSONObject("error").getString("message");
                                }
                                catch (JSONException e){
                                    errorObject.getString("error");
                                    e.printStackTrace();
                                }

                            }
                            else if(errorObject.has("message"))
                            {
                                String message = errorObject.getString("message");
                            }
                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                        }
                    }

                }
                // Promotions are requested after any response, including an HTTP error with no
                // body, so an error here does not stop the chain.
                fetchPromotions();

            }
            @Override
            public void onFailure(Call<Object> call, Throwable t)
            {
                // A network failure also moves on, leaving newStores as it was.
                fetchPromotions();
            }
        });
    }



    /**
     * Fetches page 1 of the logged-in user's favourite stores, ten per page, into
     * ApiResponsesSingelton.favoriteStores, then hands on to getNearBy.
     */
    public final void getFavoriteStores()  {
        final WeakReference<Context> weakReference = new WeakReference<Context>(context);
        final FrontEngine frontEngine = FrontEngine.ourInstance;
        WeakHashMap<String, String> paramsMap = new WeakHashMap<>();
        paramsMap.put("per_page", "10");
        paramsMap.put("page", "1");
        Map<String , String> headers = frontEngine.getHeaders(weakReference.get() , true);
        // FrontEngine.ourInstance.user must be non-null here; LoginCallback sets it just before
        // starting this chain.
        String queryId = frontEngine.user.queryId;
        Call<Object> call =apiService.fetchFavoriteStores(headers,queryId,paramsMap);
        call.enqueue(new Callback<Object>()
        {
            @Override
            public void onResponse(Call<Object> call, Response<Object> resp)
            {
                if(resp.isSuccessful()) {
                    Object responseModel = resp.body();
                    if(responseModel!=null){
                        String resp1 = gson.toJson(responseModel);
                        try {
                            JSONObject loginResponseObject = new JSONObject(resp1);
                            // Favourites are keyed by queryId in server order; the cached map is
                            // replaced only when the array has entries, so an empty favourites
                            // list keeps the previous one.
                            HashMap<String, CompanyModel> companyModels = new LinkedHashMap<>();
                            if(loginResponseObject.has("favorites"))
                            {
                                JSONArray jsonArray = loginResponseObject.getJSONArray("favorites");
                                if(jsonArray!=null){
                                    if(jsonArray.length()>0){
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject brandsObject = jsonArray.getJSONObject(i);
                                            CompanyModel favStore = new CompanyModel(brandsObject);
                                            companyModels.put(favStore.queryId,favStore);
                                        }
                                        ApiResponsesSingelton.getInstance().favoriteStores = companyModels;
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else{
                    // As in getNearBy, error messages are parsed but not passed to the screen.
                    ResponseBody dataErrorBody = resp.errorBody();
                    if (dataErrorBody != null) {
                        try {
                            String error = dataErrorBody.string();
                            JSONObject errorObject = new JSONObject(error);
                            if (errorObject.has("error")) {
                                try {
                                    String message = errorObject.getJSONObject("error").getString("message");
                                } catch (JSONException e) {
                                    errorObject.getString("error");
                                    e.printStackTrace();
                                }
                            } else if (errorObject.has("message")) {
                                String  message = errorObject.getString("message");
                            }
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }
                        catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                getNearBy();
            }
            @Override
            public void onFailure(Call<Object> call, Throwable t)
            {
                // Network failures also continue the chain, with the favourites cache unchanged.
                getNearBy();
            }
        });

    }




    /**
     * Sends the chosen address and, on success, rebuilds the user's address list, work and home
     * addresses and selection from the reply with the same precedence as AddressRefreshCallback,
     * without storing it or updating the screen.
     */
    public final void selectAddressRetrofitApi(String queryId)
    {
        HttpResponses httpResponses = HttpResponses.getInstance();
        final WeakReference<Context> weakReferenceContext = new WeakReference<>(context);
        final FrontEngine frontEngine = FrontEngine.ourInstance;
        Map<String, String> httpHeaders = frontEngine.getHeaders(weakReferenceContext.get(), true);

        // The request body is built by HttpResponses from the address queryId alone.
        JsonObject myCustomObject =  httpResponses.SELECT_ADDRESS_REQ(queryId);

        Call<Object> call = apiService.selectAddress(myCustomObject, httpHeaders);
        call.enqueue(new Callback<Object>() {

            @Override
            public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> resp) {

                if(resp.isSuccessful())
                {    Object responseModel=resp.body();

                    // An empty body leaves every local address untouched.
                    if(responseModel!=null)

                    {

                        try {
                            String rp = gson.toJson(responseModel);
                            JSONObject loginResponseObject = new JSONObject(rp);

                            // Work and home are read only inside this check, so a reply without
                            // other_addresses updates nothing at all; the same holds when no user
                            // is logged in.
                            if(loginResponseObject.has("other_addresses"))
                            {
                                if(loginResponseObject.has("other_addresses"))
                                {
                                    if(FrontEngine.ourInstance.user!=null){
                                        ArrayList<AddressModel> addressList = new ArrayList<>();
                                        JSONArray jsonAddressArray = loginResponseObject.getJSONArray("other_addresses");
                                        if(jsonAddressArray.length()>0)
                                        {
                                            for (int i = 0; i < jsonAddressArray.length(); i++)
                                            {
                                                JSONObject imageObject = jsonAddressArray.getJSONObject(i);
                                                AddressModel addressModel =new AddressModel(imageObject);
                                                addressList.add(addressModel);
                                                // Active entries replace the selection as they are
                                                // met, so with two active entries the later one wins
                                                // unless work or home overrides it.
                                                if (addressModel.status.equals("active"))
                                                    FrontEngine.ourInstance.user.setSelectedAddress(addressModel);
                                            }
                                        }
                                        // The stored list is replaced even when the array is
                                        // empty, so deleted addresses are dropped.
                                        FrontEngine.ourInstance.user.setAddressModels(addressList);


                                        // Work and home entries, when present, are stored whatever
                                        // their status; an active work address replaces a list
                                        // selection, and an active home address, applied next,
                                        // replaces both.
                                        if(loginResponseObject.has("work_address"))
                                        {
                                            JSONObject workObject=loginResponseObject.getJSONObject("work_address");
                                            AddressModel workAddress=new AddressModel(workObject);
                                            FrontEngine.ourInstance.user.setWorkAddress(workAddress);
                                            if (workAddress.status.equals("active"))
                                                FrontEngine.ourInstance.user.setSelectedAddress(workAddress);
                                        }
                                        if(loginResponseObject.has("home_address"))
                                        {
                                            JSONObject homeObject = loginResponseObject.getJSONObject("home_address");
                                            AddressModel homeAddress=new AddressModel(homeObject);
                                            FrontEngine.ourInstance.user.setHomeAddress(homeAddress);
                                            if (homeAddress.status.equals("active"))
                                                FrontEngine.ourInstance.user.setSelectedAddress(homeAddress);
                                        }

                                    }
                                }



                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                }
                else {
                    // With no error body the callback just returns; otherwise the body is searched
                    // for a message, but the screen is not told, and parse failures are printed.
                    ResponseBody dataErrorBody = resp.errorBody();
                    if (dataErrorBody == null)
                        return;
                    try {
                        String error = dataErrorBody.string();
                        JSONObject errorObject = new JSONObject(error);

                        if (errorObject.has("error")) {
                            try {
                                errorObject.getJSONObject("error").getString("message");
                            } catch (JSONException e) {
                                errorObject.getString("error");
                                e.printStackTrace();
                            }

                        }
                        else if (errorObject.has("message")) {
                            String message = errorObject.getString("message");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }


            // A network failure leaves the local addresses as they were and tells the screen
            // nothing.
            @Override
            public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
            }
        });
    }

}
