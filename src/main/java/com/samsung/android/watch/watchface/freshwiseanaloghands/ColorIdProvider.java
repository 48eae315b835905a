package com.samsung.android.watch.watchface.freshwiseanaloghands;

/**
 * Provide color id string.
 */
public interface ColorIdProvider {

  /**
   * Get id of color.
   *
   * @param colorIndex index of color
   * @return color id string
   */
  String getColorId(int colorIndex);

}
