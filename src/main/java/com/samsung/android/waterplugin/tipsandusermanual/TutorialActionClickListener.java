/*
 * A click listener that pairs a tutorial fragment with a TipsAction. On click it passes both, plus
 * the clicked view, to one of three action-click handlers chosen by kind.
 */
package com.samsung.android.waterplugin.tipsandusermanual;

import android.view.View;

import com.samsung.android.waterplugin.tipsandusermanual.enums.TipsAction;

public final class TutorialActionClickListener implements View.OnClickListener {

    public final int kind;
    public final TipsAndUserManualTutorialFragment target;
    /**
     * The action is fixed at construction and passed unchanged to whichever handler runs.
     */
    public final TipsAction action;

    public TutorialActionClickListener(TipsAndUserManualTutorialFragment tipsAndUserManualTutorialFragment, TipsAction tipsAction, int kind) {
        this.kind = kind;
        this.target = tipsAndUserManualTutorialFragment;
        this.action = tipsAction;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 and 1 select the first and second handlers, and every other value selects the
        // third. Each branch reads the same action field, so only the handler differs.
        switch (this.kind) {
            case 0:
                TipsAction tipsAction = this.action;
                TipsAndUserManualTutorialFragment.onFirstActionClick(this.target, tipsAction, view);
                return;
            case 1:
                TipsAction tipsAction2 = this.action;
                TipsAndUserManualTutorialFragment.onSecondActionClick(this.target, tipsAction2, view);
                return;
            default:
                TipsAction tipsAction3 = this.action;
                TipsAndUserManualTutorialFragment.onThirdActionClick(this.target, tipsAction3, view);
                return;
        }
    }
}
