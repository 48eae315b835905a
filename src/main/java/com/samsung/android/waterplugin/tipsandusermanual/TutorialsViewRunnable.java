/*
 * A Runnable for a tutorials view fragment. Kinds 0 and 1 run the two pager tasks, and any other
 * kind runs the download update; each call takes the stored fragment as its only argument.
 */
package com.samsung.android.waterplugin.tipsandusermanual;

public final class TutorialsViewRunnable implements Runnable {

    public final int kind;
    public final TipsAndUserManualTutorialsViewFragment target;

    public TutorialsViewRunnable(TipsAndUserManualTutorialsViewFragment tipsAndUserManualTutorialsViewFragment, int kind) {
        this.kind = kind;
        this.target = tipsAndUserManualTutorialsViewFragment;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        TipsAndUserManualTutorialsViewFragment tipsAndUserManualTutorialsViewFragment = this.target;
        // Dispatch depends on the final kind field, so one instance performs the same task every
        // time it runs, and posting it twice runs that task twice.
        switch (kind) {
            case 0:
                TipsAndUserManualTutorialsViewFragment.runFirstPagerTask(tipsAndUserManualTutorialsViewFragment);
                return;
            case 1:
                TipsAndUserManualTutorialsViewFragment.runSecondPagerTask(tipsAndUserManualTutorialsViewFragment);
                return;
            default:
                TipsAndUserManualTutorialsViewFragment.runDownloadUpdate(tipsAndUserManualTutorialsViewFragment);
                return;
        }
    }
}
