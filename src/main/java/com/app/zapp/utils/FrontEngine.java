/*
 * Acts as the app's Application object and as a process-wide holder of shared state: server base
 * URLs, number formats, feature flags, permission sets and one instance carrying the session
 * token, device id, user, invoice and cart. onCreate registers the object for activity callbacks
 * and process lifecycle events and stores it in ourInstance. The static accessors and getHeaders
 * read ourInstance, so they need onCreate to have run first. Activity start/stop counting, the
 * process ON_START event and incoming push payloads are each turned into LocalBroadcastManager
 * intents. getHeaders builds per-request HTTP headers from this shared state.
 */
package com.app.zapp.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.zapp.R;
import com.app.zapp.models.AddressModel;
import com.app.zapp.models.CompanyModel;
import com.app.zapp.models.DynamicDeliveryTimeRanges;
import com.app.zapp.models.HomeDesignComponents;
import com.app.zapp.models.Invoice;
import com.app.zapp.models.ItemCart;
import com.app.zapp.models.RestrictedAreas;
import com.app.zapp.models.User;
import com.app.zapp.ui.LoginSignupFragments.LoginSignupActivity;
import com.google.android.gms.maps.model.LatLng;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Its lifecycle callbacks only count started activities, and it observes the process lifecycle for
 * the foreground broadcast.
 */
public class FrontEngine extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {


    /**
     * Set once in onCreate and null before that, so every static accessor below returns null until
     * then.
     */
    public static FrontEngine ourInstance;
    public final int RoundedCornersRadius = 30;
    /**
     * ApiUrl and ApiUrlV2 are concatenated from RootUrl when the class initialises, so assigning
     * RootUrl later does not change them; getFirebaseString and getAllProductImageUrl do read the
     * current RootUrl.
     */
    public static String RootUrl = "https://m3.mobile-wallet.example/";
    public static String ApiUrl = RootUrl + "api/p3_mwallet/v1/";
    public static String ApiUrlV2 = RootUrl + "api/p3_mwallet/v2/";

    /**
     * Sent as the X-TIMEZONE header; stays empty until something assigns it.
     */
    public static String TIME_ZONE = "";
    public static int searchCategoryID = 0;
    public static String searchMerchantID = "";
    public static String searchLevelDynamicName = "";
    public static int levelSearchIdentifiers = 1;

    public static final Boolean showSlideToPlaceOrder = false;

    public static String SelectedMenuPosition = "Home";

    // Decimal Format Start
    public static final DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
    /**
     * Rounds to one decimal with grouping, e.g. 1234.56 becomes "1,234.6" where the default locale
     * groups with commas.
     */
    public static final DecimalFormat decimalFormatOneDecimalPlace = new DecimalFormat("#,##0.0");
    /**
     * Drops the fraction, e.g. 1234.56 becomes "1,235".
     */
    public static final DecimalFormat decimalFormatWithoutDecimal = new DecimalFormat("#,##0");
    public static final double WALLET_LIMIT = 100000d;

    // Decimal Format End


    // Firebase Start
    public static String NOT_REG_TOKEN = "";
    // Firebase End


    // remote config key depends on the environment
    public static String getFirebaseString() {
        // check based on root url, the firebase configurations will be initiated
        if (FrontEngine.RootUrl.equals("https://dev.mobile-wallet.example/")) {
            // Chosen only when RootUrl equals the dev root exactly, trailing slash included; any
            // other value, including the default RootUrl above, falls through to the production
            // key.
            return "app-configs-dev";
        } else {
            return "app-configs";
        }
    }


