/*
 * Resolves colorPrimaryDarkLighter against a given theme using the two-argument getColor. That
 * overload needs API 23, so callers must check the SDK level first.
 */
package com.app.zapp.ui.LoginSignupFragments

import android.content.res.Resources

import androidx.annotation.DoNotInline
import androidx.annotation.RequiresApi

import com.app.zapp.R

@RequiresApi(23)
object LoginSignupExternalSyntheticApiModelOutline0 {
    @DoNotInline
    @JvmStatic
    fun getPrimaryDarkLighterColor(resources: Resources, theme: Resources.Theme): Int
    {
        return resources.getColor(R.color.colorPrimaryDarkLighter, theme)
    }
}
