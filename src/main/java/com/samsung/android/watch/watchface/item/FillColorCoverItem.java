/*
 * Covers a width by height area with one solid color layer that is transparent in normal mode and
 * opaque in ambient mode. Unlike the bitmap cover, alpha is set on the color widget itself rather
 * than on the base widget. onCreate has to run first, since the ambient and visibility hooks
 * dereference widget, which stays null until then.
 */
package com.samsung.android.watch.watchface.item;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.widget.FillColorWidget;

import java.util.ArrayList;

public final class FillColorCoverItem extends FaceItem {
  public final int width;
  public final int height;
  public final int color;
  public FillColorWidget widget = null;

  public FillColorCoverItem(InstanceContext context, Target target, int width, int height, int color) {
    super(context, "FillColorAmbientCover", target);

    this.width = width;
    this.height = height;
    this.color = color;
  }

  @Override
  public void onAmbientModeChanged(boolean inAmbientMode, boolean animate, @Nullable ArrayList<Animator> ambientVIs) {
    if (animate && ambientVIs != null) {
      // With a single value, ObjectAnimator animates from the widget's current alpha to 1 in
      // ambient mode or 0 otherwise, read from the device state rather than from the argument.
      ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(widget, "alpha", isInAmbientMode() ? 1 : 0);
      objectAnimator.setInterpolator(new LinearInterpolator());
      objectAnimator.setDuration(AMBIENT_VI_DURATION);
      ambientVIs.add(objectAnimator);
    } else {
      onAmbientTransitionAnimationStopped();
    }
  }

  @Override
  public void onAmbientTransitionAnimationStopped() {
    super.onAmbientTransitionAnimationStopped();

    widget.setAlpha(isInAmbientMode() ? 1 : 0);
  }

  @Override
  public void onCreate() {
    widget = new FillColorWidget();
    widget.setPosition(0, 0);
    widget.setSize(width, height);
    widget.setColor(color);
    // Starts hidden so the cover shows only after a change to ambient mode.
    widget.setAlpha(0);

    getBaseWidget().add(widget);
  }

  @Override
  public void onVisibilityChanged(boolean visible) {
    super.onVisibilityChanged(visible);

    // Immediate effect when not visible
    if (!visible) {
      onAmbientTransitionAnimationStopped();
    }
  }
}
