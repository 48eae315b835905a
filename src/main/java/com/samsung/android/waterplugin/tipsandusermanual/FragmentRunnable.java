/*
 * A Runnable that runs one of three fragment tasks. Kinds 0 and 1 run listener tasks on a
 * small-tip tutorial fragment, and any other kind runs the main fragment's view pager setup.
 */
package com.samsung.android.waterplugin.tipsandusermanual;

import androidx.fragment.app.Fragment;

public final class FragmentRunnable implements Runnable {

    public final int kind;
    public final Fragment target;

    public FragmentRunnable(Fragment fragment, int kind) {
        this.kind = kind;
        this.target = fragment;
    }

    @Override
    public final void run() {
        // The fields are copied into locals first. Both are final, so the locals always equal the
        // values passed to the constructor.
        int kind = this.kind;
        Fragment fragment = this.target;
        // The stored Fragment is cast separately in each branch, so a target of the wrong subclass
        // fails only when run() executes.
        switch (kind) {
            case 0:
                TipsAndUserManualTutorialSmallTipFragment.runFirstListenerTask((TipsAndUserManualTutorialSmallTipFragment) fragment);
                return;
            case 1:
                TipsAndUserManualTutorialSmallTipFragment.runSecondListenerTask((TipsAndUserManualTutorialSmallTipFragment) fragment);
                return;
            default:
                TipsAndUserManualMainFragment.runViewPagerSetup((TipsAndUserManualMainFragment) fragment);
                return;
        }
    }
}
