/*
 * Click listener that carries a QuickLaunchFragmentOneUI8 and a string fixed at construction; on
 * each click it hands both, plus the clicked view, to one of the fragment's text item handlers.
 */
package com.samsung.android.waterplugin.quicklaunch.fragments;

import android.view.View;

public final class QuickLaunchFragmentOneUI8StringClickListener implements View.OnClickListener {
    public final QuickLaunchFragmentOneUI8 fragment;
    public final int mode;
    public final String text;

    public QuickLaunchFragmentOneUI8StringClickListener(QuickLaunchFragmentOneUI8 quickLaunchFragmentOneUI8, String str, int i) {
        this.mode = i;
        this.fragment = quickLaunchFragmentOneUI8;
        this.text = str;
    }

    public final void onClick(View view) {
        // Mode 0 is the item click, and every other value goes to the action click for the same
        // text.
        switch (this.mode) {
            case 0:
                QuickLaunchFragmentOneUI8.onTextItemClick(this.fragment, this.text, view);
                return;
            default:
                QuickLaunchFragmentOneUI8.onTextItemActionClick(this.fragment, this.text, view);
                return;
        }
    }
}
