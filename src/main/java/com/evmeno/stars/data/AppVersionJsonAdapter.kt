/*
 * Converts AppVersion to and from JSON with Moshi, sharing one int, one string and one
 * string-array adapter across the eight fields. fromJson accepts keys in any order, maps each to
 * an index through the options table, skips unknown keys and throws on an explicit null. Once the
 * object closes, it throws for any field that was never seen. toJson writes all eight fields in a
 * fixed order and rejects a null value.
 */
package com.evmeno.stars.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AppVersionJsonAdapter(moshi: Moshi) : JsonAdapter<AppVersion>() {
    /**
     * The order of these names fixes the indexes selectName returns below, so reordering them
     * requires renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Ver", "VerName", "Url", "Des",
        "NewVer", "NewVerName", "NewUrl", "NewDes")

    /**
     * The last argument is a field name Moshi uses in messages. This adapter also serves NewVer,
     * and stringAdapter serves all three string fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "Ver")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "VerName")
    private val arrayOfStringAdapter: JsonAdapter<Array<String>> =
        moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "Des")

    override fun toString(): String =
        buildString(32) {
            append("GeneratedJsonAdapter(").append("AppVersion").append(')')
        }

    override fun fromJson(reader: JsonReader): AppVersion {
        reader.beginObject()
        // Every field starts null so the final step can tell a key that never appeared from one
        // that did.
        var Ver: Int? = null
        var VerName: String? = null
        var Url: String? = null
        var Des: Array<String>? = null
        var NewVer: Int? = null
        var NewVerName: String? = null
        var NewUrl: String? = null
        var NewDes: Array<String>? = null
        while (reader.hasNext()) {
            // selectName returns the option index for a known key, or -1 with the unknown name
            // left unconsumed, which is why that branch calls skipName before skipValue.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for the key throws unexpectedNull here instead of leaving the
                    // field unset, and a repeated key overwrites the earlier value.
                    Ver = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Ver", "Ver",
                            reader)
                }
                1 -> {
                    VerName = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("VerName", "VerName", reader)
                }
                2 -> {
                    Url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Url", "Url",
                            reader)
                }
                3 -> {
                    Des = arrayOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Des",
                            "Des", reader)
                }
                4 -> {
                    NewVer = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("NewVer",
                            "NewVer", reader)
                }
                5 -> {
                    NewVerName = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("NewVerName", "NewVerName", reader)
                }
                6 -> {
                    NewUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("NewUrl",
                            "NewUrl", reader)
                }
                7 -> {
                    NewDes = arrayOfStringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("NewDes", "NewDes", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any field still null here was absent. For example, JSON lacking NewDes throws
        // missingProperty naming NewDes even if the other seven fields parsed.
        return AppVersion(
            Ver = Ver ?: throw Util.missingProperty("Ver", "Ver", reader),
            VerName = VerName ?: throw Util.missingProperty("VerName", "VerName", reader),
            Url = Url ?: throw Util.missingProperty("Url", "Url", reader),
            Des = Des ?: throw Util.missingProperty("Des", "Des", reader),
            NewVer = NewVer ?: throw Util.missingProperty("NewVer", "NewVer", reader),
            NewVerName = NewVerName ?: throw Util.missingProperty("NewVerName", "NewVerName",
                    reader),
            NewUrl = NewUrl ?: throw Util.missingProperty("NewUrl", "NewUrl", reader),
            NewDes = NewDes ?: throw Util.missingProperty("NewDes", "NewDes", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AppVersion?) {
        if (value == null) {
            // A null value is rejected instead of being written as JSON null, so callers must wrap
            // the adapter with nullSafe() to allow it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Ver")
        intAdapter.toJson(writer, value.Ver)
        writer.name("VerName")
        stringAdapter.toJson(writer, value.VerName)
        writer.name("Url")
        stringAdapter.toJson(writer, value.Url)
        writer.name("Des")
        arrayOfStringAdapter.toJson(writer, value.Des)
        writer.name("NewVer")
        intAdapter.toJson(writer, value.NewVer)
        writer.name("NewVerName")
        stringAdapter.toJson(writer, value.NewVerName)
        writer.name("NewUrl")
        stringAdapter.toJson(writer, value.NewUrl)
        writer.name("NewDes")
        arrayOfStringAdapter.toJson(writer, value.NewDes)
        writer.endObject()
    }
}
