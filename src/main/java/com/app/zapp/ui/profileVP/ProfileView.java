package com.app.zapp.ui.profileVP;

import com.app.zapp.models.User;

/**
 * Callbacks of the profile screen; the presenter's callbacks still cast the view to
 * FragmentProfile.
 */
public interface ProfileView {
    void onSuccessResponse(User usertr);

    void onErrorResponse(String message);

    void hideProgress();
}
