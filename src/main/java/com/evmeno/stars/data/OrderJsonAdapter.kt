/*
 * Converts Order values to and from JSON objects keyed by the seven property names. fromJson reads
 * each known key through one of three shared adapters for Int, String and Boolean, and it skips
 * unknown keys. After the object closes, it requires every property before calling the Order
 * constructor directly. No property has a default, so no bitmask or reflection is needed. toJson
 * writes all seven keys in one fixed order.
 */
package com.evmeno.stars.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [Order].
 */
class OrderJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Order>() {
    /**
     * Each key's index here is the value selectName returns and the when branch that handles it,
     * so the two lists must stay in step.
     */
    private val options =
        JsonReader.Options.of(
            "amount",
            "charge_days",
            "ephemeral_key",
            "payment_intent",
            "publishable_key",
            "stripe_cus_id",
            "success",
        )

    /**
     * Shared by amount and charge_days, and fetched once when the adapter is built.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "amount")

    /**
     * Shared by the four String properties: ephemeral_key, payment_intent, publishable_key and
     * stripe_cus_id.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "ephemeral_key")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "success")

    /**
     * Capacity 27 matches the output: 21 prefix characters, 5 for Order and 1 for the parenthesis.
     */
    override fun toString(): String =
        buildString(27) {
            append("GeneratedJsonAdapter(")
            append("Order")
            append(')')
        }

    override fun fromJson(reader: JsonReader): Order {
        // The nullable locals start as null, meaning not yet seen, which is how the checks after
        // endObject detect missing keys.
        var amount: Int? = null
        var charge_days: Int? = null
        var ephemeral_key: String? = null
        var payment_intent: String? = null
        var publishable_key: String? = null
        var stripe_cus_id: String? = null
        var success: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names give -1, and a repeated key overwrites the earlier value, so the last
            // occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    amount = intAdapter.fromJson(reader)
                    if (amount == null) {
                        // A JSON null for a non-null property fails here, naming the property and
                        // the reader path, instead of being reported as missing later.
                        throw Util.unexpectedNull("amount", "amount", reader)
                    }
                }

                1 -> {
                    charge_days = intAdapter.fromJson(reader)
                    if (charge_days == null) {
                        throw Util.unexpectedNull("charge_days", "charge_days", reader)
                    }
                }

                2 -> {
                    ephemeral_key = stringAdapter.fromJson(reader)
                    if (ephemeral_key == null) {
                        throw Util.unexpectedNull("ephemeral_key", "ephemeral_key", reader)
                    }
                }

                3 -> {
                    payment_intent = stringAdapter.fromJson(reader)
                    if (payment_intent == null) {
                        throw Util.unexpectedNull("payment_intent", "payment_intent", reader)
                    }
                }

                4 -> {
                    publishable_key = stringAdapter.fromJson(reader)
                    if (publishable_key == null) {
                        throw Util.unexpectedNull("publishable_key", "publishable_key", reader)
                    }
                }

                5 -> {
                    stripe_cus_id = stringAdapter.fromJson(reader)
                    if (stripe_cus_id == null) {
                        throw Util.unexpectedNull("stripe_cus_id", "stripe_cus_id", reader)
                    }
                }

                6 -> {
                    success = booleanAdapter.fromJson(reader)
                    if (success == null) {
                        throw Util.unexpectedNull("success", "success", reader)
                    }
                }

                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    // skipValue discards the whole value, nested objects and arrays included, so
                    // the loop continues at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The checks run in declaration order, so when several keys are absent only the first is
        // reported, for example amount before charge_days.
        if (amount == null) {
            throw Util.missingProperty("amount", "amount", reader)
        }
        if (charge_days == null) {
            throw Util.missingProperty("charge_days", "charge_days", reader)
        }
        if (ephemeral_key == null) {
            throw Util.missingProperty("ephemeral_key", "ephemeral_key", reader)
        }
        if (payment_intent == null) {
            throw Util.missingProperty("payment_intent", "payment_intent", reader)
        }
        if (publishable_key == null) {
            throw Util.missingProperty("publishable_key", "publishable_key", reader)
        }
        if (stripe_cus_id == null) {
            throw Util.missingProperty("stripe_cus_id", "stripe_cus_id", reader)
        }
        if (success == null) {
            throw Util.missingProperty("success", "success", reader)
        }

        // The checks above smart-cast every local to non-null, so the primary constructor is
        // called with named arguments.
        return Order(
            amount = amount,
            charge_days = charge_days,
            ephemeral_key = ephemeral_key,
            payment_intent = payment_intent,
            publishable_key = publishable_key,
            stripe_cus_id = stripe_cus_id,
            success = success,
        )
    }

    /**
     * Always emits all seven keys in options order; a null Order throws unless the adapter is
     * wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Order?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        intAdapter.toJson(writer, value_.amount)
        writer.name("charge_days")
        intAdapter.toJson(writer, value_.charge_days)
        writer.name("ephemeral_key")
        stringAdapter.toJson(writer, value_.ephemeral_key)
        writer.name("payment_intent")
        stringAdapter.toJson(writer, value_.payment_intent)
        writer.name("publishable_key")
        stringAdapter.toJson(writer, value_.publishable_key)
        writer.name("stripe_cus_id")
        stringAdapter.toJson(writer, value_.stripe_cus_id)
        writer.name("success")
        booleanAdapter.toJson(writer, value_.success)
        writer.endObject()
    }
}
