/*
 * Converts WearWeatherDto to and from JSON objects with Moshi, handing each property to a child
 * adapter resolved once from the Moshi instance. fromJson reads keys in any order into nullable
 * locals and clears one bit of a mask for each optional property it reads. After the object
 * closes, a fully cleared optional range goes straight to the primary constructor. Anything else
 * goes through the Kotlin defaults constructor, which is found by reflection and cached. toJson
 * writes all nine properties in declaration order.
 */
package com.samsung.android.companionapps.weather.wear.service.model

import com.samsung.android.companionapps.weather.domain.entity.weather.Alert
import com.samsung.android.companionapps.weather.domain.entity.weather.CurrentObservation
import com.samsung.android.companionapps.weather.domain.entity.weather.DailyObservation
import com.samsung.android.companionapps.weather.domain.entity.weather.ForecastChange
import com.samsung.android.companionapps.weather.domain.entity.weather.HourlyObservation
import com.samsung.android.companionapps.weather.domain.entity.weather.Location
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * One instance can serve many reads and writes; its only mutable state is the cached constructor.
 */
class WearWeatherDtoJsonAdapter(moshi: Moshi) : JsonAdapter<WearWeatherDto>() {
    /**
     * selectName returns a key's position in this list, so this order must match the when branches
     * in fromJson: 0 is location, through 8 for forecastChange.
     */
    private val options = JsonReader.Options.of("location", "currentObservation", "hasIdx", "providerName", "hourlyObservations", "dailyObservations", "insightContentDtos", "alerts", "forecastChange")

