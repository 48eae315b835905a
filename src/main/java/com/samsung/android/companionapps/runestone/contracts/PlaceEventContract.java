/*
 * Declares constants for addressing a content provider's place event tables: one authority, one
 * path per table, and a nested holder class per table with that table's column names and, for some
 * tables, string values listed beside a column. The authority URI is parsed once into a static
 * field. Each nested class appends its own path to that URI when the class is first initialized.
 * No class here can be instantiated, and nothing holds mutable state.
 */
package com.samsung.android.companionapps.runestone.contracts;

import android.net.Uri;
import android.provider.BaseColumns;

public final class PlaceEventContract {

    /**
     * A content URI resolves only if this string equals the authority of a provider on the device.
     * Every CONTENT_URI below is derived from it, so changing it moves all of them at once.
     */
    public static final String AUTHORITY = "com.samsung.android.rubin.context.placeevent";
    public static final String PATH_ANALYZED_PLACE_GEOFENCE_STATE =
            "analyzed_place_geofence_state";
    public static final  String PATH_COUNTRY_EVENT = "country_event";
    public static final  String PATH_CURRENT_PLACE_EVENT = "current_place_event";
    public static final  String PATH_DAILY_LIVING_AREA_EVENT = "daily_living_area_event";
    public static final  String PATH_NEAR_PLACE_GEOFENCE_STATE = "near_place_geofence_state";
    public static final  String PATH_PLACE_GEOFENCE_STATE = "place_geofence_state";

