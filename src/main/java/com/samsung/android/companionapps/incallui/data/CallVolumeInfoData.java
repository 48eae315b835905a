/*
 * Declares the message type whose payload is a plain Integer; the constructor only forwards the
 * header fields.
 */
package com.samsung.android.companionapps.incallui.data;

import androidx.annotation.NonNull;

public class CallVolumeInfoData extends CompanionMessage<Integer> {
    public CallVolumeInfoData(@NonNull String inCallUiVer, @NonNull String msgId, int msgType, @NonNull String deviceId) {
        super(inCallUiVer, msgId, msgType, deviceId);
    }
}
