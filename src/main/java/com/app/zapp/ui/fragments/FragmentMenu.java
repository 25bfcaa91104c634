/*
 * Builds the side-menu screen inside MainActivity and drives a wallet QR dialog from it.
 * onCreateView fills an ordered map of menu entries, shows the FrontEngine user's name, email,
 * profile picture and first-wallet QR thumbnail, and hands the map to a DrawerMenuAdapter in a
 * RecyclerView. Tapping the QR area opens a full-screen dialog whose buttons capture the dialog
 * window as a JPEG, save it to the shared Pictures collection and can pass it to a send intent.
 * When storage permission is missing, request code 34 is used, and onRequestPermissionsResult
 * reads the stored dialog and the share flag to run the chosen action after the grant. logout
 * clears saved cart and session state and returns to LoginSignupActivity.
 */
package com.app.zapp.ui.fragments;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.NetWork.ApiResponsesSingelton;
import com.app.zapp.R;
import com.app.zapp.adapters.DrawerMenuAdapter;
import com.app.zapp.databinding.SideMenuBinding;
import com.app.zapp.models.ItemCart;
import com.app.zapp.models.MenuModel;
import com.app.zapp.ui.Base.BaseActivity;
import com.app.zapp.ui.Base.BaseFragment;
import com.app.zapp.ui.LoginSignupFragments.LoginSignupActivity;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.ui.menuVP.menuPresenterImpl;
import com.app.zapp.ui.menuVP.menuView;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.SingleClickListener;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Implements menuView, and the presenter receives this fragment as its view, so showProgress and
 * hideProgress below are the hooks it can call. Most methods cast the host activity to
 * MainActivity, so the fragment must be hosted there.
 */
public class FragmentMenu extends BaseFragment implements menuView {
    /**
     * Raw map from entry key to MenuModel. LinkedHashMap keeps insertion order, so iterating it
     * follows the order of the put calls in onCreateView.
     */
    public LinkedHashMap menuModelMap;
    public DrawerMenuAdapter adapter;
    /**
     * Holds the host activity, which is used both as a plain Context and, after a cast, as
     * MainActivity or BaseActivity.
     */
    public WeakReference<Context> weakReference;
    /**
     * Created in onCreateView with this fragment as the view and the activity as its context.
     */
    public menuPresenterImpl menuPresenter;
    /**
     * The QR dialog opened most recently. It is kept in a field because onRequestPermissionsResult
     * captures this same dialog once the permission prompt returns.
     */
    public Dialog UserDetailDialog;
    public SideMenuBinding binding;
    /**
     * Records which dialog button was pressed last: true for share, false for screenshot.
     * onRequestPermissionsResult reads it to decide whether the saved image is also shared.
     */
    public Boolean share = false;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false, so the inflated root is attached by the fragment manager after it
        // is returned at the end of this method.
        binding = SideMenuBinding.inflate(inflater,container,false);

        weakReference = new WeakReference<>(getActivity());

        // The presenter is built after weakReference is set, because the activity it receives
        // comes from that reference.
        menuPresenter = new menuPresenterImpl(this, weakReference.get());

        ((MainActivity) weakReference.get()).setToolbarBackground(false);

        ((MainActivity) weakReference.get()).actionbarLeftBtn.setImageResource(R.mipmap.previous_arrow_icon);

        // A fresh map is built each time the view is created, so the guest or signed-in entries
        // always match the user at that moment.
        menuModelMap = new LinkedHashMap();

