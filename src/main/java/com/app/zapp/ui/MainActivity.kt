package com.app.zapp.ui

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.TargetApi
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.app.zapp.Dialogs.CustomDialog
import com.app.zapp.NetWork.ApiResponsesSingelton
import com.app.zapp.R
import com.app.zapp.adapters.AddressBottomSheetAdapter
import com.app.zapp.adapters.FullScreenPromotionAdapter
import com.app.zapp.gps.GPSUtils
import com.app.zapp.models.AddressModel
import com.app.zapp.models.BannerPromotion
import com.app.zapp.models.Category
import com.app.zapp.models.CompanyModel
import com.app.zapp.models.Delivery
import com.app.zapp.models.GlobalSysConfiguration
import com.app.zapp.models.Item
import com.app.zapp.models.ItemCart
import com.app.zapp.ui.Base.BaseActivity
import com.app.zapp.ui.LoginSignupFragments.LoginSignupActivity
import com.app.zapp.ui.fragments.FragmentAddress
import com.app.zapp.ui.fragments.FragmentCart
import com.app.zapp.ui.fragments.FragmentCategories
import com.app.zapp.ui.fragments.FragmentMainTop
import com.app.zapp.ui.fragments.FragmentMenu
import com.app.zapp.ui.fragments.FragmentMerchantHome
import com.app.zapp.ui.fragments.FragmentNotifications
import com.app.zapp.ui.fragments.FragmentOnBoarding
import com.app.zapp.ui.fragments.FragmentOrders
import com.app.zapp.ui.fragments.FragmentOtpVerification
import com.app.zapp.ui.fragments.FragmentPlaceOrder
import com.app.zapp.ui.fragments.FragmentProductDetailNoParalax
import com.app.zapp.ui.fragments.FragmentProducts
import com.app.zapp.ui.fragments.FragmentProfile
import com.app.zapp.ui.fragments.FragmentPromotions
import com.app.zapp.ui.fragments.FragmentSearchStore
import com.app.zapp.ui.fragments.FragmentStores
import com.app.zapp.ui.fragments.FragmentSuggestStore
import com.app.zapp.ui.fragments.FragmentWebView
import com.app.zapp.ui.topupVP.TopUpPresenterImpl
import com.app.zapp.ui.topupVP.TopUpView
import com.app.zapp.utils.Constants
import com.app.zapp.utils.FrontEngine
import com.app.zapp.utils.Helper
import com.app.zapp.utils.ObservableObject
import com.app.zapp.utils.Utils
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import java.lang.ref.WeakReference
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Observable
import java.util.Observer
import kotlin.math.max
import kotlin.math.min
import me.relex.circleindicator.CircleIndicator
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements TopUpView so TopUpPresenterImpl can report back (showMsgsDialog below), and Observer
 * so ObservableObject can push address changes into update; the observer is added in onCreate and
 * removed in onDestroy.
 */
class MainActivity : BaseActivity(), TopUpView, AddressBottomSheetAdapter.OnDataChangeListener, Observer {

    /**
     * Comes from the MAIN_NAV_TYPE extra. "cart" makes populateView open the cart in re-order
     * mode, and "merchant" with a non-empty QUERY_ID makes openFragmentMainTop hand both to
     * FragmentMainTop and then reset this to "", so the deep link is followed only once.
     */
    var mainNavType: String? = ""
    /**
     * -1 in both coordinates means no remembered cart position. A short tap on the cart bubble
     * records its position, as does the end of a failed drag once the cart has been cleared.
     * setCartQuantity moves the bubble back there only when neither value is -1.
     */
    var globalCartX = -1.0f
    var globalCartY = -1.0f
    /**
     * Set after the first drag-to-delete; from then on, the end of every drag that does not clear
     * the cart records the bubble's resting position in globalCartX/globalCartY.
     */
    var isCartClearedFirstTime = false
    /**
     * Assigned in onCreate and dereferenced with !! almost everywhere, so none of these methods
     * may run before onCreate has set it.
     */
    @JvmField var weakReference: WeakReference<MainActivity>? = null
    var topUpPresenter: TopUpPresenterImpl? = null

    /**
     * Rebuilt from scratch by addressSpinnerContainer, keyed by queryID, in the order home, work,
     * then the other addresses. A repeated queryID replaces the value but keeps the key's first
     * position, so the map never holds two entries for one id.
     */
    var addressModelHashMap: LinkedHashMap<String?, AddressModel?>? = null
    /**
     * Runs LaunchDialogRunnable for fullScreenPromotionBanner; onStop drops whatever is still
     * queued on it.
     */
    val promotionDialogHandler = Handler()
    /**
     * checkLocationAddresses sets this when the current location is at least 0.5 away from the
     * selected or nearest saved address, using whatever unit Helper.distanceBetweenPoints returns,
     * and clears it when the location is closer than that.
     */
    var locationIsNotNearSelected = false
    /**
     * First press of back on the home screen sets this, and handlerExit clears it again 3000 ms
     * later, so only a second press inside that window exits.
     */
    var backPressedToExitOnce = false
    val handlerExit = Handler()
    /**
     * Stops checkLocationAddresses from building a second nearby-address dialog while one is
     * pending; the dialog's dismiss listener clears it.
     */
    var isDialogShowing = false
    /**
     * Taken from the SHOW_ONBOARD_FLOW extra. It is passed as the first argument of
     * openFragmentMainTop, where true adds the onboarding overlay, and it turns off the
     * nearby-address check in checkLocationAddresses.
     */
    @JvmField var isFromSignup: Boolean? = false
    var isFavouriteFetchedFromLogin: Boolean? = false
    var showPromotionsOnLaunch: Boolean? = false

