/*
 * Closes the onboarding overlay, fading the view out, hiding its container and clearing the host's
 * isFromSignup flag. It then toggles MainActivity's shared behavior dialog and pops the back stack
 * when that is still allowed.
 */
package com.app.zapp.ui.fragments;

import androidx.fragment.app.FragmentManager;

import com.app.zapp.ui.MainActivity;
import com.app.zapp.utils.Animations;

public final class OnBoardingCloseRunnable implements Runnable {
    public final FragmentOnBoarding fragment;

    public OnBoardingCloseRunnable(FragmentOnBoarding fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        FragmentOnBoarding boarding = this.fragment;
        Animations.fadeOutAnimation(boarding.onBoardingView);
        // 8 is View.GONE, so the container stops taking layout space.
        boarding.mainRl.setVisibility(8);
        ((MainActivity) boarding.weakReference.get()).isFromSignup = Boolean.FALSE;
        // A dialog that is showing gets dismissed; otherwise it is shown, but only while the
        // activity is not finishing.
        if (MainActivity.behavior.isShowing()) {
            MainActivity.behavior.dismiss();
        } else if (!boarding.requireActivity().isFinishing()) {
            MainActivity.behavior.show();
        }
        // popBackStack is skipped once the manager's state is saved, because that call throws
        // IllegalStateException after onSaveInstanceState.
        if (boarding.getActivity() != null && boarding.getActivity().getSupportFragmentManager() != null && !boarding.getActivity().getSupportFragmentManager().isStateSaved()) {
            FragmentManager supportFragmentManager = boarding.getActivity().getSupportFragmentManager();
            supportFragmentManager.popBackStack();
        }
    }
}