        // Each entry's position name (the third argument) has to match a branch in
        // DrawerMenuAdapter's item click listener exactly. One with no branch does nothing when
        // tapped.
        menuModelMap.put("Support", new MenuModel(1, weakReference.get().getResources().getString(R.string.whatsapp_support), "Support", R.mipmap.call_icon_menu));
        menuModelMap.put("Notifications", new MenuModel(3, weakReference.get().getResources().getString(R.string.notiifcation), "Notifications", R.mipmap.menu_notification));
        menuModelMap.put("Scan", new MenuModel(5, weakReference.get().getResources().getString(R.string.scan_qr_small), "Scan", R.mipmap.scan_qr_icon));
        menuModelMap.put("TopUP", new MenuModel(6, weakReference.get().getResources().getString(R.string.topup_), "TopUP", R.mipmap.menu_top_up));
        menuModelMap.put("ChangePassword", new MenuModel(0, weakReference.get().getResources().getString(R.string.change_password_), "ChangePassword", R.mipmap.menu_password_change));
        menuModelMap.put("Pin", new MenuModel(10, weakReference.get().getResources().getString(R.string.reset_pin), "Pin", R.mipmap.menu_password_change));
        menuModelMap.put("Profile", new MenuModel(7, weakReference.get().getResources().getString(R.string.my_profile), "Profile", R.mipmap.bottom_profile_icon));
        menuModelMap.put("SuggestAStore", new MenuModel(8, weakReference.get().getResources().getString(R.string.suggest_to_zapp), "SuggestAStore", R.mipmap.menu_suggestion));
        menuModelMap.put("FAQ", new MenuModel(11, weakReference.get().getResources().getString(R.string.faq), "FAQ", R.mipmap.menu_faq));
        menuModelMap.put("TermsConditions", new MenuModel(12, weakReference.get().getResources().getString(R.string.terms_and_conditions), "TermsConditions", R.mipmap.menu_terms));

        // Guest users get a signup/login entry instead of logout
        if (FrontEngine.ourInstance.user.isGuestLogin) {
            // Uses the same first argument (9) and the same icon as the Logout entry below. Only
            // one of the two is ever added.
            menuModelMap.put("SignupLogin", new MenuModel(9, weakReference.get().getResources().getString(R.string.signup_login), "SignupLogin", R.mipmap.menu_logout));
        } else {
            // Put before Logout, so in the map's order DeleteAccount comes second to last and
            // Logout last.
            menuModelMap.put("DeleteAccount", new MenuModel(13, weakReference.get().getResources().getString(R.string.delete_account), "DeleteAccount", R.mipmap.menu_delete_account));
            menuModelMap.put("Logout", new MenuModel(9, weakReference.get().getResources().getString(R.string.logout), "Logout", R.mipmap.menu_logout));
        }


        // Both image loads sit inside this check. A user with no profile picture path therefore
        // gets no QR thumbnail either, even when a wallet QR path exists.
        if (!TextUtils.isEmpty(FrontEngine.ourInstance.user.userProfilePic)) {

            // TextUtils.isEmpty treats null as empty, so this condition holds whenever the outer
            // one does.
            if (FrontEngine.ourInstance.user.userProfilePic != null
                    && !TextUtils.isEmpty(FrontEngine.ourInstance.user.userProfilePic)) {

                // The stored path is appended to the CDN host. Glide uses the application context,
                // so the request is not bound to the activity's lifecycle. The placeholder shows
                // while loading and also replaces the image on error.
                Glide.with(weakReference.get().getApplicationContext())
                        .load("https://cdn.example" + FrontEngine.ourInstance.user.userProfilePic).circleCrop().placeholder(R.mipmap.error_placeholder)
                        .error(R.mipmap.error_placeholder).into(binding.drawerProfileImage);
            }

            // The conditions short-circuit in order: a null list, an empty list, a null first
            // wallet or an empty qrCodeUrl each skip the load. Only the first wallet in the list
            // is ever used.
            if (FrontEngine.ourInstance.user.getWalletList() != null
                    && FrontEngine.ourInstance.user.getWalletList().size() > 0
                    && FrontEngine.ourInstance.user.getWalletList().get(0) != null
                    && !TextUtils.isEmpty(FrontEngine.ourInstance.user.getWalletList().get(0).qrCodeUrl)) {

                // override(40, 40) has Glide decode the QR at 40 by 40 pixels for the small
                // thumbnail.
                Glide.with(weakReference.get().getApplicationContext())
                        .load("https://cdn.example" + FrontEngine.ourInstance.user.getWalletList().get(0).qrCodeUrl)
                        .apply(new com.bumptech.glide.request.RequestOptions().override(40, 40))
                        .placeholder(R.mipmap.error_placeholder)
                        .error(R.mipmap.error_placeholder).into(binding.scanQrImg);

            }
        }
        // In both branches, any fullName containing "guest" in any letter case is shown as
        // "Guest". For example, "Guest_1234" shows "Guest" and "Ali" shows "Ali". Guest users
        // never see the email row.
        if (FrontEngine.ourInstance.user.isGuestLogin) {
            if (FrontEngine.ourInstance.user.fullName.toLowerCase().contains("guest")) {
                binding.nameDrawer.setText("Guest");
            } else {
                binding.nameDrawer.setText(FrontEngine.ourInstance.user.fullName);
            }
            binding.emailDrawer.setVisibility(View.GONE);
        } else {
            if (FrontEngine.ourInstance.user.fullName.toLowerCase().contains("guest")) {
                binding.nameDrawer.setText("Guest");
            } else {
                binding.nameDrawer.setText(FrontEngine.ourInstance.user.fullName);
            }
            // An email containing "guest" in any case hides the row, so a placeholder address such
            // as "guest123@..." is never shown. Any other email is displayed.
            if (FrontEngine.ourInstance.user.userEmail.toLowerCase().contains("guest")) {
                binding.emailDrawer.setVisibility(View.GONE);
            } else {
                binding.emailDrawer.setText(FrontEngine.ourInstance.user.userEmail);
            }
        }


