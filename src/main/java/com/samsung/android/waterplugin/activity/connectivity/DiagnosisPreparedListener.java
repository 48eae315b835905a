/*
 * Once a MediaPlayer is prepared, passes it to DiagnosisAdapter.enableLooping; the listener keeps
 * no state of its own.
 */
package com.samsung.android.waterplugin.activity.connectivity;

import android.media.MediaPlayer;

public final class DiagnosisPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        DiagnosisAdapter.enableLooping(mediaPlayer);
    }
}
