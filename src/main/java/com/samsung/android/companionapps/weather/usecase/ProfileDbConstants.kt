/*
 * Collects the fixed strings and numbers that name a profile database, its tables and columns,
 * four profile info keys and a set of category codes, with no logic or state. Table and Column are
 * parameterless annotation classes kept at runtime. Here they act mainly as namespaces whose
 * companions hold the names, so callers write ProfileDbConstants.Column.COL_ID. Every const val is
 * inlined into the code that reads it, so a changed value takes effect only where callers are
 * rebuilt. Any query built from these constants sees the string value, not the Kotlin name.
 */
package com.samsung.android.companionapps.weather.usecase

object ProfileDbConstants {
    /**
     * Name string for the profile database, used exactly as written, so editing it changes the
     * identifier every caller passes on.
     */
    const val DB_NAME_PROFILE = "ProfileRoomDataBase"
    /**
     * Written in the reverse-domain dotted form Android uses for content provider authorities;
     * string comparison against it is exact, so case and every dot count.
     */
    const val SYSTEM_AUTHORITY = "com.samsung.android.weather.content.provider.level.system"
    /**
     * Relative path with a directory part and no leading slash, so the file it reaches depends on
     * the base location the caller resolves it against.
     */
    const val DEFAULT_PROFILE_DB = "default/default_profile.db"
    /**
     * These four keys share their topic words with the ONBOARDING, FEATURES, LEGAL and LOCAL codes
     * in Value.Category but are declared in a different order, so declaration order is not a
     * mapping between them.
     */
    const val PROFILE_FEATURES_INFO = "profile_features"
    const val PROFILE_LEGAL_INFO = "profile_legal"
    const val PROFILE_LOCAL_INFO = "profile_local"
    const val PROFILE_ONBOARDING_INFO = "profile_onboarding"

    @Retention(AnnotationRetention.RUNTIME)
    annotation class Table {
        companion object {
            /**
             * Seven table names, each value spelled the same as its constant name; only LOCAL,
             * LEGAL, LINK, FEATURES and ONBOARDING get a labelled column group below.
             */
            const val TABLE_PROFILE_DB_INFO = "TABLE_PROFILE_DB_INFO"
            const val TABLE_PROFILE_CONTENT_TIME = "TABLE_PROFILE_CONTENT_TIME"
            const val TABLE_PROFILE_FEATURES = "TABLE_PROFILE_FEATURES"
            const val TABLE_PROFILE_LEGAL = "TABLE_PROFILE_LEGAL"
            const val TABLE_PROFILE_LINK = "TABLE_PROFILE_LINK"
            const val TABLE_PROFILE_LOCAL = "TABLE_PROFILE_LOCAL"
            const val TABLE_PROFILE_ONBOARDING = "TABLE_PROFILE_ONBOARDING"
        }
    }

    /**
     * Same runtime-retained, parameterless pattern as Table, with column names in the companion,
     * mostly grouped under the table each label names.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Column {
        companion object {
            /**
             * COL_ID and COL_DB_ID carry no table label; COL_DB_ID's value is the camel-case word
             * databaseId rather than its constant name, so searching SQL or stored data for the
             * constant name as text will not find it.
             */
            const val COL_ID = "COL_ID"
            const val COL_DB_ID = "databaseId"

            /**
             * Period, min and max sit beside a name column; nothing here fixes their units or
             * types, which depend on the code that writes and reads them.
             */
            const val COL_PROFILE_CONTENT_TIME_NAME = "COL_PROFILE_CONTENT_TIME_NAME"
            const val COL_PROFILE_CONTENT_TIME_PERIOD = "COL_PROFILE_CONTENT_TIME_PERIOD"
            const val COL_PROFILE_CONTENT_TIME_MIN = "COL_PROFILE_CONTENT_TIME_MIN"
            const val COL_PROFILE_CONTENT_TIME_MAX = "COL_PROFILE_CONTENT_TIME_MAX"


