/*
 * Supplies a MoonPhaseViewer's colors as a ColorSource; the mode picks the accent, first or last
 * color, and the owner's state is read on each getColor call.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer;

import androidx.core.graphics.ColorUtils;

import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationViewer;
import com.samsung.android.watch.watchface.text.ColorSource;

public final class ViewerColorProvider implements ColorSource {
    public final int mode;
    public final MoonPhaseViewer owner;

    public ViewerColorProvider(MoonPhaseViewer moonPhaseViewer, int mode) {
        this.mode = mode;
        this.owner = moonPhaseViewer;
    }

    @Override
    public final int getColor() {
        // Mode 0 gives the accent color for the owner's current content; mode 1 passes white at
        // alpha 153 to getFirstColor, and any other mode passes the same value to getLastColor.
        switch (this.mode) {
            case 0:
                MoonPhaseViewer moonPhaseViewer = this.owner;
                return moonPhaseViewer.getAccentColor(moonPhaseViewer.content);
            case 1:
                BoxComplicationViewer boxComplicationViewer = this.owner;
                return boxComplicationViewer.getFirstColor(ColorUtils.setAlphaComponent(-1, 153));
            default:
                MoonPhaseViewer moonPhaseViewer2 = this.owner;
                return moonPhaseViewer2.getLastColor(ColorUtils.setAlphaComponent(-1, 153));
        }
    }
}
