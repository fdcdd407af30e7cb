/*
 * Converts NetworkSpeed to and from a JSON object with keys IP and Ping. Reading walks the
 * object's names once, matches each against a prebuilt options list, and hands each value to a
 * String or Double adapter taken from the Moshi instance. Writing emits both keys in a fixed
 * order.
 */
package com.evmeno.stars.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class NetworkSpeedJsonAdapter(moshi: Moshi) : JsonAdapter<NetworkSpeed>() {
  /**
   * Order matters: selectName returns an index into this list, so 0 means IP and 1 means Ping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("IP", "Ping")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "ip")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "ping")

  override fun toString(): String {
    val sb = StringBuilder(34)
    sb.append("GeneratedJsonAdapter(").append("NetworkSpeed").append(')')
    return sb.toString()
  }

  /**
   * A repeated key overwrites the earlier value. A JSON null for either key throws at once, while
   * a missing key throws only after the whole object has been read.
   */
  override fun fromJson(reader: JsonReader): NetworkSpeed {
    var ip: String? = null
    var ping: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->  {
            // ip was not null in Kotlin but the value null is not compatible with Java,
            // validate input
            ip = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ip", "IP", reader)
        }
        1 ->  {
            // ping was not null in Kotlin but the value null is not compatible with Java,
            // validate input
            ping = doubleAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("ping", "Ping", reader)
        }
        -1 ->  {
            // Unknown name, skip it
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NetworkSpeed(
        ip = ip ?: throw Util.missingProperty("ip", "IP", reader),
        ping = ping ?: throw Util.missingProperty("ping", "Ping", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NetworkSpeed?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written with the same names the reader matches, so the output can be read back by
    // fromJson.
    writer.beginObject()
    writer.name("IP")
    stringAdapter.toJson(writer, value_.ip)
    writer.name("Ping")
    doubleAdapter.toJson(writer, value_.ping)
    writer.endObject()
  }
}
