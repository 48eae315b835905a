/*
 * Gives WeeklyStepsViewer its text colours as a ColorSource and resolves the colour from the
 * viewer on every getColor call. The viewer holds one instance of kind 0 and one of kind 1 and
 * picks between them when it builds text.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer;

import androidx.core.graphics.ColorUtils;

import com.samsung.android.watch.watchface.text.ColorSource;

public final class StepsTextColor implements ColorSource {
    // 0 selects the accent color, any other value a translucent white
    public final int colorKind;
    public final WeeklyStepsViewer viewer;

    public StepsTextColor(WeeklyStepsViewer weeklyStepsViewer, int i) {
        this.colorKind = i;
        this.viewer = weeklyStepsViewer;
    }

    @Override
    public final int getColor() {
        switch (this.colorKind) {
            case 0:
                WeeklyStepsViewer weeklyStepsViewer = this.viewer;
                return weeklyStepsViewer.getAccentColor(weeklyStepsViewer.content);
            default:
                WeeklyStepsViewer weeklyStepsViewer2 = this.viewer;
                // Alpha 153 on white gives 0x99FFFFFF, which is 60% opaque (153/255).
                return weeklyStepsViewer2.getLastColor(ColorUtils.setAlphaComponent(-1, 153));
        }
    }
}
