/*
 * Implements AudioCompat with one method that returns, unboxed from Integer, the result of d.j on
 * AudioManager.class with the name getEarProtectLimitIndex.
 */
package com.samsung.android.app.watchmanager.plugin.sdllibrary.audio;

import com.bumptech.glide.d;

import android.media.AudioManager;

import com.samsung.android.app.watchmanager.plugin.libinterface.audio.AudioCompat;

public final class SdlAudioAccess implements AudioCompat {
    @Override
    public int getAudioMode() {
        return (Integer) d.j(AudioManager.class, "getEarProtectLimitIndex");
    }
}
