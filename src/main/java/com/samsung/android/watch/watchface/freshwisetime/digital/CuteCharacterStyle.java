/*
 * Describes the cute character look of a digital clock as fixed pixel tables and image paths. The
 * stored DigitalClockType.Type selects the y in digitYs for all digit points through toInt(). The
 * toInt() of what a_2.Y returns for the type and hint set indexes placementOffsets. Sizes and x
 * positions are the same for every type, and the digit and colon names vary only with the digit
 * and with whether the image type is a shadow.
 */
package com.samsung.android.watch.watchface.freshwisetime.digital;

import android.graphics.Point;
import android.util.Size;

import unnamed.StringFormatter;

import java.util.EnumSet;
import java.util.Locale;

public final class CuteCharacterStyle
  implements DigitalClockStyle
{
  public static final Size largeSize = new Size(47, 81);
  public static final Size smallSize = new Size(19, 81);
  /**
   * x steps here are 45, 49, 21 and 45, while largeSize is 47 wide and smallSize 19, so the gaps
   * are set directly rather than taken from the sizes; the three -1 entries still become Points.
   */
  public static final int[] digitXs = { 76, 121, 170, 191, 236, -1, -1, -1 };
  public static final int[] digitYs = { 253, 30, 231, 0 };
  public static final int[] placementOffsets = { 0, -34, -22, -47, 30, 18, 43 };
  public final DigitalClockType.Type type;
  
  public CuteCharacterStyle(DigitalClockType.Type type)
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
    // digitYs has four entries, so type.toInt() must be 0 to 3; index 2 gives y 231 for every
    // point.
    int j = digitYs[this.type.toInt()];
    int[] arrayOfInt = digitXs;
    // Each call allocates a new array of new Points, so the returned points are the caller's to
    // change.
    Point[] arrayOfPoint = new Point[arrayOfInt.length];
    for (int i = 0; i < arrayOfInt.length; i++) {
      arrayOfPoint[i] = new Point(arrayOfInt[i], j);
    }
    return arrayOfPoint;
  }
  
  @Override
  public Point[] getSecondaryPositions()
  {
    // The primary coordinates are reused, agreeing with getSecondaryShift returning 0.
    return getDigitPositions();
  }
  
  @Override
  public int getPlacementOffset(EnumSet set)
  {
    // Only an a_2.Y result whose toInt() is 0 to 6 fits the seven offsets.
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
    // The digit, prefix, optional "_shadow" suffix and ".png" go to a_2.g; the image style plays
    // no part.
    return androidx.constraintlayout.widget.a_2.g(paramInt, "Clock_type/Cute_character/digital_time_cute_character_num_",
        paramImageType.isShadow() ? "_shadow" : "", ".png");
  }
  
  @Override
  public String getColonImageName(DigitalClockType.ImageStyle style, DigitalClockType.ImageType imageType)
  {
    // The colon name differs from digit names only in its fixed prefix.
    return StringFormatter.concat("Clock_type/Cute_character/digital_time_cute_character_num_colon",
        imageType.isShadow() ? "_shadow" : "", ".png");
  }
}
