/*
 * Reads the sync preference and the resync flag from a SyncEventParam once, and exposes them as
 * fixed flags for building queries.
 */
package com.samsung.android.companionapps.message.sync.event.selection;

import android.content.Context;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.message.common.feature.Feature;
import com.samsung.android.companionapps.message.sync.event.SyncEventParam;

public class SyncEventFeature {
    private boolean mEnableReSync;
    private boolean mSupportExtendedMessage = false;
    private boolean mSupportReactionSend = false;

    public SyncEventFeature(Context context, @NonNull SyncEventParam param) {
        // With no sync preference, reaction send and extended message stay false; resync is still
        // copied below.
        if (null != param.getSyncPreference()) {
            mSupportReactionSend = param.getSyncPreference().getSupportReactionSend();
            // Extended message needs both the device feature and the preference; if either is
            // false, it stays off.
            mSupportExtendedMessage = Feature.isSupportExtendedMessage(context) && param.getSyncPreference().getSupportExtendedMessage();
        }

        mEnableReSync = param.isEnableReSync();
    }

    public boolean isEnableReSync() {
        return mEnableReSync;
    }

    public boolean isSupportExtendedMessage() {
        return mSupportExtendedMessage;
    }

    public boolean isSupportReactionSend() {
        return mSupportReactionSend;
    }
}
