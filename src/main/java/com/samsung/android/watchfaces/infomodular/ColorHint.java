/*
 * Names the colour hints, plus one fixed ARGB colour for ambient mode.
 */
package com.samsung.android.watchfaces.infomodular;

public enum ColorHint {
  NONE,
  AMBIENT_MODE_FIXED_COLOR;

  public static final int AMBIENT_MODE_COLOR = 0xFFF4F7F6;
}
