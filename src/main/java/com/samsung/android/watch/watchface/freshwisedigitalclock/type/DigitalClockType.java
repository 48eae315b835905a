/*
 * Numbers the five glyph positions of an hours-and-minutes digital clock, left to right, for toInt
 * to return.
 */
package com.samsung.android.watch.watchface.freshwisedigitalclock.type;

/**
 * Holds the types nested in DigitalClockType.
 */
public final class DigitalClockType {
    private DigitalClockType() {
    }

    public enum Place {
        HOUR_TENS(0),
        HOUR_UNIT(1),
        COLON(2),
        MINUTE_TENS(3),
        MINUTE_UNIT(4);

        /**
         * The explicit numbers equal the ordinals here, and each stays with its constant even if
         * the constants are reordered.
         */
        private final int place;

        Place(int place) {
            this.place = place;
        }

        public int toInt() {
            return place;
        }
    }
}
