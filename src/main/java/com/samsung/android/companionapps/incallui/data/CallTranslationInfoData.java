/*
 * Declares the message type whose payload is a CompanionCallTranslationInfoData; it adds nothing
 * beyond passing the header to CompanionMessage.
 */
package com.samsung.android.companionapps.incallui.data;

import androidx.annotation.NonNull;

public class CallTranslationInfoData extends CompanionMessage<CompanionCallTranslationInfoData> {
    public CallTranslationInfoData(@NonNull String inCallUiVer, @NonNull String msgId, int msgType, @NonNull String deviceId) {
        super(inCallUiVer, msgId, msgType, deviceId);
    }
}
