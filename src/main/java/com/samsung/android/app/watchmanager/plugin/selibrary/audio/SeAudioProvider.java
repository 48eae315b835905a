/*
 * Implements getAudioMode by passing the AudioManager class and the name string
 * "semGetEarProtectLimit" to d.j, then unboxing the result as an int; a null result throws
 * NullPointerException.
 */
package com.samsung.android.app.watchmanager.plugin.selibrary.audio;

import com.bumptech.glide.d;

import android.media.AudioManager;

import com.samsung.android.app.watchmanager.plugin.libinterface.audio.AudioCompat;

public final class SeAudioProvider implements AudioCompat {
    @Override // com.samsung.android.app.watchmanager.plugin.libinterface.audio.AudioCompat
    public final int getAudioMode() {
        return (Integer) d.j(AudioManager.class, "semGetEarProtectLimit");
    }
}
