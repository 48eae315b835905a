/*
 * Click listener for the visibility enhancements fragment: kind 0 calls the preview handler and
 * any other kind the help handler, both given the fragment and the clicked view.
 */
package com.samsung.android.waterplugin.settings.module.accessibility;

import android.view.View;

public final class VisibilityEnhancementsClickListener implements View.OnClickListener {
    public final VisibilityEnhancementsFragment fragment;
    public final int kind;
    
    public VisibilityEnhancementsClickListener(VisibilityEnhancementsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(View view) {
        if(kind == 0) {
            VisibilityEnhancementsFragment.onPreviewClick(fragment, view);
            return;
        }
        VisibilityEnhancementsFragment.onHelpClick(fragment, view);
    }
}
