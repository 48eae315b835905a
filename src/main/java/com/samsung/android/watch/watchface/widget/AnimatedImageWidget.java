/*
 * A face widget that also acts as a Drawable.Callback: each frame runnable a drawable schedules is
 * posted on a main-thread Handler, and recycle can cancel the last one. DrawableRenderer gives a
 * single interface over two kinds of image. AnimatedImageDrawableRenderer forwards every call,
 * including start, stop, repeat count and animation callbacks, to an AnimatedImageDrawable.
 * FallbackDrawableRenderer wraps any Drawable as a still image. It forwards only drawing, size,
 * bounds and callback, and it reports no running animation and no repeats. A caller can therefore
 * handle animated and still images the same way.
 */
package com.samsung.android.watch.watchface.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ImageDecoder;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.hadoopz.MyDroidLib.orm.core.AppLog;

public class AnimatedImageWidget extends FaceWidget implements Drawable.Callback {
    /**
     * Same value, -1, that AnimatedImageDrawable uses for repeating forever. Renderers pass repeat
     * counts straight to the drawable and back.
     */
    public static final int REPEAT_INFINITE = -1;

    public ScaleType scaleType = ScaleType.FILL;

    /**
     * Bound to the main looper, so scheduled frames run on the main thread whatever thread calls
     * scheduleDrawable.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The most recent runnable given to scheduleDrawable. Only this one is tracked, so recycle can
     * remove only this one.
     */
    public Runnable pendingDraw = null;