        // Taps on the user details block are forwarded to the profile image, whose listener is
        // registered further down. That listener is already in place by the time a user can tap.
        binding.userDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View mView) {
                binding.drawerProfileImage.performClick();
            }
        });

        // Joins the "version" label and the version string resource with one space.
        binding.versionNumber.setText(weakReference.get().getResources().getString(R.string.version_) + " " + weakReference.get().getResources().getString(R.string.version));


        adapter = new DrawerMenuAdapter(weakReference.get(), menuModelMap);
        // A LinearLayoutManager with no orientation argument lays the rows out vertically.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(weakReference.get());
        binding.leftDrawerList.setLayoutManager(mLayoutManager);
        binding.leftDrawerList.setAdapter(adapter);
        // Menu taps are routed by map key to DrawerMenuItemClickListener.
        adapter.onDataItemClickLister = new DrawerMenuItemClickListener(this);

        ((BaseActivity) weakReference.get()).findViewById(R.id.action_bar_wallet_amount).setOnClickListener(new SingleClickListener() {
            // Empty handler. Setting it replaces any click listener the activity had put on the
            // action-bar wallet amount, so taps on it do nothing after this view is created.
            @Override
            public void performClick(View mView) {
            }
        });

        ((BaseActivity) weakReference.get()).findViewById(R.id.action_bar_amount_arr).setOnClickListener(new SingleClickListener() {
            // Same as above for the amount arrow: its previous listener is replaced with one that
            // does nothing.
            @Override
            public void performClick(View mView) {
            }
        });

        // Only when the new pickup/delivery layout is off are taps on the activity's hiIcon
        // replaced with a no-op handler.
        if (!FrontEngine.showNewPickupDeliveryLayout) {
            ((MainActivity) getActivity()).hiIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        // The dialog opens only when a first wallet exists. With a null or empty wallet list, the
        // tap does nothing.
        binding.walletQrImageLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FrontEngine.ourInstance.user.getWalletList() != null
                        && FrontEngine.ourInstance.user.getWalletList().size() > 0
                        && FrontEngine.ourInstance.user.getWalletList().get(0) != null) {

                    // Both values are read when the tap happens, not when the view is created, so
                    // they reflect the current wallet.
                    String qrCodeUrl = FrontEngine.ourInstance.user.getWalletList().get(0).qrCodeUrl;
                    String code = FrontEngine.ourInstance.user.getWalletList().get(0).code;

                    //dialog to view and share QR Wallet showing Wallet Id
                    UserDetailDialog = new Dialog(weakReference.get(), android.R.style.Theme_Light_NoTitleBar);
                    // requestWindowFeature has to run before setContentView, because Android
                    // rejects window features requested after content is added.
                    UserDetailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    UserDetailDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
                    // A transparent window background lets the layout's own background define what
                    // the dialog looks like.
                    UserDetailDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // The content view is set before any findViewById call below, since those
                    // lookups search this layout.
                    UserDetailDialog.setContentView(R.layout.dialog_fullscreen_image);

                    ImageView iv_image = UserDetailDialog.findViewById(R.id.iv_image);
                    TextView wallet_id = UserDetailDialog.findViewById(R.id.wallet_id);
                    LinearLayout btn_screenshot = UserDetailDialog.findViewById(R.id.btn_screenshot);
                    LinearLayout btn_share = UserDetailDialog.findViewById(R.id.btn_share);

                    wallet_id.setText("Acme Pay ID: " + code);

                    // An empty QR path shows the static image_placeholder without starting a Glide
                    // request. A non-empty one loads from the CDN with error_placeholder as its
                    // fallback.
                    if (!TextUtils.isEmpty(qrCodeUrl)) {

                        Glide.with(weakReference.get().getApplicationContext())
                                .load("https://cdn.example" + qrCodeUrl)
                                .placeholder(R.mipmap.error_placeholder)
                                .error(R.mipmap.error_placeholder).into(iv_image);

                    } else {
                        iv_image.setImageResource(R.mipmap.image_placeholder);
                    }

                    ImageView dialog_cross = UserDetailDialog.findViewById(R.id.dialog_cross);
                    // Only dismisses the dialog. The field keeps pointing at it until the next
                    // dialog is opened.
                    dialog_cross.setOnClickListener(new SingleClickListener() {
                        @Override
                        public void performClick(View mView) {
                            UserDetailDialog.dismiss();
                        }
                    });

                    btn_screenshot.setOnClickListener(new SingleClickListener() {
                        @RequiresApi(api = Build.VERSION_CODES.M)
                        @Override
                        public void performClick(View mView) {
                            // Saving goes ahead once the storage permission is held, and asks
                            // for it first otherwise.
                            // The permission prompt shows only when both storage
                            // permissions are missing. If either one is granted, the
                            // screenshot is taken directly.
                            if (ContextCompat.checkSelfPermission(weakReference.get(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                                    ContextCompat.checkSelfPermission(weakReference.get(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                // The single & evaluates both rationale calls, and the result is
                                // true only when both are true. Either branch shows the storage
                                // dialog, and confirming it requests
                                // FrontEngine.permissionsStorage with code 34.
                                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) weakReference.get(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        & ActivityCompat.shouldShowRequestPermissionRationale((Activity) weakReference.get(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                    CustomDialog permissionDialog = new CustomDialog(weakReference.get(), weakReference.get().getResources().getString(R.string.set_permissions), "",
                                            weakReference.get().getResources().getString(R.string.enable_storage),
                                            weakReference.get().getResources().getString(R.string.enable_storage_permission_to_store_screenshot));
                                    permissionDialog.mConfirmClickListener = customDialog1 -> {
                                        customDialog1.dismiss();
                                        // Using the fragment's own requestPermissions sends the
                                        // result to this fragment's onRequestPermissionsResult,
                                        // not to the activity's.
                                        requestPermissions(FrontEngine.permissionsStorage, 34);
                                    };
                                    permissionDialog.show();
                                } else {
                                    CustomDialog permissionDialog = new CustomDialog(weakReference.get(), weakReference.get().getResources().getString(R.string.set_permissions), "",
                                            weakReference.get().getResources().getString(R.string.enable_storage),
                                            weakReference.get().getResources().getString(R.string.enable_storage_permission_to_store_screenshot));
                                    permissionDialog.mConfirmClickListener = customDialog -> {
                                        customDialog.dismiss();
                                        requestPermissions(FrontEngine.permissionsStorage, 34);
                                    };
                                    permissionDialog.show();
                                }
                            } else {
                                // With permission already held, the dialog is captured and saved
                                // at once, and no share intent is sent.
                                takeScreenShot(UserDetailDialog, code);
                            }
                            // The permission result arrives only after this handler returns, so
                            // onRequestPermissionsResult sees this false value and saves without
                            // sharing.
                            share = false;
                        }
                    });

                    btn_share.setOnClickListener(new SingleClickListener() {
                        @RequiresApi(api = Build.VERSION_CODES.M)
                        @Override
                        public void performClick(View mView) {
                            // Uses the same permission check and dialogs as the screenshot button.
                            // Only the action taken with the permission held and the value stored
                            // in share differ.
                            if (ContextCompat.checkSelfPermission(weakReference.get(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                                    ContextCompat.checkSelfPermission(weakReference.get(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) weakReference.get(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        & ActivityCompat.shouldShowRequestPermissionRationale((Activity) weakReference.get(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                    CustomDialog permissionDialog = new CustomDialog(weakReference.get(), weakReference.get().getResources().getString(R.string.set_permissions), "",
                                            weakReference.get().getResources().getString(R.string.enable_storage),
                                            weakReference.get().getResources().getString(R.string.enable_storage_permission_to_store_screenshot));
                                    permissionDialog.mConfirmClickListener = customDialog1 -> {
                                        customDialog1.dismiss();
                                        requestPermissions(FrontEngine.permissionsStorage, 34);
                                    };
                                    permissionDialog.show();
                                } else {
                                    CustomDialog permissionDialog = new CustomDialog(weakReference.get(), weakReference.get().getResources().getString(R.string.set_permissions), "",
                                            weakReference.get().getResources().getString(R.string.enable_storage),
                                            weakReference.get().getResources().getString(R.string.enable_storage_permission_to_store_screenshot));
                                    permissionDialog.mConfirmClickListener = customDialog -> {
                                        customDialog.dismiss();
                                        requestPermissions(FrontEngine.permissionsStorage, 34);
                                    };
                                    permissionDialog.show();
                                }
                            } else {
                                takeScreenShotAndShare(UserDetailDialog, code);
                            }
                            // Set to true so that, after a grant, onRequestPermissionsResult takes
                            // the share path.
                            share = true;
                        }
                    });

                    UserDetailDialog.show();

                }
            }
        });


        // Opens the profile screen through MainActivity. The user details block reaches this
        // through performClick.
        binding.drawerProfileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) weakReference.get()).openFragmentProfile();
            }
        });
        return binding.getRoot();
    }

    /**
     * Runs in a fixed order: clear the saved preferences, reset the in-memory singletons, remove
     * the account, then start login and finish. commit writes each preference removal
     * synchronously before the next step.
     */
    public final void logout() {
        ((MainActivity) getActivity()).editor.remove("FORCE_LOGOUT_GP").commit();
        // Delete CART
        ((MainActivity) getActivity()).editor.remove("CART").commit();

        // Reset front engine singelton
        FrontEngine.ourInstance.itemCart = new ItemCart();
        FrontEngine.ourInstance.setInvoice(null);
        // From here on FrontEngine.ourInstance.user is null, so any code that reads it afterward
        // has to check for null, as onResume does.
        FrontEngine.ourInstance.user = null;

        ApiResponsesSingelton.getInstance();
        // getInstance is called first, then the static instance is replaced with a new
        // ApiResponsesSingelton, so responses cached for the old session are dropped.
        ApiResponsesSingelton.ourInstance = new ApiResponsesSingelton();

        ((MainActivity) getActivity()).authenticator.removeAccount();
        // The login activity is started before finish, so the transition animation plays between
        // the two activities.
        startActivity(new Intent(weakReference.get(), LoginSignupActivity.class));
        getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        // Finishing the host activity removes it from the task, so Back from the login screen does
        // not return to it.
        getActivity().finish();
    }

    /**
     * Handles only request code 34. A request counts as fully granted only when every entry in
     * grantResults is PERMISSION_GRANTED. Any denial, or an empty result array, leads to one of
     * the explanation dialogs instead.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == 34) {
            // Android returns an empty grantResults array when the permission interaction is
            // interrupted, and that case goes to the else branch.
            if (grantResults.length > 0) {
                // Counts the granted results and compares the count with permissions.length. For
                // example, two requested permissions with results [GRANTED, DENIED] give got = 1,
                // which is not 2, so the denial path runs.
                int got = 0;
                for (int result : grantResults) {
                    if (result == PackageManager.PERMISSION_GRANTED) {
                        got++;

                    }
                }
                if (got == permissions.length) {
                    // An empty wallet list takes no screenshot.
                    if (FrontEngine.ourInstance.user.getWalletList() != null
                            && FrontEngine.ourInstance.user.getWalletList().size() > 0
                            && FrontEngine.ourInstance.user.getWalletList().get(0) != null) {
                        // The share flag set by whichever dialog button was pressed last decides
                        // whether the saved capture is also shared. UserDetailDialog must still
                        // refer to that dialog.
                        if (share) {
                            takeScreenShotAndShare(UserDetailDialog, FrontEngine.ourInstance.user.getWalletList().get(0).code);
                        } else {
                            takeScreenShot(UserDetailDialog, FrontEngine.ourInstance.user.getWalletList().get(0).code);
                        }
                    }
                } else {
                    // The CAMERA rationale is also part of this check. The first dialog appears
                    // only when all three rationale calls return true, and confirming it
                    // re-requests with code 34. Otherwise confirming hands off to
                    // helper.permissionRequest with 0.
                    if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) weakReference.get(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            & ActivityCompat.shouldShowRequestPermissionRationale((Activity) weakReference.get(), Manifest.permission.READ_EXTERNAL_STORAGE)
                            & ActivityCompat.shouldShowRequestPermissionRationale((Activity) weakReference.get(), Manifest.permission.CAMERA)) {
                        CustomDialog permissionDialog = new CustomDialog(weakReference.get(), weakReference.get().getResources().getString(R.string.set_permissions), "",
                                weakReference.get().getResources().getString(R.string.enable_storage),
                                weakReference.get().getResources().getString(R.string.enable_camera_permission_to_add_profile_picture));
                        permissionDialog.mConfirmClickListener = customDialog -> {
                            customDialog.dismiss();
                            requestPermissions(FrontEngine.permissionsStorage, 34);
                        };
                        permissionDialog.show();
                    } else {
                        CustomDialog permissionDialog = new CustomDialog(weakReference.get(), weakReference.get().getResources().getString(R.string.set_permissions), "",
                                weakReference.get().getResources().getString(R.string.enable_storage),
                                weakReference.get().getResources().getString(R.string.enable_storage_permission_to_store_screenshot));
                        permissionDialog.mConfirmClickListener = customDialog -> {
                            customDialog.dismiss();
                            helper.permissionRequest(0,
                                    requireActivity(), weakReference.get());
                        };
                        permissionDialog.show();
                    }
                }

                // This log runs for any non-empty grantResults, whether or not the permissions
                // were granted.
                Log.e("Permission", "Granted");
            } else {
                // Reached when grantResults is empty. It offers the same two dialog choices as the
                // denial path above.
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) weakReference.get(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        & ActivityCompat.shouldShowRequestPermissionRationale((Activity) weakReference.get(), Manifest.permission.READ_EXTERNAL_STORAGE)
                        & ActivityCompat.shouldShowRequestPermissionRationale((Activity) weakReference.get(), Manifest.permission.CAMERA)) {
                    CustomDialog permissionDialog = new CustomDialog(weakReference.get(), weakReference.get().getResources().getString(R.string.set_permissions), "",
                            weakReference.get().getResources().getString(R.string.enable_storage),
                            weakReference.get().getResources().getString(R.string.enable_storage_permission_to_store_screenshot));
                    permissionDialog.mConfirmClickListener = customDialog -> {
                        customDialog.dismiss();
                        requestPermissions(FrontEngine.permissionsStorage, 34);
                    };
                    permissionDialog.show();
                } else {
                    CustomDialog permissionDialog = new CustomDialog(weakReference.get(), weakReference.get().getResources().getString(R.string.set_permissions), "",
                            weakReference.get().getResources().getString(R.string.enable_storage),
                            weakReference.get().getResources().getString(R.string.enable_storage_permission_to_store_screenshot));
                    permissionDialog.mConfirmClickListener = customDialog -> {
                        customDialog.dismiss();
                        helper.permissionRequest(0,
                                requireActivity(), weakReference.get());
                    };
                    permissionDialog.show();
                }
            }
        }
    }

    /**
     * Restores MainActivity's header, footer, search bar and toolbar state each time this screen
     * returns to the foreground. onResume runs after onCreateView, so the toolbar background set
     * to false there ends up true here.
     */
    @Override
    public final void onResume() {
        // The header text is the rs string, a space, then the wallet amount formatted by
        // FrontEngine.decimalFormat. For guests whose name contains "guest", "Guest" replaces the
        // stored name.
        super.onResume();
        ((MainActivity) weakReference.get()).showAddressLinearLayout(true);
        ((MainActivity) weakReference.get()).footerLayoutVisibility(true);
        ((MainActivity) weakReference.get()).searchBarVisibility();
        ((MainActivity) weakReference.get()).actionbarRightBtn.setVisibility(View.GONE);

        // Both branches read user.getWalletModel() only when user is not null.
        if (FrontEngine.showNewPickupDeliveryLayout && FrontEngine.ourInstance.user != null) {
            ((MainActivity) getActivity()).mainScreenWelcomePickupSelection(weakReference.get().getResources().getString(R.string.rs) + " " + FrontEngine.decimalFormat.format(FrontEngine.ourInstance.user.getWalletModel().amount));
        } else {
            if (FrontEngine.ourInstance.user != null) {
                if (FrontEngine.ourInstance.user.isGuestLogin) {
                    if (FrontEngine.ourInstance.user.fullName.toLowerCase().contains("guest")) {
                        ((MainActivity) getActivity()).mainScreenWelcome(weakReference.get().getResources().getString(R.string.rs) + " " + FrontEngine.decimalFormat.format(FrontEngine.ourInstance.user.getWalletModel().amount), "Guest");
                    } else {
                        ((MainActivity) getActivity()).mainScreenWelcome(weakReference.get().getResources().getString(R.string.rs) + " " + FrontEngine.decimalFormat.format(FrontEngine.ourInstance.user.getWalletModel().amount), FrontEngine.ourInstance.user.fullName);
                    }
                } else {
                    ((MainActivity) getActivity()).mainScreenWelcome(weakReference.get().getResources().getString(R.string.rs) + " " + FrontEngine.decimalFormat.format(FrontEngine.ourInstance.user.getWalletModel().amount), FrontEngine.ourInstance.user.fullName);
                }
            }
        }
        ((MainActivity) weakReference.get()).setToolbarBackground(true);
        ((MainActivity) weakReference.get()).rightActionBarListner();
        ((MainActivity) weakReference.get()).scrollViewFunctionality();
        ((MainActivity) weakReference.get()).toolBarCartVisibility(false);
        ((MainActivity) weakReference.get()).cartQuantityInvisible();
        ((MainActivity) weakReference.get()).resetMenuFooterVisibility();
    }

    @Override
    public void showProgress() {
        // Shows the progress dialog through helper, passing the literal "show". hideProgress below
        // passes "dismiss".
        helper.AlertProgressDialogue(weakReference.get(), "show");
    }

    @Override
    public final void hideProgress() {
        helper.AlertProgressDialogue(weakReference.get(), "dismiss");
    }

    /**
     * Captures the whole window of the given dialog, including its buttons, and saves it without
     * sharing. Any IOException from saving is printed and not reported to the user.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public final void takeScreenShot(final Dialog dialog, String walletCode) {
        // Uses the dialog window's decor view so the capture covers the dialog, not the activity
        // behind it.
        View view = dialog.getWindow().getDecorView().getRootView();
        try {
            view.setDrawingCacheEnabled(true);
            // createBitmap takes its own bitmap from the drawing cache before the cache is turned
            // off on the next line.
            Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
            view.setDrawingCacheEnabled(false);
            // The name is "Walled_ID_", the wallet code, "_" and the current Date's toString text.
            // For code "AB12" it starts "Walled_ID_AB12_", and the time part gives a different
            // name for captures made in different seconds.
            String fileName = "Walled_ID_" + walletCode + "_" + Calendar.getInstance().getTime();

            saveImageToStorage(bitmap, fileName, false);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Identical to takeScreenShot except that saveImageToStorage is told to share, so the capture
     * is saved and then offered to other apps.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public final void takeScreenShotAndShare(final Dialog dialog, String walletCode) {
        View view = dialog.getWindow().getDecorView().getRootView();
        try {
            view.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
            view.setDrawingCacheEnabled(false);
            String fileName = "Walled_ID_" + walletCode + "_" + Calendar.getInstance().getTime();

            saveImageToStorage(bitmap, fileName, true);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100. On Android 10 and later it goes through
     * MediaStore, and on older versions it writes a file in the public Pictures directory. When
     * shareImage is true, an ACTION_SEND intent follows; otherwise a success toast is shown.
     * IOException from opening or writing the stream goes to the caller.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public final void saveImageToStorage(Bitmap bitmap, String fileName, Boolean shareImage) throws IOException {
        OutputStream fos;
        Uri imageUri;
        // From API 29 the image is added through MediaStore, so no direct file path is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues resolver = new ContentValues();
            resolver.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName + ".jpg");
            resolver.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            // RELATIVE_PATH places the MediaStore entry in the Pictures folder under the display
            // name set above.
            resolver.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            ContextWrapper wrapper = new ContextWrapper(getActivity());
            // insert creates the MediaStore row and returns its content Uri, which is both written
            // to and shared.
            imageUri = wrapper.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, resolver);

            fos = wrapper.getContentResolver().openOutputStream(imageUri);

            // The image is fully compressed into the stream before any share intent is started.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            if (shareImage == true) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("image/*");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "");
                sendIntent.putExtra(Intent.EXTRA_STREAM, imageUri);

                PackageManager packageManager = getActivity().getPackageManager();
                List<ResolveInfo> activities = packageManager.queryIntentActivities(sendIntent, PackageManager.MATCH_ALL);
                // With more than one matching app, a chooser is shown. With exactly one, or when
                // queryIntentActivities finds none but resolveActivity still resolves, the intent
                // is sent directly. If neither finds an app, nothing is shown.
                if (activities.size() > 1) {
                    Intent chooser = Intent.createChooser(sendIntent, "Share Screenshot");
                    try {
                        startActivity(chooser);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(getContext(), "No App Available", Toast.LENGTH_SHORT).show();
                    }
                } else if (sendIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(sendIntent);
                }
            } else {
                Toast.makeText(getContext(), "Screenshot saved successfully", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Only reached below API 29, where the app writes straight into the public Pictures
            // directory.
            String imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();

            File imageFile = new File(imagesDir, fileName + ".jpg");

            fos = new FileOutputStream(imageFile);

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            if (shareImage == true) {
                // Other apps receive a FileProvider content Uri instead of a file path. The
                // authority, the package name plus ".provider", has to match a provider declared
                // in the manifest.
                imageUri = FileProvider.getUriForFile(getActivity(), weakReference.get().getPackageName() + ".provider", imageFile);

                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("image/jpeg");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "");
                sendIntent.putExtra(Intent.EXTRA_STREAM, imageUri);

                PackageManager packageManager = getActivity().getPackageManager();
                List<ResolveInfo> activities = packageManager.queryIntentActivities(sendIntent, PackageManager.MATCH_ALL);
                if (activities.size() > 1) {
                    Intent chooser = Intent.createChooser(sendIntent, "Share Screenshot");
                    try {
                        startActivity(Intent.createChooser(chooser, "Share Screenshot"));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(getContext(), "No App Available", Toast.LENGTH_SHORT).show();
                    }
                } else if (sendIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(sendIntent);
                }
            } else {
                Toast.makeText(getContext(), "Screenshot saved successfully", Toast.LENGTH_SHORT).show();
            }
        }
        // Closes whichever stream was opened above. It is reached only if every earlier step
        // returned without an exception.
        fos.close();
    }
}
