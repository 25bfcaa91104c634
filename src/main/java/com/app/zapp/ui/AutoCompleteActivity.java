/*
 * Lets the user pick a delivery address on a Google map, either by dragging the map under a fixed
 * pin or by choosing a Places autocomplete result, then collects the remaining address fields in a
 * dialog and submits them. Each time the camera settles, or a place is chosen,
 * getAddressFromLocation reverse-geocodes the camera target and stores the resulting AddressModel
 * as the confirm button's tag. confirmOnClick reads that tag into confirmAddressDialog, whose yes
 * button validates the inputs and calls the presenter's createNFGAddress. The view callbacks chain
 * onResponseSucces into selectAddress and, in onSelecteAddressResponseSucces, publish the model
 * through ObservableObject and finish with RESULT_OK. Location permission, GPS state and
 * current-position fixes are handled alongside, with request codes 100, 101 and 102 tying dialogs
 * to onRequestPermissionsResult and onActivityResult.
 */
package com.app.zapp.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.NetWork.APIService;
import com.app.zapp.NetWork.RetrofitClient;
import com.app.zapp.R;
import com.app.zapp.gps.GPSUtils;
import com.app.zapp.models.AddressModel;
import com.app.zapp.ui.Base.BaseActivity;
import com.app.zapp.ui.autoCompleteAddressVP.ACAddressPresenterImpl;
import com.app.zapp.ui.autoCompleteAddressVP.ACAddressView;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.ObservableObject;
import com.app.zapp.utils.SingleClickListener;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements both the map callbacks and ACAddressView, so one instance receives camera events and
 * presenter results, and all the fields below are shared state between those two paths.
 */
