package com.evmeno.lib_base.utils

import android.app.Application

/**
 * Normal status is positive; the force-killed status below is its negative.
 */
const val STATUS_NORMAL = 0x0001 // 正常

const val STATUS_FORCE_KILLED = -0x0001 // 被杀死

/**
 * Holds the app status that BaseActivity checks: it stays STATUS_FORCE_KILLED until the splash page
 * sets STATUS_NORMAL, so a page restored after the process was killed goes back to the splash page.
 */
class AppStatusManager {

    var appStatus = STATUS_FORCE_KILLED

    companion object {
        var instance: AppStatusManager? = null
            private set

        fun init(application: Application) {
            instance = AppStatusManager()
        }
    }
}
