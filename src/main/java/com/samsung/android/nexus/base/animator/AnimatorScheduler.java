/*
 * Shared state for a Choreographer-driven animation loop. start posts the frame callback. On each
 * frame, that callback reads state, animators, frameDelay and lastFrameTime to decide whether to
 * advance the animations and post again.
 */
package com.samsung.android.nexus.base.animator;

import android.view.Choreographer;

import com.google.android.gms.internal.measurement.e1;

import java.util.ArrayList;

public final class AnimatorScheduler {
    public AnimationFrameCallback frameCallback;
    public e1 postCallback;
    public Choreographer choreographer;
    public boolean running;
    public ArrayList animators;
    public long lastFrameTime; // currentTimeMillis
    public int frameDelay;
    public int state;

    /**
     * Start the animation frame loop.
     */
    public final void start() {
        AnimationFrameCallback callback = this.frameCallback;
        com.samsung.android.sdk.smp.interfaceimpl.a_2.p("c", "startAnimator() : " + callback);
        // running is set before posting, so the flag is already true when the first frame runs.
        this.running = true;
        this.choreographer.postFrameCallback(callback);
    }
}
