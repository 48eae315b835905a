/*
 * Converts WearProfileDto to and from JSON objects with Moshi. fromJson matches each key by its
 * index in options and decodes it through a shared adapter for its type. It also records in a bit
 * mask which of the five non-nullable fields appeared. That mask decides between the plain
 * constructor and the Kotlin default-argument constructor, which is looked up by reflection once
 * and then cached. toJson writes all six keys in a fixed order.
 */
package com.samsung.android.companionapps.weather.wear.service.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WearProfileDtoJsonAdapter(moshi: Moshi) : JsonAdapter<WearProfileDto>() {

    /**
     * The indices 0–5 of these names match the when branches in fromJson, so reordering them means
     * renumbering those branches.
     */
    private val options: Options =
        Options.of("oneUiVersion", "firstApiLevel", "ppVersion", "countryCode", "salesCode", "contentRuleDto")

    /**
     * One adapter serves all three int fields; the name argument only labels error messages.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet<Annotation>(), "oneUiVersion")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet<Annotation>(), "countryCode")

    private val nullableContentRuleDtoAdapter: JsonAdapter<ContentRuleDto?> =
        moshi.adapter<ContentRuleDto?>(
            ContentRuleDto::class.java, emptySet<Annotation>(),
            "contentRuleDto"
        )

    /**
     * Volatile makes a constructor found by one thread visible to the others; a race only repeats
     * the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<WearProfileDto>? = null

    override fun fromJson(reader: JsonReader): WearProfileDto {
        // These starting values are placeholders: when a key is missing, its mask bit stays set
        // and the default-argument constructor ignores the passed value.
        var oneUiVersion: Int? = 0
        var firstApiLevel: Int? = 0
        var ppVersion: Int? = 0
        var countryCode: String? = null
        var salesCode: String? = null
        var contentRuleDto: ContentRuleDto? = null
        // All bits set means every field is still missing; each key that is present clears its own
        // bit, from bit 0 for oneUiVersion to bit 4 for salesCode.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null throws here, while an absent key falls back to the
                    // constructor default.
                    oneUiVersion = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "oneUiVersion",
                        "oneUiVersion", reader
                    )
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    firstApiLevel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "firstApiLevel",
                        "firstApiLevel", reader
                    )
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    ppVersion = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "ppVersion", "ppVersion",
                        reader
                    )
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    countryCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "countryCode",
                        "countryCode", reader
                    )
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    salesCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "salesCode", "salesCode",
                        reader
                    )
                    mask0 = mask0 and 0x10.inv()
                }

                // contentRuleDto clears no bit, so a null value and an absent key both leave it
                // null.
                5 -> contentRuleDto = nullableContentRuleDtoAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Clearing bits 0–4 turns -1 into -32. If only countryCode is missing, the mask is -24,
        // bit 3 (value 8) stays set, and the else branch runs.
        if (mask0 == -32) {
            // All defaulted properties were present, so the primary constructor can be used directly
            return WearProfileDto(
                oneUiVersion!!, firstApiLevel!!, ppVersion!!, countryCode as String,
                salesCode as String, contentRuleDto
            )
        } else {
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The parameter list ends with the int mask and the marker type, matching the
                // shape of the Kotlin default-argument constructor.
                localConstructor = WearProfileDto::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, String::class.java, String::class.java, ContentRuleDto::class.java,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = localConstructor
            }
            // The trailing null fills the marker parameter; the constructor uses the mask to
            // choose which arguments to replace with defaults.
            return localConstructor.newInstance(
                oneUiVersion, firstApiLevel, ppVersion, countryCode,
                salesCode, contentRuleDto, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: WearProfileDto?) {
        // Null values are refused here; wrapping the adapter with nullSafe() writes them as JSON
        // null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("oneUiVersion")
        intAdapter.toJson(writer, value_.oneUiVersion)
        writer.name("firstApiLevel")
        intAdapter.toJson(writer, value_.firstApiLevel)
        writer.name("ppVersion")
        intAdapter.toJson(writer, value_.ppVersion)
        writer.name("countryCode")
        stringAdapter.toJson(writer, value_.countryCode)
        writer.name("salesCode")
        stringAdapter.toJson(writer, value_.salesCode)
        writer.name("contentRuleDto")
        nullableContentRuleDtoAdapter.toJson(writer, value_.contentRuleDto)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(36) {
            append("GeneratedJsonAdapter(").append("WearProfileDto").append(')')
        }
}
