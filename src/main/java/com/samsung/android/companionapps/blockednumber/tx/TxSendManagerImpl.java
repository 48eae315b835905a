/*
 * Sends data to one peer device through ConnectionManager and reports the outcome in a Bundle
 * under KEY_RESULT. One send builds the payload from an action type, using the JSON creator that
 * TxJsonBuilderFactory supplies. It also adds the send ID and, for types that have one, the last
 * sync timestamp. The other send passes a ready JSON string through unchanged. Both return
 * KEY_RESULT false without sending when ConnectionManager reports no connected peer.
 */
package com.samsung.android.companionapps.blockednumber.tx;

import android.os.Bundle;

import com.samsung.android.companionapps.blockednumber.ConnectionManager;
import com.samsung.android.companionapps.blockednumber.Log;
import com.samsung.android.companionapps.blockednumber.tx.action.TxAction;
import com.samsung.android.companionapps.blockednumber.tx.action.TxActionType;
import com.samsung.android.companionapps.blockednumber.tx.jsonbuilder.TxJsonBuilderFactory;

/**
 * TxSendManger sends an action to remote side
 */
public class TxSendManagerImpl implements TxSendManager {
    private static final String TAG = "TxSendManagerImpl";

    public static TxSendManager getInstance() { return Singleton.getInstance(); }

    @Override
    public Bundle send(TxActionType actionType, String deviceId) {
        Bundle result = new Bundle();
        if (!ConnectionManager.getInstance().isPeerConnected()) {
            Log.w(TAG, "isPeerConnected is false");
            result.putBoolean("KEY_RESULT", false);
            return result;
        }

        // A null creator means the factory has no builder for this action type and device.
        TxAction.JsonCreator jsonCreator = TxJsonBuilderFactory.getInstance().getJsonCreator(actionType, deviceId);
        if (jsonCreator == null) {
            Log.e(TAG, "jsonCreator for " + actionType + " is null.");
            result.putBoolean("KEY_RESULT", false);
            return result;
        }

        // create() runs here, before getSendId() is read on the next line.
        result.putBoolean("KEY_RESULT",
                ConnectionManager.getInstance().sendDataToOneDevice(jsonCreator.create(), deviceId));
        // The send ID is added whether or not the send succeeded, so a caller must check
        // KEY_RESULT to know whether the message went out.
        result.putLong("KEY_SEND_ID", jsonCreator.getSendId());

        if (TxJsonBuilderFactory.getInstance().hasLastSyncTimeStamp(actionType)) {
            result.putLong("KEY_LAST_SYNC_TIME_STAMP",
                    TxJsonBuilderFactory.getInstance().getLastSyncTimeStamp(jsonCreator));
        }

        return result;
    }

    @Override
    public Bundle send(String deviceId, String jsonString) {
        boolean result = false;
        if (ConnectionManager.getInstance().isPeerConnected()) {
            result = ConnectionManager.getInstance().sendDataToOneDevice(jsonString, deviceId);

        } else {
            Log.w(TAG, "isPeerConnected is false");
        }

        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_RESULT", result);
        return bundle;
    }

    public static class Singleton {
        private final static TxSendManager INSTANCE = new TxSendManagerImpl();
        private Singleton() {}
        public static TxSendManager getInstance() { return INSTANCE; }
    }
}
