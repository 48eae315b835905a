/*
 * Converts `ContentRuleDto` values to and from JSON objects through Moshi, using one shared
 * boolean adapter and one shared string adapter taken from the `Moshi` instance at construction.
 * `fromJson` matches each key against a fixed table of 41 names and stores the value in a matching
 * local. It clears one bit per key found, with bits 0–31 in `mask0` for indices 0–31 and bits 0–8
 * in `mask1` for indices 32–40, and skips unknown keys. When every key was present it calls the
 * normal constructor. Otherwise it finds, caches and calls the Kotlin default-argument
 * constructor, so missing properties take their declared defaults. `toJson` always writes all 41
 * keys in the table's order.
 */
package com.samsung.android.companionapps.weather.wear.service.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContentRuleDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ContentRuleDto>() {
    /**
     * `selectName` returns a key's position in this list, or -1 for an unknown key, so each `when`
     * branch index in `fromJson` depends on this exact order. A new key must be appended here and
     * needs a new branch, a mask bit, a constructor parameter type and an argument slot, all in
     * matching positions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("currentWeather",
        "supportAlert",
        "supportHourly",
        "supportPrecipitation",
        "supportInsightCard",
        "dailyWeather",
        "supportLifeStyle",
        "supportAQI",
        "supportPM10",
        "supportPM25",
        "supportHumidity",
        "supportUV",
        "supportPress",
        "supportVisibility",
        "supportDewPoint",
        "supportWind",
        "supportSunCycle",
        "supportMoonCycle",
        "supportRadar",
        "supportTodayStories",
        "supportNews",
        "supportVideo",
        "supportSmartThings",
        "supportInsightTips",
        "cpLogo",
        "supportWebLink",
        "supportMapSearch",
        "supportThemeArea",
        "singleLineOrder",
        "doubleLineOrder",
        "supportDNS",
        "supportBreakingNews",
        "supportNotificationPrecipitation",
        "supportNotificationUV",
        "supportNotificationAQI",
        "supportNotificationHeavySnow",
        "supportNotificationHeavyRain",
        "supportNotificationHeavyThunderstorm",
        "supportNotificationHot",
        "supportNotificationFog",
        "supportNotificationStrongWind")

    /**
     * This one adapter is shared by all 39 boolean properties. The trailing name only labels the
     * lookup and does not tie the adapter to `currentWeather`.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "currentWeather")
    /**
     * Shared by the two string properties, `singleLineOrder` and `doubleLineOrder`, at indices 28
     * and 29.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "singleLineOrder")

    @Volatile
    private var constructorRef: Constructor<ContentRuleDto>? = null

    /**
     * Reads one JSON object. It returns directly through the primary constructor when all 41 keys
     * appear, and otherwise goes through the reflective default-argument constructor. A present
     * key whose adapter yields null throws the `JsonDataException` built by `Util.unexpectedNull`,
     * which names the property and the reader's path.
     */
    override fun fromJson(reader: JsonReader): ContentRuleDto {
        // Booleans start as `false`, not null, because the reflective path passes every local into
        // a primitive boolean parameter, and unboxing null there would fail. For a key that never
        // appears, the set mask bit makes the constructor ignore this placeholder.
        var currentWeather: Boolean? = false
        var supportAlert: Boolean? = false
        var supportHourly: Boolean? = false
        var supportPrecipitation: Boolean? = false
        var supportInsightCard: Boolean? = false
        var dailyWeather: Boolean? = false
        var supportLifeStyle: Boolean? = false
        var supportAQI: Boolean? = false
        var supportPM10: Boolean? = false
        var supportPM25: Boolean? = false
        var supportHumidity: Boolean? = false
        var supportUV: Boolean? = false
        var supportPress: Boolean? = false
        var supportVisibility: Boolean? = false
        var supportDewPoint: Boolean? = false
        var supportWind: Boolean? = false
        var supportSunCycle: Boolean? = false
        var supportMoonCycle: Boolean? = false
        var supportRadar: Boolean? = false
        var supportTodayStories: Boolean? = false
        var supportNews: Boolean? = false
        var supportVideo: Boolean? = false
        var supportSmartThings: Boolean? = false
        var supportInsightTips: Boolean? = false
        var cpLogo: Boolean? = false
        var supportWebLink: Boolean? = false
        var supportMapSearch: Boolean? = false
        var supportThemeArea: Boolean? = false
        // The two strings start as null because their parameters are reference types. A null for
        // an absent key is replaced by the declared default, since its mask bit stays set.
        var singleLineOrder: String? = null
        var doubleLineOrder: String? = null
        var supportDNS: Boolean? = false
        var supportBreakingNews: Boolean? = false
        var supportNotificationPrecipitation: Boolean? = false
        var supportNotificationUV: Boolean? = false
        var supportNotificationAQI: Boolean? = false
        var supportNotificationHeavySnow: Boolean? = false
        var supportNotificationHeavyRain: Boolean? = false
        var supportNotificationHeavyThunderstorm: Boolean? = false
        var supportNotificationHot: Boolean? = false
        var supportNotificationFog: Boolean? = false
        var supportNotificationStrongWind: Boolean? = false

        // Bits stay set for properties absent from the JSON so the synthetic constructor applies their defaults.
        var mask0 = 0xffffffff.toInt()
        // Only bits 0–8 of this mask map to properties, for key indices 32–40. Bits 9–31 are never
        // cleared and stay set for the whole parse.
        var mask1 = 0xffffffff.toInt()
        // Fails if the next token is not the start of an object. For an empty object `{}`, the
        // loop body never runs and both masks stay all ones.
        reader.beginObject()
        // Keys may come in any order. A repeated key overwrites the earlier value, and clearing
        // its bit a second time changes nothing.
        while (reader.hasNext()) {
            // An unmatched key has both its name and its whole value skipped, including nested
            // objects or arrays, so unknown fields never cause a failure.
            when (reader.selectName(options)) {
                -1 -> {reader.skipName(); reader.skipValue()}
                // Index 0 maps to bit 0 of `mask0`. `0xfffffffe` has every bit set except bit 0,
                // so the `and` clears only that bit and leaves the others untouched.
                0 -> {currentWeather = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentWeather", "currentWeather", reader); mask0 = mask0 and 0xfffffffe.toInt()}
                1 -> {supportAlert = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportAlert", "supportAlert", reader); mask0 = mask0 and 0xfffffffd.toInt()}
                2 -> {supportHourly = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportHourly", "supportHourly", reader); mask0 = mask0 and 0xfffffffb.toInt()}
                3 -> {supportPrecipitation = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportPrecipitation", "supportPrecipitation", reader); mask0 = mask0 and 0xfffffff7.toInt()}
                4 -> {supportInsightCard = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportInsightCard", "supportInsightCard", reader); mask0 = mask0 and 0xffffffef.toInt()}
                5 -> {dailyWeather = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dailyWeather", "dailyWeather", reader); mask0 = mask0 and 0xffffffdf.toInt()}
                6 -> {supportLifeStyle = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportLifeStyle", "supportLifeStyle", reader); mask0 = mask0 and 0xffffffbf.toInt()}
                // Index 7 clears bit 7. `0xffffff7f` is all ones except `0x80`, which is 1 shifted
                // left by 7.
                7 -> {supportAQI = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportAQI", "supportAQI", reader); mask0 = mask0 and 0xffffff7f.toInt()}
                // Index 8 moves into the next hex digit. `0xfffffeff` clears `0x100`, which is bit
                // 8.
                8 -> {supportPM10 = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportPM10", "supportPM10", reader); mask0 = mask0 and 0xfffffeff.toInt()}
                9 -> {supportPM25 = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportPM25", "supportPM25", reader); mask0 = mask0 and 0xfffffdff.toInt()}
                10 -> {supportHumidity = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportHumidity", "supportHumidity", reader); mask0 = mask0 and 0xfffffbff.toInt()}
                11 -> {supportUV = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportUV", "supportUV", reader); mask0 = mask0 and 0xfffff7ff.toInt()}
                12 -> {supportPress = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportPress", "supportPress", reader); mask0 = mask0 and 0xffffefff.toInt()}
                13 -> {supportVisibility = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportVisibility", "supportVisibility", reader); mask0 = mask0 and 0xffffdfff.toInt()}
                14 -> {supportDewPoint = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportDewPoint", "supportDewPoint", reader); mask0 = mask0 and 0xffffbfff.toInt()}
                15 -> {supportWind = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportWind", "supportWind", reader); mask0 = mask0 and 0xffff7fff.toInt()}
                // Index 16 clears bit 16 through `0xfffeffff`, following the same rule: the key
                // index equals the bit position in `mask0`.
                16 -> {supportSunCycle = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportSunCycle", "supportSunCycle", reader); mask0 = mask0 and 0xfffeffff.toInt()}
                17 -> {supportMoonCycle = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportMoonCycle", "supportMoonCycle", reader); mask0 = mask0 and 0xfffdffff.toInt()}
                18 -> {supportRadar = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportRadar", "supportRadar", reader); mask0 = mask0 and 0xfffbffff.toInt()}
                19 -> {supportTodayStories = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportTodayStories", "supportTodayStories", reader); mask0 = mask0 and 0xfff7ffff.toInt()}
                20 -> {supportNews = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportNews", "supportNews", reader); mask0 = mask0 and 0xffefffff.toInt()}
                21 -> {supportVideo = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportVideo", "supportVideo", reader); mask0 = mask0 and 0xffdfffff.toInt()}
                22 -> {supportSmartThings = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportSmartThings", "supportSmartThings", reader); mask0 = mask0 and 0xffbfffff.toInt()}
                23 -> {supportInsightTips = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportInsightTips", "supportInsightTips", reader); mask0 = mask0 and 0xff7fffff.toInt()}
                24 -> {cpLogo = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cpLogo", "cpLogo", reader); mask0 = mask0 and 0xfeffffff.toInt()}
                25 -> {supportWebLink = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportWebLink", "supportWebLink", reader); mask0 = mask0 and 0xfdffffff.toInt()}
                26 -> {supportMapSearch = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportMapSearch", "supportMapSearch", reader); mask0 = mask0 and 0xfbffffff.toInt()}
                27 -> {supportThemeArea = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportThemeArea", "supportThemeArea", reader); mask0 = mask0 and 0xf7ffffff.toInt()}
                // The first string key, at index 28, clears bit 28 through `0xefffffff`. It uses
                // the string adapter but follows the same null rule as the booleans.
                28 -> {singleLineOrder = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("singleLineOrder", "singleLineOrder", reader); mask0 = mask0 and 0xefffffff.toInt()}
                29 -> {doubleLineOrder = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("doubleLineOrder", "doubleLineOrder", reader); mask0 = mask0 and 0xdfffffff.toInt()}
                30 -> {supportDNS = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportDNS", "supportDNS", reader); mask0 = mask0 and 0xbfffffff.toInt()}
                // Index 31 clears the sign bit through `0x7fffffff`. Once all 32 keys from index 0
                // to 31 have been read, `mask0` becomes exactly 0.
                31 -> {supportBreakingNews = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportBreakingNews", "supportBreakingNews", reader); mask0 = mask0 and 0x7fffffff.toInt()}
                // From index 32 the bits move to `mask1`, with bit number equal to key index minus
                // 32. `supportNotificationPrecipitation` therefore clears bit 0 of `mask1`.
                32 -> {supportNotificationPrecipitation = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportNotificationPrecipitation", "supportNotificationPrecipitation", reader); mask1 = mask1 and 0xfffffffe.toInt()}
                33 -> {supportNotificationUV = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportNotificationUV", "supportNotificationUV", reader); mask1 = mask1 and 0xfffffffd.toInt()}
                34 -> {supportNotificationAQI = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportNotificationAQI", "supportNotificationAQI", reader); mask1 = mask1 and 0xfffffffb.toInt()}
                35 -> {supportNotificationHeavySnow = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportNotificationHeavySnow", "supportNotificationHeavySnow", reader); mask1 = mask1 and 0xfffffff7.toInt()}
                36 -> {supportNotificationHeavyRain = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportNotificationHeavyRain", "supportNotificationHeavyRain", reader); mask1 = mask1 and 0xffffffef.toInt()}
                37 -> {supportNotificationHeavyThunderstorm = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportNotificationHeavyThunderstorm", "supportNotificationHeavyThunderstorm", reader); mask1 = mask1 and 0xffffffdf.toInt()}
                38 -> {supportNotificationHot = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportNotificationHot", "supportNotificationHot", reader); mask1 = mask1 and 0xffffffbf.toInt()}
                39 -> {supportNotificationFog = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportNotificationFog", "supportNotificationFog", reader); mask1 = mask1 and 0xffffff7f.toInt()}
                // The last key, index 40, clears bit 8 of `mask1` (40 − 32 = 8) through
                // `0xfffffeff`.
                40 -> {supportNotificationStrongWind = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportNotificationStrongWind", "supportNotificationStrongWind", reader); mask1 = mask1 and 0xfffffeff.toInt()}
            }
        }
        // Consumes the closing brace. It must run before either constructor call, so the reader is
        // left just after this object.
        reader.endObject()
        // This test is true only when all 41 keys were seen. `mask0` is then 0, and `mask1` has
        // bits 0–8 cleared while bits 9–31 stay set, which gives `0xfffffe00`. The `!!` calls
        // below cannot fail on this path, because every branch stored a non-null value or threw.
        if (mask0 == 0 && mask1 == 0xfffffe00.toInt()) {
            return ContentRuleDto(
                currentWeather!!,
                supportAlert!!,
                supportHourly!!,
                supportPrecipitation!!,
                supportInsightCard!!,
                dailyWeather!!,
                supportLifeStyle!!,
                supportAQI!!,
                supportPM10!!,
                supportPM25!!,
                supportHumidity!!,
                supportUV!!,
                supportPress!!,
                supportVisibility!!,
                supportDewPoint!!,
                supportWind!!,
                supportSunCycle!!,
                supportMoonCycle!!,
                supportRadar!!,
                supportTodayStories!!,
                supportNews!!,
                supportVideo!!,
                supportSmartThings!!,
                supportInsightTips!!,
                cpLogo!!,
                supportWebLink!!,
                supportMapSearch!!,
                supportThemeArea!!,
                singleLineOrder!!,
                doubleLineOrder!!,
                supportDNS!!,
                supportBreakingNews!!,
                supportNotificationPrecipitation!!,
                supportNotificationUV!!,
                supportNotificationAQI!!,
                supportNotificationHeavySnow!!,
                supportNotificationHeavyRain!!,
                supportNotificationHeavyThunderstorm!!,
                supportNotificationHot!!,
                supportNotificationFog!!,
                supportNotificationStrongWind!!
            )
        } else {
            // Reads the volatile field once into a local, so the null check and the later use see
            // the same value.
            var constructorRef: Constructor<ContentRuleDto>? = (this.constructorRef as Constructor<ContentRuleDto>?)
            if (constructorRef ==  null) {
                // The parameter types must match `ContentRuleDto`'s properties in declaration
                // order: 28 booleans, 2 strings, then 11 booleans. Two Int masks follow, because
                // 41 parameters need more than one 32-bit mask, and then the marker type. If any
                // type or position differs, the lookup throws `NoSuchMethodException`.
                constructorRef = ContentRuleDto::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                // Stores the constructor so later parses with missing keys skip the reflective
                // lookup.
                this.constructorRef = constructorRef
            }
            // Passes all 41 locals, then both masks, then null for the marker argument. Example:
            // for `{"supportRadar":true}`, `mask0` is `0xfffbffff` (bit 18 cleared) and `mask1` is
            // `0xffffffff`, so only `supportRadar` takes the parsed `true` and every other
            // property takes its default. Exceptions thrown while constructing arrive wrapped in
            // `InvocationTargetException` here, but directly on the primary-constructor path.
            return constructorRef.newInstance(*arrayOf(
                currentWeather,
                supportAlert,
                supportHourly,
                supportPrecipitation,
                supportInsightCard,
                dailyWeather,
                supportLifeStyle,
                supportAQI,
                supportPM10,
                supportPM25,
                supportHumidity,
                supportUV,
                supportPress,
                supportVisibility,
                supportDewPoint,
                supportWind,
                supportSunCycle,
                supportMoonCycle,
                supportRadar,
                supportTodayStories,
                supportNews,
                supportVideo,
                supportSmartThings,
                supportInsightTips,
                cpLogo,
                supportWebLink,
                supportMapSearch,
                supportThemeArea,
                singleLineOrder,
                doubleLineOrder,
                supportDNS,
                supportBreakingNews,
                supportNotificationPrecipitation,
                supportNotificationUV,
                supportNotificationAQI,
                supportNotificationHeavySnow,
                supportNotificationHeavyRain,
                supportNotificationHeavyThunderstorm,
                supportNotificationHot,
                supportNotificationFog,
                supportNotificationStrongWind,
                mask0, mask1, null
            ))
        }
    }

    /**
     * Writes one object holding all 41 properties, with the same names and order as `options`.
     * Output from this method always holds every key, so reading it back through `fromJson` takes
     * the primary-constructor path with no reflection.
     */
    override fun toJson(writer: JsonWriter, value_: ContentRuleDto?) {
        // A null value is rejected rather than written as JSON null. Callers that need null output
        // must wrap the adapter with `nullSafe()`.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property is written without checking whether it equals its default, so defaults
        // are stored explicitly in the output.
        writer.beginObject()
        writer.name("currentWeather")
        booleanAdapter.toJson(writer, value_.currentWeather)
        writer.name("supportAlert")
        booleanAdapter.toJson(writer, value_.supportAlert)
        writer.name("supportHourly")
        booleanAdapter.toJson(writer, value_.supportHourly)
        writer.name("supportPrecipitation")
        booleanAdapter.toJson(writer, value_.supportPrecipitation)
        writer.name("supportInsightCard")
        booleanAdapter.toJson(writer, value_.supportInsightCard)
        writer.name("dailyWeather")
        booleanAdapter.toJson(writer, value_.dailyWeather)
        writer.name("supportLifeStyle")
        booleanAdapter.toJson(writer, value_.supportLifeStyle)
        writer.name("supportAQI")
        booleanAdapter.toJson(writer, value_.supportAQI)
        writer.name("supportPM10")
        booleanAdapter.toJson(writer, value_.supportPM10)
        writer.name("supportPM25")
        booleanAdapter.toJson(writer, value_.supportPM25)
        writer.name("supportHumidity")
        booleanAdapter.toJson(writer, value_.supportHumidity)
        writer.name("supportUV")
        booleanAdapter.toJson(writer, value_.supportUV)
        writer.name("supportPress")
        booleanAdapter.toJson(writer, value_.supportPress)
        writer.name("supportVisibility")
        booleanAdapter.toJson(writer, value_.supportVisibility)
        writer.name("supportDewPoint")
        booleanAdapter.toJson(writer, value_.supportDewPoint)
        writer.name("supportWind")
        booleanAdapter.toJson(writer, value_.supportWind)
        writer.name("supportSunCycle")
        booleanAdapter.toJson(writer, value_.supportSunCycle)
        writer.name("supportMoonCycle")
        booleanAdapter.toJson(writer, value_.supportMoonCycle)
        writer.name("supportRadar")
        booleanAdapter.toJson(writer, value_.supportRadar)
        writer.name("supportTodayStories")
        booleanAdapter.toJson(writer, value_.supportTodayStories)
        writer.name("supportNews")
        booleanAdapter.toJson(writer, value_.supportNews)
        writer.name("supportVideo")
        booleanAdapter.toJson(writer, value_.supportVideo)
        writer.name("supportSmartThings")
        booleanAdapter.toJson(writer, value_.supportSmartThings)
        writer.name("supportInsightTips")
        booleanAdapter.toJson(writer, value_.supportInsightTips)
        writer.name("cpLogo")
        booleanAdapter.toJson(writer, value_.cpLogo)
        writer.name("supportWebLink")
        booleanAdapter.toJson(writer, value_.supportWebLink)
        writer.name("supportMapSearch")
        booleanAdapter.toJson(writer, value_.supportMapSearch)
        writer.name("supportThemeArea")
        booleanAdapter.toJson(writer, value_.supportThemeArea)
        // The two string properties go through `stringAdapter`, and all the other properties
        // through `booleanAdapter`.
        writer.name("singleLineOrder")
        stringAdapter.toJson(writer, value_.singleLineOrder)
        writer.name("doubleLineOrder")
        stringAdapter.toJson(writer, value_.doubleLineOrder)
        writer.name("supportDNS")
        booleanAdapter.toJson(writer, value_.supportDNS)
        writer.name("supportBreakingNews")
        booleanAdapter.toJson(writer, value_.supportBreakingNews)
        writer.name("supportNotificationPrecipitation")
        booleanAdapter.toJson(writer, value_.supportNotificationPrecipitation)
        writer.name("supportNotificationUV")
        booleanAdapter.toJson(writer, value_.supportNotificationUV)
        writer.name("supportNotificationAQI")
        booleanAdapter.toJson(writer, value_.supportNotificationAQI)
        writer.name("supportNotificationHeavySnow")
        booleanAdapter.toJson(writer, value_.supportNotificationHeavySnow)
        writer.name("supportNotificationHeavyRain")
        booleanAdapter.toJson(writer, value_.supportNotificationHeavyRain)
        writer.name("supportNotificationHeavyThunderstorm")
        booleanAdapter.toJson(writer, value_.supportNotificationHeavyThunderstorm)
        writer.name("supportNotificationHot")
        booleanAdapter.toJson(writer, value_.supportNotificationHot)
        writer.name("supportNotificationFog")
        booleanAdapter.toJson(writer, value_.supportNotificationFog)
        writer.name("supportNotificationStrongWind")
        booleanAdapter.toJson(writer, value_.supportNotificationStrongWind)
        // Closes the object opened at the start of this method. Every `name` call above must be
        // followed by exactly one value for the writer to stay valid.
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the handled type, which identifies this adapter when it is
     * printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(ContentRuleDto)"
    }
}
