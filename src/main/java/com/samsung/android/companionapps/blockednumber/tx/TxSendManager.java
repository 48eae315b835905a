package com.samsung.android.companionapps.blockednumber.tx;

import android.os.Bundle;

import com.samsung.android.companionapps.blockednumber.tx.action.TxActionType;

/**
 * TxSendManger sends an action to remote side
 */
public interface TxSendManager {
    /**
     * Builds the payload for actionType. The other overload sends a ready JSON string as is.
     */
    Bundle send(TxActionType actionType, String deviceId);
    Bundle send(String deviceId, String jsonString);
}
