/*
 * Click listener tied to one AdvancedFragment.GestureType. On a click it passes that gesture type,
 * the fragment and the view to the fragment's primary handler for case 0, or to its secondary
 * handler otherwise.
 */
package com.samsung.android.waterplugin.settings.module.advanced;

import android.view.View;

public final class GestureClickListener implements View.OnClickListener {
    public final int caseId;
    public final AdvancedFragment.GestureType gestureType;
    public final AdvancedFragment fragment;

    /**
     * The gesture type is fixed here, so each gesture needs its own listener instance.
     */
    public GestureClickListener(AdvancedFragment.GestureType gestureType, AdvancedFragment advancedFragment, int i) {
        this.caseId = i;
        this.gestureType = gestureType;
        this.fragment = advancedFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.caseId;
        AdvancedFragment.GestureType gestureType = this.gestureType;
        AdvancedFragment advancedFragment = this.fragment;
        switch (i) {
            case 0:
                AdvancedFragment.onPrimaryGestureClick(gestureType, advancedFragment, view);
                break;
            default:
                AdvancedFragment.onSecondaryGestureClick(gestureType, advancedFragment, view);
                break;
        }
    }
}
