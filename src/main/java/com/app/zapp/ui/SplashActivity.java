/*
 * Runs the launch screen and decides which screen comes next. onCreate records the device id, any
 * saved push token, the time zone and the locale in static FrontEngine fields, and seeds
 * FrontEngine.currLatLng from location services. It then reads the Firestore "design" document,
 * whose first listener loads the home components, fetches a messaging token if none is saved, and
 * finally calls proceedAfterFirebaseToken. That method logs in through SplashPresenterImpl when a
 * stored account exists; otherwise it routes to guest login, the login screen or the walkthrough
 * from saved flags. The SplashView callbacks below open MainActivity or show dialogs, and
 * tapOnScreen lets a tap take the same no-account route early.
 */
package com.app.zapp.ui;

import android.Manifest;
import android.accounts.Account;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.R;
import com.app.zapp.authenticator.Authenticator;
import com.app.zapp.databinding.ActivitySplashBinding;
import com.app.zapp.gps.GPSUtils;
import com.app.zapp.models.HomeDesignComponents;
import com.app.zapp.ui.LoginSignupFragments.LoginSignupActivity;
import com.app.zapp.ui.splashVP.SplashPresenterImpl;
import com.app.zapp.ui.splashVP.SplashView;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.Helper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.FirebaseMessaging;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * Implements SplashView so the presenter created in onCreate can hand login outcomes, errors and
 * progress changes back to this screen.
 */
public class SplashActivity extends BaseInitalActivity implements SplashView {
    /**
     * Points at this activity; it supplies the context for the presenter, Authenticator, dialogs
     * and Glide, so it must be set in onCreate before any of them is used.
     */
    private WeakReference<SplashActivity> weakReference;
    private SplashPresenterImpl splashPresenter;
    private ActivitySplashBinding binding;
    /**
     * Both handlers are cleared of every pending callback and message in onDestroy.
     */
    private final Handler handler = new Handler();
    private final Handler gifHandler = new Handler();
    private Authenticator authenticator;
    private Helper helper = null;
    private FirebaseFirestore db;

    /**
     * Read once from preferences in onCreate; with screenTap these two flags pick the route in
     * proceedAfterFirebaseToken and tapOnScreen.
     */
    private Boolean isOnBoardtutorialShown = false;
    private Boolean isGuestLogin = false;
    /**
     * Set by tapOnScreen; once true, the no-account branch of proceedAfterFirebaseToken no longer
     * navigates, so a tap and the Firestore callback cannot both start the next screen.
     */
    private boolean screenTap = false;
    /**
     * Name of the Firestore collection that holds the "design" document, taken from
     * FrontEngine.getFirebaseString().
     */
    private String collectionPath = "";
    private FusedLocationProviderClient fusedLocationClient;
    private LocationManager locationManager = null;
    /**
     * Stays null unless GPS updates were requested in onCreate; onDestroy removes updates only
     * when it is non-null.
     */
    private LocationListener gpsListener = null;

    @SuppressLint("ObsoleteSdkInt")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // View binding inflates the layout; binding.mainRl, progressBar and logoVal2 are used by
        // the methods below.
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        db = FirebaseFirestore.getInstance();
        collectionPath = FrontEngine.getFirebaseString();
        weakReference = new WeakReference<>(SplashActivity.this);
        splashPresenter = new SplashPresenterImpl(this, weakReference.get());


        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        weakReference = new WeakReference<>(SplashActivity.this);
        splashPresenter = new SplashPresenterImpl(this, weakReference.get());
        authenticator = new Authenticator(weakReference.get());
        helper = new Helper();