            // for TABLE_PROFILE_ONBOARDING
            const val COL_PROFILE_ONBOARDING_TEMP_SCALE = "COL_PROFILE_ONBOARDING_TEMP_SCALE"
            const val COL_PROFILE_ONBOARDING_UNITS = "COL_PROFILE_ONBOARDING_UNITS"
            const val COL_PROFILE_ONBOARDING_AUTO_REFRESH = "COL_PROFILE_ONBOARDING_AUTO_REFRESH"
            const val COL_PROFILE_ONBOARDING_SHOW_WEATHER_ICON = "COL_PROFILE_ONBOARDING_SHOW_WEATHER_ICON"
            const val COL_PROFILE_ONBOARDING_REPRESENT_LOCATION = "COL_PROFILE_ONBOARDING_REPRESENT_LOCATION"

            // for TABLE_PROFILE_LOCAL
            const val COL_PROFILE_INITIALIZED = "initialized"
            /**
             * The initialized column declared just above is the one name in this group whose value
             * is a lowercase word without the COL_PROFILE_LOCAL_ prefix, so any code reading this
             * table must use that exact value.
             */
            const val COL_PROFILE_LOCAL_LOCATION_AUTHORITY = "COL_PROFILE_LOCAL_LOCATION_AUTHORITY"
            const val COL_PROFILE_LOCAL_PERMISSION_NOTICE = "COL_PROFILE_LOCAL_PERMISSION_NOTICE"
            const val COL_PROFILE_LOCAL_HOME_CP_TYPE = "COL_PROFILE_LOCAL_HOME_CP_TYPE"
            const val COL_PROFILE_LOCAL_FIRST_API_LEVEL = "COL_PROFILE_LOCAL_FIRST_API_LEVEL"
            const val COL_PROFILE_LOCAL_COUNTRY_CODE = "COL_PROFILE_LOCAL_COUNTRY_CODE"
            /**
             * PP and UCL are kept as abbreviations; with APP and ONE_UI they make four version
             * columns stored under the names given.
             */
            const val COL_PROFILE_LOCAL_PP_VERSION = "COL_PROFILE_LOCAL_PP_VERSION"
            const val COL_PROFILE_LOCAL_UCL_VERSION = "COL_PROFILE_LOCAL_UCL_VERSION"
            const val COL_PROFILE_LOCAL_APP_VERSION = "COL_PROFILE_LOCAL_APP_VERSION"
            const val COL_PROFILE_LOCAL_ONE_UI_VERSION = "COL_PROFILE_LOCAL_ONE_UI_VERSION"
            const val COL_PROFILE_LOCAL_SALES_CODE = "COL_PROFILE_LOCAL_SALES_CODE"

            // for TABLE_PROFILE_LEGAL
            const val COL_PROFILE_LEGAL_VERSION = "COL_PROFILE_LEGAL_VERSION"
            const val COL_PROFILE_LEGAL_TITLE = "COL_PROFILE_LEGAL_TITLE"
            const val COL_PROFILE_LEGAL_TEXT = "COL_PROFILE_LEGAL_TEXT"

            // for TABLE_PROFILE_LINK
            const val COL_PROFILE_LINK_NAME = "COL_PROFILE_LINK_NAME"
            /**
             * Nothing here ties COL_PROFILE_LINK_CATEGORY to the codes in Value.Category, so what
             * that column holds is set by the code that writes it.
             */
            const val COL_PROFILE_LINK_URL = "COL_PROFILE_LINK_URL"
            const val COL_PROFILE_LINK_KEY = "COL_PROFILE_LINK_KEY"
            const val COL_PROFILE_LINK_CATEGORY = "COL_PROFILE_LINK_CATEGORY"

