package com.samsung.android.watch.watchface;

import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watchfaces.digitalfont.DigitalFontComplicationShortcut;

/**
 * Dispatches a resource-ready callback by type. Type 0 casts target to RealTimeInfo; any
 * other type casts it to DigitalFontComplicationShortcut, so type and target must be paired at
 * construction.
 */
public final class ResourceReadyDispatcher
    implements FaceWidget.ResourceReadyListener
{
    public final int type;
    public final Object target;

    public ResourceReadyDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onResourceReady(FaceWidget faceWidget) {
        switch (this.type) {
            case 0:
                RealTimeInfo.notifyResourceReady((RealTimeInfo)this.target);
                return;
            default:
                ((DigitalFontComplicationShortcut) target).onResourceReady(faceWidget);
                return;
        }
    }
}
