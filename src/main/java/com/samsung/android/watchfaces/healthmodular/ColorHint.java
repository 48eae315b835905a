/*
 * Flags color sets that use AMBIENT_MODE_COLOR in ambient mode.
 */
package com.samsung.android.watchfaces.healthmodular;

public enum ColorHint {
   NONE,
   AMBIENT_MODE_FIXED_COLOR;

   public static final int AMBIENT_MODE_COLOR = -722954;
}
