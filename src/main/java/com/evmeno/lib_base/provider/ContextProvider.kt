/*
 * Keeps one shared Context set by init; calling context() before init throws, since the property
 * is lateinit.
 */
package com.evmeno.lib_base.provider

import android.content.Context

private lateinit var application: Context

fun init(context: Context) {
    application = context
}

fun context(): Context {
    return application
}
