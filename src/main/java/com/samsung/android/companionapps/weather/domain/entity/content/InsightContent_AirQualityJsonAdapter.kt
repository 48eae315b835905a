/*
 * Converts InsightContent.AirQuality to and from JSON under the keys data, level and maxLevel,
 * using string and int adapters from Moshi. Unlike the InsightContent adapter, it keeps no bit
 * mask, because AirQuality declares no default values. Every property is required: an explicit
 * null throws while reading, and a missing key throws when the object is built.
 */
package com.samsung.android.companionapps.weather.domain.entity.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InsightContent_AirQualityJsonAdapter(moshi: Moshi) : JsonAdapter<InsightContent.AirQuality>() {

    /**
     * Index order matches the when branches: 0 for data, 1 for level, 2 for maxLevel.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "level", "maxLevel")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "data")

    /**
     * One int adapter handles both level and maxLevel.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType
            , emptySet(), "level")

    override fun toJson(writer: JsonWriter, value_: InsightContent.AirQuality?) {
        // Null input throws instead of producing JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        stringAdapter.toJson(writer, value_.data)

        writer.name("level")
        intAdapter.toJson(writer, value_.level)

        writer.name("maxLevel")
        intAdapter.toJson(writer, value_.maxLevel)
        writer.endObject()
    }


    override fun fromJson(reader: JsonReader): InsightContent.AirQuality {

        // Nullable locals mark absence, since each stays null until its key is read.
        var data: String? = null
        var level: Int? = null
        var maxLevel: Int? = null


        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The error reports the property as data_ while naming the JSON key data.
                    data = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)

                }
                1 -> {
                    level = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level", reader)

                }
                2 -> {
                    maxLevel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxLevel", "maxLevel", reader)

                }

            }
        }

        reader.endObject()

        // Any local still null throws a missing-property error; for example,
        // {"data":"x","level":2} fails on maxLevel. Values are not range-checked, so level may
        // exceed maxLevel.
        return InsightContent.AirQuality(
                data ?: throw Util.missingProperty("data_", "data", reader),
                level ?: throw Util.missingProperty("level", "level", reader),
                maxLevel ?: throw Util.missingProperty("maxLevel", "maxLevel", reader))

    }


    override fun toString(): String {
        return "GeneratedJsonAdapter(InsightContent.AirQuality)"
    }
}