    /**
     * Relays a push payload inside the process as a NOTIFICATION_ACTION_GENERAL broadcast. Keys
     * missing from the map become "" (module_code becomes 0), so receivers always find every
     * extra. Each value is cast to String, so a non-String value throws ClassCastException and
     * nothing is broadcast.
     */
    public static void notificationSendBroadCast(Context context, Map messageData) {

        Log.d("notificationSend","notificationSendBroadCast");

        // Empty defaults are what receivers get for any key absent from the payload.
        String invoiceQueryId = "", message = "", statusCode = "", merchantQueryId = "", queryId = "", messageId = "", amountReceived = "";
        String moduleType = "";
        String notificationInvoiceType = "";
        String NOTIFICATION_CATEGORY = "";
        String notificationEffective_date = "";
        String notificationEffectiveBiller_status = "";
        int moduleCode = 0;


        // containsKey only checks presence; a key mapped to null copies null into the local and
        // then into the extra.
        if (messageData.containsKey("invoice_query_id"))
            invoiceQueryId = (String) messageData.get("invoice_query_id");
        if (messageData.containsKey("invoice_type"))
            notificationInvoiceType = (String) messageData.get("invoice_type");

        if (messageData.containsKey("message_id"))
            messageId = (String) messageData.get("message_id");
        if (messageData.containsKey("amount_received"))
            amountReceived = (String) messageData.get("amount_received");
        if (messageData.containsKey("query_id"))
            queryId = (String) messageData.get("query_id");
        if (messageData.containsKey("merchant_query_id"))
            merchantQueryId = (String) messageData.get("merchant_query_id");
        if (messageData.containsKey("status"))
            statusCode = (String) messageData.get("status");
        if (messageData.containsKey("message"))
            message = (String) messageData.get("message");

        if (messageData.containsKey("module_type"))
            moduleType = (String) messageData.get("module_type");
        if (messageData.containsKey("module_code")) {
            String moduleCodes = (String) messageData.get("module_code");
            // A non-numeric or empty module_code throws NumberFormatException here, before any
            // broadcast is sent.
            moduleCode = Integer.parseInt(moduleCodes);
        }
        if (messageData.containsKey("notification_category"))
            NOTIFICATION_CATEGORY = (String) messageData.get("notification_category");
        if (messageData.containsKey("effective_date"))
            notificationEffective_date = (String) messageData.get("effective_date");
        if (messageData.containsKey("biller_status"))
            notificationEffectiveBiller_status = (String) messageData.get("biller_status");


        //DYNAMIC NOTIFICATION PASSING

        Intent notificationIntent = new Intent("NOTIFICATION_ACTION_GENERAL");
        // Extras reuse the payload key names, except effective_date and biller_status, which are
        // renamed below.
        notificationIntent.putExtra("invoice_query_id", invoiceQueryId);
        notificationIntent.putExtra("message_id", messageId);
        notificationIntent.putExtra("amount_received", amountReceived);
        notificationIntent.putExtra("query_id", queryId);
        notificationIntent.putExtra("merchant_query_id", merchantQueryId);
        notificationIntent.putExtra("status", statusCode);
        notificationIntent.putExtra("message", message);
        notificationIntent.putExtra("module_type", moduleType);
        // Stored as an int extra, so receivers must read it with getIntExtra rather than as a
        // string.
        notificationIntent.putExtra("module_code", moduleCode);
        notificationIntent.putExtra("invoice_type",notificationInvoiceType);
        notificationIntent.putExtra("notification_category", NOTIFICATION_CATEGORY);
        // The date and biller status go out under NOT_EFFECTIVE_DATE and NOT_BILLER_STATUS, not
        // under their payload keys.
        notificationIntent.putExtra("NOT_EFFECTIVE_DATE", notificationEffective_date);
        notificationIntent.putExtra("NOT_BILLER_STATUS", notificationEffectiveBiller_status);

        // LocalBroadcastManager delivers only to receivers registered in this process for this
        // action.
        LocalBroadcastManager.getInstance(context).sendBroadcast(notificationIntent);
    }

