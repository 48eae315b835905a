/*
 * Forwards long clicks to one of two static handlers on AboutWatchMainFragment and returns the
 * handler's boolean, which Android reads as whether the long click was consumed.
 */
package com.samsung.android.waterplugin.watchstatus.fragments;

import android.view.View;

public final class AboutWatchLongClickListener implements View.OnLongClickListener {
    // Selects which fragment handler the long click is dispatched to.
    public final int kind;
    public final AboutWatchMainFragment fragment;

    public AboutWatchLongClickListener(AboutWatchMainFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Only 0 picks the first handler; any other value picks the second.
        switch (this.kind) {
            case 0:
                return AboutWatchMainFragment.onFirstViewLongClick(this.fragment, view);
            default:
                return AboutWatchMainFragment.onSecondViewLongClick(this.fragment, view);
        }
    }
}
