/*
 * Describes one digital-clock face whose digit and colon artwork is picked by a style index, as a
 * DigitalClockStyle. The constructor builds a fixed row of x coordinates from three anchor points
 * and the large image width. getDigitPositions pairs those x values with the first anchor's y, and
 * getSecondaryPositions reuses that result. The size, offset, shift, inset and type queries return
 * the same value for every style index, so only the two image-name methods really depend on it.
 * Both image-name methods swap the artwork for "1x1.png" whenever a bold style asks for a shadow
 * image.
 */
package com.samsung.android.watch.watchface.freshwisetime.digital;

import android.graphics.Point;
import android.util.Size;

import java.util.EnumSet;
import java.util.Locale;

import unnamed.StringFormatter;

/**
 * All fields are final, but the arrays and Size objects are shared with the caller rather than
 * copied, so this layout stays only as stable as those inputs.
 */
public final class CustomClockLayout implements DigitalClockStyle {
    /**
     * Picks the asset folder and file prefix in getDigitImageName and getColonImageName. Values 0
     * through 9 each have their own case, and any other value, negatives included, falls to the
     * default case.
     */
    public final int styleIndex;
    /**
     * Must hold at least three entries: the constructor reads indices 0, 1 and 2, and every digit
     * position takes its y from index 0.
     */
    public final Point[] anchorPoints;
    /**
     * Returned by getLargeSize, and added to the anchor x values to place the second digit of each
     * pair.
     */
    public final Size imageSize;
    /**
     * Returned by getSmallSize; it plays no part in positioning.
     */
    public final Size shadowSize;
    /**
     * Eight entries, built once in the constructor. The last three are -1, and getDigitPositions
     * still turns them into Points.
     */
    public final int[] xPositions;

    /**
     * Every case, the default included, returns shadowSize, so the answer does not depend on
     * styleIndex.
     */
    @Override
    public Size getSmallSize() {
        Size size;
        switch (styleIndex) {
            case 0:
                size = shadowSize;
                return size;
            case 1:
                size = shadowSize;
                return size;
            case 2:
                size = shadowSize;
                return size;
            case 3:
                size = shadowSize;
                return size;
            case 4:
                size = shadowSize;
                return size;
            case 5:
                size = shadowSize;
                return size;
            case 6:
                size = shadowSize;
                return size;
            case 7:
                size = shadowSize;
                return size;
            case 8:
                size = shadowSize;
                return size;
            case 9:
                size = shadowSize;
                return size;
            default:
                size = shadowSize;
                return size;
        }
    }

    /**
     * As in getSmallSize, every branch returns imageSize whatever the style index.
     */
    @Override
    public Size getLargeSize() {
        Size size;
        switch (styleIndex) {
            case 0:
                size = imageSize;
                return size;
            case 1:
                size = imageSize;
                return size;
            case 2:
                size = imageSize;
                return size;
            case 3:
                size = imageSize;
                return size;
            case 4:
                size = imageSize;
                return size;
            case 5:
                size = imageSize;
                return size;
            case 6:
                size = imageSize;
                return size;
            case 7:
                size = imageSize;
                return size;
            case 8:
                size = imageSize;
                return size;
            case 9:
                size = imageSize;
                return size;
            default:
                size = imageSize;
                return size;
        }
    }

