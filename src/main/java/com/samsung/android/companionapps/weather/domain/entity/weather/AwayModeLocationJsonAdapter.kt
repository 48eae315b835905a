/*
 * Converts AwayModeLocation objects to and from JSON objects with four string fields: awayKey,
 * homeKey, awayProvider and homeProvider. Reading matches each name against a fixed option list
 * and records in a bit mask which fields were seen. If all four were seen, it calls the
 * four-argument constructor directly; otherwise it calls a reflected defaults constructor that is
 * looked up once and then cached. Writing always emits all four fields in the same order.
 */
package com.samsung.android.companionapps.weather.domain.entity.weather

import com.google.android.gms.internal.measurement.t
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AwayModeLocationJsonAdapter(moshi: Moshi) :
    JsonAdapter<AwayModeLocation>() {

    /**
     * selectName returns the position of a name in this list, so the order here fixes the branch
     * numbers 0 to 3 in fromJson.
     */
    private val options = JsonReader.Options.of(
        "awayKey",
        "homeKey",
        "awayProvider",
        "homeProvider"
    )
    /**
     * One String adapter serves all four fields, and it can yield null, which fromJson turns into
     * an unexpected-null error naming the field.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "awayKey")

    @Volatile
    private var constructorRef: Constructor<AwayModeLocation>? = null

    override fun toString(): String {
        return t.i(38, "GeneratedJsonAdapter(AwayModeLocation)")
    }

    override fun fromJson(reader: JsonReader): AwayModeLocation {
        reader.beginObject()
        var awayKey: String? = null
        var homeKey: String? = null
        var awayProvider: String? = null
        var homeProvider: String? = null
        // One bit per property; a bit is cleared once that property has been read
        var mask0 = -1
        while (reader.hasNext()) {
            // Unknown names give -1 and are skipped together with their values; a repeated name
            // overwrites the earlier value and clears the same bit again.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    awayKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "awayKey",
                        "awayKey",
                        reader
                    )
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    homeKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "homeKey",
                        "homeKey",
                        reader
                    )
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    awayProvider = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "awayProvider",
                        "awayProvider",
                        reader
                    )
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    homeProvider = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "homeProvider",
                        "homeProvider",
                        reader
                    )
                    mask0 = mask0 and (8.inv())
                }
            }
        }
        reader.endObject()

        // All four properties were present, so no defaults are needed
        if (mask0 == -16) {
            return AwayModeLocation(awayKey as String, homeKey as String, awayProvider as String, homeProvider as String)
        }

        // Example: when only awayKey and homeKey are present, the mask is -1 & ~1 & ~2 = -4; the
        // still-set bits 4 and 8 tell this constructor to use defaults for awayProvider and
        // homeProvider, ignoring the nulls passed for them.
        val localConstructor = constructorRef ?: AwayModeLocation::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.java,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        return localConstructor.newInstance(awayKey, homeKey, awayProvider, homeProvider, mask0, null)
    }

    /**
     * A null value is rejected here, so nullable slots must go through a nullSafe wrapper, as the
     * message says.
     */
    override fun toJson(writer: JsonWriter, value_: AwayModeLocation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("awayKey")
        stringAdapter.toJson(writer, value_.awayKey)
        writer.name("homeKey")
        stringAdapter.toJson(writer, value_.homeKey)
        writer.name("awayProvider")
        stringAdapter.toJson(writer, value_.awayProvider)
        writer.name("homeProvider")
        stringAdapter.toJson(writer, value_.homeProvider)
        writer.endObject()
    }
}
