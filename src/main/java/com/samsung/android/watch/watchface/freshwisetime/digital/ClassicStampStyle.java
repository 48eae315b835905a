/*
 * Describes the stamp look of a digital clock as fixed pixel tables and image paths. The stored
 * DigitalClockType.Type drives the lookups: its toInt() selects the y in digitYs used for every
 * digit point. The toInt() of what a_2.Y returns for the type and hint set picks an entry in
 * placementOffsets. Sizes, x positions and image names do not depend on the type, and names change
 * only with the digit and the shadow flag.
 */
package com.samsung.android.watch.watchface.freshwisetime.digital;

import android.graphics.Point;
import android.util.Size;

import unnamed.StringFormatter;

import java.util.EnumSet;
import java.util.Locale;

public final class ClassicStampStyle
  implements DigitalClockStyle
{
  public static final Size largeSize = new Size(40, 81);
  public static final Size smallSize = new Size(18, 81);
  /**
   * x steps are 40, 40, 18 and 40 (91 to 131, 131 to 171, 171 to 189, 189 to 229), matching the
   * large and small widths; the three -1 entries are still turned into Points.
   */
  public static final int[] digitXs = { 91, 131, 171, 189, 229, -1, -1, -1 };
  public static final int[] digitYs = { 253, 30, 231, 0 };
  public static final int[] placementOffsets = { 0, -34, -22, -47, 30, 18, 43 };
  public final DigitalClockType.Type type;
  
  public ClassicStampStyle(DigitalClockType.Type type)
  {
    this.type = type;
  }
  
  @Override
  public Size getSmallSize()
  {
    return smallSize;
  }
  
  @Override
  public Size getLargeSize()
  {
    return largeSize;
  }
  
  @Override
  public Point[] getDigitPositions()
  {
    // Four digitYs entries mean type.toInt() must be 0 to 3; for example index 0 puts every point
    // at y 253.
    int j = digitYs[this.type.toInt()];
    int[] arrayOfInt = digitXs;
    // A fresh array and fresh Points are built on each call, so callers may modify the result
    // freely.
    Point[] arrayOfPoint = new Point[arrayOfInt.length];
    for (int i = 0; i < arrayOfInt.length; i++) {
      arrayOfPoint[i] = new Point(arrayOfInt[i], j);
    }
    return arrayOfPoint;
  }
  
  @Override
  public Point[] getSecondaryPositions()
  {
    // Secondary points equal the primary ones, consistent with a secondary shift of 0.
    return getDigitPositions();
  }
  
  @Override
  public int getPlacementOffset(EnumSet set)
  {
    // The a_2.Y result's toInt() must be 0 to 6 to fall inside the seven placementOffsets entries.
    return placementOffsets[com.google.android.gms.common.wrappers.a_2.Y(this.type, set).toInt()];
  }
  
  @Override
  public int getSecondaryShift()
  {
    return 0;
  }
  
  @Override
  public boolean isCompact()
  {
    return false;
  }
  
  @Override
  public DigitalClockType.Type getType()
  {
    return this.type;
  }
  
  @Override
  public int getVerticalInset()
  {
    return 0;
  }
  
  @Override
  public String getDigitImageName(DigitalClockType.ImageStyle paramImageStyle, DigitalClockType.ImageType paramImageType, int paramInt)
  {
    Locale locale = Locale.ENGLISH;
    // a_2.g receives the digit, the Stamp prefix, "_shadow" only for shadow image types, and
    // ".png"; the image style is ignored.
    return androidx.constraintlayout.widget.a_2.g(paramInt, "Clock_type/Stamp/digital_time_classic_stamp_num_",
        paramImageType.isShadow() ? "_shadow" : "", ".png");
  }
  
  @Override
  public String getColonImageName(DigitalClockType.ImageStyle paramImageStyle, DigitalClockType.ImageType paramImageType)
  {
    // The colon name uses a fixed prefix with the same optional shadow suffix and extension.
    return StringFormatter.concat("Clock_type/Stamp/digital_time_classic_stamp_num_colon", paramImageType.isShadow() ? "_shadow" : "",
        ".png");
  }
}
