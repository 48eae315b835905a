/*
 * Base for outgoing actions: a subclass performs its send in action, then calls sendResponse to
 * deliver the result to the callback registered under the transaction id.
 */
package com.samsung.android.companionapps.blockednumber.tx.action;

import android.os.Bundle;

import com.samsung.android.companionapps.blockednumber.tx.response.Response;
import com.samsung.android.companionapps.blockednumber.tx.response.ResponseMgr;

public abstract class TxAction {
    public interface JsonCreator {
        String create();

        long getSendId();
    }

    public abstract void action(long transactionId, Bundle bundle);

    /**
     * If no Response is registered for the transaction id, the result is dropped without any
     * callback.
     */
    public void sendResponse(long transactionId, Bundle result) {
        Response response = ResponseMgr.getInstance().pop(transactionId);

        if (response != null) {
            response.onResponse(result);
        }
    }
}
