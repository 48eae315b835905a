/*
 * Runs one of ten ButtonAndGesturesMainFragment tasks, picked by a case number fixed at
 * construction, so one class serves many jobs on the same fragment.
 */
package com.samsung.android.waterplugin.settings.module.advanced;

public final class ButtonAndGesturesRunnable implements Runnable {
    public final int caseId;
    /**
     * The fragment stays referenced for as long as this Runnable is referenced.
     */
    public final ButtonAndGesturesMainFragment fragment;

    /**
     * The case number is the first argument and the fragment the second.
     */
    public ButtonAndGesturesRunnable(
            int i, ButtonAndGesturesMainFragment buttonAndGesturesMainFragment) {
        this.caseId = i;
        this.fragment = buttonAndGesturesMainFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Numbers 0 to 8 each map to one task in order. 9 and any other number, including negative
        // numbers, run the tenth.
        switch (this.caseId) {
            case 0:
                ButtonAndGesturesMainFragment.runFirstTask(this.fragment);
                break;
            case 1:
                ButtonAndGesturesMainFragment.runSecondTask(this.fragment);
                break;
            case 2:
                ButtonAndGesturesMainFragment.runThirdTask(this.fragment);
                break;
            case 3:
                ButtonAndGesturesMainFragment.runFourthTask(this.fragment);
                break;
            case 4:
                ButtonAndGesturesMainFragment.runFifthTask(this.fragment);
                break;
            case 5:
                ButtonAndGesturesMainFragment.runSixthTask(this.fragment);
                break;
            case 6:
                ButtonAndGesturesMainFragment.runSeventhTask(this.fragment);
                break;
            case 7:
                ButtonAndGesturesMainFragment.runEighthTask(this.fragment);
                break;
            case 8:
                ButtonAndGesturesMainFragment.runNinthTask(this.fragment);
                break;
            default:
                ButtonAndGesturesMainFragment.runTenthTask(this.fragment);
                break;
        }
    }
}
