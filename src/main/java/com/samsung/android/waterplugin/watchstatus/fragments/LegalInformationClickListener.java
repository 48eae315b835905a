/*
 * Forwards view clicks to one of thirteen static handlers on LegalInformationFragment, so a single
 * listener class can be attached to many views with a distinct kind for each. The fragment
 * captured at construction is passed to the chosen handler together with the clicked view.
 */
package com.samsung.android.waterplugin.watchstatus.fragments;

import android.view.View;

public final class LegalInformationClickListener implements View.OnClickListener {
    // Selects which fragment handler the click is dispatched to.
    public final int kind;
    /**
     * A strong reference, held for as long as a view keeps this listener.
     */
    public final LegalInformationFragment fragment;

    public LegalInformationClickListener(LegalInformationFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 to 11 map in order to the first through twelfth handlers; any other value, such
        // as 12 or -1, goes to the thirteenth. A new handler needs its own case before the
        // default, or its kind will silently reach the thirteenth handler.
        switch (this.kind) {
            case 0:
                LegalInformationFragment.onFirstViewClick(this.fragment, view);
                return;
            case 1:
                LegalInformationFragment.onSecondViewClick(this.fragment, view);
                return;
            case 2:
                LegalInformationFragment.onThirdViewClick(this.fragment, view);
                return;
            case 3:
                LegalInformationFragment.onFourthViewClick(this.fragment, view);
                return;
            case 4:
                LegalInformationFragment.onFifthViewClick(this.fragment, view);
                return;
            case 5:
                LegalInformationFragment.onSixthViewClick(this.fragment, view);
                return;
            case 6:
                LegalInformationFragment.onSeventhViewClick(this.fragment, view);
                return;
            case 7:
                LegalInformationFragment.onEighthViewClick(this.fragment, view);
                return;
            case 8:
                LegalInformationFragment.onNinthViewClick(this.fragment, view);
                return;
            case 9:
                LegalInformationFragment.onTenthViewClick(this.fragment, view);
                return;
            case 10:
                LegalInformationFragment.onEleventhViewClick(this.fragment, view);
                return;
            case 11:
                LegalInformationFragment.onTwelfthViewClick(this.fragment, view);
                return;
            default:
                LegalInformationFragment.onThirteenthViewClick(this.fragment, view);
                return;
        }
    }
}
