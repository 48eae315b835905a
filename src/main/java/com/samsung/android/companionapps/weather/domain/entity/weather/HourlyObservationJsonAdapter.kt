/*
 * Converts HourlyObservation to and from JSON objects with Moshi. Each field goes through an
 * adapter for its type, which is taken from the Moshi instance at construction. Reading matches
 * keys against a fixed list of names, skips unknown keys and rejects explicit nulls. Condition and
 * time must be present, while a missing webUrl becomes an empty string. Writing emits all three
 * fields in a fixed order and refuses a null observation.
 */
package com.samsung.android.companionapps.weather.domain.entity.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HourlyObservationJsonAdapter(moshi: Moshi) : JsonAdapter<HourlyObservation>() {

    /**
     * selectName returns the position of the matched name in this list, so the order must match
     * the when branches in fromJson: condition 0, time 1, webUrl 2.
     */
    private val options = JsonReader.Options.of(
        "condition",
        "time",
        "webUrl"
    )

    private val conditionAdapter: JsonAdapter<Condition> = moshi.adapter(
        Condition::class.java,
        emptySet(),
        "condition"
    )

    private val forecastTimeAdapter: JsonAdapter<ForecastTime> = moshi.adapter(
        ForecastTime::class.java,
        emptySet(),
        "time"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "webUrl"
    )

    override fun fromJson(reader: JsonReader): HourlyObservation {

        // These nullable locals record which keys were seen. A value still null after the loop
        // means the key was absent, because a JSON null throws inside the loop.
        var condition: Condition? = null
        var time: ForecastTime? = null
        var webUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {

                0 -> condition = (this.conditionAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "condition",
                        "condition",
                        reader
                    )
                )
                1 -> time = (this.forecastTimeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "time",
                        "time",
                        reader
                    )
                )
                2 -> webUrl = (this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "webUrl",
                        "webUrl",
                        reader
                    )
                )
                -1 -> {
                    // selectName returns -1 for any key not in the list, and both that name and
                    // its value must be consumed. For example, an extra "icon": {...} is skipped
                    // whole, so the next hasNext call sees the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HourlyObservation(
            condition = condition ?: throw Util.missingProperty(
                "condition",
                "condition",
                reader
            ),
            time = time ?: throw Util.missingProperty(
                "time",
                "time",
                reader
            ),
            webUrl = webUrl ?: ""
        )
    }

    override fun toJson(writer: JsonWriter, value: HourlyObservation?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("condition")
        this.conditionAdapter.toJson(writer, value.condition)
        writer.name("time")
        this.forecastTimeAdapter.toJson(writer, value.time)
        writer.name("webUrl")
        this.stringAdapter.toJson(writer, value.webUrl)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${HourlyObservation::class.java.simpleName})"
    }
}
