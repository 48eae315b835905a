/*
 * Holds the string keys for reaching TPO context data through a content provider: one authority,
 * table paths, column names, intent-extra names, and sets of category, subcategory and context
 * strings. The outer class owns the authority, the paths and the value sets. TpoContextCondition
 * and TpoContextEvent each hold the columns of one table and content URIs made by appending an
 * outer path to AUTHORITY_URI. Nothing here queries, stores or validates data, and none of the
 * classes can be instantiated.
 */
package com.samsung.android.companionapps.runestone.contracts;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Every field is a public static final constant. The String literals are compile-time constants,
 * so Java copies them into each class that reads them; changing a value here only reaches callers
 * after they are recompiled.
 */
public final class TpoContextContract {

    /**
     * Column names and the URI for the condition table. Implementing BaseColumns also brings in
     * the inherited _ID and _COUNT names.
     */
    public static final class TpoContextCondition implements BaseColumns {

        /**
         * Same string as TpoContextEvent.COLUMN_TPO_CONTEXT and EXTRA_TPO_CONTEXT, so the one key
         * names the context value in both tables and in an intent extra; renaming one alone splits
         * them apart.
         */
        public static final String COLUMN_TPO_CONTEXT = "tpo_context";
        /**
         * The condition table has a flag column here, while the event table uses COLUMN_CONFIDENCE
         * ("confidence"); the two names are not interchangeable.
         */
        public static final String COLUMN_IS_CONFIDENT = "is_confident";
        public static final String COLUMN_IS_ENOUGH_SAMPLING = "is_enough_sampling";

        public static final Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI,
                PATH_TPO_CONTEXT_CONDITION);

