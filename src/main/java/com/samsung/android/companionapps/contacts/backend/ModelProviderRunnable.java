/*
 * Exposes four static callbacks on SaContactB2ModelProvider as an RxJava Action. The provider and
 * a fixed selector are captured at construction, and run() forwards to the callback that selector
 * names, passing the provider as its only argument.
 */
package com.samsung.android.companionapps.contacts.backend;

import io.reactivex.functions.Action;

public final class ModelProviderRunnable implements Action {
    // Selects which call run() makes.
    public final int switching_field;
    public final SaContactB2ModelProvider provider;

    public ModelProviderRunnable(SaContactB2ModelProvider saContactB2ModelProvider, int i) {
        this.switching_field = i;
        this.provider = saContactB2ModelProvider;
    }

    @Override
    public final void run() {
        // Selectors 0 to 2 have their own cases; 3 and any value outside 0 to 2, negatives
        // included, reach rxHandlerAction.
        switch (this.switching_field) {
            case 0:
                SaContactB2ModelProvider.resumeAction(this.provider);
                return;
            case 1:
                SaContactB2ModelProvider.tutorialStateRefreshAction(this.provider);
                return;
            case 2:
                SaContactB2ModelProvider.goodLockRxHandlerAction(this.provider);
                return;
            default:
                SaContactB2ModelProvider.rxHandlerAction(this.provider);
                return;
        }
    }
}
