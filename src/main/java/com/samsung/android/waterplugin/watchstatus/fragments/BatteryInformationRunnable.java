/*
 * Wraps one of three fragment tasks as a Runnable, selected by the kind fixed at construction.
 */
package com.samsung.android.waterplugin.watchstatus.fragments;

public final class BatteryInformationRunnable implements Runnable {
    // Selects which fragment task is run.
    public final int kind;
    public final BatteryInformationFragment fragment;

    public BatteryInformationRunnable(BatteryInformationFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // 0 and 1 run tasks on BatteryInformationFragment; any other value calls
        // BatteryChangedListener.runOnFragment instead, still passing this fragment.
        switch (this.kind) {
            case 0:
                BatteryInformationFragment.runFirstTask(this.fragment);
                return;
            case 1:
                BatteryInformationFragment.runSecondTask(this.fragment);
                return;
            default:
                BatteryChangedListener.runOnFragment(this.fragment);
                return;
        }
    }
}
