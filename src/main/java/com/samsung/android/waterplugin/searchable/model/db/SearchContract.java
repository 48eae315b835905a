/*
 * Builds the content URIs and column projections for three search content providers: a
 * semantic-search provider whose authority depends on a version check, a wearable
 * settings-and-tips provider and an S Health provider. Each nested index class joins a base URI
 * from the outer getters with a table name from one of the three table interfaces, and lists the
 * columns to request. The URIs are static finals, so each is built once, when its class is first
 * initialized. The SCS base URI keeps the authority chosen at that moment for the life of the
 * process.
 */
package com.samsung.android.waterplugin.searchable.model.db;

import android.net.Uri;

import com.google.android.gms.dynamite.d;
import com.samsung.android.plugin.sharedlib.utils.OneUIVersions;

/**
 * Class which represents different tables, columns for search.
 * {@link SCSSearchContentTables} represents different tables in the scs db.
 */
public final class SearchContract {

    /**
     * Both semantic-search authorities are compile-time constants, so getContentAuthority can read
     * them while SCS_SEARCH_BASE_CONTENT_URI is still being initialized.
     */
    private static final String SCS_CONTENT_AUTHORITY = "com.samsung.android.scs.ai.search";
    private static final String SMART_SUGGESTIONS_CONTENT_AUTHORITY =
            "com.samsung.android.smartsuggestions.search";
    private static final String WEARABLE_SEARCH_CONTENT_AUTHORITY =
            "com.samsung.android.Heart.searchprovider";
    private static final String S_HEALTH_SEARCH_CONTENT_AUTHORITY =
            "com.samsung.android.app.shealth.watch.settings.provider";
    private static final Uri WEARABLE_SEARCH_BASE_CONTENT_URI =
            Uri.parse("content://" + WEARABLE_SEARCH_CONTENT_AUTHORITY);
    private static final Uri S_HEALTH_SEARCH_BASE_CONTENT_URI =
            Uri.parse("content://" + S_HEALTH_SEARCH_CONTENT_AUTHORITY);
    /**
     * Evaluated once at class initialization, so a later change in what getContentAuthority would
     * return does not reach this URI or any contentUri derived from it.
     */
    private static final Uri SCS_SEARCH_BASE_CONTENT_URI =
            Uri.parse("content://" + getContentAuthority());

    /**
     * The nested index classes build their URIs through these getters, and calling one triggers
     * initialization of this outer class first.
     */
    public static Uri getScsSearchBaseContentUri() {
        return SCS_SEARCH_BASE_CONTENT_URI;
    }

    public static Uri getSHealthSearchBaseContentUri() {
        return S_HEALTH_SEARCH_BASE_CONTENT_URI;
    }

    public static Uri getWearableSearchBaseContentUri() {
        return WEARABLE_SEARCH_BASE_CONTENT_URI;
    }

    // Versions before One UI 8.5 use the scs provider, later ones the smart suggestions provider.
    private static String getContentAuthority() {
        // The comparison is strictly less-than, so a value equal to VERSION_8_5's version already
        // picks the smart suggestions authority.
        if (d.b0().c() < OneUIVersions.VERSION_8_5.getVersion()) {
            return SCS_CONTENT_AUTHORITY;
        } else {
            return SMART_SUGGESTIONS_CONTENT_AUTHORITY;
        }
    }

    /**
     * SCSWMSearchItemsIndex reads TABLE_SCS_VERSION_2 and TABLE_SCS_WEARABLE_HEART_ITEMS from
     * here; the version comes before the table in the path.
     */
    public interface SCSSearchContentTables {
        // content version of the scs database.
        String TABLE_SCS_VERSION_2 = "v2";

        // tables of the watch plugin.
        String TABLE_SCS_WEARABLE_HEART_ITEMS =
                "com.samsung.android.heartplugin.semantic_search";
        String TABLE_SCS_WEARABLE_WATCH6_ITEMS =
                "com.samsung.wearable.watch6plugin.semantic_search";
        String TABLE_SCS_WEARABLE_WATCH7_ITEMS =
                "com.samsung.wearable.watch7plugin.semantic_search";
        String TABLE_SCS_WEARABLE_UNIFIED_ITEMS =
                "com.samsung.wearable.watchuniteplugin.semantic_search";
        String TABLE_SCS_WEARABLE_WATER_ITEMS =
                "com.samsung.android.waterplugin.semantic_search";
    }

    /**
     * Each name becomes the single path segment after the wearable search base URI, and each WM
     * index class below uses exactly one of them.
     */
    public interface WearableSearchContentTables {
        // tables in the tip and settings database.
        String TABLE_SETTINGS_AND_TIPS_INDEX = "prefs_index";

        String TABLE_SUGGESTIONS_INDEX = "entry_tag_index_table";

