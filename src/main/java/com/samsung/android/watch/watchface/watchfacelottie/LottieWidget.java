package com.samsung.android.watch.watchface.watchfacelottie;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.LottieTask;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.value.SimpleLottieValueCallback;
import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.widget.FaceWidget;

/**
 * Draws a Lottie animation stretched to the widget size. The widget is not resource-ready from
 * the moment a composition task is set until the composition has loaded; a failed load leaves it
 * not ready.
 */
public class LottieWidget extends FaceWidget {
    public final LottieDrawable drawable;
    public final Handler handler;
    public final Matrix drawMatrix;
    public int animationDuration;

    /** @param repeatCount how often the animation repeats after its first run */
    public LottieWidget(Context context, int repeatCount) {
        super("LottieWidget");
        this.handler = new Handler(Looper.getMainLooper());
        this.drawMatrix = new Matrix();
        this.drawable = new LottieDrawable();
        this.drawable.setRepeatCount(repeatCount);
        this.drawable.setCallback(new LottieDrawableCallbackView(this, context));
    }

    /** Loads the composition in the background; ready listeners run once it has loaded. */
    @SuppressWarnings("unchecked")
    public void setCompositionTask(LottieTask<LottieComposition> task) {
        setResourceReadyState(false);
        task.addListener(new LottieResultCallback(this, 0));
        task.addFailureListener(new LottieResultCallback(this, 1));
    }

    /** Takes a composition that was loaded at once. */
    public void setCompositionResult(LottieResult<LottieComposition> result) {
        LottieComposition composition = result.getValue();
        if (composition != null) {
            onCompositionLoaded(composition);
            return;
        }
        setResourceReadyState(false);
        Throwable exception = result.getException();
        AppLog.warn("LottieWidget", "loading failed!!" + (exception != null ? exception.getMessage() : ""));
    }

    public void onCompositionLoaded(LottieComposition composition) {
        this.drawable.setComposition(composition);
        applyAnimationDuration();
        setResourceReadyState(true);
        invalidate();
    }

    /** Plays one run of the animation in the given milliseconds; 0 keeps the composition's own pace. */
    public void setAnimationDuration(int duration) {
        this.animationDuration = duration;
        applyAnimationDuration();
    }

    public final void applyAnimationDuration() {
        LottieComposition composition = this.drawable.getComposition();
        if (composition != null && this.animationDuration > 0) {
            this.drawable.setSpeed(composition.getDuration() / this.animationDuration);
        }
    }

    public <T> void addValueCallback(KeyPath keyPath, T property, LottieValueCallback<T> callback) {
        this.drawable.addValueCallback(keyPath, property, callback);
        invalidate();
    }

    public <T> void addValueCallback(KeyPath keyPath, T property, SimpleLottieValueCallback<T> callback) {
        this.drawable.addValueCallback(keyPath, property, callback);
        invalidate();
    }

    /** Puts the bitmap in place of the composition's image asset with the given id. */
    public void setUnitImage(Bitmap bitmap, String id) {
        this.drawable.updateBitmap(id, bitmap);
        invalidate();
    }

    public void setProgress(float progress) {
        this.drawable.setProgress(progress);
        invalidate();
    }

    public void setMaxFrame(int frame) {
        this.drawable.setMaxFrame(frame);
        invalidate();
    }

    public void start() {
        this.drawable.playAnimation();
    }

    public void pause() {
        this.drawable.pauseAnimation();
    }

    /** Ends the animation at its end frame. */
    public void stop() {
        this.drawable.endAnimation();
        invalidate();
    }

    /** Stops the animation where it is. */
    public void cancelAnimation() {
        this.drawable.cancelAnimation();
    }

    @Override
    public void onDraw(Canvas canvas) {
        LottieComposition composition = this.drawable.getComposition();
        if (composition == null) {
            return;
        }
        Rect bounds = composition.getBounds();
        if (bounds.width() <= 0 || bounds.height() <= 0) {
            return;
        }
        Size size = getSize();
        Matrix matrix = this.drawMatrix;
        // Composition pixels map to widget space, then to world space.
        matrix.setScale(((float) size.getWidth()) / bounds.width(), ((float) size.getHeight()) / bounds.height());
        matrix.postConcat(getWorldMatrix());
        this.drawable.setAlpha((int) (getWorldAlpha() * 255.0f));
        this.drawable.draw(canvas, matrix);
    }

    /** Render modes a face can ask of the Lottie drawable. */
    public enum RenderMode {
        HARDWARE(com.airbnb.lottie.RenderMode.HARDWARE);

        private final com.airbnb.lottie.RenderMode lottieRenderMode;

        RenderMode(com.airbnb.lottie.RenderMode lottieRenderMode) {
            this.lottieRenderMode = lottieRenderMode;
        }

        public com.airbnb.lottie.RenderMode getLottieRenderMode() {
            return this.lottieRenderMode;
        }
    }
}
