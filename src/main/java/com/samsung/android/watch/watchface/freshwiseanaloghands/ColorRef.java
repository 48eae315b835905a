package com.samsung.android.watch.watchface.freshwiseanaloghands;

/**
 * Reference to a color by index.
 */
public final class ColorRef {

  public int colorIndex;
  public boolean selected;

  public ColorRef (int colorIndex) {
    this.colorIndex = colorIndex;
    this.selected = false;
  }

  /**
   * Java defaults leave colorIndex at 0 and selected false.
   */
  public ColorRef() {
  }

}
