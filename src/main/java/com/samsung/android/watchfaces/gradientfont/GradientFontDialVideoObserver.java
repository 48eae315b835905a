/*
 * Forwards each observed Integer to a static GradientFontDialVideoItem handler chosen by the kind
 * fixed at construction: kind 0 goes to the background-color handler and any other kind to the
 * font-color handler.
 */
package com.samsung.android.watchfaces.gradientfont;

import androidx.lifecycle.Observer;

public final class GradientFontDialVideoObserver implements Observer {
    public final int kind;
    public final GradientFontDialVideoItem dialVideoItem;

    public GradientFontDialVideoObserver(GradientFontDialVideoItem gradientFontDialVideoItem, int n) {
        this.kind = n;
        this.dialVideoItem = gradientFontDialVideoItem;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.kind) {
            default: {
                GradientFontDialVideoItem.forwardFontColorChanged(this.dialVideoItem, (Integer)object);
                return;
            }
            // Case 0 has no body and leaves the switch, reaching the background-color call below;
            // the default branch returns before that.
            case 0: 
        }
        GradientFontDialVideoItem.forwardBackgroundColorChanged(this.dialVideoItem, (Integer)object);
    }
}
