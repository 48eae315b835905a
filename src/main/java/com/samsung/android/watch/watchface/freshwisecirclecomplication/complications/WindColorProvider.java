/*
 * Gives a WindComplication's text builders one of its three colours, chosen by a fixed index.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.complications;

import com.samsung.android.watch.watchface.text.ColorSource;

public final class WindColorProvider implements ColorSource {
    public final WindComplication owner;
    public final int colorIndex;

    public WindColorProvider(WindComplication owner, int colorIndex) {
        this.colorIndex = colorIndex;
        this.owner = owner;
    }

    /**
     * Reads the owner's field on every call, so it returns whatever updateColors stored last:
     * index 0 gives iconColor, 1 gives textColor, and any other value gives subTextColor.
     */
    @Override
    public final int getColor() {
        switch (this.colorIndex) {
            case 0:
                return this.owner.iconColor;
            case 1:
                return this.owner.textColor;
            default:
                return this.owner.subTextColor;
        }
    }
}
