package com.app.zapp.ui

import com.app.zapp.utils.SeekArc.SeekArc

/**
 * Seek arc listener used by the order summary screen.
 */
class SeekArcChangeListener : SeekArc.OnSeekArcChangeListener {
}
