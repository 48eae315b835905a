/*
 * Describes one digital clock look as fixed pixel tables and image paths. The constructor stores a
 * DigitalClockType.Type, and that type selects rows from the tables: its toInt() picks the one y
 * value in digitYs shared by every digit point. The toInt() of what a_2.Y returns for the type and
 * a hint set picks the entry in placementOffsets. Sizes and x positions are the same for every
 * type, and image names depend only on the digit and the shadow flag.
 */
package com.samsung.android.watch.watchface.freshwisetime.digital;

import android.graphics.Point;
import android.util.Size;

import unnamed.StringFormatter;

import java.util.EnumSet;
import java.util.Locale;

public final class BoldSerifStyle
  implements DigitalClockStyle
{
  public static final Size largeSize = new Size(44, 80);
  public static final Size smallSize = new Size(18, 80);
  /**
   * Neighbouring x values step by the large width (83 to 127 is 44), except that 171 to 189 steps
   * by the small width of 18; the three trailing -1 entries become Points like the rest.
   */
  public static final int[] digitXs = { 83, 127, 171, 189, 233, -1, -1, -1 };
  public static final int[] digitYs = { 253, 30, 231, 0 };
  public static final int[] placementOffsets = { 0, -32, -22, -47, 30, 20, 45 };
  public final DigitalClockType.Type type;
  
  public BoldSerifStyle(DigitalClockType.Type type)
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
    // digitYs has four entries, so type.toInt() must be 0 to 3 or this throws
    // ArrayIndexOutOfBoundsException; a toInt() of 1 gives y 30 for all eight points.
    int j = digitYs[this.type.toInt()];
    int[] arrayOfInt = digitXs;
    // Each call builds a new array of new Points, so a caller can change the result without
    // changing what later calls return.
    Point[] arrayOfPoint = new Point[arrayOfInt.length];
    for (int i = 0; i < arrayOfInt.length; i++) {
      arrayOfPoint[i] = new Point(arrayOfInt[i], j);
    }
    return arrayOfPoint;
  }
  
  @Override
  public Point[] getSecondaryPositions()
  {
    // The same coordinates as the primary digits, which agrees with getSecondaryShift returning 0.
    return getDigitPositions();
  }
  
  @Override
  public int getPlacementOffset(EnumSet set)
  {
    // placementOffsets has seven entries, so this index must stay within 0 to 6.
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
    // The digit, the path prefix, "_shadow" for shadow image types (no suffix otherwise) and
    // ".png" are passed to a_2.g; the image style is not consulted.
    return androidx.constraintlayout.widget.a_2.g(paramInt, "Clock_type/Bold_serif/digital_time_bold_serif_num_",
        paramImageType.isShadow() ? "_shadow" : "", ".png");
  }
  
  @Override
  public String getColonImageName(DigitalClockType.ImageStyle imageStyle, DigitalClockType.ImageType imageType)
  {
    // The colon uses a fixed prefix, so only the shadow flag changes the returned name.
    return StringFormatter.concat("Clock_type/Bold_serif/digital_time_bold_serif_num_colon",
        imageType.isShadow() ? "_shadow" : "", ".png");
  }
}
