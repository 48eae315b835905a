/*
 * Forwards view clicks to one of six static handlers on AboutWatchMainFragment, so one listener
 * class can be attached to several views with a different kind for each.
 */
package com.samsung.android.waterplugin.watchstatus.fragments;

import android.view.View;

public final class AboutWatchClickListener implements View.OnClickListener {
    // Selects which fragment handler the click is dispatched to.
    public final int kind;
    /**
     * Held as a strong reference, so the fragment stays reachable for as long as a view keeps this
     * listener.
     */
    public final AboutWatchMainFragment fragment;

    public AboutWatchClickListener(AboutWatchMainFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // 0 to 4 select the first five handlers; any other value goes to the sixth.
        switch (this.kind) {
            case 0:
                AboutWatchMainFragment.onFirstViewClick(this.fragment, view);
                return;
            case 1:
                AboutWatchMainFragment.onSecondViewClick(this.fragment, view);
                return;
            case 2:
                AboutWatchMainFragment.onThirdViewClick(this.fragment, view);
                return;
            case 3:
                AboutWatchMainFragment.onFourthViewClick(this.fragment, view);
                return;
            case 4:
                AboutWatchMainFragment.onFifthViewClick(this.fragment, view);
                return;
            default:
                AboutWatchMainFragment.onSixthViewClick(this.fragment, view);
                return;
        }
    }
}
