/*
 * A placeholder line complication that draws nothing and reacts to nothing: every layout, color,
 * position, lifecycle, state-change and data hook it overrides has an empty body, and onCreate
 * only writes an info log.
 */
package com.samsung.android.watch.watchface.heartlinecomplication.complications;

import android.graphics.Rect;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.heartlinecomplication.LineComplicationBaseItem;
import com.samsung.android.watch.watchface.heartlinecomplication.LineComplicationColorMap;
import com.samsung.android.watch.watchface.heartlinecomplication.LineComplicationItem;

import java.util.ArrayList;

public final class EmptyLineComplication extends LineComplicationBaseItem {
    public EmptyLineComplication(
            InstanceContext instanceContext,
            String name,
            Target target,
            Rect rect,
            LineComplicationItem.LineComplicationType lineComplicationType,
            LineComplicationColorMap lineComplicationColorMap) {
        super(instanceContext, name, target, rect, lineComplicationType, lineComplicationColorMap);
    }

    /**
     * The color map passed in is ignored, so this slot keeps no colors.
     */
    @Override
    public final void applyColorMap(LineComplicationColorMap lineComplicationColorMap) {
    }

    @Override
    public final void createComponents() {
    }

    @Override
    public final void setLayout() {
    }

    @Override
    public final void updateColors() {
    }

    @Override
    public final void moveTo(int left, int top) {
    }

    @Override
    public final void onAmbientModeChanged(
            boolean ambient, boolean lowBitAmbient, ArrayList parameters) {
    }

    /**
     * super.onCreate() is not called, so the base class creation steps do not run for this item.
     */
    @Override
    public final void onCreate() {
        AppLog.info("LineComplicationEmpty", "empty line complication: DO NOTHING");
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onDeviceLockedChanged(boolean locked) {
    }

    @Override
    public final void onPreviewModeChanged(boolean previewMode) {
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
    }

    /**
     * Because refresh and updateComplicationData are empty, no text nodes are ever built for this
     * slot.
     */
    @Override
    public final void refresh() {
    }

    @Override
    public final void updateComplicationData() {
    }
}
