/*
 * Shared base for the app's activities. onCreate sets up the Retrofit services, Gson, the
 * OAUTH_PREF preferences and the analytics loggers, and after a recreation it rebuilds the
 * app-wide FrontEngine and ApiResponsesSingelton state from the saved bundle; onSaveInstanceState
 * writes the same keys back. Subclasses call actionBar first to bind the toolbar views, which the
 * other toolbar helpers then show, hide or fill. While the activity is resumed,
 * notificationReceiver handles local general-notification broadcasts: it raises the unread count,
 * may refresh the wallet through fetchWallet, and then either forwards the payload or opens
 * showCustomNotificationDialog, whose buttons can fetch an invoice for the order summary or log
 * out. Fragment navigation goes through replaceFragment and the static clearFragmentBackStack.
 */
package com.app.zapp.ui.Base;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.NetWork.APIService;
import com.app.zapp.NetWork.ApiResponsesSingelton;
import com.app.zapp.NetWork.RetrofitClient;
import com.app.zapp.R;
import com.app.zapp.adapters.DialogWindowUtils;
import com.app.zapp.adapters.RedactedEventsCallback;
import com.app.zapp.authenticator.Authenticator;
import com.app.zapp.models.AddressModel;
import com.app.zapp.models.Invoice;
import com.app.zapp.models.ItemCart;
import com.app.zapp.models.Payment;
import com.app.zapp.models.User;
import com.app.zapp.models.WalletModel;
import com.app.zapp.ui.LoginSignupFragments.LoginSignupActivity;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.ui.OrderSummaryActivity;
import com.app.zapp.utils.Animations;
import com.app.zapp.utils.Constants;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.Helper;
import com.app.zapp.utils.SingleClickListener;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseActivity extends AppCompatActivity {

  public Toolbar toolbar;
  /**
   * Both point at the OAUTH_PREF file opened in onCreate; logout removes the CART and
   * FORCE_LOGOUT_GP keys through editor.
   */
  public SharedPreferences pref;
  public SharedPreferences.Editor editor;

  public Authenticator authenticator;
  public Helper helper;
  public LinearLayoutCompat llAppBarBack;
  /**
   * These toolbar view fields stay null until actionBar looks them up, so every toolbar helper
   * below needs actionBar to have run first on a layout that contains R.id.toolbar.
   */
  public ImageView actionBarCartIcon,actionbarLeftBtn, actionbarFilterBtn, actionbarRightBtn,hiIcon, actionBarAmountArr;
  public RelativeLayout cartRl,searchRL;
  public TextView actioBarWelcomeText;
  public TextView actionBarWalletAmount;
  public TextView actionbarTitle, searchInp;
  /**
   * Points at this activity; the network callbacks and the notification receiver read the Context
   * they pass on from here.
   */
  public WeakReference<BaseActivity> contextWeakReference;
  public Gson gson = null;
  public ImageView ivUp, ivDown;
  public ScrollView scrollView;
  /**
   * apiService targets FrontEngine.ApiUrl and apiServiceV2 targets FrontEngine.ApiUrlV2; every
   * call made in this class goes through apiService.
   */
  public APIService apiService, apiServiceV2;

  /**
   * Static, so it holds the manager of whichever BaseActivity ran onCreate last, and
   * clearFragmentBackStack works on that manager.
   */
  public static FragmentManager fragmentManager;


  /**
   * Facebook app-events logger created in onCreate; logFbEvent writes through it.
   */
  public AppEventsLogger logger;

  //    Firebase Analytics..!!
  public FirebaseAnalytics mFirebaseAnalytics;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
    logger = AppEventsLogger.newLogger(this);
    contextWeakReference = new WeakReference(this);
    CustomDialog alert = new CustomDialog(this);
    authenticator = new Authenticator(BaseActivity.this);
    apiService = RetrofitClient.getAPIService(FrontEngine.ApiUrl);
    apiServiceV2 = RetrofitClient.getAPIService(FrontEngine.ApiUrlV2);

    // Pretty printing changes only the layout of the toJson output; the callbacks turn response
    // bodies back into JSON text with this instance before handing the text to org.json.
    final GsonBuilder gsonBuilder = new GsonBuilder();
    gsonBuilder.setPrettyPrinting();
    gson = gsonBuilder.create();

    helper = new Helper();

    // Overwrites the shared static reference each time any subclass is created.
    fragmentManager = getSupportFragmentManager();

    pref = getSharedPreferences("OAUTH_PREF", MODE_PRIVATE);
    editor = pref.edit();

    Typeface fontLight = Typeface.createFromAsset(this.getAssets(), "HELVETICA_LIGHT_EXTENDED.TTF");
    Typeface fontThin = Typeface.createFromAsset(this.getAssets(), "HELVETICA_THIN_EXTENDED.TTF");

    // Restoration runs only when the system recreates the activity. The keys mirror those written
    // in onSaveInstanceState, which writes them only while a user is logged in.
    if (savedInstanceState != null) {

      //        restoring state saved in onSaveInstanceState
      if (savedInstanceState.containsKey("user")) {
        FrontEngine.ourInstance.user = (User) savedInstanceState.getSerializable("user");
      }
      // selectedAddress is saved in the same block as user, so when this key is present user has
      // just been restored above and is not null.
      if (savedInstanceState.containsKey("selectedAddress")) {
        FrontEngine.ourInstance.user.selectedAddress =
            (AddressModel) savedInstanceState.getSerializable("selectedAddress");
      }

      // Each cached map is replaced as a whole. A key missing from the bundle leaves the
      // singleton's current map untouched, which happens for favourite_stores whenever it was
      // empty at save time.
      if (savedInstanceState.containsKey("favourite_stores")) {
        ApiResponsesSingelton.getInstance().favoriteStores =
            (HashMap) savedInstanceState.getSerializable("favourite_stores");
      }
      if (savedInstanceState.containsKey("new_stores")) {
        ApiResponsesSingelton.getInstance().newStores =
            (HashMap) savedInstanceState.getSerializable("new_stores");
      }
      if (savedInstanceState.containsKey("fashion_stores")) {
        ApiResponsesSingelton.getInstance().fashion =
            (HashMap) savedInstanceState.getSerializable("fashion_stores");
      }
      if (savedInstanceState.containsKey("whole_sale_stores")) {
        ApiResponsesSingelton.getInstance().zappWholeSale =
            (HashMap)
                savedInstanceState.getSerializable("whole_sale_stores");
      }

      if (savedInstanceState.containsKey("banner_promotion")
          && (ArrayList)
              savedInstanceState.getParcelableArrayList("banner_promotion")
              != null) {
        //        restoring Promotions data
        ApiResponsesSingelton.getInstance().bannerPromotions =
            savedInstanceState.getParcelableArrayList("banner_promotion");
      }
      if (savedInstanceState.containsKey("full_screen_promotion")
          && (ArrayList)
              savedInstanceState.getParcelableArrayList("full_screen_promotion")
              != null) {
        //        restoring Promotions data
        ApiResponsesSingelton.getInstance().fullScreenPromotions =
            savedInstanceState.getParcelableArrayList("full_screen_promotion");
      }

      if (savedInstanceState.containsKey("full_screen_image_promotion")
          && (ArrayList)
              savedInstanceState.getParcelableArrayList("full_screen_image_promotion")
              != null) {
        //        restoring Promotions data
        ApiResponsesSingelton instance = ApiResponsesSingelton.getInstance();
        ArrayList imagePromotions =
            savedInstanceState.getParcelableArrayList("full_screen_image_promotion");
        // Like the other promotion lists this one is replaced rather than appended to, so
        // restoring twice into a live singleton leaves no duplicate entries.
        if (instance.fullScreenImagePromotions == null) {
          instance.fullScreenImagePromotions = new ArrayList<>();
        }
        instance.fullScreenImagePromotions = new ArrayList<>(imagePromotions);

      }

      // Copies the session token out of the restored user so that FrontEngine's token field
      // matches the user again.
      if (FrontEngine.ourInstance.user != null) {
        FrontEngine.ourInstance.SESSION_KTB_TOKEN =
            FrontEngine.ourInstance.user.session_ktb_token;
      }

      // The device id and the REG_TOKEN preference, which is an empty string when unset, are
      // reloaded only on this restore path, not on a fresh create.
      FrontEngine.ourInstance.deviceid =
          Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
      SharedPreferences prefs = getSharedPreferences("OAUTH_PREF", MODE_PRIVATE);
      FrontEngine.NOT_REG_TOKEN = prefs.getString("REG_TOKEN", "");
    }
  }

  @Override
  public final void onSaveInstanceState(@NonNull Bundle outState) {
    // A fixed placeholder entry goes into outState ahead of the superclass's own saved state.
    outState.putString("WORKAROUND_FOR_BUG_KEY", "WORKAROUND_FOR_BUG_KEY");
    super.onSaveInstanceState(outState);

    User user = FrontEngine.ourInstance.user;
    // With no user logged in, only the placeholder and the superclass state are saved, so a later
    // restore leaves the singletons as they are.
    if (user != null) {
      outState.putString("session_token", user.session_ktb_token);
      //      saving temp User data
      outState.putSerializable("user", FrontEngine.ourInstance.user);
      //      saving temp Selected Address data
      outState.putSerializable("selectedAddress", FrontEngine.ourInstance.user.selectedAddress);

      //      saving temp Stores data
      outState.putSerializable(
          "new_stores", ApiResponsesSingelton.getInstance().getNewStores());

      // The wholesale and fashion maps are created empty when null, so their keys are always
      // written. The favourites map and the three promotion lists are written only when non-empty,
      // and their keys are then absent on restore.
      if (ApiResponsesSingelton.getInstance().zappWholeSale == null) {
        ApiResponsesSingelton.getInstance().zappWholeSale = new LinkedHashMap<>();
      }
      outState.putSerializable(
          "whole_sale_stores", ApiResponsesSingelton.getInstance().zappWholeSale);

      if (ApiResponsesSingelton.getInstance().fashion == null) {
        ApiResponsesSingelton.getInstance().fashion = new LinkedHashMap<>();
      }
      outState.putSerializable("fashion_stores", ApiResponsesSingelton.getInstance().fashion);

      if (ApiResponsesSingelton.getInstance().getFavoriteStores() != null
          && !ApiResponsesSingelton.getInstance().getFavoriteStores().isEmpty()) {
        outState.putSerializable(
            "favourite_stores", ApiResponsesSingelton.getInstance().getFavoriteStores());
      }

      //      saving temp Promotions data

      if (ApiResponsesSingelton.getInstance().bannerPromotions != null
          && !ApiResponsesSingelton.getInstance().bannerPromotions.isEmpty()) {
        outState.putParcelableArrayList(
            "banner_promotion", ApiResponsesSingelton.getInstance().bannerPromotions);
      }

      //      saving temp Promotions data
      if (ApiResponsesSingelton.getInstance().fullScreenPromotions != null
          && ApiResponsesSingelton.getInstance().fullScreenPromotions.size() > 0) {
        outState.putParcelableArrayList(
            "full_screen_promotion", ApiResponsesSingelton.getInstance().fullScreenPromotions);
      }

      //      saving temp Promotions data
      if (ApiResponsesSingelton.getInstance().fullScreenImagePromotions != null
          && ApiResponsesSingelton.getInstance().fullScreenImagePromotions.size() > 0) {
        outState.putParcelableArrayList("full_screen_image_promotion",
            ApiResponsesSingelton.getInstance().fullScreenImagePromotions);
      }
    }
  }

  /**
   * Ends the session. The two preference keys are removed with commit, which writes synchronously.
   * The cart, invoice, user, card query params and the whole ApiResponsesSingelton are then
   * replaced or nulled before the stored account is removed. The login screen starts with NEW_TASK
   * and CLEAR_TASK, which removes every activity already in the task, so no screen holding the old
   * state stays behind.
   */
  public final void logout() {
    editor.remove("FORCE_LOGOUT_GP").commit();
    editor.remove("CART").commit();
    FrontEngine.ourInstance.itemCart = new ItemCart();
    FrontEngine.ourInstance.setInvoice(null);
    FrontEngine.ourInstance.user = null;
    FrontEngine.cardQueryParams = new HashMap<>();
    // A new ApiResponsesSingelton instance drops all cached stores and promotions at once.
    ApiResponsesSingelton.ourInstance = new ApiResponsesSingelton();
    authenticator.removeAccount();
    Intent intent = new Intent(this, LoginSignupActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
  }

  /**
   * Clears the local invoice, cart and card query params at once, before the server answers, then
   * asks the server to mark the order identified by queryId as invalid, sending the reason in the
   * body. Both callbacks clear the invoice and the card params again. On a server response the
   * cart is reset again only when byPass is true, while onFailure resets it in every case.
   */
  public final void cancelInvoice(String reason, String queryId, final boolean byPass) {
    FrontEngine.ourInstance.setInvoice(null);
    FrontEngine.ourInstance.itemCart = new ItemCart();
    FrontEngine.cardQueryParams = new HashMap<>();
    JsonObject params = new JsonObject();
    params.addProperty("reason", reason);
    Call<Object> api = apiService.markAsInvalid(params,
        FrontEngine.ourInstance.getHeaders(contextWeakReference.get(), true), queryId);
    api.enqueue(new Callback<Object>() {
      @Override
      public void onResponse(Call<Object> call, Response<Object> response) {
        String message = getString(R.string.alert_network_error);
        if (response.isSuccessful()) {
          Object responseAPI = response.body();
          if (responseAPI != null) {
            try {
              String string = gson.toJson(responseAPI);
              new JSONObject(string);
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
        } else if (response.errorBody() != null) {
          // Error bodies are searched in this order: error.message, then error read as a plain
          // string when it is not an object, then a top-level message. If none can be read, the
          // network-error text stays.
          try {
            String string = response.errorBody().string();
            JSONObject object = new JSONObject(string);
            if (object.has("error")) {
              try {
                message = object.getJSONObject("error").getString("message");
              } catch (JSONException e) {
                message = object.getString("error");
                e.printStackTrace();
              }
            } else if (object.has("message")) {
              message = object.getString("message");
            }
          } catch (JSONException e) {
            e.printStackTrace();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
        if (byPass) {
          FrontEngine.ourInstance.itemCart = new ItemCart();
        }
        FrontEngine.ourInstance.setInvoice(null);
        FrontEngine.cardQueryParams = new HashMap<>();
      }

      @Override
      public void onFailure(Call<Object> call, Throwable t) {
        FrontEngine.ourInstance.setInvoice(null);
        FrontEngine.ourInstance.itemCart = new ItemCart();
        FrontEngine.cardQueryParams = new HashMap<>();
      }
    });
  }

  /**
   * Binds every toolbar child view into the public fields and sets the defaults: title hidden,
   * profile button invisible, filter button gone, and the left button shown with the actionBarBack
   * drawable only when hasBackBtn is true. The toolbar's content insets are zeroed so the custom
   * views start at its edges.
   */
  public final void actionBar(boolean hasBackBtn, int actionBarBack, int selectedID) {
    toolbar = findViewById(R.id.toolbar);
    toolbar.setContentInsetsAbsolute(0, 0);

    actionbarTitle = toolbar.findViewById(R.id.action_bar_title);
    hiIcon = toolbar.findViewById(R.id.hiIcon);
    llAppBarBack = toolbar.findViewById(R.id.llAppBarBack);
    actioBarWelcomeText = toolbar.findViewById(R.id.action_bar_welcome_text);
    actionBarWalletAmount = toolbar.findViewById(R.id.action_bar_wallet_amount);
    actionBarAmountArr = toolbar.findViewById(R.id.action_bar_amount_arr);
    actionbarLeftBtn = toolbar.findViewById(R.id.action_bar_left);
    actionbarFilterBtn = toolbar.findViewById(R.id.action_bar_logout);
    actionBarCartIcon = toolbar.findViewById(R.id.action_bar_cart);
    actionbarRightBtn = toolbar.findViewById(R.id.action_bar_profile);
    TextView cartQuantity = toolbar.findViewById(R.id.item_quantity_cart);
    TextView inputSearch = toolbar.findViewById(R.id.actionbar_search_inp);
    searchInp = inputSearch;
    searchRL = toolbar.findViewById(R.id.search_rl);
    cartRl = toolbar.findViewById(R.id.action_bar_cart_rl);

    actionbarRightBtn.setVisibility(View.INVISIBLE);

    // Back Button
    actionbarLeftBtn.setImageResource(R.mipmap.previous_arrow_icon);
    // The tint stays on the ImageView, so it also colours the actionBarBack drawable set further
    // down.
    actionbarLeftBtn.setColorFilter(
        getResources().getColor(R.color.colorTextPrimary), PorterDuff.Mode.SRC_IN);
    actionbarFilterBtn.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
      }
    });

    // Taps anywhere on the back container, not only on the arrow, reach onBackPressed through
    // SingleClickListener's performClick.
    llAppBarBack.setOnClickListener(new SingleClickListener() {
      @Override public void performClick(View v) {
        onBackPressed();
      }
    });
    actionbarTitle.setVisibility(View.GONE);

    //        Toolbar default visibilities...!!
    if (hasBackBtn) {
      actionbarLeftBtn.setVisibility(View.VISIBLE);
      actionbarLeftBtn.setImageResource(actionBarBack);
    } else {
      actionbarLeftBtn.setVisibility(View.GONE);
    }
    actionbarRightBtn.setVisibility(View.INVISIBLE);
    actionbarFilterBtn.setVisibility(View.GONE);
  }

  // show hide toolbar

  public final void toolbarVisibility(boolean isVisible) {
    if (isVisible) {
      toolbar.setVisibility(View.VISIBLE);
      actionbarRightBtn.setVisibility(View.INVISIBLE);
      searchRL.setVisibility(View.VISIBLE);
    } else {
      toolbar.setVisibility(View.GONE);
    }
  }

  // show hide back btn

  public final void toolBarBackBtn(boolean isVisible) {
    if (isVisible) {
      actionbarLeftBtn.setVisibility(View.VISIBLE);
    } else {
      actionbarLeftBtn.setVisibility(View.GONE);
    }
  }

  public final void toolBarCartVisibility(boolean isVisible) {
    if (isVisible) {
      cartRl.setVisibility(View.GONE);
    } else {
      cartRl.setVisibility(View.GONE);
    }
  }

  /**
   * The back container and the greeting, made of the hi icon and the welcome text, are shown in
   * turn: one is visible while the other is gone.
   */
  public final void showToolbarBackButton(boolean isVisible) {
    if (isVisible) {
      llAppBarBack.setVisibility(View.VISIBLE);
      hiIcon.setVisibility(View.GONE);
      actioBarWelcomeText.setVisibility(View.GONE);
    } else {
      llAppBarBack.setVisibility(View.GONE);
      hiIcon.setVisibility(View.VISIBLE);
      actioBarWelcomeText.setVisibility(View.VISIBLE);
    }
  }

  //  set toolbar title

  public final void toolbarTitleVisibility(String title) {
    actionbarTitle.setVisibility(View.VISIBLE);
    hiIcon.setVisibility(View.GONE);
    actionbarTitle.setText(title);
    actioBarWelcomeText.setVisibility(View.GONE);
    actionBarWalletAmount.setVisibility(View.GONE);
    actionBarAmountArr.setVisibility(View.GONE);
  }
  /**
   * Reuses hiIcon as a small down arrow sized _7sdp and labels the welcome text with the user's
   * checkout mode; any checkOutType other than FrontEngine.DELIVERY reads In-store.
   * FrontEngine.ourInstance.user is read without a check, so a user must be set. The amount goes
   * into the wallet text next to its arrow.
   */
  public final void mainScreenWelcomePickupSelection(String amount) {
    actionbarTitle.setVisibility(View.GONE);
    hiIcon.setVisibility(View.VISIBLE);
    hiIcon.setImageResource(R.mipmap.down_arrow_icon);
    hiIcon.getLayoutParams().height = (int) getResources().getDimension(R.dimen._7sdp);
    hiIcon.getLayoutParams().width = (int) getResources().getDimension(R.dimen._7sdp);
    actioBarWelcomeText.setVisibility(View.VISIBLE);
    // check out type 1 is delivery
    if(FrontEngine.ourInstance.user.checkOutType == FrontEngine.DELIVERY){
      actioBarWelcomeText.setText("Delivery");
    }else {
      actioBarWelcomeText.setText("In-store");
    }
    actionBarWalletAmount.setVisibility(View.VISIBLE);
    actionBarAmountArr.setVisibility(View.VISIBLE);
    actionBarWalletAmount.setText(amount);
  }

  /**
   * Puts hiIcon back to the greeting image at _15sdp, undoing the arrow size set by
   * mainScreenWelcomePickupSelection, and shows the welcome and amount texts.
   */
  public final void mainScreenWelcome(String amount, String welcome) {
    actionbarTitle.setVisibility(View.GONE);
    hiIcon.setVisibility(View.VISIBLE);
    hiIcon.setImageResource(R.mipmap.hi_icon);
    hiIcon.getLayoutParams().height = (int) getResources().getDimension(R.dimen._15sdp);
    hiIcon.getLayoutParams().width = (int) getResources().getDimension(R.dimen._15sdp);
    actioBarWelcomeText.setVisibility(View.VISIBLE);
    actioBarWelcomeText.setText(welcome);
    actionBarWalletAmount.setVisibility(View.VISIBLE);
    actionBarAmountArr.setVisibility(View.VISIBLE);
    actionBarWalletAmount.setText(amount);
  }

  /**
   * true paints the flat primary status colour; false swaps in the gradient_primary_corner
   * drawable, replacing any colour set before.
   */
  public final void setToolbarBackground(boolean primaryColor) {
    if (primaryColor) {
      toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryStatus));
    } else {
      toolbar.setBackgroundResource(R.drawable.gradient_primary_corner);
    }

  }
  /**
   * Unlike mainScreenWelcome, this leaves hiIcon's image and size as they were, so whatever an
   * earlier call set stays.
   */
  public final void mainScreenWelcomeAllStores(String amount, String welcome) {
    actionbarTitle.setVisibility(View.GONE);
    hiIcon.setVisibility(View.VISIBLE);
    actioBarWelcomeText.setVisibility(View.VISIBLE);
    actioBarWelcomeText.setText(welcome);
    actionBarWalletAmount.setVisibility(View.VISIBLE);
    actionBarAmountArr.setVisibility(View.VISIBLE);
    actionBarWalletAmount.setText(amount);
  }

  /**
   * Changes only the toolbar itself and leaves the search row and profile button as they are,
   * unlike toolbarVisibility.
   */
  public final void onlyToolbarVisibility(boolean isVisible) {
    if (isVisible) {
      toolbar.setVisibility(View.VISIBLE);
    } else {
      toolbar.setVisibility(View.GONE);
    }
  }

  public final void onlyCartVisibility() {
    cartRl.setVisibility(View.GONE);
  }

  /**
   * Shows the toolbar with the profile button and search row, and removes the left button.
   */
  public final void toolbarWithRightBtnVisibility() {
    toolbar.setVisibility(View.VISIBLE);
    actionbarRightBtn.setVisibility(View.VISIBLE);
    searchRL.setVisibility(View.VISIBLE);
    actionbarLeftBtn.setVisibility(View.GONE);
  }

  /**
   * Shows the toolbar but hides the search row, the cart icon and its container. The profile
   * button is INVISIBLE rather than GONE, so it keeps its space in the layout.
   */
  public final void toolbarCartVisibility() {
    toolbar.setVisibility(View.VISIBLE);
    searchRL.setVisibility(View.GONE);
    actionBarCartIcon.setVisibility(View.GONE);
    actionbarRightBtn.setVisibility(View.INVISIBLE);
    cartRl.setVisibility(View.GONE);
  }

  /**
   * Sets the title text without changing its visibility, so the title shows only if an earlier
   * call made it visible; the greeting icon, welcome text and amount are shown.
   */
  public final void mainScreenOrders(String title, String amount, String welcome) {
    actionbarTitle.setText(title);
    hiIcon.setVisibility(View.VISIBLE);
    hiIcon.setImageResource(R.mipmap.hi_icon);
    hiIcon.getLayoutParams().height = (int) getResources().getDimension(R.dimen._15sdp);
    hiIcon.getLayoutParams().width = (int) getResources().getDimension(R.dimen._15sdp);
    actioBarWelcomeText.setVisibility(View.VISIBLE);
    actioBarWelcomeText.setText(welcome);
    actionBarWalletAmount.setVisibility(View.VISIBLE);
    actionBarAmountArr.setVisibility(View.VISIBLE);
    actionBarWalletAmount.setText(amount);
  }

  /**
   * When a user is set, the welcome argument is overwritten by the name of a CheckOutType
   * constant. checkOutType is treated as one-based: a value of 1 picks values()[0], while 0 or a
   * value above the number of constants throws ArrayIndexOutOfBoundsException.
   */
  public final void WelcomeandTitleVisibility(String welcome,String title) {
    actionbarTitle.setVisibility(View.VISIBLE);
    hiIcon.setVisibility(View.VISIBLE);
    actionbarTitle.setText(title);
    actioBarWelcomeText.setVisibility(View.VISIBLE);
    actioBarWelcomeText.setText(welcome);
    actionBarAmountArr.setVisibility(View.GONE);
    if (FrontEngine.ourInstance.user != null){
      actioBarWelcomeText.setText(Constants.CheckOutType.values()[FrontEngine.ourInstance.user.checkOutType - 1].name());
    }
    actionBarWalletAmount.setVisibility(View.GONE);
  }

  /**
   * Greeting mode without the title or the wallet amount and its arrow.
   */
  public final void WelcomeVisibility(String welcome) {
    actionbarTitle.setVisibility(View.GONE);
    hiIcon.setVisibility(View.VISIBLE);
    actioBarWelcomeText.setVisibility(View.VISIBLE);
    actioBarWelcomeText.setText(welcome);
    actionBarAmountArr.setVisibility(View.GONE);
    actionBarWalletAmount.setVisibility(View.GONE);
  }

  /**
   * Builds a full-screen light dialog for one notification. object must be the notification
   * Bundle; it is cast here, and the done button later reads query_id or invoice_query_id from it.
   * Order codes 9014, 9015, 9016, 9018, 9021 and 9022 get a close button and a view-order button,
   * and every other code gets only an OK button. On done the dialog closes; order codes then fetch
   * the invoice and open the order summary, and 9004 or 9010 log out.
   */
  public final void showCustomNotificationDialog(Activity context, String heading, String data, int moduleCode, Object object) {
    final Bundle bundle = (Bundle) object;
    Dialog dialog = new Dialog(context, android.R.style.Theme_Light_NoTitleBar);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    // shared window setup and content view of the dialog
    DialogWindowUtils.setupDialog(0,
        RedactedEventsCallback.clearFlagsAndGetWindow(dialog, 4), dialog, false,
        R.layout.custom_notification_view_dialog);
    TextView title = (TextView) dialog.findViewById(R.id.dialog_title);
    TextView content = (TextView) dialog.findViewById(R.id.dialog_content);
    TextView hint = (TextView) dialog.findViewById(R.id.dialog_hint);
    TextView done = (TextView) dialog.findViewById(R.id.dialog_ok);
    TextView dialog_cancel = (TextView) dialog.findViewById(R.id.dialog_cancel);
    ImageView crossIcon = (ImageView) dialog.findViewById(R.id.dialog_cross);
    ImageView dialog_logo = (ImageView) dialog.findViewById(R.id.dialog_logo);

    // equals is called on heading, so heading must not be null. An empty heading hides the title
    // row, although its text is still set below.
    if(heading.equals("")){
      title.setVisibility(View.GONE);
    }
    hint.setVisibility(View.GONE);

    title.setText(heading);
    content.setText(data);
    crossIcon.setVisibility(View.GONE);
    done.setVisibility(View.VISIBLE);
    done.setText(R.string.view);
    dialog_cancel.setText(R.string.cancel);
    dialog_logo.setVisibility(View.GONE);

    // The two order groups set identical buttons. The default branch hides cancel, so only the
    // done button, labelled OK, closes the dialog.
    switch (moduleCode) {
      case 9014:
      case 9018:
        crossIcon.setVisibility(View.GONE);
        dialog_cancel.setVisibility(View.VISIBLE);
        dialog_cancel.setText(R.string.close_);
        done.setVisibility(View.VISIBLE);
        done.setText(R.string.view_order);
        break;

      case 9015:
      case 9016:
      case 9021:
      case 9022:
        crossIcon.setVisibility(View.GONE);
        dialog_cancel.setVisibility(View.VISIBLE);
        dialog_cancel.setText(R.string.close_);
        done.setVisibility(View.VISIBLE);
        done.setText(R.string.view_order);
        break;

      default:
        crossIcon.setVisibility(View.GONE);
        dialog_cancel.setVisibility(View.GONE);
        dialog_cancel.setText(R.string.close_);
        done.setVisibility(View.VISIBLE);
        done.setText(R.string.ok);
        break;

    }

    // The cross icon stays hidden in every branch; both it and cancel get a listener that only
    // dismisses the dialog.
    crossIcon.setOnClickListener(new DismissDialogClickListener(dialog));
    dialog_cancel.setOnClickListener(new DismissDialogClickListener(dialog));
    done.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(View view) {
            dialog.dismiss();
            // Codes 9014, 9015, 9016 and 9018 look up the invoice by the bundle's query_id, while
            // 9021 and 9022 use invoice_query_id; a missing key sends an empty id. Codes not
            // listed only close the dialog.
            switch (moduleCode) {
              case 9014:
              case 9015:
              case 9016:
              case 9018:
                // get order status and open screen accordingly
                final String query_id = bundle.getString("query_id", "");
                // The progress dialog opens on the activity from contextWeakReference. Every exit
                // of the callback below dismisses it before showing an alert or starting the next
                // screen.
                final Context context = contextWeakReference.get();
                helper.AlertProgressDialogue(contextWeakReference.get(), "show");
                final Call<Object> api = apiService.fetchInvoice(FrontEngine.ourInstance.getHeaders(context, true), query_id);
                api.enqueue(new Callback<Object>() {
                  private String message = "";

                  @Override public void onResponse(Call<Object> call, Response<Object> response) {
                    // failureMsg starts as the network-error text and is replaced by a top-level
                    // message from a successful body, so a parse failure after that point shows
                    // the server's message.
                    String failureMsg = context.getResources().getString(R.string.alert_network_error);

                    if (response.isSuccessful()) {
                      Object responseAPI = response.body();
                      if (responseAPI != null) {
                        Invoice modelObj = null;
                        try {
                          String string = gson.toJson(responseAPI);
                          JSONObject object = new JSONObject(string);
                          if (object.has("message")) {
                            failureMsg = object.getString("message");
                          }
                          // modelObj stays null when the body has no invoice key, and the summary
                          // screen then receives a null MODEL extra.
                          if (object.has("invoice")) {
                            JSONObject invoiceObj = object.getJSONObject("invoice");
                            modelObj = new Invoice(invoiceObj);
                            FrontEngine.ourInstance.setInvoice(modelObj);
                          }
                          // The payment is attached to FrontEngine's current invoice: the one just
                          // parsed if an invoice key was present, otherwise whatever invoice was
                          // already set.
                          if (object.has("payment")) {
                            JSONObject invoiceObj = object.getJSONObject("payment");
                            Payment payment = new Payment(invoiceObj);
                            FrontEngine.ourInstance.invoice.payment = payment;
                          }
                          helper.AlertProgressDialogue(context, "dismiss");

                          // startActivity and overridePendingTransition run on this BaseActivity,
                          // not on the context taken from the weak reference.
                          Intent intent = new Intent(context, OrderSummaryActivity.class);
                          intent.putExtra("MODEL", modelObj);
                          startActivity(intent);
                          overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        } catch (JSONException e) {
                          e.printStackTrace();
                          helper.AlertProgressDialogue(context, "dismiss");
                          new CustomDialog(context, 0,
                              context.getString(R.string.ok), "", context.getString(R.string.alert), failureMsg)
                              .show();
                        }
                      } else {
                        helper.AlertProgressDialogue(context, "dismiss");
                        new CustomDialog(context, 0,
                            context.getString(R.string.ok), "", context.getString(R.string.alert), failureMsg)
                            .show();
                      }
                    } else {
                      // The error body is parsed the same way as in cancelInvoice, and the alert
                      // shows whatever text that search leaves in failureMsg.
                      helper.AlertProgressDialogue(context, "dismiss");
                      failureMsg = context.getResources().getString(R.string.alert_network_error);
                      if (response.errorBody() != null)
                        try {

                          String string = response.errorBody().string();
                          JSONObject object = new JSONObject(string);
                          if (object.has("error")) {
                            try {
                              failureMsg = object.getJSONObject("error").getString("message");

                            } catch (JSONException e) {
                              failureMsg = object.getString("error");
                              e.printStackTrace();
                            }
                          } else if (object.has("message")) {
                            failureMsg = object.getString("message");
                          }
                        } catch (JSONException e) {
                          e.printStackTrace();
                        } catch (IOException e) {
                          e.printStackTrace();
                        }
                      new CustomDialog(context, 0, context.getString(R.string.ok), "", context.getString(R.string.alert), failureMsg).show();
                    }
                  }

                  @Override public void onFailure(Call<Object> call, Throwable t) {
                    helper.AlertProgressDialogue(context, "dismiss");
                    this.message = context.getResources().getString(R.string.alert_network_error);
                    new CustomDialog(context, 0,
                        context.getString(R.string.ok), "", context.getString(R.string.alert), this.message)
                        .show();
                  }
                });

                break;

              // Logout codes end the session through logout once the user confirms.
              case 9004:
              case 9010:
                logout();
                break;

              case 9021:
              case 9022:
                // get order status and open screen accordingly
                final String invoice_query_id = bundle.getString("invoice_query_id", "");
                // Same flow as the query_id branch above, keyed by the bundle's invoice_query_id
                // instead.
                final Context context2 = contextWeakReference.get();
                helper.AlertProgressDialogue(contextWeakReference.get(), "show");
                final Call<Object> api2 = apiService.fetchInvoice(FrontEngine.ourInstance.getHeaders(context2, true), invoice_query_id);
                api2.enqueue(new Callback<Object>() {
                  private String message = "";

                  @Override
                  public void onResponse(Call<Object> call, Response<Object> response) {
                    String  failureMsg = context2.getResources().getString(R.string.alert_network_error);

                    if (response.isSuccessful()) {
                      Object responseAPI = response.body();

                      if (responseAPI != null) {
                        Invoice modelObj = null;
                        try {
                          String string = gson.toJson(responseAPI);
                          JSONObject object = new JSONObject(string);
                          if (object.has("message")) {
                            failureMsg = object.getString("message");
                          }
                          if (object.has("invoice")) {
                            JSONObject invoiceObj = object.getJSONObject("invoice");
                            modelObj = new Invoice(invoiceObj);
                            FrontEngine.ourInstance.setInvoice(modelObj);
                          }
                          if (object.has("payment")) {
                            JSONObject invoiceObj = object.getJSONObject("payment");
                            Payment payment = new Payment(invoiceObj);
                            FrontEngine.ourInstance.invoice.payment = payment;
                          }

                          helper.AlertProgressDialogue(context2, "dismiss");
                          Intent intent = new Intent(context2, OrderSummaryActivity.class);
                          intent.putExtra("MODEL", modelObj);
                          startActivity(intent);
                          overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        } catch (JSONException e) {
                          e.printStackTrace();
                          helper.AlertProgressDialogue(context2, "dismiss");
                          new CustomDialog(context2, 0,
                              context2.getString(R.string.ok), "", context2.getString(R.string.alert), failureMsg)
                              .show();
                        }
                      } else {
                        helper.AlertProgressDialogue(context2, "dismiss");
                        new CustomDialog(context2, 0,
                            context2.getString(R.string.ok), "", context2.getString(R.string.alert), failureMsg)
                            .show();
                      }
                    } else {
                      helper.AlertProgressDialogue(context2, "dismiss");
                      failureMsg = context2.getResources().getString(R.string.alert_network_error);
                      if (response.errorBody() != null)
                        try {

                          String string = response.errorBody().string();
                          JSONObject object = new JSONObject(string);
                          if (object.has("error")) {
                            try {
                              failureMsg = object.getJSONObject("error").getString("message");

                            } catch (JSONException e) {

                              failureMsg = object.getString("error");
                              e.printStackTrace();
                            }
                          } else if (object.has("message")) {
                            failureMsg = object.getString("message");
                          }
                        } catch (JSONException e) {
                          e.printStackTrace();
                        } catch (IOException e) {
                          e.printStackTrace();
                        }
                      new CustomDialog(context2, 0, context2.getString(R.string.ok), "", context2.getString(R.string.alert), failureMsg).show();
                    }
                  }

                  @Override public void onFailure(Call<Object> call, Throwable t) {
                    helper.AlertProgressDialogue(context2, "dismiss");
                    message = context2.getResources().getString(R.string.alert_network_error);
                    new CustomDialog(context2, 0,
                        context2.getString(R.string.ok), "", context2.getString(R.string.alert), this.message)
                        .show();
                  }
                });
                break;
              default:
                break;
            }
          }
        });
    dialog.show();
  }

  @Override
  public void onPause() {
    super.onPause();
    if (notificationReceiver != null) {
      LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver);
    }

  }

  @Override public void onResume() {
    super.onResume();
    // Registered on every resume; the matching unregister in onPause keeps registrations one to
    // one.
    IntentFilter filter = new IntentFilter("NOTIFICATION_ACTION_GENERAL");
    LocalBroadcastManager.getInstance(this)
        .registerReceiver(notificationReceiver, filter);

  }

  @Override public void onDestroy() {
    super.onDestroy();
  }

  @Override public void onStop() {
    super.onStop();

  }

  /**
   * Shows fragment in containerId and tags it with its class name, which is also its back-stack
   * name when bool is true. alsoRemovePrevious chooses replace, which removes the fragments
   * already in the container, over add, which stacks the new one on top. The commit allows state
   * loss, so it does not throw after onSaveInstanceState, but the change can be lost if the
   * activity is later recreated.
   */
  public final void replaceFragment(BaseFragment fragment, boolean bool, int containerId,
      int animationIndex, boolean alsoRemovePrevious) {
    invalidateOptionsMenu();
    String fragName = fragment.getClass().getName();
    //    check if fragment is available
    boolean isFragAvailable =
        getSupportFragmentManager().getFragments().contains(fragment);
    Log.d("FragAvaial", "FragmentAvaialble= " + isFragAvailable);

    // A fragment that is already attached has its back stack popped up to and including the
    // entry named after it, then it is added again.
    if (isFragAvailable) {
      int id = fragment.getId();
      getSupportFragmentManager().popBackStack(fragName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
    Log.d("FragmentBool", "fragmentPopped=false FragmentName=" + fragName);

    FragmentManager fragmentManager = getSupportFragmentManager();

    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    // animationIndex is the animation type position plus one, 0 stands for no type
    if (animationIndex == 0) {
      // A zero index throws before anything is added, so callers must pass at least 1; a value of
      // 1 lands in the default case and sets no animation.
      throw new NullPointerException();
    }
    // Transaction set custom animations here
    switch (animationIndex - 1) {
      case 1:
        fragmentTransaction.setCustomAnimations(R.anim.slide_out_down, R.anim.slide_in_down);
        break;

      case 2:
        fragmentTransaction.setCustomAnimations(R.anim.slide_out_down, R.anim.slide_in_down,
            R.anim.slide_in_up, R.anim.slide_out_up);
        break;

      case 3:
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up,
            R.anim.slide_out_down, R.anim.slide_in_down);
        break;

      case 4:
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up);
        break;
      case 5:
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
        break;
      case 6:
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
            R.anim.slide_in_left, R.anim.slide_out_right);
        break;
      case 7:
        fragmentTransaction.setCustomAnimations(R.anim.exit_to_left, R.anim.enter_from_right);
        break;
      case 8:
        fragmentTransaction.setCustomAnimations(R.anim.exit_to_left, R.anim.enter_from_right,
            R.anim.enter_from_right, R.anim.exit_to_left);
        break;
      default:
        break;
    }
    if (alsoRemovePrevious) {
      fragmentTransaction.replace(containerId, fragment, fragName);
    } else {
      fragmentTransaction.add(containerId, fragment, fragName);
    }

    if (bool) {
      fragmentTransaction.addToBackStack(fragName);
    }
    fragmentTransaction.commitAllowingStateLoss();
  }

  /**
   * Empties the back stack of the static fragmentManager. popBackStack only queues the pop, so the
   * entry count and indexes stay the same during the loop. The first request, inclusive on the
   * bottom entry's id, already covers every entry above it, and the later requests name entries it
   * removes. IllegalStateException and IndexOutOfBoundsException are caught and ignored.
   */
  public static void clearFragmentBackStack() {
    int backStackCount = 0;
    if (fragmentManager.getBackStackEntryCount() != 0) {
      backStackCount = fragmentManager.getBackStackEntryCount();
    }
    if (backStackCount > 0) {
      for (int i = 0; i < backStackCount; i++) {
        // Get the back stack fragment id.
        try {
          int backStackId = fragmentManager.getBackStackEntryAt(i).getId();
          fragmentManager.popBackStack(backStackId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } catch (IllegalStateException e) {
          Log.d("", "");
        } catch (IndexOutOfBoundsException e) {
          Log.d("", "");
        }
      }
    }
  }

  public final void logFbEvent(String eventName){
    logger.logEvent(eventName);
  }

  /**
   * Logs to Firebase Analytics with an empty parameter bundle.
   */
  public final void logAnalyticEvent(String eventName){
    Bundle params1 = new Bundle();
    mFirebaseAnalytics.logEvent(eventName, params1);
  }

  /**
   * Static, so it can be called without an activity. The window token comes from the view, and a
   * null view does nothing.
   */
  public static void hideKeyboard(View v) {
    if (v != null) {
      InputMethodManager imm =
          (InputMethodManager) v.getContext()
              .getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
  }

  //Scroll View logic
  public final void scrollViewFunctionality() {
    ivDown = findViewById(R.id.iv_arrow_down);
    scrollView = findViewById(R.id.scroll_view);
    ivUp = findViewById(R.id.iv_arrow_up);

    if (ivDown != null) {
      ivDown.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          try {
            if (scrollView != null) {
              scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
            hideShowDown(true);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      });
    }
    if (ivUp != null) {
      ivUp.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          try {
            if (scrollView != null) {
              scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
            hideShowDown(false);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      });
    }
    if (scrollView != null) {
      try {
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
              @Override
              public void onGlobalLayout() {
                // The listener removes itself, so the measurement runs once, after the first
                // layout has given the views real heights.
                scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // This is done after the layout has been placed
                int inner_height = scrollView.getChildAt(0).getHeight();
                int scroll_height = scrollView.getHeight();
                int padding = scrollView.getPaddingTop() + scrollView.getPaddingBottom() + inner_height;
                // Scrolling counts as needed when the view's height is at most the child height
                // plus the vertical padding minus 10 px. Example: an 800 px view with an 805 px
                // child and no padding compares 800 <= 795, which is false, so both arrows are
                // hidden; a 900 px child gives 800 <= 890, and arrow tracking starts.
                boolean scrollNeeded = (scroll_height <= (padding - 10));
                if (scrollNeeded) {
                  scrollView.getViewTreeObserver().addOnScrollChangedListener(
                      new ViewTreeObserver.OnScrollChangedListener() {
                        @Override
                        public void onScrollChanged() {
                          try {
                            // Within 200 px of the bottom the up arrow takes over. Example: child
                            // bottom 1500, view height 800 and scrollY 500 give 1300 <= 1300, so
                            // hideShowDown(true) runs.
                            int showOffset = 200;
                            if (
                                scrollView.getChildAt(0).getBottom() - showOffset
                                    <= (scrollView.getHeight() + scrollView.getScrollY())
                            ) {
                              hideShowDown(true);
                            } else {
                              hideShowDown(false);
                            }
                          } catch (Exception e) {
                            e.printStackTrace();
                            hideShowDown(true);
                          }
                        }
                      }
                  );
                } else {
                  // ivDown and ivUp are used here without checks, so a layout with scroll_view is
                  // expected to contain both arrows.
                  ivDown.setVisibility(View.GONE);
                  ivUp.setVisibility(View.GONE);
                }
              }
            }
        );
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * forceHide true swaps the down arrow for the up arrow, and false swaps back. Each swap happens
   * only when the down arrow is not already in the target state, so repeated scroll events animate
   * once per change. Example: the first event near the bottom hides the down arrow and shakes the
   * up arrow, and later events near the bottom do nothing.
   */
  public final void hideShowDown(boolean forceHide) {
    if (ivDown == null) {
      //Do not execute it when there is no need of scrolling
      return;
    }

    if (forceHide) {
      if (ivDown.getVisibility() == View.VISIBLE) {
        ivDown.setVisibility(View.INVISIBLE);
        ivUp.setVisibility(View.VISIBLE);
        Animations.shakeAnimation(ivUp);
      }
    } else {
      if (ivDown.getVisibility() != View.VISIBLE) {
        ivDown.setVisibility(View.VISIBLE);
        Animations.shakeAnimation(ivDown);
        ivUp.setVisibility(View.INVISIBLE);
      }
    }
  }

  /**
   * Reloads the wallet named by the queryId of the user's current wallet model, so a user with a
   * wallet model must be set before calling. The response's profile object replaces the current
   * wallet model and its entry in the wallet list. A NOTIFICATION_ACTION_WALLET_UPDATE broadcast
   * carrying the module code then goes out; moduleCode is unboxed for putInt, so it must not be
   * null.
   */
  public final void fetchWallet(final Context context, final Integer moduleCode) {
    Call<Object> api =
        apiService.fetchWalletDetail(FrontEngine.ourInstance.getHeaders(context, true),
            FrontEngine.ourInstance.user.getWalletModel().queryId);

    api.enqueue(new Callback<Object>() {
      @Override
      public void onResponse(Call<Object> call, Response<Object> response) {
        Object responseAPI = response.body();
        String message = context.getString(R.string.alert_network_error);


        if (response.isSuccessful()) {
          if (responseAPI != null) {

            try {
              String string = gson.toJson(responseAPI);
              JSONObject object = new JSONObject(string);

              object = object.getJSONObject("profile");
              WalletModel walletModel = new WalletModel(object);
              String walletQueryId = walletModel.queryId;
              FrontEngine.ourInstance.user.walletModel = walletModel;

              // walletQueryID and the wallet list are parallel lists. An id found at index i
              // replaces the wallet at index i, and a new id is appended to both lists so the
              // indexes keep matching. Example: with ids [a, b], a fresh copy of b replaces slot
              // 1, while a new c is appended to both.
              if (FrontEngine.ourInstance.user.walletQueryID.contains(walletQueryId)) {
                int index = FrontEngine.ourInstance.user.walletQueryID.indexOf(walletQueryId);
                FrontEngine.ourInstance.user.getWalletList().set(index, walletModel);
              } else {
                FrontEngine.ourInstance.user.getWalletList().add(walletModel);
                FrontEngine.ourInstance.user.walletQueryID.add(walletQueryId);
              }

              Intent intent = new Intent("NOTIFICATION_ACTION_WALLET_UPDATE");
              Bundle bundle = new Bundle();
              bundle.putInt("module_code", moduleCode);
              intent.putExtras(bundle);
              LocalBroadcastManager.getInstance(BaseActivity.this).sendBroadcast(intent);
            } catch (JSONException e) {
              e.printStackTrace();
            }


          }
        } else {
          // An error response without a body returns at once; otherwise the message is extracted
          // as in cancelInvoice.
          try {
            if (response.errorBody() == null) {
              return;
            }
            String string = response.errorBody().string();
            JSONObject object = new JSONObject(string);
            if (object.has("error")) {
              try {
                message = object.getJSONObject("error")
                    .getString("message");
              } catch (JSONException e) {
                message = object.getString("error");
                e.printStackTrace();
              }
            } else if (object.has("message")) {
              message = object.getString("message");
            }

          } catch (JSONException e) {
            e.printStackTrace();
          } catch (IOException e) {
            e.printStackTrace();
          }

        }
      }

      @Override
      public void onFailure(Call<Object> call, Throwable t) {

      }
    });
  }

  /**
   * Every notification raises the unread count when a user is set. Wallet codes
   * trigger a refresh, and the dialog or forward depends on the current screen.
   */
  public final BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      // Each extra falls back to an empty string or 0 when missing, so an unknown payload reaches
      // the default branches below.
      if (intent != null) {

        String invoice_type = "";
        String temp = "";
        Integer module_code = 0;

        Bundle bundle = intent.getExtras();

        if (bundle != null) {

          String message_id = "";
          String message = "";
          String module_type = "";

          String amount_received = "";
          String query_id = "";
          String invoice_query_id = "";
          String status = "" ;
          String notification_category = "";

          String NOT_EFFECTIVE_DATE = "";
          String NOT_BILLER_STATUS = "";

          if (bundle.containsKey("invoice_query_id")){
            invoice_query_id = bundle.getString("invoice_query_id");
          }
          if (bundle.containsKey("message_id")){
            message_id = bundle.getString("message_id");
          }
          if (bundle.containsKey("amount_received")){
            amount_received = bundle.getString("amount_received");
          }
          if (bundle.containsKey("query_id")){
            query_id = bundle.getString("query_id");
          }
          if (bundle.containsKey("status")){
            status = bundle.getString("status");
          }
          if (bundle.containsKey("message")){
            message = bundle.getString("message");
          }
          if (bundle.containsKey("module_type")){
            module_type = bundle.getString("module_type");
          }
          if (bundle.containsKey("module_code")){
            // module_code goes through toString, so the extra may be stored as a string or a
            // number; a non-numeric value makes parseInt throw NumberFormatException.
            module_code = Integer.parseInt(bundle.get("module_code").toString());
          }
          if (bundle.containsKey("invoice_type")){
            invoice_type = bundle.getString("invoice_type").toString();
            temp = invoice_type;
          }
          if (bundle.containsKey("notification_category")){
            notification_category = bundle.getString("notification_category");
          }

          if (bundle.containsKey("NOT_EFFECTIVE_DATE")){
            NOT_EFFECTIVE_DATE = bundle.getString("NOT_EFFECTIVE_DATE");
          }
          if (bundle.containsKey("NOT_BILLER_STATUS")){
            NOT_BILLER_STATUS = bundle.getString("NOT_BILLER_STATUS");
          }
          if (FrontEngine.ourInstance.user != null) {
            FrontEngine.ourInstance.user.unReadNotificationCount++;
          }

          // The unread count rises only when a user is set, but this count-updated broadcast goes
          // out for every notification that has extras.
          Intent intent1 = new Intent("NOTIFICATION_COUNT_UPDATED");
          LocalBroadcastManager.getInstance(BaseActivity.this).sendBroadcast(intent1);
          // The wallet is refreshed only for these pairings: 9016 with pay_via_wallet, 9015 with
          // pay_via_cash, 9019 with pay_by_ppqr or pay_via_wallet, and 9003 for any invoice type.
          switch (module_code) {
            case 9016:
              if (temp.equals("pay_via_wallet")){
                fetchWallet(contextWeakReference.get(), module_code);
              }

              break;
            case 9015:
              if (temp.equals("pay_via_cash")){
                fetchWallet(contextWeakReference.get(), module_code);
              }
              break;
            case 9019:
              if (temp.equals("pay_by_ppqr")){
                fetchWallet(contextWeakReference.get(), module_code);
              }
              if (temp.equals("pay_via_wallet")){
                fetchWallet(contextWeakReference.get(), module_code);
              }
              break;
            case 9003:

              fetchWallet(contextWeakReference.get(), module_code);

              break;
          }

          if (getSupportFragmentManager() != null) {
            // The current screen's name decides how the notification is handled, matched by
            // substring against the name that helper returns.
            String curFragTag = helper.CurrentClassName(context, getSupportFragmentManager());

            // On the order summary screen, order codes are forwarded as
            // NOTIFICATION_ACTION_ORDERED with the full bundle and no dialog; logout codes and all
            // other codes still open a dialog.
            if (curFragTag.contains("OrderSummaryActivity")) {
              switch (module_code) {
                case 9004:
                case 9010:
                  showCustomNotificationDialog(contextWeakReference.get(), getString(R.string.logout), message, module_code, bundle);
                  break;
                case 9014:
                case 9015:
                case 9016:
                  Intent intent2 = new Intent("NOTIFICATION_ACTION_ORDERED");
                  intent2.putExtras(bundle);
                  LocalBroadcastManager.getInstance(BaseActivity.this).sendBroadcast(intent2);
                  break;

                case 9018:
                case 9021:
                case 9022:
                  Intent intent3 = new Intent("NOTIFICATION_ACTION_ORDERED");
                  intent3.putExtras(bundle);
                  LocalBroadcastManager.getInstance(BaseActivity.this).sendBroadcast(intent3);
                  break;
                default:
                  showCustomNotificationDialog(contextWeakReference.get(), getString(R.string.alert), message, module_code, bundle);
                  break;
              }
            }else if (curFragTag.contains("FragmentMainTop")) {
              ((MainActivity) contextWeakReference.get()).updateNotificationCount();
              // On the main screen the activity is cast to MainActivity to refresh its badge, so
              // this branch assumes it runs inside MainActivity. Order codes both send the
              // active-orders refresh broadcast and open the dialog.
              switch (module_code) {
                case 9004:
                case 9010:
                  showCustomNotificationDialog(contextWeakReference.get(), getString(R.string.logout), message, module_code, bundle);
                  break;
                case 9014:
                case 9015:
                case 9016:
                case 9018:
                case 9021:
                case 9022:
                  Intent intent2 = new Intent("NOTIFICATION_ACTION_ORDERED_MAIN_ACTIVE_ORDERS_REFRESH");
                  intent2.putExtras(bundle);
                  LocalBroadcastManager.getInstance(BaseActivity.this).sendBroadcast(intent2);
                  showCustomNotificationDialog(contextWeakReference.get(), getString(R.string.alert), message, module_code, bundle);

                  break;

                default:
                  showCustomNotificationDialog(contextWeakReference.get(), getString(R.string.alert), message, module_code, bundle);
                  break;
              }
            } else {
              // On any other screen, order codes open the dialog with an empty heading, which
              // hides the title row. Each passes its own code, so the dialog shows the view-order
              // buttons.
              switch (module_code) {
                case 9004:
                case 9010:
                  showCustomNotificationDialog(contextWeakReference.get(), getString(R.string.logout), message, module_code, bundle);
                  break;

                case 9016:
                  showCustomNotificationDialog(contextWeakReference.get(), "", message, 9016, bundle);
                  break;
                case 9015:
                  showCustomNotificationDialog(contextWeakReference.get(), "", message, 9015, bundle);
                  break;

                case 9014:
                  showCustomNotificationDialog(contextWeakReference.get(), "", message, 9014, bundle);
                  break;

                case 9018:
                  showCustomNotificationDialog(contextWeakReference.get(), "", message, 9018, bundle);
                  break;
                case 9021:
                case 9022:
                  showCustomNotificationDialog(contextWeakReference.get(), "", message, module_code, bundle);
                  break;

                default:
                  showCustomNotificationDialog(contextWeakReference.get(), getString(R.string.alert), message, module_code, bundle);
                  break;
              }
            }
          }
        }
      }
    }
  };



}
