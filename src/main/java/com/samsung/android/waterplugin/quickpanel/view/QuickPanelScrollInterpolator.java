/*
 * Stateless animation interpolator whose curve is QuickPanelScrollAndDragHandler.easeOutQuint,
 * applied to each input fraction.
 */
package com.samsung.android.waterplugin.quickpanel.view;

import android.view.animation.Interpolator;

public final class QuickPanelScrollInterpolator implements Interpolator {
    public final float getInterpolation(float f) {
        return QuickPanelScrollAndDragHandler.easeOutQuint(f);
    }
}