        // From API 23 getColor takes the theme; older devices use the one-argument form.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDarkLighter, getTheme()));
        } else {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDarkLighter));
        }

        // Both keys default to false, so on a fresh install the no-account path opens
        // WalkThroughActivity.
        isOnBoardtutorialShown = pref.getBoolean("ONBOARDING_SCREEN_SHOWN", false);
        isGuestLogin = pref.getBoolean("GUEST_LOGIN", false);


        String androidId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // The ANDROID_ID setting is kept in the shared FrontEngine instance for later use.
        FrontEngine.ourInstance.deviceid = androidId;

        //SharedPreference for Save Regtoken
        SharedPreferences registerTokenPreference = getSharedPreferences("OAUTH_PREF", MODE_PRIVATE);
        // An empty result means no token is saved yet, and that empty value is what makes the
        // Firestore listener fetch a new messaging token.
        FrontEngine.NOT_REG_TOKEN = registerTokenPreference.getString("REG_TOKEN", "");

        // granted ends up true when at least one of fine or coarse location is held; the single &
        // still evaluates both checks.
        boolean granted = false;

        if (!((ContextCompat.checkSelfPermission(weakReference.get(),
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                & (ContextCompat.checkSelfPermission(weakReference.get(),
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED))) {
            granted = true;
        }

        // Seed the current location when a location permission is held and GPS is on
        if (granted) {
            // Location work needs GPS to be on as well as one of the two permissions.
            if (GPSUtils.isGPSEnabled(this, this, locationManager) && (ContextCompat.checkSelfPermission(SplashActivity.this,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(SplashActivity.this,
                    Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                // The fused last location arrives asynchronously; a null location leaves
                // FrontEngine.currLatLng unchanged.
                fusedLocationClient.getLastLocation().addOnSuccessListener(SplashActivity.this, new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        if (location != null) {
                            FrontEngine.currLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                        }

                    }
                });
                Log.d("GPS Enabled", "GPS Enabled");
                // Updates from the GPS provider need the fine permission; holding only coarse
                // skips this block.
                if (locationManager != null && ContextCompat.checkSelfPermission(SplashActivity.this,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // GPS updates are requested at most every 60000 ms (one minute) and only
                    // after a move of 1000 m. Each fix overwrites FrontEngine.currLatLng. This
                    // listener is passed to removeUpdates in onDestroy.
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 1000.0f, gpsListener = new LocationListener() {
                        @Override
                        public void onLocationChanged(Location location) {

                            if (location != null) {
                                FrontEngine.currLatLng = new LatLng(location.getLatitude(), location.getLongitude());

                            }
                        }

                        @Override
                        public void onStatusChanged(String provider, int status, Bundle extras) {

                        }

                        @Override
                        public void onProviderEnabled(String provider) {

                        }

                        @Override
                        public void onProviderDisabled(String provider) {

                        }
                    });
                    // The synchronous last-known GPS fix seeds the position at once; the fused
                    // callback or the listener may overwrite it later, and whichever arrives last
                    // wins.
                    Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if (location != null) {
                        FrontEngine.currLatLng = new LatLng(location.getLatitude(), location.getLongitude());

                    }
                } //end of if check mLocation manager
            }
        }


        helper.getClass();
        Calendar cal = Calendar.getInstance();
        TimeZone tz = cal.getTimeZone();
        String defaultLocal = cal.getTimeZone().getDisplayName();
        // The zone ID, such as "Europe/London", is stored in FrontEngine.TIME_ZONE.
        String deviceCurrentTimeZone = tz.getID();
        FrontEngine.TIME_ZONE = deviceCurrentTimeZone;
        // Any stored locale other than "ur", including a missing one that defaults to "en", is set
        // and written back as "en", so afterwards the preference holds only one of these two
        // values.
        String locale = pref.getString("LOCALE", "en");
        if (locale.equals("ur")) {
            helper.getClass();
            Helper.changeLang(this, "ur");
            editor.putString("LOCALE", "ur").commit();
            FrontEngine.locale = "ur";
        } else {
            helper.getClass();
            Helper.changeLang(this, "en");
            editor.putString("LOCALE", "en").commit();
            FrontEngine.locale = "en";
        }


        // The "design" document is fetched twice, by this listener and the one below. Only this
        // listener drives navigation, through proceedAfterFirebaseToken. If the read fails, the
        // failure listener skips the token step and proceeds to navigation.
        db.collection(collectionPath).document("design").get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
            @Override
            public void onSuccess(DocumentSnapshot documentSnapshot) {
                // getData returns null when the document does not exist, which leads to the else
                // branch.
                if (documentSnapshot.getData() != null) {
                    LinkedHashMap<String, HomeDesignComponents> temphomeDesignComponents = new LinkedHashMap<String, HomeDesignComponents>();
                    ArrayList<Map<String, Object>> arrayList = new ArrayList<>();
                    // The field is cast unchecked to a list of maps; if it is missing, the null
                    // result keeps the previous homeDesignComponents.
                    arrayList = (ArrayList<Map<String, Object>>) documentSnapshot.getData().get("home_components");
                    if (arrayList != null && arrayList.size() > 0) {
                        for (int i = 0; i < arrayList.size(); i++) {
                            Map<String, Object> component = arrayList.get(i);
                            // Each map is wrapped in a JSONObject for the HomeDesignComponents
                            // constructor and keyed by its title; with a duplicate title the later
                            // item replaces the value but keeps the first entry's position.
                            JSONObject jObject = new JSONObject(component);
                            HomeDesignComponents items = new HomeDesignComponents(jObject);
                            temphomeDesignComponents.put(items.title, items);
                        }
                        // The shared map is replaced only when the list has at least one entry.
                        FrontEngine.ourInstance.homeDesignComponents = temphomeDesignComponents;
                    }


                    // A new token is fetched only when none was saved; otherwise navigation
                    // proceeds at once.
                    if (TextUtils.isEmpty(FrontEngine.NOT_REG_TOKEN)) {
                        // The context is taken before the asynchronous call and used in the
                        // callback to write the preference.
                        Context context = SplashActivity.this.weakReference.get();
                        FirebaseMessaging.getInstance(FirebaseApp.getInstance()).getToken()
                                .addOnCompleteListener(new OnCompleteListener<String>() {
                                    @Override
                                    public void onComplete(@NonNull Task<String> task) {
                                        // On token failure the method calls
                                        // proceedAfterFirebaseToken without storing a token.
                                        if (!task.isSuccessful()) {
                                            Log.w("ContentValues", "Fetching FCM registration token failed", task.getException());
                                            proceedAfterFirebaseToken();
                                            return;
                                        }
                                        String token = task.getResult();
                                        SharedPreferences pref = context.getSharedPreferences("OAUTH_PREF", Context.MODE_PRIVATE); // 0 - for private mode
                                        // Saving under REG_TOKEN in OAUTH_PREF, the file read in
                                        // onCreate, means later launches skip this fetch; commit
                                        // writes synchronously before navigation starts.
                                        pref.edit().putString("REG_TOKEN", token).commit();
                                        FrontEngine.NOT_REG_TOKEN = token;
                                        proceedAfterFirebaseToken();
                                    }
                                })


                        ;
                    } else {
                        proceedAfterFirebaseToken();
                    }

                } else {
                    // With no document, no home components are loaded, but the same token step
                    // runs and navigation still happens.
                    if (TextUtils.isEmpty(FrontEngine.NOT_REG_TOKEN)) {
                        Context context = SplashActivity.this.weakReference.get();
                        FirebaseMessaging.getInstance(FirebaseApp.getInstance()).getToken()
                                .addOnCompleteListener(new OnCompleteListener<String>() {
                                    @Override
                                    public void onComplete(@NonNull Task<String> task) {
                                        if (!task.isSuccessful()) {
                                            Log.w("ContentValues", "Fetching FCM registration token failed", task.getException());
                                            proceedAfterFirebaseToken();
                                            return;
                                        }
                                        String token = task.getResult();
                                        SharedPreferences pref = context.getSharedPreferences("OAUTH_PREF", Context.MODE_PRIVATE); // 0 - for private mode
                                        pref.edit().putString("REG_TOKEN", token).commit();
                                        FrontEngine.NOT_REG_TOKEN = token;
                                        proceedAfterFirebaseToken();
                                    }
                                })


                        ;
                    } else {
                        proceedAfterFirebaseToken();
                    }

                    Log.d("AppSignatureHashHelper", "No such document");
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // A failed read skips both components and token and goes straight to the account
                // check.
                proceedAfterFirebaseToken();
            }
        });

        db.collection(collectionPath).document("design").get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
            @Override
            public void onSuccess(DocumentSnapshot documentSnapshot) {
                if (documentSnapshot.getData() != null) {
                    // The value is cast to Boolean, so a missing field gives null.
                    FrontEngine.showNewFashionLayout = (Boolean) documentSnapshot.getData().get("new_all_store_layout");
                }
            }
        });
        // The root layout starts unclickable; proceedAfterFirebaseToken and loginError enable it
        // when a tap may proceed.
        binding.mainRl.setClickable(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending callbacks are dropped so nothing runs against a destroyed activity.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (gifHandler != null) {
            gifHandler.removeCallbacksAndMessages(null);
        }
        // Stops the GPS updates started in onCreate, releasing the listener that writes
        // FrontEngine.currLatLng.
        if (locationManager != null && gpsListener != null) {
            locationManager.removeUpdates(gpsListener);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The loading GIF is reloaded on every resume; DiskCacheStrategy.ALL caches both source
        // and decoded data on disk.
        Glide.with(weakReference.get()).asGif().load(R.raw.zapp_logo_loading).diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.logoVal2);
    }

    /**
     * Reached from each Firestore and token listener in onCreate. It looks up stored accounts of
     * the type named by R.string.account_type through the Authenticator's AccountManager.
     */
    public void proceedAfterFirebaseToken() {

        String accType = authenticator.mContext.getResources().getString(R.string.account_type);
        Account[] accounts = authenticator.accountManager.getAccountsByType(accType);

        // With an account, taps are disabled while the presenter logs in with the stored user name
        // and password.
        if (accounts.length > 0) {
            binding.mainRl.setClickable(false);
            binding.mainRl.setEnabled(false);
            String username = authenticator.getUserName();
            String password = authenticator.getPassword();

            splashPresenter.login(username, password, pref);

        } else {
            binding.mainRl.setClickable(true);
            binding.mainRl.setEnabled(true);

            // With no account, the route is: onboarding shown and guest, anonymous login;
            // onboarding shown and not guest, LoginSignupActivity; onboarding not shown,
            // WalkThroughActivity. Each activity route finishes the splash so Back does not return
            // to it.
            if (!screenTap) {
                if (isOnBoardtutorialShown) {
                    if (isGuestLogin) {
                        splashPresenter.anonymousLogin(pref);
                    } else {
                        Intent iLogin = new Intent(SplashActivity.this, LoginSignupActivity.class);
                        startActivity(iLogin);
                        SplashActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        finish();
                    }
                } else {
                    Intent iWalk = new Intent(SplashActivity.this, WalkThroughActivity.class);
                    startActivity(iWalk);
                    SplashActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    finish();
                }

            }

        }

    }

    @Override
    public void loginSucces(Boolean faveFetched) {
        // The same "AccountAutoLogin" action is logged through both event helpers from the base
        // class.
        String action = "AccountAutoLogin";
        logAnalyticEvent(action);
        logFbEvent(action);
        FrontEngine.showAddressFromLogin = true;
        Intent i = new Intent(SplashActivity.this, MainActivity.class);
        // Whatever extras started the splash are copied onto the MainActivity intent.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            i.putExtras(extras);
        }

        if (FrontEngine.currLatLng != null) {
            i.putExtra("SHOW_PROMOTIONS_ON_LOGIN", true);
        } else {
            i.putExtra("SHOW_PROMOTIONS_ON_LOGIN", false);
        }
        // The favourites extra is added only when faveFetched is true.
        if (faveFetched) {
            i.putExtra("FAVOURITES_FETCHED_FROM_LOGIN", faveFetched);
        }
        i.putExtra("SHOW_PROMOTIONS_ON_LOGIN", true);
        startActivity(i);
        SplashActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();
    }

    @Override
    public void oldVersionError(String firebaseErrorString) {
        // The dialog shows the update and close labels with the message passed in by the caller.
        CustomDialog customDialog = new CustomDialog(weakReference.get(), weakReference.get().getResources().getString(R.string.update), weakReference.get().getResources().getString(R.string.close_), "", firebaseErrorString);
        customDialog.mConfirmClickListener = new CustomDialog.OnCustomClickListener() {
            @Override
            public void onClick(CustomDialog customDialog) {
                customDialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The store listing is opened with the intent limited to the Play Store package.
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.app.zapp"));
                intent.setPackage("com.android.vending");
                startActivity(intent);
            }
        };


        customDialog.mCancelClickListener = new CustomDialog.OnCustomClickListener() {
            @Override
            public void onClick(CustomDialog customDialog) {
                customDialog.dismiss();
                // Removing the stored account means the next launch takes the no-account branch of
                // proceedAfterFirebaseToken.
                authenticator.removeAccount();
                Intent intent = new Intent(SplashActivity.this, LoginSignupActivity.class);
                startActivity(intent);
                SplashActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                finish();
            }
        };


        // Showing a dialog on a finishing activity can fail, so it is shown only while the
        // activity is live.
        if (!isFinishing()) {
            customDialog.show();
        }
    }

    @Override
    public void loginError(String firebaseErrorString) {
        // Taps are allowed again so the user can leave the error state through tapOnScreen.
        binding.mainRl.setClickable(true);
        binding.mainRl.setEnabled(true);


        CustomDialog customDialog = new CustomDialog(weakReference.get(), weakReference.get().getResources().getString(R.string.login), weakReference.get().getResources().getString(R.string.retry), "", firebaseErrorString);
        customDialog.mConfirmClickListener = new CustomDialog.OnCustomClickListener() {
            @Override
            public void onClick(CustomDialog customDialog) {
                customDialog.dismiss();
                // Guest sessions keep their account; a named account is removed before the login
                // screen opens.
                if (!isGuestLogin) {
                    authenticator.removeAccount();
                }
                Intent intent = new Intent(SplashActivity.this, LoginSignupActivity.class);
                startActivity(intent);
                SplashActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                finish();
            }
        };


        customDialog.mCancelClickListener = new CustomDialog.OnCustomClickListener() {
            @Override
            public void onClick(CustomDialog customDialog) {
                customDialog.dismiss();
                // The cancel action retries the same kind of login that failed: anonymous for
                // guests, otherwise the stored credentials.
                if (isGuestLogin) {
                    splashPresenter.anonymousLogin(pref);
                } else {
                    String pass = authenticator.getPassword();
                    String username = authenticator.getUserName();
                    splashPresenter.login(username, pass, pref);
                }

            }
        };


        if (!isFinishing()) {
            customDialog.show();
        }
    }

    @Override
    public void guestLoginSuccess() {
        // Persisting GUEST_LOGIN sends later launches without an account straight to anonymous
        // login once onboarding has been shown.
        editor.putBoolean("GUEST_LOGIN", true).commit();
        FrontEngine.showAddressFromLogin = true;

        // Guest sessions always open MainActivity on the "main" navigation with favourites and
        // promotions marked on.
        Intent i = new Intent(weakReference.get(), MainActivity.class);
        i.putExtra("FAVOURITES_FETCHED_FROM_LOGIN", true);
        i.putExtra("SHOW_PROMOTIONS_ON_LOGIN", true);
        i.putExtra("MAIN_NAV_TYPE", "main");
        startActivity(i);
        weakReference.get().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        weakReference.get().finish();
    }

    @Override
    public void hideProgress() {
        // INVISIBLE hides the bar but keeps its space in the layout.
        binding.progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Runs the same route as the no-account branch of proceedAfterFirebaseToken without checking
     * for an account. screenTap is set first so a later no-account callback will not navigate
     * again.
     */
    public void tapOnScreen(View view) {
        screenTap = true;
        if (isOnBoardtutorialShown) {
            if (isGuestLogin) {
                splashPresenter.anonymousLogin(pref);
            } else {
                Intent iLogin = new Intent(SplashActivity.this, LoginSignupActivity.class);

                startActivity(iLogin);
                SplashActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                finish();
            }
        } else {
            Intent iWalk = new Intent(SplashActivity.this, WalkThroughActivity.class);

            startActivity(iWalk);
            SplashActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            finish();
        }
    }
}