    /**
     * Parsed once during class initialization and shared by every call to getAuthorityUri.
     * android.net.Uri is immutable, so handing out the same instance does not let callers alter
     * it.
     */
    private static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);

    /**
     * The private constructor keeps the class a namespace for constants only; each nested class
     * repeats this pattern.
     */
    private PlaceEventContract() {
    }

    /**
     * Gets authority uri uri.
     *
     * @return the authority uri
     */
    public static Uri getAuthorityUri() {
        // Returns the cached instance instead of parsing again. Each nested class calls this from
        // its static initializer, which makes the JVM finish initializing this outer class first,
        // so AUTHORITY_URI is already set when the nested CONTENT_URI is built.
        return AUTHORITY_URI;
    }

    /**
     * COUNTRY_EVENT COLUMN
     */
    public static final class CountryEvent implements BaseColumns {
        /**
         * The content:// style URL for this table
         */
        public static final Uri CONTENT_URI
                = Uri.withAppendedPath(getAuthorityUri(), PATH_COUNTRY_EVENT);

        /**
         * These three values sit beside COLUMN_COUNTRY_TYPE, but nothing in this class binds them
         * to that column or checks that a row holds one of them.
         */
        public static final String COUNTRY_TYPE_FOREIGN = "FOREIGN";
        public static final String COUNTRY_TYPE_HOME = "HOME";
        public static final String COUNTRY_TYPE_UNKNOWN = "UNKNOWN";
        public static final String COLUMN_COUNTRY_TYPE = "country_type";

        public static final String COLUMN_CURRENT_COUNTRY = "current_country";

        public static final String COLUMN_HOME_COUNTRY = "home_country";
        /**
         * Other nested classes declare their own "time" constant with the same text. Each is a
         * separate constant, so renaming one leaves the others unchanged.
         */
        public static final String COLUMN_TIME = "time";

        /**
         * Besides the names declared here, the _ID and _COUNT column names are inherited from
         * BaseColumns.
         */
        private CountryEvent() {
        }
    }

    /**
     * DAILY_LIVING_AREA_EVENT COLUMN
     */
    public static final class DailyLivingAreaEvent implements BaseColumns {
        /**
         * The content:// style URL for this table
         */
        public static final Uri CONTENT_URI
                = Uri.withAppendedPath(getAuthorityUri(), PATH_DAILY_LIVING_AREA_EVENT);

        /**
         * UNKNOWN here has the same text as CountryEvent.COUNTRY_TYPE_UNKNOWN, but the two are
         * distinct constants that only compare equal as strings.
         */
        public static final String STATE_IN = "IN";
        public static final String STATE_OUT = "OUT";
        public static final String STATE_UNKNOWN = "UNKNOWN";
        public static final String COLUMN_STATE = "state";
        public static final String COLUMN_TIME = "time";


        private DailyLivingAreaEvent() {
        }
    }

    /**
     * CURRENT_PLACE_EVENT COLUMN
     */
    public static final class CurrentPlaceEvent implements BaseColumns {
        /**
         * The content:// style URL for this table
         */
        public static final Uri CONTENT_URI
                = Uri.withAppendedPath(getAuthorityUri(), PATH_CURRENT_PLACE_EVENT);

        /**
         * These are compile-time constants, so Java copies their values into any code that reads
         * them; reading them does not initialize this class, and only CONTENT_URI does. Code that
         * uses them must be rebuilt after a value changes.
         */
        public static final String COLUMN_CONFIDENCE = "confidence";
        public static final String COLUMN_PLACE_CATEGORY = "place_category";
        public static final String COLUMN_PLACE_ID = "place_id";
        public static final String COLUMN_REGISTERED_TYPE = "registered_type";
        public static final String COLUMN_TIME = "time";
        public static final String COLUMN_TIMEZONE_ID = "timezone_id";


        private CurrentPlaceEvent() {
        }
    }

    /**
     * NEAR_PLACE_GEOFENCE_STATE COLUMN
     */
    public static final class NearPlaceGeofenceState implements BaseColumns {
        /**
         * The content:// style URL for this table
         */
        public static final Uri CONTENT_URI
                = Uri.withAppendedPath(getAuthorityUri(), PATH_NEAR_PLACE_GEOFENCE_STATE);

        /**
         * This table has nine columns. They are a subset of the two geofence state tables below,
         * without the Bluetooth, Wi-Fi and geofence type columns.
         */
        public static final String COLUMN_CONFIDENCE = "confidence";
        public static final String COLUMN_CREATED_AT = "created_at";
        public static final String COLUMN_GEOFENCE_ID = "geofence_id";
        public static final String COLUMN_GEOFENCE_STATE = "geofence_state";
        public static final String COLUMN_LATITUDE = "latitude";
        public static final String COLUMN_LONGITUDE = "longitude";
        public static final String COLUMN_PLACE_CATEGORY = "place_category";
        public static final String COLUMN_PLACE_ID = "place_id";
        public static final String COLUMN_RADIUS = "radius";

        private NearPlaceGeofenceState() {
        }
    }

    /**
     * ANALYZED_PLACE_GEOFENCE_STATE COLUMN
     */
    public static final class AnalyzedPlaceGeofenceState implements BaseColumns {
        /**
         * The content:// style URL for this table
         */
        public static final Uri CONTENT_URI
                = Uri.withAppendedPath(getAuthorityUri(), PATH_ANALYZED_PLACE_GEOFENCE_STATE);

        /**
         * The stored names are bt_address and bt_name here, while
         * PlacePatternContract.ReferencePlace uses bluetooth_address and bluetooth_name under the
         * same Java constant names. The constant name alone therefore does not fix the stored
         * string.
         */
        public static final String COLUMN_BLUETOOTH_ADDRESS = "bt_address";
        public static final String COLUMN_BLUETOOTH_NAME = "bt_name";
        public static final String COLUMN_CONFIDENCE = "confidence";
        public static final String COLUMN_CREATED_AT = "created_at";
        public static final String COLUMN_GEOFENCE_ID = "geofence_id";
        public static final String COLUMN_GEOFENCE_STATE = "geofence_state";
        public static final String COLUMN_GEOFENCE_TYPE = "geofence_type";
        public static final String COLUMN_LATITUDE = "latitude";
        public static final String COLUMN_LONGITUDE = "longitude";
        public static final String COLUMN_PLACE_CATEGORY = "place_category";
        public static final String COLUMN_PLACE_ID = "place_id";
        public static final String COLUMN_RADIUS = "radius";
        public static final String COLUMN_WIFI_BSSID = "wifi_bssid";
        public static final String COLUMN_WIFI_NAME = "wifi_name";

        private AnalyzedPlaceGeofenceState() {
        }
    }

    /**
     * PLACE_GEOFENCE_STATE COLUMN
     */
    public static final class PlaceGeofenceState implements BaseColumns {
        /**
         * The content:// style URL for this table
         */
        public static final Uri CONTENT_URI
                = Uri.withAppendedPath(getAuthorityUri(), PATH_PLACE_GEOFENCE_STATE);

        /**
         * This table has the same fourteen column names and values as AnalyzedPlaceGeofenceState;
         * the two differ only in their CONTENT_URI path. Each list must be edited on its own.
         */
        public static final String COLUMN_BLUETOOTH_ADDRESS = "bt_address";
        public static final String COLUMN_BLUETOOTH_NAME = "bt_name";
        public static final String COLUMN_CONFIDENCE = "confidence";
        public static final String COLUMN_CREATED_AT = "created_at";
        public static final String COLUMN_GEOFENCE_ID = "geofence_id";
        public static final String COLUMN_GEOFENCE_STATE = "geofence_state";
        public static final String COLUMN_GEOFENCE_TYPE = "geofence_type";
        public static final String COLUMN_LATITUDE = "latitude";
        public static final String COLUMN_LONGITUDE = "longitude";
        public static final String COLUMN_PLACE_CATEGORY = "place_category";
        public static final String COLUMN_PLACE_ID = "place_id";
        public static final String COLUMN_RADIUS = "radius";
        public static final String COLUMN_WIFI_BSSID = "wifi_bssid";
        public static final String COLUMN_WIFI_NAME = "wifi_name";

        private PlaceGeofenceState() {
        }
    }
}
