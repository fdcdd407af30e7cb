/*
 * Converts RuleVer objects to and from JSON objects with the keys dns, by_pass, must_hit, config,
 * price and dollar. One shared Int adapter handles the five integer fields and a String adapter
 * handles dollar, both taken from the given Moshi. fromJson collects each value into a nullable
 * local and then calls the constructor directly, since no property has a default. toJson writes
 * the same six keys in the same order.
 */
package com.evmeno.stars.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RuleVerJsonAdapter(
    moshi: Moshi
  ) : JsonAdapter<RuleVer>() {
    /**
     * Indexes here must line up with the when branches in fromJson; by_pass and must_hit are the
     * JSON names, not the property names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dns",
        "by_pass", "must_hit", "config", "price", "dollar")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "dns")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "dollar")

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("RuleVer").append(')') }

    /**
     * All six keys are required: a key with a JSON null throws unexpectedNull at once, and a key
     * never seen throws missingProperty after the object closes. Unknown keys are skipped, and a
     * repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): RuleVer {
        var dns: Int? = null
        var byPass: Int? = null
        var mustHit: Int? = null
        var config: Int? = null
        var price: Int? = null
        var dollar: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
          when (reader.selectName(options)) {
            0 -> {
              dns = intAdapter.fromJson(reader)
              if (dns == null) {
                throw Util.unexpectedNull("dns", "dns", reader)
              }
            }
            1 -> {
              byPass = intAdapter.fromJson(reader)
              if (byPass == null) {
                // Error messages name both the Kotlin property and its JSON key so either can be
                // traced.
                throw Util.unexpectedNull("byPass", "by_pass", reader)
              }
            }
            2 -> {
              mustHit = intAdapter.fromJson(reader)
              if (mustHit == null) {
                throw Util.unexpectedNull("mustHit", "must_hit", reader)
              }
            }
            3 -> {
              config = intAdapter.fromJson(reader)
              if (config == null) {
                throw Util.unexpectedNull("config", "config", reader)
              }
            }
            4 -> {
              price = intAdapter.fromJson(reader)
              if (price == null) {
                throw Util.unexpectedNull("price", "price", reader)
              }
            }
            5 -> {
              dollar = stringAdapter.fromJson(reader)
              if (dollar == null) {
                throw Util.unexpectedNull("dollar", "dollar", reader)
              }
            }
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
          }
        }
        reader.endObject()
        return RuleVer(
          dns = dns ?: throw Util.missingProperty("dns", "dns", reader),
          byPass = byPass ?: throw Util.missingProperty("byPass", "by_pass", reader),
          mustHit = mustHit ?: throw Util.missingProperty("mustHit", "must_hit", reader),
          config = config ?: throw Util.missingProperty("config", "config", reader),
          price = price ?: throw Util.missingProperty("price", "price", reader),
          dollar = dollar ?: throw Util.missingProperty("dollar", "dollar", reader)
        )
      }

    /**
     * Uses the renamed JSON keys, so output from here is accepted by fromJson.
     */
    override fun toJson(writer: JsonWriter, value_: RuleVer?) {
        if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dns")
        intAdapter.toJson(writer, value_.dns)
        writer.name("by_pass")
        intAdapter.toJson(writer, value_.byPass)
        writer.name("must_hit")
        intAdapter.toJson(writer, value_.mustHit)
        writer.name("config")
        intAdapter.toJson(writer, value_.config)
        writer.name("price")
        intAdapter.toJson(writer, value_.price)
        writer.name("dollar")
        stringAdapter.toJson(writer, value_.dollar)
        writer.endObject()
      }
  }
