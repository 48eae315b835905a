/*
 * Reads and writes Observation as a JSON object with condition, time and webUrl, delegating the
 * first two to Moshi adapters for their own types. condition and time must be present and
 * non-null, while webUrl may be absent or null. fromJson tracks only whether webUrl appeared, and
 * that one bit chooses between the plain constructor and a cached, reflectively found
 * default-filling one.
 */
package com.samsung.android.companionapps.weather.domain.entity.weather

import com.google.android.gms.internal.measurement.t
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ObservationJsonAdapter(moshi: Moshi) : JsonAdapter<Observation>() {

    @Volatile
    private var constructorRef: Constructor<Observation>? = null

    private val options = JsonReader.Options.of(
        "condition",
        "time",
        "webUrl"
    )

    /**
     * No mask bit is kept for condition or time; they have no defaults in Observation, so their
     * presence is checked by testing the locals for null after the loop.
     */
    private val conditionAdapter: JsonAdapter<Condition> =
        moshi.adapter(Condition::class.java, emptySet(), "condition")
    private val forecastTimeAdapter: JsonAdapter<ForecastTime> =
        moshi.adapter(ForecastTime::class.java, emptySet(), "time")
    /**
     * The result of this adapter is stored without a null check, so a JSON null for webUrl becomes
     * a null property instead of an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "webUrl")

    override fun fromJson(reader: JsonReader): Observation {
        reader.beginObject()

        var condition: Condition? = null
        var time: ForecastTime? = null
        var webUrl: String? = null

        // The webUrl bit is cleared once it is read; otherwise its default value is used.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for condition or time throws through unexpectedNull here, while an
                // absent key leaves the local null and is reported after the loop by
                // missingProperty.
                0 -> condition = conditionAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("condition", "condition", reader)

                1 -> time = forecastTimeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("time", "time", reader)

                2 -> {
                    // Clearing bit 2, the third constructor parameter, records that webUrl was
                    // present even when its value is null, so an explicit null is kept as given.
                    webUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
            }
        }

        reader.endObject()

        // 0x4.inv() is -5, meaning only webUrl's bit was cleared. Bits 0 and 1 are never touched,
        // so the mask is always either -5 (webUrl read) or -1 (webUrl absent).
        if (mask == 0x4.inv()) {
            return Observation(
                condition ?: throw Util.missingProperty("condition", "condition", reader),
                time ?: throw Util.missingProperty("time", "time", reader),
                webUrl
            )
        }

        // Reached only with mask -1. The set bit 2 makes the constructor apply webUrl's declared
        // default of null. Bits 0 and 1 have no effect because those parameters declare no
        // defaults.
        val localConstructor: Constructor<Observation> = this.constructorRef
            ?: Observation::class.java.getDeclaredConstructor(
                Condition::class.java,
                ForecastTime::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        return localConstructor.newInstance(
            condition ?: throw Util.missingProperty("condition", "condition", reader),
            time ?: throw Util.missingProperty("time", "time", reader),
            webUrl,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: Observation?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All three names are always written, with webUrl as JSON null when unset, so reading the
        // output back clears the webUrl bit and uses the direct constructor.
        writer.beginObject()
        writer.name("condition")
        conditionAdapter.toJson(writer, value.condition)
        writer.name("time")
        forecastTimeAdapter.toJson(writer, value.time)
        writer.name("webUrl")
        nullableStringAdapter.toJson(writer, value.webUrl)
        writer.endObject()
    }

    override fun toString(): String = t.i(33, "GeneratedJsonAdapter(Observation)")
}
