/*
 * Confirm handler that holds the drawer listener only to reach FragmentMenu and its menu
 * presenter. It shows the fragment's progress dialog and sends the delete-account request with the
 * current user's query id, leaving the reply to DeleteAccountCallback.
 */
package com.app.zapp.ui.fragments;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.ui.menuVP.menuPresenterImpl;
import com.app.zapp.ui.menuVP.DeleteAccountCallback;
import com.app.zapp.utils.FrontEngine;

import java.util.HashMap;

public final class DeleteAccountConfirmListener implements CustomDialog.OnCustomClickListener {
   public final DrawerMenuItemClickListener outer;

   public DeleteAccountConfirmListener(DrawerMenuItemClickListener outer) {
      this.outer = outer;
   }

   // Shows progress and asks the server to delete the current account
   @Override
   public final void onClick(CustomDialog dialog) {
      menuPresenterImpl menuPresenter = this.outer.menu.menuPresenter;
      // The presenter's view is cast to FragmentMenu to reach its helper and weak reference, so it
      // must be that fragment.
      FragmentMenu fragmentMenu = (FragmentMenu) menuPresenter.menuView;
      fragmentMenu.helper.AlertProgressDialogue(fragmentMenu.weakReference.get(), "show");
      HashMap headers = FrontEngine.ourInstance.getHeaders(menuPresenter.context, true);
      String queryId = FrontEngine.ourInstance.user.queryId;
      menuPresenter.apiService.deleteAccount(headers, queryId).enqueue(new DeleteAccountCallback(menuPresenter));
      dialog.dismiss();
   }
}
