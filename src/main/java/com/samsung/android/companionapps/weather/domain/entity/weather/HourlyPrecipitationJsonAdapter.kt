/*
 * Converts HourlyPrecipitation to and from JSON objects with Moshi. One Int adapter serves both
 * probability and type, and a Double adapter serves the amount. Reading skips unknown keys and
 * throws on an explicit JSON null. Any absent key takes the data class default: probability 0,
 * amount 0.0, type 1. Writing always emits all three fields in a fixed order and refuses a null
 * value.
 */
package com.samsung.android.companionapps.weather.domain.entity.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HourlyPrecipitationJsonAdapter(moshi: Moshi) : JsonAdapter<HourlyPrecipitation>() {

    /**
     * Positions 0, 1 and 2 map to probability, amount and type in the when branches of fromJson.
     * Reordering this list without changing those branches would assign values to the wrong
     * fields.
     */
    private val options = JsonReader.Options.of(
        "precipitationProbability",
        "precipitationAmount",
        "precipitationType"
    )

    /**
     * Moshi resolves Int::class.java to its primitive int adapter, which fails on numbers that are
     * not whole. So a probability of 12.5 throws rather than being truncated.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "precipitationProbability"
    )

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.java,
        emptySet(),
        "precipitationAmount"
    )

    override fun fromJson(reader: JsonReader): HourlyPrecipitation {

        var precipitationProbability: Int? = null
        var precipitationAmount: Double? = null
        var precipitationType: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {

                0 -> precipitationProbability = (this.intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "precipitationProbability",
                        "precipitationProbability",
                        reader
                    )
                    )
                1 -> precipitationAmount = (this.doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "precipitationAmount",
                        "precipitationAmount",
                        reader
                    )
                    )
                2 -> precipitationType = (this.intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "precipitationType",
                        "precipitationType",
                        reader
                    )
                    )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"precipitationAmount": 1.5, "x": 2} yields probability 0, amount 1.5 and
        // type 1. The key x is skipped, and the other two keys are absent, so they take their
        // defaults.
        return HourlyPrecipitation(
            precipitationProbability = precipitationProbability ?: 0,
            precipitationAmount = precipitationAmount ?: 0.0,
            precipitationType = precipitationType ?: 1
        )
    }

    override fun toJson(writer: JsonWriter, value: HourlyPrecipitation?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("precipitationProbability")
        this.intAdapter.toJson(writer, value.precipitationProbability)
        writer.name("precipitationAmount")
        this.doubleAdapter.toJson(writer, value.precipitationAmount)
        writer.name("precipitationType")
        this.intAdapter.toJson(writer, value.precipitationType)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${HourlyPrecipitation::class.java.simpleName})"
    }
}
