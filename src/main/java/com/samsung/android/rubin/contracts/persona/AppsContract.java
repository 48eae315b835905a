/*
 * Holds the content URIs a client passes to a ContentResolver to reach the preferred-apps
 * provider. Each constant is the PreferredAppsUri root with exactly one path segment appended. The
 * class is abstract and declares only static fields, and it inherits the _ID and _COUNT
 * column-name constants from BaseColumns.
 */
package com.samsung.android.rubin.contracts.persona;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class AppsContract implements BaseColumns {
    public static final Uri apps;
    public static final Uri appByPackageName;
    public static final Uri appsAllConditions;
    public static final Uri appsTimeRange;
    public static final Uri appsTpoContext;
    public static final Uri appByRecommendation;
    public static final Uri appGroup;
    public static final Uri appGroupByPackageName;
    public static final Uri appByRankGap;
    public static final Uri appByRecommendationForMusic;
    public static final Uri appByCountry;

    static {
        // The static block runs when the class is first loaded, and PreferredAppsUri.uri is
        // initialised by then. For example, apps becomes that root with /apps appended, and
        // appByCountry becomes the same root with /app_by_country appended.
        apps = Uri.withAppendedPath(PreferredAppsUri.uri, "apps");
        appByPackageName = Uri.withAppendedPath(PreferredAppsUri.uri, "app_by_package_name");
        appsAllConditions = Uri.withAppendedPath(PreferredAppsUri.uri, "apps_all_conditions");
        appsTimeRange = Uri.withAppendedPath(PreferredAppsUri.uri, "apps_time_range");
        appsTpoContext = Uri.withAppendedPath(PreferredAppsUri.uri, "apps_tpo_context");
        appByRecommendation = Uri.withAppendedPath(PreferredAppsUri.uri, "app_by_recommendation");
        appGroup = Uri.withAppendedPath(PreferredAppsUri.uri, "app_group");
        appGroupByPackageName = Uri.withAppendedPath(PreferredAppsUri.uri, "app_group_by_package_name");
        appByRankGap = Uri.withAppendedPath(PreferredAppsUri.uri, "app_by_rank_gap");
        appByRecommendationForMusic = Uri.withAppendedPath(PreferredAppsUri.uri, "app_by_recommendation_for_music");
        appByCountry = Uri.withAppendedPath(PreferredAppsUri.uri, "app_by_country");
    }
}
