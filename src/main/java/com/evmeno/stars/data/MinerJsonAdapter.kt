package com.evmeno.stars.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class MinerJsonAdapter(moshi: Moshi) : JsonAdapter<Miner>() {
  /**
   * Index order here must match the when branches in fromJson: 0 Addr, 1 Host, 2 speed.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Addr", "Host", "speed")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "addr")

  @Volatile
  private var constructorRef: Constructor<Miner>? = null

  override fun toString(): String {
    // Capacity 27 fits "GeneratedJsonAdapter(Miner)" exactly.
    val sb = StringBuilder(27)
    sb.append("GeneratedJsonAdapter(").append("Miner").append(')')
    return sb.toString()
  }

  override fun fromJson(reader: JsonReader): Miner {
    // Bit 2 stays set until speed is read; all other bits stay set, so 0xfffffffb means every
    // defaulted field arrived.
    var mask0 = -1
    var addr: String? = null
    var host: String? = null
    var speed: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->  {
            // addr was not null in Kotlin but the value null is not compatible with Java,
            // validate input
            addr = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("addr", "Addr", reader)
        }
        1 ->  {
            // host was not null in Kotlin but the value null is not compatible with Java,
            // validate input
            host = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("host", "Host", reader)
        }
        2 ->  {
            // speed was not null in Kotlin but the value null is not compatible with Java,
            // validate input
            speed = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("speed", "speed", reader)
            // Clears bit 2 (speed is the third constructor parameter), e.g. -1 and 0xfffffffb
            // gives 0xfffffffb.
            mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 ->  {
            // Unknown name, skip it
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()

    // When speed was read, the plain constructor runs; otherwise the defaults constructor fills in
    // the empty default.
    return if (mask0 == 0xfffffffb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      Miner(
          addr = addr ?: throw Util.missingProperty("addr", "Addr", reader),
          host = host ?: throw Util.missingProperty("host", "Host", reader),
          speed = speed!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?:
          Miner::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { constructorRef = it }

      // The mask tells the defaults constructor which arguments to replace; a null speed here is
      // ignored because its bit is still set.
      localConstructor.newInstance(
          addr ?: throw Util.missingProperty("addr", "Addr", reader),
          host ?: throw Util.missingProperty("host", "Host", reader),
          speed,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Miner?) {
    if (value_ == null) {
      // A null top-level value is rejected; nullSafe() must wrap this adapter to write JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Addr")
    stringAdapter.toJson(writer, value_.addr)
    writer.name("Host")
    stringAdapter.toJson(writer, value_.host)
    writer.name("speed")
    stringAdapter.toJson(writer, value_.speed)
    writer.endObject()
  }
}
