/*
 * Describes a compact, small-glyph OneUI digital clock with eight real x slots and a second row of
 * points shifted right. The stored DigitalClockType.Type picks the shared y from digitYs through
 * toInt(). The toInt() of what a_2.Y returns for the type and hint set picks the placement offset.
 * The type also sets the vertical inset, which is 2 only for BOTTOM. Image names come from the
 * OneUI_watch/Num_small folder and end in "_small.png".
 */
package com.samsung.android.watch.watchface.freshwisetime.digital;

import android.graphics.Point;
import android.util.Size;

import unnamed.StringFormatter;

import java.util.EnumSet;
import java.util.Locale;

public final class OneUiWatchSmallStyle
  implements DigitalClockStyle
{
  public static final Size largeSize = new Size(32, 66);
  public static final Size smallSize = new Size(12, 66);
  /**
   * All eight entries are real: the steps run 32, 32, 12, 32, 32, 12, 32, alternating the large
   * width of 32 with the small width of 12.
   */
  public static final int[] digitXs = { 72, 104, 136, 148, 180, 212, 224, 256 };
  public static final int[] digitYs = { 262, 35, 224, 0 };
  public static final int[] placementOffsets = { 0, -38, -19, -44, 35, 16, 41 };
  public final DigitalClockType.Type type;
  
  public OneUiWatchSmallStyle(DigitalClockType.Type type)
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
    // type.toInt() must be 0 to 3 to index digitYs; index 0 gives y 262 for every point.
    int j = digitYs[this.type.toInt()];
    int[] arrayOfInt = digitXs;
    // A new array of new Points is built on each call, so callers can adjust it freely.
    Point[] arrayOfPoint = new Point[arrayOfInt.length];
    for (int i = 0; i < arrayOfInt.length; i++) {
      arrayOfPoint[i] = new Point(arrayOfInt[i], j);
    }
    return arrayOfPoint;
  }
  
  @Override
  public Point[] getSecondaryPositions()
  {
    int j = digitYs[this.type.toInt()];
    int[] arrayOfInt = digitXs;
    Point[] arrayOfPoint = new Point[arrayOfInt.length];
    for (int i = 0; i < arrayOfInt.length; i++) {
      // Each secondary point is the primary point moved right by 38 at the same y; for example,
      // the first slot goes from x 72 to x 110.
      arrayOfPoint[i] = new Point(arrayOfInt[i] + 38, j);
    }
    return arrayOfPoint;
  }
  
  @Override
  public int getPlacementOffset(EnumSet set)
  {
    // The toInt() of the a_2.Y result must be 0 to 6 for the seven placementOffsets entries.
    return placementOffsets[com.google.android.gms.common.wrappers.a_2.Y(this.type, set).toInt()];
  }
  
  @Override
  public int getSecondaryShift()
  {
    // The same literal 38 is added in getSecondaryPositions; the two values are not tied together
    // in code, so changing one alone makes them disagree.
    return 38;
  }
  
  @Override
  public boolean isCompact()
  {
    // Returns true, unlike the other styles in this package.
    return true;
  }
  
  @Override
  public DigitalClockType.Type getType()
  {
    return this.type;
  }
  
  @Override
  public int getVerticalInset()
  {
    DigitalClockType.Type type1 = this.type;
    int i;
    // Only BOTTOM gets an inset of 2; every other type gets 0.
    if (type1 == DigitalClockType.Type.BOTTOM) {
      i = 2;
    } else {
      i = 0;
    }
    return i;
  }
  
  @Override
  public String getDigitImageName(DigitalClockType.ImageStyle paramImageStyle, DigitalClockType.ImageType paramImageType, int paramInt)
  {
    Locale locale = Locale.ENGLISH;
    // a_2.g receives the digit, the Num_small prefix, "_shadow" for shadow image types or no
    // suffix, and "_small.png" as the ending.
    return androidx.constraintlayout.widget.a_2.g(paramInt, "Clock_type/OneUI_watch/Num_small/digital_time_num_",
        paramImageType.isShadow() ? "_shadow" : "", "_small.png");
  }
  
  @Override
  public String getColonImageName(DigitalClockType.ImageStyle imageStyle, DigitalClockType.ImageType imageType)
  {
    // The colon follows the digit rule with a fixed prefix and the same "_small.png" ending.
    return StringFormatter.concat("Clock_type/OneUI_watch/Num_small/digital_time_colon", imageType.isShadow() ? "_shadow" : "",
        "_small.png");
  }
}
