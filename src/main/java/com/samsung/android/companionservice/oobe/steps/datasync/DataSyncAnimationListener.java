/*
 * Animation update listener for the data sync step: on each frame of the ValueAnimator it is
 * attached to, it passes that animator and the fragment to one of two handlers picked by kind.
 */
package com.samsung.android.companionservice.oobe.steps.datasync;

import android.animation.ValueAnimator;

public final class DataSyncAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final DataSyncSetupFragment fragment;

    public DataSyncAnimationListener(DataSyncSetupFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                DataSyncSetupFragment.onFinishProgressUpdate(this.fragment, valueAnimator);
                return;
            // Kind 0 feeds the finish-progress handler; every other kind drives the ongoing
            // progress update.
            default:
                DataSyncSetupFragment.onProgressAnimationUpdate(this.fragment, valueAnimator);
        }
    }

}
