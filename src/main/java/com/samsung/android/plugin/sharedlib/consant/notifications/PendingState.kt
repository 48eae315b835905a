/*
 * Each pending state carries a lowercase camel-case reason string; reason is a var, so it can be
 * reassigned at runtime.
 */
package com.samsung.android.plugin.sharedlib.consant.notifications

enum class PendingState (var reason: String){
    SEND("sent"), BLOCKED("blocked"), USING_PHONE("usingPhone"), NOT_WEARING_WATCH("notWearingWatch"),
    ALERT_MUTE("alertMute"), DISCONNECTED("disconnected"), PHONE_ALERT_MUTE("phoneAlertMute"),
    MUTE_BY_WATCH_SOUND_MODE("muteByWatchSoundMode") ,UNKNOWN("unknown");
}
