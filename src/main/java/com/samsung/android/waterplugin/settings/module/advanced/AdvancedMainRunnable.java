/*
 * Runs one of five AdvancedMainFragment tasks chosen by case number, so one class can serve as the
 * Runnable for five different jobs on the same fragment.
 */
package com.samsung.android.waterplugin.settings.module.advanced;

public final class AdvancedMainRunnable implements Runnable {
    public final int caseId;
    public final AdvancedMainFragment fragment;

    public AdvancedMainRunnable(AdvancedMainFragment advancedMainFragment, int i) {
        this.caseId = i;
        this.fragment = advancedMainFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Numbers 0 to 3 map to the first four tasks in order. Anything else, including negative
        // numbers, runs the fifth.
        switch (this.caseId) {
            case 0:
                AdvancedMainFragment.runFirstTask(this.fragment);
                break;
            case 1:
                AdvancedMainFragment.runSecondTask(this.fragment);
                break;
            case 2:
                AdvancedMainFragment.runThirdTask(this.fragment);
                break;
            case 3:
                AdvancedMainFragment.runFourthTask(this.fragment);
                break;
            default:
                AdvancedMainFragment.runFifthTask(this.fragment);
                break;
        }
    }
}
