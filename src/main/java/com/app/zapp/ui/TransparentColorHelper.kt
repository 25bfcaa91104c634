package com.app.zapp.ui

import android.content.res.Resources

import com.app.zapp.R

/**
 * Resolves the transparent color for the given theme.
 */
object TransparentColorHelper {

    /**
     * Resolving through the theme lets a themed override of colorTransparent apply instead of the
     * base resource value.
     */
    fun getTransparentColor(resources: Resources, theme: Resources.Theme): Int {
        return resources.getColor(R.color.colorTransparent, theme)
    }
}
