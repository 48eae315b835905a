/*
 * Converts Index objects to and from JSON through Moshi, with one key for each constructor
 * parameter. fromJson reads keys in any order into local variables. It records which of the ten
 * keys appeared in a bit mask. If every key was present it calls the plain constructor; otherwise
 * it passes the mask to a constructor found by reflection and cached across calls. toJson writes
 * all ten properties in a fixed order and rejects a null Index.
 */
package com.samsung.android.companionapps.weather.domain.entity.weather

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [Index].
 */
class IndexJsonAdapter(moshi: Moshi) : com.squareup.moshi.JsonAdapter<Index>() {
    /**
     * Set by the first fromJson call that misses a key; Volatile makes it visible to other
     * threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Index>? = null

    /**
     * The position of each name is both the index selectName returns and the mask bit that
     * fromJson clears, so reordering names means renumbering the when branches and bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "category",
        "level",
        "levelText",
        "value",
        "priority",
        "webUrl",
        "unit",
        "extra",
        "description"
    )

    /**
     * One adapter per value type serves every property of that type; stringAdapter also reads
     * webUrl, unit and description.
     */
    private val intAdapter: com.squareup.moshi.JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "type")

    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "levelText")

    private val floatAdapter: com.squareup.moshi.JsonAdapter<Float> =
        moshi.adapter(Float::class.java, emptySet(), "value")

    override fun toString(): String = buildString(27) { append("GeneratedJsonAdapter(Index)") }

    override fun fromJson(reader: JsonReader): Index? {
        // These placeholders reach a constructor only for keys that never appeared, and there the
        // mask makes it ignore them.
        var type = 0
        var category = 0
        var level = 0
        var levelText: String? = null
        var value = 0.0f
        var priority = 0
        var webUrl: String? = null
        var unit: String? = null
        var extra = 0
        var description: String? = null

        // Each bit still set marks a property absent from the JSON
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Returns -1 for a key not in options; its name and value are skipped, so unknown keys
            // are tolerated.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null throws here instead of falling back to a default.
                    type = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                    // Bit n pairs with option n, so 128.inv() further down clears bit 7 for unit.
                    mask = mask and 1.inv()
                }

                1 -> {
                    category = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("category", "category", reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    level = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("level", "level", reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    levelText = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("levelText", "levelText", reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    value = floatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("value__", "value", reader)
                    mask = mask and 16.inv()
                }

                5 -> {
                    priority = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("priority", "priority", reader)
                    mask = mask and 32.inv()
                }

                6 -> {
                    webUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("webUrl", "webUrl", reader)
                    mask = mask and 64.inv()
                }

                7 -> {
                    unit = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("unit", "unit", reader)
                    mask = mask and 128.inv()
                }

                8 -> {
                    extra = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("extra", "extra", reader)
                    mask = mask and 256.inv()
                }

                9 -> {
                    description = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("description", "description", reader)
                    mask = mask and 512.inv()
                }
            }
        }
        reader.endObject()

        // -1024 is -1 with its low ten bits cleared, meaning every key was read, so the !!
        // assertions cannot fail. If only "unit" is missing, bit 7 stays set and mask is -1024 +
        // 128 = -896, which falls through to the reflective path.
        @Suppress("MagicNumber")
        if (mask == -1024) {
            return Index(
                type,
                category,
                level,
                levelText!!,
                value,
                priority,
                webUrl!!,
                unit!!,
                extra,
                description!!
            )
        }

        // Looks up the Kotlin synthetic constructor that takes the ten parameters plus an Int mask
        // and a marker; a set bit makes it use that parameter's declared default.
        var ctor = constructorRef
        if (ctor == null) {
            ctor = Index::class.java.getDeclaredConstructor(
                Integer.TYPE,
                Integer.TYPE,
                Integer.TYPE,
                String::class.java,
                java.lang.Float.TYPE,
                Integer.TYPE,
                String::class.java,
                String::class.java,
                Integer.TYPE,
                String::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = ctor
        }
        // null fills the marker slot, which only tells this constructor apart from others.
        return ctor.newInstance(
            type,
            category,
            level,
            levelText,
            value,
            priority,
            webUrl,
            unit,
            extra,
            description,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: Index?) {
        // A null Index is rejected rather than written as JSON null; callers needing that wrap the
        // adapter with nullSafe().
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("category")
        intAdapter.toJson(writer, value_.category)
        writer.name("level")
        intAdapter.toJson(writer, value_.level)
        writer.name("levelText")
        stringAdapter.toJson(writer, value_.levelText)
        writer.name("value")
        floatAdapter.toJson(writer, value_.value)
        writer.name("priority")
        intAdapter.toJson(writer, value_.priority)
        writer.name("webUrl")
        stringAdapter.toJson(writer, value_.webUrl)
        writer.name("unit")
        stringAdapter.toJson(writer, value_.unit)
        writer.name("extra")
        intAdapter.toJson(writer, value_.extra)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }
}
