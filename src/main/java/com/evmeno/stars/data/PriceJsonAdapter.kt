/*
 * Converts Price objects to and from JSON objects with the keys id, tittle, days, sum, price and
 * isSelected, handing each value to a String, Int, Double or Boolean adapter taken from the given
 * Moshi. fromJson gathers the fields into nullable locals, rejects explicit nulls and missing
 * required keys, and records in mask0 whether isSelected appeared. If it did, Price is built
 * directly; if not, the Kotlin synthetic defaults constructor, looked up once and cached in
 * constructorRef, supplies false. toJson always writes all six keys.
 */
package com.evmeno.stars.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PriceJsonAdapter(
    moshi: Moshi
  ) : JsonAdapter<Price>() {
    /**
     * The order of these names fixes the indexes that selectName returns and that the when
     * branches in fromJson match on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "tittle", "days", "sum", "price", "isSelected")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "days")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
        "sum")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isSelected")

    /**
     * Filled lazily on first use; two threads racing here may both look it up, and either write
     * stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Price>? = null

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Price").append(')') }

    override fun fromJson(reader: JsonReader): Price {
        var id: String? = null
        var tittle: String? = null
        var days: Int? = null
        var sum: Double? = null
        var price: Double? = null
        // Starts as false rather than null because it is passed to a primitive boolean parameter
        // by reflection even when unset; the mask tells the constructor to ignore it.
        var isSelected: Boolean? = false
        // Bit n set means parameter n still needs its default; only bit 5 (isSelected, 0x20)
        // matters, so -1 and 0xffffffdf are the two possible end states.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
          // selectName returns the position of the key in options, or -1 for any other key.
          when (reader.selectName(options)) {
            0 -> {
              id = stringAdapter.fromJson(reader)
              // A key present with a JSON null fails here, while an absent key fails later with
              // missingProperty.
              if (id == null) {
                throw Util.unexpectedNull("id", "id", reader)
              }
            }
            1 -> {
              tittle = stringAdapter.fromJson(reader)
              if (tittle == null) {
                throw Util.unexpectedNull("tittle", "tittle", reader)
              }
            }
            2 -> {
              days = intAdapter.fromJson(reader)
              if (days == null) {
                throw Util.unexpectedNull("days", "days", reader)
              }
            }
            3 -> {
              sum = doubleAdapter.fromJson(reader)
              if (sum == null) {
                throw Util.unexpectedNull("sum", "sum", reader)
              }
            }
            4 -> {
              price = doubleAdapter.fromJson(reader)
              if (price == null) {
                throw Util.unexpectedNull("price", "price", reader)
              }
            }
            5 -> {
              isSelected = booleanAdapter.fromJson(reader)
              if (isSelected == null) {
                throw Util.unexpectedNull("isSelected", "isSelected", reader)
              }
              // Clearing bit 5 turns -1 into 0xffffffdf, marking isSelected as supplied.
              mask0 = mask0 and 0xffffffdf.toInt()
            }
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
          }
        }
        reader.endObject()
        // Example: {"id":"a","tittle":"t","days":30,"sum":1.0,"price":2.0} never reaches the
        // isSelected branch, so mask0 stays -1 and the reflective path runs.
        if (mask0 == 0xffffffdf.toInt()) {
          // All parameters with defaults are set, invoke the constructor directly
          return Price(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            tittle = tittle ?: throw Util.missingProperty("tittle", "tittle", reader),
            days = days ?: throw Util.missingProperty("days", "days", reader),
            sum = sum ?: throw Util.missingProperty("sum", "sum", reader),
            price = price ?: throw Util.missingProperty("price", "price", reader),
            isSelected = isSelected!!
          )
        } else {
          // Reflectively invoke the synthetic defaults constructor
          @Suppress("UNCHECKED_CAST")
          val localConstructor: Constructor<Price> = this.constructorRef ?:
              Price::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Double::class.javaPrimitiveType,
              Double::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
          // Arguments follow the synthetic signature: the six properties, the mask telling it to
          // replace isSelected with its default false, and a null marker.
          return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            tittle ?: throw Util.missingProperty("tittle", "tittle", reader),
            days ?: throw Util.missingProperty("days", "days", reader),
            sum ?: throw Util.missingProperty("sum", "sum", reader),
            price ?: throw Util.missingProperty("price", "price", reader),
            isSelected,
            mask0,
            null
          )
        }
      }

    /**
     * Every key is written, including isSelected, so a value serialized here and read back keeps
     * its selection state.
     */
    override fun toJson(writer: JsonWriter, value_: Price?) {
        if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("tittle")
        stringAdapter.toJson(writer, value_.tittle)
        writer.name("days")
        intAdapter.toJson(writer, value_.days)
        writer.name("sum")
        doubleAdapter.toJson(writer, value_.sum)
        writer.name("price")
        doubleAdapter.toJson(writer, value_.price)
        writer.name("isSelected")
        booleanAdapter.toJson(writer, value_.isSelected)
        writer.endObject()
      }
  }
