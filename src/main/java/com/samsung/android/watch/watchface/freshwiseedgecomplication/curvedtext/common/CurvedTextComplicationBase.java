/*
 * Base for data-driven curved edge labels: it keeps the Target, attaches to a TextEdgeComplication
 * and sets that complication's client back-link. It also decides whether subclasses read live or
 * cached data, and q() switches this and makes the subclass refresh through refreshData().
 */
package com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext.common;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.TextEdgeComplication;
import com.samsung.android.watch.watchface.item.FaceItem;

public abstract class CurvedTextComplicationBase extends com.samsung.android.sdk.mobileservice.common.api.a_2 implements DataListener {
    /**
     * Starts true, so shouldUseCachedData() reports cached data until q(false) is called.
     */
    public boolean normalDataDisabled = true;
    public final Target target;

    public CurvedTextComplicationBase(InstanceContext context, Target target) {
        super(context);
        this.target = target;
    }

    /**
     * Stores the complication in c_3 before calling s() and r(), so both see the new attachment;
     * null detaches without touching any client link.
     */
    @Override
    public void p(TextEdgeComplication complication) {
        this.c_3 = complication;
        if (complication != null) {
            complication.client = this;
        }

        s();
        r();
    }

    @Override
    public final void q(boolean disabled) {
        this.normalDataDisabled = disabled;
        refreshData();
        r();
    }

    public abstract void refreshData();

    /**
     * False when no complication is attached.
     */
    public final boolean isDeviceLocked() {
        FaceItem complication = (TextEdgeComplication) this.c_3;
        return complication != null && complication.isDeviceLocked();
    }

    /**
     * Cached data is used when the target cannot use normal model data or live data is disabled.
     */
    public final boolean shouldUseCachedData() {
        return !target.canUseNormalModelData() || normalDataDisabled;
    }
}
