/*
 * Gives a color on each getColor call by asking the owning viewer at that moment: mode 0 returns
 * its primary color and every other mode its secondary color, both with index -1.
 */
package com.samsung.android.watch.watchface.edgecomplication.view;

import com.samsung.android.watch.watchface.text.ColorSource;

public final class EdgeColorProvider implements ColorSource {
    public final int mode;
    public final CurvedTextComplicationViewer owner;

    public EdgeColorProvider(CurvedTextComplicationViewer owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final int getColor() {
        switch (this.mode) {
            default:
                return this.owner.getSecondaryColor(-1);

            case 0:
                return this.owner.getPrimaryColor(-1);
        }
    }
}