            // for TABLE_PROFILE_FEATURES
            const val COL_PROFILE_FEATURE_SUPPORT_NARRATIVE = "COL_PROFILE_FEATURE_SUPPORT_NARRATIVE"
            const val COL_PROFILE_FEATURE_SUPPORT_NOTICE_OF_NARRATIVE = "COL_PROFILE_FEATURE_SUPPORT_NOTICE_OF_NARRATIVE"
            const val COL_PROFILE_FEATURE_SUPPORT_PRECIPITATION = "COL_PROFILE_FEATURE_SUPPORT_PRECIPITATION"
            const val COL_PROFILE_FEATURE_SUPPORT_SHORT_TERM_PRECIPITATION = "COL_PROFILE_FEATURE_SUPPORT_SHORT_TERM_PRECIPITATION"
            const val COL_PROFILE_FEATURE_SUPPORT_WIND = "COL_PROFILE_FEATURE_SUPPORT_WIND"
            const val COL_PROFILE_FEATURE_SUPPORT_HOURLY_WIND = "COL_PROFILE_FEATURE_SUPPORT_HOURLY_WIND"
            const val COL_PROFILE_FEATURE_SUPPORT_UV = "COL_PROFILE_FEATURE_SUPPORT_UV"
            const val COL_PROFILE_FEATURE_SUPPORT_INSIGHT_CARD = "COL_PROFILE_FEATURE_SUPPORT_INSIGHT_CARD"
            const val COL_PROFILE_FEATURE_SUPPORT_INSIGHT_TIPS = "COL_PROFILE_FEATURE_SUPPORT_INSIGHT_TIPS"
            const val COL_PROFILE_FEATURE_SUPPORT_CURRENT_WEATHER = "COL_PROFILE_FEATURE_SUPPORT_CURRENT_WEATHER"
            const val COL_PROFILE_FEATURE_SUPPORT_HUMIDITY = "COL_PROFILE_FEATURE_SUPPORT_HUMIDITY"
            const val COL_PROFILE_FEATURE_SUPPORT_DEW_POINT = "COL_PROFILE_FEATURE_SUPPORT_DEW_POINT"
            const val COL_PROFILE_FEATURE_SUPPORT_VISIBILITY = "COL_PROFILE_FEATURE_SUPPORT_VISIBILITY"
            const val COL_PROFILE_FEATURE_SUPPORT_PRESS = "COL_PROFILE_FEATURE_SUPPORT_PRESS"
            const val COL_PROFILE_FEATURE_SUPPORT_GOLF = "COL_PROFILE_FEATURE_SUPPORT_GOLF"
            const val COL_PROFILE_FEATURE_SUPPORT_LABEL = "COL_PROFILE_FEATURE_SUPPORT_LABEL"
            const val COL_PROFILE_FEATURE_SUPPORT_DRIVING_INDEX = "COL_PROFILE_FEATURE_SUPPORT_DRIVING_INDEX"
            const val COL_PROFILE_FEATURE_SUPPORT_POLLEN = "COL_PROFILE_FEATURE_SUPPORT_POLLEN"
            const val COL_PROFILE_FEATURE_SUPPORT_LIFE_STYLE = "COL_PROFILE_FEATURE_SUPPORT_LIFE_STYLE"
            const val COL_PROFILE_FEATURE_SUPPORT_TODAY_STORIES = "COL_PROFILE_FEATURE_SUPPORT_TODAY_STORIES"
            const val COL_PROFILE_FEATURE_SUPPORT_NEWS = "COL_PROFILE_FEATURE_SUPPORT_NEWS"
            const val COL_PROFILE_FEATURE_SUPPORT_SUN_CYCLE = "COL_PROFILE_FEATURE_SUPPORT_SUN_CYCLE"
            const val COL_PROFILE_FEATURE_SUPPORT_MOON_CYCLE = "COL_PROFILE_FEATURE_SUPPORT_MOON_CYCLE"
            const val COL_PROFILE_FEATURE_SUPPORT_AQI = "COL_PROFILE_FEATURE_SUPPORT_AQI"
            const val COL_PROFILE_FEATURE_SUPPORT_PM25 = "COL_PROFILE_FEATURE_SUPPORT_PM25"
            const val COL_PROFILE_FEATURE_SUPPORT_PM10 = "COL_PROFILE_FEATURE_SUPPORT_PM10"
            const val COL_PROFILE_FEATURE_SUPPORT_ALERT = "COL_PROFILE_FEATURE_SUPPORT_ALERT"
            const val COL_PROFILE_FEATURE_SUPPORT_HOURLY_PRECIPITATION = "COL_PROFILE_FEATURE_SUPPORT_HOURLY_PRECIPITATION"
            const val COL_PROFILE_FEATURE_SUPPORT_DNS = "COL_PROFILE_FEATURE_SUPPORT_DNS"
            const val COL_PROFILE_FEATURE_SUPPORT_DAILY_WEATHER = "COL_PROFILE_FEATURE_SUPPORT_DAILY_WEATHER"
            const val COL_PROFILE_FEATURE_SUPPORT_VIDEO = "COL_PROFILE_FEATURE_SUPPORT_VIDEO"
            const val COL_PROFILE_FEATURE_SUPPORT_FIXED_REFRESH_INTERVAL = "COL_PROFILE_FEATURE_SUPPORT_FIXED_REFRESH_INTERVAL"
            const val COL_PROFILE_FEATURE_SUPPORT_EXPIRE_TIME = "COL_PROFILE_FEATURE_SUPPORT_EXPIRE_TIME"
            const val COL_PROFILE_FEATURE_SUPPORT_RUNNING = "COL_PROFILE_FEATURE_SUPPORT_RUNNING"
            const val COL_PROFILE_FEATURE_SUPPORT_PERMISSION_PAGE = "COL_PROFILE_FEATURE_SUPPORT_PERMISSION_PAGE"
            const val COL_PROFILE_FEATURE_SUPPORT_LOCATION_AUTHORITY = "COL_PROFILE_FEATURE_SUPPORT_LOCATION_AUTHORITY"
            const val COL_PROFILE_FEATURE_SUPPORT_KIDS_MODE = "COL_PROFILE_FEATURE_SUPPORT_KIDS_MODE"
            const val COL_PROFILE_FEATURE_SUPPORT_SMART_THINGS = "COL_PROFILE_FEATURE_SUPPORT_SMART_THINGS"
            /**
             * CUSTOMIZATION_SERVICE and the two LINE_ORDER columns drop the SUPPORT_ word the rest
             * of this group carries, though their values still equal their constant names.
             */
            const val COL_PROFILE_FEATURE_CUSTOMIZATION_SERVICE = "COL_PROFILE_FEATURE_CUSTOMIZATION_SERVICE"
            const val COL_PROFILE_FEATURE_DOUBLE_LINE_ORDER = "COL_PROFILE_FEATURE_DOUBLE_LINE_ORDER"
            const val COL_PROFILE_FEATURE_SINGLE_LINE_ORDER = "COL_PROFILE_FEATURE_SINGLE_LINE_ORDER"
            const val COL_PROFILE_FEATURE_SUPPORT_WEB_LINK = "COL_PROFILE_FEATURE_SUPPORT_WEB_LINK"
            const val COL_PROFILE_FEATURE_SUPPORT_CP_LOGO = "COL_PROFILE_FEATURE_SUPPORT_CP_LOGO"
            const val COL_PROFILE_FEATURE_SUPPORT_CP_SOURCE = "COL_PROFILE_FEATURE_SUPPORT_CP_SOURCE"
            const val COL_PROFILE_FEATURE_SUPPORT_SWF = "COL_PROFILE_FEATURE_SUPPORT_SWF"
            const val COL_PROFILE_FEATURE_SUPPORT_FEELS_LIKE = "COL_PROFILE_FEATURE_SUPPORT_FEELS_LIKE"
            const val COL_PROFILE_FEATURE_SUPPORT_AWAY_MODE = "COL_PROFILE_FEATURE_SUPPORT_AWAY_MODE"
            const val COL_PROFILE_FEATURE_SUPPORT_REPORT_INCORRECT_LOCATION_INFO = "COL_PROFILE_FEATURE_SUPPORT_REPORT_INCORRECT_LOCATION_INFO"
            const val COL_PROFILE_FEATURE_SUPPORT_BREAKING_NEWS = "COL_PROFILE_FEATURE_SUPPORT_BREAKING_NEWS"
            const val COL_PROFILE_FEATURE_SUPPORT_NOTIFICATION_AQI = "COL_PROFILE_FEATURE_SUPPORT_NOTIFICATION_AQI"
            const val COL_PROFILE_FEATURE_SUPPORT_NOTIFICATION_UV = "COL_PROFILE_FEATURE_SUPPORT_NOTIFICATION_UV"
            const val COL_PROFILE_FEATURE_SUPPORT_NOTIFICATION_PRECIPITATION = "COL_PROFILE_FEATURE_SUPPORT_NOTIFICATION_PRECIPITATION"
            const val COL_PROFILE_FEATURE_SUPPORT_NOTIFICATION_HOT = "COL_PROFILE_FEATURE_SUPPORT_NOTIFICATION_HOT"
            const val COL_PROFILE_FEATURE_SUPPORT_NOTIFICATION_HEAVY_RAIN = "COL_PROFILE_FEATURE_SUPPORT_NOTIFICATION_HEAVY_RAIN"
            const val COL_PROFILE_FEATURE_SUPPORT_NOTIFICATION_HEAVY_SNOW = "COL_PROFILE_FEATURE_SUPPORT_NOTIFICATION_HEAVY_SNOW"
            const val COL_PROFILE_FEATURE_SUPPORT_NOTIFICATION_HEAVY_THUNDERSTORM = "COL_PROFILE_FEATURE_SUPPORT_NOTIFICATION_HEAVY_THUNDERSTORM"
            const val COL_PROFILE_FEATURE_SUPPORT_NOTIFICATION_STRONG_WIND = "COL_PROFILE_FEATURE_SUPPORT_NOTIFICATION_STRONG_WIND"
            const val COL_PROFILE_FEATURE_SUPPORT_NOTIFICATION_FOG = "COL_PROFILE_FEATURE_SUPPORT_NOTIFICATION_FOG"
            const val COL_PROFILE_FEATURE_SUPPORT_PERMISSION_NOTICE = "COL_PROFILE_FEATURE_SUPPORT_PERMISSION_NOTICE"
            const val COL_PROFILE_FEATURE_SUPPORT_GEOFENCE = "COL_PROFILE_FEATURE_SUPPORT_GEOFENCE"
            const val COL_PROFILE_FEATURE_SUPPORT_MAP_SEARCH = "COL_PROFILE_FEATURE_SUPPORT_MAP_SEARCH"
            const val COL_PROFILE_FEATURE_SUPPORT_RADAR = "COL_PROFILE_FEATURE_SUPPORT_RADAR"
            const val COL_PROFILE_FEATURE_SUPPORT_CONTACT_US = "COL_PROFILE_FEATURE_SUPPORT_CONTACT_US"
            /**
             * Last feature column; any column added here needs a value no other constant uses,
             * since two constants with the same string name the same column.
             */
            const val COL_PROFILE_FEATURE_SUPPORT_THEME_AREA = "COL_PROFILE_FEATURE_SUPPORT_THEME_AREA"
        }
    }

    /**
     * Value declares no constants of its own and only nests Category, so the codes are reached as
     * ProfileDbConstants.Value.Category.LEGAL and so on.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Value {
        @Retention(AnnotationRetention.RUNTIME)
        annotation class Category {
            companion object {
                /**
                 * Int codes numbered 0 to 3 in declaration order, each distinct. Code that
                 * compares or stores them sees only the number, so renumbering changes what a
                 * number already written elsewhere means. For example, a 2 read back means LEGAL
                 * only while LEGAL stays 2.
                 */
                const val ONBOARDING = 0
                const val FEATURES = 1
                const val LEGAL = 2
                const val LOCAL = 3
            }
        }
    }
}
