/*
 * Shows a fixed image complication with no live data: a background image, an icon and a full-size
 * touch-feedback layer inside a base widget. The Builder collects base and icon geometry and the
 * two image paths, the constructor copies them, and onCreate builds the widget tree and sets the
 * tap area and complication type. The class implements DataListener, but it subscribes to no
 * model, so notify and onDestroy have nothing of their own to handle.
 */
package com.samsung.android.watchfaces.premiumanalog.complication;

import androidx.annotation.NonNull;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;

public class PremiumAnalogComplicationBixby extends PremiumAnalogComplicationItem implements DataListener {
    private static final String ID = "PremiumAnalogComplicationBixby";
    private static final String TAG = "PremiumAnalogComplicationBixby";
    private FaceWidget base;
    private ImageWidget icon;
    private ImageWidget background;
    private BitmapLoader imageLoader;

    private int baseX;
    private int baseY;
    private int baseW;
    private int baseH;
    private int iconX;
    private int iconY;
    private int iconW;
    private int iconH;
    private String iconPath;
    private String bgPath;
    private String text;

    private FaceWidget touchFeedbackBase;

    /**
     * Copies the Builder's geometry and paths. The target goes only to the superclass, because
     * this class keeps no copy of its own.
     */
    public PremiumAnalogComplicationBixby(Builder builder) {
        super(Builder.getContext(builder), ID, Builder.getTarget(builder));
        baseX = Builder.getBaseX(builder);
        baseY = Builder.getBaseY(builder);
        baseW = Builder.getBaseW(builder);
        baseH = Builder.getBaseH(builder);
        iconX = Builder.getIconX(builder);
        iconY = Builder.getIconY(builder);
        iconW = Builder.getIconW(builder);
        iconH = Builder.getIconH(builder);
        iconPath = Builder.getIconPath(builder);
        bgPath = Builder.getBgPath(builder);
    }

    /**
     * Collects settings for one complication. Unset geometry stays 0 and unset paths stay null,
     * and bitmaps are loaded from the paths only in onCreate, not here. Each setter returns the
     * same Builder for chaining.
     */
    public static class Builder {
        private InstanceContext context;
        private Target target;
        private int baseX;
        private int baseY;
        private int baseW;
        private int baseH;
        private int iconX;
        private int iconY;
        private int iconW;
        private int iconH;
        private String iconPath;
        private String bgPath;

        public Builder(@NonNull InstanceContext context, @NonNull Target target) {
            this.context = context;
            this.target = target;
        }

        /**
         * These values place and size the base widget, and baseW and baseH also size the
         * background and the touch-feedback layer.
         */
        public Builder baseGeometry(int x, int y, int w, int h) {
            baseX = x;
            baseY = y;
            baseW = w;
            baseH = h;
            return this;
        }

        /**
         * Passed unchanged to icon.setGeometry in onCreate.
         */
        public Builder iconGeometry(int x, int y, int w, int h) {
            iconX = x;
            iconY = y;
            iconW = w;
            iconH = h;
            return this;
        }

        public Builder iconPath(String path) {
            iconPath = path;
            return this;
        }

        public Builder bgPath(String path) {
            bgPath = path;
            return this;
        }

        public PremiumAnalogComplicationBixby build() {
            return new PremiumAnalogComplicationBixby(this);
        }

        /**
         * These static accessors expose the Builder's private fields to the constructor, one
         * accessor per setting.
         */
        public static InstanceContext getContext(Builder builder) {
            return builder.context;
        }

        public static Target getTarget(Builder builder) {
            return builder.target;
        }

        public static int getBaseX(Builder builder) {
            return builder.baseX;
        }

        public static int getBaseY(Builder builder) {
            return builder.baseY;
        }

        public static int getBaseW(Builder builder) {
            return builder.baseW;
        }

        public static int getBaseH(Builder builder) {
            return builder.baseH;
        }

        public static int getIconX(Builder builder) {
            return builder.iconX;
        }

        public static int getIconY(Builder builder) {
            return builder.iconY;
        }

        public static int getIconW(Builder builder) {
            return builder.iconW;
        }

        public static int getIconH(Builder builder) {
            return builder.iconH;
        }

        public static String getIconPath(Builder builder) {
            return builder.iconPath;
        }

        public static String getBgPath(Builder builder) {
            return builder.bgPath;
        }
    }

    @Override
    public void onCreate() {
        AppLog.v0(TAG, "onCreate()");

        // Geometry must be set before the tap area, because setTapAreaRectangle reads the base
        // rectangle at that moment.
        base = getBaseWidget();
        base.setGeometry(baseX, baseY, baseW, baseH);
        setTapAreaRectangle(base.getGeometryRect(), false);
        setComplication(ComplicationBaseData.Complication.BIXBY);

        // The loader reads both image paths; a null path comes straight from a Builder whose path
        // setter was never called.
        imageLoader = new BitmapLoader(context);

        background = new ImageWidget();
        background.setGeometry(0, 0, baseW, baseH);
        background.setImage(imageLoader.loadBitmap(bgPath));

        icon = WatchFaceUtils.addImageWidget(base, background);
        icon.setGeometry(iconX, iconY, iconW, iconH);
        icon.setImage(imageLoader.loadBitmap(iconPath));
        base.add(icon);

        // Full-size empty FaceWidget, added after the icon.
        touchFeedbackBase=new FaceWidget();
        touchFeedbackBase.setGeometry(0, 0, baseW, baseH);
        base.add(touchFeedbackBase);
    }

    /**
     * Left empty because no model listener is registered in this class.
     */
    @Override
    public void notify(DataSourceKey key, DataValue value) {
    }

    @Override
    public void onDestroy() {
        // Only the superclass cleanup runs, since this class acquires no model or listener that
        // would need releasing.
        super.onDestroy();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
    }
}
