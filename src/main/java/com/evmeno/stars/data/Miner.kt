/*
 * Binds JSON keys Addr and Host to fixed fields; speed is mutable and defaults to empty.
 */
package com.evmeno.stars.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Miner(@Json(name = "Addr") val addr: String, @Json(name = "Host") val host: String, var speed: String = "")
