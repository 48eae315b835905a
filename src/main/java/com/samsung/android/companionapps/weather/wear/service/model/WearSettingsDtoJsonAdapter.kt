/*
 * Reads and writes WearSettingsDto as one JSON object whose known keys are listed in options,
 * delegating each value to a Moshi adapter for its type. fromJson walks the object once and keeps
 * each recognised value in a local. For every key except units it also clears one bit of an int
 * mask. It then builds the object with the plain constructor when all twelve of those keys were
 * seen. Otherwise it uses Kotlin's synthetic default-arguments constructor, found by reflection
 * and cached, so the class's own defaults fill the gaps. toJson writes every property in a fixed
 * order.
 */
package com.samsung.android.companionapps.weather.wear.service.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for [WearSettingsDto]. Converts [WearSettingsDto] to and from JSON.
 */
class WearSettingsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<WearSettingsDto>() {

    /**
     * The position of each key here is the index selectName returns, and that index picks the when
     * branch and the mask bit in fromJson, so reordering keys means changing all three together;
     * units, at index 12, has no bit.
     */
    private val options = JsonReader.Options.of(
        "cpType",
        "tempScale",
        "autoRefresh",
        "ppAgreement",
        "locatingSucceed",
        "networkChargingAgreement",
        "mobileNetworkAgreement",
        "wlanNetworkAgreement",
        "favoriteLocation",
        "isRemote",
        "nextAutoRefresh",
        "supportAutoRefresh",
        "units"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "cpType")
    /**
     * Shared by all eight Int properties, not only tempScale; the name argument is only the
     * property Moshi quotes if the adapter lookup fails.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "tempScale")
    /**
     * Kept apart from stringAdapter because favoriteLocation accepts a JSON null, whereas fromJson
     * rejects null for cpType.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "favoriteLocation")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(),
        "isRemote")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(),
        "nextAutoRefresh")
    /**
     * The units branch in fromJson neither checks for null nor clears a mask bit.
     */
    private val nullableWearUnitsDtoAdapter: JsonAdapter<WearUnitsDto?> =
        moshi.adapter(WearUnitsDto::class.java, emptySet(), "units")

