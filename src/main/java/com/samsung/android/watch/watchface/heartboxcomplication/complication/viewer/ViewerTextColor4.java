/*
 * Gives a text color taken from the owning LastWorkoutViewer on each request: mode 0 gives the
 * content's accent color, and any other mode gives getLastColor with opaque white passed in.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer;

import com.samsung.android.watch.watchface.text.ColorSource;

public final class ViewerTextColor4 implements ColorSource {
    public final int colorMode;
    public final LastWorkoutViewer owner;

    public ViewerTextColor4(LastWorkoutViewer owner, int colorMode) {
        this.colorMode = colorMode;
        this.owner = owner;
    }

    @Override
    public final int getColor() {
        switch (colorMode) {
            case 0:
                return this.owner.getAccentColor(this.owner.content);
            default:
                return this.owner.getLastColor(0xFFFFFFFF);
        }

    }
}
