/*
 * Holds a customize-type key and the watch face services that are rendered locally. Each service
 * is listed with its package, its service class and one shared version range. The list is a
 * mutable static field, so every caller sees the same instance and any change made to it.
 */
package com.samsung.android.plugin.sharedlib.watchface

object WatchFaceSharedConstantDelta {
    /**
     * A compile-time constant, so Java and Kotlin callers inline its value.
     */
    const val SLEEP_COACHING_CUSTOMIZE_TYPE = "download_customize"

    /**
     * The lower bound of the version range shared by every entry, passed as minVersion.
     */
    private const val MIN_VERSION: Long = 100104000
    /**
     * The upper bound, passed into each entry's currentVersion field rather than a field named for
     * a maximum. Changing these two values moves the range of all 31 entries together.
     */
    private const val MAX_VERSION: Long = 100104099

    @JvmField
    val LOCAL_RENDERING_SUPPORTED_WATCHFACE_LIST: ArrayList<WatchFaceInfo> = ArrayList<WatchFaceInfo>(
        listOf(
            WatchFaceInfo("com.samsung.android.watch.watchface.simpleclassic", "com.samsung.android.watch.watchface.simpleclassic.SimpleClassicWatchFaceService", MIN_VERSION, MAX_VERSION),
            WatchFaceInfo("com.samsung.android.watch.watchface.myphoto", "com.samsung.android.watch.watchface.myphoto.MyPhotoWatchFaceService", MIN_VERSION, MAX_VERSION),
            WatchFaceInfo("com.samsung.android.watch.watchface.healthmodular", "com.samsung.android.watch.watchface.healthmodular.HealthModularWatchFaceService", MIN_VERSION, MAX_VERSION),
            WatchFaceInfo("com.samsung.android.watch.watchface.large", "com.samsung.android.watch.watchface.large.LargeWatchFaceService", MIN_VERSION, MAX_VERSION),
            WatchFaceInfo("com.samsung.android.watch.watchface.dynamicfont", "com.samsung.android.watch.watchface.dynamicfont.DynamicFontWatchFaceService", MIN_VERSION, MAX_VERSION),
            WatchFaceInfo("com.samsung.android.watch.watchface.flowergarden", "com.samsung.android.watch.watchface.flowergarden.FlowerGardenWatchFaceService", MIN_VERSION, MAX_VERSION),
            WatchFaceInfo("com.samsung.android.watch.watchface.simplecomplication", "com.samsung.android.watch.watchface.simplecomplication.SimpleComplicationWatchFaceService", MIN_VERSION, MAX_VERSION),
            WatchFaceInfo("com.samsung.android.watch.watchface.dualwatch", "com.samsung.android.watch.watchface.dualwatch.DualWatchWatchFaceService", MIN_VERSION, MAX_VERSION),
            WatchFaceInfo("com.samsung.android.watch.watchface.aremoji", "com.samsung.android.watch.watchface.aremoji.AREmojiWatchFaceService", MIN_VERSION, MAX_VERSION),
            WatchFaceInfo("com.samsung.android.watch.watchface.bitmoji", "com.samsung.android.watch.watchface.bitmoji.BitmojiWatchFaceService", MIN_VERSION, MAX_VERSION),
            WatchFaceInfo("com.samsung.android.watch.watchface.premiumanalog", "com.samsung.android.watch.watchface.premiumanalog.PremiumAnalogWatchFaceService", MIN_VERSION, MAX_VERSION),
            WatchFaceInfo("com.samsung.android.watch.watchface.basicclock", "com.samsung.android.watch.watchface.basicclock.BasicClockWatchFaceService", MIN_VERSION, MAX_VERSION),
            WatchFaceInfo("com.samsung.android.watch.watchface.basicdashboard", "com.samsung.android.watch.watchface.basicdashboard.BasicDashboardWatchFaceService", MIN_VERSION, MAX_VERSION),
            WatchFaceInfo("com.samsung.android.watch.watchface.infomodular", "com.samsung.android.watch.watchface.infomodular.InfoModularWatchFaceService", MIN_VERSION, MAX_VERSION),
            WatchFaceInfo("com.samsung.android.watch.watchface.simpleanalogue", "com.samsung.android.watch.watchface.simpleanalogue.SimpleAnalogueWatchFaceService", MIN_VERSION, MAX_VERSION),
            WatchFaceInfo("com.samsung.android.watch.watchface.analoguefont", "com.samsung.android.watch.watchface.analoguefont.AnalogueFontWatchFaceService", MIN_VERSION, MAX_VERSION),
            WatchFaceInfo("com.samsung.android.watch.watchface.livewallpaper", "com.samsung.android.watch.watchface.livewallpaper.LiveWallpaperWatchFaceService", MIN_VERSION, MAX_VERSION),
            WatchFaceInfo("com.samsung.android.watch.watchface.animal", "com.samsung.android.watch.watchface.animal.AnimalWatchFaceService", MIN_VERSION, MAX_VERSION),
            WatchFaceInfo("com.samsung.android.watch.watchface.superfiction", "com.samsung.android.watch.watchface.superfiction.SuperfictionWatchFaceService", MIN_VERSION, MAX_VERSION),
            WatchFaceInfo("com.samsung.android.watch.watchface.digitalmodular", "com.samsung.android.watch.watchface.digitalmodular.DigitalModularWatchFaceService", MIN_VERSION, MAX_VERSION),
            WatchFaceInfo("com.samsung.android.watch.watchface.weather", "com.samsung.android.watch.watchface.weather.WeatherWatchFaceService", MIN_VERSION, MAX_VERSION),
            WatchFaceInfo("com.samsung.android.watch.watchface.together", "com.samsung.android.watch.watchface.together.TogetherWatchFaceService", MIN_VERSION, MAX_VERSION),
            WatchFaceInfo("com.samsung.android.watch.watchface.gradientfont", "com.samsung.android.watch.watchface.gradientfont.GradientFontWatchFaceService", MIN_VERSION, MAX_VERSION),
            WatchFaceInfo("com.samsung.android.watch.watchface.bespoke", "com.samsung.android.watch.watchface.bespoke.BespokeWatchFaceService", MIN_VERSION, MAX_VERSION),
            WatchFaceInfo("com.samsung.android.watch.watchface.boldindex", "com.samsung.android.watch.watchface.boldindex.BoldIndexWatchFaceService", MIN_VERSION, MAX_VERSION),
            WatchFaceInfo("com.samsung.android.watch.watchface.analogmodular", "com.samsung.android.watch.watchface.analogmodular.AnalogModularWatchFaceService", MIN_VERSION, MAX_VERSION),
            WatchFaceInfo("com.samsung.android.watch.watchface.endangeredanimal", "com.samsung.android.watch.watchface.endangeredanimal.EndangeredAnimalWatchFaceService", MIN_VERSION, MAX_VERSION),
            WatchFaceInfo("com.samsung.android.watch.watchface.digitalfont", "com.samsung.android.watch.watchface.digitalfont.DigitalFontWatchFaceService", MIN_VERSION, MAX_VERSION),
            WatchFaceInfo("com.samsung.android.watch.watchface.mypebble", "com.samsung.android.watch.watchface.mypebble.MyPebbleWatchFaceService", MIN_VERSION, MAX_VERSION),
            WatchFaceInfo("com.samsung.android.watch.watchface.mystyle", "com.samsung.android.watch.watchface.mystyle.MyStyleWatchFaceService", MIN_VERSION, MAX_VERSION),
            WatchFaceInfo("com.samsung.android.watch.watchface.typography", "com.samsung.android.watch.watchface.typography.TypographyWatchFaceService", MIN_VERSION, MAX_VERSION)
        )
    )
}
