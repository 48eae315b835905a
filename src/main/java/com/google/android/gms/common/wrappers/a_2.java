package com.google.android.gms.common.wrappers;

import com.samsung.android.watch.watchface.freshwisetime.digital.DigitalClockType;

import java.util.EnumSet;

/**
 * Short helpers the app's code calls under this name.
 */
public final class a_2 {
    private a_2() {
    }

    /**
     * Where a digital clock moves to make room for the complications shown near it: a clock at the
     * bottom gives way to a bottom quarter-edge complication and to a line complication, a clock at
     * the top to a top quarter-edge complication and to a line complication. A custom clock stays.
     */
    public static DigitalClockType.PlacementOffset Y(DigitalClockType.Type type, EnumSet<?> hints) {
        boolean line = hints.contains(DigitalClockType.ComplicationHint.LINE);
        switch (type) {
            case BOTTOM:
            case BOTTOM_VARIANT: {
                boolean edge = hints.contains(DigitalClockType.ComplicationHint.QUART_EDGE_BOTTOM);
                if (edge) {
                    return line ? DigitalClockType.PlacementOffset.BOTTOM_QUART_EDGE_AND_LINE : DigitalClockType.PlacementOffset.BOTTOM_QUART_EDGE;
                }
                return line ? DigitalClockType.PlacementOffset.BOTTOM_LINE : DigitalClockType.PlacementOffset.NORMAL;
            }
            case TOP: {
                boolean edge = hints.contains(DigitalClockType.ComplicationHint.QUART_EDGE_TOP);
                if (edge) {
                    return line ? DigitalClockType.PlacementOffset.TOP_QUART_EDGE_AND_LINE : DigitalClockType.PlacementOffset.TOP_QUART_EDGE;
                }
                return line ? DigitalClockType.PlacementOffset.TOP_LINE : DigitalClockType.PlacementOffset.NORMAL;
            }
            default:
                return DigitalClockType.PlacementOffset.NORMAL;
        }
    }
}
