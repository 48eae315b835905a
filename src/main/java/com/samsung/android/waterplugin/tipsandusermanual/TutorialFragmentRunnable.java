/*
 * A Runnable that runs one of four tasks on a stored tutorial fragment, chosen by kind.
 */
package com.samsung.android.waterplugin.tipsandusermanual;

public final class TutorialFragmentRunnable implements Runnable {

    public final int kind;
    public final TipsAndUserManualTutorialFragment target;

    public TutorialFragmentRunnable(TipsAndUserManualTutorialFragment tipsAndUserManualTutorialFragment, int kind) {
        this.kind = kind;
        this.target = tipsAndUserManualTutorialFragment;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        TipsAndUserManualTutorialFragment tipsAndUserManualTutorialFragment = this.target;
        // Kinds 0, 1 and 2 map to the first, second and third tasks, and 3 or any other value
        // reaches the fourth. The fragment reference is held for as long as the runnable is, so a
        // queued instance keeps the fragment reachable until it runs or is dropped.
        switch (kind) {
            case 0:
                TipsAndUserManualTutorialFragment.runFirstTutorialTask(tipsAndUserManualTutorialFragment);
                return;
            case 1:
                TipsAndUserManualTutorialFragment.runSecondTutorialTask(tipsAndUserManualTutorialFragment);
                return;
            case 2:
                TipsAndUserManualTutorialFragment.runThirdTutorialTask(tipsAndUserManualTutorialFragment);
                return;
            default:
                TipsAndUserManualTutorialFragment.runFourthTutorialTask(tipsAndUserManualTutorialFragment);
                return;
        }
    }
}
