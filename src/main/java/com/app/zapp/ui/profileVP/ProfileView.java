package com.app.zapp.ui.profileVP;

/**
 * Marker type with no methods. Code using it casts it to FragmentProfile.
 */
public interface ProfileView {
}
