package com.samsung.android.companionservice.aidl.watchface

import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedConstantDelta

// Key = packageName, Value = WatchFacePackageClassSet
val exceptionalKidsWatchFaceHashMap: Map<String, WatchFacePackageClassSet> = mapOf(
    "com.samsung.android.watch.watchface.sleepcoaching" to WatchFacePackageClassSet(
        "com.samsung.android.watch.watchface.sleepcoaching",
        "com.samsung.android.watch.watchface.sleepcoaching.SleepCoachingWatchFaceService",
        WatchFaceSharedConstantDelta.SLEEP_COACHING_CUSTOMIZE_TYPE),
    "com.samsung.android.watch.watchface.breathe" to WatchFacePackageClassSet(
        "com.samsung.android.watch.watchface.breathe",
        "com.samsung.android.watch.watchface.breathe.BreatheWatchFaceService",
        "download_customize"),
    "com.samsung.android.watch.watchface.healthdashboard" to WatchFacePackageClassSet(
        "com.samsung.android.watch.watchface.healthdashboard",
        "com.samsung.android.watch.watchface.healthdashboard.HealthDashboardWatchFaceService",
        "download_customize")
)
