/*
 * Wraps a ClockView as a face widget that shows a two-digit hour and minute and can play a color
 * effect over the digits. The constructor sets the view's color, shadow, text size and line
 * spacing, and builds one AnimationSpec. startEffect later copies that spec onto the view's
 * TextClockLayer, and endEffect detaches it and resets the layer animator. The time setters format
 * their value, forward it to the view and invalidate so the widget redraws. onDraw paints the view
 * through the widget's world matrix.
 */
package com.samsung.android.watchfaces.basicclock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;

import com.samsung.android.nexus.base.animator.AnimationTarget;
import com.samsung.android.nexus.base.animator.LayerAnimation;
import com.samsung.android.nexus.path.layer.TextClockLayer;
import com.samsung.android.nexus.view.AnimationSpec;
import com.samsung.android.nexus.view.ClockView;
import com.samsung.android.watch.watchface.widget.FaceWidget;

import java.util.Locale;

public class BasicClockClockViewWidget extends FaceWidget {
    private final ClockView clockView;
    /**
     * Effect settings reused by every startEffect; setClockColor keeps its color in step with the
     * digits.
     */
    private final AnimationSpec clockEffect;

    public BasicClockClockViewWidget(Context context) {
        super("BasicClockClockViewWidget");
        this.clockView = new ClockView(context.getApplicationContext(), 0);
        this.clockView.clockColor = Color.argb(255, 250, 250, 250);
        this.clockView.shadowColor = Color.argb(100, 0, 0, 0);
        this.clockView.shadowDx = 0.0F;
        this.clockView.shadowDy = 0.0F;
        this.clockView.shadowRadius = 0.0F;
        this.clockView.letterSpacing = null;
        this.clockView.lineSpacingFirst = null;
        this.clockView.lineSpacingSecond = null;
        this.clockView.clockTextSizeUnit = -1;
        this.clockView.clockTextSize = 50.0F;
        this.clockView.clockWidget = this;
        this.clockView.setClockTextSize(0, 148.0F);
        this.clockView.setLineSpacing(0.0F, 0.78F);
        // -1 is opaque white (0xFFFFFFFF).
        this.clockView.setVisibility(View.VISIBLE);
        this.clockView.setClockColor(-1);
        AnimationSpec clockEffect = new AnimationSpec();
        clockEffect.loopCount = 0;
        clockEffect.targetIndex = Color.argb(0, 0, 0, 0);
        clockEffect.color = Color.argb(255, 250, 250, 250);
        clockEffect.durationMs = 1000;
        clockEffect.interpolator = new PathInterpolator(0F, 0F, 1F, 1F);
        this.clockEffect = clockEffect;
        // These assignments replace the ones above. The effect ends up at 800 ms, target index 0,
        // opaque white, one loop, with a cubic curve of (0.33, 0, 0.3, 1).
        this.clockEffect.durationMs = 800;
        this.clockEffect.targetIndex = 0;
        this.clockEffect.color = -1;
        this.clockEffect.interpolator = new PathInterpolator(0.33F, 0.0F, 0.3F, 1.0F);
        this.clockEffect.loopCount = 1;
    }

    /**
     * animationSpec is cleared even without a layer; the animator is reset only when a layer
     * exists.
     */
    public void endEffect() {
        this.clockView.animationSpec = null;
        TextClockLayer layer = this.clockView.layer;
        if (layer != null) {
            LayerAnimation animator = layer.animator;
            animator.reset();
        }

    }

    public void invalidate() {
        super.invalidate();
    }

    /**
     * False when the view has no layer yet; otherwise the layer animator's started flag.
     */
    public boolean isEffectRunning() {
        TextClockLayer layer = this.clockView.layer;
        boolean running = false;
        if (layer != null) {
            LayerAnimation animator = layer.animator;
            running = animator.started;
        }

        return running;
    }

    /**
     * Reports the layer's animating flag, or false when there is no layer.
     */
    public boolean isUpdateChangedTimeOnly() {
        TextClockLayer layer = this.clockView.layer;
        boolean changedOnly = false;
        if (layer != null) {
            changedOnly = layer.animating;
        }

        return changedOnly;
    }

    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // save and restore bracket the world-matrix transform, so it does not carry over into
        // drawing done after this widget.
        canvas.save();
        canvas.concat(this.getWorldMatrix());
        this.clockView.draw(canvas);
        canvas.restore();
    }

    /**
     * Sizes the wrapped view to this widget's current size, through both layout params and
     * measure.
     */
    public void onSizeChanged() {
        super.onSizeChanged();
        Size size = this.getSize();
        ClockView view = this.clockView;
        view.setLayoutParams(new ViewGroup.LayoutParams(size.getWidth(), size.getHeight()));
        this.clockView.measure(size.getWidth(), size.getHeight());
    }

    public void setAnimatorListener(AnimationTarget animationTarget) {
        this.clockView.setAnimatorListener(animationTarget);
    }

    /**
     * Also stores the color in clockEffect, so the next startEffect passes this same color to the
     * layer.
     */
    public void setClockColor(int color) {
        this.clockView.setClockColor(color);
        this.clockEffect.color = color;
        this.invalidate();
    }

    /**
     * Pads to two digits under Locale.US, so 7 becomes "07" and the digits stay ASCII whatever the
     * device locale.
     */
    public void setHour(int hour) {
        String hourText = String.format(Locale.US, "%02d", Integer.valueOf(hour));
        this.clockView.setHour(hourText);
        this.invalidate();
    }

    public void setMinute(int minute) {
        String minuteText = String.format(Locale.US, "%02d", Integer.valueOf(minute));
        this.clockView.setMinute(minuteText);
        this.invalidate();
    }

    public void setUpdateChangedTimeOnly(boolean changedOnly) {
        this.clockView.setUpdateChangedTimeOnly(changedOnly);
    }

    /**
     * The spec is always attached to the view. Its target index, color, duration, zero delay,
     * interpolator and loop count reach the layer only when a layer exists.
     */
    public void startEffect() {
        ClockView view = this.clockView;
        AnimationSpec spec = this.clockEffect;
        view.animationSpec = spec;
        TextClockLayer layer = view.layer;
        if (layer != null) {
            layer.setEffectColor2(spec.targetIndex);
            view.layer.setClockColor2(spec.color);
            TextClockLayer currentLayer = view.layer;
            long duration = spec.durationMs;
            LayerAnimation animator = currentLayer.animator;
            animator.setDuration(duration);
            animator.setDelay(0);
            view.layer.animator.animator.setInterpolator(spec.interpolator);
            view.layer.start2(spec.loopCount);
        }

    }
}
