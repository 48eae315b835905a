/*
 * One click listener type serves ten clickable items of the main fragment. Each instance stores
 * the fragment and an item kind, and onClick forwards the fragment and the clicked view to the
 * matching static handler.
 */
package com.samsung.android.waterplugin.tipsandusermanual;

import android.view.View;

public final class MainFragmentClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * Passed to every handler as its first argument, so the static handlers can work on this
     * fragment instance.
     */
    public final TipsAndUserManualMainFragment target;

    public MainFragmentClickListener(TipsAndUserManualMainFragment tipsAndUserManualMainFragment, int kind) {
        this.kind = kind;
        this.target = tipsAndUserManualMainFragment;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 to 8 map one-to-one to the first through ninth handlers. Kind 9 and any other
        // value, negatives included, fall to the tenth; for example, kind -1 runs
        // onTenthItemClick.
        switch (this.kind) {
            case 0:
                TipsAndUserManualMainFragment.onFirstItemClick(this.target, view);
                return;
            case 1:
                TipsAndUserManualMainFragment.onSecondItemClick(this.target, view);
                return;
            case 2:
                TipsAndUserManualMainFragment.onThirdItemClick(this.target, view);
                return;
            case 3:
                TipsAndUserManualMainFragment.onFourthItemClick(this.target, view);
                return;
            case 4:
                TipsAndUserManualMainFragment.onFifthItemClick(this.target, view);
                return;
            case 5:
                TipsAndUserManualMainFragment.onSixthItemClick(this.target, view);
                return;
            case 6:
                TipsAndUserManualMainFragment.onSeventhItemClick(this.target, view);
                return;
            case 7:
                TipsAndUserManualMainFragment.onEighthItemClick(this.target, view);
                return;
            case 8:
                TipsAndUserManualMainFragment.onNinthItemClick(this.target, view);
                return;
            default:
                TipsAndUserManualMainFragment.onTenthItemClick(this.target, view);
                return;
        }
    }
}
