/*
 * Describes the retro stripe look of a digital clock as fixed pixel tables and image paths. The
 * stored DigitalClockType.Type chooses the shared y in digitYs through toInt(). The toInt() of
 * what a_2.Y returns for the type and hint set chooses the placement offset. Sizes and x positions
 * are the same for every type, and file names vary only with the digit and the shadow flag, never
 * with the image style.
 */
package com.samsung.android.watch.watchface.freshwisetime.digital;

import android.graphics.Point;
import android.util.Size;

import unnamed.StringFormatter;

import java.util.EnumSet;
import java.util.Locale;

public final class RetroStripeStyle
  implements DigitalClockStyle
{
  public static final Size largeSize = new Size(38, 80);
  public static final Size smallSize = new Size(18, 80);
  /**
   * x steps are 38, 38, 18 and 38, equal to the large width except for the small-width step from
   * 171 to 189; the trailing -1 entries are still turned into Points.
   */
  public static final int[] digitXs = { 95, 133, 171, 189, 227, -1, -1, -1 };
  public static final int[] digitYs = { 253, 30, 231, 0 };
  public static final int[] placementOffsets = { 0, -32, -22, -47, 30, 20, 45 };
  public final DigitalClockType.Type type;
  
  public RetroStripeStyle(DigitalClockType.Type type)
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
    // type.toInt() has to be 0 to 3; index 1 places all points at y 30.
    int j = digitYs[this.type.toInt()];
    int[] arrayOfInt = digitXs;
    // A newly allocated array and Points on every call, so callers never share one result.
    Point[] arrayOfPoint = new Point[arrayOfInt.length];
    for (int i = 0; i < arrayOfInt.length; i++) {
      arrayOfPoint[i] = new Point(arrayOfInt[i], j);
    }
    return arrayOfPoint;
  }
  
  @Override
  public Point[] getSecondaryPositions()
  {
    // The same coordinates as the digits, in line with a secondary shift of 0.
    return getDigitPositions();
  }
  
  @Override
  public int getPlacementOffset(EnumSet set)
  {
    // The a_2.Y result's toInt() must fit the seven entries, 0 to 6.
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
    // The digit, the Retro_stripe prefix, an optional "_shadow" and ".png" are passed to a_2.g.
    return androidx.constraintlayout.widget.a_2.g(paramInt, "Clock_type/Retro_stripe/digital_time_retro_stripe_num_",
        paramImageType.isShadow() ? "_shadow" : "", ".png");
  }
  
  @Override
  public String getColonImageName(DigitalClockType.ImageStyle imageStyle, DigitalClockType.ImageType imageType)
  {
    // The fixed colon prefix takes the same optional shadow suffix and extension.
    return StringFormatter.concat("Clock_type/Retro_stripe/digital_time_retro_stripe_num_colon",
        imageType.isShadow() ? "_shadow" : "", ".png");
  }
}
