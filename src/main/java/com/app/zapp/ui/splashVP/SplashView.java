package com.app.zapp.ui.splashVP;

/**
 * Empty marker interface for the splash screen view; it declares no methods.
 */
public interface SplashView {
}
