/*
 * Colour source tied to a SleepViewerComplication: mode 0 returns the owner's accent colour for
 * its content, and any other mode returns the owner's getLastColor result with -1 as the argument.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer;

import com.samsung.android.watch.watchface.text.ColorSource;

public final class ViewerColor implements ColorSource {
    public final int colorMode;
    public final SleepViewerComplication owner;

    public ViewerColor(SleepViewerComplication sleepViewerComplication, int i) {
        this.colorMode = i;
        this.owner = sleepViewerComplication;
    }

    @Override // com.samsung.android.watch.watchface.text.ColorSource
    public final int getColor() {
        // The mode is fixed at construction, so each instance always returns the same kind of
        // colour.
        switch (this.colorMode) {
            case 0:
                SleepViewerComplication sleepViewerComplication = this.owner;
                return sleepViewerComplication.getAccentColor(sleepViewerComplication.content);
            default:
                return this.owner.getLastColor(-1);
        }
    }
}
