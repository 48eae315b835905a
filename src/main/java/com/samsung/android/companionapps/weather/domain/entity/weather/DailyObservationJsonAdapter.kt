/*
 * Converts DailyObservation to and from JSON objects with Moshi. fromJson matches each key against
 * the options table, passes the value to the adapter for its type, and tracks in a bitmask whether
 * the defaulted webUrl was seen; toJson writes every property in a fixed order. When webUrl is
 * absent, the object is built through the default-argument constructor, which is looked up by
 * reflection once and kept in constructorRef.
 */
package com.samsung.android.companionapps.weather.domain.entity.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DailyObservationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DailyObservation>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("dayCondition", "nightCondition", "time", "webUrl")

    private val conditionAdapter: JsonAdapter<Condition> =
        moshi.adapter(Condition::class.java, emptySet(), "dayCondition")

    private val forecastTimeAdapter: JsonAdapter<ForecastTime> =
        moshi.adapter(ForecastTime::class.java, emptySet(), "time")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "webUrl")

    @Volatile
    private var constructorRef: Constructor<DailyObservation?>? = null

    override fun fromJson(reader: JsonReader): DailyObservation? {
        var dayCondition: Condition? = null
        var nightCondition: Condition? = null
        var time: ForecastTime? = null
        var webUrl: String? = null
        // Bit n stands for constructor parameter n, and a set bit asks the constructor for that
        // parameter's default; starting at -1 marks every parameter as missing.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped with their values, and a key seen twice keeps its last
            // value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null throws for every property, webUrl included, even though
                // webUrl has a default.
                0 -> dayCondition = conditionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "dayCondition",
                    "dayCondition",
                    reader
                )

                1 ->
                    nightCondition = conditionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "nightCondition",
                        "nightCondition",
                        reader
                    )

                2 -> time = forecastTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "time",
                    "time",
                    reader
                )

                3 -> {
                    webUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "webUrl",
                        "webUrl",
                        reader
                    )
                    // webUrl is parameter 3, so clearing bit 3 (value 8) turns -1 into 0xfffffff7.
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // Equality means webUrl was read. Example: an object with all four keys gives 0xfffffff7
        // and takes this branch, while one without webUrl leaves the mask at -1 and goes to the
        // else branch.
        if (mask == 0xfffffff7.toInt()) {
            return DailyObservation(
                dayCondition = dayCondition ?: throw Util.missingProperty(
                    "dayCondition",
                    "dayCondition",
                    reader
                ),
                nightCondition = nightCondition ?: throw Util.missingProperty(
                    "nightCondition",
                    "nightCondition",
                    reader
                ),
                time = time ?: throw Util.missingProperty("time", "time", reader),
                webUrl = webUrl as String
            )
        } else {
            val localConstructor: Constructor<DailyObservation?>? = constructorRef
            // The constructor takes the four values, the int mask and a marker.
            val finalConstructor: Constructor<DailyObservation?>? =
                localConstructor ?: DailyObservation::class.java.getDeclaredConstructor(
                    Condition::class.java,
                    Condition::class.java,
                    ForecastTime::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { constructorRef = it }
            // Required properties are checked here, since the mask only covers webUrl.
            if (dayCondition == null) {
                throw Util.missingProperty("dayCondition", "dayCondition", reader)
            }
            if (nightCondition == null) {
                throw Util.missingProperty("nightCondition", "nightCondition", reader)
            }
            if (time == null) {
                throw Util.missingProperty("time", "time", reader)
            }
            // webUrl is null here and bit 3 is set, so the constructor substitutes its
            // empty-string default.
            return finalConstructor!!.newInstance(
                dayCondition,
                nightCondition,
                time,
                webUrl,
                mask,
                null
            )
        }
    }

    /**
     * Every property is written, including an empty webUrl.
     */
    override fun toJson(writer: JsonWriter, value_: DailyObservation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dayCondition")
        conditionAdapter.toJson(writer, value_.dayCondition)
        writer.name("nightCondition")
        conditionAdapter.toJson(writer, value_.nightCondition)
        writer.name("time")
        forecastTimeAdapter.toJson(writer, value_.time)
        writer.name("webUrl")
        stringAdapter.toJson(writer, value_.webUrl)
        writer.endObject()
    }

    /**
     * Capacity 38 is the exact length: 21 for the prefix, 16 for the name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("DailyObservation").append(')')
    }
}
