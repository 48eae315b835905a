/*
 * Holds a shared font-weight value; the private constructor stops instantiation.
 */
package com.samsung.android.watchfaces.large;

public class LargeConstants {
  public static final int ONEUIWATCH_FONT_WEIGHT_600 = 600;

  private LargeConstants() {
  }
}
