/*
 * Gates taps on a complication slot: a tap counts only when the Toggleable reports enabled and the
 * point lies inside the slot's computed bounds, and while it is disabled every tap is rejected.
 */
package com.samsung.android.watchfaces.dynamicfont;

import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.wear.watchface.ComplicationSlot;
import androidx.wear.watchface.ComplicationTapFilter;

import com.samsung.android.watch.watchface.edgecomplication.Toggleable;

public class DynamicFontCircleComplicationTapFilter implements ComplicationTapFilter {

  private Toggleable tapFilterControl;

  public DynamicFontCircleComplicationTapFilter(
      Toggleable toggleable) {
    tapFilterControl = toggleable;
  }

  @Override
  public boolean hitTest(
      @NonNull ComplicationSlot complicationSlot,
      @NonNull Rect complicationSlotBounds,
      int x,
      int y) {
    if (tapFilterControl.isEnabled()) {
      Rect bounds = complicationSlot.computeBounds(complicationSlotBounds);
      return bounds.contains(x, y);
    }
    return false;
  }
}
