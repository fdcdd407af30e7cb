package com.evmeno.lib_base.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/**
 * One Toast is reused, so a new message replaces the shown text instead of queuing.
 */
private var toast: Toast? = null

fun toast(context: Context, msg: String) {
    try {
        if (toast == null) {
            toast = Toast.makeText(context.applicationContext, msg, Toast.LENGTH_SHORT)
        } else {
            toast!!.setText(msg)
        }
        toast!!.show()
        // 解决在子线程中调用Toast的异常情况
    } catch (e: Exception) {
        // The fallback Toast is made and shown on the main thread, which has a running Looper.
        Handler(Looper.getMainLooper()).post { Toast.makeText(context, msg, Toast.LENGTH_SHORT).show() }
    }
}

/**
 * Same as toast(context, msg), called on the context; named apart on the JVM, where both would be
 * toast(Context, String).
 */
@JvmName("toastOn")
fun Context.toast(msg: String) {
    toast(this, msg)
}
