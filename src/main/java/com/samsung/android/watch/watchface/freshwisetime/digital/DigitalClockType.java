/*
 * Gathers the enums that set up a digital clock: the complication layout hint, glyph weight and
 * shadow, the eight glyph positions of an hours-minutes-seconds clock, placement offsets and the
 * layout type. Place, PlacementOffset and Type give fixed integers through toInt, while ImageStyle
 * and ImageType offer boolean tests instead.
 */
package com.samsung.android.watch.watchface.freshwisetime.digital;

/**
 * Holds the types nested in DigitalClockType.
 */
public final class DigitalClockType {
    private DigitalClockType() {
    }

    /**
     * Hint of layout for complication
     */
    public enum ComplicationHint {
        NONE,
        QUART_EDGE_BOTTOM,
        QUART_EDGE_TOP,
        LINE
    }

    /**
     * Thickness of image
     */
    public enum ImageStyle {
        NORMAL,
        BOLD;

        public boolean isBold() {
            return this == BOLD;
        }
    }

    /**
     * Type of image
     */
    public enum ImageType {
        NORMAL,
        SHADOW;

        public boolean isShadow() {
            return this == SHADOW;
        }
    }

    /**
     * COLON_1 sits between hours and minutes and COLON_2 between minutes and seconds, so the
     * seconds digits take 6 and 7.
     */
    public enum Place {
        HOUR_TENS(0),
        HOUR_UNIT(1),
        COLON_1(2),
        MINUTE_TENS(3),
        MINUTE_UNIT(4),
        COLON_2(5),
        SECOND_TENS(6),
        SECOND_UNIT(7);

        private int place;

        Place(int p) {
            place = p;
        }

        public int toInt() {
            return place;
        }
    }

    /**
     * Each offset joins a side with a shape: 1 to 3 are bottom and 4 to 6 are top, and the
     * edge-and-line case comes last in each group.
     */
    public enum PlacementOffset {
        NORMAL(0),
        BOTTOM_QUART_EDGE(1),
        BOTTOM_LINE(2),
        BOTTOM_QUART_EDGE_AND_LINE(3),
        TOP_QUART_EDGE(4),
        TOP_LINE(5),
        TOP_QUART_EDGE_AND_LINE(6);

        private int index;

        PlacementOffset(int p) {
            index = p;
        }

        public int toInt() {
            return index;
        }
    }

    public enum Type {
        BOTTOM(0),
        TOP(1),
        BOTTOM_VARIANT(2),
        CUSTOM(3);

        private int type;

        Type(int t) {
            type = t;
        }

        public int toInt() {
            return type;
        }
    }
}
