/*
 * Rebuilds the JSON payload of a pending action from current state instead of reusing the stored
 * copy. create maps the action name to a fresh model, stamps it with the original send id and
 * serializes it. Only MultiSimInfoInd, RequestCapability and DefaultSmsApplicationInd produce a
 * model. Any failure yields an empty string.
 */
package com.samsung.android.companionapps.message.communication;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.samsung.android.companionapps.message.MessageCompanion;
import com.samsung.android.companionapps.message.common.capability.CapabilityManagerFactory;
import com.samsung.android.companionapps.message.common.capability.RcsCapabilityManager;
import com.samsung.android.companionapps.message.common.feature.RcsFeature;
import com.samsung.android.companionapps.message.common.util.MessageDefaultChecker;
import com.samsung.android.companionapps.message.communication.datamodel.MultiSimInfoInd;
import com.samsung.android.companionapps.message.communication.datamodel.interfaces.PendingUpdatable;
import com.samsung.android.companionapps.message.communication.datamodel.rcs.RequestCapabilityModel;

public class WearPendingNewCreator {
    private static final String TAG = "WMP/WearPendingNewCreator";

    /**
     * Returns "" on any exception. That includes an unhandled action name, where
     * createNewPendingAction returns null and setOriginalSendId then throws. runRetry skips the
     * send when the result is empty.
     */
    public static String create(String action, long sendId, String deviceId) {
        try {
            PendingUpdatable deletePending = createNewPendingAction(MessageCompanion.getContext(), action, deviceId);
            deletePending.setOriginalSendId(sendId);
            return deletePending.toJsonString();
        } catch (Exception exception) {
            Log.e(TAG, "WearPendingNewCreator create fail! - " + exception.toString());
            return "";
        }
    }

    @Nullable
    private static PendingUpdatable createNewPendingAction(Context mContext, String action, String deviceId) {
        switch (action) {
            case "MultiSimInfoInd":
                return new MultiSimInfoInd(mContext);
            case "RequestCapability":
                RcsCapabilityManager rcsCapabilityManager = CapabilityManagerFactory.getInstance().getRcsCapabilityManager();
                boolean ownRcsStatus = rcsCapabilityManager.getOwnAvailability();
                // The capability model reports own RCS availability, the supported SIM slot and
                // whether the target device supports capability retry. All of these are read at
                // retry time.
                boolean isRetryCapability = rcsCapabilityManager.isSupportCapabilityRetry(mContext, deviceId);
                return new RequestCapabilityModel("own", ownRcsStatus, RcsFeature.getRcsSupportedSimSlot(), isRetryCapability);
            case "DefaultSmsApplicationInd":
                return MessageDefaultChecker.getInstance(mContext).createDefaultSmsApplicationInd();
            default:
                return null;
        }
    }
}
