package com.samsung.android.companionapps.blockednumber.tx;

import android.os.Bundle;

/**
 * Runs the TxAction chosen by the bundle's ACTION_TYPE.
 */
public interface TxActionService {
    /**
     * @param bundle Bundle data. ACTION_TYPE and TRANSACTION_ID key should not be null.
     */
    void processAction(Bundle bundle);
}
