/*
 * Gives text a color that follows its owning ranged-value viewer. Type 0 yields the stroke color
 * in ambient mode and secondary color -1 otherwise.
 */
package com.samsung.android.watch.watchface.edgecomplication.view;

import com.samsung.android.watch.watchface.text.ColorSource;

public final class ColorProvider implements ColorSource {
    public final int type;
    public final RangedValueComplicationViewer owner;

    public ColorProvider(RangedValueComplicationViewer owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final int getColor() {
        switch (this.type) {
            case 0:
                if (this.owner.isInAmbientMode()) {
                    return this.owner.getStrokeColor();
                }
                return this.owner.getSecondaryColor(-1);
            default:
                // Any type other than 0 returns the owner's styleIndex field as the color.
                return this.owner.styleIndex;
        }
    }
}
