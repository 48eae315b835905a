/*
 * Forwards each widget's resource-ready callback to BespokeBallGradientItem.onWidgetReady, passing
 * the same widget along.
 */
package com.samsung.android.watchfaces.bespoke;

import com.samsung.android.watch.watchface.widget.FaceWidget;

public final class BespokeResourceReadyListener implements FaceWidget.ResourceReadyListener {
    @Override
    public final void onResourceReady(FaceWidget faceWidget) {
        BespokeBallGradientItem.onWidgetReady(faceWidget);
    }
}