    /**
     * Caches the reflective constructor after its first lookup; volatile so a stored value is seen
     * by other threads, though concurrent first calls may each do the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<WearSettingsDto>? = null

    override fun fromJson(reader: JsonReader): WearSettingsDto {

        var cpType: String? = null
        // Primitive locals start as zero or false rather than null so they can be unboxed into the
        // reflective constructor's primitive parameters; for an absent key its set mask bit makes
        // the constructor ignore this placeholder.
        var tempScale: Int? = 0
        var autoRefresh: Int? = 0
        var ppAgreement: Int? = 0
        var locatingSucceed: Int? = 0
        var networkChargingAgreement: Int? = 0
        var mobileNetworkAgreement: Int? = 0
        var wlanNetworkAgreement: Int? = 0
        var favoriteLocation: String? = null
        var isRemote: Boolean? = false
        var nextAutoRefresh: Long? = 0L
        var supportAutoRefresh: Int? = 0
        var units: WearUnitsDto? = null

        reader.beginObject()

        // Each cleared bit marks a property that was read from the JSON
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options come back as -1 and are discarded with their values, so
                    // extra keys never make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    cpType = stringAdapter.fromJson(reader)
                    if (cpType == null) {
                        // A non-null property given an explicit JSON null throws Moshi's
                        // JsonDataException naming the property and the reader's path.
                        throw Util.unexpectedNull("cpType", "cpType", reader)
                    }
                    // -2 is ~1, so this clears bit 0; each later branch n clears bit n with ~(1
                    // shl n), for example -2049 is ~2048 and clears bit 11 for supportAutoRefresh.
                    mask = mask and -2
                }
                1 -> {
                    tempScale = intAdapter.fromJson(reader)
                    if (tempScale == null) {
                        throw Util.unexpectedNull("tempScale", "tempScale", reader)
                    }
                    mask = mask and -3
                }
                2 -> {
                    autoRefresh = intAdapter.fromJson(reader)
                    if (autoRefresh == null) {
                        throw Util.unexpectedNull("autoRefresh", "autoRefresh", reader)
                    }
                    mask = mask and -5
                }
                3 -> {
                    ppAgreement = intAdapter.fromJson(reader)
                    if (ppAgreement == null) {
                        throw Util.unexpectedNull("ppAgreement", "ppAgreement", reader)
                    }
                    mask = mask and -9
                }
                4 -> {
                    locatingSucceed = intAdapter.fromJson(reader)
                    if (locatingSucceed == null) {
                        throw Util.unexpectedNull("locatingSucceed",
                            "locatingSucceed",
                            reader)
                    }
                    mask = mask and -17
                }
                5 -> {
                    networkChargingAgreement = intAdapter.fromJson(reader)
                    if (networkChargingAgreement == null) {
                        throw Util.unexpectedNull("networkChargingAgreement",
                            "networkChargingAgreement",
                            reader)
                    }
                    mask = mask and -33
                }
                6 -> {
                    mobileNetworkAgreement = intAdapter.fromJson(reader)
                    if (mobileNetworkAgreement == null) {
                        throw Util.unexpectedNull("mobileNetworkAgreement",
                            "mobileNetworkAgreement",
                            reader)
                    }
                    mask = mask and -65
                }
                7 -> {
                    wlanNetworkAgreement = intAdapter.fromJson(reader)
                    if (wlanNetworkAgreement == null) {
                        throw Util.unexpectedNull("wlanNetworkAgreement",
                            "wlanNetworkAgreement",
                            reader)
                    }
                    mask = mask and -129
                }
                8 -> {
                    favoriteLocation = nullableStringAdapter.fromJson(reader)
                    // Bit 8 is cleared even when the value read is null, so an explicit null
                    // counts as present and is kept instead of the class default.
                    mask = mask and -257
                }
                9 -> {
                    isRemote = booleanAdapter.fromJson(reader)
                    if (isRemote == null) {
                        throw Util.unexpectedNull("isRemote", "isRemote", reader)
                    }
                    mask = mask and -513
                }
                10 -> {
                    nextAutoRefresh = longAdapter.fromJson(reader)
                    if (nextAutoRefresh == null) {
                        throw Util.unexpectedNull("nextAutoRefresh",
                            "nextAutoRefresh",
                            reader)
                    }
                    mask = mask and -1025
                }
                11 -> {
                    supportAutoRefresh = intAdapter.fromJson(reader)
                    if (supportAutoRefresh == null) {
                        throw Util.unexpectedNull("supportAutoRefresh",
                            "supportAutoRefresh",
                            reader)
                    }
                    mask = mask and -2049
                }
                12 -> {
                    // No bit is cleared here, so whether units appears has no effect on the mask
                    // comparison below.
                    units = nullableWearUnitsDtoAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        // -4096 is ~0xFFF, so this holds only when bits 0 to 11 are all cleared, meaning every key
        // but units was read and each !! below is on a value already checked for null. Example:
        // JSON holding only cpType and tempScale gives -1 and -2 and -3 = -4, so the reflective
        // path runs instead.
        if (mask == -4096) {
            // All parameters present, invoke the constructor
            return WearSettingsDto(cpType!!,
                tempScale!!,
                autoRefresh!!,
                ppAgreement!!,
                locatingSucceed!!,
                networkChargingAgreement!!,
                mobileNetworkAgreement!!,
                wlanNetworkAgreement!!,
                favoriteLocation,
                isRemote!!,
                nextAutoRefresh!!,
                supportAutoRefresh!!,
                units)
        }

        // Some parameters are missing, use the constructor with optional parameters
        val constructor = this.constructorRef ?: WearSettingsDto::class.java.getDeclaredConstructor(
            String::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            String::class.java,
            Boolean::class.javaPrimitiveType,
            Long::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            WearUnitsDto::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }

        // The mask goes in unchanged: each set bit tells the synthetic constructor to replace that
        // argument with its declared default, and the trailing null fills the marker parameter.
        return constructor.newInstance(cpType,
            tempScale,
            autoRefresh,
            ppAgreement,
            locatingSucceed,
            networkChargingAgreement,
            mobileNetworkAgreement,
            wlanNetworkAgreement,
            favoriteLocation,
            isRemote,
            nextAutoRefresh,
            supportAutoRefresh,
            units,
            mask,
            null)
    }

    override fun toJson(writer: JsonWriter, value_: WearSettingsDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written, in the same order as options, including favoriteLocation and units
        // when they are null, whose handling is left to their own adapters.
        writer.beginObject()
        writer.name("cpType")
        stringAdapter.toJson(writer, value_.cpType)
        writer.name("tempScale")
        intAdapter.toJson(writer, value_.tempScale)
        writer.name("autoRefresh")
        intAdapter.toJson(writer, value_.autoRefresh)
        writer.name("ppAgreement")
        intAdapter.toJson(writer, value_.ppAgreement)
        writer.name("locatingSucceed")
        intAdapter.toJson(writer, value_.locatingSucceed)
        writer.name("networkChargingAgreement")
        intAdapter.toJson(writer, value_.networkChargingAgreement)
        writer.name("mobileNetworkAgreement")
        intAdapter.toJson(writer, value_.mobileNetworkAgreement)
        writer.name("wlanNetworkAgreement")
        intAdapter.toJson(writer, value_.wlanNetworkAgreement)
        writer.name("favoriteLocation")
        nullableStringAdapter.toJson(writer, value_.favoriteLocation)
        writer.name("isRemote")
        booleanAdapter.toJson(writer, value_.isRemote)
        writer.name("nextAutoRefresh")
        longAdapter.toJson(writer, value_.nextAutoRefresh)
        writer.name("supportAutoRefresh")
        intAdapter.toJson(writer, value_.supportAutoRefresh)
        writer.name("units")
        nullableWearUnitsDtoAdapter.toJson(writer, value_.units)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 37 is the exact length of the result: 21 characters of prefix, 15 of the class
        // name and 1 for the closing parenthesis.
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("WearSettingsDto").append(')')
        }
    }
}
