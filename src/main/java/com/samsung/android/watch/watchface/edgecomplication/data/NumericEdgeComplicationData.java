/*
 * Extends the edge complication base with a number format for the current locale and a fallback
 * flag. A configuration change or a new flag value makes the subclass recompute its value through
 * refreshValue. useFallback combines that flag with whether the target can use normal model data.
 */
package com.samsung.android.watch.watchface.edgecomplication.data;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationListener;
import com.samsung.android.watch.watchface.edgecomplication.common.Content;
import com.samsung.android.watch.watchface.edgecomplication.common.Position;
import com.samsung.android.watch.watchface.item.FaceItem;

import java.text.NumberFormat;

public abstract class NumericEdgeComplicationData extends EdgeComplicationData implements DataListener {
    public NumberFormat numberFormat;
    /**
     * Starts true, so useFallback returns true until setFallbackMode(false) is called.
     */
    public boolean fallbackMode;

    public NumericEdgeComplicationData(InstanceContext instanceContext, Target target, Position position, EdgeComplicationListener edgeComplicationListener, Content content) {
        super(instanceContext, target, position, edgeComplicationListener, content);
        this.fallbackMode = true;
        this.numberFormat = NumberFormat.getNumberInstance();
    }

    @Override
    public void onConfigChanged() {
        // getNumberInstance reads the current default locale, so rebuilding the format here lets a
        // locale change reach refreshValue.
        this.numberFormat = NumberFormat.getNumberInstance();
        this.refreshValue();
    }

    public abstract void refreshValue();

    @Override
    public final void setFallbackMode(final boolean fallbackMode) {
        this.fallbackMode = fallbackMode;
        this.refreshValue();
    }

    public final boolean isDeviceLocked() {
        final FaceItem view = this.view;
        // Returns false when no view is attached.
        return view != null && view.isDeviceLocked();
    }

    public final boolean useFallback() {
        // Example: a target that can use normal model data, with fallbackMode false, gives false;
        // flip either one and the result is true.
        return !this.target.canUseNormalModelData() || this.fallbackMode;
    }
}
