/*
 * Routes a view click to one of three static handlers on the action-button setup fragment, chosen
 * by the fixed kind code given at construction, so one listener class can serve several buttons of
 * that screen.
 */
package com.samsung.android.companionservice.oobe.steps.actionbutton;

import android.view.View;

public final class ActionButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final ActionButtonSetupFragment fragment;

    public ActionButtonClickListener(ActionButtonSetupFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View view) {
        // kind selects which fragment handler receives the click
        switch (this.kind) {
            case 0:
                ActionButtonSetupFragment.onPrimaryClick(fragment, view);
                return;
            case 1:
                ActionButtonSetupFragment.onSecondaryClick(fragment, view);
                return;
            // Every kind other than 0 and 1, negatives included, lands on the tertiary handler.
            default:
                ActionButtonSetupFragment.onTertiaryClick(fragment, view);
                return;
        }
    }
}
