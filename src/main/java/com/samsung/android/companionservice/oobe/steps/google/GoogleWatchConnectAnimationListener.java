/*
 * Frame listener for the Google watch connect animations: each update passes the fragment and the
 * ValueAnimator to the finish-animation handler when kind is 0 and to the initial-animation
 * handler for every other kind.
 */
package com.samsung.android.companionservice.oobe.steps.google;

import android.animation.ValueAnimator;

public final class GoogleWatchConnectAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final GoogleWatchConnectSetupFragment fragment;

    public GoogleWatchConnectAnimationListener(GoogleWatchConnectSetupFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }


    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                GoogleWatchConnectSetupFragment.onFinishValueAnimatorUpdate(this.fragment, valueAnimator);
                return;
            default:
                GoogleWatchConnectSetupFragment.onInitValueAnimatorUpdate(this.fragment, valueAnimator);
        }
    }
}