    /**
     * Every branch builds the same result: a new array of xPositions.length points, each taking
     * its x from xPositions and the shared y of anchorPoints[0]. For anchors (100,50), (180,50),
     * (200,50) and a 40-wide image, the points are (100,50), (140,50), (180,50), (200,50),
     * (240,50), then three at (-1,50). Each call makes a fresh array and fresh Points, so callers
     * may change them without touching this layout.
     */
    @Override
    public Point[] getDigitPositions() {
        Point[] result;
        switch (styleIndex) {
            case 0:
                int[] xs = xPositions;
                Point[] points = new Point[xs.length];
                for (int i = 0; i < xs.length; i++) {
                    // The y is read from anchorPoints[0] at call time, so if the caller later
                    // moves that shared Point, every digit moves with it.
                    points[i] = new Point(xs[i], anchorPoints[0].y);
                }
                result = points;
                return result;
            case 1:
                // Cases 1 onward reuse the xs and points variables declared in case 0, which Java
                // allows because the whole switch is one scope. Removing or reordering case 0
                // means moving those declarations.
                xs = xPositions;
                points = new Point[xs.length];
                for (int i = 0; i < xs.length; i++) {
                    points[i] = new Point(xs[i], anchorPoints[0].y);
                }
                result = points;
                return result;
            case 2:
                xs = xPositions;
                points = new Point[xs.length];
                for (int i = 0; i < xs.length; i++) {
                    points[i] = new Point(xs[i], anchorPoints[0].y);
                }
                result = points;
                return result;
            case 3:
                xs = xPositions;
                points = new Point[xs.length];
                for (int i = 0; i < xs.length; i++) {
                    points[i] = new Point(xs[i], anchorPoints[0].y);
                }
                result = points;
                return result;
            case 4:
                xs = xPositions;
                points = new Point[xs.length];
                for (int i = 0; i < xs.length; i++) {
                    points[i] = new Point(xs[i], anchorPoints[0].y);
                }
                result = points;
                return result;
            case 5:
                xs = xPositions;
                points = new Point[xs.length];
                for (int i = 0; i < xs.length; i++) {
                    points[i] = new Point(xs[i], anchorPoints[0].y);
                }
                result = points;
                return result;
            case 6:
                xs = xPositions;
                points = new Point[xs.length];
                for (int i = 0; i < xs.length; i++) {
                    points[i] = new Point(xs[i], anchorPoints[0].y);
                }
                result = points;
                return result;
            case 7:
                xs = xPositions;
                points = new Point[xs.length];
                for (int i = 0; i < xs.length; i++) {
                    points[i] = new Point(xs[i], anchorPoints[0].y);
                }
                result = points;
                return result;
            case 8:
                xs = xPositions;
                points = new Point[xs.length];
                for (int i = 0; i < xs.length; i++) {
                    points[i] = new Point(xs[i], anchorPoints[0].y);
                }
                result = points;
                return result;
            case 9:
                xs = xPositions;
                points = new Point[xs.length];
                for (int i = 0; i < xs.length; i++) {
                    points[i] = new Point(xs[i], anchorPoints[0].y);
                }
                result = points;
                return result;
            default:
                xs = xPositions;
                points = new Point[xs.length];
                for (int i = 0; i < xs.length; i++) {
                    points[i] = new Point(xs[i], anchorPoints[0].y);
                }
                result = points;
                return result;
        }
    }

    /**
     * Delegates in every case, so secondary and primary positions are always equal, though each
     * call returns a separate array.
     */
    @Override
    public Point[] getSecondaryPositions() {
        Point[] digitPositions;
        switch (styleIndex) {
            case 0:
                digitPositions = getDigitPositions();
                return digitPositions;
            case 1:
                digitPositions = getDigitPositions();
                return digitPositions;
            case 2:
                digitPositions = getDigitPositions();
                return digitPositions;
            case 3:
                digitPositions = getDigitPositions();
                return digitPositions;
            case 4:
                digitPositions = getDigitPositions();
                return digitPositions;
            case 5:
                digitPositions = getDigitPositions();
                return digitPositions;
            case 6:
                digitPositions = getDigitPositions();
                return digitPositions;
            case 7:
                digitPositions = getDigitPositions();
                return digitPositions;
            case 8:
                digitPositions = getDigitPositions();
                return digitPositions;
            case 9:
                digitPositions = getDigitPositions();
                return digitPositions;
            default:
                digitPositions = getDigitPositions();
                return digitPositions;
        }
    }

    /**
     * The hints are never read, so a null set causes no error here. Every style, and the default,
     * gives 0.
     */
    @Override
    public int getPlacementOffset(EnumSet<DigitalClockType.ComplicationHint> hints) {
        switch (styleIndex) {
            case 0:
                return 0;
            case 1:
                return 0;
            case 2:
                return 0;
            case 3:
                return 0;
            case 4:
                return 0;
            case 5:
                return 0;
            case 6:
                return 0;
            case 7:
                return 0;
            case 8:
                return 0;
            case 9:
                return 0;
            default:
                return 0;
        }
    }

    /**
     * Returns 0 for every style index.
     */
    @Override
    public int getSecondaryShift() {
        switch (styleIndex) {
            case 0:
                return 0;
            case 1:
                return 0;
            case 2:
                return 0;
            case 3:
                return 0;
            case 4:
                return 0;
            case 5:
                return 0;
            case 6:
                return 0;
            case 7:
                return 0;
            case 8:
                return 0;
            case 9:
                return 0;
            default:
                return 0;
        }
    }

    /**
     * Fixed for this layout and independent of styleIndex.
     */
    @Override
    public boolean isCompact() {
        return false;
    }

    /**
     * Every branch reports CUSTOM, so callers cannot tell styles apart by type; the styles differ
     * only in image names.
     */
    @Override
    public DigitalClockType.Type getType() {
        DigitalClockType.Type type;
        switch (styleIndex) {
            case 0:
                type = DigitalClockType.Type.CUSTOM;
                return type;
            case 1:
                type = DigitalClockType.Type.CUSTOM;
                return type;
            case 2:
                type = DigitalClockType.Type.CUSTOM;
                return type;
            case 3:
                type = DigitalClockType.Type.CUSTOM;
                return type;
            case 4:
                type = DigitalClockType.Type.CUSTOM;
                return type;
            case 5:
                type = DigitalClockType.Type.CUSTOM;
                return type;
            case 6:
                type = DigitalClockType.Type.CUSTOM;
                return type;
            case 7:
                type = DigitalClockType.Type.CUSTOM;
                return type;
            case 8:
                type = DigitalClockType.Type.CUSTOM;
                return type;
            case 9:
                type = DigitalClockType.Type.CUSTOM;
                return type;
            default:
                type = DigitalClockType.Type.CUSTOM;
                return type;
        }
    }

