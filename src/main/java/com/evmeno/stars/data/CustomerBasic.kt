/*
 * Moshi-mapped customer record: an id plus two Long fields.
 */
package com.evmeno.stars.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CustomerBasic(
    val cus_id: String,
    val expire_day: Long,
    val update_time: Long
)
