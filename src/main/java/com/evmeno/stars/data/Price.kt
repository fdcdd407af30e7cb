/*
 * Holds one price option read from JSON; isSelected defaults to false when absent.
 */
package com.evmeno.stars.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Price constructor(
    val id:String,
    val tittle:String,
    val days:Int,
    val sum:Double,
    val price:Double,
    var isSelected:Boolean = false
) {
}
