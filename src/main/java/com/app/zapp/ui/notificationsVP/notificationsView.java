/*
 * Empty marker type for the notifications view, which the presenter casts to
 * FragmentNotifications.
 */
package com.app.zapp.ui.notificationsVP;

public interface notificationsView {
}
