/*
 * Supplies a text color to the rendering layer by reading one of two color fields on its owning
 * icon-text complication each time getColor is called, so the color drawn follows whatever
 * updateColors last stored.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontexttext;

import com.samsung.android.watch.watchface.text.ColorSource;

public final class ComplicationTextColor implements ColorSource {
    public final int colorIndex;
    public final IconTextComplicationBase owner;

    public ComplicationTextColor(IconTextComplicationBase complicationIconTextText, int i) {
        this.colorIndex = i;
        this.owner = complicationIconTextText;
    }

    @Override
    public final int getColor() {
        // Index 0 selects the main text color, and every other index, including the 1 used for
        // unit text, selects the sub-text color.
        switch (this.colorIndex) {
            case 0:
                return this.owner.textColor;
            default:
                return this.owner.subTextColor;
        }
    }
}