    private val locationAdapter: JsonAdapter<Location> = moshi.adapter(Location::class.java, emptySet<Annotation>(), "location")
    private val currentObservationAdapter: JsonAdapter<CurrentObservation> = moshi.adapter(CurrentObservation::class.java, emptySet<Annotation>(), "currentObservation")
    /**
     * A single String adapter serves both hasIdx and providerName.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "hasIdx")
    /**
     * MutableList maps to java.util.List, the same raw type that the read-only List properties
     * compile to, so these adapters fit them directly.
     */
    private val listOfHourlyObservationAdapter: JsonAdapter<List<HourlyObservation>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, HourlyObservation::class.java), emptySet<Annotation>(), "hourlyObservations")
    private val listOfDailyObservationAdapter: JsonAdapter<List<DailyObservation>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, DailyObservation::class.java), emptySet<Annotation>(), "dailyObservations")
    private val listOfWearInsightContentDtoAdapter: JsonAdapter<List<WearInsightContentDto>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, WearInsightContentDto::class.java), emptySet<Annotation>(), "insightContentDtos")
    private val listOfAlertAdapter: JsonAdapter<List<Alert>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, Alert::class.java), emptySet<Annotation>(), "alerts")
    private val forecastChangeAdapter: JsonAdapter<ForecastChange> = moshi.adapter(ForecastChange::class.java, emptySet<Annotation>(), "forecastChange")

    /**
     * Volatile so that a constructor looked up on one thread is seen by others; concurrent first
     * reads may each do the lookup and store an equivalent result.
     */
    @Volatile
    private var constructorRef: Constructor<WearWeatherDto>? = null

    override fun toString(): String = "GeneratedJsonAdapter(WearWeatherDto)"

    override fun fromJson(reader: JsonReader): WearWeatherDto {
        // Mask of properties to default: it starts at -1 with every bit set, and the branch for
        // parameter n clears bit n (0x4 for hasIdx through 0x100 for forecastChange). Bits 0 and 1
        // are never cleared because location and currentObservation have no defaults.
        var index = -1
        var location: Location? = null
        var currentObservation: CurrentObservation? = null
        var hasIdx: String? = null
        var providerName: String? = null
        var hourlyObservations: List<HourlyObservation>? = null
        var dailyObservations: List<DailyObservation>? = null
        var insightContentDtos: List<WearInsightContentDto>? = null
        var alerts: List<Alert>? = null
        var forecastChange: ForecastChange? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are consumed together with their value, so unknown
                    // fields are ignored rather than failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws even for defaulted properties; only an absent key
                // lets a default apply. A repeated key overwrites the earlier value.
                0 -> location = locationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location", "location", reader)
                1 -> currentObservation = currentObservationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentObservation", "currentObservation", reader)
                // Clearing bit 2 records that hasIdx was read, so the constructor keeps this value
                // instead of the default.
                2 -> { hasIdx = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasIdx", "hasIdx", reader); index = index and 0x0000_0004.inv() }
                3 -> { providerName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("providerName", "providerName", reader); index = index and 0x0000_0008.inv() }
                4 -> { hourlyObservations = listOfHourlyObservationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hourlyObservations", "hourlyObservations", reader); index = index and 0x0000_0010.inv() }
                5 -> { dailyObservations = listOfDailyObservationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dailyObservations", "dailyObservations", reader); index = index and 0x0000_0020.inv() }
                6 -> { insightContentDtos = listOfWearInsightContentDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("insightContentDtos", "insightContentDtos", reader); index = index and 0x0000_0040.inv() }
                7 -> { alerts = listOfAlertAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alerts", "alerts", reader); index = index and 0x0000_0080.inv() }
                8 -> { forecastChange = forecastChangeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("forecastChange", "forecastChange", reader); index = index and 0x0000_0100.inv() }
            }
        }
        reader.endObject()
        // 0xFFFF_FE03 is -1 with bits 2 to 8 cleared, reached only when all seven optional keys
        // were read; for example, omitting hasIdx leaves 0xFFFF_FE07 and takes the else path.
        if (index == 0xFFFF_FE03.toInt()) {
            // Every optional property was present, so the primary constructor can be used
            return WearWeatherDto(
                location = location ?: throw Util.missingProperty("location", "location", reader),
                currentObservation = currentObservation ?: throw Util.missingProperty("currentObservation", "currentObservation", reader),
                hasIdx = hasIdx as String,
                providerName = providerName as String,
                hourlyObservations = hourlyObservations as List<HourlyObservation>,
                dailyObservations = dailyObservations as List<DailyObservation>,
                insightContentDtos = insightContentDtos as List<WearInsightContentDto>,
                alerts = alerts as List<Alert>,
                forecastChange = forecastChange as ForecastChange,
            )
        } else {
            // Some properties are missing: use the synthetic defaults constructor with the mask
            var localConstructor: Constructor<WearWeatherDto>? = constructorRef
            if (localConstructor == null) {
                // On first use, the parameter list mirrors the Kotlin compiler's synthetic
                // defaults constructor: the nine properties, an Int mask, and a marker type.
                localConstructor = WearWeatherDto::class.java.getDeclaredConstructor(
                    Location::class.java,
                    CurrentObservation::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    ForecastChange::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                // Cached so that reflection runs once per adapter rather than once per parse.
                constructorRef = localConstructor
            }
            // Nulls passed for absent optional properties are replaced by their declared defaults
            // because their mask bits are still set; the two required properties still throw
            // missingProperty if absent, and the trailing null fills the marker parameter.
            return localConstructor!!.newInstance(
                location ?: throw Util.missingProperty("location", "location", reader),
                currentObservation ?: throw Util.missingProperty("currentObservation", "currentObservation", reader),
                hasIdx,
                providerName,
                hourlyObservations,
                dailyObservations,
                insightContentDtos,
                alerts,
                forecastChange,
                index,
                null
            )
        }
    }

    /**
     * Writes every property, defaults included, so the output always has all nine keys in
     * declaration order, whichever of them were present when read.
     */
    override fun toJson(writer: JsonWriter, value_: WearWeatherDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("location")
        locationAdapter.toJson(writer, value_.location)
        writer.name("currentObservation")
        currentObservationAdapter.toJson(writer, value_.currentObservation)
        writer.name("hasIdx")
        stringAdapter.toJson(writer, value_.hasIdx)
        writer.name("providerName")
        stringAdapter.toJson(writer, value_.providerName)
        writer.name("hourlyObservations")
        listOfHourlyObservationAdapter.toJson(writer, value_.hourlyObservations)
        writer.name("dailyObservations")
        listOfDailyObservationAdapter.toJson(writer, value_.dailyObservations)
        writer.name("insightContentDtos")
        listOfWearInsightContentDtoAdapter.toJson(writer, value_.insightContentDtos)
        writer.name("alerts")
        listOfAlertAdapter.toJson(writer, value_.alerts)
        writer.name("forecastChange")
        forecastChangeAdapter.toJson(writer, value_.forecastChange)
        writer.endObject()
    }
}
