/*
 * Holds a fixed, top-level lookup table of preloaded watch face packages, keyed by package name,
 * where each entry resolves to a WatchFacePackageClassSet bundling the package, the class to bind
 * and a type tag. Callers read it through the read-only Map interface, so entries are found with
 * get or containsKey and nothing here changes the table at run time.
 */
package com.samsung.android.companionservice.aidl.watchface

/**
 * Every one of the 16 keys equals the packageName of its value, and lookups are exact,
 * case-sensitive string matches, so an unknown package yields null from get. Eleven entries share
 * one runtime class and differ only by package, while the other five name a service class inside
 * their own package. The type tag is "3rd_preload" for 12 entries and "preload_customize" for the
 * golf edition and the three 23a/b/c entries. mapOf keeps insertion order when iterated, and a
 * repeated key would silently replace the earlier pair, so keys must stay unique.
 */
val watchFaceEditionPreloadHashMap: Map<String, WatchFacePackageClassSet> = mapOf(
    Pair(
        "com.watchfacestudio.thombrowne_1", WatchFacePackageClassSet(
        packageName = "com.watchfacestudio.thombrowne_1",
        className = "com.samsung.android.wearable.watchfacestudio.WatchFaceStudioRuntime",
        type = "3rd_preload"
    )
    ), Pair(
        "com.watchfacestudio.thombrowne_2", WatchFacePackageClassSet(
        packageName = "com.watchfacestudio.thombrowne_2",
        className = "com.samsung.android.wearable.watchfacestudio.WatchFaceStudioRuntime",
        type = "3rd_preload"
    )
    ), Pair(
        "com.watchfacestudio.thombrowne_3", WatchFacePackageClassSet(
        packageName = "com.watchfacestudio.thombrowne_3",
        className = "com.samsung.android.wearable.watchfacestudio.WatchFaceStudioRuntime",
        type = "3rd_preload"
    )
    ), Pair(
        "com.watchfacestudio.thombrowne_4", WatchFacePackageClassSet(
        packageName = "com.watchfacestudio.thombrowne_4",
        className = "com.samsung.android.wearable.watchfacestudio.WatchFaceStudioRuntime",
        type = "3rd_preload"
    )
    ), Pair(
        "com.watchfacestudio.thombrowne_5", WatchFacePackageClassSet(
        packageName = "com.watchfacestudio.thombrowne_5",
        className = "com.samsung.android.wearable.watchfacestudio.WatchFaceStudioRuntime",
        type = "3rd_preload"
    )
    ), Pair(
        "com.watchfacestudio.maison_kitsune_1", WatchFacePackageClassSet(
        packageName = "com.watchfacestudio.maison_kitsune_1",
        className = "com.samsung.android.wearable.watchfacestudio.WatchFaceStudioRuntime",
        type = "3rd_preload"
    )
    ), Pair(
        "com.watchfacestudio.maison_kitsune_2", WatchFacePackageClassSet(
        packageName = "com.watchfacestudio.maison_kitsune_2",
        className = "com.samsung.android.wearable.watchfacestudio.WatchFaceStudioRuntime",
        type = "3rd_preload"
    )
    ), Pair(
        "com.watchfacestudio.maison_kitsune_3", WatchFacePackageClassSet(
        packageName = "com.watchfacestudio.maison_kitsune_3",
        className = "com.samsung.android.wearable.watchfacestudio.WatchFaceStudioRuntime",
        type = "3rd_preload"
    )
    ), Pair(
        "com.watchfacestudio.maison_kitsune_4", WatchFacePackageClassSet(
        packageName = "com.watchfacestudio.maison_kitsune_4",
        className = "com.samsung.android.wearable.watchfacestudio.WatchFaceStudioRuntime",
        type = "3rd_preload"
    )
    ), Pair(
        "com.golfbuddy.watchface_black", WatchFacePackageClassSet(
        packageName = "com.golfbuddy.watchface_black",
        className = "com.samsung.android.wearable.watchfacestudio.WatchFaceStudioRuntime",
        type = "3rd_preload"
    )
    ), Pair(
        "com.golfbuddy.watchface_white", WatchFacePackageClassSet(
        packageName = "com.golfbuddy.watchface_white",
        className = "com.samsung.android.wearable.watchfacestudio.WatchFaceStudioRuntime",
        type = "3rd_preload"
    )
    ), Pair(
        "com.samsung.android.watch.watchface.golfedition23",
        WatchFacePackageClassSet(
            packageName = "com.samsung.android.watch.watchface.golfedition23",
            className = "com.samsung.android.watch.watchface.golfedition23.GolfEdition23WatchFaceService",
            type = "preload_customize"
        )
    ), Pair(
        "com.samsung.android.watch.watchface.astro",
        WatchFacePackageClassSet(
            packageName = "com.samsung.android.watch.watchface.astro",
            className = "com.samsung.android.watch.watchface.astro.AstroWatchFaceService",
            type = "3rd_preload"
        )
    ), Pair(
        "com.samsung.android.watch.watchface.thombrowne23a",
        WatchFacePackageClassSet(
            packageName = "com.samsung.android.watch.watchface.thombrowne23a",
            className = "com.samsung.android.watch.watchface.thombrowne23a.ThomBrowne23aWatchFaceService",
            type = "preload_customize"
        )
    ), Pair(
        "com.samsung.android.watch.watchface.thombrowne23b",
        WatchFacePackageClassSet(
            packageName = "com.samsung.android.watch.watchface.thombrowne23b",
            className = "com.samsung.android.watch.watchface.thombrowne23b.ThomBrowne23bWatchFaceService",
            type = "preload_customize"
        )
    ), Pair(
        "com.samsung.android.watch.watchface.thombrowne23c",
        WatchFacePackageClassSet(
            packageName = "com.samsung.android.watch.watchface.thombrowne23c",
            className = "com.samsung.android.watch.watchface.thombrowne23c.ThomBrowne23cWatchFaceService",
            type = "preload_customize"
        )
    )

)
