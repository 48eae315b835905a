/*
 * Declares what a digital clock style provides: two glyph sizes, digit anchor points plus a second
 * set with its horizontal shift, a placement offset for a set of complication hints, a vertical
 * inset, a compact flag, and image names for digits and the colon.
 */
package com.samsung.android.watch.watchface.freshwisetime.digital;

import android.graphics.Point;
import android.util.Size;

import java.util.EnumSet;

public abstract interface DigitalClockStyle
{
  public abstract String getColonImageName(DigitalClockType.ImageStyle paramImageStyle, DigitalClockType.ImageType paramImageType);
  
  public abstract Point[] getDigitPositions();
  
  /**
   * The styles in this package place paramInt into the returned path, so it is the digit being
   * named.
   */
  public abstract String getDigitImageName(DigitalClockType.ImageStyle paramImageStyle, DigitalClockType.ImageType paramImageType, int paramInt);
  
  public abstract Size getLargeSize();
  
  /**
   * The set is typed to ComplicationHint here, while the styles in this package declare a raw
   * EnumSet.
   */
  public abstract int getPlacementOffset(EnumSet<DigitalClockType.ComplicationHint> paramEnumSet);
  
  public abstract Point[] getSecondaryPositions();
  
  public abstract int getSecondaryShift();
  
  public abstract Size getSmallSize();
  
  public abstract DigitalClockType.Type getType();
  
  public abstract int getVerticalInset();
  
  public abstract boolean isCompact();
}
