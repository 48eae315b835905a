/*
 * Turns two static callbacks on SaContactB2SecTagModelLoader into an RxJava Action. It captures
 * the loader and a fixed selector, so run() can forward to the chosen callback.
 */
package com.samsung.android.companionapps.contacts.backend;

import io.reactivex.functions.Action;

public final class SecTagModelLoaderRunnable implements Action {
    // Selects which call run() makes.
    public final int switching_field;
    public final SaContactB2SecTagModelLoader loader;

    public SecTagModelLoaderRunnable(SaContactB2SecTagModelLoader saContactB2SecTagModelLoader, int i) {
        this.switching_field = i;
        this.loader = saContactB2SecTagModelLoader;
    }

    @Override
    public final void run() {
        // Selector 0 goes to contentsObserverAction; any other value, such as 1 or -1, goes to
        // reloadEventAction.
        switch (this.switching_field) {
            case 0:
                SaContactB2SecTagModelLoader.contentsObserverAction(this.loader);
                return;
            default:
                SaContactB2SecTagModelLoader.reloadEventAction(this.loader);
                return;
        }
    }
}
