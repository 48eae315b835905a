/*
 * Converts WearUnitsDto to and from a JSON object of nine integer unit codes, using one shared
 * Moshi Int adapter for every value. fromJson records each key it reads by clearing a matching bit
 * in an int mask. It then calls the primary constructor when all nine keys were read. Otherwise it
 * calls the reflectively found synthetic default-arguments constructor, cached in constructorRef,
 * so missing keys take the data class defaults. toJson always writes all nine keys in the order of
 * options.
 */
package com.samsung.android.companionapps.weather.wear.service.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for [WearUnitsDto]. Converts [WearUnitsDto] to and from JSON.
 */
class WearUnitsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<WearUnitsDto>() {

    /**
     * A key's index here is both its when branch and its mask bit in fromJson, bits 0 to 8 for the
     * nine keys, so any reordering must be mirrored there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "unitType",
        "tempScale",
        "windSpeedUnit",
        "visibilityUnit",
        "pressureUnit",
        "humidityUnit",
        "airPollutantUnit",
        "probabilityUnit",
        "precipitationAmountUnit"
    )

    /**
     * Used for all nine properties; "unitType" is only the name Moshi quotes if this lookup fails.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "unitType")

    /**
     * Filled on the first call that needs default arguments and reused afterwards; concurrent
     * first calls may each look it up.
     */
    @Volatile
    private var constructorRef: Constructor<WearUnitsDto>? = null

    override fun fromJson(reader: JsonReader): WearUnitsDto {

        // These zeros are placeholders for unboxing into primitive parameters, not defaults; for
        // example an absent unitType ends up as 1 from the data class, not 0.
        var unitType: Int? = 0
        var tempScale: Int? = 0
        var windSpeedUnit: Int? = 0
        var visibilityUnit: Int? = 0
        var pressureUnit: Int? = 0
        var humidityUnit: Int? = 0
        var airPollutantUnit: Int? = 0
        var probabilityUnit: Int? = 0
        var precipitationAmountUnit: Int? = 0

        reader.beginObject()

        // Each cleared bit marks a property that was read from the JSON
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped with their values rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    unitType = intAdapter.fromJson(reader)
                    if (unitType == null) {
                        // An explicit JSON null for any unit throws Moshi's JsonDataException
                        // naming the field and the reader's path.
                        throw Util.unexpectedNull("unitType", "unitType", reader)
                    }
                    // -2 is ~1 and clears bit 0; later branches clear bit n the same way, ending
                    // with -257, which is ~256, for bit 8.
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
                    windSpeedUnit = intAdapter.fromJson(reader)
                    if (windSpeedUnit == null) {
                        throw Util.unexpectedNull("windSpeedUnit", "windSpeedUnit", reader)
                    }
                    mask = mask and -5
                }
                3 -> {
                    visibilityUnit = intAdapter.fromJson(reader)
                    if (visibilityUnit == null) {
                        throw Util.unexpectedNull("visibilityUnit", "visibilityUnit", reader)
                    }
                    mask = mask and -9
                }
                4 -> {
                    pressureUnit = intAdapter.fromJson(reader)
                    if (pressureUnit == null) {
                        throw Util.unexpectedNull("pressureUnit", "pressureUnit", reader)
                    }
                    mask = mask and -17
                }
                5 -> {
                    humidityUnit = intAdapter.fromJson(reader)
                    if (humidityUnit == null) {
                        throw Util.unexpectedNull("humidityUnit", "humidityUnit", reader)
                    }
                    mask = mask and -33
                }
                6 -> {
                    airPollutantUnit = intAdapter.fromJson(reader)
                    if (airPollutantUnit == null) {
                        throw Util.unexpectedNull("airPollutantUnit", "airPollutantUnit", reader)
                    }
                    mask = mask and -65
                }
                7 -> {
                    probabilityUnit = intAdapter.fromJson(reader)
                    if (probabilityUnit == null) {
                        throw Util.unexpectedNull("probabilityUnit", "probabilityUnit", reader)
                    }
                    mask = mask and -129
                }
                8 -> {
                    precipitationAmountUnit = intAdapter.fromJson(reader)
                    if (precipitationAmountUnit == null) {
                        throw Util.unexpectedNull("precipitationAmountUnit",
                            "precipitationAmountUnit",
                            reader)
                    }
                    mask = mask and -257
                }
            }
        }
        reader.endObject()

        // -512 is ~0x1FF, true only when bits 0 to 8 are all cleared, so all nine keys were read
        // and no !! below can fail.
        if (mask == -512) {
            return WearUnitsDto(unitType!!,
                tempScale!!,
                windSpeedUnit!!,
                visibilityUnit!!,
                pressureUnit!!,
                humidityUnit!!,
                airPollutantUnit!!,
                probabilityUnit!!,
                precipitationAmountUnit!!)
        }

        // Eleven parameter types: the nine Int properties in declaration order, then the Int mask
        // and the marker, matching Kotlin's synthetic default-arguments constructor for the data
        // class.
        val constructor = this.constructorRef ?: WearUnitsDto::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }

        // Example: {"tempScale":0} leaves mask -3, so tempScale keeps 0 while the still-set bits
        // make the constructor use unitType 1, windSpeedUnit 2, pressureUnit 2 and 0 for the rest.
        return constructor.newInstance(unitType,
            tempScale,
            windSpeedUnit,
            visibilityUnit,
            pressureUnit,
            humidityUnit,
            airPollutantUnit,
            probabilityUnit,
            precipitationAmountUnit,
            mask,
            null)
    }

    override fun toJson(writer: JsonWriter, value_: WearUnitsDto?) {
        // A null object is rejected instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // Keys are written unconditionally and in the options order, so output always holds
            // all nine fields.
            writer.beginObject()
            writer.name("unitType")
            intAdapter.toJson(writer, value_.unitType)
            writer.name("tempScale")
            intAdapter.toJson(writer, value_.tempScale)
            writer.name("windSpeedUnit")
            intAdapter.toJson(writer, value_.windSpeedUnit)
            writer.name("visibilityUnit")
            intAdapter.toJson(writer, value_.visibilityUnit)
            writer.name("pressureUnit")
            intAdapter.toJson(writer, value_.pressureUnit)
            writer.name("humidityUnit")
            intAdapter.toJson(writer, value_.humidityUnit)
            writer.name("airPollutantUnit")
            intAdapter.toJson(writer, value_.airPollutantUnit)
            writer.name("probabilityUnit")
            intAdapter.toJson(writer, value_.probabilityUnit)
            writer.name("precipitationAmountUnit")
            intAdapter.toJson(writer, value_.precipitationAmountUnit)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // Capacity 34 is the exact result length: 21 for the prefix, 12 for the class name and 1
        // for the parenthesis.
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("WearUnitsDto").append(')')
        }
    }
}
