/*
 * Declares constants for a second provider authority that holds place pattern tables: Wi-Fi,
 * reference places, places, living areas, cars and country mappings. As in the place event
 * contract, the authority is parsed once into a static URI. Each non-instantiable nested class
 * appends its own path segment to that URI on first initialization. Some nested classes also list
 * string values beside a column, keys without the COLUMN_ prefix, or MIME type strings built from
 * the authority and a path.
 */
package com.samsung.android.companionapps.runestone.contracts;

import android.net.Uri;
import android.provider.BaseColumns;

public final class PlacePatternContract {

    public static final String AUTHORITY = "com.samsung.android.rubin.persona.placepattern";
    public static final String PATH_CAR = "car";
    public static final String PATH_COUNTRY_MAPPING = "country_mapping";
    public static final String PATH_DAILY_LIVING_AREA = "daily_living_area";
    public static final String PATH_FREQUENTLY_VISITED_PLACE = "frequently_visited_place";
    public static final String PATH_PLACE = "place";
    public static final String PATH_REFERENCE_PLACE = "reference_place";
    public static final String PATH_WIFI = "wifi";


    private static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);

    private PlacePatternContract() {
    }

    /**
     * Gets authority uri uri.
     *
     * @return the authority uri
     */
    public static Uri getAuthorityUri() {
        // Returns the shared instance. When a nested static initializer calls this, initialization
        // of this class completes first, so AUTHORITY_URI is never null at that point.
        return AUTHORITY_URI;
    }

    /**
     * WIFI TABLE COLUMN
     */
    public static final class Wifi implements BaseColumns {
        /**
         * The content:// style URL for this table
         */
        public static final Uri CONTENT_URI = Uri.withAppendedPath(getAuthorityUri(), PATH_WIFI);

        /**
         * This table stores bssid and ssid as separate columns, unlike the geofence state tables
         * in PlaceEventContract, which use wifi_bssid and wifi_name.
         */
        public static final String COLUMN_BSSID = "bssid";
        public static final String COLUMN_CONFIDENCE = "confidence";
        public static final String COLUMN_IS_CONFIDENT = "is_confident";
        public static final String COLUMN_PLACE_CATEGORY = "place_category";
        public static final String COLUMN_PLACE_ID = "place_id";
        public static final String COLUMN_REGISTERED_TYPE = "registered_type";
        public static final String COLUMN_SSID = "ssid";

        private Wifi() {
        }
    }

    /**
     * REFERENCE_PLACE COLUMN
     */
    public static final class ReferencePlace implements BaseColumns {
        /**
         * The content:// style URL for this table
         */
        public static final Uri CONTENT_URI
                = Uri.withAppendedPath(getAuthorityUri(), PATH_REFERENCE_PLACE);

        /**
         * The Bluetooth columns here use full words and the Wi-Fi columns use a wifi_ prefix. The
         * PlaceEventContract geofence tables spell Bluetooth as bt_, so matching column strings
         * will not map rows between those tables and this one.
         */
        public static final String COLUMN_BLUETOOTH_ADDRESS = "bluetooth_address";
        public static final String COLUMN_BLUETOOTH_NAME = "bluetooth_name";
        public static final String COLUMN_LATITUDE = "latitude";
        public static final String COLUMN_LONGITUDE = "longitude";
        public static final String COLUMN_PLACE_CATEGORY = "place_category";

        /**
         * The category values sit between column names. Compared with Place, this set adds CAR and
         * SCHOOL and has no FREQUENTLY_VISITED.
         */
        public static final String PLACE_CATEGORY_CAR = "CAR";
        public static final String PLACE_CATEGORY_HOME = "HOME";
        public static final String PLACE_CATEGORY_SCHOOL = "SCHOOL";
        public static final String PLACE_CATEGORY_WORK = "WORK";
        public static final String COLUMN_WIFI_BSSID = "wifi_bssid";
        public static final String COLUMN_WIFI_NAME = "wifi_name";

        private ReferencePlace() {
        }
    }

    /**
     * PLACE COLUMN
     */
    public static final class Place implements BaseColumns {
        /**
         * The content:// style URL for this table
         */
        public static final Uri CONTENT_URI = Uri.withAppendedPath(getAuthorityUri(), PATH_PLACE);

        public static final String COLUMN_CONFIDENCE = "confidence";
        public static final String COLUMN_CREATED_AT = "created_at";
        public static final String COLUMN_IS_CONFIDENT = "is_confident";
        public static final String COLUMN_IS_PERIODIC = "is_periodic";
        public static final String COLUMN_LATITUDE = "latitude";
        public static final String COLUMN_LONGITUDE = "longitude";
        public static final String COLUMN_PLACE_CATEGORY = "place_category";
        public static final String COLUMN_USER_FEEDBACK = "user_feedback";
        /**
         * EXTRA_DATA, LOCATION_CHANGED and USER_INPUT_PLACE_EXISTS lack the COLUMN_ prefix that
         * this table's column names carry.
         */
        public static final String EXTRA_DATA = "data";
        public static final String LOCATION_CHANGED = "location_changed";
        public static final String PLACE_CATEGORY_FREQUENTLY_VISITED = "FREQUENTLY_VISITED";
        public static final String PLACE_CATEGORY_HOME = "HOME";
        public static final String PLACE_CATEGORY_WORK = "WORK";
        /**
         * The same three feedback values are declared again in Car with identical text. They are
         * independent constants, so changing one set does not change the other.
         */
        public static final String USER_FEEDBACK_NEGATIVE = "NEGATIVE";
        public static final String USER_FEEDBACK_POSITIVE = "POSITIVE";
        public static final String USER_FEEDBACK_WAITING = "WAITING";
        public static final String USER_INPUT_PLACE_EXISTS = "user_input_place_exists";

        private Place() {
        }
    }

    /**
     * DAILY_LIVING_AREA COLUMN
     */
    public static final class DailyLivingArea implements BaseColumns {
        /**
         * The content:// style URL for this table
         */
        public static final Uri CONTENT_URI
                = Uri.withAppendedPath(getAuthorityUri(), PATH_DAILY_LIVING_AREA);

        /**
         * The coordinate pairs use short stored names such as end_lat and start_lng, unlike the
         * latitude and longitude columns in Place and CountryMapping.
         */
        public static final String COLUMN_END_LATITUDE = "end_lat";
        public static final String COLUMN_END_LONGITUDE = "end_lng";
        /**
         * The Extra data.
         */
        public static final String EXTRA_DATA = "data";
        /**
         * The Geohash.
         */
        public static final String COLUMN_GEOHASH = "geohash";

        public static final String COLUMN_START_LATITUDE = "start_lat";
        public static final String COLUMN_START_LONGITUDE = "start_lng";


        private DailyLivingArea() {
        }
    }

    /**
     * CAR COLUMN
     */
    public static final class Car implements BaseColumns {
        /**
         * The content:// style URL for this table
         */
        public static final Uri CONTENT_URI = Uri.withAppendedPath(getAuthorityUri(), PATH_CAR);

        public static final String COLUMN_ADDRESS = "address";
        public static final String COLUMN_ALIAS = "alias";
        public static final String COLUMN_CONFIDENCE = "confidence";
        /**
         * Holds the same text as the inherited BaseColumns._ID, so both names refer to the "_id"
         * column.
         */
        public static final String COLUMN_ID = "_id";
        public static final String COLUMN_IS_CONFIDENT = "is_confident";
        public static final String COLUMN_USER_FEEDBACK = "user_feedback";
        public static final String EXTRA_DATA = "data";
        public static final String USER_FEEDBACK_NEGATIVE = "NEGATIVE";
        public static final String USER_FEEDBACK_POSITIVE = "POSITIVE";
        public static final String USER_FEEDBACK_WAITING = "WAITING";
        /**
         * MIME type for a single row: vnd.android.cursor.item/<authority>/car, following the
         * Android cursor type convention. Because it is built only from constants, it is itself a
         * compile-time constant.
         */
        public static final String CONTENT_ITEM_TYPE
                = "vnd.android.cursor.item/" + AUTHORITY + "/" + PATH_CAR;
        /**
         * Directory type for a set of rows. It differs from CONTENT_ITEM_TYPE only in the dir
         * subtype, and both change together if AUTHORITY or PATH_CAR changes.
         */
        public static final String CONTENT_TYPE
                = "vnd.android.cursor.dir/" + AUTHORITY + "/" + PATH_CAR;
        public static final String COLUMN_NAME = "name";

        private Car() {
        }
    }

    /**
     * COUNTRY_MAPPING TABLE COLUMN
     */
    public static final class CountryMapping implements BaseColumns {
        /**
         * The content:// style URL for this table
         */
        public static final Uri CONTENT_URI
                = Uri.withAppendedPath(getAuthorityUri(), PATH_COUNTRY_MAPPING);

        public static final String COLUMN_COUNTRY_CODE = "country_code";
        public static final String COLUMN_CREATED_AT = "created_at";
        /**
         * Same text as the inherited BaseColumns._ID.
         */
        public static final String COLUMN_ID = "_id";
        public static final String COLUMN_LATITUDE = "latitude";
        public static final String COLUMN_LONGITUDE = "longitude";
        public static final String COLUMN_PLACE_CATEGORY = "place_category";
        public static final String COLUMN_RADIUS = "radius";
        public static final String COLUMN_UPDATED_TIME = "updated_time";
        public static final String COLUMN_PLACE_ID = "place_id";
        public static final String COLUMN_REGISTERED_TYPE = "registered_type";

        private CountryMapping() {
        }
    }
}
