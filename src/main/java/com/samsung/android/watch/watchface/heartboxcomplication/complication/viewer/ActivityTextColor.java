/*
 * Supplies a text colour on demand for a WeeklyVitalityScoreViewer. getColor reads the viewer on
 * each call, so the result follows the viewer's current content rather than a value fixed at
 * construction.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer;

import androidx.core.graphics.ColorUtils;

import com.samsung.android.watch.watchface.text.ColorSource;

public final class ActivityTextColor implements ColorSource {
    // 0 selects the accent color, any other value a translucent white
    public final int colorKind;
    public final WeeklyVitalityScoreViewer viewer;

    public ActivityTextColor(WeeklyVitalityScoreViewer weeklyVitalityScoreViewer, int i) {
        this.colorKind = i;
        this.viewer = weeklyVitalityScoreViewer;
    }

    @Override
    public final int getColor() {
        switch (this.colorKind) {
            case 0:
                WeeklyVitalityScoreViewer weeklyVitalityScoreViewer = this.viewer;
                return weeklyVitalityScoreViewer.getAccentColor(weeklyVitalityScoreViewer.content);
            default:
                WeeklyVitalityScoreViewer weeklyVitalityScoreViewer2 = this.viewer;
                // -1 is opaque white (0xFFFFFFFF), and setting its alpha to 127 gives 0x7FFFFFFF,
                // about 50% opaque, which is then handed to getLastColor.
                return weeklyVitalityScoreViewer2.getLastColor(ColorUtils.setAlphaComponent(-1, 127));
        }
    }
}
