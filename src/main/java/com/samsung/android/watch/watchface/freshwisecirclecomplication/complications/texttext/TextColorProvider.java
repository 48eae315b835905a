/*
 * Colors one run of the calendar complication's text, returning either its icon color or its text
 * color each time the color is requested.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.texttext;

import com.samsung.android.watch.watchface.text.ColorSource;

public final class TextColorProvider implements ColorSource {

    public final int colorType;
    public final CalendarDateComplication complication;

    // colorType 0 supplies the icon color, any other value the text color
    public TextColorProvider(CalendarDateComplication complication, int colorType) {
        this.colorType = colorType;
        this.complication = complication;
    }

    @Override
    public final int getColor() {
        // The value is read at request time, so it reflects the latest updateColors call, not the
        // color at construction.
        switch (colorType) {
            case 0:
                return this.complication.iconColor;
            default:
                return this.complication.textColor;
        }
    }
}
