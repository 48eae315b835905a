/*
 * Implements Response with an int selector rather than separate classes. Selector 0 logs a
 * phone-switch status bundle, 1 logs an acknowledgement through RxBlockNumber, and any other value
 * logs one through RxSyncBlockNumber.
 */
package com.samsung.android.companionapps.blockednumber;

import android.os.Bundle;

import com.samsung.android.companionapps.blockednumber.rx.action.RxBlockNumber;
import com.samsung.android.companionapps.blockednumber.rx.action.RxSyncBlockNumber;
import com.samsung.android.companionapps.blockednumber.tx.response.Response;

// Dispatches a response to one of several handlers, chosen by the selector.
public final class ResponseDispatcher implements Response {
    public final int selector;

    public ResponseDispatcher(int i) {
        this.selector = i;
    }

    @Override // com.samsung.android.companionapps.blockednumber.tx.response.Response
    public final void onResponse(Bundle bundle) {
        switch (this.selector) {
            case 0:
                BlockedNumberSyncBatch.logPhoneSwitchStatus(bundle);
                return;
            case 1:
                RxBlockNumber.logAckBundle(bundle);
                return;
            // Every selector other than 0 and 1, including negative ones, ends here.
            default:
                RxSyncBlockNumber.logAckBundle(bundle);
                return;
        }
    }
}
