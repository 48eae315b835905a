/*
 * Dispatches an incoming transaction request to the action handler for its type, through one
 * shared service instance. processAction reads the action type and transaction ID from the bundle,
 * asks TxActionFactory for a handler and passes both on. When there is no handler, it pops the
 * pending response for that transaction and answers it with KEY_RESULT false.
 */
package com.samsung.android.companionapps.blockednumber.tx;

import android.os.Bundle;

import com.samsung.android.companionapps.blockednumber.Log;
import com.samsung.android.companionapps.blockednumber.tx.action.TxAction;
import com.samsung.android.companionapps.blockednumber.tx.action.TxActionFactory;
import com.samsung.android.companionapps.blockednumber.tx.action.TxActionType;
import com.samsung.android.companionapps.blockednumber.tx.response.Response;
import com.samsung.android.companionapps.blockednumber.tx.response.ResponseMgr;

public class TxActionServiceImpl implements TxActionService {
    private static final String TAG = "TxActionServiceImpl";

    private TxActionServiceImpl() {
    }

    public static TxActionService getInstance() {
        return Singleton.getInstance();
    }

    @Override
    public void processAction(Bundle bundle) {
        TxActionType actionType = (TxActionType)bundle.getSerializable("ACTION_TYPE");
        // A missing TRANSACTION_ID reads as 0, and that 0 is then used for both the response
        // lookup and the action.
        long txId = bundle.getLong("TRANSACTION_ID", 0);

        Log.i(TAG,"Requested tx action :(" + actionType +")");
        TxAction action = TxActionFactory.getAction(actionType);

        if (action == null) {
            Log.e(TAG, "Not supported action : " + actionType);
            Response response = ResponseMgr.getInstance().pop(txId);

            if (response != null) {
                // The caller's own bundle is marked as failed and handed back, so its other keys
                // reach the response too.
                bundle.putBoolean("KEY_RESULT", false);
                response.onResponse(bundle);
            }
            return;
        }

        action.action(txId, bundle);
    }

    /**
     * Holder class: INSTANCE is built when getInstance first loads this class, and JVM class
     * initialization makes that happen once.
     */
    public static class Singleton {
        private final static TxActionService INSTANCE = new TxActionServiceImpl();
        private Singleton() {}
        public static TxActionService getInstance() { return INSTANCE; }
    }
}
