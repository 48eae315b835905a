/*
 * Converts Alert objects to and from nine-property JSON objects through Moshi, passing each value
 * to a String, Int or Long adapter taken from the supplied Moshi. Reading records the properties
 * it has seen in a bit mask. If all nine were seen, it calls the Alert constructor directly.
 * Otherwise it looks up Alert's default-argument constructor once, caches it and passes the mask
 * so that unseen parameters take their defaults. Writing always emits all nine properties in a
 * fixed order.
 */
package com.samsung.android.companionapps.weather.domain.entity.weather

import com.google.android.gms.internal.measurement.t
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * JsonAdapter for [Alert].
 */
public class AlertJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Alert>() {
    /**
     * Positions here are the indexes that selectName returns in fromJson, so each when branch and
     * its mask bit (index n clears bit 1 shl n) depend on this order; reordering the list means
     * renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "detailKey",
        "eventDescription",
        "severityCode",
        "expireTime",
        "issueTime",
        "issueTimeZone",
        "linkURL",
        "phenomena",
        "significance",
    )

    /**
     * One String adapter serves all seven string properties; the name passed only labels Moshi's
     * error messages and plays no part in matching keys.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "detailKey",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "severityCode",
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "expireTime",
    )

    /**
     * Holds the reflective constructor after its first lookup; volatile makes the cached value
     * visible across threads, though two concurrent first reads may each perform the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Alert>? = null

    override fun toString(): String = t.i(27, "GeneratedJsonAdapter(Alert)")

    override fun fromJson(reader: JsonReader): Alert {
        var detailKey: String? = null
        var eventDescription: String? = null
        // severityCode and expireTime start at zero rather than null; when their keys are absent
        // these zeros are only placeholders, because their mask bits stay set and the defaults
        // constructor substitutes Alert's own defaults.
        var severityCode: Int? = 0
        var expireTime: Long? = 0L
        var issueTime: String? = null
        var issueTimeZone: String? = null
        var linkURL: String? = null
        var phenomena: String? = null
        var significance: String? = null
        // All 32 bits start set and each property read clears bit n for option index n; for
        // example, reading only detailKey and linkURL clears bits 0 and 6, leaving 0xFFFFFFBE.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unrecognized key, both the name and its value are consumed so the
                    // reader is positioned at the next property.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    detailKey = stringAdapter.fromJson(reader)
                    // A JSON null for any known property fails the whole read with the exception
                    // from Util.unexpectedNull, which names the property and reader path, instead
                    // of falling back to a default.
                    if (detailKey == null) {
                        throw Util.unexpectedNull("detailKey", "detailKey", reader)
                    }
                    // A repeated key simply overwrites the earlier value; clearing a bit that is
                    // already cleared changes nothing.
                    mask0 = mask0 and 0x01.inv()
                }

                1 -> {
                    eventDescription = stringAdapter.fromJson(reader)
                    if (eventDescription == null) {
                        throw Util.unexpectedNull(
                            "eventDescription",
                            "eventDescription",
                            reader,
                        )
                    }
                    mask0 = mask0 and 0x02.inv()
                }

                2 -> {
                    severityCode = intAdapter.fromJson(reader)
                    if (severityCode == null) {
                        throw Util.unexpectedNull("severityCode", "severityCode", reader)
                    }
                    mask0 = mask0 and 0x04.inv()
                }

                3 -> {
                    expireTime = longAdapter.fromJson(reader)
                    if (expireTime == null) {
                        throw Util.unexpectedNull("expireTime", "expireTime", reader)
                    }
                    mask0 = mask0 and 0x08.inv()
                }

                4 -> {
                    issueTime = stringAdapter.fromJson(reader)
                    if (issueTime == null) {
                        throw Util.unexpectedNull("issueTime", "issueTime", reader)
                    }
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    issueTimeZone = stringAdapter.fromJson(reader)
                    if (issueTimeZone == null) {
                        throw Util.unexpectedNull(
                            "issueTimeZone",
                            "issueTimeZone",
                            reader,
                        )
                    }
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    linkURL = stringAdapter.fromJson(reader)
                    if (linkURL == null) {
                        throw Util.unexpectedNull("linkURL", "linkURL", reader)
                    }
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    phenomena = stringAdapter.fromJson(reader)
                    if (phenomena == null) {
                        throw Util.unexpectedNull("phenomena", "phenomena", reader)
                    }
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    significance = stringAdapter.fromJson(reader)
                    if (significance == null) {
                        throw Util.unexpectedNull(
                            "significance",
                            "significance",
                            reader,
                        )
                    }
                    mask0 = mask0 and 0x100.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffe00 is -1 with its low nine bits cleared, meaning all nine properties were
        // present, so every local is non-null and the !! conversions below cannot fail.
        if (mask0 == 0xfffffe00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return Alert(
                detailKey = detailKey!!,
                eventDescription = eventDescription!!,
                severityCode = severityCode!!,
                expireTime = expireTime!!,
                issueTime = issueTime!!,
                issueTimeZone = issueTimeZone!!,
                linkURL = linkURL!!,
                phenomena = phenomena!!,
                significance = significance!!,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST", "RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
            val localConstructor: Constructor<Alert> =
                this.constructorRef ?: Alert::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                    .also { this.constructorRef = it }
            // Arguments must follow the parameter types requested above: the nine values, then the
            // mask as the int whose set bits tell the defaults constructor which parameters to
            // replace with their declared defaults, then null for the marker. Locals that are
            // still null are passed only where their bits remain set.
            return localConstructor.newInstance(
                detailKey,
                /* eventDescription = */
                eventDescription,
                severityCode,
                expireTime,
                /* issueTime = */
                issueTime,
                issueTimeZone,
                linkURL,
                phenomena,
                significance,
                mask0,
            /* DefaultConstructorMarker = */null,
            )
        }
    }

    /**
     * Every property is written unconditionally in declaration order, so the output never omits a
     * key; a null Alert is rejected up front, and callers that need null output must wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Alert?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("detailKey")
        stringAdapter.toJson(writer, value_.detailKey)
        writer.name("eventDescription")
        stringAdapter.toJson(writer, value_.eventDescription)
        writer.name("severityCode")
        intAdapter.toJson(writer, value_.severityCode)
        writer.name("expireTime")
        longAdapter.toJson(writer, value_.expireTime)
        writer.name("issueTime")
        stringAdapter.toJson(writer, value_.issueTime)
        writer.name("issueTimeZone")
        stringAdapter.toJson(writer, value_.issueTimeZone)
        writer.name("linkURL")
        stringAdapter.toJson(writer, value_.linkURL)
        writer.name("phenomena")
        stringAdapter.toJson(writer, value_.phenomena)
        writer.name("significance")
        stringAdapter.toJson(writer, value_.significance)
        writer.endObject()
    }
}
