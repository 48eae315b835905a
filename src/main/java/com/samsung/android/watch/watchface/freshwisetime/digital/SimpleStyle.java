/*
 * Describes the simple look of a digital clock as fixed pixel tables and image paths. The stored
 * DigitalClockType.Type selects the y in digitYs through toInt(). The toInt() of what a_2.Y
 * returns for the type and hint set selects an entry in placementOffsets. Image names are built
 * from the digit and the shadow flag alone, under the Clock_type/Simple folder.
 */
package com.samsung.android.watch.watchface.freshwisetime.digital;

import android.graphics.Point;
import android.util.Size;

import unnamed.StringFormatter;

import java.util.EnumSet;
import java.util.Locale;

public final class SimpleStyle
  implements DigitalClockStyle
{
  public static final Size largeSize = new Size(39, 80);
  public static final Size smallSize = new Size(16, 80);
  /**
   * x steps are 39, 39, 16 and 39, matching the large width of 39 and the small width of 16; the
   * three -1 entries remain in the output.
   */
  public static final int[] digitXs = { 94, 133, 172, 188, 227, -1, -1, -1 };
  public static final int[] digitYs = { 254, 30, 231, 0 };
  public static final int[] placementOffsets = { 0, -23, -23, -48, 21, 19, 44 };
  public final DigitalClockType.Type type;
  
  public SimpleStyle(DigitalClockType.Type type)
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
    // type.toInt() must be 0 to 3; index 0 gives y 254 for all eight points.
    int j = digitYs[this.type.toInt()];
    int[] arrayOfInt = digitXs;
    // New Points are created per call, so the result is independent of the static tables and of
    // earlier calls.
    Point[] arrayOfPoint = new Point[arrayOfInt.length];
    for (int i = 0; i < arrayOfInt.length; i++) {
      arrayOfPoint[i] = new Point(arrayOfInt[i], j);
    }
    return arrayOfPoint;
  }
  
  @Override
  public Point[] getSecondaryPositions()
  {
    // The primary positions are returned again, consistent with a secondary shift of 0.
    return getDigitPositions();
  }
  
  @Override
  public int getPlacementOffset(EnumSet set)
  {
    // Seven offsets, so the index from a_2.Y must be 0 to 6.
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
    // a_2.g receives the digit, the Simple prefix, "_shadow" for shadow image types and ".png".
    return androidx.constraintlayout.widget.a_2.g(paramInt, "Clock_type/Simple/digital_time_simple_num_",
        paramImageType.isShadow() ? "_shadow" : "", ".png");
  }
  
  @Override
  public String getColonImageName(DigitalClockType.ImageStyle imageStyle, DigitalClockType.ImageType imageType)
  {
    // This colon name lacks the "_num" segment that the digit prefix has, so the two prefixes are
    // not interchangeable.
    return StringFormatter.concat("Clock_type/Simple/digital_time_simple_colon", imageType.isShadow() ? "_shadow" : "", ".png");
  }
}
