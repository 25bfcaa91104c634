/*
 * Binds drawer menu entries to RecyclerView rows and turns taps on them into navigation, dialogs
 * and toasts. The constructor copies a LinkedHashMap's values into mDataArray, so the map's
 * iteration order becomes the row order. onBindViewHolder styles each row from its MenuModel id
 * and from global FrontEngine state: the unread notification count, the guest login flag and the
 * selected menu position. Every row shares topLayoutItemClickListner, which reads the MenuModel
 * from the tapped view's tag, reaches the hosting FragmentMenu through onDataItemClickLister, and
 * dispatches on the model's positon string.
 */
package com.app.zapp.adapters;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.R;
import com.app.zapp.databinding.DrawerTopItemBinding;
import com.app.zapp.models.MenuModel;
import com.app.zapp.ui.ChangePasswordActivity;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.ui.ResetPinActivity;
import com.app.zapp.ui.ScannerActivity;
import com.app.zapp.ui.fragments.FragmentMenu;
import com.app.zapp.ui.fragments.DrawerMenuItemClickListener;
import com.app.zapp.ui.fragments.ScanToPayConfirmListener;
import com.app.zapp.ui.fragments.LogoutConfirmListener;
import com.app.zapp.ui.fragments.DeleteAccountConfirmListener;
import com.app.zapp.ui.fragments.FragmentNotifications;
import com.app.zapp.ui.menuVP.menuPresenterImpl;
import com.app.zapp.ui.menuVP.CloseTopUpDialogListener;
import com.app.zapp.ui.menuVP.ScanTopUpClickListener;
import com.app.zapp.ui.menuVP.VoucherTopUpClickListener;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.Helper;
import com.app.zapp.utils.Utils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class DrawerMenuAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row models in display order; position i reads mDataArray.get(i) directly, so any change to
     * it needs a matching adapter notification.
     */
    public final ArrayList<MenuModel> mDataArray;
    /**
     * Used for string and color lookups and for the Glide request in onBindViewHolder.
     */
    public final Context context;
    /**
     * Never assigned in this class; the owner must set it before the first tap, because the click
     * handler dereferences it to reach the host fragment.
     */
    public OnDataItemClickLister onDataItemClickLister;

    /**
     * Declares no methods; the click handler gets its behavior by casting the field to
     * DrawerMenuItemClickListener.
     */
    public interface OnDataItemClickLister {
    }

    /**
     * Wraps the data binding of one drawer row; onCreateViewHolder creates only this holder type.
     */
    public final class DrawerTopViewHolder extends RecyclerView.ViewHolder {
        public final DrawerTopItemBinding binding;

        public DrawerTopViewHolder(DrawerTopItemBinding drawerTopItemBinding) {
            super(drawerTopItemBinding.getRoot());
            this.binding = drawerTopItemBinding;
        }
    }

    /**
     * Keys are dropped and only values kept; they must be MenuModel instances, since the raw map
     * is copied unchecked and a wrong type throws ClassCastException when its row is bound. An
     * empty map gives zero rows.
     */
    public DrawerMenuAdapter(Context context, LinkedHashMap linkedHashMap) {
        this.context = context;
        mDataArray = new ArrayList<>(linkedHashMap.values());
    }

    @Override
    public final int getItemCount() {
        return mDataArray.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder rViewHolder, int i) {
        if (rViewHolder instanceof RecyclerView.ViewHolder) {
            MenuModel menuModel = mDataArray.get(i);
            // The cast holds because onCreateViewHolder only ever creates DrawerTopViewHolder.
            DrawerTopViewHolder drawerTopViewHolder = (DrawerTopViewHolder) rViewHolder;
            drawerTopViewHolder.binding.setDrawerTopItemValues(menuModel);
            // Applies the model to the views now, before the id-specific visibility and text
            // changes below.
            drawerTopViewHolder.binding.executePendingBindings();
            int mData = menuModel.id;
            DrawerTopItemBinding dti = drawerTopViewHolder.binding;
            Context ctx = context;
            // Id 3 is the notifications row: with 5 unread the badge reads "5 unread", with 150 it
            // reads "99+", and with 0 or fewer the badge is hidden and the title comes from
            // R.string.notiifcation_.
            if (mData == 3) {
                int number = FrontEngine.ourInstance.user.unReadNotificationCount;
                if (number > 0) {
                    dti.drawerCountTxt.setVisibility(View.VISIBLE);

                    if (number > 99)
                            dti.drawerCountTxt.setText("99+");
                           else
                    dti.drawerCountTxt.setText(String.valueOf(FrontEngine.ourInstance.user.unReadNotificationCount) + " unread");
                } else {
                    dti.drawerTitle.setText(ctx.getString(R.string.notiifcation_));
                    dti.drawerCountTxt.setVisibility(View.GONE);
                }
            }else if(mData==1) {
                dti.drawerCountTxt.setVisibility(View.GONE);
                dti.drawerHelpNmber.setVisibility(View.VISIBLE);
            }else if(mData==9){
                dti.versionNumber.setVisibility(View.GONE);
                dti.drawerCountTxt.setVisibility(View.GONE);

            }else {
                dti.drawerHelpNmber.setVisibility(View.GONE);
                dti.drawerCountTxt.setVisibility(View.GONE);
                dti.versionNumber.setVisibility(View.GONE);
            }


            // Only guest sessions change the title color: ids 5, 6 and 0 turn colorGrey and the
            // rest colorText; for signed-in users the title color is not touched here.
            if (FrontEngine.ourInstance.user.isGuestLogin) {
                if (menuModel.id == 5 || menuModel.id == 6 || menuModel.id == 0) {
                    drawerTopViewHolder.binding.drawerTitle.setTextColor(ContextCompat.getColor(ctx, R.color.colorGrey));
                } else
                    drawerTopViewHolder.binding.drawerTitle.setTextColor(ContextCompat.getColor(ctx, R.color.colorText));
            }
            // The application context ties the request to the application rather than to an
            // activity; error_placeholder shows while loading and again if the icon fails.
            Glide.with(ctx.getApplicationContext()).load(menuModel.icon).placeholder(R.mipmap.error_placeholder).error(R.mipmap.error_placeholder).into(drawerTopViewHolder.binding.drawerImage);
            // The shared listener learns which row was tapped from the view's tag, not from the
            // adapter position.
            drawerTopViewHolder.binding.mainLlItem.setOnClickListener(topLayoutItemClickListner);

            // FrontEngine.SelectedMenuPosition holds the positon string stored by the click
            // handler below.
            if(FrontEngine.SelectedMenuPosition.equals(menuModel.positon)) {
                if (!menuModel.positon.equals("Scan") || !menuModel.positon.equals("TopUP")) {
                    drawerTopViewHolder.binding.mainLlItem.setBackgroundColor(ContextCompat.getColor(ctx, R.color.colorBg));
                }
            }else{
                drawerTopViewHolder.binding.mainLlItem.setBackgroundColor(ContextCompat.getColor(ctx, R.color.colorBg));
            }
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToParent is false because RecyclerView adds the row view to the list itself.
        return new DrawerTopViewHolder(DrawerTopItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    public final View.OnClickListener topLayoutItemClickListner = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            // The tag must carry this row's MenuModel; with no tag the first positon access throws
            // NullPointerException.
            MenuModel menuModel = (MenuModel) view.getTag();
            // The cast means the listener must be a DrawerMenuItemClickListener; any other implementation
            // throws ClassCastException on the first tap.
            DrawerMenuItemClickListener fragmentMenuListener = (DrawerMenuItemClickListener) DrawerMenuAdapter.this.onDataItemClickLister;
            // getClass() dereferences the listener, so an unset onDataItemClickLister fails here
            // with NullPointerException before any branch runs.
            fragmentMenuListener.getClass();
            // Matching is exact and case-sensitive; a positon that matches none of the strings
            // below makes the tap do nothing.
            boolean equals = menuModel.positon.equals("Home");
            FragmentMenu fragmentMenu = fragmentMenuListener.menu;
            // Home, Orders, Notifications, SuggestAStore and Addresses store their positon as the
            // selected entry; Profile and every entry after it leave the selection unchanged.
            // Branches casting getActivity() or weakReference.get() to MainActivity require that
            // host.
            if (equals) {
                FrontEngine.SelectedMenuPosition = menuModel.positon;
                ((MainActivity) fragmentMenu.getActivity()).openFragmentMainTop(false, false);
            } else if (menuModel.positon.equals("Orders")) {
                FrontEngine.SelectedMenuPosition = menuModel.positon;
                ((MainActivity) fragmentMenu.getActivity()).openFragmentOrders();
            } else if (menuModel.positon.equals("Notifications")) {
                FrontEngine.SelectedMenuPosition = menuModel.positon;
              MainActivity ms=(MainActivity) fragmentMenu.getActivity();
                FrontEngine.SelectedMenuPosition = "Notifications";
                FragmentNotifications fragmentNotifications = new FragmentNotifications();
                fragmentNotifications.setArguments(new Bundle());
                // The notifications screen gets a fresh fragment with an empty argument Bundle,
                // placed in R.id.fragment_main; the remaining arguments are interpreted by
                // MainActivity.replaceFragment.
                ms.replaceFragment(fragmentNotifications, true, R.id.fragment_main, 1, true);
            } else if (menuModel.positon.equals("SuggestAStore")) {
                FrontEngine.SelectedMenuPosition = menuModel.positon;
                ((MainActivity) fragmentMenu.getActivity()).openFragmentSuggestAStore();
            } else if (menuModel.positon.equals("Addresses")) {
                FrontEngine.SelectedMenuPosition = menuModel.positon;
                // Addresses toggles the static MainActivity.behavior, so a second tap while it is
                // showing dismisses it.
                if(MainActivity.behavior.isShowing()){
                    MainActivity.behavior.dismiss();
                }
                else{
                    MainActivity.behavior.show();
                }
            } else if (menuModel.positon.equals("Profile")) {
                ((MainActivity) fragmentMenu.getActivity()).openFragmentProfile();
            } else if (menuModel.positon.equals("Search")) {
                // Same null-check idiom: a missing helper throws NullPointerException before the
                // call.
                fragmentMenu.helper.getClass();
                // Here and below the context comes from fragmentMenu.weakReference, whose get()
                // returns null once its referent has been collected.
                Helper.toastMessage(fragmentMenu.weakReference.get());
            } else if (menuModel.positon.equals("Scan")) {

                // Scan has three outcomes: guests get a toast, a missing CAMERA permission opens a
                // CustomDialog whose confirm goes to ScanToPayConfirmListener, and otherwise
                // ScannerActivity starts with TYPE set to ScanQR_PayByWallet.
                if (FrontEngine.ourInstance.user.isGuestLogin) {
                    Toast.makeText(fragmentMenu.weakReference.get(), "Please signup or verify your number to use this feature", Toast.LENGTH_SHORT).show();
                } else if (ContextCompat.checkSelfPermission(fragmentMenu.weakReference.get(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    CustomDialog dialog = new CustomDialog(fragmentMenu.weakReference.get(), fragmentMenu.getString(R.string.set_permissions), "", fragmentMenu.getString(R.string.enable_camera), fragmentMenu.getString(R.string.enable_camera_permission_to_scan_code));
                    dialog.mConfirmClickListener = new ScanToPayConfirmListener(fragmentMenuListener);
                    dialog.show();

                } else {
                    Intent intent = new Intent(fragmentMenu.weakReference.get(), ScannerActivity.class);
                    // FLAG_ACTIVITY_NO_HISTORY keeps the scanner off the back stack once the user
                    // leaves it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.putExtra("TYPE", "ScanQR_PayByWallet");
                    fragmentMenu.startActivity(intent);
                    ((Activity) fragmentMenu.weakReference.get()).overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
                }




            } else if (menuModel.positon.equals("TopUP")) {
                // Guests only get the R.string.signup_guest_verify toast; others get a dialog
                // offering the select_type_ktb and select_type_voucher options.
                if (FrontEngine.ourInstance.user.isGuestLogin) {
                    Toast.makeText(fragmentMenu.weakReference.get(), fragmentMenu.weakReference.get().getResources().getString(R.string.signup_guest_verify), Toast.LENGTH_SHORT).show();
                } else {
                    menuPresenterImpl menuPresenterImplsel = fragmentMenu.menuPresenter;
                    // Null-check idiom again: a missing menuPresenter throws here.
                    menuPresenterImplsel.getClass();

                    Context context = menuPresenterImplsel.context;
                    // Built on the presenter's context, not the fragment's, with a light no-title
                    // theme.
                    Dialog dialog = new Dialog(context, android.R.style.Theme_Light_NoTitleBar);
                    // requestWindowFeature must run before setContentView, which happens inside
                    // DialogWindowUtils.setupDialog, or Android throws AndroidRuntimeException.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
                    // Cancelable is true, so the Back key dismisses the dialog as well as the
                    // cross icon.
                    DialogWindowUtils.setupDialog(Color.TRANSPARENT, dialog.getWindow(), dialog,  true, R.layout.select_topup_dialog);
                    // These lookups work only because setupDialog has already set the layout;
                    // before setContentView they return null.
                    TextView textView = (TextView) dialog.findViewById(R.id.select_type_cancel);
                    LinearLayout linearLayout1 = (LinearLayout) dialog.findViewById(R.id.select_type_ktb);
                    LinearLayout linearLayout2 = (LinearLayout) dialog.findViewById(R.id.select_type_voucher);
                    ImageView img = (ImageView) dialog.findViewById(R.id.select_type_cross);
                    // The cross icon replaces the cancel text as the visible close control.
                    img.setVisibility(View.VISIBLE);
                    textView.setVisibility(View.GONE);
                    dialog.show();

                    // Each click listener is handed the dialog, and the two option listeners also
                    // get the presenter's context.
                    img.setOnClickListener(new CloseTopUpDialogListener(dialog));
                    /*KTB*/
                    linearLayout1.setOnClickListener(new  ScanTopUpClickListener(dialog, context));
                    /*VOUCHER*/
                    linearLayout2.setOnClickListener(new  VoucherTopUpClickListener(dialog, context));

                }


            } else if (menuModel.positon.equals("Pin")) {
                // Pin opens ResetPinActivity with no guest check, unlike ChangePassword below.
                Intent intent = new Intent(fragmentMenu.weakReference.get(), ResetPinActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                fragmentMenu.startActivity(intent);
                ((Activity) fragmentMenu.weakReference.get()).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            } else if (menuModel.positon.equals("ChangePassword")) {
                if (FrontEngine.ourInstance.user.isGuestLogin) {
                    Toast.makeText(fragmentMenu.weakReference.get(), "Please signup or verify your number to use this feature", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(fragmentMenu.weakReference.get(), ChangePasswordActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    fragmentMenu.startActivity(intent);
                    ((Activity) fragmentMenu.weakReference.get()).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }


            } else if (menuModel.positon.equals("FAQ")) {
                ((MainActivity) fragmentMenu.weakReference.get()).openFragmentWebview(true);

            } else if (menuModel.positon.equals("TermsConditions")) {
                ((MainActivity) fragmentMenu.weakReference.get()).openFragmentWebview(false);


            } else if (menuModel.positon.equals("Support")) {
                // Support hands the fragment's root view to Utils.setClickToChat, with null as the
                // second argument.
                Utils.setClickToChat(fragmentMenu.binding.getRoot(), null);

            } else if (menuModel.positon.equals("Logout")) {
                // Logout and DeleteAccount only show a yes/no CustomDialog here; what happens on
                // confirm is up to the listener, which receives the same
                // DrawerMenuItemClickListener.
                CustomDialog dialog = new CustomDialog(fragmentMenu.weakReference.get(),
                        fragmentMenu.weakReference.get().getResources().getString(R.string.yes),
                        fragmentMenu.weakReference.get().getResources().getString(R.string.no),
                        fragmentMenu.weakReference.get().getResources().getString(R.string.alert),
                        fragmentMenu.weakReference.get().getResources().getString(R.string.are_you_sure_want_to_logout));
                dialog.mConfirmClickListener = new LogoutConfirmListener(fragmentMenuListener);
                dialog.show();


            } else if (menuModel.positon.equals("SignupLogin")) {
                // SignupLogin calls fragmentMenu.logout() directly, without the confirmation that
                // Logout shows.
                fragmentMenu.logout();

            } else if (menuModel.positon.equals("DeleteAccount")) {
                CustomDialog dialog = new CustomDialog(fragmentMenu.weakReference.get(),
                        fragmentMenu.weakReference.get().getResources().getString(R.string.yes),
                        fragmentMenu.weakReference.get().getResources().getString(R.string.no),
                        fragmentMenu.weakReference.get().getResources().getString(R.string.alert),
                        fragmentMenu.weakReference.get().getResources().getString(R.string.are_you_sure_want_to_delete_your_account));
                dialog.mConfirmClickListener = new DeleteAccountConfirmListener(fragmentMenuListener);
                dialog.show();

            }


        }
    };
}