    /**
     * Shows a full-screen maintenance dialog that back press and outside taps cannot dismiss. The
     * context must be an Activity, because the close handler casts it to apply a transition.
     */
    public static void showMaintenanceDialog(Context context) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Light_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With cancel disabled, the close button is the only way out of the dialog.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_server_mainteance);

        RelativeLayout mainLayout =  dialog.findViewById(R.id.main_rl);
        ImageView crossButton = dialog.findViewById(R.id.select_type_cross);

        // swallow clicks on the background
        mainLayout.setOnClickListener(v -> {
        });
        // Starts login with NEW_TASK and CLEAR_TASK, which removes every activity in the current
        // task, then applies a slide transition on the calling activity.
        crossButton.setOnClickListener(v -> {
            Intent myIntent = new Intent(context, LoginSignupActivity.class);
            myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(myIntent);
            ((Activity) context).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        });

        dialog.show();
    }


    public static int selectedIndusturyId = 0;
    public static int selectedPosition = 0;
    /**
     * Stays null until assigned, so readers must null-check it.
     */
    public static HashMap<Integer, Integer> industuryPositionHashmap = null;
    public static String SelectedSearchFilterAllStores = "All Stores";
    /**
     * Used by getHeaders as the fallback location when the logged-in user has no selected address.
     */
    public static LatLng currLatLng = null;
    public static boolean showAddressFromLogin = false;
    public static boolean showPSLFromLogin = false;
    public static boolean showCardPaymentsV2 = true;

    //to show new fashion layout
    public static boolean showNewFashionLayout = false;

    //new pickup Delivery layout
    public static final boolean showNewPickupDeliveryLayout = true;

    /**
     * getCardQueryParams returns this same map, so any caller's changes are seen by every other
     * caller.
     */
    public static HashMap<String, String> cardQueryParams = new HashMap<>();


    /**
     * Permission sets passed as a group to permission requests; camera capture also asks for the
     * two storage permissions.
     */
    public static final String[] permissionsCamera = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};
    public static final String[] permissionsCameraR = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};
    public static final String[] permissionsCameraOnly = {Manifest.permission.CAMERA};

    public static final String[] permissionsStorage = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    public static final String[] permissionsLocation = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] permissionsCall = {Manifest.permission.CALL_PHONE};


    public static final String cardURl = "cloud.card-gateway.example";

    public static String faqURl= "http://support.mobile-wallet.example/Support.html";
    public static String termsAndConditionUrl = "https://www.mobile-wallet.example/terms-and-conditions";
    public static final String privacyPolicyUrl = "https://www.mobile-wallet.example/privacy-policy";
    public static final int LIMIT_FOR_MERCHANT_PRODUCT_LISTING = 21;


    /**
     * Sent as the session token header; setSESSION_KTB_TOKEN and setKT_TOKEN both write it, and
     * getSessionKtbToken reads it through ourInstance.
     */
    public String SESSION_KTB_TOKEN = "";
    /**
     * Sent as X-UDID on every request.
     */
    public String deviceid = "";
    public User user = null;
    public Invoice invoice = null;
    public ArrayList<RestrictedAreas> restrictedAreas = null;
    public ArrayList<DynamicDeliveryTimeRanges> dynamicDeliveryTimeRanges = null;
    public LinkedHashMap<String, HomeDesignComponents> homeDesignComponents = null;
    public static String locale = "en";
    public CompanyModel companyModel = null;
    public AddressModel merchantAddress = null;

    //shopping cart
    public ItemCart itemCart = new ItemCart();



    //Handling App Background Start

    public int activityReferences = 0;
    /**
     * Written on every stop and read on the next start. For a single activity that rotates, onStop
     * sets it true and the count drops 1 to 0, then the new instance's onStart raises the count 0
     * to 1 while the flag is still true, so neither broadcast fires.
     */
    public boolean isActivityChangingConfigurations = false;

    @Override
    public void onActivityPreCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPostCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityPreStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Only the start that lifts the count from 0 to 1, and is not the recreation after a
        // configuration change, broadcasts is_app_running true.
        if (++activityReferences == 1 && !isActivityChangingConfigurations) {
            // App enters foreground
            Intent intent = new Intent("APP_STATE");
            intent.putExtra("is_app_running", true);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            Log.i("FrontEngine", "app is in background");
        }
    }

    @Override
    public void onActivityPostStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPreResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPostResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPrePaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPostPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPreStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // The flag has to be captured before the decrement so the check below can tell a
        // configuration change from a real exit.
        isActivityChangingConfigurations = activity.isChangingConfigurations();
        if (--activityReferences == 0 && !isActivityChangingConfigurations) {
            // App enters background
            Intent intent = new Intent("APP_STATE");
            intent.putExtra("is_app_running", false);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            Log.i("FrontEngine", "app is in background");
        }
    }

    @Override
    public void onActivityPostStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPreSaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityPostSaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityPreDestroyed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPostDestroyed(@NonNull Activity activity) {

    }


    /**
     * ProcessLifecycleOwner dispatches ON_STOP a short time after the last activity stops; this
     * handler only logs.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        Log.e("TAG", "************* backgrounded");

    }

    /**
     * ON_START also fires when the first activity starts at launch, so IS_BACKGROUND true is
     * broadcast on cold start too, not only on return from the background.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {
        Log.e("TAG", "************* foregrounded");
        Intent intent = new Intent("IS_APPLICATION_FROM_BACKGROUND");
        intent.putExtra("IS_BACKGROUND", true);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    //Handling App Background END


    @Override
    public Intent registerReceiver(@Nullable BroadcastReceiver receiver, IntentFilter filter) {
        // Passes straight through to the framework registration.
        return super.registerReceiver(receiver, filter);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both registrations happen here, so the start/stop counting and the process events begin
        // before any activity is created.
        registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // The guard keeps the first instance if onCreate ever runs again.
        if (ourInstance == null) {
            ourInstance = this;
        }
    }


    /**
     * Builds a new header map on each call from the shared fields. It reads the user through
     * ourInstance, not this, so calling it before onCreate throws NullPointerException. With no
     * user there is only a delivery checkout type and no latitude/longitude headers; with a user
     * the location comes from the selected address, then currLatLng, then "0.0".
     */
    public HashMap<String, String> getHeaders(Context context, boolean isContentTypeRequired) {

        HashMap headers = new HashMap<>();
        String platformVersion = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            platformVersion = Build.VERSION.RELEASE;
        }
        headers.put("X-P3-mWallet-Api-Key", "API_KEY_PLACEHOLDER");
        // Content-type is added only when the caller asks, so requests with no JSON body can leave
        // it out.
        if(isContentTypeRequired)
            headers.put("Content-type",  "application/json");
        headers.put("X-UDID", deviceid);
        headers.put("X-FIREBASE-TOKEN", NOT_REG_TOKEN);
        headers.put("X-P3-mWallet-Session-Token", SESSION_KTB_TOKEN);
        headers.put("X-TIMEZONE", TIME_ZONE);
        headers.put("LOCALE", locale);
        headers.put("X-CHANNEL",         "android");
        headers.put("x-app-os",         "android");
        headers.put("X-PHONE-NAME",         Build.MODEL);

        // Any checkOutType other than INSTOREPICKUP (2), including DELIVERY (1) or an unset 0, is
        // sent as "delivery".
        if (ourInstance.user == null) { // for default case
            headers.put("X_CHECKOUT_TYPE", "delivery");
        }else{
            // the second check-out type is in-store
            if (ourInstance.user.checkOutType == INSTOREPICKUP) {
                headers.put("X_CHECKOUT_TYPE", "in-store");
            } else {
                headers.put("X_CHECKOUT_TYPE", "delivery");
            }
        }
        if (ourInstance.user != null){
            if (ourInstance.user.selectedAddress != null) {
                // Each coordinate is written under both an underscore and a hyphen spelling of the
                // header name.
                headers.put("X_LATITUDE",          String.valueOf(ourInstance.user.selectedAddress.latitude));
                headers.put("X-Latitude",          String.valueOf(ourInstance.user.selectedAddress.latitude));
                headers.put("X_LONGITUDE",         String.valueOf(ourInstance.user.selectedAddress.longtitude));
                headers.put("X-Longitude",         String.valueOf(ourInstance.user.selectedAddress.longtitude));
            } else {
                if (FrontEngine.currLatLng != null) {
                    headers.put("X_LATITUDE", String.valueOf(FrontEngine.currLatLng.latitude));
                    headers.put("X-Latitude", String.valueOf(FrontEngine.currLatLng.latitude));
                    headers.put("X_LONGITUDE", String.valueOf(FrontEngine.currLatLng.longitude));
                    headers.put("X-Longitude", String.valueOf(FrontEngine.currLatLng.longitude));
                } else {
                    // String.valueOf(0.0) yields "0.0", so the headers are present even when no
                    // location is known.
                    headers.put("X_LATITUDE", String.valueOf(0.0));
                    headers.put("X-Latitude", String.valueOf(0.0));
                    headers.put("X_LONGITUDE", String.valueOf(0.0));
                    headers.put("X-Longitude", String.valueOf(0.0));
                }
            }
        }
        headers.put("X-MANUFACTURER",     Build.MANUFACTURER);
        headers.put("X-DEVICE",             Build.DEVICE);
        headers.put("X-BRAND",              Build.BRAND);
        // The app version comes from a string resource, so the Context must be able to resolve app
        // resources.
        headers.put("X-APP-VERSION",         context.getResources().getString(R.string.version)); // Optional

        return headers;
    }



    /**
     * Getter and Setter Start
     **/


    public void setInvoice(Invoice invoice) {
        if (this.invoice != null)
            this.invoice = null;
        this.invoice = invoice;
    }


    /**
     * Lazily creates an empty list, so this getter never returns null; callers adding to the
     * result modify the stored field.
     */
    public ArrayList<RestrictedAreas> getRestrictedAreas() {
        if (restrictedAreas == null)
            restrictedAreas = new ArrayList<RestrictedAreas>();
        return restrictedAreas;
    }

    public ArrayList<DynamicDeliveryTimeRanges> getDynamicDeliveryTimeRanges() {
        if (dynamicDeliveryTimeRanges == null)
            dynamicDeliveryTimeRanges = new ArrayList<DynamicDeliveryTimeRanges>();
        return dynamicDeliveryTimeRanges;
    }

    /**
     * Values compared against user.checkOutType in getHeaders.
     */
    public static final int DELIVERY = 1;
    public static final int INSTOREPICKUP = 2;
    public static boolean showCardPayments = true;
    public static boolean showFASHIONOnHome = false;
    public static boolean showRideHailing = false;
    public static boolean showRiderOrderChat = false;

    /** Kotlin-style access to the instance: FrontEngine.Companion.getOurInstance(). */
    public static final Companion Companion = new Companion();

    /**
     * Holds no state; getOurInstance returns the same ourInstance as getInstance, getInst and
     * getFrontEngineIntance.
     */
    public static final class Companion {
        public FrontEngine getOurInstance() {
            return ourInstance;
        }
    }

    public static FrontEngine getInstance() {
        return ourInstance;
    }

    public static FrontEngine getInst() {
        return ourInstance;
    }

    public static FrontEngine getFrontEngineIntance() {
        return ourInstance;
    }

    public static String getApiUrl() {
        return ApiUrl;
    }

    public static DecimalFormat getDecimalFormat() {
        return decimalFormat;
    }

    public static HashMap<String, String> getCardQueryParams() {
        return cardQueryParams;
    }

    /** Images come from the same host as the API. */
    public String getAllProductImageUrl() {
        // Returns the current RootUrl, so it follows any later reassignment, unlike ApiUrl.
        return RootUrl;
    }

    public User getCurrentUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Invoice getInvoice() {
        return invoice;
    }

    public ItemCart getItemCart() {
        return itemCart;
    }

    public void setItemCart(ItemCart itemCart) {
        this.itemCart = itemCart;
    }

    public CompanyModel getCompanyModel() {
        return companyModel;
    }

    public void setCompanyModel(CompanyModel companyModel) {
        this.companyModel = companyModel;
    }

    public void setMerchantAddress(AddressModel merchantAddress) {
        this.merchantAddress = merchantAddress;
    }

    public String getSESSION_KTB_TOKEN() {
        return SESSION_KTB_TOKEN;
    }

    /**
     * Dereferences ourInstance, so it throws NullPointerException if called before onCreate.
     */
    public static String getSessionKtbToken() {
        return ourInstance.SESSION_KTB_TOKEN;
    }

    public void setSESSION_KTB_TOKEN(String token) {
        SESSION_KTB_TOKEN = token;
    }

    /**
     * Writes the same field as setSESSION_KTB_TOKEN.
     */
    public void setKT_TOKEN(String token) {
        SESSION_KTB_TOKEN = token;
    }

    public void setRestrictedAreas(ArrayList<RestrictedAreas> restrictedAreas) {
        this.restrictedAreas = restrictedAreas;
    }

    /**
     * Same effect as setRestrictedAreas; a null argument makes getRestrictedAreas build a fresh
     * empty list.
     */
    public void setRestrictedAreasList(ArrayList<RestrictedAreas> restrictedAreas) {
        this.restrictedAreas = restrictedAreas;
    }

    public void setDynamicDeliveryTimeRanges(ArrayList<DynamicDeliveryTimeRanges> ranges) {
        this.dynamicDeliveryTimeRanges = ranges;
    }

    /**
     * These instance setters write static flags, so the new value applies process-wide.
     */
    public void setShowCardPayments(boolean show) {
        showCardPayments = show;
    }

    public void setShowCardPaymentsV2(boolean show) {
        showCardPaymentsV2 = show;
    }

    public void setShowFASHIONOnHome(boolean show) {
        showFASHIONOnHome = show;
    }

    public void setShowRideHailing(boolean show) {
        showRideHailing = show;
    }

    public void setShowRiderOrderChat(boolean show) {
        showRiderOrderChat = show;
    }

    public void setPslShow(boolean show) {
        showPSLFromLogin = show;
    }

    /** The app's preferences (OAUTH_PREF) with the boolean calls that the menu uses. */
    public static PrefHelper getSharedPrefInstance(Context context) {
        // Each call wraps the OAUTH_PREF file in a new PrefHelper; they all share one underlying
        // SharedPreferences.
        return new PrefHelper(context.getSharedPreferences("OAUTH_PREF", Context.MODE_PRIVATE));
    }

    public static final class PrefHelper {
        private final SharedPreferences pref;

        PrefHelper(SharedPreferences pref) {
            this.pref = pref;
        }

        /**
         * A key that was never stored reads as false.
         */
        public boolean getBoolen(String key) {
            return pref.getBoolean(key, false);
        }

        public void putBoolen(String key, boolean value) {
            // apply updates the in-memory value at once and writes to disk asynchronously without
            // reporting failure.
            pref.edit().putBoolean(key, value).apply();
        }
    }

    /**
     * Getter and Setter End
     **/


}
