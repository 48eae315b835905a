/*
 * Holds the action strings that InternalEventReceiver.handle switches on. Each constant must match
 * the received action exactly, so changing a value changes which broadcasts reach which branch.
 */
package com.samsung.android.companionapps.softwareupdate.internalintent;

public interface InternalEventIntent {
    /**
     * Unlike the other actions, this one is named as an alarm; the receiver reacts to it by
     * marking the inline cue ready.
     */
    String ALARM_INTENT_TIME_TO_SHOW_AUTO_UPDATE_INLINE_CUE = "com.samsung.android.companionapps.softwareupdate.alarm.TIME_TO_SHOW_AUTO_UPDATE_INLINE_CUE";
    String INTERNAL_INTENT_ACTION_OOBE_FINISHED = "com.samsung.android.wearable.action.ACTION_OOBE_FINISHED";
    String INTERNAL_INTENT_ACTION_OOBE_START = "com.samsung.android.wearable.action.ACTION_OOBE_START";
    String INTERNAL_INTENT_DEVICE_SELECTED = "com.samsung.android.wearable.ACTION_DEVICE_SELECTED";
    String INTERNAL_INTENT_SOFTWARE_UPDATE = "com.samsung.android.companionapps.softwareupdate.internal.SOFTWARE_UPDATE";
}
