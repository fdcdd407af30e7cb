/*
 * Application base whose creation hands itself to the provider package's init, after the
 * platform's own onCreate.
 */
package com.evmeno.lib_base.base

import android.app.Application

/**
 * @Description : 基类BaseApplication
 *
 * 基类的Application
 *
 * 放在base这, 可以用于第三方库的初始化
 */

open class BaseApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        com.evmeno.lib_base.provider.init(this)
    }
}
