/*
 * Describes the cushion look of a digital clock through fixed pixel tables and image paths. The
 * stored DigitalClockType.Type picks the shared y from digitYs through toInt(). The toInt() of
 * what a_2.Y returns for the type and hint set picks the placement offset. Unlike styles that
 * always add a shadow suffix, both image-name methods first check the image style, returning
 * "1x1.png" when a bold style meets a shadow image type, and otherwise build a Cushion/Num path
 * from the digit and the shadow flag.
 */
package com.samsung.android.watch.watchface.freshwisetime.digital;

import android.graphics.Point;
import android.util.Size;

import unnamed.StringFormatter;

import java.util.EnumSet;
import java.util.Locale;

public final class CushionStyle
  implements DigitalClockStyle
{
  public static final Size largeSize = new Size(44, 80);
  public static final Size smallSize = new Size(18, 80);
  /**
   * x steps are 44, 44, 18 and 44, equal to the large width except for the 18-wide step from 171
   * to 189; the trailing -1 entries are kept as Points.
   */
  public static final int[] digitXs = { 83, 127, 171, 189, 233, -1, -1, -1 };
  /**
   * Differs from several sibling styles only at index 1, where y is 29 instead of 30.
   */
  public static final int[] digitYs = { 253, 29, 231, 0 };
  public static final int[] placementOffsets = { 0, -32, -22, -47, 30, 20, 45 };
  public final DigitalClockType.Type type;
  
  public CushionStyle(DigitalClockType.Type type)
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
    // type.toInt() must be 0 to 3 to index digitYs; index 1 places all eight points at y 29.
    int j = digitYs[this.type.toInt()];
    int[] arrayOfInt = digitXs;
    // New Point objects on every call keep callers from sharing or altering one another's results.
    Point[] arrayOfPoint = new Point[arrayOfInt.length];
    for (int i = 0; i < arrayOfInt.length; i++) {
      arrayOfPoint[i] = new Point(arrayOfInt[i], j);
    }
    return arrayOfPoint;
  }
  
  @Override
  public Point[] getSecondaryPositions()
  {
    // Returns the primary coordinates again, matching a secondary shift of 0.
    return getDigitPositions();
  }
  
  @Override
  public int getPlacementOffset(EnumSet set)
  {
    // The index from a_2.Y must be 0 to 6, the range of the seven placementOffsets entries.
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
    // A bold style with a shadow image type returns the fixed "1x1.png" name before any path is
    // built; for example, bold with a non-shadow type still gets the normal digit path.
    if ((style.isBold()) && (imageType.isShadow())) {
      return "1x1.png";
    }
    Locale locale = Locale.ENGLISH;
    // For every other combination, a_2.g receives the digit, the prefix, "_shadow" or no suffix,
    // and ".png".
    return androidx.constraintlayout.widget.a_2.g(paramInt, "Clock_type/Cushion/Num/digital_time_cushion_num_",
        imageType.isShadow() ? "_shadow" : "", ".png");
  }
  
  @Override
  public String getColonImageName(DigitalClockType.ImageStyle style, DigitalClockType.ImageType imageType)
  {
    // The same bold-plus-shadow rule as for digits, so the colon and the digits switch to
    // "1x1.png" together.
    if ((style.isBold()) && (imageType.isShadow())) {
      return "1x1.png";
    }
    return StringFormatter.concat("Clock_type/Cushion/Num/digital_time_cushion_num_colon",
        imageType.isShadow() ? "_shadow" : "", ".png");
  }
}
