/*
 * Wraps one of three static LegalInformationFragment tasks as a Runnable, picked by the kind fixed
 * at construction.
 */
package com.samsung.android.waterplugin.watchstatus.fragments;

public final class LegalInformationRunnable implements Runnable {
    // Selects which fragment task is run.
    public final int kind;
    public final LegalInformationFragment fragment;

    public LegalInformationRunnable(LegalInformationFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // 0 and 1 run the first two tasks and any other value runs the third, on the thread that
        // calls run.
        switch (this.kind) {
            case 0:
                LegalInformationFragment.runFirstTask(this.fragment);
                return;
            case 1:
                LegalInformationFragment.runSecondTask(this.fragment);
                return;
            default:
                LegalInformationFragment.runThirdTask(this.fragment);
                return;
        }
    }
}
