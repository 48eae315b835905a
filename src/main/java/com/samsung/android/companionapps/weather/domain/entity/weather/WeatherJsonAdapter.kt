/*
 * Converts between JSON objects and `Weather` instances using Moshi. `fromJson` reads named fields
 * in any order through child adapters that are built once in the constructor. It records in a
 * bitmask which defaulted properties were present, then calls the `Weather` constructor directly
 * or calls a reflective defaults constructor that is looked up once and cached. `toJson` writes
 * all fourteen properties in a fixed order through the same child adapters. The position of each
 * name in `options`, the branch number in `fromJson` and the bit cleared for that name must stay
 * in step.
 */
package com.samsung.android.companionapps.weather.domain.entity.weather

import com.samsung.android.companionapps.weather.domain.entity.content.InsightContent
import com.samsung.android.companionapps.weather.domain.entity.content.LifeStyleContent
import com.samsung.android.companionapps.weather.domain.entity.content.WebContent
import com.samsung.android.companionapps.weather.domain.entity.content.WebMenu
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WeatherJsonAdapter(moshi: Moshi) : JsonAdapter<Weather>() {
    /**
     * Each name's position here is the value `selectName` returns for it. That position fixes the
     * branch number in `fromJson` and, from position 2 on, the bit that branch clears in `mask0`,
     * so inserting a name shifts all three.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("location", "currentObservation", "hasIdx", "providerName", "hourlyObservations", "dailyObservations", "webMenus", "alerts", "radar", "videos", "todayStories", "insightContent", "lifeStyleContent", "forecastChange")

    private val locationAdapter: JsonAdapter<Location> = moshi.adapter(Location::class.java, emptySet(), "location")

    private val currentObservationAdapter: JsonAdapter<CurrentObservation> = moshi.adapter(CurrentObservation::class.java, emptySet(), "currentObservation")

    /**
     * One String adapter serves both `hasIdx` and `providerName`; the trailing name is only the
     * label passed to Moshi.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "hasIdx")

    private val listOfHourlyObservationAdapter: JsonAdapter<List<HourlyObservation>> = moshi.adapter(Types.newParameterizedType(List::class.java, HourlyObservation::class.java), emptySet(), "hourlyObservations")

    private val listOfDailyObservationAdapter: JsonAdapter<List<DailyObservation>> = moshi.adapter(Types.newParameterizedType(List::class.java, DailyObservation::class.java), emptySet(), "dailyObservations")

    private val listOfWebMenuAdapter: JsonAdapter<List<WebMenu>> = moshi.adapter(Types.newParameterizedType(List::class.java, WebMenu::class.java), emptySet(), "webMenus")

    private val listOfAlertAdapter: JsonAdapter<List<Alert>> = moshi.adapter(Types.newParameterizedType(List::class.java, Alert::class.java), emptySet(), "alerts")

    /**
     * Unlike the other child adapters, this one is typed nullable, so a JSON null for radar is
     * accepted instead of raising `unexpectedNull`.
     */
    private val nullableWebContentAdapter: JsonAdapter<WebContent?> = moshi.adapter(WebContent::class.java, emptySet(), "radar")

    /**
     * Shared by videos and todayStories, which both decode as lists of `WebContent`.
     */
    private val listOfWebContentAdapter: JsonAdapter<List<WebContent>> = moshi.adapter(Types.newParameterizedType(List::class.java, WebContent::class.java), emptySet(), "videos")

    private val listOfInsightContentAdapter: JsonAdapter<List<InsightContent>> = moshi.adapter(Types.newParameterizedType(List::class.java, InsightContent::class.java), emptySet(), "insightContent")

    private val listOfLifeStyleContentAdapter: JsonAdapter<List<LifeStyleContent>> = moshi.adapter(Types.newParameterizedType(List::class.java, LifeStyleContent::class.java), emptySet(), "lifeStyleContent")

    private val forecastChangeAdapter: JsonAdapter<ForecastChange> = moshi.adapter(ForecastChange::class.java, emptySet(), "forecastChange")

    @Volatile
    private var constructorRef: Constructor<Weather>? = null

    /**
     * Reads one JSON object. Location and currentObservation are required, and the other twelve
     * properties fall back to the `Weather` defaults when absent. An explicit null for any
     * property except radar throws through `Util.unexpectedNull`.
     */
    override fun fromJson(reader: JsonReader): Weather {
        var location: Location? = null
        var currentObservation: CurrentObservation? = null
        var hasIdx: String? = null
        var providerName: String? = null
        var hourlyObservations: List<HourlyObservation>? = null
        var dailyObservations: List<DailyObservation>? = null
        var webMenus: List<WebMenu>? = null
        var alerts: List<Alert>? = null
        var radar: WebContent? = null
        var videos: List<WebContent>? = null
        var todayStories: List<WebContent>? = null
        var insightContent: List<InsightContent>? = null
        var lifeStyleContent: List<LifeStyleContent>? = null
        var forecastChange: ForecastChange? = null
        // All bits start set, and bits 2 through 13 match `options` positions 2 to 13; each of
        // those bits is cleared once its property is read. Bits 0 and 1 stay set because location
        // and currentObservation have no default bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown name is skipped together with its value, so extra fields in the
                    // payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A repeated key overwrites the earlier value, and for defaulted properties it
                    // clears the same bit again, so duplicates change nothing but the value.
                    location = locationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location", "location", reader)
                }

                1 -> {
                    currentObservation = currentObservationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentObservation", "currentObservation", reader)
                }

                2 -> {
                    hasIdx = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasIdx", "hasIdx", reader)
                    // `0xFFFFFFFB` is every bit except the one worth 4, which is bit 2, matching
                    // option index 2. Each later branch clears the next bit up, ending at bit 13
                    // (`0xFFFFDFFF`) for forecastChange.
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    providerName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("providerName", "providerName", reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }

                4 -> {
                    hourlyObservations = listOfHourlyObservationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hourlyObservations", "hourlyObservations", reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }

                5 -> {
                    dailyObservations = listOfDailyObservationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dailyObservations", "dailyObservations", reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }

                6 -> {
                    webMenus = listOfWebMenuAdapter.fromJson(reader) ?: throw Util.unexpectedNull("webMenus", "webMenus", reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }

                7 -> {
                    alerts = listOfAlertAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alerts", "alerts", reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }

                8 -> {
                    // A null radar still clears bit 8, so the explicit null is passed to the
                    // constructor instead of letting the radar default apply.
                    radar = nullableWebContentAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }

                9 -> {
                    videos = listOfWebContentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videos", "videos", reader)
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }

                10 -> {
                    todayStories = listOfWebContentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("todayStories", "todayStories", reader)
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }

                11 -> {
                    insightContent = listOfInsightContentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("insightContent", "insightContent", reader)
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }

                12 -> {
                    lifeStyleContent = listOfLifeStyleContentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lifeStyleContent", "lifeStyleContent", reader)
                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }

                13 -> {
                    forecastChange = forecastChangeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("forecastChange", "forecastChange", reader)
                    mask0 = mask0 and 0xFFFFDFFF.toInt()
                }
            }
        }
        reader.endObject()
        // -16381 is -1 with bits 2 through 13 cleared, i.e. the complement of `0x3FFC`, so this
        // holds only when all twelve defaulted properties were present. The casts below then hold,
        // because each cleared bit means its branch assigned a non-null value. If any property was
        // missing, its bit stays set and decoding takes the reflective path.
        if (mask0 == -16381) {
            // All parameters with defaults are set, invoke the constructor directly
            return Weather(
                    location = location ?: throw Util.missingProperty("location", "location", reader),
                    currentObservation = currentObservation ?: throw Util.missingProperty("currentObservation", "currentObservation", reader),
                    hasIdx = hasIdx as String,
                    providerName = providerName as String,
                    hourlyObservations = hourlyObservations as List<HourlyObservation>,
                    dailyObservations = dailyObservations as List<DailyObservation>,
                    webMenus = webMenus as List<WebMenu>,
                    alerts = alerts as List<Alert>,
                    radar = radar,
                    videos = videos as MutableList<WebContent>,
                    todayStories = todayStories as MutableList<WebContent>,
                    insightContent = insightContent as MutableList<InsightContent>,
                    lifeStyleContent = lifeStyleContent as List<LifeStyleContent>,
                    forecastChange = forecastChange as ForecastChange
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Weather> = this.constructorRef ?: Weather::class.java.getDeclaredConstructor(Location::class.java, CurrentObservation::class.java, String::class.java, String::class.java, List::class.java, List::class.java, List::class.java, List::class.java, WebContent::class.java, List::class.java, List::class.java, List::class.java, List::class.java, ForecastChange::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The synthetic constructor takes the fourteen arguments, then the mask, then a marker
            // passed as null. For each bit still set, it ignores the value passed (null here) and
            // evaluates that parameter's default. For example, a payload with only location and
            // currentObservation leaves `mask0` at -1, so all twelve defaults apply. Missing
            // required properties still throw `missingProperty` before the call.
            return localConstructor.newInstance(
                    location ?: throw Util.missingProperty("location", "location", reader),
                    currentObservation ?: throw Util.missingProperty("currentObservation", "currentObservation", reader),
                    hasIdx,
                    providerName,
                    hourlyObservations,
                    dailyObservations,
                    webMenus,
                    alerts,
                    radar,
                    videos,
                    todayStories,
                    insightContent,
                    lifeStyleContent,
                    forecastChange,
                    mask0,
                    null
            )
        }
    }

    /**
     * Writes the properties in the fixed order below, not in the order they were read. A null
     * `Weather` is rejected outright, so callers that need to write null must wrap this adapter
     * with `nullSafe`.
     */
    override fun toJson(writer: JsonWriter, value_: Weather?) {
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
        writer.name("webMenus")
        listOfWebMenuAdapter.toJson(writer, value_.webMenus)
        writer.name("alerts")
        listOfAlertAdapter.toJson(writer, value_.alerts)
        writer.name("radar")
        // Radar may be null here. Whether the name and null pair appears in the output depends on
        // the writer's `serializeNulls` setting.
        nullableWebContentAdapter.toJson(writer, value_.radar)
        writer.name("videos")
        listOfWebContentAdapter.toJson(writer, value_.videos)
        writer.name("todayStories")
        listOfWebContentAdapter.toJson(writer, value_.todayStories)
        writer.name("insightContent")
        listOfInsightContentAdapter.toJson(writer, value_.insightContent)
        writer.name("lifeStyleContent")
        listOfLifeStyleContentAdapter.toJson(writer, value_.lifeStyleContent)
        writer.name("forecastChange")
        forecastChangeAdapter.toJson(writer, value_.forecastChange)
        writer.endObject()
    }

    /**
     * Identifies the adapter when it is printed, for example in debugging output.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(Weather)"
    }
}
