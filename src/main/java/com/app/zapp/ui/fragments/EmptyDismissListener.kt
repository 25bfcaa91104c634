/*
 * Ignores dismissal, for places that require a dismiss listener.
 */
package com.app.zapp.ui.fragments

import android.content.DialogInterface

/**
 * No-op dismiss listener.
 */
class EmptyDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {}
}
