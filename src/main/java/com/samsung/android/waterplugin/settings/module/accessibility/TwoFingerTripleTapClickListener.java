/*
 * Click listener for the two-finger triple tap fragment: kind 0 goes to preview, kind 1 to
 * settings and any other kind to help, each with the fragment and the clicked view.
 */
package com.samsung.android.waterplugin.settings.module.accessibility;

import android.view.View;

public final class TwoFingerTripleTapClickListener implements View.OnClickListener {
    public final TwoFingerTripleTapFragment fragment;
    public final int kind;
    
    public TwoFingerTripleTapClickListener(TwoFingerTripleTapFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: TwoFingerTripleTapFragment.onPreviewClick(fragment, view);
            break;
            case 1: TwoFingerTripleTapFragment.onSettingsClick(fragment, view);
            break;
            // The default branch catches every kind other than 0 and 1.
            default: TwoFingerTripleTapFragment.onHelpClick(fragment, view);
        }
    }
}
