package com.samsung.android.watch.watchface.freshwiseanaloghands;

/**
 * Color slot identified by index.
 */
public final class ColorSlot {

  public final int index;

  public ColorSlot(int index) {
    this.index = index;
  }

}
