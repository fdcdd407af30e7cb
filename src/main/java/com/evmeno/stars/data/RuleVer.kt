/*
 * Carries integer settings and a dollar string, mapping the JSON keys by_pass and must_hit to
 * camelCase properties.
 */
package com.evmeno.stars.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RuleVer constructor(
    val dns:Int,
    @Json(name = "by_pass")
    val byPass:Int,
    @Json(name = "must_hit")
    val mustHit:Int,
    var config:Int,
    var price:Int,
    val dollar:String
) {
}
