/*
 * Shows a fixed 360 by 360 cover made of a bitmap layer and a solid color layer, hidden in normal
 * mode and shown in ambient mode. onCreate adds both layers to the base widget and sets that
 * widget's alpha to 0, so the two layers fade as one. An ambient change either queues a 500 ms
 * linear alpha animator in the caller's list or jumps straight to the final alpha, which both
 * paths read from the shared device state.
 */
package com.samsung.android.watch.watchface.item;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.widget.FillColorWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;

import java.util.ArrayList;

public final class AmbientCoverItem extends FaceItem {
  public final int width = 360;
  public final int height = 360;
  public final Bitmap bitmap;
  public final int color;

  public ImageWidget imageWidget = null;
  public FillColorWidget colorWidget = null;

  public AmbientCoverItem(InstanceContext context, Target target, Bitmap bg, int color) {
    super(context, "AmbientCover", target);

    this.bitmap = bg;
    this.color = color;
  }

  @Override
  public void onAmbientModeChanged(boolean inAmbientMode, boolean animate, @Nullable ArrayList<Animator> ambientVIs) {
    if (animate && ambientVIs != null) {
      // The target alpha comes from isInAmbientMode(), not the inAmbientMode argument, so the
      // context's device state has to be updated before this call; the animator is only added to
      // ambientVIs, and starting it is left to the caller.
      ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(getBaseWidget(), "alpha", isInAmbientMode() ? 1 : 0);
      objectAnimator.setInterpolator(new LinearInterpolator());
      objectAnimator.setDuration(AMBIENT_VI_DURATION);
      ambientVIs.add(objectAnimator);
    } else {
      // Without animation, or with no list to add to, the final alpha is applied at once.
      onAmbientTransitionAnimationStopped();
    }
  }

  @Override
  public void onAmbientTransitionAnimationStopped() {
    super.onAmbientTransitionAnimationStopped();

    getBaseWidget().setAlpha(isInAmbientMode() ? 1 : 0);
  }

  @Override
  public void onCreate() {
    imageWidget = new ImageWidget();

    imageWidget.setPosition(0, 0);
    imageWidget.setSize(width, height);
    imageWidget.setImage(bitmap);

    getBaseWidget().add(imageWidget);

    colorWidget = new FillColorWidget();
    colorWidget.setPosition(0, 0);
    colorWidget.setSize(width, height);
    colorWidget.setColor(color);
    getBaseWidget().add(colorWidget);

    getBaseWidget().setAlpha(0);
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
