/*
 * Forwards a click to one of two tutorial button handlers on the stored tutorial fragment: kind 0
 * goes to the first, and any other kind to the second.
 */
package com.samsung.android.waterplugin.tipsandusermanual;

import android.view.View;

public final class TutorialClickListener implements View.OnClickListener {

    public final int kind;
    public final TipsAndUserManualTutorialFragment target;

    public TutorialClickListener(TipsAndUserManualTutorialFragment tipsAndUserManualTutorialFragment, int kind) {
        this.kind = kind;
        this.target = tipsAndUserManualTutorialFragment;
    }

    @Override
    public final void onClick(View view) {
        // Because default covers every value except 0, kind 1 and kind 5 behave the same way.
        switch (this.kind) {
            case 0:
                TipsAndUserManualTutorialFragment.onFirstTutorialButtonClick(this.target, view);
                return;
            default:
                TipsAndUserManualTutorialFragment.onSecondTutorialButtonClick(this.target, view);
                return;
        }
    }
}
