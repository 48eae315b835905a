/*
 * Picks a color from the owning WeeklyActivityViewer by the mode fixed at construction, and reads
 * the owner again on each getColor call. Mode 0 gives the accent and mode 1 gives the accent at
 * alpha 0x7F. Modes 3, 4 and any other value use base color 0, 1 or 2 when default colors are in
 * use, and the accent otherwise.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.samsung.android.watch.watchface.text.ColorSource;

public final class WeatherColor implements ColorSource {
    public final WeeklyActivityViewer owner;
    public final int mode;

    public WeatherColor(WeeklyActivityViewer owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final int getColor() {
        switch (this.mode) {
            case 0:
                return owner.getAccentColor(owner.content);

            case 1:
                return ColorUtils.setAlphaComponent(owner.getAccentColor(owner.content), 0x7F);

            case 2:
                return owner.getLastColor(ColorUtils.setAlphaComponent(Color.WHITE, 0x99));

            case 3:
                return owner.usesDefaultColors() ? owner.getBaseColors(owner.content)[0] : owner.getAccentColor(owner.content);

            case 4:
                return owner.usesDefaultColors() ? owner.getBaseColors(owner.content)[1] : owner.getAccentColor(owner.content);
        }
        // Every mode outside 0–4 ends here, so the default-color branch needs getBaseColors to
        // return at least three entries.
        return owner.usesDefaultColors() ? owner.getBaseColors(owner.content)[2] : owner.getAccentColor(owner.content);
    }
}