        String TABLE_DICTIONARY_WORDS_INDEX = "word_table";

        String TABLE_SETTINGS_AND_TIPS_SUGGESTION_LIST_INDEX = "tag_index_table";

        String TABLE_RECENT_HISTORY_INDEX = "saved_queries";
    }

    /**
     * Both tables are served by the S Health provider, and both URIs live in
     * SHealthSettingsListIndex.
     */
    public interface SHealthSearchContentTables {
        // tables in the sHealth database.
        String TABLE_WEARABLE_SETTINGS_INDEX = "watchitems";
        String TABLE_WEARABLE_KIDS_SETTINGS_INDEX = "kidswatchitems";
    }

    public static final class SCSWMSearchItemsIndex implements SearchDBItemBaseColumns {
        // Uri for the payload table.
        public static final Uri contentUri =
                getScsSearchBaseContentUri().buildUpon().
                        appendPath(SCSSearchContentTables.TABLE_SCS_VERSION_2).
                        appendPath(getModelWiseContentTable()).build();

        /**
         * When this array is the projection, the cursor's column indexes follow its order, e.g.
         * asset at 0, tagvalue at 1 and title at 2.
         */
        public static final String[] sColumnsToDisplay = new String[]{
                SearchDBItemBaseColumns.COLUMN_ASSET,
                SearchDBItemBaseColumns.COLUMN_SUGGESTION_VALUE,
                SearchDBItemBaseColumns.COLUMN_TITLE,
                SearchDBItemBaseColumns.COLUMN_SUBTEXT,
                SearchDBItemBaseColumns.COLUMN_HEADER,
                SearchDBItemBaseColumns.COLUMN_PATH,
                SearchDBItemBaseColumns.COLUMN_ICON,
                SearchDBItemBaseColumns.COLUMN_FRAGMENT,
                SearchDBItemBaseColumns.COLUMN_DEPTH,
                SearchDBItemBaseColumns.COLUMN_VALID,
                SearchDBItemBaseColumns.COLUMN_MENU_TYPE,
                SearchDBItemBaseColumns.COLUMN_MENU_ID,
                SearchDBItemBaseColumns.COLUMN_STATE,
                SearchDBItemBaseColumns.COLUMN_CLICK_ID,
                SearchDBItemBaseColumns.COLUMN_CONTROL_STATE,
                SearchDBItemBaseColumns.COLUMN_CTRL_ATTR
        };

        /**
         * Returns the heart plugin table whatever the device, so contentUri always ends in that
         * table name.
         */
        private static String getModelWiseContentTable() {
            String deviceUniqueName = SCSSearchContentTables.TABLE_SCS_WEARABLE_HEART_ITEMS;
            return deviceUniqueName;
        }

    }

    public static final class WMSettingsAndTipsIndex implements SearchDBItemBaseColumns {
        // Uri for the payload table.
        public static final Uri contentUri =
                getWearableSearchBaseContentUri().buildUpon().
                        appendPath(WearableSearchContentTables.TABLE_SETTINGS_AND_TIPS_INDEX)
                        .build();

        /**
         * Same list as SCSWMSearchItemsIndex minus COLUMN_SUGGESTION_VALUE, so every column after
         * asset sits one index lower, e.g. title at 1 instead of 2.
         */
        public static final String[] sColumnsToDisplay = new String[]{
                SearchDBItemBaseColumns.COLUMN_ASSET,
                SearchDBItemBaseColumns.COLUMN_TITLE,
                SearchDBItemBaseColumns.COLUMN_SUBTEXT,
                SearchDBItemBaseColumns.COLUMN_HEADER,
                SearchDBItemBaseColumns.COLUMN_PATH,
                SearchDBItemBaseColumns.COLUMN_ICON,
                SearchDBItemBaseColumns.COLUMN_FRAGMENT,
                SearchDBItemBaseColumns.COLUMN_DEPTH,
                SearchDBItemBaseColumns.COLUMN_VALID,
                SearchDBItemBaseColumns.COLUMN_MENU_TYPE,
                SearchDBItemBaseColumns.COLUMN_MENU_ID,
                SearchDBItemBaseColumns.COLUMN_STATE,
                SearchDBItemBaseColumns.COLUMN_CLICK_ID,
                SearchDBItemBaseColumns.COLUMN_CONTROL_STATE,
                SearchDBItemBaseColumns.COLUMN_CTRL_ATTR
        };
    }

    public static final class WMSuggestionListIndex implements SearchDBItemBaseColumns {
        // Uri for the payload table.
        public static final Uri contentUri =
                getWearableSearchBaseContentUri().buildUpon().
                        appendPath(WearableSearchContentTables.TABLE_SUGGESTIONS_INDEX).build();

