/*
 * Immutable holder of seven required order fields, marked for a Moshi-generated adapter whose JSON
 * keys equal these property names.
 */
package com.evmeno.stars.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Order(
    val amount: Int,
    val charge_days: Int,
    val ephemeral_key: String,
    val payment_intent: String,
    val publishable_key: String,
    val stripe_cus_id: String,
    val success: Boolean,
)
