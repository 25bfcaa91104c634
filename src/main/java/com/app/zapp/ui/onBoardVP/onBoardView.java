/*
 * Empty marker type the onboarding presenter stores and casts to FragmentOnBoarding.
 */
package com.app.zapp.ui.onBoardVP;

public interface onBoardView {
}
