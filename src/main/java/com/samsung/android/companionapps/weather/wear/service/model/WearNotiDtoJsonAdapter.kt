/*
 * Converts WearNotiDto to and from a JSON object with one int, six string and one long key, and
 * each value type has its own Moshi adapter. toJson writes all eight keys in declaration order.
 * fromJson reads keys in any order, skips unknown ones, throws on explicit nulls and clears one
 * mask bit for each field it reads. A full object goes to the plain constructor. A partial one
 * goes to a reflective constructor, found once and cached, which takes the mask so the class fills
 * absent fields with its defaults.
 */
package com.samsung.android.companionapps.weather.wear.service.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WearNotiDtoJsonAdapter(moshi: Moshi) : JsonAdapter<WearNotiDto>() {
    /**
     * selectName returns the position in this list, so the when branches 0 to 7 and the mask bits
     * all depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "currentTempStr",
        "cityName",
        "dailyMinTempStr",
        "dailyMaxTempStr",
        "contentTitle",
        "contentText",
        "duration"
    )
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "type")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "currentTempStr")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "duration")

    /**
     * Cached after the first partial object; volatile so other threads see it, and a race only
     * repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<WearNotiDto>? = null

    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(WearNotiDto)") }

    override fun toJson(writer: JsonWriter, value_: WearNotiDto?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("type")
        this.intAdapter.toJson(writer, value_.type)
        writer.name("currentTempStr")
        this.stringAdapter.toJson(writer, value_.currentTempStr)
        writer.name("cityName")
        this.stringAdapter.toJson(writer, value_.cityName)
        writer.name("dailyMinTempStr")
        this.stringAdapter.toJson(writer, value_.dailyMinTempStr)
        writer.name("dailyMaxTempStr")
        this.stringAdapter.toJson(writer, value_.dailyMaxTempStr)
        writer.name("contentTitle")
        this.stringAdapter.toJson(writer, value_.contentTitle)
        writer.name("contentText")
        this.stringAdapter.toJson(writer, value_.contentText)
        writer.name("duration")
        this.longAdapter.toJson(writer, value_.duration)
        writer.endObject()
    }

    /**
     * Bit n of the mask matches field n in declaration order: type clears bit 0 with -2, and
     * duration clears bit 7 with -129. For example, JSON holding only type and cityName leaves i =
     * -1 and -2 and -5 = -6.
     */
    override fun fromJson(reader: JsonReader): WearNotiDto {
        reader.beginObject()
        // Each cleared bit marks a defaulted field that was present in the JSON.
        var i = -1
        // Primitives start at 0 and strings at null. When a key is absent, that placeholder is
        // passed on, and its still-set bit makes the constructor replace it with the default.
        var type = 0
        var duration: Long = 0
        var currentTempStr: String? = null
        var cityName: String? = null
        var dailyMinTempStr: String? = null
        var dailyMaxTempStr: String? = null
        var contentTitle: String? = null
        var contentText: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    i = i and -2
                }

                1 -> {
                    currentTempStr = stringAdapter.fromJson(reader)
                    if (currentTempStr == null) throw Util.unexpectedNull(
                        "currentTempStr",
                        "currentTempStr",
                        reader
                    )
                    i = i and -3
                }

                2 -> {
                    cityName = stringAdapter.fromJson(reader)
                    if (cityName == null) throw Util.unexpectedNull("cityName", "cityName", reader)
                    i = i and -5
                }

                3 -> {
                    dailyMinTempStr = stringAdapter.fromJson(reader)
                    if (dailyMinTempStr == null) throw Util.unexpectedNull(
                        "dailyMinTempStr",
                        "dailyMinTempStr", reader
                    )
                    i = i and -9
                }

                4 -> {
                    dailyMaxTempStr = stringAdapter.fromJson(reader)
                    if (dailyMaxTempStr == null) throw Util.unexpectedNull(
                        "dailyMaxTempStr",
                        "dailyMaxTempStr",
                        reader
                    )
                    i = i and -17
                }

                5 -> {
                    contentTitle = stringAdapter.fromJson(reader)
                    if (contentTitle == null) throw Util.unexpectedNull("contentTitle", "contentTitle", reader)
                    i = i and -33
                }

                6 -> {
                    contentText = stringAdapter.fromJson(reader)
                    if (contentText == null) throw Util.unexpectedNull("contentText", "contentText", reader)
                    i = i and -65
                }

                7 -> {
                    duration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration", "duration", reader)
                    i = i and -129
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -256 is -1 with bits 0 to 7 cleared, so every field was read and each !! finds the
        // non-null value checked in its branch.
        if (i == -256) {
            return WearNotiDto(
                type,
                currentTempStr!!,
                cityName!!,
                dailyMinTempStr!!,
                dailyMaxTempStr!!,
                contentTitle!!,
                contentText!!,
                duration
            )
        } else {
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                // Parameter types in order: the eight fields as declared, the int mask, then the
                // marker type. Any mismatch makes getDeclaredConstructor throw
                // NoSuchMethodException.
                val cArr = arrayOf<Class<*>>(
                    Int::class.javaPrimitiveType!!,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.javaPrimitiveType!!,
                    Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER!!
                )
                constructorRef = WearNotiDto::class.java.getDeclaredConstructor(*cArr)
                this.constructorRef = constructorRef
            }
            // In the -6 example, the six set bits make currentTempStr, dailyMinTempStr,
            // dailyMaxTempStr, contentTitle, contentText and duration take their defaults; the
            // final null fills the marker parameter.
            return constructorRef!!.newInstance(
                type, currentTempStr, cityName, dailyMinTempStr,
                dailyMaxTempStr, contentTitle, contentText, duration, i, null
            )!!
        }
    }
}
