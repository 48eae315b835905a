/*
 * Packages one of six static AboutWatchMainFragment tasks as a Runnable, so the fragment work can
 * be handed to any API that accepts a Runnable, with the task picked by the kind given at
 * construction.
 */
package com.samsung.android.waterplugin.watchstatus.fragments;

public final class AboutWatchRunnable implements Runnable {
    // Selects which fragment task is run.
    public final int kind;
    public final AboutWatchMainFragment fragment;

    public AboutWatchRunnable(AboutWatchMainFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // 0 to 4 run the first five tasks and any other value runs the receiver task, on whatever
        // thread calls run.
        switch (this.kind) {
            case 0:
                AboutWatchMainFragment.runFirstTask(this.fragment);
                return;
            case 1:
                AboutWatchMainFragment.runSecondTask(this.fragment);
                return;
            case 2:
                AboutWatchMainFragment.runThirdTask(this.fragment);
                return;
            case 3:
                AboutWatchMainFragment.runFourthTask(this.fragment);
                return;
            case 4:
                AboutWatchMainFragment.runFifthTask(this.fragment);
                return;
            default:
                AboutWatchMainFragment.runReceiverTask(this.fragment);
                return;
        }
    }
}
