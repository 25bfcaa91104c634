package com.app.zapp.ui

import android.app.Dialog
import android.content.DialogInterface
import android.view.KeyEvent

/**
 * Dismisses dialog on BACK press and consumes every key event.
 */
class DismissOnBackKeyListener(private val dialog: Dialog) : DialogInterface.OnKeyListener {
    override fun onKey(dialogInterface: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Dismisses the dialog on Back and ignores every other key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss()
        }
        // Always returning true consumes all keys, so the dialog does not handle them itself.
        return true
    }
}
