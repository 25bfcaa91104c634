/*
 * Empty interface accepted by the first OnboardPresenterImpl constructor.
 */
package com.app.zapp.ui.onboardMVP;

public interface onBoardView {
}