    /**
     * Constant 0 whatever the style index.
     */
    @Override
    public int getVerticalInset() {
        return 0;
    }

    /**
     * Chooses a per-style path prefix by styleIndex, then passes the digit index i, that prefix
     * and ".png" to StringFormatter.withNumber. The index i is passed on unchecked. Style 0 uses
     * the Active/InfoModular prefix, while any index outside 0–9 uses the Stamp prefix.
     */
    @Override
    public String getDigitImageName(DigitalClockType.ImageStyle imageStyle, DigitalClockType.ImageType imageType, int i) {
        String name;
        switch (styleIndex) {
            case 0: {
                // Both conditions must hold to get "1x1.png". A bold style asking for a non-shadow
                // image, or a non-bold style asking for a shadow image, still gets the real digit
                // artwork. The same test opens every case.
                if (imageStyle.isBold() && imageType.isShadow()) {
                    name = "1x1.png";
                } else {
                    Locale locale = Locale.ENGLISH;
                    name = StringFormatter.withNumber(i, "Clock_type/Active/InfoModular/info_modular_time_active_num_", ".png");
                }
                return name;
            }
            case 1: {
                if (imageStyle.isBold() && imageType.isShadow()) {
                    name = "1x1.png";
                } else {
                    Locale locale = Locale.ENGLISH;
                    name = StringFormatter.withNumber(i, "Clock_type/Bold_serif/InfoModular/info_modular_time_bold_serif_num_", ".png");
                }
                return name;
            }
            case 2: {
                if (imageStyle.isBold() && imageType.isShadow()) {
                    name = "1x1.png";
                } else {
                    Locale locale = Locale.ENGLISH;
                    name = StringFormatter.withNumber(i, "Clock_type/Cushion/InfoModular/info_modular_time_cushion_", ".png");
                }
                return name;
            }
            case 3: {
                if (imageStyle.isBold() && imageType.isShadow()) {
                    name = "1x1.png";
                } else {
                    Locale locale = Locale.ENGLISH;
                    name = StringFormatter.withNumber(i, "Clock_type/Cute_character/InfoModular/info_modular_time_cute_num_", ".png");
                }
                return name;
            }
            case 4: {
                if (imageStyle.isBold() && imageType.isShadow()) {
                    name = "1x1.png";
                } else {
                    Locale locale = Locale.ENGLISH;
                    name = StringFormatter.withNumber(i, "Clock_type/GradientInfoBoard/daily_gradient_info_board_time_num_", ".png");
                }
                return name;
            }
            case 5: {
                if (imageStyle.isBold() && imageType.isShadow()) {
                    name = "1x1.png";
                } else {
                    Locale locale = Locale.ENGLISH;
                    name = StringFormatter.withNumber(i, "Clock_type/Modern/circle_info_board_time_num_", ".png");
                }
                return name;
            }
            case 6: {
                if (imageStyle.isBold() && imageType.isShadow()) {
                    name = "1x1.png";
                } else {
                    Locale locale = Locale.ENGLISH;
                    // Unlike the other styles, this prefix has no "num_" segment before the
                    // number.
                    name = StringFormatter.withNumber(i, "Clock_type/OneUI_watch/InfoModular/info_modular_time_0", ".png");
                }
                return name;
            }
            case 7: {
                if (imageStyle.isBold() && imageType.isShadow()) {
                    name = "1x1.png";
                } else {
                    Locale locale = Locale.ENGLISH;
                    name = StringFormatter.withNumber(i, "Clock_type/Retro_stripe/InfoModular/info_modular_time_retro_stripe_num_", ".png");
                }
                return name;
            }
            case 8: {
                if (imageStyle.isBold() && imageType.isShadow()) {
                    name = "1x1.png";
                } else {
                    Locale locale = Locale.ENGLISH;
                    // Styles 6 and 8 share one top-level folder but take their digits from
                    // different subfolders, so the two are not interchangeable.
                    name = StringFormatter.withNumber(i, "Clock_type/OneUI_watch/Num/digital_time_num_", ".png");
                }
                return name;
            }
            case 9: {
                if (imageStyle.isBold() && imageType.isShadow()) {
                    name = "1x1.png";
                } else {
                    Locale locale = Locale.ENGLISH;
                    name = StringFormatter.withNumber(i, "Clock_type/Simple/InfoModular/info_modular_time_simple_num_", ".png");
                }
                return name;
            }
            // Reached for any styleIndex other than 0 through 9, so an out-of-range index yields
            // Stamp artwork rather than an error.
            default: {
                if (imageStyle.isBold() && imageType.isShadow()) {
                    name = "1x1.png";
                } else {
                    Locale locale = Locale.ENGLISH;
                    name = StringFormatter.withNumber(i, "Clock_type/Stamp/InfoModular/info_modular_time_stamp_num_", ".png");
                }
                return name;
            }
        }
    }

