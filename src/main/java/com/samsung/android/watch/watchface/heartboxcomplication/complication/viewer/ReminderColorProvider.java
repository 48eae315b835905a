/*
 * Supplies a color on demand for a sleep-coaching viewer, picked by the mode fixed at
 * construction. Mode 0 reads the owner's accent color for its current content on every getColor
 * call. Every other mode returns the owner's getLastColor(-1).
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer;

import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationViewer;
import com.samsung.android.watch.watchface.text.ColorSource;

public final class ReminderColorProvider implements ColorSource {
    public final int mode;
    public final SleepCoachingViewer owner;

    public ReminderColorProvider(SleepCoachingViewer sleepCoachingViewer, int mode) {
        this.mode = mode;
        this.owner = sleepCoachingViewer;
    }

    @Override
    public final int getColor() {
        switch (this.mode) {
            case 0:
                BoxComplicationViewer boxComplicationViewer = this.owner;
                return boxComplicationViewer.getAccentColor(boxComplicationViewer.content);
            default:
                return this.owner.getLastColor(-1);
        }
    }
}
