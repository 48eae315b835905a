/*
 * Static lookup table from page ids to route targets. Two ids map to fully qualified class names,
 * and the watch settings page id maps to the literal "Home".
 */
package com.samsung.android.waterplugin.watchapps.common.utils;

import com.samsung.android.companionservice.settings.analytics.PageId;
import com.samsung.android.waterplugin.settings.list.SettingsListView;
import com.samsung.android.waterplugin.watchapps.fragment.WatchAppsFragment;

import java.util.concurrent.ConcurrentHashMap;

public abstract class PageRouteRegistry {
    public final static ConcurrentHashMap routes;

    static {
        // The map is filled once during class initialisation and then published through the final
        // field. ConcurrentHashMap stays mutable, so any later put is seen by every reader.
        ConcurrentHashMap map = new ConcurrentHashMap();
        map.put("APP001", SettingsListView.class.getName());
        map.put("APP005", WatchAppsFragment.class.getName());
        map.put(PageId.WATCH_SETTINGS.getId(), "Home");
        routes = map;
    }
}