    /**
     * Mirrors getDigitImageName, with the same bold-and-shadow placeholder rule and the same
     * per-style folders, but each style has one fixed colon file and no number is added. Keep the
     * case lists of both methods aligned when adding a style, since a style missing here would
     * fall to the Stamp colon.
     */
    @Override
    public String getColonImageName(DigitalClockType.ImageStyle imageStyle, DigitalClockType.ImageType imageType) {
        String name;
        switch (styleIndex) {
            case 0:
                if (imageStyle.isBold() && imageType.isShadow()) {
                    name = "1x1.png";
                } else {
                    name = "Clock_type/Active/InfoModular/info_modular_time_active_colon.png";
                }
                return name;
            case 1:
                if (imageStyle.isBold() && imageType.isShadow()) {
                    name = "1x1.png";
                } else {
                    // Only styles 1 and 7 keep "num_" before "colon" in the colon file name, so
                    // colon names cannot be derived from the digit prefixes by one rule.
                    name = "Clock_type/Bold_serif/InfoModular/info_modular_time_bold_serif_num_colon.png";
                }
                return name;
            case 2:
                if (imageStyle.isBold() && imageType.isShadow()) {
                    name = "1x1.png";
                } else {
                    name = "Clock_type/Cushion/InfoModular/info_modular_time_cushion_colon.png";
                }
                return name;
            case 3:
                if (imageStyle.isBold() && imageType.isShadow()) {
                    name = "1x1.png";
                } else {
                    name = "Clock_type/Cute_character/InfoModular/info_modular_time_cute_colon.png";
                }
                return name;
            case 4:
                if (imageStyle.isBold() && imageType.isShadow()) {
                    name = "1x1.png";
                } else {
                    name = "Clock_type/GradientInfoBoard/daily_gradient_info_board_time_colon.png";
                }
                return name;
            case 5:
                if (imageStyle.isBold() && imageType.isShadow()) {
                    name = "1x1.png";
                } else {
                    name = "Clock_type/Modern/circle_info_board_time_colon.png";
                }
                return name;
            case 6:
                if (imageStyle.isBold() && imageType.isShadow()) {
                    name = "1x1.png";
                } else {
                    name = "Clock_type/OneUI_watch/InfoModular/info_modular_time_colon.png";
                }
                return name;
            case 7:
                if (imageStyle.isBold() && imageType.isShadow()) {
                    name = "1x1.png";
                } else {
                    name = "Clock_type/Retro_stripe/InfoModular/info_modular_time_retro_stripe_num_colon.png";
                }
                return name;
            case 8:
                if (imageStyle.isBold() && imageType.isShadow()) {
                    name = "1x1.png";
                } else {
                    name = "Clock_type/OneUI_watch/Num/digital_time_colon.png";
                }
                return name;
            case 9:
                if (imageStyle.isBold() && imageType.isShadow()) {
                    name = "1x1.png";
                } else {
                    name = "Clock_type/Simple/InfoModular/info_modular_time_simple_colon.png";
                }
                return name;
            default:
                if (imageStyle.isBold() && imageType.isShadow()) {
                    name = "1x1.png";
                } else {
                    name = "Clock_type/Stamp/InfoModular/info_modular_time_stamp_colon.png";
                }
                return name;
        }
    }

    /**
     * Requires points with at least three entries and a non-null size, or the xPositions
     * initialiser throws. smallSize and index are stored unchecked. For example, points[0].x = 60
     * with a 40-wide size puts the first two digits at x = 60 and 100.
     */
    public CustomClockLayout(Point[] points, Size size, Size smallSize, int index) {
        styleIndex = index;
        // Stored by reference, so later changes the caller makes to this array or its Points show
        // up in getDigitPositions.
        anchorPoints = points;
        imageSize = size;
        shadowSize = smallSize;
        // hour tens, hour unit, colon, minute tens, minute unit; the second places are unused (-1)
        xPositions = new int[]{points[0].x, points[0].x + size.getWidth(), anchorPoints[1].x, anchorPoints[2].x, anchorPoints[2].x + size.getWidth(), -1, -1, -1};
        int anchorY = anchorPoints[0].y;
    }
}
