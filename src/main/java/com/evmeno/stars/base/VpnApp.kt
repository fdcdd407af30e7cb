/*
 * Application subclass that, on process start, publishes itself as the static instance and then
 * sets up the logger, MMKV storage and AppStatusManager, in that order.
 */
package com.evmeno.stars.base

import com.evmeno.lib_base.base.BaseApplication
import com.evmeno.lib_base.utils.AppStatusManager
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import com.tencent.mmkv.MMKV
import kotlin.properties.Delegates

class VpnApp : BaseApplication() {

    companion object {
        /**
         * Delegates.notNull throws IllegalStateException if this is read before onCreate assigns
         * it.
         */
        var instance: VpnApp by Delegates.notNull()
    }

    var isRunning = false
    var initServiceSuccess = false

    override fun onCreate() {
        super.onCreate()
        instance = this
        initLogger()
        initMMKV()
        AppStatusManager.init(this)
    }

    private fun initLogger() {
        val formatStrategy = PrettyFormatStrategy.newBuilder()
            .showThreadInfo(false) // 隐藏线程信息
            .methodCount(3) // 调用堆栈的函数数量
            .tag("SimpleVPN") // 全局标签
            .build()

        Logger.addLogAdapter(object : AndroidLogAdapter(formatStrategy) {
            // This returns false for every priority and tag, so nothing routed through this
            // adapter is printed.
            override fun isLoggable(priority: Int, tag: String?): Boolean {
                return false // 不输出日志
            }
        })
    }

    private fun initMMKV() {
        MMKV.initialize(this)
    }

}
