/*
 * Package names of the apps that supply tiles, one constant per app;
 * FeaturedTileComponentsPackageName reuses HEALTH.
 */
package com.samsung.android.waterplugin.tiles.util

enum class TilesPackageName(val value: String) {
    HEALTH("com.samsung.android.wear.shealth"),
    WEATHER("com.samsung.android.watch.weather"),
    CONTACTS("com.samsung.android.app.contacts"),
    /**
     * The package of the device, scene and pointer-mode services in TilesClassName.
     */
    SMART_THINGS("com.samsung.android.oneconnect"),
    CALENDAR("com.samsung.android.calendar"),
    /**
     * MEDIA_CONTROLLER and BUDS_CONTROLLER match the package prefixes of their TilesClassName
     * services.
     */
    MEDIA_CONTROLLER("com.samsung.android.mediacontroller"),
    BUDS_CONTROLLER("com.samsung.android.watch.budscontroller"),
    TIMER("com.samsung.android.watch.timer"),
    REMINDER("com.samsung.android.app.reminder"),
    STOPWATCH("com.samsung.android.watch.stopwatch"),
    WORLDCLOCK("com.samsung.android.watch.worldclock"),
    ALARM("com.samsung.android.watch.alarm"),
    BATTERY("com.samsung.android.watch.batterytile"),
    /**
     * One package supplies both the modes and the routines services.
     */
    MODES_ROUTINES("com.samsung.android.app.routines"),
}
