/*
 * Adapts one-argument callbacks to Kotlin's Function1 by casting the owner and the argument and
 * forwarding both to a static method picked by kind. Kinds 0 and 1 pass an ArrayDeque to
 * DataLayerFileManager methods, and every other kind passes an Integer to WifiP2pFileManager.
 */
package com.samsung.android.companionapps.musictransfer.transfer;

import java.util.ArrayDeque;

import kotlin.jvm.functions.Function1;

// Runs the file manager lambda body selected by kind on the given argument.
public final class FileManagerResultHandler implements Function1 {
    /**
     * Set at construction, and any value other than 0 or 1 takes the default branch.
     */
    public final int kind;
    /**
     * Must be a DataLayerFileManager for kinds 0 and 1 and a WifiP2pFileManager otherwise, or the
     * cast in invoke throws ClassCastException.
     */
    public final Object owner;

    public FileManagerResultHandler(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                return DataLayerFileManager.initSendQueue((DataLayerFileManager) owner, (ArrayDeque) obj);
            case 1:
                return DataLayerFileManager.replaceSendQueue((DataLayerFileManager) owner, (ArrayDeque) obj);
            default:
                return WifiP2pFileManager.onTrackInfoSent((WifiP2pFileManager) owner, (Integer) obj);
        }
    }
}
