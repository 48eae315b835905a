/*
 * Describes the standard OneUI digital clock look through fixed pixel tables and image paths. The
 * stored DigitalClockType.Type selects the y in digitYs through toInt(). The toInt() of what a_2.Y
 * returns for the type and hint set selects the placement offset. Both image-name methods return
 * "1x1.png" for a bold style with a shadow image type. Otherwise they build an OneUI_watch/Num
 * path from the digit and the shadow flag.
 */
package com.samsung.android.watch.watchface.freshwisetime.digital;

import android.graphics.Point;
import android.util.Size;

import unnamed.StringFormatter;

import java.util.EnumSet;
import java.util.Locale;

public final class OneUiWatchStyle
  implements DigitalClockStyle
{
  public static final Size largeSize = new Size(42, 81);
  public static final Size smallSize = new Size(16, 81);
  /**
   * x steps are 40, 42, 16 and 40, against a large width of 42 and a small width of 16; the three
   * -1 entries become Points too.
   */
  public static final int[] digitXs = { 90, 130, 172, 188, 228, -1, -1, -1 };
  public static final int[] digitYs = { 254, 30, 231, 0 };
  /**
   * Differs from the Simple style's table at indexes 3, 4, 5 and 6, for example -50 here against
   * -48 there at index 3.
   */
  public static final int[] placementOffsets = { 0, -23, -23, -50, 22, 18, 43 };
  public final DigitalClockType.Type type;
  
  public OneUiWatchStyle(DigitalClockType.Type type)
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
    // Valid only for type.toInt() 0 to 3; index 0 gives y 254.
    int j = digitYs[this.type.toInt()];
    int[] arrayOfInt = digitXs;
    // Fresh objects each call mean the returned Points can be changed without affecting later
    // results.
    Point[] arrayOfPoint = new Point[arrayOfInt.length];
    for (int i = 0; i < arrayOfInt.length; i++) {
      arrayOfPoint[i] = new Point(arrayOfInt[i], j);
    }
    return arrayOfPoint;
  }
  
  @Override
  public Point[] getSecondaryPositions()
  {
    // Reuses the primary positions, which fits a secondary shift of 0.
    return getDigitPositions();
  }
  
  @Override
  public int getPlacementOffset(EnumSet set)
  {
    // The index from a_2.Y must be 0 to 6.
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
  public String getDigitImageName(DigitalClockType.ImageStyle style, DigitalClockType.ImageType imageType, int paramInt)
  {
    // A bold style combined with a shadow image type short-circuits to "1x1.png"; all other pairs
    // reach the path below.
    if ((style.isBold()) && (imageType.isShadow())) {
      return "1x1.png";
    }
    Locale locale = Locale.ENGLISH;
    // a_2.g gets the digit, the Num prefix, "_shadow" or no suffix, and ".png".
    return androidx.constraintlayout.widget.a_2.g(paramInt, "Clock_type/OneUI_watch/Num/digital_time_num_",
        imageType.isShadow() ? "_shadow" : "", ".png");
  }
  
  @Override
  public String getColonImageName(DigitalClockType.ImageStyle style, DigitalClockType.ImageType imageType)
  {
    // Applies the same bold-plus-shadow rule as the digit name, so the colon matches the digits.
    if ((style.isBold()) && (imageType.isShadow())) {
      return "1x1.png";
    }
    return StringFormatter.concat("Clock_type/OneUI_watch/Num/digital_time_colon", imageType.isShadow() ? "_shadow" : "", ".png");
  }
}
