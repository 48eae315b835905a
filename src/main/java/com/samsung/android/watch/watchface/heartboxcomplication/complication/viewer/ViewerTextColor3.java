/*
 * Supplies a text color taken from a DateViewer, computed anew on every getColor call rather than
 * cached. kind picks the rule: 0 gives the accent color for the viewer's content, 1 and any
 * unlisted value give colorSettings.a, and 2 passes a semi-transparent white to getLastColor.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer;

import androidx.core.graphics.ColorUtils;

import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationViewer;
import com.samsung.android.watch.watchface.text.ColorSource;

public final class ViewerTextColor3 implements ColorSource {
    // Selects which of the viewer's colors this source reports
    public final int kind;
    public final DateViewer viewer;

    public ViewerTextColor3(DateViewer viewer, int kind) {
        this.kind = kind;
        this.viewer = viewer;
    }

    @Override
    public final int getColor() {
        switch (kind) {
            case 0:
                {
                    BoxComplicationViewer viewer = this.viewer;
                    return viewer.getAccentColor(viewer.content);
                }
            case 1:
                return this.viewer.colorSettings.a;
            case 2:
                {
                    BoxComplicationViewer viewer = this.viewer;
                    // setAlphaComponent(-1, 153) yields 0x99FFFFFF, white with alpha 153 of 255,
                    // about 60 percent.
                    return viewer.getLastColor(ColorUtils.setAlphaComponent(-1, 153));
                }
            default:
                return this.viewer.colorSettings.a;
        }
    }
}
