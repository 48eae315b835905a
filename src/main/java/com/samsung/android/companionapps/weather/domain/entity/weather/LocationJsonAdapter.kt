/*
 * Converts Location objects to and from JSON objects with sixteen named properties, using Moshi
 * adapters for Int, Long, Boolean and String values. fromJson reads the object once. It stores
 * each recognised value in a local and clears that property's bit in an Int mask. Afterwards the
 * mask picks the public constructor when every property was present. Otherwise it picks a
 * reflectively found default-filling constructor, which is cached in constructorRef. toJson writes
 * all sixteen properties back in the same order as the name options.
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
 * The Moshi instance is used only while the property initializers run, to obtain the four value
 * adapters; the adapter keeps no reference to it afterwards.
 */
class LocationJsonAdapter(moshi: Moshi) : JsonAdapter<Location>() {

    @Volatile
    private var constructorRef: Constructor<Location>? = null

    /**
     * The position of each name here is the index selectName returns, and fromJson maps index n to
     * mask bit 1 shl n, so reordering or inserting a name must be matched in the when branches,
     * the mask constants, the constructor argument order and the full-mask check of 0xffff0000.
     */
    private val options = JsonReader.Options.of(
        "priority",
        "key",
        "id",
        "latitude",
        "longitude",
        "cityName",
        "stateName",
        "countryName",
        "oldKey",
        "isDisputedArea",
        "countryCode",
        "postalCode",
        "updateTime",
        "shortAddress",
        "label",
        "labelType"
    )

    /**
     * One adapter per value type; the single stringAdapter serves all thirteen String properties,
     * and whatever null any of them yields is turned into an error by the unexpectedNull checks in
     * fromJson.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "priority")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isDisputedArea")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "updateTime")

    override fun fromJson(reader: JsonReader): Location {
        reader.beginObject()

        // The starting values for the primitives are placeholders. When a property is absent its
        // bit stays set and the synthetic constructor uses that parameter's declared default
        // instead. They also keep the primitive slots non-null for newInstance, which cannot unbox
        // a null into a primitive parameter.
        var priority: Int? = 0
        var key: String? = null
        var id: String? = null
        var latitude: String? = null
        var longitude: String? = null
        var cityName: String? = null
        var stateName: String? = null
        var countryName: String? = null
        var oldKey: String? = null
        var isDisputedArea: Boolean? = false
        var countryCode: String? = null
        var postalCode: String? = null
        var updateTime: Long? = 0L
        var shortAddress: String? = null
        var label: String? = null
        var labelType: String? = null

        // Each property read clears its bit; properties whose bit stays set take their default value.
        var mask = -1

        // Keys may arrive in any order; a repeated key overwrites the earlier local and clears an
        // already cleared bit, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised names are consumed together with their values so the reader
                    // stays aligned on the next property name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is rejected rather than left to a default: unexpectedNull builds
                    // an exception naming the property and the reader path, and the branch throws
                    // it.
                    priority = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("priority", "priority", reader)
                    // Bit 0 belongs to priority; each later branch clears 1 shl its option index,
                    // up to 0x8000 for labelType.
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    key = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("key", "key", reader)
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    latitude = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("latitude", "latitude", reader)
                    mask = mask and 0x8.inv()
                }

                4 -> {
                    longitude = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("longitude", "longitude", reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    cityName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cityName", "cityName", reader)
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    stateName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("stateName", "stateName", reader)
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    countryName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("countryName", "countryName", reader)
                    mask = mask and 0x80.inv()
                }

                8 -> {
                    oldKey = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("oldKey", "oldKey", reader)
                    mask = mask and 0x100.inv()
                }

                9 -> {
                    isDisputedArea = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isDisputedArea", "isDisputedArea", reader)
                    mask = mask and 0x200.inv()
                }

                10 -> {
                    countryCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("countryCode", "countryCode", reader)
                    mask = mask and 0x400.inv()
                }

                11 -> {
                    postalCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("postalCode", "postalCode", reader)
                    mask = mask and 0x800.inv()
                }

                12 -> {
                    updateTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("updateTime", "updateTime", reader)
                    mask = mask and 0x1000.inv()
                }

                13 -> {
                    shortAddress = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("shortAddress", "shortAddress", reader)
                    mask = mask and 0x2000.inv()
                }

                14 -> {
                    label = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("label", "label", reader)
                    mask = mask and 0x4000.inv()
                }

                15 -> {
                    labelType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("labelType", "labelType", reader)
                    mask = mask and 0x8000.inv()
                }
            }
        }

        // endObject consumes the closing brace before either constructor runs, so an exception
        // thrown during construction still leaves the reader past this object.
        reader.endObject()

        // Reading all sixteen properties clears the low sixteen bits of -1 and leaves only the
        // upper half, 0xffff0000. For example, a missing label leaves bit 14 set, giving
        // 0xffff4000, which falls through to the synthetic constructor.
        if (mask == 0xffff0000.toInt()) {
            // Reaching here means every branch ran and assigned a non-null value, so none of the
            // !! casts can fail.
            return Location(
                priority!!,
                key!!,
                id!!,
                latitude!!,
                longitude!!,
                cityName!!,
                stateName!!,
                countryName!!,
                oldKey!!,
                isDisputedArea!!,
                countryCode!!,
                postalCode!!,
                updateTime!!,
                shortAddress!!,
                label!!,
                labelType!!
            )
        }

        // Some properties are missing: use the synthetic constructor that fills in the defaults.
        val localConstructor: Constructor<Location> = this.constructorRef
            ?: Location::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Long::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // The lookup above must list Location's parameter types exactly, followed by the Int mask
        // and the marker class, or getDeclaredConstructor throws. Here each set mask bit makes the
        // constructor replace the passed argument, null or a primitive placeholder, with that
        // parameter's declared default. The trailing null fills the marker slot, whose only role
        // is to give this constructor a distinct signature.
        return localConstructor.newInstance(
            priority,
            key,
            id,
            latitude,
            longitude,
            cityName,
            stateName,
            countryName,
            oldKey,
            isDisputedArea,
            countryCode,
            postalCode,
            updateTime,
            shortAddress,
            label,
            labelType,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: Location?) {
        // A null Location throws instead of writing JSON null; wrapping the adapter with
        // nullSafe() handles null before this method is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property is written, default values included, so output read back by fromJson
        // clears all sixteen bits and takes the direct constructor path.
        writer.beginObject()
        writer.name("priority")
        intAdapter.toJson(writer, value.priority)
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("latitude")
        stringAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        stringAdapter.toJson(writer, value.longitude)
        writer.name("cityName")
        stringAdapter.toJson(writer, value.cityName)
        writer.name("stateName")
        stringAdapter.toJson(writer, value.stateName)
        writer.name("countryName")
        stringAdapter.toJson(writer, value.countryName)
        writer.name("oldKey")
        stringAdapter.toJson(writer, value.oldKey)
        writer.name("isDisputedArea")
        booleanAdapter.toJson(writer, value.isDisputedArea)
        writer.name("countryCode")
        stringAdapter.toJson(writer, value.countryCode)
        writer.name("postalCode")
        stringAdapter.toJson(writer, value.postalCode)
        writer.name("updateTime")
        longAdapter.toJson(writer, value.updateTime)
        writer.name("shortAddress")
        stringAdapter.toJson(writer, value.shortAddress)
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("labelType")
        stringAdapter.toJson(writer, value.labelType)

        writer.endObject()
    }

    override fun toString(): String = t.i(30, "GeneratedJsonAdapter(Location)")
}
