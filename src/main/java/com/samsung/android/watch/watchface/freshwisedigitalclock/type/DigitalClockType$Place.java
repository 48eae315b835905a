package com.samsung.android.watch.watchface.freshwisedigitalclock.type;

/**
 * Five places, numbered 0 to 4, the same count as the xOffsets entries in each style.
 */
public enum DigitalClockType$Place {
    HOUR_TENS(0),
    HOUR_UNIT(1),
    COLON(2),
    MINUTE_TENS(3),
    MINUTE_UNIT(4);

    private final int place;

    DigitalClockType$Place(int place) {
        this.place = place;
    }

    public int toInt() {
        return place;
    }
}
