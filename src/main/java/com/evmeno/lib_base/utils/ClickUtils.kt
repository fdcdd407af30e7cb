package com.evmeno.lib_base.utils

import android.os.SystemClock
import android.view.View
import java.util.WeakHashMap

/**
 * Clicks on the same view closer together than this are refused.
 */
private const val CLICK_INTERVAL = 500L

private val lastClickTimes = WeakHashMap<View, Long>()

/**
 * 防重复点击: false when v was clicked less than CLICK_INTERVAL ms ago; a view's first click is
 * always allowed.
 */
fun clickEnable(v: View): Boolean {
    val now = SystemClock.elapsedRealtime()
    val last = lastClickTimes[v]
    // E.g. last 1000, now 1400: 400 < 500, refused; at 1500 it is allowed.
    if (last != null && now - last < CLICK_INTERVAL) {
        return false
    }
    // Refused clicks do not restart the window.
    lastClickTimes[v] = now
    return true
}
