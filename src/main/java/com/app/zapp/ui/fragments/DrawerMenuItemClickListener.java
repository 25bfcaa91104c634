/*
 * Routes drawer menu taps by key id. Most keys are handed unchanged to MainActivity.menuItemClick.
 * Logout may first ask to remove the fingerprint login. SignupLogin goes back, and Scan opens a
 * camera-permission dialog. A key that matches no case does nothing.
 */
package com.app.zapp.ui.fragments;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.R;
import com.app.zapp.adapters.DrawerMenuAdapter;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.utils.FrontEngine;

public final class DrawerMenuItemClickListener implements DrawerMenuAdapter.OnDataItemClickLister {
   public final FragmentMenu menu;

   public DrawerMenuItemClickListener(FragmentMenu menu) {
      this.menu = menu;
   }

   /**
    * Key ids are matched exactly, spaces included, as with "Suggested Store".
    */
   public void onItemClickLister(String keyId) {
      switch(keyId) {
      case "Support":
         ((MainActivity)menu.getActivity()).menuItemClick(keyId);
         break;
      case "Logout":
         // With a fingerprint registered, the user is asked to confirm first; confirming clears
         // the IS_FINGERPRINT_ADDED flag before logging out, then closes the dialog. Without one,
         // logout happens at once.
         if (FrontEngine.getSharedPrefInstance(menu.weakReference.get()).getBoolen("IS_FINGERPRINT_ADDED")) {
            menu.helper.positiveNegativeAlert(menu.weakReference.get(), menu.weakReference.get().getResources().getString(R.string.warning), menu.weakReference.get().getResources().getString(R.string.do_you_want_to_delete_fingerprint_logout), menu.weakReference.get().getResources().getString(R.string.confirm_), customDialog -> {
               FrontEngine.getSharedPrefInstance(menu.weakReference.get()).putBoolen("IS_FINGERPRINT_ADDED", false);
               menu.logout();
               customDialog.dismiss();
            });
         } else {
            menu.logout();
         }
         break;
      case "TopUP":
         ((MainActivity)menu.getActivity()).menuItemClick(keyId);
         break;
      case "SuggestAStore":
         ((MainActivity)menu.getActivity()).menuItemClick(keyId);
         break;
      case "SignupLogin":
         // Going back leaves the menu for the screen below it in the activity's back stack.
         menu.getActivity().onBackPressed();
         break;
      case "Scan":
         // The permission dialog's confirm is handled by ScanToPayConfirmListener, which is given
         // this listener.
         CustomDialog cameraDialog = new CustomDialog(menu.weakReference.get(), menu.weakReference.get().getResources().getString(R.string.set_permissions), "", menu.weakReference.get().getResources().getString(R.string.enable_camera), menu.weakReference.get().getResources().getString(R.string.enable_camera_permission_to_store_image));
         cameraDialog.mConfirmClickListener = new ScanToPayConfirmListener(this);
         cameraDialog.show();
         break;
      case "PromotionScreen":
         ((MainActivity)menu.getActivity()).menuItemClick(keyId);
         break;
      case "Profile":
         ((MainActivity)menu.getActivity()).menuItemClick(keyId);
         break;
      case "Notifications":
         ((MainActivity)menu.getActivity()).menuItemClick(keyId);
         break;
      case "ChangePassword":
         ((MainActivity)menu.getActivity()).menuItemClick(keyId);
         break;
      case "Suggested Store":
         ((MainActivity)menu.getActivity()).menuItemClick(keyId);
      }

   }
}
