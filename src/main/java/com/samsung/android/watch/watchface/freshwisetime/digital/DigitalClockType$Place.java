package com.samsung.android.watch.watchface.freshwisetime.digital;

/**
 * The toInt() values 0..7 line up with the eight entries of xOffsets and xPositions.
 */
public enum DigitalClockType$Place {
    HOUR_TENS(0),
    HOUR_UNIT(1),
    COLON_1(2),
    MINUTE_TENS(3),
    MINUTE_UNIT(4),
    COLON_2(5),
    SECOND_TENS(6),
    SECOND_UNIT(7);

    private int place;

    DigitalClockType$Place(int p) {
        place = p;
    }

    public int toInt() {
        return place;
    }
}