        /**
         * Blocks instantiation; the class exists only for its constants.
         */
        private TpoContextCondition() {
            // nothing to do.
        }
    }

    /**
     * Column names, intent extras and URIs for TPO context events.
     */
    public static final class TpoContextEvent implements BaseColumns {

        /** The row ID. */
        public static final String COLUMN_ID = BaseColumns._ID;

        /** The reference ID of the event. */
        public static final String COLUMN_REFERENCE_ID = "id";
        /**
         * COLUMN_REFERENCE_ID above is the plain string "id", while COLUMN_ID is BaseColumns._ID
         * ("_id"), so the row ID and the reference ID are separate columns.
         */
        public static final String COLUMN_TIMEZONE_ID = "timezone_id";

        public static final String COLUMN_REFERENCE_URI = "reference_uri";
        public static final String COLUMN_IS_TRIGGER_CONTEXT = "is_trigger_context";

        /** The event time. */
        public static final String COLUMN_TIME = "time";

        /** The Event Categories */
        public static final String COLUMN_CATEGORY = "category";

        /** The Event SubCategories */
        public static final String COLUMN_SUBCATEGORY = "subcategory";

        /** The time of the event. */
        public static final String COLUMN_EVENT_TIME = "event_time";

        /** The base time of the event. */
        public static final String COLUMN_BASE_TIME = "base_time";

        /**
         * The Event Created time.
         */
        public static final String COLUMN_CREATED_AT = "created_at";

        /**
         * The Expired time.
         */
        public static final String COLUMN_EXPIRED_TIME = "expired_time";

        /**
         * The TPO context of the event.
         */
        public static final String COLUMN_TPO_CONTEXT = "tpo_context";

        /**
         * Additional information of the event.
         */
        public static final String COLUMN_EXTRA_INFORMATION = "extra_information";

        /** The confidence of the event. */
        public static final String COLUMN_CONFIDENCE = "confidence";

        /**
         * Whether the context has enough sampling data.
         */
        public static final String COLUMN_IS_ENOUGH_SAMPLING = "is_enough_sampling";

        /**
         * the name of the intent extra holding the TPO context
         */
        public static final String EXTRA_TPO_CONTEXT = "tpo_context";

        /**
         * the name of the intent extra holding the snapshot of the TPO contexts
         *
         * @see #CONTENT_SNAPSHOT_URI
         */
        public static final String EXTRA_TPO_SNAPSHOT = "tpo_snapshot";

        /**
         * The content URI for this table.
         */
        public static final Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI,
                PATH_TPO_CONTEXT_EVENT);

        /**
         * The content:// style URI for this table.
         *
         * To access the TpoEvent snapshot
         */
        public static final Uri CONTENT_SNAPSHOT_URI = Uri.withAppendedPath(AUTHORITY_URI,
                PATH_TPO_CONTEXT_SNAPSHOT);

        /**
         * Blocks instantiation; the class exists only for its constants.
         */
        private TpoContextEvent() {
            // nothing to do.
        }
    }

    /**
     * Blocks instantiation; the outer class is only a namespace for constants and nested
     * contracts.
     */
    private TpoContextContract() {
        // nothing to do.
    }

    /**
     * Every URI in this file comes from this value through AUTHORITY_URI, so a change here moves
     * all of them at once.
     */
    public static final String AUTHORITY = "com.samsung.android.rubin.context.tpocontext";

    /**
     * The snapshot path below starts with this same segment, so snapshot URIs sit under the event
     * table's path.
     */
    public static final String PATH_TPO_CONTEXT_EVENT = "tpo_context_event";

    public static final String PATH_TPO_CONTEXT_CONDITION = "tpo_context_condition";

    /**
     * This path holds a slash. Uri.withAppendedPath appends its argument as already-encoded, so
     * the slash stays a separator and CONTENT_SNAPSHOT_URI gets two segments: tpo_context_event,
     * then snapshot.
     */
    public static final String PATH_TPO_CONTEXT_SNAPSHOT = "tpo_context_event/snapshot";

    public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);

    /*
     * Context Categories
     */
    public static final String TPO_CATEGORY_PLACE = "PLACE";
    /**
     * The category strings are plain upper-case literals; being Strings, they must be compared
     * with equals rather than ==.
     */
    public static final String TPO_CATEGORY_TIME = "TIME";
    public static final String TPO_CATEGORY_OCCASION = "OCCASION";

    /*
     * Context Subcategories
     */
    public static final String TPO_SUBCATEGORY_CURRENT_PLACE = "CURRENT_PLACE";
    public static final String TPO_SUBCATEGORY_TRIP = "TRIP";
    /**
     * The value differs from the field name ("COUNTRY_INFO", not "FOREIGN_COUNTRY"), so match
     * stored data against the constant, not a string guessed from its name.
     */
    public static final String TPO_SUBCATEGORY_FOREIGN_COUNTRY = "COUNTRY_INFO";
    /**
     * Note the crossover: COMMUTING_STATE holds "COMMUTING", while COMMUTING on the next line
     * holds "COMMUTING_TIME". Swapping them silently matches the wrong subcategory.
     */
    public static final String TPO_SUBCATEGORY_COMMUTING_STATE = "COMMUTING";
    public static final String TPO_SUBCATEGORY_COMMUTING = "COMMUTING_TIME";
    /**
     * As with the commuting pair, the value carries a _TIME suffix that the field name lacks.
     */
    public static final String TPO_SUBCATEGORY_SLEEP = "SLEEP_TIME";
    public static final String TPO_SUBCATEGORY_EXERCISE_PLACE = "EXERCISE_PLACE";
    /**
     * Many subcategory strings here are identical to context strings further down
     * (CARING_CHILDREN, CARING_PETS, WORKING, EXERCISING, COOKING, DRIVING, WAKEUP and others). A
     * bare string alone does not tell which kind it is; interpret it by the column or field it
     * came from.
     */
    public static final String TPO_SUBCATEGORY_CARING_CHILDREN = "CARING_CHILDREN";
    public static final String TPO_SUBCATEGORY_CARING_PETS = "CARING_PETS";
    public static final String TPO_SUBCATEGORY_DAILY_LIVING = "DAILY_LIVING";
    public static final String TPO_SUBCATEGORY_PRESENCE = "PRESENCE";
    public static final String TPO_SUBCATEGORY_UPCOMING_EVENT = "UPCOMING_EVENT";
    public static final String TPO_SUBCATEGORY_WORKING = "WORKING";
    public static final String TPO_SUBCATEGORY_EXERCISING = "EXERCISING";
    public static final String TPO_SUBCATEGORY_RELAXING = "RELAXING";
    public static final String TPO_SUBCATEGORY_STUDYING = "STUDYING";
    public static final String TPO_SUBCATEGORY_WATCHING_SPORTS = "WATCHING_SPORTS";
    public static final String TPO_SUBCATEGORY_PLAYING_GAMES = "PLAYING_GAMES";
    public static final String TPO_SUBCATEGORY_MUSIC_LISTENING = "MUSIC_LISTENING";
    public static final String TPO_SUBCATEGORY_COOKING = "COOKING";
    public static final String TPO_SUBCATEGORY_GARDENING = "GARDENING";
    public static final String TPO_SUBCATEGORY_EATING = "EATING";
    public static final String TPO_SUBCATEGORY_DRIVING = "DRIVING";
    public static final String TPO_SUBCATEGORY_ONLINE_SHOPPING = "ONLINE_SHOPPING";
    public static final String TPO_SUBCATEGORY_NIGHTLIFE = "NIGHTLIFE";
    public static final String TPO_SUBCATEGORY_REFRESHING = "REFRESHING";
    /**
     * Same value as TPO_CONTEXT_WAKEUP.
     */
    public static final String TPO_SUBCATEGORY_WAKEUP = "WAKEUP";


    /*****************************************************
     * Contexts
     *****************************************************/

    /** PLACE Category */
    public static final String TPO_CONTEXT_HOME = "HOME";
    /**
     * Context values are distinct from one another, but several equal subcategory values, as noted
     * above.
     */
    public static final String TPO_CONTEXT_WORK = "WORK";
    public static final String TPO_CONTEXT_SCHOOL = "SCHOOL";
    public static final String TPO_CONTEXT_UNKNOWN_PLACE = "UNKNOWN_PLACE";
    public static final String TPO_CONTEXT_NEAR_HOME = "NEAR_HOME";
    public static final String TPO_CONTEXT_NEAR_WORK = "NEAR_WORK";
    public static final String TPO_CONTEXT_NEAR_SCHOOL = "NEAR_SCHOOL";
    public static final String TPO_CONTEXT_PARKING = "PARKING";
    public static final String TPO_CONTEXT_CAR = "CAR";
    public static final String TPO_CONTEXT_FREQUENTLY_VISITED_PLACE = "FREQUENTLY_VISITED_PLACE";
    public static final String TPO_CONTEXT_USER_DEFINED_PLACE = "USER_DEFINED_PLACE";
    public static final String TPO_CONTEXT_DAILY_LIVING_AREA = "DAILY_LIVING_AREA";
    public static final String TPO_CONTEXT_HOME_COUNTRY = "HOME_COUNTRY";
    public static final String TPO_CONTEXT_FOREIGN_COUNTRY = "FOREIGN_COUNTRY";
    /**
     * A value of its own in the string set; nothing in this class gives it special handling.
     */
    public static final String TPO_CONTEXT_UNAVAILABLE = "UNAVAILABLE";
    public static final String TPO_CONTEXT_ON_TRIP = "ON_TRIP";
    public static final String TPO_CONTEXT_CANCELLED_TRIP = "CANCELLED_TRIP";
    public static final String TPO_CONTEXT_OUT_AND_ABOUT = "OUT_AND_ABOUT";
    public static final String TPO_CONTEXT_UNUSUAL_AREA = "UNUSUAL_AREA";

    /**
     * The *_TIME strings here and below are ordinary values like the rest; the suffix is part of
     * the literal and must match exactly.
     */
    public static final String TPO_CONTEXT_HOSPITAL_TIME = "HOSPITAL_TIME";
    public static final String TPO_CONTEXT_GRADUATION_TIME = "GRADUATION_TIME";
    public static final String TPO_CONTEXT_SCHOOLENTRANCE_TIME = "SCHOOLENTRANCE_TIME";
    public static final String TPO_CONTEXT_GETAJOB_TIME = "GETAJOB_TIME";
    public static final String TPO_CONTEXT_RESIGNATION_TIME = "RESIGNATION_TIME";
    public static final String TPO_CONTEXT_INSTITUTE_TIME = "INSTITUTE_TIME";
    public static final String TPO_CONTEXT_MOVINGHOME_TIME = "MOVINGHOME_TIME";

    /**
     * The commuting strings name states such as before, during, finished and cancelled. This class
     * keeps no order between them and does not check transitions; any ordering lives with the code
     * that writes events.
     */
    public static final String TPO_CONTEXT_FINISH_COMMUTING = "FINISH_COMMUTING";
    public static final String TPO_CONTEXT_BEFORE_COMMUTING_TO_HOME_TIME = "BEFORE_COMMUTING_TO_HOME_TIME";
    public static final String TPO_CONTEXT_COMMUTING_TO_HOME = "COMMUTING_TO_HOME";
    public static final String TPO_CONTEXT_CANCELLED_COMMUTING = "CANCELLED_COMMUTING";
    public static final String TPO_CONTEXT_BEFORE_COMMUTING_TO_SCHOOL_TIME = "BEFORE_COMMUTING_TO_SCHOOL_TIME";
    public static final String TPO_CONTEXT_COMMUTING_TO_SCHOOL = "COMMUTING_TO_SCHOOL";
    public static final String TPO_CONTEXT_BEFORE_COMMUTING_TO_WORK_TIME = "BEFORE_COMMUTING_TO_WORK_TIME";
    public static final String TPO_CONTEXT_COMMUTING_TO_WORK = "COMMUTING_TO_WORK";

    /**
     * TRIP_TIME and FINISH_TRIP are separate values from ON_TRIP and CANCELLED_TRIP in the group
     * above.
     */
    public static final String TPO_CONTEXT_FINISH_TRIP = "FINISH_TRIP";
    public static final String TPO_CONTEXT_TRIP_TIME = "TRIP_TIME";
    public static final String TPO_CONTEXT_WATCHINGSHOW_TIME = "WATCHINGSHOW_TIME";
    public static final String TPO_CONTEXT_MEETING_TIME = "MEETING_TIME";
    public static final String TPO_CONTEXT_NIGHTLIFE_TIME = "NIGHTLIFE_TIME";
    public static final String TPO_CONTEXT_MEAL_TIME = "MEAL_TIME";

    /**
     * Counterpart of TPO_CONTEXT_CARING_CHILDREN further down, which shares its string with the
     * subcategory of the same name.
     */
    public static final String TPO_CONTEXT_FINISH_CARING_CHILDREN = "FINISH_CARING_CHILDREN";
    public static final String TPO_CONTEXT_BEFORE_BEDTIME = "BEFORE_BEDTIME";
    public static final String TPO_CONTEXT_PROBABLY_ASLEEP = "PROBABLY_ASLEEP";
    public static final String TPO_CONTEXT_HOME_IN = "HOME_IN";
    public static final String TPO_CONTEXT_HOME_OUT = "HOME_OUT";
    public static final String TPO_CONTEXT_EXERCISED_PLACE_IN = "EXERCISED_PLACE_IN";
    public static final String TPO_CONTEXT_EXERCISED_PLACE_OUT = "EXERCISED_PLACE_OUT";

    public static final String TPO_CONTEXT_EXERCISE_TIME = "EXERCISE_TIME";
    /**
     * Same strings as TPO_SUBCATEGORY_CARING_CHILDREN, CARING_PETS, COOKING and DRIVING
     * respectively.
     */
    public static final String TPO_CONTEXT_CARING_CHILDREN = "CARING_CHILDREN";
    public static final String TPO_CONTEXT_CARING_PETS = "CARING_PETS";
    public static final String TPO_CONTEXT_COOKING = "COOKING";
    public static final String TPO_CONTEXT_DRIVING = "DRIVING";
    public static final String TPO_CONTEXT_BEFORE_DRIVING = "BEFORE_DRIVING";
    public static final String TPO_CONTEXT_FINISH_DRIVING = "FINISH_DRIVING";
    public static final String TPO_CONTEXT_REUNIONDAY_TIME = "REUNIONDAY_TIME";
    public static final String TPO_CONTEXT_WATCHINGMOVIE_TIME = "WATCHINGMOVIE_TIME";

    /**
     * Each FINISH_* string here pairs by name with an activity value in the next group, for
     * example FINISH_WORKING with WORKING. The pairing is only by name; no field links them.
     */
    public static final String TPO_CONTEXT_FINISH_WORKING = "FINISH_WORKING";
    public static final String TPO_CONTEXT_FINISH_EXERCISING = "FINISH_EXERCISING";
    public static final String TPO_CONTEXT_FINISH_RELAXING = "FINISH_RELAXING";
    public static final String TPO_CONTEXT_FINISH_STUDYING = "FINISH_STUDYING";
    public static final String TPO_CONTEXT_FINISH_WATCHING_SPORTS = "FINISH_WATCHING_SPORTS";
    public static final String TPO_CONTEXT_FINISH_PLAYING_GAMES = "FINISH_PLAYING_GAMES";
    public static final String TPO_CONTEXT_FINISH_MUSIC_LISTENING = "FINISH_MUSIC_LISTENING";
    public static final String TPO_CONTEXT_FINISH_COOKING = "FINISH_COOKING";
    public static final String TPO_CONTEXT_FINISH_GARDENING = "FINISH_GARDENING";
    public static final String TPO_CONTEXT_FINISH_EATING = "FINISH_EATING";
    public static final String TPO_CONTEXT_FINISH_ONLINE_SHOPPING = "FINISH_ONLINE_SHOPPING";
    public static final String TPO_CONTEXT_FINISH_NIGHTLIFE = "FINISH_NIGHTLIFE";
    public static final String TPO_CONTEXT_FINISH_CARING_PETS = "FINISH_CARING_PETS";
    public static final String TPO_CONTEXT_FINISH_REFRESHING = "FINISH_REFRESHING";

    /**
     * These activity values repeat the matching TPO_SUBCATEGORY_* strings character for character.
     */
    public static final String TPO_CONTEXT_WORKING = "WORKING";
    public static final String TPO_CONTEXT_EXERCISING = "EXERCISING";
    public static final String TPO_CONTEXT_RELAXING = "RELAXING";
    public static final String TPO_CONTEXT_STUDYING = "STUDYING";
    public static final String TPO_CONTEXT_WATCHING_SPORTS = "WATCHING_SPORTS";
    public static final String TPO_CONTEXT_PLAYING_GAMES = "PLAYING_GAMES";
    public static final String TPO_CONTEXT_MUSIC_LISTENING = "MUSIC_LISTENING";
    public static final String TPO_CONTEXT_GARDENING = "GARDENING";
    public static final String TPO_CONTEXT_EATING = "EATING";
    public static final String TPO_CONTEXT_ONLINE_SHOPPING = "ONLINE_SHOPPING";
    public static final String TPO_CONTEXT_NIGHTLIFE = "NIGHTLIFE";
    public static final String TPO_CONTEXT_REFRESHING = "REFRESHING";
    /**
     * BEFORE_WAKEUP_TIME on the next line is a different string from WAKEUP; a prefix test on
     * "WAKEUP" would not match it.
     */
    public static final String TPO_CONTEXT_WAKEUP = "WAKEUP";
    public static final String TPO_CONTEXT_BEFORE_WAKEUP_TIME = "BEFORE_WAKEUP_TIME";
    public static final String TPO_CONTEXT_BIRTHDAY_TIME = "BIRTHDAY_TIME";

    /**
     * The remaining *_TIME values follow the same literal-matching rule as the rest.
     */
    public static final String TPO_CONTEXT_WEDDINGANNIVERSARY_TIME = "WEDDINGANNIVERSARY_TIME";
    public static final String TPO_CONTEXT_PROM_TIME = "PROM_TIME";
    public static final String TPO_CONTEXT_BIZTRIP_TIME = "BIZTRIP_TIME";
    public static final String TPO_CONTEXT_YEARENDPARTY_TIME = "YEARENDPARTY_TIME";
    public static final String TPO_CONTEXT_SHOPPING_TIME = "SHOPPING_TIME";
    public static final String TPO_CONTEXT_MARRIAGE_TIME = "MARRIAGE_TIME";
    /**
     * The last constant in the set; a new value needs its own field, since no list or enum
     * collects these strings.
     */
    public static final String TPO_CONTEXT_BABYBIRTH_TIME = "BABYBIRTH_TIME";


}
