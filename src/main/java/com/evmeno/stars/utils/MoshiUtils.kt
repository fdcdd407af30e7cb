package com.evmeno.stars.utils

import com.squareup.moshi.Moshi

/**
 * One shared Moshi; the data classes are read through their @JsonClass generated adapters.
 */
object MoshiUtils {
    val moshiBuild: Moshi = Moshi.Builder().build()
}

/**
 * string 反序列化
 */
inline fun <reified T> String.fromJson(): T? {
    // The reified type lets the adapter see the full generic type, so List<Node> parses as a list
    // of Node.
    val moshi = MoshiUtils.moshiBuild
    val type = object : TypeToken<T>() {}.type
    val adapter = moshi.adapter<T>(type)
    return adapter.fromJson(this)
}
/**
 * 扩展函数，序列化
 */
fun Any.toJson(): String {
    // Typed as Any, so output follows the runtime value; a null result becomes "".
    val moshi = MoshiUtils.moshiBuild
    val type = object : TypeToken<Any>() {}.type
    val adapter = moshi.adapter<Any>(type)
    return adapter.toJson(this)?:""
}
