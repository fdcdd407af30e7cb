/*
 * Binds JSON keys that match its field names; only speed is optional and defaults to empty.
 */
package com.evmeno.stars.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Node(val address: String, val free: Boolean, val icon: String, val ip: String, val location: String, var speed: String = "")