        /**
         * Requests only "tagname", so a cursor from this table carries that single column at index
         * 0.
         */
        public static final String[] sColumnsToDisplay = new String[]{
                SearchDBItemBaseColumns.COLUMN_SUGGESTION_NAME
        };
    }

    public static final class WMDictionaryWordsIndex implements SearchDBItemBaseColumns {
        // Uri for the payload table.
        public static final Uri contentUri =
                getWearableSearchBaseContentUri().buildUpon().
                        appendPath(WearableSearchContentTables.TABLE_DICTIONARY_WORDS_INDEX).build();

        /**
         * COLUMN_WORD_MENU_ID and COLUMN_WORD_MENU_TYPE hold the same strings as COLUMN_MENU_ID
         * and COLUMN_MENU_TYPE, so this table is read with the same menuid and menutype column
         * names as the settings tables.
         */
        public static final String[] sColumnsToDisplay = new String[]{
                SearchDBItemBaseColumns.COLUMN_ASSET,
                SearchDBItemBaseColumns.COLUMN_WORD_VALUE,
                SearchDBItemBaseColumns.COLUMN_WORD_MENU_ID,
                SearchDBItemBaseColumns.COLUMN_WORD_MENU_TYPE
        };
    }

    public static final class WMSettingsAndTipsSuggestionListIndex implements SearchDBItemBaseColumns {
        // Uri for the payload table.
        public static final Uri contentUri =
                getWearableSearchBaseContentUri().buildUpon().
                        appendPath(WearableSearchContentTables.
                                TABLE_SETTINGS_AND_TIPS_SUGGESTION_LIST_INDEX).build();

        /**
         * Identical to SCSWMSearchItemsIndex's projection, with tagvalue at index 1.
         */
        public static final String[] sColumnsToDisplay = new String[]{
                SearchDBItemBaseColumns.COLUMN_ASSET,
                SearchDBItemBaseColumns.COLUMN_SUGGESTION_VALUE,
                SearchDBItemBaseColumns.COLUMN_TITLE,
                SearchDBItemBaseColumns.COLUMN_SUBTEXT,
                SearchDBItemBaseColumns.COLUMN_HEADER,
                SearchDBItemBaseColumns.COLUMN_PATH,
                SearchDBItemBaseColumns.COLUMN_ICON,
                SearchDBItemBaseColumns.COLUMN_FRAGMENT,
                SearchDBItemBaseColumns.COLUMN_DEPTH,
                SearchDBItemBaseColumns.COLUMN_VALID,
                SearchDBItemBaseColumns.COLUMN_MENU_TYPE,
                SearchDBItemBaseColumns.COLUMN_MENU_ID,
                SearchDBItemBaseColumns.COLUMN_STATE,
                SearchDBItemBaseColumns.COLUMN_CLICK_ID,
                SearchDBItemBaseColumns.COLUMN_CONTROL_STATE,
                SearchDBItemBaseColumns.COLUMN_CTRL_ATTR
        };
    }

    /**
     * Two URIs share one provider and one projection: contentUri for the watchitems table and
     * kidsContentUri for kidswatchitems.
     */
    public static final class SHealthSettingsListIndex implements SearchDBItemBaseColumns{
        // Uri for the items table.
        public static final Uri contentUri =
                getSHealthSearchBaseContentUri().buildUpon().
                        appendPath(SHealthSearchContentTables.TABLE_WEARABLE_SETTINGS_INDEX).
                        build();

        // Uri for the kids items table.
        public static final Uri kidsContentUri =
                getSHealthSearchBaseContentUri().buildUpon().
                        appendPath(SHealthSearchContentTables.TABLE_WEARABLE_KIDS_SETTINGS_INDEX).
                        build();

        /**
         * The unqualified names resolve through SearchDBItemBaseColumns. COLUMN_S_HEALTH_CLICK_ID
         * is "id", not "clickid", and COLUMN_SUBTITLE is "subTitle" with an upper-case T, unlike
         * "subtext".
         */
        public static final String[] sColumnsToDisplay = new String[]{
                COLUMN_TITLE,
                COLUMN_SUBTITLE,
                COLUMN_S_HEALTH_CLICK_ID
        };

    }

    public static final class WMRecentHistoryIndex implements SearchDBItemBaseColumns {
        // Uri for the payload table.
        public static final Uri contentUri =
                getWearableSearchBaseContentUri().buildUpon().
                        appendPath(WearableSearchContentTables.TABLE_RECENT_HISTORY_INDEX).build();

        /**
         * Reads the stored query text and its timestamp, in that order, from saved_queries.
         */
        public static final String[] sColumnsToDisplay = new String[]{
                SearchDBItemBaseColumns.COLUMN_QUERY,
                SearchDBItemBaseColumns.COLUMN_TIME_STAMP
        };
    }
}
