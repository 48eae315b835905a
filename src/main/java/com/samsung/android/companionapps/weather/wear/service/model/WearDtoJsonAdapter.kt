/*
 * Converts WearDto to and from a JSON object with keys weathers, settings, profile and timeStamp,
 * passing each value to an adapter obtained from moshi at construction. fromJson records which
 * keys appeared in a bitmask. With all four present, it builds WearDto directly; otherwise a
 * cached reflective constructor gives the missing ones WearDto's declared defaults: an empty list,
 * null, null and 0. toJson writes all four keys.
 */
package com.samsung.android.companionapps.weather.wear.service.model

import com.google.android.gms.internal.measurement.t
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WearDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WearDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "weathers", "settings", "profile", "timeStamp",
    )
    /**
     * Built from the parameterized List of WearWeatherDto type, so moshi reads and writes each
     * array element as a WearWeatherDto.
     */
    private val listOfWearWeatherDtoAdapter: JsonAdapter<List<WearWeatherDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, WearWeatherDto::class.java),
            emptySet(), "weathers")
    /**
     * The settings and profile adapters accept JSON null, so fromJson has no null check for them,
     * and an explicit null still clears the key's bit.
     */
    private val nullableWearSettingsDtoAdapter: JsonAdapter<WearSettingsDto?> =
        moshi.adapter(WearSettingsDto::class.java,
            emptySet(), "settings")
    private val nullableWearProfileDtoAdapter: JsonAdapter<WearProfileDto?> =
        moshi.adapter(WearProfileDto::class.java,
            emptySet(), "profile")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!,
            emptySet(), "timeStamp")

    @Volatile
    private var constructorRef: Constructor<WearDto>? = null

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): WearDto {
        var weathers: List<WearWeatherDto>? = null
        var settings: WearSettingsDto? = null
        var profile: WearProfileDto? = null
        var timeStamp: Long? = 0L
        // Bit 1 shl n stays set until the key at options index n is read, and only the low four
        // bits are used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    weathers = listOfWearWeatherDtoAdapter.fromJson(reader)
                    // A JSON null for weathers throws rather than becoming an empty list; only an
                    // absent key gets the default.
                    if (weathers == null) {
                        throw Util.unexpectedNull("weathers", "weathers", reader)
                    }
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    settings = nullableWearSettingsDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    profile = nullableWearProfileDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    timeStamp = longAdapter.fromJson(reader)
                    if (timeStamp == null) {
                        throw Util.unexpectedNull("timeStamp", "timeStamp", reader)
                    }
                    mask0 = mask0 and 0x00000008.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF0 means all four low bits were cleared. Example: {"timeStamp":5} leaves
        // 0xFFFFFFF7, so the reflective branch builds WearDto with weathers = listOf(), settings
        // and profile null, and timeStamp 5.
        if (mask0 == 0xFFFFFFF0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return WearDto(
                weathers as List<WearWeatherDto>,
                settings,
                profile,
                timeStamp!!,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = this.constructorRef ?: WearDto::class.java.getDeclaredConstructor(
                List::class.java, WearSettingsDto::class.java, WearProfileDto::class.java,
                Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            // A missing weathers is passed as null, and its set bit makes the defaults constructor
            // use the empty list instead.
            return localConstructor.newInstance(
                weathers, settings, profile, timeStamp, mask0, null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: WearDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All four keys are written on every call, including null settings or profile, so reading
        // the output back takes the direct-constructor branch.
        writer.beginObject()
        writer.name("weathers")
        listOfWearWeatherDtoAdapter.toJson(writer, value_.weathers)
        writer.name("settings")
        nullableWearSettingsDtoAdapter.toJson(writer, value_.settings)
        writer.name("profile")
        nullableWearProfileDtoAdapter.toJson(writer, value_.profile)
        writer.name("timeStamp")
        longAdapter.toJson(writer, value_.timeStamp)
        writer.endObject()
    }

    override fun toString(): String = t.i(29, "GeneratedJsonAdapter(WearDto)")
}
