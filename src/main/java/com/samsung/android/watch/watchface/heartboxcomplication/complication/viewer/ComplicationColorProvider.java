/*
 * Supplies a color on request for text drawn by a WeatherViewer, chosen by the mode fixed at
 * construction. Mode 0 returns the owner's accent color for its content. Every other mode returns
 * what the owner's getLastColor gives for white with alpha 204.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer;

import androidx.core.graphics.ColorUtils;

import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationViewer;
import com.samsung.android.watch.watchface.text.ColorSource;

public final class ComplicationColorProvider implements ColorSource {
    public final int mode;
    public final WeatherViewer owner;

    public ComplicationColorProvider(WeatherViewer weatherViewer, int mode) {
        this.mode = mode;
        this.owner = weatherViewer;
    }

    @Override
    public final int getColor() {
        switch (this.mode) {
            case 0:
                return this.owner.getAccentColor(((BoxComplicationViewer) this.owner).content);
            default:
                // White at 80% opacity.
                WeatherViewer weatherViewer = this.owner;
                return weatherViewer.getLastColor(ColorUtils.setAlphaComponent(-1, 204));
        }
    }
}
