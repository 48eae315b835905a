/*
 * Gives every clock type the same fixed digit geometry and Active artwork. Only the row height
 * varies with the type, and the placement shift varies with the offset that a_2.Y derives from the
 * type and the complication hints.
 */
package com.samsung.android.watch.watchface.freshwisetime.digital;

import android.graphics.Point;
import android.util.Size;

import java.util.EnumSet;
import java.util.Locale;

import unnamed.StringFormatter;

public final class TypedClockLayout implements DigitalClockStyle {
    public static final Size wideSize = new Size(40, 81);
    public static final Size narrowSize = new Size(18, 81);
    /**
     * Slots step by the wide width, except the third, which is narrow: 91 + 40 = 131, 131 + 40 =
     * 171, 171 + 18 = 189, 189 + 40 = 229. The last three slots are -1.
     */
    public static final int[] xOffsets = new int[]{91, 131, 171, 189, 229, -1, -1, -1};

    // indexed by DigitalClockType.Type
    public static final int[] yOffsets = new int[]{254, 30, 231, 0};
    // indexed by DigitalClockType.PlacementOffset
    public static final int[] placementShifts = new int[]{0, -25, -23, -48, 22, 18, 43};

    public final DigitalClockType.Type clockType;

    public TypedClockLayout(DigitalClockType.Type type) {
        clockType = type;
    }

    @Override
    public Size getSmallSize() {
        return narrowSize;
    }

    @Override
    public Size getLargeSize() {
        return wideSize;
    }

    @Override
    public Point[] getDigitPositions() {
        // clockType.toInt() must be 0 to 3, or this lookup throws.
        final int yOffset = yOffsets[clockType.toInt()];

        final Point[] digitPositions = new Point[xOffsets.length];

        for (int i = 0; i < xOffsets.length; i++) {
            digitPositions[i] = new Point(xOffsets[i], yOffset);
        }

        return digitPositions;
    }

    @Override
    public Point[] getSecondaryPositions() {
        return getDigitPositions();
    }

    @Override
    public int getPlacementOffset(EnumSet<DigitalClockType.ComplicationHint> hints) {
        // The returned offset's toInt() must lie in 0 to 6 to index placementShifts.
        final DigitalClockType.PlacementOffset placementOffset = com.google.android.gms.common.wrappers.a_2.Y(clockType, hints);
        return placementShifts[placementOffset.toInt()];
    }

    @Override
    public int getSecondaryShift() {
        return 0;
    }

    @Override
    public boolean isCompact() {
        return false;
    }

    @Override
    public DigitalClockType.Type getType() {
        return clockType;
    }

    @Override
    public int getVerticalInset() {
        return 0;
    }

    @Override
    public String getDigitImageName(DigitalClockType.ImageStyle imageStyle, DigitalClockType.ImageType imageType, int digit) {
        Locale locale = Locale.ENGLISH;
        // imageStyle is ignored; only the shadow flag changes the pieces passed to a_2.g, adding
        // "_shadow".
        return androidx.constraintlayout.widget.a_2.g(digit, "Clock_type/Active/digital_time_active_num_", (imageType.isShadow() ? "_shadow" : ""), ".png");
    }

    @Override
    public String getColonImageName(DigitalClockType.ImageStyle imageStyle, DigitalClockType.ImageType imageType) {
        // As with digits, imageStyle is ignored, and a shadow request adds the "_shadow" piece.
        return StringFormatter.concat("Clock_type/Active/digital_time_active_num_colon", (imageType.isShadow() ? "_shadow" : ""), ".png");
    }
}
