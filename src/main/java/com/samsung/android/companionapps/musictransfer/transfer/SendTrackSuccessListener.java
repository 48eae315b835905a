/*
 * Bridges Play services Task success callbacks to the Function1 steps used for sending tracks.
 * onSuccess forwards the task result together with the callback to a static method picked by kind;
 * kinds 0 and 1 go to DataLayerFileManager and every other kind to WifiP2pFileManager.
 */
package com.samsung.android.companionapps.musictransfer.transfer;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

// Passes a task result on to the track sending callback selected by kind.
public final class SendTrackSuccessListener implements OnSuccessListener {
    /**
     * Its runtime class must fit kind, a SendTrackFunction for 0 and 1 and a
     * FileManagerResultHandler otherwise, or the cast throws.
     */
    public final Function1 callback;
    public final int kind;

    public SendTrackSuccessListener(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 0:
                DataLayerFileManager.forwardValue((SendTrackFunction) this.callback, result);
                return;
            case 1:
                DataLayerFileManager.forwardResult((SendTrackFunction) this.callback, result);
                return;
            default:
                WifiP2pFileManager.invokeCallback((FileManagerResultHandler) this.callback, result);
                return;
        }
    }
}
