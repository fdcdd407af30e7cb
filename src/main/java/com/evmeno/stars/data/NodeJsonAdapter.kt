/*
 * Converts Node values to and from JSON objects with the six keys address, free, icon, ip,
 * location and speed. fromJson reads each key through the shared String or Boolean adapter, then
 * checks the required values and builds the Node. Only speed may be absent: a bitmask records
 * whether it was read, and that mask picks between the plain constructor and a cached reflective
 * one that applies speed's default. toJson writes all six keys.
 */
package com.evmeno.stars.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for [Node].
 */
class NodeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Node>() {
    /**
     * The position of each key here is the index selectName returns, so the when branches in
     * fromJson must follow this order.
     */
    private val options =
        JsonReader.Options.of(
            "address",
            "free",
            "icon",
            "ip",
            "location",
            "speed",
        )

    @Volatile
    private var constructorRef: Constructor<Node>? = null

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "address")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "free")

    /**
     * Capacity 26 is the exact length of the result: 21 prefix characters, 4 for Node and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(")
        append("Node")
        append(')')
    }

    override fun fromJson(reader: JsonReader): Node {
        var address: String? = null
        var free: Boolean? = null
        var icon: String? = null
        var ip: String? = null
        var location: String? = null
        var speed: String? = null
        // This is Kotlin's defaults bitmask, with one bit per constructor parameter, where a set
        // bit means the default is used. It starts at -1 with all bits set, and only speed's bit
        // 0x20, for the sixth parameter, is ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names give -1, and a repeated key overwrites the earlier value, so the last
            // occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    address = stringAdapter.fromJson(reader)
                    if (address == null) {
                        throw Util.unexpectedNull("address", "address", reader)
                    }
                }

                1 -> {
                    free = booleanAdapter.fromJson(reader)
                    if (free == null) {
                        throw Util.unexpectedNull("free", "free", reader)
                    }
                }

                2 -> {
                    icon = stringAdapter.fromJson(reader)
                    if (icon == null) {
                        throw Util.unexpectedNull("icon", "icon", reader)
                    }
                }

                3 -> {
                    ip = stringAdapter.fromJson(reader)
                    if (ip == null) {
                        throw Util.unexpectedNull("ip", "ip", reader)
                    }
                }

                4 -> {
                    location = stringAdapter.fromJson(reader)
                    if (location == null) {
                        throw Util.unexpectedNull("location", "location", reader)
                    }
                }

                5 -> {
                    speed = stringAdapter.fromJson(reader)
                    if (speed == null) {
                        throw Util.unexpectedNull("speed", "speed", reader)
                    }
                    // Mark speed as present in the defaults mask
                    mask0 = mask0 and 0x20.inv()
                }

                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    // Skipping both the name and the value drops nested objects or arrays whole,
                    // so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, -1 and 0x20.inv() gives 0xFFFFFFDF, which equals 0x20.inv(), so this branch
        // runs only after speed was read. Without speed the mask stays -1 and the reflective
        // branch runs.
        if (mask0 == 0x20.inv()
        ) {
            // All parameters with defaults are set, invoke the constructor
            if (address == null) {
                throw Util.missingProperty("address", "address", reader)
            }
            if (free == null) {
                throw Util.missingProperty("free", "free", reader)
            }
            if (icon == null) {
                throw Util.missingProperty("icon", "icon", reader)
            }
            if (ip == null) {
                throw Util.missingProperty("ip", "ip", reader)
            }

            if (location == null) {
                throw Util.missingProperty("location", "location", reader)
            }

            // speed!! holds here because the mask test passes only after speed received a non-null
            // value.
            return Node(address, free, icon, ip, location, speed!!)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                // The parameters mirror Node's six properties plus the Int mask and the marker
                // that Kotlin appends for defaults; any mismatch throws NoSuchMethodException on
                // first use.
                constructorRef =
                    Node::class.java.getDeclaredConstructor(
                        String::class.java,
                        Boolean::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    )
                this.constructorRef = constructorRef
            }
            // speed is passed as null with its mask bit still set, so the constructor substitutes
            // the default. Absent required properties still throw missingProperty, checked in
            // argument order.
            return constructorRef.newInstance(
                address ?: throw Util.missingProperty("address", "address", reader),
                free ?: throw Util.missingProperty("free", "free", reader),
                icon ?: throw Util.missingProperty("icon", "icon", reader),
                ip ?: throw Util.missingProperty("ip", "ip", reader),
                location ?: throw Util.missingProperty("location", "location", reader),
                speed,
                mask0,
                /* DefaultConstructorMarker */ null,
            )
        }
    }

    /**
     * Writes every property in the same order as options; a null Node throws unless the adapter is
     * wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Node?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("address")
        stringAdapter.toJson(writer, value_.address)
        writer.name("free")
        booleanAdapter.toJson(writer, value_.free)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("ip")
        stringAdapter.toJson(writer, value_.ip)
        writer.name("location")
        stringAdapter.toJson(writer, value_.location)
        writer.name("speed")
        stringAdapter.toJson(writer, value_.speed)
        writer.endObject()
    }
}