    var fusedLocationClient: FusedLocationProviderClient? = null
    var locationManager: LocationManager? = null
    /**
     * Registered in getCurrentLocation and removed in onDestroy; FrontEngine.currLatLng is filled
     * from getLastKnownLocation in that method, not from these callbacks.
     */
    private val gpsLocationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
        }

        override fun onStatusChanged(s: String, i: Int, bundle: Bundle) {}
        override fun onProviderEnabled(s: String) {}
        override fun onProviderDisabled(s: String) {}
    }
    /**
     * Read from the FIRST_LOGIN preference in onCreate; onResume writes false back each time.
     */
    var isFirstLogin = true
    /**
     * addressSelectionApi uses this to skip the ADRESS_UPDATED broadcast on its first call after
     * the activity is created, then clears it.
     */
    var isFirstLaunch = true

    /**
     * Inflated in onCreate with 20-pixel side margins and padding set in raw pixels, not dp.
     */
    var thumbView: View? = null

    @BindView(R.id.footer_item_panel_selected)
    lateinit var footerSelectedLL: LinearLayout

    @BindView(R.id.main_footer_nav_inc)
    lateinit var mainFooterView: View

    @BindView(R.id.main_footer_nav_inc_view)
    lateinit var mainFooterSubView: View

    @BindView(R.id.home_ll_selected)
    lateinit var homLLSelected: LinearLayout

    @BindView(R.id.search_ll_selected)
    lateinit var searchLLSelected: LinearLayout

    @BindView(R.id.promotions_ll_selected)
    lateinit var promotionsLLSelected: LinearLayout

    @BindView(R.id.more_ll_selected)
    lateinit var moreLLSelected: LinearLayout

    @BindView(R.id.me_ll_selected)
    lateinit var meLLSelected: LinearLayout

    @BindView(R.id.main_container)
    lateinit var coordinatorLayout: CoordinatorLayout

    @BindView(R.id.cart_deleteAll_btn)
    lateinit var cart_deleteAll_btn: ImageView

    @BindView(R.id.cart_rl)
    lateinit var cart_rl: RelativeLayout

    @BindView(R.id.cart_txt_view)
    lateinit var cart_txt_view: TextView

    @JvmField
    @BindView(R.id.more_ll)
    var moreLL: LinearLayout? = null

    @JvmField
    @BindView(R.id.main_footer_nav_ll)
    var mainFooter: LinearLayout? = null

    @BindView(R.id.address_spinner)
    lateinit var addressSpinnerLl: LinearLayout

    @BindView(R.id.home_ll)
    lateinit var homLL: LinearLayout

    @BindView(R.id.search_ll)
    lateinit var searchLL: LinearLayout

    @BindView(R.id.promotions_ll)
    lateinit var promotionsLL: LinearLayout

    @BindView(R.id.me_ll)
    lateinit var meLL: LinearLayout

    @JvmField
    @BindView(R.id.more_img)
    var moreIcon: ImageView? = null
    @JvmField
    @BindView(R.id.promotions_img)
    var promotionsIcon: ImageView? = null
    @JvmField
    @BindView(R.id.search_img)
    var searchIcon: ImageView? = null
    @BindView(R.id.me_img)
    lateinit var meIcon: ImageView
    @BindView(R.id.home_img)
    lateinit var homIcon: ImageView

    /**
     * Not bound by ButterKnife; init takes it from the promotion sheet's layout, and
     * fullScreenPromotionBanner links it to viewPager.
     */
    lateinit var circleIndicator: CircleIndicator

    @BindView(R.id.address_title)
    lateinit var spinnerAddressTitle: TextView

    @BindView(R.id.address_value)
    lateinit var addressTxt: TextView

    @BindView(R.id.more_text)
    lateinit var moreTxt: TextView

    @BindView(R.id.promotions_text)
    lateinit var promotionsTxt: TextView

    @BindView(R.id.search_text)
    lateinit var searchTxt: TextView

    @BindView(R.id.me_text)
    lateinit var meTxt: TextView

    @BindView(R.id.home_text)
    lateinit var homTxt: TextView

    @BindView(R.id.fullScreenBottomSheet)
    lateinit var promotionalMainView: View

    @BindView(R.id.spinner_address)
    lateinit var spinnerAddress: Spinner

    @JvmField
    @BindView(R.id.bg)
    var viewBg: View? = null

    @BindView(R.id.notification_count_txt_2)
    lateinit var notificationCountText2: TextView

    @BindView(R.id.notification_count_txt)
    lateinit var notificationCountText: TextView

    @BindView(R.id.address_icon)
    lateinit var addressIcon: ImageView

    /**
     * onResume registers this for NOTIFICATION_COUNT_UPDATED and APP_STATE, and onDestroy
     * unregisters it. Every broadcast it gets refreshes the badge; an APP_STATE broadcast whose
     * is_app_running extra is true also re-runs the nearby-address check.
     */
    val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "APP_STATE") {
                if (intent.getBooleanExtra("is_app_running", false)) {
                    checkLocationAddresses()
                }
            }
            updateNotificationCount()

        }
    }

    fun onDrawerOpened(@NonNull drawerView: View) {}
    fun onDrawerClosed(@NonNull drawerView: View) {}

    @OnClick(R.id.lay_bg)
    fun onClickbackground() {
    }

    @TargetApi(23)
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            33 -> {
                if (grantResults.size > 0) {
                    var cont = 0
                    for (grantResult in grantResults) {
                        if (grantResult == PackageManager.PERMISSION_GRANTED) {
                            cont++
                        }
                    }
                    if (cont == 1) {
                        getCurrentLocation()
                    } else if (cont == permissions.size) {
                        getCurrentLocation()
                    } else {
                        // Kotlin's infix `and` evaluates both sides. When the platform still wants
                        // a rationale for both fine and coarse location, the dialog's confirm asks
                        // again with code 33; otherwise the request is handed to
                        // Helper.permissionRequest with code 102.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(weakReference!!.get()!!, Manifest.permission.ACCESS_FINE_LOCATION) and
                                ActivityCompat.shouldShowRequestPermissionRationale(weakReference!!.get()!!, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            val dialog = CustomDialog(weakReference!!.get(),
                                    weakReference!!.get()!!.resources.getString(R.string.set_permissions),
                                    "",
                                    weakReference!!.get()!!.resources.getString(R.string.enable_location),
                                    weakReference!!.get()!!.resources.getString(R.string.enable_location_permission_add_delvery_address))
                            dialog.mConfirmClickListener = object : CustomDialog.OnCustomClickListener {
                                override fun onClick(dialog: CustomDialog) {
                                    dialog.dismiss()
                                    requestPermissions(FrontEngine.permissionsLocation, 33)
                                }
                            }
                            dialog.show()
                        } else {
                            val dialog = CustomDialog(weakReference!!.get(),
                                    weakReference!!.get()!!.resources.getString(R.string.set_permissions),
                                    "",
                                    weakReference!!.get()!!.resources.getString(R.string.enable_location),
                                    weakReference!!.get()!!.resources.getString(R.string.enable_location_permission_add_delvery_address))
                            dialog.mConfirmClickListener = object : CustomDialog.OnCustomClickListener {
                                override fun onClick(dialog: CustomDialog) {
                                    dialog.dismiss()
                                    // Code 102 returns through onActivityResult, which retries
                                    // getCurrentLocation whatever the result code is.
                                    Helper.permissionRequest(102, this@MainActivity, this@MainActivity)
                                }
                            }
                            dialog.show()
                        }
                    }
                    Log.e("Permission", "Granted")
                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(weakReference!!.get()!!, Manifest.permission.ACCESS_FINE_LOCATION) and
                            ActivityCompat.shouldShowRequestPermissionRationale(weakReference!!.get()!!, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        val dialog = CustomDialog(weakReference!!.get(),
                                weakReference!!.get()!!.resources.getString(R.string.set_permissions),
                                "",
                                weakReference!!.get()!!.resources.getString(R.string.enable_location),
                                weakReference!!.get()!!.resources.getString(R.string.enable_location_permission_add_delvery_address))
                        dialog.mConfirmClickListener = object : CustomDialog.OnCustomClickListener {
                            override fun onClick(dialog: CustomDialog) {
                                dialog.dismiss()
                                requestPermissions(FrontEngine.permissionsLocation, 33)
                            }
                        }
                        dialog.show()
                    } else {
                        val dialog = CustomDialog(weakReference!!.get(),
                                weakReference!!.get()!!.resources.getString(R.string.set_permissions),
                                "",
                                weakReference!!.get()!!.resources.getString(R.string.enable_location),
                                weakReference!!.get()!!.resources.getString(R.string.enable_location_permission_add_delvery_address))
                        dialog.mConfirmClickListener = object : CustomDialog.OnCustomClickListener {
                            override fun onClick(dialog: CustomDialog) {
                                dialog.dismiss()
                                Helper.permissionRequest(102, this@MainActivity, this@MainActivity)
                            }
                        }
                        dialog.show()
                    }
                }
            }
        }
    }

    @OnClick(2131362012)
    fun spinnerOnCLick() {
        if (behavior!!.isShowing) {
            behavior!!.dismiss()
        } else {
            behavior!!.show()
        }
    }

    public override fun onResume() {
        // Without a loaded user, resuming goes through the token and login flow again. With one,
        // it handles extras from a tapped tray notification, registers the receiver and refreshes
        // the badge and address list. The refresh ends in setSelection, so the selected address is
        // saved and re-sent to the server on each resume where it is still in the map.
        super.onResume()
        // commit writes synchronously, so FIRST_LOGIN is false on disk before anything else reads
        // it.
        editor!!.putBoolean("FIRST_LOGIN", false).commit()
        Log.e("CARTTAG", " Resume Y is$globalCartY  ${cart_rl.y}")
        if (FrontEngine.ourInstance.user == null) {
            if (TextUtils.isEmpty(FrontEngine.NOT_REG_TOKEN)) {
                getFireBaseToken()
            } else {
                proceedAfterFirebaseToken()
            }
        } else {
            val extras = intent.extras
            if (extras != null && FrontEngine.ourInstance.user != null) {
                // notificationFromTapTray swaps `intent` for an empty Intent, so the same
                // notification extras are not handled again on the next resume.
                notificationFromTapTray(extras)
            }
            // Uses the same receiver instance for both actions; onDestroy unregisters it from all
            // of them in one call.
            LocalBroadcastManager.getInstance(weakReference!!.get()!!).registerReceiver(broadcastReceiver, IntentFilter("NOTIFICATION_COUNT_UPDATED"))
            LocalBroadcastManager.getInstance(weakReference!!.get()!!).registerReceiver(broadcastReceiver, IntentFilter("APP_STATE"))
            if (FrontEngine.ourInstance.user.globalSysConfigurationWeakHashMap != null && FrontEngine.ourInstance.user.globalSysConfigurationWeakHashMap.containsKey("delivery_time")) {
                Integer.parseInt((FrontEngine.ourInstance.user.globalSysConfigurationWeakHashMap["delivery_time"] as GlobalSysConfiguration).value)
            }
            updateNotificationCount()
            notifyAddressAdapter()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        // Drops the pending reset of backPressedToExitOnce and any queued promotion runnable so
        // neither runs while the activity is stopped.
        super.onStop()
        handlerExit.removeCallbacksAndMessages(null)
        promotionDialogHandler.removeCallbacksAndMessages(null)
    }

    @OnClick(R.id.footer_home_icon, R.id.home_img, R.id.home_text, R.id.home_ll_selected)
    fun footerHomeOnClick() {
        if (!Helper.currentClassName(weakReference!!.get(), supportFragmentManager).equals(FragmentMainTop::class.java.name)) {
            clearFragmentBackStack()
            openFragmentMainTop(isFromSignup, isFavouriteFetchedFromLogin)
            bottomfooterViewVisibility(homLLSelected)
        }
    }

    @OnClick(2131363397, 2131363398)
    fun footerSearchOnClick() {
        if (!Helper.currentClassName(weakReference!!.get(), supportFragmentManager).equals(FragmentSearchStore::class.java.name)) {
            clearFragmentBackStack()
            openFragmentSearch(Constants.SearchType.STORE_SEARCH)
            bottomfooterViewVisibility(searchLLSelected)
        }
    }

    @OnClick(2131362896, 2131362897)
    fun footerMeOnClick() {
        if (!Helper.currentClassName(weakReference!!.get(), supportFragmentManager).equals(FragmentOrders::class.java.name)) {
            clearFragmentBackStack()
            openFragmentOrders()
            bottomfooterViewVisibility(meLLSelected)
        }
    }

    @OnClick(R.id.promotions_img, R.id.promotions_ll_selected)
    fun footerPromoOnClick() {
        if (!Helper.currentClassName(weakReference!!.get(), supportFragmentManager).equals(FragmentStores::class.java.name)) {
            clearFragmentBackStack()
            openFragmentStores()
            storesViewReset()
        }
    }

    @OnClick(R.id.notification_rl, R.id.notification_rl_hide)
    fun footerNotificationsOnClick() {
        if (!Helper.currentClassName(weakReference!!.get(), supportFragmentManager).equals(FragmentMenu::class.java.name)) {
            clearFragmentBackStack()
            clearFragmentBackStack()
            val fragment = FragmentMenu()
            val args = Bundle()
            fragment.arguments = args
            replaceFragment(fragment, true, R.id.fragment_main, 4, true)
            bottomfooterViewVisibility(moreLLSelected)
        }
    }

    /**
     * Builds the address sheet, the optional pickup/delivery selector and the promotion sheet, and
     * wires their buttons. It reads FrontEngine.ourInstance.user.checkOutType, so a user has to be
     * loaded. Views are looked up in each dialog after setContentView, because before that the
     * dialog holds no content to search.
     */
    fun init() {
        behavior = BottomSheetDialog(this, R.style.SheetDialog)
        behavior!!.setContentView(R.layout.layout_address_bottom_sheet)
        addressRecycler = behavior!!.findViewById<RecyclerView>(R.id.address_recycler)
        closeBtn = behavior!!.findViewById<ImageView>(R.id.close_btn)
        addAddress = behavior!!.findViewById<Button>(R.id.add_address)
        // Shown by notifyAddressAdapter in place of the list when there are no saved addresses.
        noAddressFound = behavior!!.findViewById<TextView>(R.id.no_addrerss_found)
        closeBtn!!.setOnClickListener { behavior!!.dismiss() }
        addAddress!!.setOnClickListener {
            behavior!!.dismiss()
            val fragment = FragmentAddress()
            // FragmentAddress reads TYPE: opened from the top bar's address sheet
            fragment.arguments = Bundle().apply { putString("TYPE", "from_top_bar") }
            replaceFragment(fragment, true, R.id.fragment_main, 4, true)
        }
        addressRecycler!!.setHasFixedSize(true)
        addressRecycler!!.layoutManager = LinearLayoutManager(weakReference!!.get())
        spinnerAddressTitle.setOnClickListener { behavior!!.show() }
        // The selector exists only when FrontEngine.showNewPickupDeliveryLayout is set. Its two
        // buttons start styled from the current checkOutType, with the active one filled with the
        // gradient and white text. Tapping one stores the new type on the user and updates the
        // action-bar text.
        if (FrontEngine.showNewPickupDeliveryLayout) {
            behaviorSelecter = BottomSheetDialog(this, R.style.SheetDialog)
            behaviorSelecter!!.setContentView(R.layout.layout_delivery_pickup_selecter)
            selectPickup = behaviorSelecter!!.findViewById<Button>(R.id.btn_pickup)
            selectDelivery = behaviorSelecter!!.findViewById<Button>(R.id.btn_delivery)
            if (FrontEngine.ourInstance.user.checkOutType == FrontEngine.INSTOREPICKUP) {
                selectPickup!!.background = ContextCompat.getDrawable(weakReference!!.get()!!, R.drawable.corners_gradient_primary_dark)
                selectPickup!!.setTextColor(ContextCompat.getColor(weakReference!!.get()!!, R.color.colorWhite))
                selectDelivery!!.background = ContextCompat.getDrawable(weakReference!!.get()!!, R.drawable.button_background_new_color_text)
                selectDelivery!!.setTextColor(ContextCompat.getColor(weakReference!!.get()!!, R.color.colorBlackMediumDark))
            } else {
                selectDelivery!!.background = ContextCompat.getDrawable(weakReference!!.get()!!, R.drawable.corners_gradient_primary_dark)
                selectDelivery!!.setTextColor(ContextCompat.getColor(weakReference!!.get()!!, R.color.colorWhite))
                selectPickup!!.background = ContextCompat.getDrawable(weakReference!!.get()!!, R.drawable.button_background_new_color_text)
                selectPickup!!.setTextColor(ContextCompat.getColor(weakReference!!.get()!!, R.color.colorBlackMediumDark))
            }
            // This local closeBtn shadows the field, so the field keeps the address sheet's close
            // button.
            val closeBtn = behaviorSelecter!!.findViewById<ImageView>(R.id.close_btn)
            closeBtn!!.setOnClickListener { behaviorSelecter!!.dismiss() }
            selectPickup!!.setOnClickListener {
                FrontEngine.ourInstance.user.checkOutType = FrontEngine.INSTOREPICKUP
                actioBarWelcomeText.text = weakReference!!.get()!!.resources.getString(R.string.in_store)
                behaviorSelecter!!.dismiss()
            }
            selectDelivery!!.setOnClickListener {
                FrontEngine.ourInstance.user.checkOutType = FrontEngine.DELIVERY
                actioBarWelcomeText.text = weakReference!!.get()!!.resources.getString(R.string.delivery)
                behaviorSelecter!!.dismiss()
            }
            actioBarWelcomeText.setOnClickListener { behaviorSelecter!!.show() }
            hiIcon.setOnClickListener { behaviorSelecter!!.show() }
        }

        //PROMOTIONAL DIALOG INIT
        promotionalDialog = BottomSheetBehavior.from(promotionalMainView)
        val mainRl = promotionalMainView.findViewById<RelativeLayout>(R.id.main_rl)
        crossIcon = promotionalMainView.findViewById<LinearLayoutCompat>(R.id.ic_back)
        visitMerchant = promotionalMainView.findViewById<Button>(R.id.visit_merchant)
        nextIcon = promotionalMainView.findViewById<ImageView>(R.id.img_next)
        previousIcon = promotionalMainView.findViewById<ImageView>(R.id.img_previous)
        viewPager = promotionalMainView.findViewById<ViewPager>(R.id.view_pager)
        circleIndicator = promotionalMainView.findViewById<CircleIndicator>(R.id.circle_indicator)!!
        viewPager!!.addOnPageChangeListener(PromotionsPageChangeListener(this))
        // Opens the merchant of the current page when it has a merchantQueryId. The store is
        // fetched first only to check it exists: a successful response opens FragmentMerchantHome
        // with that id, and a failed or unsuccessful call just closes the progress dialog. The
        // sheet collapses right away without waiting for the response.
        visitMerchant!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (ApiResponsesSingelton.getInstance().fullScreenPromotions != null) {
                    val fullScreenPromotions: ArrayList<BannerPromotion> = ApiResponsesSingelton.getInstance().fullScreenPromotions
                    // viewPager.currentItem is used as an index into the singleton's current
                    // promotions list, which is also the list fullScreenPromotionBanner gave the
                    // adapter.
                    if (!TextUtils.isEmpty(fullScreenPromotions.get(viewPager!!.currentItem).merchantQueryId)) {
                        val queryID = ApiResponsesSingelton.getInstance().fullScreenPromotions.get(viewPager!!.currentItem).merchantQueryId
                        val context: Context = weakReference!!.get()!!
                        helper.AlertProgressDialogue(context, "show")
                        apiServiceV2.fetchSingleCompany(FrontEngine.ourInstance.getHeaders(context, true), queryID).enqueue(object : Callback<Any> {
                            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                                helper.AlertProgressDialogue(context, "dismiss")
                                if (response.isSuccessful) {
                                    openFragmentStore(0, queryID)
                                }
                            }

                            override fun onFailure(call: Call<Any>, t: Throwable) {
                                helper.AlertProgressDialogue(context, "dismiss")
                            }
                        })
                    }
                }
                promotionalDialog!!.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        })
        crossIcon!!.setOnClickListener { promotionalDialog!!.state = BottomSheetBehavior.STATE_COLLAPSED }
        nextIcon!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // ViewPager clamps the requested page to the adapter's range, so next on the last
                // page and previous on the first leave the page as it is.
                viewPager!!.setCurrentItem(viewPager!!.currentItem + 1, true)
            }
        })
        previousIcon!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                viewPager!!.setCurrentItem(viewPager!!.currentItem - 1, true)
            }
        })
    }

    /**
     * Maps a tray notification's module_code to a dialog. A missing or empty code becomes 0 and
     * falls to the else branch, which titles the dialog with the alert string. Codes 9004 and 9010
     * show nothing, and 9014, 9015, 9016 and 9018 show the dialog with an empty title. The whole
     * bundle goes to showCustomNotificationDialog.
     */
    fun notificationFromTapTray(bundle: Bundle) {
        if (bundle.containsKey("module_code")) {
            val moduleCode = bundle.getString("module_code")
            val message = bundle.getString("message")
            val moduleCodeInt = if (!TextUtils.isEmpty(moduleCode)) moduleCode!!.toInt() else 0
            // Replacing the activity's intent removes the handled extras, so onResume will not
            // show this dialog again.
            intent = Intent()
            when (moduleCodeInt) {
                // These module codes show no dialog
                9004 -> {
                }
                9010 -> {
                }
                9014 -> showCustomNotificationDialog(weakReference!!.get(), "", message, 9014, bundle)
                9015 -> showCustomNotificationDialog(weakReference!!.get(), "", message, 9015, bundle)
                9016 -> showCustomNotificationDialog(weakReference!!.get(), "", message, 9016, bundle)
                9018 -> showCustomNotificationDialog(weakReference!!.get(), "", message, 9018, bundle)
                else -> showCustomNotificationDialog(weakReference!!.get(),
                        weakReference!!.get()!!.resources.getString(R.string.alert), message, moduleCodeInt, bundle)
            }
        }
    }

    fun fullScreenPromotionBanner() {
        // Fills the promotions sheet with the fetched pages; LaunchDialogRunnable then shows the
        // closed-hours dialog or expands the sheet.
        val fullScreenPromotions = ApiResponsesSingelton.getInstance().fullScreenPromotions
        if (fullScreenPromotions != null && fullScreenPromotions.size > 0) {
            viewPager!!.adapter = FullScreenPromotionAdapter(this, fullScreenPromotions)
            circleIndicator.setViewPager(viewPager)
        }
        // The runnable is queued even when there are no promotions and the adapter was left unset;
        // it runs on a later loop pass rather than inside this call, and onStop removes it if it
        // has not run yet.
        promotionDialogHandler.post(LaunchDialogRunnable(this))
    }

    /**
     * Opens FragmentStores in its "INDUSTURY_POS_SENT" mode with both positions;
     * openFragmentStores uses the "all" mode with zeros.
     */
    fun openFragmentStoreswithIndusturyPosition(pos: Int, sPos: Int) {
        val fragment = FragmentStores.newInstance("INDUSTURY_POS_SENT", pos, sPos)
        replaceFragment(fragment, true, R.id.fragment_main, 4, true)
    }

    /**
     * These views belong to the sheets built in init and stay null until init runs.
     */
    var selectPickup: Button? = null
    var selectDelivery: Button? = null
    var addAddress: Button? = null
    var visitMerchant: Button? = null
    var crossIcon: LinearLayoutCompat? = null
    var closeBtn: ImageView? = null
    var nextIcon: ImageView? = null
    var previousIcon: ImageView? = null
    var noAddressFound: TextView? = null
    var viewPager: ViewPager? = null

    /**
     * Shows the unread count on the badge that matches the current footer slot:
     * notificationCountText2 when the "more" slot is shown, notificationCountText otherwise.
     * Counts above 99 read "99+", so 150 shows "99+" and 7 shows "7", and a count of zero or less
     * hides both badges. With no user loaded, this starts the token and login flow instead.
     */
    fun updateNotificationCount() {
        if (FrontEngine.ourInstance.user != null) {
            val count = FrontEngine.ourInstance.user.unReadNotificationCount
            if (count > 0) {
                // The "more" tab shows the second badge, every other tab the first.
                (if (moreLLSelected.visibility == View.VISIBLE) notificationCountText2 else notificationCountText).visibility = View.VISIBLE
                if (count > 99) {
                    notificationCountText.text = "99+"
                    notificationCountText2.text = "99+"

                } else {
                    notificationCountText.text = count.toString()
                    notificationCountText2.text = FrontEngine.ourInstance.user.unReadNotificationCount.toString()
                }
            } else {
                notificationCountText.visibility = View.GONE
                notificationCountText2.visibility = View.GONE
            }
        } else {
            if (TextUtils.isEmpty(FrontEngine.NOT_REG_TOKEN)) {
                getFireBaseToken()
            } else {
                proceedAfterFirebaseToken()
            }
        }
    }

    var mAdapter: AddressBottomSheetAdapter? = null
    var addressRecycler: RecyclerView? = null
    @JvmField var isFromRerder = false
    /**
     * When the account manager holds an account of this app's account type, it logs in again with
     * the stored name and password through the presenter behind a progress dialog, which
     * hideProgress closes. Otherwise it starts LoginSignupActivity with NEW_TASK|CLEAR_TASK, which
     * removes this activity's task, so back cannot return here.
     */
    fun proceedAfterFirebaseToken() {

        if (authenticator.accountManager.getAccountsByType(authenticator.mContext.resources.getString(R.string.account_type)).size > 0) {
            val email = authenticator.userName
            val password = authenticator.password
            helper.AlertProgressDialogue(weakReference!!.get(), "show")
            topUpPresenter!!.loginRetrofitApi(email, password)
        } else {
            val intent = Intent(this@MainActivity, LoginSignupActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }
    }

    /**
     * Asynchronous. A failed token fetch still moves on to login with NOT_REG_TOKEN unchanged, so
     * a later onResume with no user asks for the token again.
     */
    fun getFireBaseToken() {

        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                FrontEngine.NOT_REG_TOKEN = task.result
            }
            proceedAfterFirebaseToken()
        }
    }

    fun hideProgress() {
        helper.AlertProgressDialogue(weakReference!!.get(), "dismiss")
    }

    /**
     * Offers to switch to the saved address nearest the current location. It reads the user's
     * address lists, so a user has to be loaded, and it acts only while
     * FrontEngine.showAddressFromLogin is set and the user did not just sign up. With no saved
     * addresses it clears the flag and toggles the address sheet. Without a current location it
     * just restores the selected address's header and banners.
     */
    fun checkLocationAddresses() {
        val addressModelsBackup: ArrayList<AddressModel> = ArrayList<AddressModel>()
        if (FrontEngine.ourInstance.user.addressModels != null && FrontEngine.ourInstance.user.addressModels.size > 0) {
            // The backup list holds the same AddressModel objects as the user's lists, so the
            // radius written below also changes those shared models.
            addressModelsBackup.addAll(FrontEngine.ourInstance.user.addressModels) // Backup other addresses
        }
        if (FrontEngine.ourInstance.user.homeAddress != null) addressModelsBackup.add(FrontEngine.ourInstance.user.homeAddress) // Backup home addresses
        if (FrontEngine.ourInstance.user.workAddress != null) addressModelsBackup.add(FrontEngine.ourInstance.user.workAddress) // Backup work addresses
        if (FrontEngine.showAddressFromLogin && !isFromSignup!!) {
            if (addressModelsBackup.size == 0) {
                FrontEngine.showAddressFromLogin = false
                if (behavior!!.isShowing) {
                    behavior!!.dismiss()
                } else {
                    behavior!!.show()
                }
            } else if (addressModelsBackup.size > 0) {
                if (FrontEngine.currLatLng != null) {
                    FrontEngine.showAddressFromLogin = false
                    // Each radius is the distance from the current location; the sort puts the
                    // smallest first, so index 0 is the nearest address. For radii 1.2, 0.3 and
                    // 4.0 the order becomes 0.3, 1.2, 4.0.
                    for (x in addressModelsBackup.indices) {
                        val addressModel = addressModelsBackup[x]
                        addressModel.radius = Helper.distanceBetweenPoints(addressModel.latitude, addressModel.longtitude, FrontEngine.currLatLng!!.latitude, FrontEngine.currLatLng!!.longitude)
                    }
                    // Nearest address first
                    Collections.sort(addressModelsBackup) { first, second -> java.lang.Float.compare(first.radius, second.radius) }
                    if (FrontEngine.ourInstance.user.selectedAddress != null) {
                        val currentSelectedAdress: Float = Helper.distanceBetweenPoints(FrontEngine.ourInstance.user.selectedAddress.latitude,
                                FrontEngine.ourInstance.user.selectedAddress.longtitude, FrontEngine.currLatLng!!.latitude, FrontEngine.currLatLng!!.longitude)
                        // Written as !(d < 0.5), so a NaN distance also counts as not near. When
                        // the selected address is near and is also the nearest, only its banners
                        // are fetched and no dialog is built. Near but not nearest still falls
                        // through to the dialog.
                        if (!(currentSelectedAdress < 0.5)) {
                            locationIsNotNearSelected = true

                        } else {
                            locationIsNotNearSelected = false
                            if (FrontEngine.ourInstance.user.selectedAddress.queryID == addressModelsBackup[0].queryID) {
                                topUpPresenter!!.fetchFullScreenBannerLocation(FrontEngine.ourInstance.user.selectedAddress.latitude,
                                        FrontEngine.ourInstance.user.selectedAddress.longtitude)
                                return
                            }
                        }
                    }
                    // The dialog offers the nearest address but is shown only when that address is
                    // closer than 0.5. For example, a selected address 2.0 away with the nearest
                    // at 0.3 shows the dialog, while a nearest at 0.8 sets
                    // locationIsNotNearSelected and shows nothing.
                    if (!isDialogShowing) {
                        val distance = Helper.distanceBetweenPoints(addressModelsBackup[0].latitude, addressModelsBackup[0].longtitude, FrontEngine.currLatLng!!.latitude, FrontEngine.currLatLng!!.longitude)
                        isShowToolTip = false
                        val dialog: CustomDialog = CustomDialog(weakReference!!.get(), weakReference!!.get()!!.resources.getString(R.string.confirm),
                                weakReference!!.get()!!.resources.getString(R.string.cancel),
                                weakReference!!.get()!!.resources.getString(R.string.confirm),
                                (weakReference!!.get()!!.resources.getString(R.string.would_you_like_to_switch_to)
                                        + " '" + addressModelsBackup[0].name
                                        + "' " + weakReference!!.get()!!.resources.getString(R.string.address_it_seems_nearby)))
                        // Declining keeps the current selection and fetches banners for it, if
                        // there is one.
                        dialog.mCancelClickListener = object : CustomDialog.OnCustomClickListener {
                            override fun onClick(dialog: CustomDialog) {
                                dialog.dismiss()
                                if (FrontEngine.ourInstance.user.selectedAddress != null) {
                                    topUpPresenter!!.fetchFullScreenBannerLocation(FrontEngine.ourInstance.user.selectedAddress.latitude,
                                            FrontEngine.ourInstance.user.selectedAddress.longtitude)
                                }
                            }
                        }
                        // Accepting updates the header icon and text right away. It then loads
                        // banners for the nearest address and makes it the selection, and
                        // notifyAddressAdapter rebuilds the map and goes through setSelection,
                        // which saves the choice and sends it to the server.
                        dialog.mConfirmClickListener = object : CustomDialog.OnCustomClickListener {
                            override fun onClick(dialog: CustomDialog) {
                                dialog.dismiss()
                                val nearestAddress = addressModelsBackup[0]
                                when (nearestAddress.type) {
                                    "home" -> {
                                        addressIcon.setImageResource(R.mipmap.home_add_icon)
                                        addressIcon.visibility = View.VISIBLE
                                    }
                                    "work" -> {
                                        addressIcon.setImageResource(R.mipmap.work_add_icon)
                                        addressIcon.visibility = View.VISIBLE
                                    }
                                    else -> {
                                        addressIcon.setImageResource(R.mipmap.ic_location_like_ios)
                                        addressIcon.visibility = View.VISIBLE
                                    }
                                }
                                addressTxt.text = nearestAddress.streetNumber
                                spinnerAddressTitle.text = nearestAddress.name
                                addressTxt.setOnClickListener(null)
                                topUpPresenter!!.fetchFullScreenBannerLocation(nearestAddress.latitude, nearestAddress.longtitude)
                                FrontEngine.ourInstance.user.selectedAddress = nearestAddress
                                notifyAddressAdapter()
                            }
                        }
                        isDialogShowing = true
                        if (distance > 0.5) {
                            locationIsNotNearSelected = true

                        } else {
                            locationIsNotNearSelected = false
                            dialog.show()
                        }

                        dialog.setOnDismissListener { isDialogShowing = false }
                    }
                } else {
                    // Without a current location there is nothing to compare against, so the
                    // header shows the existing selection; showAddressFromLogin stays set, and a
                    // later call with a location can still run the comparison.
                    if (FrontEngine.ourInstance.user.selectedAddress != null) {
                        topUpPresenter!!.fetchFullScreenBannerLocation(FrontEngine.ourInstance.user.selectedAddress.latitude,
                                FrontEngine.ourInstance.user.selectedAddress.longtitude)
                        addressTxt.text = FrontEngine.ourInstance.user.selectedAddress.streetNumber
                        spinnerAddressTitle.text = FrontEngine.ourInstance.user.selectedAddress.name
                    }
                }
            }
        }
    }

    fun setActionBarLeftResource() {

        actionbarLeftBtn.setImageResource(R.mipmap.previous_arrow_icon)
    }

    fun setActionBarRightResource(res: Int) {

        actionbarRightBtn.setImageResource(res)
    }

    fun rightActionBarListner() {
        actionbarRightBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onBackPressed()
            }
        })
    }

    /**
     * Opens home, which clears the back stack itself, and rewires the base toolbar's cart and
     * search taps; resetOnlyUI does the same without replacing the fragment.
     */
    fun resetUI() {
        openFragmentMainTop(isFromSignup, isFavouriteFetchedFromLogin)
        bottomfooterViewVisibility(homLLSelected)
        cartRl!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                openCartFragment()
            }
        })
        searchInp.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                openFragmentSearch(Constants.SearchType.STORE_SEARCH)
            }
        })
    }

    fun resetOnlyUI() {
        bottomfooterViewVisibility(homLLSelected)
        cartRl!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                openCartFragment()
            }
        })
        searchInp.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                openFragmentSearch(Constants.SearchType.STORE_SEARCH)
            }
        })
    }

    fun resetMenuFooterVisibility() {
        bottomfooterViewVisibility(moreLLSelected)
    }

    fun resetFooterOrder() {
        bottomfooterViewVisibility(meLLSelected)
    }

    fun storesViewReset() {
        bottomfooterViewVisibility(promotionsLLSelected)
    }

    /**
     * GONE rather than INVISIBLE, so the content above can use the footer's space while it is
     * hidden.
     */
    fun footerLayoutVisibility(visibility: Boolean) {
        if (visibility) {
            mainFooterView.visibility = View.VISIBLE
            mainFooterSubView.visibility = View.VISIBLE
        } else {
            mainFooterView.visibility = View.GONE
            mainFooterSubView.visibility = View.GONE
        }
    }

    fun showAddressLinearLayout(visibility: Boolean) {
        if (visibility) {
            addressSpinnerLl.visibility = View.VISIBLE
        } else {
            addressSpinnerLl.visibility = View.GONE
        }
    }

    fun searchIconOnFooter() {

        bottomfooterViewVisibility(searchLLSelected)
    }

    /**
     * Shows the selected-state row only for the chosen slot and hides that slot's plain icon;
     * INVISIBLE keeps the other rows' space so the footer does not shift. promotionsLLSelected is
     * GONE in every branch. A layout that matches none of the five leaves the rows as they were.
     * Whatever matched, the footer panel is made visible and the badge is recomputed, which can
     * hide the badge made visible here when the count is zero.
     */
    fun bottomfooterViewVisibility(layout: LinearLayout?) {
        footerSelectedLL.visibility = View.VISIBLE

        if (layout === homLLSelected) {
            homLLSelected.visibility = View.VISIBLE
            searchLLSelected.visibility = View.INVISIBLE
            promotionsLLSelected.visibility = View.GONE
            moreLLSelected.visibility = View.INVISIBLE
            meLLSelected.visibility = View.INVISIBLE
            meIcon.visibility = View.VISIBLE
            homIcon.visibility = View.INVISIBLE
            moreIcon!!.visibility = View.VISIBLE
            searchIcon!!.visibility = View.VISIBLE
            promotionsIcon!!.visibility = View.VISIBLE
            notificationCountText.visibility = View.VISIBLE
            notificationCountText2.visibility = View.GONE
        } else if (layout === searchLLSelected) {
            homLLSelected.visibility = View.INVISIBLE
            searchLLSelected.visibility = View.VISIBLE
            promotionsLLSelected.visibility = View.GONE
            moreLLSelected.visibility = View.INVISIBLE
            meLLSelected.visibility = View.INVISIBLE
            meIcon.visibility = View.VISIBLE
            homIcon.visibility = View.VISIBLE
            moreIcon!!.visibility = View.VISIBLE
            searchIcon!!.visibility = View.INVISIBLE
            promotionsIcon!!.visibility = View.VISIBLE
            notificationCountText.visibility = View.VISIBLE
            notificationCountText2.visibility = View.GONE
        } else if (layout === promotionsLLSelected) {
            homLLSelected.visibility = View.INVISIBLE
            searchLLSelected.visibility = View.INVISIBLE
            promotionsLLSelected.visibility = View.GONE
            moreLLSelected.visibility = View.INVISIBLE
            meLLSelected.visibility = View.INVISIBLE
            meIcon.visibility = View.VISIBLE
            homIcon.visibility = View.VISIBLE
            moreIcon!!.visibility = View.VISIBLE
            searchIcon!!.visibility = View.VISIBLE
            promotionsIcon!!.visibility = View.INVISIBLE
            notificationCountText.visibility = View.VISIBLE
            notificationCountText2.visibility = View.GONE
        } else if (layout === moreLLSelected) {
            homLLSelected.visibility = View.INVISIBLE
            searchLLSelected.visibility = View.INVISIBLE
            promotionsLLSelected.visibility = View.GONE
            moreLLSelected.visibility = View.VISIBLE
            meLLSelected.visibility = View.INVISIBLE
            meIcon.visibility = View.VISIBLE
            homIcon.visibility = View.VISIBLE
            moreIcon!!.visibility = View.INVISIBLE
            searchIcon!!.visibility = View.VISIBLE
            promotionsIcon!!.visibility = View.VISIBLE
            notificationCountText.visibility = View.GONE
            notificationCountText2.visibility = View.VISIBLE
        } else if (layout === meLLSelected) {
            homLLSelected.visibility = View.INVISIBLE
            searchLLSelected.visibility = View.INVISIBLE
            promotionsLLSelected.visibility = View.GONE
            moreLLSelected.visibility = View.INVISIBLE
            meLLSelected.visibility = View.VISIBLE
            meIcon.visibility = View.INVISIBLE
            homIcon.visibility = View.VISIBLE
            moreIcon!!.visibility = View.VISIBLE
            searchIcon!!.visibility = View.VISIBLE
            promotionsIcon!!.visibility = View.VISIBLE
            notificationCountText.visibility = View.VISIBLE
            notificationCountText2.visibility = View.GONE
        }
        updateNotificationCount()

    }

    /**
     * Clears the back stack, reorders the user's industry types by the id list saved under
     * INDUSTURY_SAVED_DATA, then opens either the re-order cart or home. The saved string is a
     * JSON array of ints; with an empty preference the types are only copied into a LinkedHashMap
     * in their current order.
     */
    fun populateView() {
        actionbarLeftBtn.setOnClickListener { onBackPressed() }
        clearFragmentBackStack()

        val industryTypes = ArrayList<Any>(FrontEngine.ourInstance.user.industryTypes.values)

        val savedData = ArrayList<GlobalSysConfiguration>()

        val pref = weakReference!!.get()!!.pref
        val savedListData: String = pref.getString("INDUSTURY_SAVED_DATA", "")!!

        if (!savedListData.isEmpty()) {
            val typeTokenIndustury: Type = object : TypeToken<ArrayList<Int?>?>() {}.type
            val gson = Gson()
            val industuryList = gson.fromJson<Any>(savedListData, typeTokenIndustury) as ArrayList<Int>?
            if (industuryList != null && industuryList.size > 0) {
                // Saved ids come first, in saved order, and each type matched is removed so it is
                // not added twice; ids with no matching type are skipped. For saved [3, 1] and
                // types with ids 1, 2, 3, savedData becomes 3, 1 and then 2 from the leftovers.
                for (i in industuryList) {

                    for (configuration: GlobalSysConfiguration in industryTypes as ArrayList<GlobalSysConfiguration>) {
                        if (configuration.id == i) {
                            savedData.add(configuration)
                            industryTypes.remove(configuration)
                            break
                        }
                    }
                }
            }
            if (industryTypes.size > 0) {
                savedData.addAll(industryTypes as ArrayList<GlobalSysConfiguration>)
            }
            // Keyed by identifier, so two types with the same identifier collapse into the last
            // one, at the first one's position.
            val hashMaps = LinkedHashMap<String, GlobalSysConfiguration>()
            for (x in savedData.indices) {
                val configuration: GlobalSysConfiguration = savedData[x]
                hashMaps[configuration.identifier] = configuration
            }
            FrontEngine.ourInstance.user.industryTypes = hashMaps
        } else {
            val hashMaps = LinkedHashMap<String, GlobalSysConfiguration>()
            for (x in industryTypes.indices) {
                val configuration = industryTypes[x] as GlobalSysConfiguration
                hashMaps[configuration.identifier] = configuration
            }
            FrontEngine.ourInstance.user.industryTypes = hashMaps
        }


        if (mainNavType == "cart") {
            openCartFragmentFromReOrder()
        } else {
            resetUI()
        }
    }


    /**
     * Rebuilds addressModelHashMap and syncs the header with the selection. An existing selection
     * is re-applied through setSelection, which changes the header text only if the map holds its
     * queryID. With no selection, the first map entry, home when it exists, becomes selected. An
     * empty map resets the header to the select-address prompt and hides the icon, while any
     * selectedAddress stays on the user.
     */
    fun addressSpinnerContainer() {
        addressModelHashMap = LinkedHashMap()
        if (FrontEngine.ourInstance.user.homeAddress != null) {
            addressModelHashMap!![FrontEngine.ourInstance.user.homeAddress.queryID] = FrontEngine.ourInstance.user.homeAddress
        }
        if (FrontEngine.ourInstance.user.workAddress != null) {
            addressModelHashMap!![FrontEngine.ourInstance.user.workAddress.queryID] = FrontEngine.ourInstance.user.workAddress
        }
        if (FrontEngine.ourInstance.user.addressModels != null && FrontEngine.ourInstance.user.addressModels.size > 0) {
            for (x in FrontEngine.ourInstance.user.addressModels.indices) {
                addressModelHashMap!![FrontEngine.ourInstance.user.addressModels[x].queryID] = FrontEngine.ourInstance.user.addressModels[x]
            }
        }
        if (FrontEngine.ourInstance.user.selectedAddress != null && addressModelHashMap!!.size > 0) {
            val addressModel: AddressModel = FrontEngine.ourInstance.user.selectedAddress
            setSelection(addressModel.type, addressModel.queryID)
        } else if (FrontEngine.ourInstance.user.selectedAddress == null && addressModelHashMap!!.size > 0) {
            val addressValues = ArrayList<Any>(addressModelHashMap!!.values)
            FrontEngine.ourInstance.user.selectedAddress = addressValues[0] as AddressModel
            setSelection((addressValues[0] as AddressModel).type, (addressValues[0] as AddressModel).queryID)
        } else {
            spinnerAddressTitle.setText(R.string.select_address)
            addressIcon.visibility = View.GONE
        }
    }

    /**
     * Picks the header icon by type: "home" and "work" have their own icons, "none" hides it, and
     * any other value gets the generic location icon. An empty queryId shows the prompt and opens
     * the address sheet if it is closed. A queryId present in the map sets the header name, makes
     * that model the selection and passes it to addressSelectionApi.
     */
    fun setSelection(AddressType: String, queryId: String?) {
        when (AddressType) {
            "home" -> {
                addressIcon.setImageResource(R.mipmap.home_add_icon)
                addressIcon.visibility = View.VISIBLE
            }
            "work" -> {
                addressIcon.setImageResource(R.mipmap.work_add_icon)
                addressIcon.visibility = View.VISIBLE
            }
            "none" -> addressIcon.visibility = View.GONE
            else -> {
                addressIcon.setImageResource(R.mipmap.ic_location_like_ios)
                addressIcon.visibility = View.VISIBLE
            }
        }

        if (queryId!!.isEmpty()) {
            spinnerAddressTitle.text = weakReference!!.get()!!.getString(R.string.select_address)
            if (!behavior!!.isShowing) {
                behavior!!.show()
            }
        }
        if (addressModelHashMap != null && addressModelHashMap!!.size > 0 && addressModelHashMap!!.containsKey(queryId)) {
            spinnerAddressTitle.text = addressModelHashMap!![queryId]!!.name
            FrontEngine.ourInstance.user.selectedAddress = addressModelHashMap!![queryId]
            addressSelectionApi(FrontEngine.ourInstance.user.selectedAddress)
        }
    }

    /**
     * Saves the selected address as JSON under ADDRESS and tells the server through the presenter.
     * The first call after creation only clears isFirstLaunch; later calls also broadcast
     * ADRESS_UPDATED, so the selection restored while the screen is built does not notify
     * listeners.
     */
    fun addressSelectionApi(selectedAddress: AddressModel?) {
        //here we have to save it in pref
        val gson = Gson()
        val json: String = gson.toJson(selectedAddress)
        editor!!.putString("ADDRESS", json)
        // commit rather than apply, so the ADDRESS preference is on disk before the server call
        // and the broadcast.
        editor!!.commit()
        topUpPresenter!!.selectAddressRetrofitApi(selectedAddress!!.queryID)
        val intent = Intent("ADRESS_UPDATED")
        if (!isFirstLaunch) {
            LocalBroadcastManager.getInstance(this@MainActivity).sendBroadcast(intent)
        }
        isFirstLaunch = false
    }

    /**
     * Asks for location only when neither fine nor coarse permission is held; holding either one
     * goes straight to getCurrentLocation. The dialogs match onRequestPermissionsResult:
     * re-request with code 33 when a rationale is due for both permissions, otherwise
     * Helper.permissionRequest with 102.
     */
    fun noAddressfound() {
        if ((ContextCompat.checkSelfPermission(weakReference!!.get()!!, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) and
                (ContextCompat.checkSelfPermission(weakReference!!.get()!!, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(weakReference!!.get()!!, Manifest.permission.ACCESS_FINE_LOCATION) and
                    ActivityCompat.shouldShowRequestPermissionRationale(weakReference!!.get()!!, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                val dialog = CustomDialog(weakReference!!.get(),
                        weakReference!!.get()!!.resources.getString(R.string.set_permissions),
                        "",
                        weakReference!!.get()!!.resources.getString(R.string.enable_location),
                        weakReference!!.get()!!.resources.getString(R.string.enable_location_permission_add_delvery_address))
                dialog.mConfirmClickListener = object : CustomDialog.OnCustomClickListener {
                    override fun onClick(dialog: CustomDialog) {
                        dialog.dismiss()
                        requestPermissions(FrontEngine.permissionsLocation, 33)
                    }
                }
                dialog.show()
            } else {
                val dialog = CustomDialog(weakReference!!.get(),
                        weakReference!!.get()!!.resources.getString(R.string.set_permissions),
                        "",
                        weakReference!!.get()!!.resources.getString(R.string.enable_location),
                        weakReference!!.get()!!.resources.getString(R.string.enable_location_permission_add_delvery_address))
                dialog.mConfirmClickListener = object : CustomDialog.OnCustomClickListener {
                    override fun onClick(dialog: CustomDialog) {
                        dialog.dismiss()
                        Helper.permissionRequest(102, this@MainActivity, this@MainActivity)
                    }
                }
                dialog.show()
            }
        } else {
            getCurrentLocation()
        }
    }

    /**
     * Refreshes the address sheet from the rebuilt map. The adapter is created once and later
     * given a fresh copy of the values with a full refresh. With no addresses it shows the empty
     * text and broadcasts ADRESS_UPDATED whatever the value of isFirstLaunch. It needs init to
     * have run, because addressRecycler and noAddressFound are used with !!.
     */
    fun notifyAddressAdapter() {
        addressSpinnerContainer()
        if (addressModelHashMap!!.size > 0) {
            addressRecycler!!.visibility = View.VISIBLE
            noAddressFound!!.visibility = View.GONE
            if (mAdapter != null) {
                mAdapter!!.mData = ArrayList(addressModelHashMap!!.values)
                mAdapter!!.notifyDataSetChanged()
            } else {
                mAdapter = AddressBottomSheetAdapter(weakReference!!.get(), ArrayList(addressModelHashMap!!.values), this)
                addressRecycler!!.adapter = mAdapter
            }
        } else {
            val intent = Intent("ADRESS_UPDATED")
            LocalBroadcastManager.getInstance(this@MainActivity).sendBroadcast(intent)
            addressRecycler!!.visibility = View.GONE
            noAddressFound!!.visibility = View.VISIBLE
        }
    }

    /**
     * Order matters here: the layout is set before ButterKnife binds to it, and weakReference is
     * assigned before TopUpPresenterImpl receives it. The intent extras are read before the user
     * branch, whose populateView and openFragmentMainTop rely on isFromSignup, mainNavType and
     * isFavouriteFetchedFromLogin.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        LocationServices.API
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        weakReference = WeakReference(this)
        topUpPresenter = TopUpPresenterImpl(this, weakReference!!.get())
        ButterKnife.bind(this)

        isFirstLogin = pref.getBoolean("FIRST_LOGIN", true)
        thumbView = LayoutInflater
                .from(weakReference!!.get())
                .inflate(R.layout.layout_seekbar_thumb, null, false)
        val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.leftMargin = 20
        layoutParams.rightMargin = 20
        thumbView!!.setPadding(20, 0, 20, 0)
        thumbView!!.layoutParams = layoutParams

        ObservableObject.instance.addObserver(this)
        if (intent.extras != null) {
            if (intent.extras!!.containsKey("SHOW_ONBOARD_FLOW")) {
                isFromSignup = intent.extras!!.getBoolean("SHOW_ONBOARD_FLOW")
            }
            if (intent.extras!!.containsKey("FAVOURITES_FETCHED_FROM_LOGIN")) {
                isFavouriteFetchedFromLogin = intent.extras!!.getBoolean("FAVOURITES_FETCHED_FROM_LOGIN")
            }
            if (intent.extras!!.containsKey("SHOW_PROMOTIONS_ON_LOGIN")) {
                showPromotionsOnLaunch = intent.extras!!.getBoolean("SHOW_PROMOTIONS_ON_LOGIN", false)
            }
            if (intent.extras!!.containsKey("MAIN_NAV_TYPE")) {
                mainNavType = intent.extras!!.getString("MAIN_NAV_TYPE")
            }
        }

        // Restores the cart saved by setCartQuantity: the CART JSON map becomes a new ItemCart's
        // itemArrayList, and an unreadable or null result becomes an empty map. For each restored
        // item, setTotalAmount is then given the discounted cost when the item carries a promotion
        // and its cents otherwise.
        if (pref.contains("CART")) {
            val gsonR = Gson()
            val type1: Type = object : TypeToken<Map<String?, Item?>?>() {}.type
            FrontEngine.ourInstance.itemCart = ItemCart()
            FrontEngine.ourInstance.itemCart.itemArrayList = gsonR.fromJson(pref.getString("CART", ""), type1)
            if (FrontEngine.ourInstance.itemCart.itemArrayList == null) {
                FrontEngine.ourInstance.itemCart.itemArrayList = LinkedHashMap()
            }


            setCartQuantity()

            val getCartItems = ArrayList<Any>(FrontEngine.ourInstance.itemCart.itemArrayList.values)
            for (i in getCartItems.indices) {
                if ((getCartItems[i] as Item).promotion != null) {
                    FrontEngine.ourInstance.itemCart.setTotalAmount((getCartItems[i] as Item).costAfterDiscount, true)
                } else {
                    FrontEngine.ourInstance.itemCart.setTotalAmount((getCartItems[i] as Item).cents, true)
                }
            }
        }

        actionBar(true, R.mipmap.menu_icon, R.mipmap.user_icon)
        if (FrontEngine.ourInstance.user == null) {
            if (TextUtils.isEmpty(FrontEngine.NOT_REG_TOKEN)) {
                getFireBaseToken()
            } else {
                proceedAfterFirebaseToken()
            }
        } else {


            // The action-bar text shows delivery only when checkOutType is FrontEngine.DELIVERY
            // and in-store for anything else; init's selector changes it later.
            if (FrontEngine.ourInstance.user.checkOutType === FrontEngine.DELIVERY) {
                actioBarWelcomeText.text = weakReference!!.get()!!.resources.getString(R.string.delivery)
            } else {

                actioBarWelcomeText.text = weakReference!!.get()!!.resources.getString(R.string.in_store)
            }

            // addressSpinnerContainer runs here before init, so any selection it applies uses the
            // companion's behavior from whatever earlier call set it.
            topUpPresenter!!.fetchAddresses()
            addressSpinnerContainer()
            updateNotificationCount()
            init()
            populateView()
        }
        scrollViewFunctionality()

        // One-element arrays act as mutable cells shared by the touch listener's calls, since each
        // event arrives in a separate onTouch call.
        val clear_Cart = booleanArrayOf(false)
        val offsetX = 5
        val downRawX = floatArrayOf(0f)
        val downRawY = floatArrayOf(0f)
        val dX = floatArrayOf(0f)
        val dY = floatArrayOf(0f)
        val newY1 = floatArrayOf(0f)
        val newX1 = floatArrayOf(0f)

        // Animation set earlier
        val runOnce = booleanArrayOf(true)
        val runOnce2 = booleanArrayOf(false)
        // Dragging the cart onto the delete button clears the cart; a short tap opens it
        cart_rl.setOnTouchListener(object : View.OnTouchListener {
            var xAxis = 0
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        cart_deleteAll_btn.alpha = 0f
                        cart_deleteAll_btn.visibility = View.VISIBLE
                        cart_deleteAll_btn.animate().alpha(1f).setDuration(600).setListener(null).start()
                        downRawX[0] = event.rawX
                        downRawY[0] = event.rawY
                        // Keeps the grab point under the finger: with view.x 300 and rawX 350, dX
                        // is -50, so a finger at 500 places the view at 450.
                        dX[0] = view.x - downRawX[0]
                        dY[0] = view.y - downRawY[0]
                        return true // Consumed
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val viewWidth = view.width
                        val viewHeight = view.height
                        val viewParent = view.parent as View
                        val parentWidth = viewParent.width
                        val parentHeight = viewParent.height
                        var newX = event.rawX + dX[0]
                        // Clamps the new position between minus the view's size and the parent's
                        // size, so at most the whole bubble can leave the parent on either side.
                        newX = min(
                                parentWidth.toFloat() // Check maximum value
                                , max(-viewWidth.toFloat(), newX) // Check minimum value
                        )
                        var newY = event.rawY + dY[0]
                        newY = min(
                                parentHeight.toFloat() // Check maximum value
                                , max(-viewHeight.toFloat(), newY) // Check minimum value
                        )
                        // Chooses which side the bubble snaps to when released. With parent width
                        // 1080 and view width 200, the threshold is 540 - 100 = 440 in integer
                        // maths; newX 500 snaps to 1080 - 200 - 20 = 860, and newX 100 snaps to
                        // 20.
                        if (newX > parentWidth / 2 - viewWidth / 2) {
                            // view on right hand side
                            xAxis = parentWidth - viewWidth - 20
                        } else {
                            // view on left hand side
                            xAxis = 20
                        }
                        newY1[0] = newY
                        newX1[0] = newX
                        // A zero-duration animation moves the view right away while still going
                        // through its animator.
                        view.animate().x(newX).y(newY).setDuration(0).start()
                        val left = cart_deleteAll_btn.x
                        val right = cart_deleteAll_btn.x + cart_deleteAll_btn.width
                        val top = cart_deleteAll_btn.y
                        val bottom = cart_deleteAll_btn.y + cart_deleteAll_btn.height
                        val left2 = cart_rl.x
                        val right2 = cart_rl.x + cart_rl.width
                        val top2 = cart_rl.y
                        val bottom2 = cart_rl.y + cart_rl.height
                        var animationSimple = false
                        // The bubble counts as over the delete button when the rectangles overlap
                        // on both axes, with 10 pixels of tolerance on each test.
                        if (right2 >= left - 10 && left2 < right - 10) {
                            animationSimple = true
                        }
                        if (animationSimple && bottom2 >= top - 10 && top2 < bottom - 10) {
                            // runOnce and runOnce2 switch so the grow and shrink animations start
                            // only when the bubble enters or leaves the button, not on every move.
                            // Entering also arms clear_Cart, which the release reads.
                            if (runOnce[0]) {
                                cart_deleteAll_btn.animate().scaleY(1.25f).setInterpolator(AccelerateInterpolator()).setDuration(500)
                                runOnce[0] = false
                                runOnce2[0] = true
                                clear_Cart[0] = true
                            }
                        } else {
                            if (runOnce2[0]) {
                                cart_deleteAll_btn.animate().scaleX(1f).setDuration(500)
                                runOnce2[0] = false
                                runOnce[0] = true
                                clear_Cart[0] = false
                            }
                        }
                        return true // Consumed
                    }
                    MotionEvent.ACTION_UP -> {
                        val upRawX = event.rawX
                        val upRawY = event.rawY
                        val upDX = upRawX - downRawX[0]
                        val upDY = upRawY - downRawY[0]
                        // Released over the button: the button fades, the bubble moves to the
                        // snapped side at its last y once the fade ends, and the cart is emptied.
                        // setCartQuantity then sees zero, so it hides the bubble, removes CART
                        // from preferences and broadcasts CART_UPDATED. Product screens are told
                        // afterwards so their quantities refresh.
                        if (clear_Cart[0]) {
                            cart_deleteAll_btn.animate().scaleX(1f).scaleY(1f).alpha(0f)
                                    .setDuration(600)
                                    .setListener(object : AnimatorListenerAdapter() {
                                        override fun onAnimationEnd(animation: Animator) {
                                            cart_deleteAll_btn.visibility = View.GONE
                                            Log.e("CARTTAG", "DELETE SUCCESS view X Axis " + view.x + "view Y Axis " + view.y)
                                            view.x = xAxis.toFloat()
                                            view.y = newY1[0]
                                        }
                                    })
                                    .start()
                            clear_Cart[0] = false
                            isCartClearedFirstTime = true
                            cart_txt_view.text = "0"
                            cart_rl.animate().alpha(0f).setDuration(600).setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    cart_rl.visibility = View.INVISIBLE
                                }
                            }).start()
                            FrontEngine.ourInstance.itemCart = ItemCart()
                            FrontEngine.ourInstance.setInvoice(null)
                            setCartQuantity()
                            val activeItem: String = Helper.currentClassName(weakReference!!.get(), supportFragmentManager)
                            // The match is a substring check on the top fragment's class name; a
                            // detail screen gets an UPDATE_PRODUCT_DETAIL broadcast, while
                            // merchant home and product lists have their static adapters
                            // refreshed.
                            if (activeItem.contains("FragmentProductDetailParalax")) {
                                val intent = Intent("UPDATE_PRODUCT_DETAIL")
                                intent.putExtra("UPDATE_PRODUCT_DETAIL", true)
                                LocalBroadcastManager.getInstance(weakReference!!.get()!!).sendBroadcast(intent)
                            } else if (activeItem.contains("FragmentProductDetailNoParalax")) {
                                val intent = Intent("UPDATE_PRODUCT_DETAIL")
                                intent.putExtra("UPDATE_PRODUCT_DETAIL", true)
                                LocalBroadcastManager.getInstance(weakReference!!.get()!!).sendBroadcast(intent)
                            } else if (activeItem.contains("FragmentMerchantHome")) {
                                val subCategoryAdapter = FragmentMerchantHome.subCategoryAdapter
                                subCategoryAdapter?.notifyDataSetChanged()
                            } else if (activeItem.contains("FragmentProducts")) {
                                val productsAdapter = FragmentProducts.adapter
                                productsAdapter?.notifyDataSetChanged()
                            }

                        } else {
                            // Released elsewhere: y is clamped to [230, parentHeight - 300] before
                            // the bubble animates to the snapped side. With parentHeight 1800, a y
                            // of 1700 becomes 1500 and a y of 100 becomes 230.
                            val parentHeight = ((view.parent) as View).height
                            if (newY1[0] < 230) {
                                newY1[0] = 230f
                            }
                            if (newY1[0] > (parentHeight - 300)) {
                                newY1[0] = (parentHeight - 300).toFloat()
                            }
                            view.animate().x(xAxis.toFloat()).y(newY1[0]).setDuration(600).start()
                            cart_deleteAll_btn.animate().alpha(0f).setDuration(600).setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    if (isCartClearedFirstTime) {
                                        globalCartY = cart_rl.y
                                        globalCartX = cart_rl.x
                                    }
                                    Log.e("CARTTAG", "DELETE Fail view X Axis " + view.x + "view Y Axis " + view.y)
                                    cart_deleteAll_btn.visibility = View.GONE
                                }
                            })
                                    .start()
                        }
                        // A release within 5 pixels of the press on both axes counts as a tap. It
                        // records the bubble's current position and opens the cart, after the snap
                        // animation above has already been started.
                        if (Math.abs(upDX) < offsetX && Math.abs(upDY) < offsetX) {
                            Log.e("CARTTAG", "Small Click ViewX is " + cart_rl.x + " ViewY is  " + cart_rl.y)
                            globalCartX = cart_rl.x
                            globalCartY = cart_rl.y
                            Log.e("CARTTAG", "Small Click GlobalCartX is " + cart_rl.x + " GlobalCartY is  " + cart_rl.y)
                            cart_rl.alpha = 1f
                            openCartFragment()
                            return true
                        }
                        return true // Consumed
                    }
                    else -> return true
                }
            }
        })
        cart_rl.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                cart_rl.alpha = 1f
                openCartFragment()
            }
        })
    }

    /**
     * Undoes what onCreate, onResume and getCurrentLocation registered: the local receiver, the
     * ObservableObject observer and the GPS listener.
     */
    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
        ObservableObject.instance.deleteObserver(this)
        locationManager?.removeUpdates(gpsLocationListener)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, @Nullable data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 102 comes back from Helper.permissionRequest; both codes retry getCurrentLocation
        // whatever resultCode is.
        when (requestCode) {
            102 -> getCurrentLocation()
            111 -> getCurrentLocation()
        }
    }

    /**
     * Reads the last GPS fix into FrontEngine.currLatLng, for checkLocationAddresses and other
     * readers. When GPSUtils reports GPS on but neither permission is held, it returns before
     * broadcasting. In every other case LOCATION_UPDATED is sent, even with GPS off or no fix, so
     * listeners have to allow for currLatLng being stale or null.
     */
    fun getCurrentLocation() {

        if (GPSUtils.isGPSEnabled(this, this, locationManager)) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return
            }
            fusedLocationClient!!.lastLocation.addOnSuccessListener(this) { location -> }
            Log.d("GPS Enabled", "GPS Enabled")
            // GPS updates need fine permission, so holding only coarse skips this. Updates are
            // requested at most every 60000 ms or 1000 m; the value stored is the provider's last
            // known fix, which is null until the device has one.
            if (locationManager != null && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                locationManager!!.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 1000f, gpsLocationListener)
                val location = locationManager!!.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                if (location != null) {
                    FrontEngine.currLatLng = LatLng(location.latitude, location.longitude)

                }
            }
        }
        val intent = Intent("LOCATION_UPDATED")
        intent.putExtra("LOCATION_UPDATED", true)
        LocalBroadcastManager.getInstance(weakReference!!.get()!!).sendBroadcast(intent)
    }

    /**
     * After finishing this task's activities it also launches the home screen.
     */
    override fun finishAffinity() {
        super.finishAffinity()
        val startMain = Intent(Intent.ACTION_MAIN)
        startMain.addCategory(Intent.CATEGORY_HOME)
        startMain.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(startMain)
    }

    /**
     * The top fragment's class name decides what back does. The tests are substring matches taken
     * in order, so the first branch that matches wins.
     */
    override fun onBackPressed() {
        actionbarLeftBtn.setOnClickListener { onBackPressed() }
        val activeItem: String = Helper.CurrentClassName(weakReference!!.get(), supportFragmentManager)
        // Confirming empties the cart and the card query parameters, clears the stack and calls
        // onBackPressed again, which then handles whatever screen is on top.
        if (activeItem.contains("OrderSummaryActivity")) {
            val dialog = CustomDialog(weakReference!!.get(), weakReference!!.get()!!.resources.getString(R.string.ok), "", weakReference!!.get()!!.resources.getString(R.string.alert), weakReference!!.get()!!.resources.getString(R.string.would_you_like_to_return_for_more_purchasing))
            dialog.mConfirmClickListener = object : CustomDialog.OnCustomClickListener {
                override fun onClick(dialog: CustomDialog) {
                    dialog.dismiss()
                    FrontEngine.ourInstance.itemCart = ItemCart()
                    FrontEngine.cardQueryParams = HashMap()
                    clearFragmentBackStack()
                    onBackPressed()
                }
            }
            dialog.show()
        } else if (activeItem.contains("FragmentPromotions")) {
            clearFragmentBackStack()
            resetUI()
        } else if (activeItem.contains("FragmentMenu")) {
            clearFragmentBackStack()
            resetUI()
        } else if (activeItem.contains("FragmentAddress")) {
            supportFragmentManager.popBackStackImmediate(FragmentAddress::class.java.name, 0)
            super.onBackPressed()
        } else if (activeItem.contains("FragmentCart")) {
            // A cart opened from a re-order goes back to home with the flag cleared instead of
            // popping.
            if (isFromRerder) {
                resetUI()
                Log.i("FragmentCart", "isFromRerder: $isFromRerder")
                isFromRerder = false
            } else {
                Log.i("FragmentCart", "isFromRerder: $isFromRerder")
                super.onBackPressed()
            }
        } else if (activeItem.contains("FragmentMerchantHome")) {
            // After a re-order, a non-empty cart pops normally, while an empty or missing cart
            // returns home and clears the flag.
            if (isFromRerder) {
                if (FrontEngine.ourInstance.itemCart != null) {
                    if (FrontEngine.ourInstance.itemCart.itemList.size > 0) {
                        super.onBackPressed()
                    } else {
                        resetUI()
                        isFromRerder = false
                    }
                } else {
                    resetUI()
                    isFromRerder = false
                }
            } else {
                super.onBackPressed()
            }
        } else if (activeItem.contains("FragmentMainTop")
                || activeItem.contains("FragmentTransactions")) {
            // Double-press exit: the first press shows a toast and schedules the reset 3000 ms
            // later. A second press within that time clears the cart, invoice, card parameters and
            // the ApiResponsesSingelton instance before finishAffinity. A press at 0 followed by
            // one at 1500 exits; one at 0 followed by one at 3500 only shows the toast again.
            if (backPressedToExitOnce) {
                FrontEngine.ourInstance.itemCart = ItemCart()
                FrontEngine.ourInstance.setInvoice(null)
                FrontEngine.cardQueryParams = HashMap()
                ApiResponsesSingelton.ourInstance = ApiResponsesSingelton()
                finishAffinity()
            } else {
                backPressedToExitOnce = true
                Toast.makeText(this, weakReference!!.get()!!.resources.getString(R.string.press_back_to_exit), Toast.LENGTH_SHORT).show()
                handlerExit.removeCallbacksAndMessages(null)
                handlerExit.postDelayed({ backPressedToExitOnce = false }, 3000)
            }
        } else {
            if (!(activeItem.contains("FragmentProfile")
                            || activeItem.contains("FragmentSuggestStore")
                            || activeItem.contains("FragmentNotifications")
                            || activeItem.contains("FragmentAddress")
                            || activeItem.contains("FragmentOrders")
                            || activeItem.contains("FragmentSearchStore"))) {
                if (supportFragmentManager.backStackEntryCount > 0) {
                    // The fragment that becomes visible after popping gets resumed
                    val fragment: Fragment?
                    fragment = if (getSupportFragmentManager().getBackStackEntryCount() >= 2) {
                        // The entry two from the top is the one shown after the pop; with entries
                        // [A, B, C] the count is 3, so index 1 gives B, found by using the entry's
                        // name as a fragment tag.
                        val tag: String? = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 2).getName()
                        getSupportFragmentManager().findFragmentByTag(tag)
                    } else {
                        null
                    }
                    if (fragment != null) {
                        fragment.onResume()
                    }
                }
            }
            super.onBackPressed()
        }
    }

    fun cartQuantityInvisible() {
        cart_rl.visibility = View.INVISIBLE
    }

    /**
     * Sums cartQuantity over itemList, so items with 2 and 3 give 5, and a null list counts as 0.
     * Zero hides the bubble, broadcasts CART_UPDATED and removes CART with an asynchronous apply.
     * Any other total shows the bubble at its remembered position and saves itemArrayList as JSON
     * under CART with a synchronous commit.
     */
    fun setCartQuantity() {
        val quantity: Int
        if (FrontEngine.ourInstance.itemCart.itemList != null) {
            var cartQunatity = 0
            for (x in 0 until FrontEngine.ourInstance.itemCart.itemList.size) {
                val item = FrontEngine.ourInstance.itemCart.itemList[x]
                cartQunatity += item.cartQuantity
            }
            quantity = cartQunatity
        } else {
            quantity = 0
        }
        if (quantity == 0) {
            cart_rl.animate().alpha(0.0f).setDuration(600).setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            cart_rl.visibility = View.INVISIBLE
                        }
                    }).start()
            cart_txt_view.text = "0"
            val intent = Intent("CART_UPDATED")
            LocalBroadcastManager.getInstance(weakReference!!.get()!!).sendBroadcast(intent)
            editor!!.remove("CART")
            editor!!.apply()
        } else {
            Log.e("CARTTAG", "VISIBLE view X Axis " + cart_rl.x + "view Y Axis " + cart_rl.y)
            if (globalCartX != -1f && globalCartY != -1f) {
                cart_rl.x = globalCartX
                cart_rl.y = globalCartY
            }
            if (!cart_txt_view.text.equals("")) {
                // The tip appears only when the total rose and is now 1, which means going from an
                // empty cart shown as "0" to one item; the bubble's own text holds the previous
                // total for the comparison.
                if (quantity > Integer.parseInt(cart_txt_view.text.toString())) {
                    if (quantity == 1) {
                        // Only the first time
                        val tt1 = cart_rl
                        // Builds a fading tip above the bubble that closes itself after 1500 ms,
                        // drawn with a mutated copy of the gradient drawable so its state does not
                        // change other users of that drawable.
                        val ibuilder1 = Balloon.Builder(weakReference!!.get()!!)
                        ibuilder1.setArrowSize(10)
                        ibuilder1.setWidth(200)
                        // The builder's setters take dp and convert them to pixels.
                        ibuilder1.setCornerRadius(150f)
                        ibuilder1.setMarginLeft(5)
                        ibuilder1.setMarginTop(5)
                        ibuilder1.setMarginRight(5)
                        ibuilder1.setMarginBottom(5)
                        ibuilder1.arrowColor = ContextCompat.getColor(weakReference!!.get()!!, R.color.colorPrimaryDark)
                        ibuilder1.arrowPosition = 0.5f
                        ibuilder1.arrowOrientation = ArrowOrientation.values()[1]
                        ibuilder1.arrowPositionRules = ArrowPositionRules.values()[1]
                        ibuilder1.setPadding(4)
                        val tf = Typeface.createFromAsset(assets, "nunito_regular.ttf")
                        ibuilder1.textTypefaceObject = tf
                        ibuilder1.textSize = 14f
                        ibuilder1.autoDismissDuration = 1500
                        ibuilder1.alpha = 0.9f
                        ibuilder1.text = "The product has been added to your cart"
                        ibuilder1.textColor = ContextCompat.getColor(weakReference!!.get()!!, R.color.colorWhite)
                        val mfindDrawable: Drawable? = ContextCompat.getDrawable(weakReference!!.get()!!, R.drawable.corners_gradient_primary_dark)
                        ibuilder1.backgroundDrawable = mfindDrawable?.mutate()
                        ibuilder1.setBalloonAnimation(BalloonAnimation.FADE)
                        val ttBalloon = ibuilder1.build()
                        ttBalloon.showAlignTop(tt1)
                        cart_rl.alpha = 1f
                        cart_rl.visibility = View.VISIBLE
                        cart_rl.animate().alpha(1f).setDuration(600).setListener(null).start()
                    }
                }
            }
            cart_rl.visibility = View.VISIBLE
            cart_rl.alpha = 1f
            cart_txt_view.text = Integer.toString(quantity)
            val json = Gson().toJson(FrontEngine.ourInstance.itemCart.itemArrayList)
            editor!!.putString("CART", json)
            editor!!.commit()

        }
    }

    fun openFragmentOtpVerification(type: String, password: String) {
        val fragment = FragmentOtpVerification()
        val args = Bundle()
        args.putSerializable("TYPE", type)
        args.putSerializable("PASSWORD", password)
        fragment.arguments = args
        replaceFragment(fragment, false, R.id.fragment_main, 4, true)
    }

    /**
     * Shows the error, and tapping OK logs the user out.
     */
    fun loginError(error: String) {
        val dialog = CustomDialog(weakReference!!.get(), weakReference!!.get()!!.resources.getString(R.string.ok), "", weakReference!!.get()!!.resources.getString(R.string.oops), error)
        dialog.mConfirmClickListener = object : CustomDialog.OnCustomClickListener {
            override fun onClick(dialog: CustomDialog) {
                dialog.dismiss()
                logout()
            }
        }
        dialog.show()
    }

    /**
     * Presenter callback for plain messages; no confirm listener is attached to this dialog.
     */
    override fun showMsgsDialog(title: String?, message: String?) {
        val dialog = CustomDialog(weakReference!!.get(), weakReference!!.get()!!.resources.getString(R.string.ok), "", title, message)
        dialog.show()
    }

    /**
     * Brings back the footer, toolbar, back button and cart icon, hides the search bar and
     * recomputes the cart bubble, which also saves the cart again when it is not empty.
     */
    fun toolbarVisibilityReset() {
        footerLayoutVisibility(true)
        toolBarBackBtn(true)
        toolbarVisibility(true)
        toolBarCartVisibility(true)
        searchBarVisibility()
        setCartQuantity()
    }

    fun searchBarVisibility() {
        searchRL.visibility = View.GONE
    }

    /**
     * Checks itemArrayList, not itemList, before opening; an empty map shows a long toast and
     * leaves the current screen. The fromReOrder argument is the only difference from
     * openCartFragmentFromReOrder.
     */
    fun openCartFragment() {
        if (FrontEngine.ourInstance.itemCart.itemArrayList.size > 0) {
            val fr = FragmentCart()
            val args = Bundle()
            args.putBoolean("fromReOrder", false)
            fr.arguments = args
            replaceFragment(fr, true, R.id.fragment_main, 4, true)
        } else {
            Toast.makeText(weakReference!!.get(), weakReference!!.get()!!.resources.getString(R.string.alert_you_have_not_added_any_product_to_cart), Toast.LENGTH_LONG).show()
        }
    }

    fun openCartFragmentFromReOrder() {
        if (FrontEngine.ourInstance.itemCart.itemArrayList.size > 0) {
            val fr = FragmentCart()
            val args = Bundle()
            args.putBoolean("fromReOrder", true)
            fr.arguments = args
            replaceFragment(fr, true, R.id.fragment_main, 4, true)
        } else {
            Toast.makeText(weakReference!!.get(), weakReference!!.get()!!.resources.getString(R.string.alert_you_have_not_added_any_product_to_cart), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Records the current menu entry in FrontEngine.SelectedMenuPosition before opening the
     * screen; the profile, suggest-store and FAQ openers below do the same with their own names.
     */
    fun openFragmentOrders() {
        FrontEngine.SelectedMenuPosition = "Orders"
        FragmentOrders().also {
            it.arguments = Bundle()
            replaceFragment(it, true, R.id.fragment_main, 4, true)

        }
    }

    fun openFragmentProfile() {
        FrontEngine.SelectedMenuPosition = "Profile"

          FragmentProfile().also {
              it.arguments = Bundle()
              replaceFragment(it, true, R.id.fragment_main, 1, true)

          }

    }

    fun openFragmentSuggestAStore() {
        FrontEngine.SelectedMenuPosition = "SuggestAStore"

         FragmentSuggestStore().also {
             it.arguments = Bundle()
             replaceFragment(it, true, R.id.fragment_main, 1, true)

         }
    }

    fun openFragmentWebview(isFaq: Boolean?) {
        FrontEngine.SelectedMenuPosition = "FAQ"
          FragmentWebView().also {
              val args = Bundle()
              args.putBoolean("isFaq", isFaq!!)
              it.arguments = args
              replaceFragment(it, true, R.id.fragment_main, 1, true)

          }
    }

    /**
     * Keys not listed are ignored. Top-up and change-password start separate activities with
     * NO_HISTORY, so those activities are not kept once the user leaves them. Notifications
     * records its menu position, while the promotions entry does not.
     */
    fun menuItemClick(keyId: String) {
        // Side-menu entries from FragmentMenu, opened the way DrawerMenuAdapter opens them.
        when (keyId) {
            "Support" -> Utils.setClickToChat(coordinatorLayout, null)
            "TopUP" -> {
                val intent = Intent(this, AmountActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                intent.putExtra("TYPE", "TopUp")
                intent.putExtra("TYPE_FLOW", "EnterVoucherCode")
                startActivity(intent)
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
            "SuggestAStore", "Suggested Store" -> openFragmentSuggestAStore()
            "PromotionScreen" -> FragmentPromotions().also {
                it.arguments = Bundle()
                replaceFragment(it, true, R.id.fragment_main, 1, true)
            }
            "Profile" -> openFragmentProfile()
            "Notifications" -> FragmentNotifications().also {
                FrontEngine.SelectedMenuPosition = "Notifications"
                it.arguments = Bundle()
                replaceFragment(it, true, R.id.fragment_main, 1, true)
            }
            "ChangePassword" -> {
                startActivity(Intent(this, ChangePasswordActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY))
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
        }
    }

    /**
     * Clears the back stack and puts FragmentMainTop in the main container. Callers in this class
     * pass isFromSignup as the first argument; when it is true, the onboarding container is made
     * visible and filled with FragmentOnBoarding on top of home. Otherwise a "merchant"
     * mainNavType with a QUERY_ID extra passes both to home once, and any other case passes the
     * favourites-fetched flag.
     */
    fun openFragmentMainTop(isFirstLogin: Boolean?, isFavouriteFetchedFromLogin: Boolean?) {
        FrontEngine.SelectedMenuPosition = "Home"
        clearFragmentBackStack()
        if (isFirstLogin!!) {
            val fr = FragmentMainTop()
            val args = Bundle()
            fr.arguments = args
            replaceFragment(fr, false, R.id.fragment_main, 1, true)
            findViewById<View>(R.id.fragment_onboard)!!.visibility = View.VISIBLE
            val frag = FragmentOnBoarding()
            val ModelArgs = Bundle()
            frag.arguments = ModelArgs
            replaceFragment(frag, false, R.id.fragment_onboard, 1, false)
        } else {
            val queryID: String?
            if (intent.extras != null && intent.extras!!.containsKey("QUERY_ID")) {
                queryID = intent.extras!!.getString("QUERY_ID")
                intent.extras!!.remove("QUERY_ID")
            } else {
                queryID = ""
            }
            if (mainNavType == "merchant" && !TextUtils.isEmpty(queryID)) {
                val fr = FragmentMainTop()
                val args = Bundle()
                args.putString("TYPE", mainNavType)
                args.putString("QUERY_ID", queryID)
                fr.arguments = args
                replaceFragment(fr, false, R.id.fragment_main, 1, true)
                mainNavType = ""
            } else {
                val fr = FragmentMainTop()
                val args = Bundle()
                args.putBoolean("FAVOURITES_FETCHED_FROM_LOGIN", isFavouriteFetchedFromLogin!!)
                fr.arguments = args
                replaceFragment(fr, false, R.id.fragment_main, 1, true)
            }
        }
    }

    /**
     * Hides the search bar and opens the store search with the given type.
     */
    fun openFragmentSearch(type: Constants.SearchType) {
        val fragment = FragmentSearchStore()
        val fragmentArgs = Bundle()
        fragmentArgs.putSerializable("TYPE", type)
        fragment.arguments = fragmentArgs
        supportFragmentManager.findFragmentByTag(fragment.javaClass.name)
        searchBarVisibility()
        val frag = FragmentSearchStore()
        val args = Bundle()
        args.putSerializable("TYPE", type)
        frag.arguments = args
        replaceFragment(frag, true, R.id.fragment_main, 4, true)
    }

    fun openFragmentStores() {
         replaceFragment(FragmentStores.newInstance("all", 0,0), true, R.id.fragment_main, 4, true)
    }

    @OnClick(R.id.no)
    fun setFunctionalityForBottomNav() {
    }

    /**
     * Clears the categories cached in ApiResponsesSingelton before opening FragmentMerchantHome,
     * with the merchant's query id under MODEL and the index under POSITION.
     */
    fun openFragmentStore(selectedIndex: Int, catQueryID: String?) {
        ApiResponsesSingelton.getInstance().categories = null
        val fr = FragmentMerchantHome()
        val args = Bundle()
        args.putSerializable("MODEL", catQueryID)
        args.putSerializable("POSITION", selectedIndex)
        fr.arguments = args
        replaceFragment(fr, true, R.id.fragment_main, 7, true)
    }

    fun openFragmentCategories(model: CompanyModel?) {
        val fragment = FragmentCategories()
        val args = Bundle()
        args.putSerializable("MODEL", model)
        fragment.arguments = args
        replaceFragment(fragment, true, R.id.fragment_main, 7, true)
    }

    fun sendDeliveryToFragmentPlaceOrder(delivery: Delivery) {
        // The order screen on the back stack takes the delivery with its chosen address and is
        // shown again.
        (supportFragmentManager.findFragmentByTag(FragmentPlaceOrder::class.java.name) as FragmentPlaceOrder?)?.let {
            it.deliveryModel = delivery
            it.deliveryPresenter.delivery = delivery
        }
        // Pops everything above the FragmentPlaceOrder entry while keeping it; the pop is
        // asynchronous, and nothing is set on the fragment when no fragment with that tag exists.
        supportFragmentManager.popBackStack(FragmentPlaceOrder::class.java.name, 0)
    }

    fun openFragmentProducts(category: Category?) {
        // Clears the cached products in ApiResponsesSingelton before opening the list for the
        // given category.
        ApiResponsesSingelton.getInstance().products = null
        val fragment = FragmentProducts()
        val args = Bundle()
        args.putSerializable("MODEL", category)
        fragment.arguments = args
        replaceFragment(fragment, true, R.id.fragment_main, 7, true)
    }

    fun openFragmentProductDetailParalax(item: Item?) {
        // Opens the non-parallax detail screen with a clone of the item, so edits there do not
        // change the caller's item. The screen is skipped when a fragment tagged with its class
        // name already exists, so a second tap does not stack another.
        if (supportFragmentManager.findFragmentByTag(FragmentProductDetailNoParalax.newInstance(item!!.clone()).javaClass.name) != null) return
        weakReference!!.get()!!.replaceFragment(FragmentProductDetailNoParalax.newInstance(item.clone()), true, R.id.fragment_main, 4, false)

    }

    /**
     * Any AddressModel sent through ObservableObject causes the user's current selectedAddress,
     * not the object passed in, to be saved and sent again; other arguments are ignored.
     */
    override fun update(o: Observable?, arg: Any?) {
        if (arg != null && arg is AddressModel) {
            val addressModel: AddressModel? = FrontEngine.ourInstance.user.selectedAddress
            if (addressModel != null) {
                addressSelectionApi(addressModel)
            }
        }
    }

    /**
     * Static fields outlive this activity instance, and init replaces behavior and
     * behaviorSelecter on each call. checkLocationAddresses sets isShowToolTip to false before
     * building the nearby-address dialog.
     */
    companion object {

        @JvmField
        var behavior: BottomSheetDialog? = null

        @JvmField
        var behaviorSelecter: BottomSheetDialog? = null

        @JvmField
        var isShowToolTip = true

        @JvmField
        var promotionalDialog: BottomSheetBehavior<*>? = null
    }
}
