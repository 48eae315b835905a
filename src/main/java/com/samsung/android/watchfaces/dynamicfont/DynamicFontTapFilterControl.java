/*
 * Keeps one shared complication type and exposes it as two toggles. The edge toggle is enabled
 * only when the type is EDGE and the circle toggle only when it is CIRCLE, so at most one is on,
 * and NONE turns both off. The single instance is created lazily on the first getInstance call.
 */
package com.samsung.android.watchfaces.dynamicfont;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.edgecomplication.Toggleable;
import com.samsung.android.watchfaces.util.WFLog;

public class DynamicFontTapFilterControl {
    private static final String TAG = "DynamicFontTapFilterControl";
    private static DynamicFontTapFilterControl instance;

    public enum ComplicationType {
        NONE,
        EDGE,
        CIRCLE
    }
    private ComplicationType complicationType = ComplicationType.NONE;

    private final Toggleable edgeComplicationTapFilterControl = new Toggleable()
    {
        @Override
        public boolean isEnabled() {
            // Each query logs the type it is reading.
            WFLog.d(TAG, "edgeComplicationTapFilterControl complicationType:" + complicationType);
            return complicationType == ComplicationType.EDGE;
        }
    };

    private final Toggleable circleComplicationTapFilterControl = new Toggleable() {
        @Override
        public boolean isEnabled() {
            WFLog.d(TAG, "circleComplicationTapFilterControl complicationType:" + complicationType);
            return complicationType == ComplicationType.CIRCLE;
        }
    };

    public static synchronized DynamicFontTapFilterControl getInstance() {
        if (instance == null) {
            instance = new DynamicFontTapFilterControl();
        }
        return instance;
    }

    public Toggleable getCircleComplicationTapFilterControl() { return circleComplicationTapFilterControl; }
    public Toggleable getEdgeComplicationTapFilterControl() { return edgeComplicationTapFilterControl; }

    /**
     * Calls for any target other than NORMAL are ignored, so only the normal face sets the type
     * the toggles read.
     */
    public void setComplicationType(Target target, ComplicationType type) {
        if (target == Target.NORMAL) {
            this.complicationType = type;
        }
    }
};
