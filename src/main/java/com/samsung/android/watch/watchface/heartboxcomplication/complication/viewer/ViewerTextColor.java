package com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer;

import androidx.core.graphics.ColorUtils;

import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationViewer;
import com.samsung.android.watch.watchface.text.ColorSource;

/**
 * ColorSource that asks its box viewer (the temperature or daily activity viewer) for the color
 * on every getColor call. Mode 0 gives the content's accent color. Any other mode gives
 * translucent white.
 */
public final class ViewerTextColor implements ColorSource {
    public final int mode;
    public final BoxComplicationViewer owner;

    public ViewerTextColor(BoxComplicationViewer viewer, int i) {
        this.mode = i;
        this.owner = viewer;
    }

    @Override
    public final int getColor() {
        switch (this.mode) {
            case 0:
                BoxComplicationViewer boxComplicationViewer = this.owner;
                return boxComplicationViewer.getAccentColor(boxComplicationViewer.content);

            default:
                BoxComplicationViewer boxComplicationViewer2 = this.owner;
                // -1 is opaque white (0xFFFFFFFF). Alpha 204 of 255 leaves it 80% opaque.
                return boxComplicationViewer2.getLastColor(ColorUtils.setAlphaComponent(-1, 204));
        }
    }
}
