/*
 * A click listener that holds a tutorials view fragment and passes it, with the clicked view, to
 * one of two click handlers. Kind 0 goes to the first handler, and any other kind to the second.
 */
package com.samsung.android.waterplugin.tipsandusermanual;

import android.view.View;

public final class TutorialsViewClickListener implements View.OnClickListener {

    public final int kind;
    public final TipsAndUserManualTutorialsViewFragment target;

    public TutorialsViewClickListener(TipsAndUserManualTutorialsViewFragment tipsAndUserManualTutorialsViewFragment, int kind) {
        this.kind = kind;
        this.target = tipsAndUserManualTutorialsViewFragment;
    }

    @Override
    public final void onClick(View view) {
        // The fragment is passed explicitly because both handlers are static methods.
        switch (this.kind) {
            case 0:
                TipsAndUserManualTutorialsViewFragment.onFirstTutorialsViewClick(this.target, view);
                return;
            default:
                TipsAndUserManualTutorialsViewFragment.onSecondTutorialsViewClick(this.target, view);
                return;
        }
    }
}
