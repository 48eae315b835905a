package com.samsung.android.app.watchmanager.plugin.libinterface.audio;

/**
 * Declares one method returning the current audio mode as an int.
 */
public interface AudioCompat {
    int getAudioMode();
}
