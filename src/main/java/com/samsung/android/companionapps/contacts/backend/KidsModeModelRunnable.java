/*
 * Wraps one of three static callbacks on SaContactB2KidsModeModelProvider as an RxJava Action, so
 * one class can serve several hooks. The integer given at construction fixes which callback run()
 * forwards to, and the provider is passed through unchanged.
 */
package com.samsung.android.companionapps.contacts.backend;

import io.reactivex.functions.Action;

public final class KidsModeModelRunnable implements Action {
    // Selects which call run() makes.
    public final int switching_field;
    public final SaContactB2KidsModeModelProvider provider;

    public KidsModeModelRunnable(SaContactB2KidsModeModelProvider saContactB2KidsModeModelProvider, int i) {
        this.switching_field = i;
        this.provider = saContactB2KidsModeModelProvider;
    }

    @Override
    public final void run() {
        // Values 0 and 1 pick their own callback; 2 and every other value, negatives included,
        // fall to goodLockObserverAction.
        switch (this.switching_field) {
            case 0:
                SaContactB2KidsModeModelProvider.kidsModeContactsObserverAction(this.provider);
                return;
            case 1:
                SaContactB2KidsModeModelProvider.kidsModeRxHandlerAction(this.provider);
                return;
            default:
                SaContactB2KidsModeModelProvider.goodLockObserverAction(this.provider);
                return;
        }
    }
}
