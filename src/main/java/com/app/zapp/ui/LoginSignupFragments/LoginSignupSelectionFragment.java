/*
 * Start screen offering login, sign-up or guest entry. The login and sign-up buttons navigate
 * through the NavController. Skip asks SelectionPresenterImpl for a guest login, and the presenter
 * answers through the SelectionView callbacks implemented here. The click listeners are attached
 * in onCreateView but use navController and selectionPresenter, which are assigned in
 * onViewCreated; that runs before any click can arrive. On guest success the fragment stores a
 * GUEST_LOGIN flag and replaces the activity with MainActivity.
 */
package com.app.zapp.ui.LoginSignupFragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.R;
import com.app.zapp.databinding.FragmentLoginSignupSelectionBinding;
import com.app.zapp.ui.Base.BaseFragment;
import com.app.zapp.ui.LoginSignupFragments.SelectionVP.SelectionPresenterImpl;
import com.app.zapp.ui.LoginSignupFragments.SelectionVP.SelectionView;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.utils.FrontEngine;

import java.lang.ref.WeakReference;

public class LoginSignupSelectionFragment extends BaseFragment implements SelectionView {

    public FragmentLoginSignupSelectionBinding binding;
    public WeakReference<Context> weakReference;
    public NavController navController;
    public SelectionPresenterImpl selectionPresenter;

    public LoginSignupSelectionFragment() {
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding =  FragmentLoginSignupSelectionBinding.inflate(inflater, container, false);
        // A weak reference to the host activity serves as the context for dialogs, the presenter
        // and the activity switch.
        weakReference = new WeakReference<>(getActivity());
        binding.lognBtn.setOnClickListener(v -> { navController.navigate(R.id.action_startFragment_to_login_fragment); });
        binding.skipBtn.setOnClickListener(v -> selectionPresenter.requestGuestLogin());
        binding.signupBtn.setOnClickListener(v -> { navController.navigate(R.id.action_startFragment_to_signup_fragment); });
        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navController = Navigation.findNavController(view);
        // The presenter receives this fragment as its view and the activity as its context, so its
        // results come back to the callbacks below.
        selectionPresenter = new SelectionPresenterImpl(this, weakReference.get());
    }

    @Override
    public final void loginError(String error) {
        // Shows the error text with an OK label; the other two text arguments are empty.
        new CustomDialog(weakReference.get(),
                weakReference.get().getResources().getString(R.string.ok), "", "", error).show();
    }

    @Override
    public final void loginSucces() {
        // commit() writes synchronously, so the guest flag is stored before this activity
        // finishes.
        editor.putBoolean("GUEST_LOGIN", true).commit();
        FrontEngine.showAddressFromLogin = true;

        Intent intent = new Intent(weakReference.get(), MainActivity.class);
        // The extras tell MainActivity that favourites are already fetched, to skip promotions and
        // to use the "main" navigation type.
        intent.putExtra("FAVOURITES_FETCHED_FROM_LOGIN", true);
        intent.putExtra("SHOW_PROMOTIONS_ON_LOGIN", false);
        intent.putExtra("MAIN_NAV_TYPE", "main");

        // overridePendingTransition must follow startActivity to apply the slide animation, and
        // finish() removes the start screen from the back stack.
        startActivity(intent);
        ((Activity) weakReference.get()).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        ((Activity) weakReference.get()).finish();
    }

    /**
     * Update error to user if user is using outdated version of application and redirect to play store to update application
     */
    @Override
    public final void oldVersionError(String error) {
        CustomDialog customDialog = new CustomDialog(weakReference.get(),
                weakReference.get().getResources().getString(R.string.update),
                weakReference.get().getResources().getString(R.string.close_),
                "", error);
        // Confirming closes the dialog and opens the app's store listing; setPackage limits the
        // intent to the Play Store app rather than a browser.
        customDialog.mConfirmClickListener = confirmDialog -> {
            confirmDialog.dismiss();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.app.zapp"));
            intent.setPackage("com.android.vending");
            startActivity(intent);
        };
        customDialog.show();
    }

    @Override
    public final void hideProgress() {
        // The "dismiss" action closes the progress dialog shown through the same Helper.
        helper.AlertProgressDialogue(weakReference.get(), "dismiss");
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
