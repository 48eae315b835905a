/*
 * Holds the mutable state of one sound playback; both volume fields start at -1, and the start
 * time is taken when the object is built.
 */
package com.samsung.android.waterplugin.fmp;

import android.media.AudioManager;
import android.media.MediaPlayer;

public final class SoundPlayerState
{
    public MediaPlayer mediaPlayer;
    public AudioManager audioManager;
    public int playState;
    public int originalVolume = -1;
    public int targetVolume = -1;
    public Boolean speakerphoneOn;
    public final long startTimeMillis = System.currentTimeMillis();
}
