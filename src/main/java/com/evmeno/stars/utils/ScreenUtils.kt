/*
 * Reads screen sizes in pixels: the status bar height from the platform's own dimension resource,
 * and the display height from the activity's resources.
 */
package com.evmeno.stars.utils

import android.app.Activity
import android.content.Context

object ScreenUtils {

    /**
     * The system's status_bar_height dimension, 0 when the platform has none.
     */
    fun getStatusBarHeight(context: Context): Int {
        val resId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resId > 0) context.resources.getDimensionPixelSize(resId) else 0
    }

    fun getWindowHeight(activity: Activity): Int {
        return activity.resources.displayMetrics.heightPixels
    }
}
