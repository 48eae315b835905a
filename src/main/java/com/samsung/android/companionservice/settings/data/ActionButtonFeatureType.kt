/*
 * Maps each action-button feature to a "package/class" string for its service. NONE also keeps the
 * slash form, so splitting value on '/' yields two parts for every constant.
 */
package com.samsung.android.companionservice.settings.data

enum class ActionButtonFeatureType(val value: String) {
    HEALTH("com.samsung.android.wear.shealth/com.samsung.android.wear.shealth.service.ActionButtonService"),
    STOPWATCH("com.samsung.android.watch.stopwatch/com.samsung.android.watch.stopwatch.service.StopwatchActionButtonService"),
    FLASHLIGHT("com.samsung.android.watch.flashlight/com.samsung.android.watch.flashlight.service.LEDFlashLightService"),
    /**
     * The class name need not start with the package name; here the two prefixes differ.
     */
    WATER_LOCK("com.google.android.apps.wearable.settings/com.samsung.android.clockwork.settings.service.StWaterLockStarterService"),
    VOICE_RECORDER("com.samsung.android.wear.voicerecorder/com.samsung.android.wear.voicerecorder.service.VRQuickButtonService"),
    CAMERA_CONTROLLER("com.samsung.android.watch.cameracontroller/com.samsung.android.watch.cameracontroller.ui.preview.QuickActionButtonService"),
    NONE("None/None"),
    ;
}