    public AnimatedImageWidget(final Context context) {
        super("AnimatedImageWidget");
        new Matrix();
        new PointF();
        // Created but never registered anywhere.
        new Animatable2.AnimationCallback() {
            @Override
            public void onAnimationEnd(Drawable drawable) {
                super.onAnimationEnd(drawable);
                throw null;
            }

            @Override
            public void onAnimationStart(Drawable drawable) {
                super.onAnimationStart(drawable);
                throw null;
            }
        };
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    @Override
    public void invalidateDrawable(@NonNull Drawable drawable) {}

    public boolean isRunning() {
        return false;
    }

    @Override
    public final void onDraw(Canvas canvas) {}

    public void recycle() {
        if (pendingDraw != null) {
            AppLog.debug("AnimatedImageWidget", "remove drawableWhat!!");
            // removeCallbacks without a token removes every queued post of this runnable, whatever
            // drawable it was posted for. pendingDraw is not cleared, so calling recycle again
            // removes nothing new.
            handler.removeCallbacks(pendingDraw);
        }
    }

    @Override
    public void scheduleDrawable(@NonNull Drawable drawable, @NonNull Runnable runnable, long when) {
        // The runnable is recorded before posting so that recycle can cancel it. The drawable is
        // the token that unscheduleDrawable matches, and 'when' is an uptimeMillis time.
        pendingDraw = runnable;
        handler.postAtTime(runnable, drawable, when);
    }

    public void setAnimationCallback(Animatable2.AnimationCallback animationCallback) {
    }

    public void setRepeatCount(int repeatCount) {
    }

    public void setScaleType(final ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setSource(ImageDecoder.Source source) {
    }

    public void setTargetSize(int width, int height) {
    }

    public void start() {
        AppLog.debug("AnimatedImageWidget", "start");
        AppLog.warn("AnimatedImageWidget", "drawableRenderer is null, set playWhenReady flag!!");
    }

    public void stop() {
        AppLog.debug("AnimatedImageWidget", "stop");
        AppLog.warn("AnimatedImageWidget", "drawableRenderer is null!!");
    }

    @Override
    public void unscheduleDrawable(@NonNull Drawable drawable, @NonNull Runnable runnable) {
        // Removes the runnable only where it was posted with this drawable as the token.
        // pendingDraw keeps pointing at it.
        handler.removeCallbacks(runnable, drawable);
    }

    public void useSoftwareCanvas(boolean z) {
    }

    public enum ScaleType {
        FILL,
        CENTER_CROP
    }

    /**
     * Forwards every call to the wrapped AnimatedImageDrawable, so playback, looping and animation
     * callbacks are the drawable's own.
     */
    public static class AnimatedImageDrawableRenderer implements DrawableRenderer {
        public final AnimatedImageDrawable drawable;

        public AnimatedImageDrawableRenderer(AnimatedImageDrawable animatedImageDrawable) {
            this.drawable = animatedImageDrawable;
        }

        @Override // com.samsung.android.watch.watchface.widget.AnimatedImageWidget.DrawableRenderer
        public void draw(Canvas canvas) {
            this.drawable.draw(canvas);
        }

        @Override // com.samsung.android.watch.watchface.widget.AnimatedImageWidget.DrawableRenderer
        public int getHeight() {
            // Intrinsic height of the drawable, which is -1 when the drawable has none. getWidth
            // follows the same rule.
            return this.drawable.getIntrinsicHeight();
        }

        @Override // com.samsung.android.watch.watchface.widget.AnimatedImageWidget.DrawableRenderer
        public int getRepeatCount() {
            // Returns the drawable's own count, which can be REPEAT_INFINITE.
            return this.drawable.getRepeatCount();
        }

        @Override // com.samsung.android.watch.watchface.widget.AnimatedImageWidget.DrawableRenderer
        public int getWidth() {
            return this.drawable.getIntrinsicWidth();
        }

        @Override // com.samsung.android.watch.watchface.widget.AnimatedImageWidget.DrawableRenderer
        public void invalidateSelf() {
            this.drawable.invalidateSelf();
        }

        @Override // com.samsung.android.watch.watchface.widget.AnimatedImageWidget.DrawableRenderer
        public boolean isRunning() {
            return this.drawable.isRunning();
        }

        @Override // com.samsung.android.watch.watchface.widget.AnimatedImageWidget.DrawableRenderer
        public boolean isSameDrawable(Drawable drawable) {
            // Compares by identity, so a different drawable that is equal in content does not
            // match.
            return drawable == this.drawable;
        }

        @Override // com.samsung.android.watch.watchface.widget.AnimatedImageWidget.DrawableRenderer
        public void registerAnimationCallback(final Animatable2.AnimationCallback animationCallback) {
            this.drawable.registerAnimationCallback(animationCallback);
        }

        @Override // com.samsung.android.watch.watchface.widget.AnimatedImageWidget.DrawableRenderer
        public void setBounds(int left, int top, int right, int bottom) {
            this.drawable.setBounds(left, top, right, bottom);
        }

        @Override // com.samsung.android.watch.watchface.widget.AnimatedImageWidget.DrawableRenderer
        public void setCallback(final Drawable.Callback callback) {
            // Sends the drawable's invalidate and schedule requests to the given callback, for
            // example this widget's scheduleDrawable.
            this.drawable.setCallback(callback);
        }

        @Override // com.samsung.android.watch.watchface.widget.AnimatedImageWidget.DrawableRenderer
        public void setRepeatCount(int repeatCount) {
            this.drawable.setRepeatCount(repeatCount);
        }

        @Override // com.samsung.android.watch.watchface.widget.AnimatedImageWidget.DrawableRenderer
        public void start() {
            this.drawable.start();
        }

        @Override // com.samsung.android.watch.watchface.widget.AnimatedImageWidget.DrawableRenderer
        public void stop() {
            this.drawable.stop();
        }

        @Override // com.samsung.android.watch.watchface.widget.AnimatedImageWidget.DrawableRenderer
        public void unregisterAnimationCallback(final Animatable2.AnimationCallback animationCallback) {
            this.drawable.unregisterAnimationCallback(animationCallback);
        }
    }

    /**
     * Wraps any Drawable as a still image. Drawing, size, bounds and callback go to the drawable,
     * and every animation call does nothing.
     */
    public static class FallbackDrawableRenderer implements DrawableRenderer {
        public final Drawable drawable;

        public FallbackDrawableRenderer(final Drawable drawable) {
            this.drawable = drawable;
        }

        @Override // com.samsung.android.watch.watchface.widget.AnimatedImageWidget.DrawableRenderer
        public void draw(final Canvas canvas) {
            this.drawable.draw(canvas);
        }

        @Override // com.samsung.android.watch.watchface.widget.AnimatedImageWidget.DrawableRenderer
        public int getHeight() {
            return this.drawable.getIntrinsicHeight();
        }

        @Override // com.samsung.android.watch.watchface.widget.AnimatedImageWidget.DrawableRenderer
        public int getRepeatCount() {
            // Returns 0 instead of REPEAT_INFINITE, so a still image reports no repeats.
            return 0;
        }

        @Override // com.samsung.android.watch.watchface.widget.AnimatedImageWidget.DrawableRenderer
        public int getWidth() {
            return this.drawable.getIntrinsicWidth();
        }

        @Override // com.samsung.android.watch.watchface.widget.AnimatedImageWidget.DrawableRenderer
        public void invalidateSelf() {
            this.drawable.invalidateSelf();
        }

        @Override // com.samsung.android.watch.watchface.widget.AnimatedImageWidget.DrawableRenderer
        public boolean isRunning() {
            // Always false, because start here does nothing.
            return false;
        }

        @Override // com.samsung.android.watch.watchface.widget.AnimatedImageWidget.DrawableRenderer
        public boolean isSameDrawable(final Drawable drawable) {
            return this.drawable == drawable;
        }

        @Override // com.samsung.android.watch.watchface.widget.AnimatedImageWidget.DrawableRenderer
        public void registerAnimationCallback(final Animatable2.AnimationCallback animationCallback) {
        }

        @Override // com.samsung.android.watch.watchface.widget.AnimatedImageWidget.DrawableRenderer
        public void setBounds(int left, int top, int right, int bottom) {
            this.drawable.setBounds(left, top, right, bottom);
        }

        @Override // com.samsung.android.watch.watchface.widget.AnimatedImageWidget.DrawableRenderer
        public void setCallback(final Drawable.Callback callback) {
            this.drawable.setCallback(callback);
        }

        @Override // com.samsung.android.watch.watchface.widget.AnimatedImageWidget.DrawableRenderer
        public void setRepeatCount(int count) {
        }

        @Override // com.samsung.android.watch.watchface.widget.AnimatedImageWidget.DrawableRenderer
        public void start() {
        }

        @Override // com.samsung.android.watch.watchface.widget.AnimatedImageWidget.DrawableRenderer
        public void stop() {
        }

        @Override // com.samsung.android.watch.watchface.widget.AnimatedImageWidget.DrawableRenderer
        public void unregisterAnimationCallback(final Animatable2.AnimationCallback animationCallback) {
        }
    }

    /**
     * The single type through which both renderers expose drawing, sizing, playback and animation
     * callbacks.
     */
    public interface DrawableRenderer {
        void draw(Canvas canvas);

        int getHeight();

        int getRepeatCount();

        int getWidth();

        void invalidateSelf();

        boolean isRunning();

        boolean isSameDrawable(Drawable drawable);

        void registerAnimationCallback(Animatable2.AnimationCallback callback);

        void setBounds(int left, int top, int right, int bottom);

        void setCallback(Drawable.Callback callback);

        void setRepeatCount(int repeatCount);

        void start();

        void stop();

        void unregisterAnimationCallback(Animatable2.AnimationCallback callback);
    }
}
