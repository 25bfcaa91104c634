/*
 * ButterKnife-style binding that finds two views in the source view and assigns them to
 * LoginSignupActivity fields. findRequiredView fails if an ID is absent, and castView checks the
 * view's type before assignment.
 */
package com.app.zapp.ui.LoginSignupFragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zapp.R;

public class LoginSignupActivity_ViewBinding implements Unbinder {

    @UiThread
    public LoginSignupActivity_ViewBinding(LoginSignupActivity target, View source) {
        // The initialRl field is bound from the signup_phone_rl ID, not from an ID matching its
        // name.
        target.initialRl = Utils.castView(Utils.findRequiredView(source, R.id.signup_phone_rl, "field 'initialRl'"), R.id.signup_phone_rl, "field 'initialRl'", ConstraintLayout.class);
        target.llZapLogo =Utils.castView(Utils.findRequiredView(source, R.id.llZapLogo, "field 'llZapLogo'"), R.id.llZapLogo, "field 'llZapLogo'", LinearLayout.class);
    }

    @Override
    public void unbind() {

    }
}