public class AutoCompleteActivity extends BaseActivity implements OnMapReadyCallback, ACAddressView,
        GoogleMap.OnCameraMoveStartedListener,
        GoogleMap.OnCameraIdleListener,
        GoogleMap.OnCameraMoveListener,
        GoogleMap.OnMyLocationButtonClickListener,
        GoogleMap.OnMyLocationClickListener {

    @BindView(R.id.action_bar_profile)
    ImageView actionbarRight;

    @BindView(R.id.action_bar_left)
    ImageView actionbarLeft;

    @BindView(R.id.action_bar_title)
    TextView actionbarTitle;

    /**
     * Fixed pin drawn over the map centre; its icon switches between two mipmaps to show whether
     * the camera is being dragged or has settled.
     */
    @BindView(R.id.img_marker)
    ImageView markerPin;

    /**
     * Its tag carries the latest AddressModel from getAddressFromLocation and stays null until a
     * geocoding call returns, with or without results; confirmOnClick depends on that tag.
     */
    @BindView(R.id.confirm_btn)
    Button confirmBtn;

    /**
     * Null until onMapReady runs; moveCameraCurrentLocation and the place listener check it
     * because location fixes and place picks can arrive before the map is ready.
     */
    public GoogleMap mMap = null;
    public AutocompleteSupportFragment autocompleteFragment = null;
    public PlacesClient placesClient;

    /**
     * Points at this activity and serves as the Context for the dialogs and resource lookups
     * throughout the class.
     */
    public WeakReference<AutoCompleteActivity> weakReference;
    public ACAddressPresenterImpl acAddressPresenter;
    public APIService apiService;

    public FusedLocationProviderClient fusedLocationClient;
    public Typeface fontNunito = null;

    /**
     * Set when a place is picked from autocomplete so that the idle event after the resulting
     * camera move does not overwrite the place-based address with a plain reverse geocode; only a
     * user drag clears it again.
     */
    public boolean isPlaceSearched = false;
    public LocationManager locationManager;
    /**
     * Address category from the TYPE extra; confirmAddressDialog uses it for the default title
     * and, in add mode, overwrites it with home, work or others just before submitting.
     */
    public String type = "";
    /**
     * QUERY_ID extra, passed unchanged as the last argument of createNFGAddress.
     */
    public String addressQueryID = "";
    /**
     * TYPE_FLOW extra, echoed back to the caller in the result bundle.
     */
    public String typeFlow = "";
    /**
     * MODEL extra; confirmOnClick shows it instead of a fresh pick unless both coordinates differ.
     */
    public AddressModel savedAddressModel = null;
    /**
     * Defaults to "add" and is replaced by the MODE extra; "update" centres the map on latlng and
     * lets a stored name and the incoming type survive into the dialog.
     */
    public String modeType = "add";
    /**
     * LAT_LONG extra, read only when MODE is present; while it is non-null the GPS listener never
     * moves the camera.
     */
    public LatLng latlng = null;

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Removing the registration needs the same listener object, so this runs before the fields
        // are cleared below.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }

        if (locationManager != null) {
            locationManager = null;
        }

        if (locationListener != null) {
            locationListener = null;
        }
    }

    /**
     * GPS listener registered in onCreate with the 5000 ms and 10 m limits; it recentres the map
     * and reports a disabled provider.
     */
    public LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            Log.d("", "");
            // Recentres only when no LAT_LONG was supplied, so in add mode each qualifying fix
            // moves the camera, which fires onCameraIdle and a fresh reverse geocode of the new
            // position.
            if (latlng == null) {
                LatLng currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
                moveCameraCurrentLocation(currentLocation);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Log.d("", "");
        }

        @Override
        public void onProviderEnabled(String provider) {
            Log.d("", "");
        }

        // When GPS is switched off, asks the user to turn it on; the confirm button opens the
        // system location settings screen.
        @Override
        public void onProviderDisabled(String provider) {
            Log.d("", "");
            CustomDialog alertDialog = new CustomDialog(weakReference.get(), 0,
                    weakReference.get().getResources().getString(R.string.yes), weakReference.get().getResources().getString(R.string.no),
                    weakReference.get().getResources().getString(R.string.enabled_gps),
                    weakReference.get().getResources().getString(R.string.your_gps_disabled_please_enabled));

            alertDialog.setConfirmClickListener(new CustomDialog.OnCustomClickListener() {
                @Override
                public void onClick(CustomDialog customDialog) {
                    customDialog.dismiss();
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // resolveActivity skips the launch when no app handles the settings action;
                    // request code 101 makes onActivityResult retry getCurrentLocation on return.
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivityForResult(intent, 101);
                    }
                }
            });

            alertDialog.show();
        }
    };

    @OnClick(R.id.action_bar_left)
    public void backOnClick() {
        onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * The tag is set by getAddressFromLocation, so a null tag means no geocoding call has produced
     * a model yet; in that case the connectivity check only chooses which error dialog to show.
     */
    @OnClick(R.id.confirm_btn)
    public void confirmOnClick(View v) {
        if (v.getTag() != null) {
            AddressModel address = (AddressModel) v.getTag();
            if (savedAddressModel != null) {
                // Doubles are compared exactly, and the fresh pick wins only if both latitude and
                // longitude differ from the saved model; e.g. saved (25.1, 55.2) and picked (25.1,
                // 55.3) share a latitude, so the saved model is shown.
                if ((savedAddressModel.longtitude != address.longtitude) && (savedAddressModel.latitude != address.latitude)) {
                    confirmAddressDialog(weakReference.get(), address);
                } else {
                    confirmAddressDialog(weakReference.get(), savedAddressModel);
                }
            } else {
                confirmAddressDialog(weakReference.get(), address);
            }
        } else {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // Devices without a mobile or wifi radio report no network info for that type
            NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // Online means the mobile network reports CONNECTED; Wi-Fi is checked only when mobile
            // does not.
            boolean boolIsOnline = mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED;
            if (!boolIsOnline) {
                NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                boolIsOnline = wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED;
            }
            // Offline gets the network-error text; online with no tag gets the
            // unable-to-find-address text, both with the error icon and a single OK button.
            if (boolIsOnline == false) {
                CustomDialog alertDialog = new CustomDialog(weakReference.get(),
                        R.mipmap.error_alert_icon,
                        weakReference.get().getResources().getString(R.string.ok), "", "",
                        weakReference.get().getResources().getString(R.string.alert_network_error));
                alertDialog.show();
            } else {
                CustomDialog alertDialog = new CustomDialog(weakReference.get(),
                        R.mipmap.error_alert_icon,
                        weakReference.get().getResources().getString(R.string.ok), "", "",
                        weakReference.get().getResources().getString(R.string.unable_to_find_address));
                alertDialog.show();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before ButterKnife.bind and init, because init
        // styles the bound action bar views and looks up the autocomplete fragment by id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_autocomplete_address);
        this.apiService = RetrofitClient.getAPIService(FrontEngine.ApiUrl);
        this.weakReference = new WeakReference<>(this);
        Intent intent = getIntent();
        // Every extra is optional; missing ones keep the field defaults, except TYPE and QUERY_ID,
        // which are read unconditionally and become null when absent.
        if (getIntent().getExtras() != null) {
            this.type = intent.getStringExtra("TYPE");
            if (intent.getExtras().containsKey("TYPE_FLOW")) {
                this.typeFlow = intent.getStringExtra("TYPE_FLOW");
            }
            if (intent.getExtras().containsKey("TYPE_FROM")) {
                intent.getStringExtra("TYPE_FROM");
            }
            if (intent.getExtras().containsKey("MODEL")) {
                this.savedAddressModel = (AddressModel) intent.getSerializableExtra("MODEL");
            }
            if (intent.getExtras().containsKey("MODE")) {
                this.modeType = intent.getStringExtra("MODE");
                // LAT_LONG is only read together with MODE, so an update request without MODE
                // leaves latlng null and the GPS listener free to recentre.
                this.latlng = (LatLng) intent.getParcelableExtra("LAT_LONG");
            }
            this.addressQueryID = intent.getStringExtra("QUERY_ID");

        }
        Gson gson = new GsonBuilder()
                .setPrettyPrinting()
                .create();

        ButterKnife.bind(this);
        // The presenter receives this activity as its view; its results come back through the
        // ACAddressView methods further down.
        this.acAddressPresenter = new ACAddressPresenterImpl(this, weakReference.get());

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        init();

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady runs later and asynchronously, so nothing after this line can assume mMap is
        // set.
        mapFragment.getMapAsync(this);
        this.locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        // Location setup runs on every API level, once a location permission is held.
        // A non-short-circuit & is used, so both checks always run. The value is true only
        // when both fine and coarse location are denied.
        boolean isPermissionDenied = (ContextCompat.checkSelfPermission(weakReference.get(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) & (ContextCompat.checkSelfPermission(weakReference.get(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED);
        // With both permissions denied this branch only logs; the actual prompt comes from
        // onMapReady on API 23 and up.
        if (isPermissionDenied) {

            boolean isRationale = ActivityCompat
                    .shouldShowRequestPermissionRationale(this, android.Manifest.permission.ACCESS_FINE_LOCATION);
            isRationale = isRationale & ActivityCompat
                    .shouldShowRequestPermissionRationale(this, android.Manifest.permission.ACCESS_COARSE_LOCATION);

            if (isRationale) {
                Log.d("", "");
            }
        } else if (GPSUtils.isGPSEnabled(this, this, locationManager)) {
            // With fine location held, GPS updates are requested at most every 5000 ms and
            // only after a move of 10 m or more. onDestroy removes the listener.
            if (ContextCompat.checkSelfPermission(weakReference.get(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 10, locationListener);
            }

            // In add mode the last known fix centres the map; update mode instead centres on
            // latlng in onMapReady. If the fix arrives before the map is ready,
            // moveCameraCurrentLocation does nothing.
            if (modeType.equals("add")) {
                getCurrentLocation();
            }
        }
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        // Stored first because every listener and helper below reads the field rather than the
        // parameter.
        mMap = googleMap;

        mMap.setOnCameraMoveStartedListener(this);

        mMap.setOnCameraIdleListener(this);

        mMap.setOnCameraMoveListener(this);

        // Runtime permissions exist from API 23, so the permission prompt is only shown there.
        if (Build.VERSION.SDK_INT >= 23) {

            boolean isPermissionDenied = (ContextCompat.checkSelfPermission(weakReference.get(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) & (ContextCompat.checkSelfPermission(weakReference.get(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED);
            if (isPermissionDenied) {

                boolean isRationale = ActivityCompat
                        .shouldShowRequestPermissionRationale(weakReference.get(), android.Manifest.permission.ACCESS_FINE_LOCATION);
                isRationale = isRationale & ActivityCompat
                        .shouldShowRequestPermissionRationale(weakReference.get(), android.Manifest.permission.ACCESS_COARSE_LOCATION);

                // Both branches build the same dialog and request FrontEngine.permissionsLocation
                // under code 100, which onRequestPermissionsResult handles.
                if (isRationale) {
                    CustomDialog alertDialog = new CustomDialog(weakReference.get(),
                            weakReference.get().getResources().getString(R.string.set_permissions), "",
                            weakReference.get().getResources().getString(R.string.enable_location),
                            weakReference.get().getResources().getString(R.string.enable_location_permission_add_delvery_address));

                    alertDialog.setConfirmClickListener(new CustomDialog.OnCustomClickListener() {
                        @Override
                        public void onClick(CustomDialog customDialog) {
                            customDialog.dismiss();
                            String[] permissions = FrontEngine.permissionsLocation;
                            AutoCompleteActivity.this.requestPermissions(permissions, 100);
                        }
                    });

                    alertDialog.show();

                } else {
                    CustomDialog alertDialog = new CustomDialog(weakReference.get(),
                            weakReference.get().getResources().getString(R.string.set_permissions), "",
                            weakReference.get().getResources().getString(R.string.enable_location),
                            weakReference.get().getResources().getString(R.string.enable_location_permission_add_delvery_address));

                    alertDialog.setConfirmClickListener(new CustomDialog.OnCustomClickListener() {
                        @Override
                        public void onClick(CustomDialog customDialog) {
                            customDialog.dismiss();
                            String[] permissions = FrontEngine.permissionsLocation;
                            AutoCompleteActivity.this.requestPermissions(permissions, 100);
                        }
                    });

                    alertDialog.show();
                }
            }
        }

        if (Build.VERSION.SDK_INT >= 23) {
            // Unlike the denial check above, this needs both fine and coarse granted, so holding
            // coarse alone leaves the my-location layer off.
            boolean isPermissionGranted = (ContextCompat.checkSelfPermission(weakReference.get(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) & (ContextCompat.checkSelfPermission(weakReference.get(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
            if (isPermissionGranted) {
                this.mMap.setMyLocationEnabled(true);
            }
        } else {

            // Below API 23 permissions are granted at install time, so the layer is enabled
            // directly.
            this.mMap.setMyLocationEnabled(true);
        }

        mMap.getUiSettings().setMyLocationButtonEnabled(true);

        mMap.setOnMyLocationButtonClickListener(this);
        mMap.setOnMyLocationClickListener(this);

        // Update mode opens on the stored coordinates; add mode relies on the getCurrentLocation
        // call made in onCreate.
        if (modeType.equals("update")) {
            if (latlng != null) {
                moveCameraCurrentLocation(latlng);
            }
        }
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        // Only user drags reset the search; programmatic moves from a place selection keep
        // isPlaceSearched so their idle event is skipped.
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            if (isPlaceSearched) {
                isPlaceSearched = false;
                ((EditText) autocompleteFragment.getView().findViewById(R.id.places_autocomplete_search_input)).setText("");
            }
            // Drag-state pin icon; onCameraIdle swaps back to the settled icon.
            markerPin.setImageResource(R.mipmap.header_map_tone_icon);
        }
    }

    @Override
    public void onCameraIdle() {
        Log.d("", "");
        // Fires after every camera stop, gesture or not. The target is geocoded with an empty
        // building and an empty parts map, so building and nearest landmark stay unset for
        // map-drag picks.
        LatLng latLng = this.mMap.getCameraPosition().target;
        markerPin.setImageResource(R.mipmap.header_map_icon);

        // Skipped right after a place selection because onPlaceSelected has already geocoded with
        // the place name and its address components.
        if (!isPlaceSearched) {
            getAddressFromLocation(latLng.latitude, latLng.longitude, "", new LinkedHashMap<String, String>());
        }
    }

    @Override
    public void onCameraMove() {
    }

    @Override
    public void onMyLocationClick(@NonNull Location location) {

        // Tapping the blue dot recentres the map at zoom 16 on the tapped location, clearing
        // overlays.
        LatLng newLatLang = new LatLng(location.getLatitude(), location.getLongitude());
        moveCameraCurrentLocation(newLatLang);
    }

    @Override
    public boolean onMyLocationButtonClick() {
        // Also fetches the last known fix, which recentres through moveCameraCurrentLocation once
        // it resolves.
        getCurrentLocation();
        // Return false so that we don't consume the event and the default behavior still occurs
        // (the camera animates to the user's current position).
        return false;
    }

    public final void init() {
        // Must run after setContentView and ButterKnife.bind. Places is initialised with the key
        // from R.string.gmapi before the client is created, then the action bar and the
        // autocomplete search box are styled.
        this.fontNunito = Typeface.createFromAsset(getAssets(), "nunito_regular.ttf");

        String apiKey = getString(R.string.gmapi);

        // Setup Places Client
        Places.initialize(getApplicationContext(), apiKey);

        // Create a new Places client instance.
        placesClient = Places.createClient(this);

        actionbarLeft.setImageResource(R.mipmap.previous_arrow_icon);

        actionbarRight.setVisibility(View.INVISIBLE);

        actionbarTitle.setText(getString(R.string.set_delivery_address));

        // The fragment's inner EditText is reached by the library id
        // places_autocomplete_search_input; onCameraMoveStarted clears the same view.
        this.autocompleteFragment = (AutocompleteSupportFragment)
                getSupportFragmentManager().findFragmentById(R.id.autocomplete_fragment);

        ((EditText) this.autocompleteFragment.getView()
                .findViewById(R.id.places_autocomplete_search_input))
                .setTypeface(this.fontNunito);

        ((EditText) this.autocompleteFragment.getView()
                .findViewById(R.id.places_autocomplete_search_input))
                .setTextSize(15);

        ((EditText) this.autocompleteFragment.getView()
                .findViewById(R.id.places_autocomplete_search_input))
                .setBackgroundColor(ContextCompat.getColor(weakReference.get(), R.color.colorWhite));

        // Specify the types of place data to return.
        autocompleteFragment.setPlaceFields(Arrays.asList(Place.Field.ID, Place.Field.NAME,
                Place.Field.ADDRESS, Place.Field.TYPES, Place.Field.ADDRESS_COMPONENTS, Place.Field.LAT_LNG));

        // Set up a PlaceSelectionListener to handle the response.
        autocompleteFragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onPlaceSelected(Place place) {
                // Set before moving the camera so the idle event from this move does not trigger a
                // second, plainer geocode.
                isPlaceSearched = true;
                // If the map is not ready the flag is still set but nothing moves and no tag is
                // written; the next user drag clears the flag.
                if (mMap != null) {

                    mMap.clear();
                    // moveCamera sets the target immediately, so the camera target read below
                    // equals the place's coordinates; the animated zoom that follows changes only
                    // the zoom level.
                    mMap.moveCamera(CameraUpdateFactory.newLatLng(place.getLatLng()));
                    mMap.animateCamera(CameraUpdateFactory.zoomTo(15));
                    LinkedHashMap<String, String> addressPartsMap = new LinkedHashMap<String, String>();
                    // Each component is keyed by its first type, so a later component with the
                    // same first type replaces an earlier one; only the "neighborhood" key is read
                    // afterwards.
                    if (place.getAddressComponents() != null && place.getAddressComponents().asList().size() > 0) {
                        for (AddressComponent component : place.getAddressComponents().asList()) {
                            addressPartsMap.put(component.getTypes().get(0), component.getName());
                        }
                    }
                    // Passing the place name makes it the building field of the resulting model.
                    getAddressFromLocation(mMap.getCameraPosition().target.latitude, mMap.getCameraPosition().target.longitude, place.getName(), addressPartsMap);
                }
            }

            @Override
            public void onError(Status status) {
                // Autocomplete errors are only logged; the map, the flag and the button tag keep
                // their previous state.
                Log.i("", "An error occurred: " + status);
            }
        });
    }

    public final void moveCameraCurrentLocation(LatLng location) {
        // Clears overlays and jumps without animation to zoom 16; a no-op until onMapReady has set
        // mMap.
        if (mMap != null) {
            mMap.clear();
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 16));
        }
    }

    @SuppressLint("MissingPermission")
    public final void getCurrentLocation() {
        // The lint suppression covers getLastLocation, and the explicit check below requires fine
        // or coarse. Nothing happens when GPSUtils reports GPS off, when neither permission is
        // held, or when the last location is null.
        if (GPSUtils.isGPSEnabled(this, this, locationManager)) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                fusedLocationClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
                            @Override
                            public void onSuccess(Location location) {
                                // Got last known location. In some rare situations this can be null.
                                if (location != null) {
                                    LatLng currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
                                    moveCameraCurrentLocation(currentLocation);
                                }
                            }
                        }
                );
            }
        }
    }

    public final void getAddressFromLocation(double latitude, double longitude, String building, LinkedHashMap<String, String> addressPartsMap) {

        // Reverse-geocodes a single English result on the calling thread and turns it into the
        // AddressModel held as the confirm button tag; building and addressPartsMap come from a
        // place selection and are empty for map drags.
        Geocoder geocoder = new Geocoder(this, Locale.ENGLISH);

        try {
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                String fullAddress = "";
                StringBuilder sb = new StringBuilder();
                // getMaxAddressLineIndex is the last index, hence the +1; every line gets a
                // trailing space, so fullAddress ends with a space. When there are no lines the
                // loop runs zero times and fullAddress is empty.
                for (int i = 0; i < address.getMaxAddressLineIndex() + 1; i++) {
                    sb.append(address.getAddressLine(i)).append(" ");
                }

                // Replaces the U+060C character with an ASCII comma so the split below also breaks
                // on it.
                fullAddress = sb.toString().replace("\u060c", ",");
                AddressModel addressModel = new AddressModel(latitude, longitude, fullAddress, fullAddress);

                String area = "";
                if (!TextUtils.isEmpty(fullAddress)) {
                    String[] addressParts = fullAddress.split(",");

                    // The street comes from the second comma part. Example: "5 Elm Rd, North Park
                    // Lane, Springfield " with sub-locality "North Park" gives " North Park Lane",
                    // minus "North Park", trimmed to "Lane". With no sub-locality, area is "",
                    // which every string contains, so the part is simply trimmed.
                    if (addressParts.length > 1) {
                        if (address.getSubLocality() != null) {
                            area = address.getSubLocality();
                        }
                        if (addressParts[1].contains(area)) {
                            String streetNumber = addressParts[1].replace(area, "").trim();
                            if (streetNumber != null)
                                addressModel.streetNumber = streetNumber;
                        } else {
                            // When the sub-locality is not in the second part, that part is kept
                            // as it is, leading space included.
                            String streetNumber = addressParts[1];
                            if (streetNumber != null)
                                addressModel.streetNumber = streetNumber;
                        }
                    }
                }

                // Premises, when reported, become houseNumber, which prefills the flat/villa field
                // in the dialog.
                if (address.getPremises() != null) {
                    String premise = address.getPremises();
                    if (premise != null)
                        addressModel.houseNumber = premise;
                }

                // District text joins sub-locality, locality, admin area and country, each
                // followed by ", " and the country by "."; e.g. "A, B, C, D." with all four
                // present. Without a country it ends in ", ".
                StringBuilder areaStringBuilder = new StringBuilder();
                if (!area.equals("")) {
                    areaStringBuilder.append(area).append(", ");
                }

                if (address.getLocality() != null) {
                    areaStringBuilder.append(address.getLocality()).append(", ");
                }
                if (address.getAdminArea() != null) {
                    areaStringBuilder.append(address.getAdminArea()).append(", ");
                }

                if (address.getCountryName() != null) {
                    areaStringBuilder.append(address.getCountryName()).append(".");
                }

                String areaName = areaStringBuilder.toString();
                if (areaName != null)
                    addressModel.districtNumber = areaName;


                String nearbyLandmark = "";
                // Only a place selection fills this map, so map drags never set a landmark.
                if (addressPartsMap.containsKey("neighborhood")) {
                    nearbyLandmark = addressPartsMap.get("neighborhood");
                    if (nearbyLandmark != null)
                        addressModel.nearestLandMark = nearbyLandmark;
                }

                // Floor is always blank here; confirmAddressDialog neither shows nor submits a
                // floor value.
                addressModel.floorNumber = "";


                if (!TextUtils.isEmpty(building)) {
                    if (building != null)
                        addressModel.building = building;
                }

                // The tag is the hand-off to confirmOnClick; the search box is also set to the
                // full address so it matches the pin.
                confirmBtn.setTag(addressModel);
                autocompleteFragment.setText(fullAddress);
            } else {
                // No result still tags a model with the coordinates and empty address text, so
                // confirm opens the dialog rather than the error path.
                AddressModel addressModel = new AddressModel(latitude, longitude, "", "");
                confirmBtn.setTag(addressModel);
            }
        } catch (IOException e) {
            // On a geocoder I/O failure the tag keeps whatever an earlier call left, possibly
            // null. The message is compared exactly with "grpc failed" to choose the network-error
            // text over the generic one.
            e.printStackTrace();

            if (TextUtils.equals(e.getLocalizedMessage(), "grpc failed")) {
                Toast.makeText(this, weakReference.get().getResources().getString(R.string.alert_network_error), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Could not get address..!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    @TargetApi(23)
    public final void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Make sure it's our location permission request
        if (requestCode == 100) {
            // An empty result array means the request was interrupted; it goes to the same
            // rationale dialogs as a denial, in the else branch below.
            if (grantResults.length > 0) {
                int permissionCount = 0;

                for (int permission : grantResults) {
                    // 0 is the value of PackageManager.PERMISSION_GRANTED.
                    if (permission == 0) {
                        permissionCount++;
                    }
                }

                // Any single grant, or all of them, fetches the location. With two requested
                // permissions, fine denied and coarse granted gives a count of 1 and fetches; both
                // denied gives 0 and falls through to the dialogs.
                if (permissionCount == 1) {
                    getCurrentLocation();
                } else if (permissionCount == permissions.length) {

                    getCurrentLocation();

                } else {

                    // Rationale is true only if both permissions would show one; then the dialog
                    // re-requests under code 100. Otherwise the dialog passes code 102 to
                    // helper.permissionRequest, and onActivityResult handles 102 by retrying
                    // getCurrentLocation.
                    boolean isRationale = ActivityCompat
                            .shouldShowRequestPermissionRationale(weakReference.get(), android.Manifest.permission.ACCESS_FINE_LOCATION);
                    isRationale = isRationale & ActivityCompat
                            .shouldShowRequestPermissionRationale(weakReference.get(), android.Manifest.permission.ACCESS_COARSE_LOCATION);

                    if (isRationale) {

                        CustomDialog alertDialog = new CustomDialog(weakReference.get(),
                                weakReference.get().getResources().getString(R.string.set_permissions), "",
                                weakReference.get().getResources().getString(R.string.enable_location),
                                weakReference.get().getResources().getString(R.string.enable_location_permission_add_delvery_address));

                        alertDialog.setConfirmClickListener(new CustomDialog.OnCustomClickListener() {
                            @Override
                            public void onClick(CustomDialog customDialog) {
                                customDialog.dismiss();
                                String[] permissions = FrontEngine.permissionsLocation;
                                AutoCompleteActivity.this.requestPermissions(permissions, 100);
                            }
                        });

                        alertDialog.show();
                    } else {
                        CustomDialog alertDialog = new CustomDialog(weakReference.get(),
                                weakReference.get().getResources().getString(R.string.set_permissions), "",
                                weakReference.get().getResources().getString(R.string.enable_location),
                                weakReference.get().getResources().getString(R.string.enable_location_permission_add_delvery_address));

                        alertDialog.setConfirmClickListener(new CustomDialog.OnCustomClickListener() {
                            @Override
                            public void onClick(CustomDialog customDialog) {
                                customDialog.dismiss();
                                helper.permissionRequest(102, AutoCompleteActivity.this, AutoCompleteActivity.this);
                            }
                        });

                        alertDialog.show();
                    }
                }

                Log.e("Permission", "Granted");

                // Runs after every non-empty result, granted or not; the layer is enabled only
                // when both permissions are now held.
                if (mMap != null) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        boolean isPermissionGranted = (ContextCompat.checkSelfPermission(weakReference.get(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) & (ContextCompat.checkSelfPermission(weakReference.get(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
                        if (isPermissionGranted) {
                            this.mMap.setMyLocationEnabled(true);
                        }
                    } else {
                        this.mMap.setMyLocationEnabled(true);
                    }
                }
            } else {
                // Same pair of dialogs as above, reached when the result array is empty.
                boolean isRationale = ActivityCompat
                        .shouldShowRequestPermissionRationale(weakReference.get(), android.Manifest.permission.ACCESS_FINE_LOCATION);
                isRationale = isRationale & ActivityCompat
                        .shouldShowRequestPermissionRationale(weakReference.get(), android.Manifest.permission.ACCESS_COARSE_LOCATION);

                if (isRationale) {

                    CustomDialog alertDialog = new CustomDialog(weakReference.get(),
                            weakReference.get().getResources().getString(R.string.set_permissions), "",
                            weakReference.get().getResources().getString(R.string.enable_location),
                            weakReference.get().getResources().getString(R.string.enable_location_permission_add_delvery_address));

                    alertDialog.setConfirmClickListener(new CustomDialog.OnCustomClickListener() {
                        @Override
                        public void onClick(CustomDialog customDialog) {
                            customDialog.dismiss();
                            String[] permissions = FrontEngine.permissionsLocation;
                            AutoCompleteActivity.this.requestPermissions(permissions, 100);
                        }
                    });

                    alertDialog.show();
                } else {
                    CustomDialog alertDialog = new CustomDialog(weakReference.get(),
                            weakReference.get().getResources().getString(R.string.set_permissions), "",
                            weakReference.get().getResources().getString(R.string.enable_location),
                            weakReference.get().getResources().getString(R.string.enable_location_permission_add_delvery_address));

                    alertDialog.setConfirmClickListener(new CustomDialog.OnCustomClickListener() {
                        @Override
                        public void onClick(CustomDialog customDialog) {
                            customDialog.dismiss();
                            helper.permissionRequest(102, AutoCompleteActivity.this, AutoCompleteActivity.this);
                        }
                    });

                    alertDialog.show();
                }
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 returns from the location settings screen, 102 follows the helper.permissionRequest
        // hand-off and 111 is also accepted; each only retries getCurrentLocation, which rechecks
        // GPS and permission itself.
        if (requestCode == 101) {
            getCurrentLocation();
        } else if (requestCode == 102) {
            getCurrentLocation();
        } else if (requestCode == 111) {
            getCurrentLocation();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public void showProgress() {
        // The progress overlay is driven through helper.AlertProgressDialogue with the "show" and
        // "dismiss" arguments.
        helper.AlertProgressDialogue(weakReference.get(), "show");

    }

    @Override
    public final void hideProgress() {
        helper.AlertProgressDialogue(weakReference.get(), "dismiss");
    }

    @Override
    public final void onResponseSucces(AddressModel model) {
        // First step after creating an address: its queryID is passed on to selectAddress.
        acAddressPresenter.selectAddress(model.queryID);
    }

    @Override
    public final void onSelecteAddressResponseSucces(AddressModel model) {

        // Final step: the model is pushed to ObservableObject for other observers and also
        // returned to the caller together with TYPE_FLOW before finishing.
        ObservableObject.instance.updateValue(model);

        Intent intent = new Intent();
        // Restricts the result intent to this app's package.
        intent.setPackage(this.getPackageName());
        Bundle bundle = new Bundle();
        bundle.putSerializable("MODEL", model);
        bundle.putSerializable("TYPE_FLOW", this.typeFlow);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);

        finish();
    }

    @Override
    public final void onResponseError(String error) {
        // Shows the presenter's error text in an OK/Cancel dialog; the screen stays open so the
        // user can try again.
        new CustomDialog(weakReference.get(),
                R.mipmap.error_alert_icon,
                weakReference.get().getResources().getString(R.string.ok),
                weakReference.get().getResources().getString(R.string.cancel),
                "", error).show();
    }

    public final void confirmAddressDialog(Context context, AddressModel model) {

        // Builds a full-screen dialog prefilled from model; every listener captures this model, so
        // later map moves do not change an open dialog.
        Dialog dialog = new Dialog(context, android.R.style.Theme_Light_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside touches and the default back handling cannot close it; the key listener below,
        // the no button and the close icon dismiss it instead.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.confirm_address_dialog);

        Button yesBtn = (Button) dialog.findViewById(R.id.yes_btn);
        Button noBtn = (Button) dialog.findViewById(R.id.no_btn);

        TextView dialog_title = (TextView) dialog.findViewById(R.id.dialog_title);
        TextView address_title = (TextView) dialog.findViewById(R.id.address_title);
        TextView flatvillatitle = (TextView) dialog.findViewById(R.id.flat_villa_title);
        TextView buildingvillatitle = (TextView) dialog.findViewById(R.id.building_villa_title);
        TextView streetTitle = (TextView) dialog.findViewById(R.id.street_title);
        TextView areaTitle = (TextView) dialog.findViewById(R.id.area_title);
        TextView nearestTitle = (TextView) dialog.findViewById(R.id.nearest_landmark_title);
        TextView dialog_content = (TextView) dialog.findViewById(R.id.dialog_content);

        EditText titleEt = (EditText) dialog.findViewById(R.id.title_et);

        EditText houseNoEt = (EditText) dialog.findViewById(R.id.house_no_et);
        EditText nearbyLandmarkEt = (EditText) dialog.findViewById(R.id.nearest_landmark_et);
        EditText flat_Villa_et = (EditText) dialog.findViewById(R.id.flat_villa_et);
        EditText buildingVillaEt = (EditText) dialog.findViewById(R.id.building_villa_et);
        EditText streetEt = (EditText) dialog.findViewById(R.id.street_et);
        EditText areaEt = (EditText) dialog.findViewById(R.id.area_et);

        ImageView titleClear = (ImageView) dialog.findViewById(R.id.title_clear);
        ImageView flat_Villa_Clear = (ImageView) dialog.findViewById(R.id.flat_villa_clear);
        ImageView buildingVillaClear = (ImageView) dialog.findViewById(R.id.building_villa_clear);
        ImageView nearbyLandmarkClear = (ImageView) dialog.findViewById(R.id.nearest_landmark_clear);
        ImageView streetClear = (ImageView) dialog.findViewById(R.id.street_clear);
        ImageView areaClear = (ImageView) dialog.findViewById(R.id.area_clear);
        ImageView dialogClose = (ImageView) dialog.findViewById(R.id.dialog_close);

        // Prefill uses the premises, place name, parsed street, district text and neighbourhood
        // from getAddressFromLocation; a null value leaves that field empty.
        flat_Villa_et.setText(model.houseNumber);
        buildingVillaEt.setText(model.building);
        streetEt.setText(model.streetNumber);
        areaEt.setText(model.districtNumber);
        nearbyLandmarkEt.setText(model.nearestLandMark);

        // Each clear icon empties only its own field; no validation runs until yes is pressed.
        titleClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleEt.setText("");
            }
        });

        buildingVillaClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buildingVillaEt.setText("");
            }
        });

        flat_Villa_Clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flat_Villa_et.setText("");
            }
        });

        areaClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                areaEt.setText("");
            }
        });

        streetClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                streetEt.setText("");
            }
        });

        nearbyLandmarkClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nearbyLandmarkEt.setText("");
            }
        });

        String deliveryText = model.getAddress() + "\n" + weakReference.get().getResources().getString(R.string.this_location_as_your_delivery_address);

        dialog_content.setText(deliveryText);

        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        String titleText = "";
        // Title: in update mode a non-empty model.name wins; otherwise "Work" or "Home" follows
        // from type, and any other type leaves it blank.
        if (modeType.equals("update")) {
            if (!TextUtils.isEmpty(model.name)) {
                titleText = model.name;
                titleEt.setText(titleText);
            } else {
                if (type.equals("work")) {
                    titleText = "Work";
                    titleEt.setText(titleText);
                } else if (type.equals("home")) {
                    titleText = "Home";
                    titleEt.setText(titleText);
                } else {
                    titleEt.setText("");
                }
            }
        } else {
            if (type.equals("work")) {
                titleText = "Work";
                titleEt.setText(titleText);
            } else if (type.equals("home")) {
                titleText = "Home";
                titleEt.setText(titleText);
            } else {
                titleEt.setText("");
            }
        }

        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                // Returns false so the key event is not consumed after the dialog is dismissed.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                }
                return false;
            }
        });

        nearbyLandmarkEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Enter from a hardware key or the IME Done action submits as if yes had been
                // tapped.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) ||
                        (actionId == EditorInfo.IME_ACTION_DONE)) {
                    // hide keyboard
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(areaEt.getWindowToken(), 0);
                    // perform click event
                    yesBtn.performClick();
                }
                return false;
            }
        });

        // The submit logic lives in performClick of this SingleClickListener and reads the fields
        // at tap time, not the prefilled values.
        yesBtn.setOnClickListener(new SingleClickListener() {
            @Override
            public void performClick(View v) {
                String flatVilla = flat_Villa_et.getText().toString();
                String buildVilla = buildingVillaEt.getText().toString();
                String area = areaEt.getText().toString();
                String street = streetEt.getText().toString();
                String nearByLandmark = nearbyLandmarkEt.getText().toString();
                String title = titleEt.getText().toString();
                // An empty title falls back to the model's stored name.
                if (title.equals("")) {
                    title = model.name;
                }
                // Title, flat/villa and area are required; each label turns red when its field is
                // empty and black otherwise.
                HashMap<EditText, TextView> emptyInputEdites = new HashMap<EditText, TextView>();

                emptyInputEdites.put(titleEt, address_title);
                emptyInputEdites.put(flat_Villa_et, flatvillatitle);
                emptyInputEdites.put(areaEt, areaTitle);

                // Each field adds 1 if filled and subtracts 1 if empty, so only all three filled
                // reaches size() = 3; one empty gives 2 - 1 = 1 and nothing is sent.
                int textValidCount = 0;
                for (Map.Entry<EditText, TextView> entry : emptyInputEdites.entrySet()) {
                    if (entry.getKey().getText().toString().isEmpty()) {
                        entry.getValue().setTextColor(ContextCompat.getColor(context, R.color.colorRed));
                        textValidCount--;
                    } else {
                        entry.getValue().setTextColor(ContextCompat.getColor(context, R.color.colorTextBlack));
                        textValidCount++;
                    }
                }

                if (textValidCount == emptyInputEdites.size()) {

                    // In add mode type follows the title, case-insensitively: home or work only
                    // while the user has no address of that kind, otherwise others. Update mode
                    // keeps the incoming type.
                    if (!modeType.equals("update")) {
                        if (title.toLowerCase().equals("home")) {
                            if (FrontEngine.ourInstance.user.homeAddress == null) {
                                type = "home";
                            } else {
                                type = "others";
                            }
                        } else if (title.toLowerCase().equals("work")) {
                            if (FrontEngine.ourInstance.user.workAddress == null) {
                                type = "work";
                            } else {
                                type = "others";
                            }
                        } else {
                            type = "others";
                        }
                    }

                    dialog.dismiss();
                    // Location comes from the model's coordinates and description, not from the
                    // edited text; the edited fields, the resolved type and addressQueryID
                    // complete the request.
                    acAddressPresenter.createNFGAddress
                            (model.latitude, model.longtitude, model.getDescription(), flatVilla, buildVilla, title, area, street,
                                    nearByLandmark, type, addressQueryID);
                }
            }
        });

        // Shown only after every listener is attached, so no tap can reach an unwired button.
        dialog.show();
    }
}
