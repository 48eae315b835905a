/*
 * Completion handler for the background rotation animators. Type 0 (the forward swing, ending at
 * rotateEnd) makes rotateEnd the new base angle, and any other type (the back swing) makes
 * rotateStart the base. In both cases it marks the next tilt sample as the new reference and
 * ensures the sensor subscription exists, so tilt-driven rotation resumes from where the animation
 * stopped.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.complications;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class BgRotationListener extends AnimatorListenerAdapter {
  public final ComplicationBgItem owner;
  public final int type;

  public BgRotationListener(ComplicationBgItem complicationBgItem, int i) {
    this.type = i;
    this.owner = complicationBgItem;
  }

  @Override
  public final void onAnimationEnd(Animator animator) {
    switch (this.type) {
      case 0:
        super.onAnimationEnd(animator);
        this.owner.animateFromStart = true;
        this.owner.baseAngle = this.owner.rotateEnd;
        this.owner.notifyContentUpdated();
        return;
      default:
        super.onAnimationEnd(animator);
        this.owner.animateFromStart = true;
        this.owner.baseAngle = this.owner.rotateStart;
        this.owner.notifyContentUpdated();
        return;
    }
  }
}
