/*
 * A Runnable bound to a tips selection fragment. When run, it performs one of four selection tasks
 * on that fragment, chosen by the kind fixed at construction.
 */
package com.samsung.android.waterplugin.tipsandusermanual;

public final class TipsSelectionRunnable implements Runnable {

    public final int kind;
    public final TipsAndUserManualTipsSelectionFragment target;

    public TipsSelectionRunnable(TipsAndUserManualTipsSelectionFragment tipsAndUserManualTipsSelectionFragment, int kind) {
        this.kind = kind;
        this.target = tipsAndUserManualTipsSelectionFragment;
    }

    @Override
    public final void run() {
        // The fields are copied to locals before dispatch. Both are final, so this does not change
        // behaviour.
        int kind = this.kind;
        TipsAndUserManualTipsSelectionFragment tipsAndUserManualTipsSelectionFragment = this.target;
        // Kinds 0, 1 and 2 select the first three tasks. Kind 3 and any other int select the
        // fourth, so an out-of-range kind never throws and simply runs runFourthSelectionTask.
        switch (kind) {
            case 0:
                TipsAndUserManualTipsSelectionFragment.runFirstSelectionTask(tipsAndUserManualTipsSelectionFragment);
                return;
            case 1:
                TipsAndUserManualTipsSelectionFragment.runSecondSelectionTask(tipsAndUserManualTipsSelectionFragment);
                return;
            case 2:
                TipsAndUserManualTipsSelectionFragment.runThirdSelectionTask(tipsAndUserManualTipsSelectionFragment);
                return;
            default:
                TipsAndUserManualTipsSelectionFragment.runFourthSelectionTask(tipsAndUserManualTipsSelectionFragment);
                return;
        }
    }
}
