/*
 * Wraps either observer setup or observer removal on the generator as a Runnable, so either can be
 * posted to run later.
 */
package com.samsung.android.waterplugin.searchable.externalsearch;

public final class SFinderTask implements Runnable {
    public final int operation;
    public final SFinderSearchResultGenerator generator;

    public SFinderTask(SFinderSearchResultGenerator sFinderSearchResultGenerator, int operation) {
        this.operation = operation;
        this.generator = sFinderSearchResultGenerator;
    }

    @Override
    public final void run() {
        // Code 0 sets up observers; every other code removes them.
        switch (this.operation) {
            case 0:
                SFinderSearchResultGenerator.initObservers(this.generator);
                return;
            default:
                SFinderSearchResultGenerator.removeObservers(this.generator);
                return;
        }
    }
}
