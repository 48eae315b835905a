/*
 * Builds an empty complication slot. The builder collects a target and a base rectangle, and the
 * constructor copies them. onCreate then sizes the base widget to that rectangle, marks the slot
 * as the NONE complication, makes the whole rectangle tappable and adds one blank image widget
 * covering it. The class subscribes to no data source, so notify does nothing, and tap and
 * visibility events are passed straight to the superclass.
 */
package com.samsung.android.watchfaces.premiumanalog.complication;

import androidx.annotation.NonNull;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;

public class PremiumAnalogComplicationNone extends PremiumAnalogComplicationItem implements DataListener {
    private static final String TAG = "PremiumAnalogComplicationNone";

    private static final String ID = "PremiumAnalogComplicationNone";

    private Target target;
    private int baseX;
    private int baseY;
    private int baseW;
    private int baseH;

    private FaceWidget base;
    private ImageWidget background;

    /**
     * Copies the target and geometry out of the builder once, so changing the builder afterwards
     * does not move a slot that is already built.
     */
    public PremiumAnalogComplicationNone(Builder builder) {
        super(builder.context, ID, Builder.getTarget(builder));
        target = Builder.getTarget(builder);
        baseX = builder.baseX;
        baseY = builder.baseY;
        baseW = builder.baseW;
        baseH = builder.baseH;
    }

    @Override
    public void onCreate() {
        AppLog.v0(TAG, "onCreate()");

        base = getBaseWidget();
        base.setGeometry(baseX, baseY, baseW, baseH);

        setComplication(ComplicationBaseData.Complication.NONE);

        // Must stay after setGeometry above, because the tap rectangle is read from the base's
        // current geometry.
        setTapAreaRectangle(base.getGeometryRect());

        background = new ImageWidget();
        // The background starts at 0,0 and takes the base's full width and height, so it fills the
        // whole slot.
        background.setGeometry(0, 0, baseW, baseH);
        base.add(background);
        setScreenReaderDescription(null);
    }

    /**
     * This class registers no data listeners itself, so there is nothing here to refresh.
     */
    @Override
    public void notify(DataSourceKey dataSourceKey, DataValue dataValue) {

    }

    @Override
    public void onComplicationTapped(long eventTimeMillis) {
        super.onComplicationTapped(eventTimeMillis);
    }

    @Override
    public void onVisibilityChanged(boolean hidden) {
        super.onVisibilityChanged(hidden);
    }

    /**
     * If baseGeometry is never called, all four fields stay 0, which gives a zero-sized slot at
     * the origin.
     */
    public static class Builder {

        public InstanceContext context;

        public int baseX;
        public int baseY;
        public int baseW;
        public int baseH;

        private Target target;


        public Builder(@NonNull InstanceContext context, @NonNull Target target) {
            this.context = context;
            this.target = target;
        }

        public static Target getTarget(Builder builder) {
            return builder.target;
        }

        public Builder baseGeometry(int x, int y, int w, int h) {
            baseX = x;
            baseY = y;
            baseW = w;
            baseH = h;
            return this;
        }

        public PremiumAnalogComplicationNone build() {
            return new PremiumAnalogComplicationNone(this);
        }
    }
}
