/*
 * Fills the widget's rectangle with a vertical LinearGradient. The rectangle is kept as a path in
 * world coordinates, rebuilt whenever the size or the matrix changes.
 * setVerticalLinearGradientColors either applies new colors at once or cross-fades to them over
 * 500 ms. During a fade, onDraw paints the old gradient and the new one over the same path, with
 * opposite alphas taken from progress. When the current animator ends, the new colors are stored
 * and the transition state is cleared.
 */
package com.samsung.android.watch.watchface.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.animation.AnimationInterpolators;

/**
 * A widget that fills its area with a vertical linear gradient and can cross-fade to new colors.
 */
public class CrossFadeAnimationWidget extends FaceWidget {
    public static final String TAG = "CrossFadeAnimationWidget";
    public final RectF bounds = new RectF();
    /**
     * Colors and positions are parallel arrays that must have the same length, because
     * LinearGradient rejects arrays of different lengths.
     */
    public int[] colors;
    public float[] positions;
    public LinearGradient fromGradient;
    public LinearGradient toGradient;
    public final Path path = new Path();
    public float progress = 0F;
    public boolean transitioning = false;
    private ValueAnimator fadeAnimator;


    public final Paint paint1 = new Paint();
    public final Paint paint2 = new Paint();

    public void setVerticalLinearGradientColors(@NonNull int []colors, @NonNull float []positions) {
        setVerticalLinearGradientColors(colors, positions, false);
    }

    public void setVerticalLinearGradientColors(@NonNull int []colors, @NonNull float []positions, boolean animate) {
        if (!animate) {
            // The arrays are cloned so that later changes to the caller's arrays do not change the
            // colors drawn.
            this.colors = colors.clone();
            this.positions = positions.clone();
            fromGradient = null;
            toGradient = null;
            transitioning = false;
            invalidate();
        } else {
            if (fadeAnimator != null) {
                ValueAnimator previous = fadeAnimator;
                // The field is cleared before cancel. cancel also fires onAnimationEnd, whose
                // check then sees a different animator and returns, so the cancelled fade cannot
                // overwrite the new target.
                fadeAnimator = null;
                previous.cancel();
            }
            // this.colors changes only when a fade ends. A fade interrupted midway therefore
            // starts the new fade from the colors before it, not from the blend on screen.
            int []fColors = this.colors;
            float []fPositions = this.positions;
            fromGradient = createGradient(fPositions, fColors);
            toGradient = createGradient(positions, colors);
            // At progress 0 the old gradient is drawn at alpha 255 and the new one at alpha 0, so
            // the first frame shows no jump.
            progress = 0F;
            transitioning = true;
            // Runs from 0 to 1 linearly over 500 ms, so at 250 ms the value is 0.5 and both paints
            // get alpha 127.
            ValueAnimator animator = ValueAnimator.ofFloat(0F, 1F);
            fadeAnimator = animator;
            animator.setDuration(500);
            animator.setInterpolator(AnimationInterpolators.linearInterpolator);
            animator.addUpdateListener(new CrossFadeUpdateListener(this));
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (animation != CrossFadeAnimationWidget.this.fadeAnimator) {
                        return;
                    }
                    AppLog.debug(TAG, "Animation Ends");
                    // The caller's arrays are cloned here, when the fade ends, so changes the
                    // caller makes to them during the fade are included.
                    CrossFadeAnimationWidget.this.colors = colors.clone();
                    CrossFadeAnimationWidget.this.positions = positions.clone();
                    CrossFadeAnimationWidget.this.fromGradient = null;
                    CrossFadeAnimationWidget.this.toGradient = null;
                    CrossFadeAnimationWidget.this.transitioning = false;
                    CrossFadeAnimationWidget.this.invalidate();
                }
            });
            animator.start();
        }
    }


    /**
     * Constructs a {@link CrossFadeAnimationWidget}.
     */
    public CrossFadeAnimationWidget() {
        super(TAG);
        paint1.setStyle(Paint.Style.FILL);
        paint2.setStyle(Paint.Style.FILL);
        // Default is two black stops at 0 and 0.1. With CLAMP, the area past 0.1 keeps the last
        // color.
        colors = new int[]{0xFF000000, 0xFF000000};
        positions = new float[]{0F, 0.1F};
    }

    public final LinearGradient createGradient(@NonNull float []positions, @NonNull int []colors) {
        AppLog.debug(TAG, "color size: " + colors.length + ", positions size: " + positions.length);
        // The gradient runs from y=0 to height times world scale. For example, a height of 100 at
        // scale 2 ends at y=200. Outside that range, CLAMP repeats the end colors.
        return new LinearGradient(0, 0, 0,  getSize().getHeight() * getWorldScale(), colors, positions, Shader.TileMode.CLAMP);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn while either dimension is zero, and no gradient is built.
        if (getSize().getWidth() == 0 || getSize().getHeight() == 0) {
            return;
        }

        // If either gradient has been cleared, drawing falls back to the static gradient even
        // while transitioning is still set.
        if (transitioning && toGradient != null && fromGradient != null) {
            paint1.setShader(fromGradient);
            paint2.setShader(toGradient);

            // For example, progress 0.3 gives paint1 alpha 178 and paint2 alpha 76, because the
            // int cast truncates 178.5 and 76.5.
            paint1.setAlpha((int)((1F - progress) * 255F));
            paint2.setAlpha((int)(progress * 255F));

            canvas.drawPath(path, paint1);
            canvas.drawPath(path, paint2);
        } else {
            // The static case builds a new gradient from the current colors on every frame.
            paint1.setShader(createGradient(positions, colors));
            paint1.setAlpha(0xFF);
            canvas.drawPath(path, paint1);
        }
    }

    @Override
    public final void onMatrixUpdated() {
        super.onMatrixUpdated();

        // The path is rebuilt from the local bounds and then moved into world coordinates, so
        // onDraw draws it without changing the canvas matrix.
        path.reset();
        path.addRect(bounds, Path.Direction.CW);
        path.transform(getWorldMatrix());
    }

    @Override
    public final void onSizeChanged() {
        super.onSizeChanged();

        // left and top stay 0. Only right and bottom follow the size, and the path is rebuilt
        // right after because it is built from the bounds.
        bounds.right = getSize().getWidth();
        bounds.bottom = getSize().getHeight();

        onMatrixUpdated();
    }

}
