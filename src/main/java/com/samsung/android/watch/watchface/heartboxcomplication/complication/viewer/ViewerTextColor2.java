/*
 * Supplies text colors to a WorkoutThisWeekViewer on demand and recomputes the color on every
 * getColor call. Mode 0 returns the owner's accent color for its content. Any other mode returns
 * getLastColor, given white with alpha 153 of 255.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer;

import androidx.core.graphics.ColorUtils;

import com.samsung.android.watch.watchface.text.ColorSource;

public final class ViewerTextColor2 implements ColorSource {
    public final int mode;
    public final WorkoutThisWeekViewer owner;

    public ViewerTextColor2(WorkoutThisWeekViewer owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final int getColor() {
        switch (mode) {
            case 0:
                return owner.getAccentColor(owner.content);
            default:
                return owner.getLastColor(ColorUtils.setAlphaComponent(-1, 153));
        }
    }
}
