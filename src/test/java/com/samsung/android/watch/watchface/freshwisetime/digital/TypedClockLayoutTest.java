/*
 * Checks how far TypedClockLayout.getPlacementOffset shifts each clock type for a set of
 * complication hints: the bottom clock gets negative offsets, the top clock positive ones, and the
 * custom clock none.
 */
package com.samsung.android.watch.watchface.freshwisetime.digital;

import static org.junit.Assert.assertEquals;

import java.util.EnumSet;

import org.junit.Test;

public class TypedClockLayoutTest {

    @Test
    public void bottomClockMovesUpForTheComplicationsBelowIt() {
        TypedClockLayout layout = new TypedClockLayout(DigitalClockType.Type.BOTTOM);

        // An empty hint set leaves the clock where it is.
        assertEquals(0, layout.getPlacementOffset(EnumSet.noneOf(DigitalClockType.ComplicationHint.class)));
        assertEquals(-25, layout.getPlacementOffset(EnumSet.of(DigitalClockType.ComplicationHint.QUART_EDGE_BOTTOM)));
        // LINE is only checked together with QUART_EDGE_BOTTOM; its effect on its own is not
        // asserted.
        assertEquals(-48, layout.getPlacementOffset(EnumSet.of(DigitalClockType.ComplicationHint.QUART_EDGE_BOTTOM, DigitalClockType.ComplicationHint.LINE)));
        // A complication at the top does not touch a clock at the bottom.
        assertEquals(0, layout.getPlacementOffset(EnumSet.of(DigitalClockType.ComplicationHint.QUART_EDGE_TOP)));
    }

    @Test
    public void topClockMovesDownAndCustomClockStays() {
        TypedClockLayout top = new TypedClockLayout(DigitalClockType.Type.TOP);
        assertEquals(22, top.getPlacementOffset(EnumSet.of(DigitalClockType.ComplicationHint.QUART_EDGE_TOP)));
        assertEquals(43, top.getPlacementOffset(EnumSet.of(DigitalClockType.ComplicationHint.QUART_EDGE_TOP, DigitalClockType.ComplicationHint.LINE)));

        TypedClockLayout custom = new TypedClockLayout(DigitalClockType.Type.CUSTOM);
        // allOf covers every hint, so the custom clock stays at 0 whatever is shown around it.
        assertEquals(0, custom.getPlacementOffset(EnumSet.allOf(DigitalClockType.ComplicationHint.class)));
    }
}
