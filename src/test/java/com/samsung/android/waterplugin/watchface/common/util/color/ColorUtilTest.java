/*
 * Checks ColorUtil's conversion of colour strings into ARGB ints and into resource variable names.
 */
package com.samsung.android.waterplugin.watchface.common.util.color;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import host.AppTestRunner;

/** How a watch face's customisation colours, as the watch describes them, become colours and names. */
@RunWith(AppTestRunner.class)
public class ColorUtilTest {
    private final ColorUtil colors = ColorUtil.INSTANCE;

    @Test
    public void aTrailingPercentIsTheOpacityAndOnlyHashColoursCount() {
        // The trailing 50% sets the alpha: half of 255 is 127.5, stored as 0x7F, so red FF0000
        // becomes 0x7FFF0000.
        assertEquals(0x7FFF0000, colors.parseColor("#FF000050%"));
        // With no percent suffix the alpha is fully opaque, 0xFF.
        assertEquals(0xFF123456, colors.parseColor("#123456"));
        // Names without a leading '#' give 0.
        assertEquals(0, colors.parseColor("red"));
    }

    @Test
    public void aNamedColourBecomesItsResourceName() {
        // The name is lowercased, its space and '@' dropped, and it is wrapped as wf_…_color.
        assertEquals("wf_primarycolor_color", colors.getStringVariableForColor("@Primary Color"));
        // Hex colours come back unchanged.
        assertEquals("#123456", colors.getStringVariableForColor("#123456"));
    }
}
