/*
 * Supplies a text color read from its owner each time it is queried: mode 0 gives the accent
 * color, and any other mode gives base color index 3.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer;

public final class TogetherColorSource implements com.samsung.android.watch.watchface.text.ColorSource {

    public final int mode;
    public final TogetherViewer owner;

    public TogetherColorSource(final TogetherViewer owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final int getColor() {
        switch (this.mode) {
            default:
                return owner.getBaseColors(owner.content)[3];
            case 0:
                return owner.getAccentColor(owner.content);
        }
    }
}
