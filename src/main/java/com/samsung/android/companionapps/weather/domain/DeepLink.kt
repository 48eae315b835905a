/*
 * Gathers intent action strings, extra key names, integer and string source codes, URI names and
 * result codes into one nested set of names. Each group is an annotation class kept at runtime and
 * marked @Keep, which tells the code shrinker not to strip or rename it. The annotations take no
 * parameters and are used only as namespaces. The values live in companion objects and are read as
 * constants. The source codes are plain Ints split into ranges, so an Int alone does not say which
 * set it came from.
 */
package com.samsung.android.companionapps.weather.domain

import androidx.annotation.Keep

@Retention(AnnotationRetention.RUNTIME)
@Keep
annotation class DeepLink {
    /**
     * From splits source codes into Internal and External sets, and the two sets overlap in value.
     * External.SMART_THINGS and Internal.Weather.WIDGET_SETTING are both 0x10F, and
     * External.COMPLICATION and Internal.Weather.MAIN are both 0x110. A bare number therefore
     * cannot tell the sets apart, and Key has separate INTERNAL_FROM and EXTERNAL_FROM names.
     */
    @Retention(AnnotationRetention.RUNTIME)
    @Keep
    annotation class From {
        @Retention(AnnotationRetention.RUNTIME)
        @Keep
        annotation class Internal {
            @Retention(AnnotationRetention.RUNTIME)
            @Keep
            annotation class Weather {
                companion object {
                    /**
                     * NONE is zero, the Int default, so a code read with a zero default when
                     * nothing was set comes out as NONE.
                     */
                    const val NONE = 0x00

                    const val DAEMON = 0x8F // 143
                    const val DETAIL = 0x90 // 144
                    const val LOCATIONS = 0x91 // 145
                    const val SEARCH = 0x92 // 146
                    const val MAP = 0x93 // 147
                    const val SETTING = 0x94 // 148
                    const val WIDGET = 0x101 // 257
                    const val NOTIFICATION = 0x102 // 258
                    const val MAIN = 0x110 // 272
                    /**
                     * The codes are not kept in numeric order: WIDGET_SETTING (0x10F) is listed
                     * after MAIN (0x110), so check every existing value before adding a new one.
                     */
                    const val WIDGET_SETTING = 0x10F // 271
                    const val BACKUP = 0x111 //  273
                    const val CP = 0x112 //  274
                    const val SELECT_LOCATIONS = 0x113 // 275
                    const val RUBIN = 0x114 // 276
                    const val PHYSICAL_ACTIVITY = 0x115 //277
                    const val COVER_WIDGET = 0x116 // 278
                    const val COMPLICATION_WIDGET = 0x117 // 279

                    /**
                     * LIMIT 0x1FF (511) is above every Weather code here, the highest being
                     * COMPLICATION_WIDGET at 0x117 (279). It is also one below Gear.NONE (0x200),
                     * so a range check against it keeps Weather and Gear codes apart, and a new
                     * Weather code must stay under it.
                     */
                    const val LIMIT = 0x1FF // 511
                }
            }

            @Retention(AnnotationRetention.RUNTIME)
            @Keep
            annotation class Gear {
                companion object {
                    /**
                     * Unlike the other NONE values, Gear.NONE is 0x200 and not zero, so a zero
                     * default does not land on it. The Gear codes run from 0x200 to 0x204, all
                     * under LIMIT 0x300 (768).
                     */
                    const val NONE = 0x200 // 512
                    const val DETAIL = 0x201 // 513
                    const val LOCATIONS = 0x202 // 514
                    const val SEARCH = 0x203 // 515
                    const val SETTING = 0x204 // 516

                    const val LIMIT = 0x300 // 768
                }
            }
        }

        @Retention(AnnotationRetention.RUNTIME)
        @Keep
        annotation class External {
            companion object {
                /**
                 * This NONE has the same value, zero, as Internal.Weather.NONE, so it is read the
                 * same way when a code is missing.
                 */
                const val NONE = 0x00

                const val DAY_LITE = 0x104 // 260
                const val EDGE = 0x105 // 261
                const val BIXBY = 0x106 // 262
                const val HOME_MODE = 0x107 // 263
                const val GEAR = 0x108 // 264
                const val APP_ICON = 0x109 // 265
                const val GLOBAL_SETTING = 0x10A // 266
                const val CURRENT_AGREE = 0x10B // 267
                const val CALENDAR = 0x10C // 268
                const val SELECT_CITY  = 0x10D // 269
                const val SEARCH  = 0x10E // 270
                const val SMART_THINGS = 0x10F // 271
                const val COMPLICATION = 0x110 // 272
                const val FINDER = 0x111 // 273

                /**
                 * GEAR_CONNECT is a String, unlike the Int codes above, so it cannot be compared
                 * with them by value.
                 */
                const val GEAR_CONNECT = "GearConnect"
            }

            @Retention(AnnotationRetention.RUNTIME)
            @Keep
            annotation class Setting {
                companion object {
                    /**
                     * Setting values are digit strings, not Ints: "3" equals neither the number 3
                     * nor External.GEAR (0x108), so they must be compared as strings.
                     */
                    const val DEFAULT = "0"
                    const val GEAR = "3"
                    const val GLOBAL_SETTING = "7"
                    const val CURRENT_AGREE = "6"
                }
            }
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    @Keep
    annotation class Key {
        companion object {
            /**
             * Extra names are case-sensitive. SETTING_MODE, PACKAGE and NOTIFICATION_PACKAGE_NAME
             * are upper case while the rest are lower case, so a lookup has to use these constants
             * exactly.
             */
            const val FROM = "from"
            const val INTERNAL_FROM = "internalFrom"
            const val EXTERNAL_FROM = "externalFrom"
            const val IS_DAY = "is_day"
            const val INSIGHT_TYPE = "insight_type"
            const val ICON_CODE = "icon_code"
            const val LOCATION = "location_key"
            const val PACKAGE_NAME = "package_name"
            const val SETTING_MODE = "SETTING_MODE"
            const val PACKAGE = "PACKAGE"
            const val FLAG = "flags"
            const val RESULT_RECEIVER = "result_receiver"
            const val WIDGET_TYPE = "widget_type"
            const val WIDGET_ID = "widget_id"
            const val SUPPORT_NEWS_WIDGET = "support_news"
            const val REFRESH_TYPE = "refresh_type"
            const val NOTIFICATION_PACKAGE_NAME = "NOTIFICATION_PACKAGE_NAME"
            /**
             * GLOBAL_SETTING is the key "from_settings", a different name from FROM ("from") even
             * though it begins with the same text.
             */
            const val GLOBAL_SETTING = "from_settings"
            const val RESTART_EULA_DESCRIPTION = "restart_eula_description"
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    @Keep
    annotation class Action {
        @Retention(AnnotationRetention.RUNTIME)
        @Keep
        annotation class Internal {
            @Retention(AnnotationRetention.RUNTIME)
            @Keep
            annotation class Weather {
                companion object {
                    /**
                     * BASE_ACTION is private, so other code sees only the full strings below. Each
                     * one appends a dot and a suffix; for example SETTING is BASE_ACTION plus
                     * ".SETTING".
                     */
                    private const val BASE_ACTION = "com.samsung.android.weather.intent.action.internal"

                    const val SETTING = "${BASE_ACTION}.SETTING"
                    const val OPEN_SOURCE_LICENSE = "${BASE_ACTION}.OPEN_SOURCE_LICENSE"
                    const val SHOW_ON_WIDGET = "${BASE_ACTION}.SHOW_ON_WIDGET"
                    const val TERMS_AND_CONDITIONS = "${BASE_ACTION}.TERMS_AND_CONDITIONS"
                    const val CHINA_PERMISSION_NOTICE = "${BASE_ACTION}.CHINA_PERMISSION_NOTICE"
                    const val WIDGET_SETTING = "${BASE_ACTION}.WIDGET_SETTING"
                    const val DETAIL = "${BASE_ACTION}.DETAIL"
                    const val SELECT_SEARCH = "${BASE_ACTION}.SELECT_SEARCH"
                    const val SELECT_LOCATIONS = "${BASE_ACTION}.SELECT_LOCATIONS"
                    const val SEARCH = "${BASE_ACTION}.SEARCH"
                    const val LOCATIONS = "${BASE_ACTION}.LOCATIONS"
                    const val USE_CURRENT_LOCATION_DESCRIPTION = "${BASE_ACTION}.USE_CURRENT_LOCATION_DESCRIPTION"
                    /**
                     * The ON_COVER variant appends a suffix to the base name, so
                     * USE_CURRENT_LOCATION_DESCRIPTION is a prefix of this string. A startsWith
                     * test would match both, and only equality tells them apart.
                     */
                    const val USE_CURRENT_LOCATION_DESCRIPTION_ON_COVER = "${BASE_ACTION}.USE_CURRENT_LOCATION_DESCRIPTION.ON_COVER"
                    const val USE_CURRENT_LOCATION = "${BASE_ACTION}.USE_CURRENT_LOCATION"
                    const val RECOVERY = "${BASE_ACTION}.RECOVERY"
                    const val APP = "${BASE_ACTION}.APP"
                    const val REPORT = "${BASE_ACTION}.REPORT"
                    const val ABOUT_WEATHER = "${BASE_ACTION}.ABOUT_WEATHER"
                    /**
                     * DETAIL_ON_COVER is DETAIL plus ".ON_COVER", so a prefix test on DETAIL
                     * matches it too.
                     */
                    const val DETAIL_ON_COVER = "${BASE_ACTION}.DETAIL.ON_COVER"
                    /**
                     * INTERVAL_REFRESH is not built on BASE_ACTION; it is a full string outside
                     * the internal prefix.
                     */
                    const val INTERVAL_REFRESH = "com.samsung.android.weather.action.INTERVAL_REFRESH"
                    const val WEATHER_A_MAP = "${BASE_ACTION}.WEATHER_A_MAP"
                    const val WEATHER_GOOGLE_MAP = "${BASE_ACTION}.WEATHER_GOOGLE_MAP"

                    /**
                     * Each DETAIL_SPLASH_* action is DETAIL plus a suffix; for example
                     * DETAIL_SPLASH_RAIN is DETAIL plus ".RAIN". Equality, not a prefix test,
                     * keeps these apart from DETAIL and from each other.
                     */
                    const val DETAIL_SPLASH_SUNNY = "${BASE_ACTION}.DETAIL.SUNNY"
                    const val DETAIL_SPLASH_SUNNY_NIGHT = "${BASE_ACTION}.DETAIL.SUNNY_NIGHT"
                    const val DETAIL_SPLASH_PARTLY_SUNNY_NIGHT = "${BASE_ACTION}.DETAIL.PARTLY_SUNNY_NIGHT"
                    const val DETAIL_SPLASH_CLOUDY = "${BASE_ACTION}.DETAIL.CLOUDY"
                    const val DETAIL_SPLASH_RAIN = "${BASE_ACTION}.DETAIL.RAIN"
                    const val DETAIL_SPLASH_THUNDERSTORM = "${BASE_ACTION}.DETAIL.THUNDERSTORM"
                    const val DETAIL_SPLASH_SUNRISE = "${BASE_ACTION}.DETAIL.SUNRISE"
                    const val DETAIL_SPLASH_SUNSET = "${BASE_ACTION}.DETAIL.SUNSET"
                    const val DETAIL_SPLASH_HOT = "${BASE_ACTION}.DETAIL.HOT"
                    const val DETAIL_SPLASH_COLD = "${BASE_ACTION}.DETAIL.COLD"
                    const val DETAIL_SPLASH_SANDSTORM = "${BASE_ACTION}.DETAIL.SANDSTORM"
                }
            }

            @Retention(AnnotationRetention.RUNTIME)
            @Keep
            annotation class Gear {
                companion object {
                    var REFRESH = "com.samsung.android.weather.daemon.REQUEST_LOCATION_WEATHER_DATA_REFRESH"
                }
            }
        }

        @Retention(AnnotationRetention.RUNTIME)
        @Keep
        annotation class External {
            companion object {
                /**
                 * This action sits in the companion of External itself rather than in its Weather
                 * or Gear group, so it is reached as Action.External.ACTION_WEATHER_THEME_APPLY.
                 */
                const val ACTION_WEATHER_THEME_APPLY = "com.samsung.android.theme.themecenter.THEME_APPLY"
            }

            @Retention(AnnotationRetention.RUNTIME)
            @Keep
            annotation class Weather {
                companion object {
                    const val SETTING = "com.samsung.android.weather.intent.action.SETTING"
                    const val GET_CURRENT_LOCATION = "com.samsung.android.weather.daemon.REQUEST_LOCATION_WEATHER_DATA"
                    const val USE_CURRENT_LOCATION = "com.samsung.android.weather.intent.action.USE_CURRENT_LOCATION"
                    const val SETTING_GEAR = "com.sec.android.daemonapp.weather.setting"
                    const val SETTING_OLD_GEAR = "com.sec.android.widgetapp.weather.setting"
                    const val SETTING_CALENDAR = "com.sec.android.widgetapp.weather.intent.action.START_ACTIVITY_SETTING_VIEW"
                    const val SETTING_GLOBAL = "com.sec.android.intent.action.SEC_APPLICATION_SETTINGS"
                    const val APP_PERMISSION_FOR_CHINA = "com.sec.android.app.secsetupwizard.APP_PERMISSIONS_FOR_CHINA"
                    const val APP_PERMISSION = "com.samsung.android.spv.ACTION_VIEW_DETAIL"
                    const val SEARCH = "com.samsung.android.weather.intent.action.SEARCH"
                    const val LOCATIONS = "com.samsung.android.weather.intent.action.CITYLIST"
                    const val DETAIL = "com.samsung.android.weather.intent.action.DETAIL"
                    /**
                     * SELECT_LOCATIONS has the same text as Internal.Weather.SELECT_LOCATIONS
                     * (BASE_ACTION plus ".SELECT_LOCATIONS"), so both constants match the same
                     * action.
                     */
                    const val SELECT_LOCATIONS = "com.samsung.android.weather.intent.action.internal.SELECT_LOCATIONS"
                    const val MAP = "com.samsung.android.weather.intent.action.MAP"
                }
            }

            @Retention(AnnotationRetention.RUNTIME)
            @Keep
            annotation class Gear {
                companion object {
                    const val SEARCH = "com.samsung.accessory.saweather.action.SEARCH"
                    const val LOCATIONS = "com.samsung.accessory.saweather.action.LOCATIONS"
                    const val SETTING = "com.samsung.accessory.saweather.settings"
                    const val GET_CURRENT_LOCATION = "com.samsung.accessory.saweather.action.GET_CURRENT_LOCATION"

                    const val SEND_ERROR_MESSAGE_TO_GEAR = "com.sec.android.widgetapp.ap.accuweatherdaemon.action.ACTION_SEND_ERROR_MESSAGE_TO_CLOCK"

                    const val GEAR_DATA_SYNC = "com.sec.android.widgetapp.ap.accuweatherdaemon.action.SEND_INFO_TO_CLOCK"

                    const val SHOW_NORMAL_NOTIFICATION = "com.samsung.accessory.intent.action.ALERT_NOTIFICATION_ITEM"
                    const val REMOVE_NORMAL_NOTIFICATION = "com.samsung.accessory.intent.action.CHECK_NOTIFICATION_ITEM"
                    const val SHOW_FORECAST_CHANGE_NOTIFICATION = "com.samsung.accessory.intent.action.SHOW_FORECAST_CHANGE_NOTIFICATION"
                    const val REMOVE_FORECAST_CHANGE_NOTIFICATION = "com.samsung.accessory.intent.action.REMOVE_FORECAST_CHANGE_NOTIFICATION"
                }
            }
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    @Keep
    annotation class Scheme {
        companion object {
            /**
             * WEATHER_SCHEME is kept beside four names, DETAIL, LOCATIONS, SEARCH and SETTING, and
             * a query key. KEY_QUERY_FROM has the same text, "from", as Key.FROM.
             */
            const val WEATHER_SCHEME = "samsungweather"

            const val DETAIL = "detail"
            const val LOCATIONS = "locations"
            const val SEARCH = "search"
            const val SETTING = "setting"

            const val KEY_QUERY_FROM = "from"
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    @Keep
    annotation class ResultCode {
        companion object {
            /**
             * These result codes are 0x1001 (4097) and 0x1000 (4096), not the platform's
             * Activity.RESULT_OK (-1) or RESULT_CANCELED (0), so a check against the platform
             * constants will not match them.
             */
            const val RESULT_OK = 0x1001
            const val RESULT_ERROR = 0x1000
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    @Keep
    annotation class ResultKey {
        companion object {
            /**
             * This result key is "location", a different string from Key.LOCATION
             * ("location_key"), so the two are not interchangeable.
             */
            const val LOCATION = "location"
        }
    }
}
