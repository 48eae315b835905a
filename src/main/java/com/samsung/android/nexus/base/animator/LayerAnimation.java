/*
 * One layer animation. A ValueAnimator supplies its progress, the frame callback advances it by
 * elapsed time, and reset reports the target progress and the end to the attached layer.
 */
package com.samsung.android.nexus.base.animator;

import android.animation.ValueAnimator;

import com.samsung.android.nexus.path.layer.TextClockLayer;

public final class LayerAnimation {
    public ValueAnimator animator = new ValueAnimator();
    public TextClockLayer layer;
    public float progress;
    public long startTime, pauseTime;
    public float targetProgress;
    public boolean running, started;

    public final void reset() {
        this.started = false;

        // -1 marks both times as unset until the animation starts again.
        this.startTime = -1;
        this.pauseTime = -1;

        // report the target progress and the end to the layer
        TextClockLayer layer = this.layer;
        // Without a layer, the animation still stops but no one is notified. The update comes
        // before onAnimatorEnd, so the last value the layer sees is exactly targetProgress.
        if (layer != null) {
            layer.onAnimatorUpdate(this, this.targetProgress);
            this.layer.onAnimatorEnd(this);
        }
    }

    public final void setDuration(long duration) {
        // Negative values are logged and ignored, leaving the animator's earlier duration
        // unchanged.
        if (duration < 0) {
            com.samsung.android.sdk.smp.interfaceimpl.a_2.h("a", "setDuration() : Do NOT set a negative duration: " + duration);
            return;
        }

        this.animator.setDuration(duration);
    }

    public final void setDelay(long delay) {
        // As with setDuration, a negative delay is logged and the previous start delay stays.
        if (delay < 0) {
            com.samsung.android.sdk.smp.interfaceimpl.a_2.h("a", "setDuration() : Do NOT set a negative delay: " + delay);
            return;
        }

        this.animator.setStartDelay(delay);
    }
}
