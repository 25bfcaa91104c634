/*
 * Binds the signup details layout. bind looks up each required child view of an already-inflated
 * root by id and, when all fifteen are present, returns an object holding them and the root as
 * final fields, with getRoot exposing the root. The lookups run in a fixed order inside a labelled
 * block. The first missing view breaks out with its id still in a local, and that id is turned
 * into a resource name for the exception message. No dirty flags or variables are kept, so nothing
 * here is refreshed after bind.
 */
package com.app.zapp.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.app.zapp.R;
import com.app.zapp.utils.OtpEditText.OtpEditText;

/**
 * A plain holder with no base class: every field is set once in the constructor and never changes.
 */
public final class FragmentSignupDetailsBinding {

    /**
     * The root passed to bind, cast to RelativeLayout; bind throws ClassCastException if the root
     * is another type.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView backBtn;

    @NonNull
    public final Button confirmBtn;

    @NonNull
    public final TextView enterOtpMsg;

    @NonNull
    public final EditText name;

    @NonNull
    public final TextView otpTimerTxt;

    @NonNull
    public final EditText passwordEt;

    @NonNull
    public final TextView signupCancelOtpScreen;

    @NonNull
    public final LinearLayout signupDetailsRl;

    @NonNull
    public final ImageView signupFlagCode;

    @NonNull
    public final ImageView signupFlagCodeArrow;

    /**
     * Typed as the app's OtpEditText, so the view at this id must be of that class or the
     * assignment in bind fails its cast.
     */
    @NonNull
    public final OtpEditText signupOtpEditText;

    @NonNull
    public final RelativeLayout signupOtpEnterRl;

    @NonNull
    public final EditText signupPhoneEdittext;

    @NonNull
    public final TextView signupTelephoneCode;

    @NonNull
    public final TextView webTermsCondition;

    public FragmentSignupDetailsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backBtn,
            @NonNull Button confirmBtn, @NonNull TextView enterOtpMsg, @NonNull EditText name,
            @NonNull TextView otpTimerTxt, @NonNull EditText passwordEt,
            @NonNull TextView signupCancelOtpScreen, @NonNull LinearLayout signupDetailsRl,
            @NonNull ImageView signupFlagCode, @NonNull ImageView signupFlagCodeArrow,
            @NonNull OtpEditText signupOtpEditText, @NonNull RelativeLayout signupOtpEnterRl,
            @NonNull EditText signupPhoneEdittext, @NonNull TextView signupTelephoneCode,
            @NonNull TextView webTermsCondition) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.confirmBtn = confirmBtn;
        this.enterOtpMsg = enterOtpMsg;
        this.name = name;
        this.otpTimerTxt = otpTimerTxt;
        this.passwordEt = passwordEt;
        this.signupCancelOtpScreen = signupCancelOtpScreen;
        this.signupDetailsRl = signupDetailsRl;
        this.signupFlagCode = signupFlagCode;
        this.signupFlagCodeArrow = signupFlagCodeArrow;
        this.signupOtpEditText = signupOtpEditText;
        this.signupOtpEnterRl = signupOtpEnterRl;
        this.signupPhoneEdittext = signupPhoneEdittext;
        this.signupTelephoneCode = signupTelephoneCode;
        this.webTermsCondition = webTermsCondition;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSignupDetailsBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so after a break it names the view that was
        // missing.
        int id;
        // Any break out of this labelled block skips the return and reaches the exception below.
        // Only a run in which every lookup succeeds returns normally.
        missingId: {
            id = R.id.backBtn;
            // findChildViewById searches below rootView and returns null when no view has the id.
            // The result type comes from the declared local, so a view of another class fails with
            // ClassCastException at this assignment rather than yielding null.
            ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            // Lookups stop at the first gap, so if both confirmBtn and name are missing, only
            // confirmBtn is reported.
            id = R.id.confirmBtn;
            Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
            if (confirmBtn == null) {
                break missingId;
            }

            id = R.id.enterOtpMsg;
            TextView enterOtpMsg = ViewBindings.findChildViewById(rootView, id);
            if (enterOtpMsg == null) {
                break missingId;
            }

            id = R.id.name;
            EditText name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.otpTimerTxt;
            TextView otpTimerTxt = ViewBindings.findChildViewById(rootView, id);
            if (otpTimerTxt == null) {
                break missingId;
            }

            id = R.id.passwordEt;
            EditText passwordEt = ViewBindings.findChildViewById(rootView, id);
            if (passwordEt == null) {
                break missingId;
            }

            id = R.id.signupCancelOtpScreen;
            TextView signupCancelOtpScreen = ViewBindings.findChildViewById(rootView, id);
            if (signupCancelOtpScreen == null) {
                break missingId;
            }

            id = R.id.signupDetailsRl;
            LinearLayout signupDetailsRl = ViewBindings.findChildViewById(rootView, id);
            if (signupDetailsRl == null) {
                break missingId;
            }

            id = R.id.signupFlagCode;
            ImageView signupFlagCode = ViewBindings.findChildViewById(rootView, id);
            if (signupFlagCode == null) {
                break missingId;
            }

            id = R.id.signupFlagCodeArrow;
            ImageView signupFlagCodeArrow = ViewBindings.findChildViewById(rootView, id);
            if (signupFlagCodeArrow == null) {
                break missingId;
            }

            id = R.id.signupOtpEditText;
            OtpEditText signupOtpEditText = ViewBindings.findChildViewById(rootView, id);
            if (signupOtpEditText == null) {
                break missingId;
            }

            id = R.id.signupOtpEnterRl;
            RelativeLayout signupOtpEnterRl = ViewBindings.findChildViewById(rootView, id);
            if (signupOtpEnterRl == null) {
                break missingId;
            }

            id = R.id.signupPhoneEdittext;
            EditText signupPhoneEdittext = ViewBindings.findChildViewById(rootView, id);
            if (signupPhoneEdittext == null) {
                break missingId;
            }

            id = R.id.signupTelephoneCode;
            TextView signupTelephoneCode = ViewBindings.findChildViewById(rootView, id);
            if (signupTelephoneCode == null) {
                break missingId;
            }

            id = R.id.webTermsCondition;
            TextView webTermsCondition = ViewBindings.findChildViewById(rootView, id);
            if (webTermsCondition == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameters. Several share a type (five
            // TextView, three EditText, three ImageView), so a swap would compile and bind the
            // wrong view.
            return new FragmentSignupDetailsBinding((RelativeLayout) rootView, backBtn, confirmBtn, enterOtpMsg, name, otpTimerTxt, passwordEt, signupCancelOtpScreen, signupDetailsRl, signupFlagCode, signupFlagCodeArrow, signupOtpEditText, signupOtpEnterRl, signupPhoneEdittext, signupTelephoneCode, webTermsCondition);
        }
        // Reached only after a break. getResourceName turns the int id into its package:type/entry
        // form; for example, a missing first lookup yields the name of the backBtn id. It throws
        // Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException carrying that name, so code that
        // handles this case must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
