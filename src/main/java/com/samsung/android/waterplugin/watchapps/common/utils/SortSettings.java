/*
 * Holds sort and search state in static fields, so every caller reads and writes one shared copy.
 * By default the list sorts by name and has no keyword.
 */
package com.samsung.android.waterplugin.watchapps.common.utils;

import com.samsung.android.waterplugin.watchapps.common.utils.WatchAppComparator.Companion.SortByOptions;
import com.samsung.android.waterplugin.watchapps.repository.WatchAppsUIDataRepository;

public abstract class SortSettings {
    public final static WatchAppComparator comparator = new WatchAppComparator();
    /**
     * Null until some caller assigns it, so readers cannot assume it is set.
     */
    public static WatchAppsUIDataRepository repository;
    public static SortByOptions sortOption = SortByOptions.NAME;
    public static String sortKeyword = "";
}
