/*
 * Moshi adapter for CustomerBasic that reads the three keys in any order and ignores unknown keys.
 * It throws on an explicit null, or on a key still missing once the object ends. Writing emits
 * cus_id, expire_day and update_time in that order.
 */
package com.evmeno.stars.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CustomerBasicJsonAdapter(moshi: Moshi) : JsonAdapter<CustomerBasic>() {
    /**
     * Index order must match the when branches: 0 is cus_id, 1 is expire_day, 2 is update_time.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cus_id", "expire_day",
        "update_time")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "cus_id")
    /**
     * One Long adapter serves both expire_day and update_time.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "expire_day")

    override fun toString(): String =
        buildString(35) {
            append("GeneratedJsonAdapter(").append("CustomerBasic").append(')')
        }

    override fun fromJson(reader: JsonReader): CustomerBasic {
        reader.beginObject()
        var cus_id: String? = null
        var expire_day: Long? = null
        var update_time: Long? = null
        while (reader.hasNext()) {
            // -1 means the name matched no option and is still unread, so both the name and its
            // value are skipped.
            when (reader.selectName(options)) {
                0 -> {
                    cus_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cus_id",
                            "cus_id", reader)
                }
                1 -> {
                    // An explicit null throws here, and a repeated key keeps the last value.
                    expire_day = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("expire_day", "expire_day", reader)
                }
                2 -> {
                    update_time = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("update_time", "update_time", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked only after the whole object is read, so key order never matters. For
        // example, {"cus_id":"a","expire_day":1} throws missingProperty for update_time.
        return CustomerBasic(
            cus_id = cus_id ?: throw Util.missingProperty("cus_id", "cus_id", reader),
            expire_day = expire_day ?: throw Util.missingProperty("expire_day", "expire_day",
                    reader),
            update_time = update_time ?: throw Util.missingProperty("update_time", "update_time",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CustomerBasic?) {
        if (value == null) {
            // Callers that need null output must use nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cus_id")
        stringAdapter.toJson(writer, value.cus_id)
        writer.name("expire_day")
        longAdapter.toJson(writer, value.expire_day)
        writer.name("update_time")
        longAdapter.toJson(writer, value.update_time)
        writer.endObject()
    }
}
