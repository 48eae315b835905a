/*
 * Converts ForecastChange to and from JSON objects with Moshi. fromJson reads each known key
 * through the adapter for its type and clears that parameter's bit in a mask; toJson writes all
 * five properties in declaration order. A complete object uses the plain constructor, and any gap
 * uses the default-argument constructor cached in constructorRef.
 */
package com.samsung.android.companionapps.weather.domain.entity.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ForecastChangeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ForecastChange>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("uuid", "code", "title", "description", "expireTime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "code")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "expireTime")

    @Volatile
    private var constructorRef: Constructor<ForecastChange>? = null

    override fun fromJson(reader: JsonReader): ForecastChange {
        var uuid: String? = null
        // These starting values reach the object only when the key was read; otherwise the set
        // mask bit makes the constructor use its own default, so a missing code becomes -1, not 0.
        var code: Int = 0
        var title: String? = null
        var description: String? = null
        var expireTime: Long = 0
        // Bits 0 to 4 stand for uuid, code, title, description and expireTime; each starts set,
        // meaning missing.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped with their values, a repeated key keeps its last value, and
            // an explicit JSON null throws.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "uuid", "uuid", reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "code", "code", reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title", "title", reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "description", "description", reader)
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    expireTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "expireTime", "expireTime", reader)
                    mask = mask and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with the low five bits cleared, so this branch runs only when all five
        // keys were present.
        if (mask == 0xffffffe0.toInt()) {
            return ForecastChange(
                uuid = uuid as String,
                code = code,
                title = title as String,
                description = description as String,
                expireTime = expireTime)
        } else {
            // Example: JSON with only uuid and code leaves the mask at 0xfffffffc, and bits 2 to 4
            // stay set, so title and description become empty strings and expireTime becomes 0.
            val localConstructor: Constructor<ForecastChange> = this.constructorRef ?: ForecastChange::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(uuid, code, title, description, expireTime, mask, null)
        }
    }

    /**
     * A null value throws, so callers writing nullable values wrap this adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: ForecastChange?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("expireTime")
        longAdapter.toJson(writer, value_.expireTime)
        writer.endObject()
    }

    /**
     * Capacity 36 is the exact length: 21 for the prefix, 14 for the name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ForecastChange").append(')')
    }
}
