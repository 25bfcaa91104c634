/*
 * Declares an empty view contract that ChangePasswordImpl keeps as its view.
 */
package com.app.zapp.ui.changePasswordVp;

public interface ChangePasswordView {
}
