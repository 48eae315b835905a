package com.samsung.android.nexus.base.animator;

import android.animation.ValueAnimator;
import android.view.Choreographer;

import com.google.android.gms.internal.measurement.e1;
import com.samsung.android.nexus.path.layer.TextClockLayer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class AnimationFrameCallback implements Choreographer.FrameCallback {
    public final AnimatorScheduler scheduler;

    /**
     * Constructor that takes a reference to the AnimatorScheduler.
     * 
     * @param scheduler The AnimatorScheduler instance that will be used to update the animation.
     */
    public AnimationFrameCallback(final AnimatorScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        // Wall-clock milliseconds rather than frameTimeNanos, because startTime is compared
        // against currentTimeMillis below.
        long currentTime = System.currentTimeMillis();
        // This frame's start time. The next delay subtracts the time spent since then: frameDelay
        // 16 with 5 ms of work posts the next frame after 11 ms.
        this.scheduler.lastFrameTime = currentTime;

        // check if the animator is still running
        int state = this.scheduler.state;
        // State 2 always continues; state 1 continues only while animators remain. Otherwise
        // running is cleared and no further frame is posted.
        if (!(state == 2 || (state == 1 && !this.scheduler.animators.isEmpty()))) {
            this.scheduler.running = false;
            return;
        }

        // update listeners of animators
        for (int i = this.scheduler.animators.size() - 1; i >= 0; --i) {
            // Walking backwards lets stopped entries be removed by index without skipping the next
            // one.
            LayerAnimation animation = (LayerAnimation) this.scheduler.animators.get(i);
            if (!animation.running) {
                this.scheduler.animators.remove(i);
                continue;
            }

            // proceed the animation if started
            if (animation.started) {
                // A negative play time means the start time is still ahead, so the entry waits
                // without updating.
                long playTime = System.currentTimeMillis() - animation.startTime;
                if (playTime >= 0) {
                    // movement of the target
                    ValueAnimator animator = animation.animator;
                    animator.setCurrentPlayTime(playTime);
                    // The animator must produce Float values, or this cast throws.
                    animation.progress = (Float) animator.getAnimatedValue();
                    TextClockLayer layer = animation.layer;
                    if (layer != null) {
                        layer.onAnimatorUpdate(animation, animation.progress);
                    }

                    // check if reach to the target progress
                    if (animation.progress >= animation.targetProgress) {
                        // Reaching the target reports the final value and the end to the layer;
                        // the entry stays listed while running is set.
                        animation.reset();
                    }
                }
            }
        }

        // calculate the delay for the next frame
        long delay = this.scheduler.frameDelay - (System.currentTimeMillis() - this.scheduler.lastFrameTime);

        // schedule the next frame
        this.scheduler.choreographer.postFrameCallbackDelayed(this, delay);

        // invoke the post-frame callback method, if any
        e1 postCallback = this.scheduler.postCallback;
        // The next frame is already posted, so failures in this hook are swallowed without
        // stopping the loop.
        if (postCallback != null) {
            final Method method = (Method) postCallback.c_3;
            if (method != null) {
                try {
                    method.invoke(postCallback.b);
                } catch (IllegalAccessException | InvocationTargetException ignored) {
                }
            }
        }
    }
}
