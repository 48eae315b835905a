package com.samsung.android.cmcsetting.listeners;

/**
 * Told when the call activation of call and message continuity changes; the new state is read
 * from the settings.
 */
public interface EventMarker {
    void onEvent();
}
