/*
 * Click listener for the universal gestures fragment: kind 0 calls the preview handler and any
 * other kind the settings handler, each given the fragment and the clicked view.
 */
package com.samsung.android.waterplugin.settings.module.accessibility;

import android.view.View;

public final class UniversalGesturesClickListener implements View.OnClickListener {
    public final UniversalGesturesFragment fragment;
    public final int kind;
    
    public UniversalGesturesClickListener(UniversalGesturesFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(View view) {
        if(kind == 0) {
            UniversalGesturesFragment.onPreviewClick(fragment, view);
            return;
        }
        UniversalGesturesFragment.onSettingsClick(fragment, view);
    }
}
