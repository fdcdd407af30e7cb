/*
 * Stores and reads Boolean, Int, Long and String values by key in the default MMKV instance, which
 * every method shares. The getters without a default fall back to false, 0 or an empty string when
 * the key has no stored value.
 */
package com.evmeno.lib_base.utils

import com.tencent.mmkv.MMKV

object MMKVManager {

    /**
     * Made when the object is first used, so MMKV must already be initialized before any method
     * here is called.
     */
    val mmkv = MMKV.defaultMMKV()

    fun putBoolean(key: String, value: Boolean) {
        mmkv.encode(key, value)
    }

    fun getBoolean(key: String): Boolean {
        return mmkv.decodeBool(key, false)
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return mmkv.decodeBool(key, defValue)
    }

    fun putInteger(key: String, value: Int) {
        mmkv.encode(key, value)
    }

    fun getInteger(key: String): Int {
        return mmkv.decodeInt(key, 0)
    }

    fun getInteger(key: String, defValue: Int): Int {
        return mmkv.decodeInt(key, defValue)
    }

    fun putString(key: String, value: String) {
        mmkv.encode(key, value)
    }

    fun getLong(key: String, defValue: Long): Long {
        return mmkv.decodeLong(key, defValue)
    }

    fun getLong(key: String): Long {
        return mmkv.decodeLong(key, 0)
    }

    fun putLong(key: String, value: Long) {
        mmkv.encode(key, value)
    }

    fun getString(key: String): String {
        return mmkv.decodeString(key, "")!!
    }

    fun getString(key: String, defaultValue: String): String {
        return mmkv.decodeString(key, defaultValue)!!
    }
}
