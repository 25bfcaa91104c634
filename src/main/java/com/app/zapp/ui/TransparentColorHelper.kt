package com.app.zapp.ui

import android.content.res.Resources
import android.os.Build

import com.app.zapp.R

/**
 * Resolves the transparent color for the given theme.
 */
object TransparentColorHelper {

    /**
     * On API 23 and later, resolving through the theme lets a themed override of colorTransparent apply instead of the
     * base resource value.
     */
    fun getTransparentColor(resources: Resources, theme: Resources.Theme): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            resources.getColor(R.color.colorTransparent, theme)
        } else {
            @Suppress("DEPRECATION")
            resources.getColor(R.color.colorTransparent)
        }
    }
}
