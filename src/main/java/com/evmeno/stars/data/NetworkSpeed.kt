/*
 * Binds the required JSON keys IP and Ping to a string and a double.
 */
package com.evmeno.stars.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NetworkSpeed(@Json(name = "IP") val ip: String, @Json(name = "Ping") val ping: Double)
