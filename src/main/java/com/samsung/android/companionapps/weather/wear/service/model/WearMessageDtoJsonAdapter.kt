/*
 * Converts WearMessageDto to and from a JSON object with three string keys. toJson writes every
 * key in a fixed order. fromJson takes the keys in any order, skips unknown ones, rejects explicit
 * nulls and records in a bitmask whether value appeared. If value appeared, the plain constructor
 * runs; if not, a constructor that takes the mask, looked up by reflection once and then cached,
 * lets the class apply its default for value.
 */
package com.samsung.android.companionapps.weather.wear.service.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WearMessageDtoJsonAdapter(moshi: Moshi) : JsonAdapter<WearMessageDto>() {
    /**
     * selectName returns indices 0, 1 and 2 in this key order, so the when branches in fromJson
     * must keep the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("msgType", "dataType", "value")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "msgType")

    /**
     * Volatile so a constructor found by one thread is seen by the others; two threads racing here
     * may both look it up, which yields the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<WearMessageDto>? = null

    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(WearMessageDto)") }

    override fun toJson(writer: JsonWriter, value_: WearMessageDto?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("msgType")
        this.stringAdapter.toJson(writer, value_.msgType)
        writer.name("dataType")
        this.stringAdapter.toJson(writer, value_.dataType)
        writer.name("value")
        this.stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    /**
     * The mask starts at -1 with every bit set, and reading value clears bit 2 (value 4): -1 and
     * -5 = -5. msgType and dataType have no bit because they are required and throw
     * missingProperty when absent.
     */
    override fun fromJson(reader: JsonReader): WearMessageDto {
        // Each cleared bit marks a defaulted field that was present in the JSON.
        var i = -1
        var msgType: String? = null
        var dataType: String? = null
        var value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    msgType = stringAdapter.fromJson(reader)
                    if (msgType == null) throw Util.unexpectedNull("msgType", "msgType", reader)
                }

                1 -> {
                    dataType = stringAdapter.fromJson(reader)
                    if (dataType == null) throw Util.unexpectedNull("dataType", "dataType", reader)
                }

                2 -> {
                    value = stringAdapter.fromJson(reader)
                    if (value == null) throw Util.unexpectedNull("value__", "value", reader)
                    i = i and -5
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only -5 means value was read, and a bit is cleared only after a non-null check, so the
        // !! below gets a value.
        if (i == -5) {
            return WearMessageDto(
                msgType ?: throw Util.missingProperty("msgType", "msgType", reader),
                dataType ?: throw Util.missingProperty("dataType", "dataType", reader),
                value!!
            )
        } else {
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                val cArr = arrayOf<Class<*>>(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER!!
                )
                constructorRef = WearMessageDto::class.java.getDeclaredConstructor(*cArr)
                this.constructorRef = constructorRef
            }

            // When value is absent this passes null for it with the mask -1, whose set bit 2 tells
            // the constructor to use the default; the trailing null fills the marker parameter.
            return constructorRef!!.newInstance(
                msgType ?: throw Util.missingProperty("msgType", "msgType", reader),
                dataType ?: throw Util.missingProperty("dataType", "dataType", reader),
                value,
                i,
                null
            )!!
        }
    }
}
