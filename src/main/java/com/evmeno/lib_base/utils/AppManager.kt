package com.evmeno.lib_base.utils

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/**
 * @Description : Activity管理
 *
 * Keeps the open BaseActivity pages: added when a page is built, removed when it is destroyed.
 */
object AppManager {

    /**
     * A plain list with no locking: add and remove must come from one thread.
     */
    private val activityStack = mutableListOf<Activity>()

    fun addActivity(activity: Activity) {
        activityStack.add(activity)
    }

    fun removeActivity(activity: Activity) {
        // remove drops one matching entry; an activity added twice stays listed once.
        activityStack.remove(activity)
    }

    /**
     * 隐藏软键盘
     */
    fun hideSoftKeyBoard(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
    }
}
