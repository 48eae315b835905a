/*
 * Binds an SaContactB2ProfileModelProvider and a fixed selector into an RxJava Action whose run()
 * calls one of two static callbacks with that provider.
 */
package com.samsung.android.companionapps.contacts.backend;

import io.reactivex.functions.Action;

public final class ProfileModelProviderRunnable implements Action {
    // Selects which call run() makes.
    public final int switching_field;
    public final SaContactB2ProfileModelProvider provider;

    public ProfileModelProviderRunnable(SaContactB2ProfileModelProvider saContactB2ProfileModelProvider, int i) {
        this.switching_field = i;
        this.provider = saContactB2ProfileModelProvider;
    }

    @Override
    public final void run() {
        // Only 0 reaches rxHandlerAction; 1 and every other value, negatives included, run
        // reloadAction.
        switch (this.switching_field) {
            case 0:
                SaContactB2ProfileModelProvider.rxHandlerAction(this.provider);
                return;
            default:
                SaContactB2ProfileModelProvider.reloadAction(this.provider);
                return;
        }
    }
}
