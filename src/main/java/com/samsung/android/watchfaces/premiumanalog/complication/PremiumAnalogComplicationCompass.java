/*
 * Draws a compass complication that turns its dial against the heading, prints the heading as
 * whole degrees with a trailing dot, and swaps both for a placeholder icon when it has no data to
 * show. onCreate builds the widget tree from the geometry and image paths the Builder collected,
 * subscribes to azimuth and charging changes, and then draws once. Later redraws go through
 * update, triggered by notify and by ambient-mode changes; update reads the heading either from a
 * smoothing tracker fed by live azimuth values or from the preview sensor model. onDestroy
 * unsubscribes and drops the models, so no redraw may run after it.
 */
package com.samsung.android.watchfaces.premiumanalog.complication;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.BatteryModel2;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelPreviewSensor;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.SensorDataModel;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.AngleTracker;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import com.samsung.android.watch.watchface.text.TextBuilder;
import java.util.ArrayList;

/**
 * Receives sensor and battery callbacks through DataListener; every callback and the ambient hook
 * end in the same update path, so the visible state always comes from current model values rather
 * than from the event that fired.
 */
public class PremiumAnalogComplicationCompass extends PremiumAnalogComplicationItem implements DataListener {

    private SensorDataModel modelSensor;
    private BatteryModel2 modelBattery;
    /**
     * Supplies the heading in preview mode and for targets that cannot use live model data; its
     * azimuth also seeds the tracker at creation.
     */
    private ModelPreviewSensor modelPreviewSensor;
    /**
     * Chooses the heading source and the no-data rule; only Target.NORMAL feeds live azimuth into
     * the tracker and hides data while charging.
     */
    private Target target;
    private FaceWidget base;
    private FaceWidget touchFeedbackBase;
    /**
     * Rotated dial image; it is the only widget whose orientation follows the heading.
     */
    private ImageWidget background;
    /**
     * Placeholder shown in place of the hand and text whenever there is no data.
     */
    private ImageWidget icon;
    /**
     * Hand image, tinted with handscolor, shown only while a heading is displayed, together with
     * minShadow.
     */
    private ImageWidget min;
    private ImageWidget minShadow;
    private BitmapLoader imageLoader;
    /**
     * Smooths the raw azimuth stream; update reads its current degrees for live targets.
     */
    private AngleTracker compassAverageFilter;
    private TextWidget bottomTextWidget;
    /**
     * Heading text last built by update, already folded into 0..359.
     */
    private String bottomText;
    private BitmapNode dotNode;
    private Bitmap dotIcon;
    /**
     * Blank bitmap node the size of the dot, put before the number by update.
     */
    private BitmapNode dotDummyNode;
    private Bitmap dotDummyIcon;
    private int baseX;
    private int baseY;
    private int baseW;
    private int baseH;
    private int handX;
    private int handY;
    private int handW;
    private int handH;
    private String handscolor;
    private int bottomTextX;
    private int bottomTextY;
    private int bottomTextW;
    private int bottomTextH;
    private int iconForHideDataX;
    private int iconForHideDataY;
    private int iconForHideDataW;
    private int iconForHideDataH;
    private ImageWidget aodPivot;
    private ImageWidget aodShadowPivot;
    private int aodPivotX;
    private int aodPivotY;
    private int aodPivotW;
    private int aodPivotH;
    private int fontSize = 0;
    private int dotWidth;
    private int dotHeight;
    private int dotBaseLine;
    private String aodPivotPath;
    private String aodPivotShadowPath;
    private String bgPath;
    private String handsPath;
    private String handsShadowPath;
    private String iconForHideDataPath;
    private static final String ID = "PremiumAnalogComplicationCompass";
    private static final String TAG = "PremiumAnalogComplicationCompass";

    /**
     * Copies every Builder value into fields; nothing is validated here, so unset Builder values
     * arrive as zero or null and are only used once onCreate builds the widgets.
     */
    public PremiumAnalogComplicationCompass(Builder builder) {
        super(PremiumAnalogComplicationCompass.Builder.getContext(builder), ID, PremiumAnalogComplicationCompass.Builder.getTarget(builder));
        this.target = PremiumAnalogComplicationCompass.Builder.getTarget(builder);
        this.baseX = PremiumAnalogComplicationCompass.Builder.getBaseX(builder);
        this.baseY = PremiumAnalogComplicationCompass.Builder.getBaseY(builder);
        this.baseW = PremiumAnalogComplicationCompass.Builder.getBaseW(builder);
        this.baseH = PremiumAnalogComplicationCompass.Builder.getBaseH(builder);
        this.handX = PremiumAnalogComplicationCompass.Builder.getHandX(builder);
        this.handY = PremiumAnalogComplicationCompass.Builder.getHandY(builder);
        this.handW = PremiumAnalogComplicationCompass.Builder.getHandW(builder);
        this.handH = PremiumAnalogComplicationCompass.Builder.getHandH(builder);
        this.handscolor = PremiumAnalogComplicationCompass.Builder.getHandsColor(builder);
        this.bottomTextX = PremiumAnalogComplicationCompass.Builder.getBottomTextX(builder);
        this.bottomTextY = PremiumAnalogComplicationCompass.Builder.getBottomTextY(builder);
        this.bottomTextW = PremiumAnalogComplicationCompass.Builder.getBottomTextW(builder);
        this.bottomTextH = PremiumAnalogComplicationCompass.Builder.getBottomTextH(builder);
        this.iconForHideDataX = PremiumAnalogComplicationCompass.Builder.getIconForHideDataX(builder);
        this.iconForHideDataY = PremiumAnalogComplicationCompass.Builder.getIconForHideDataY(builder);
        this.iconForHideDataW = PremiumAnalogComplicationCompass.Builder.getIconForHideDataW(builder);
        this.iconForHideDataH = PremiumAnalogComplicationCompass.Builder.getIconForHideDataH(builder);
        this.aodPivotX = PremiumAnalogComplicationCompass.Builder.getAodPivotX(builder);
        this.aodPivotY = PremiumAnalogComplicationCompass.Builder.getAodPivotY(builder);
        this.aodPivotW = PremiumAnalogComplicationCompass.Builder.getAodPivotW(builder);
        this.aodPivotH = PremiumAnalogComplicationCompass.Builder.getAodPivotH(builder);
        this.fontSize = PremiumAnalogComplicationCompass.Builder.getFontSize(builder);
        this.dotWidth = PremiumAnalogComplicationCompass.Builder.getDotWidth(builder);
        this.dotHeight = PremiumAnalogComplicationCompass.Builder.getDotHeight(builder);
        this.dotBaseLine = PremiumAnalogComplicationCompass.Builder.getDotBaseLine(builder);
        this.aodPivotPath = PremiumAnalogComplicationCompass.Builder.getAodPivotPath(builder);
        this.aodPivotShadowPath = PremiumAnalogComplicationCompass.Builder.getAodPivotShadowPath(builder);
        this.bgPath = PremiumAnalogComplicationCompass.Builder.getBgPath(builder);
        this.handsPath = PremiumAnalogComplicationCompass.Builder.getHandsPath(builder);
        this.handsShadowPath = PremiumAnalogComplicationCompass.Builder.getHandsShadowPath(builder);
        this.iconForHideDataPath = PremiumAnalogComplicationCompass.Builder.getIconForHideDataPath(builder);
    }

    private boolean checkIsNodata(int degrees) {
        if (this.isInAmbientMode()) {
            return true;
        } else if (this.target == Target.NORMAL && this.modelBattery.charging) {
            return true;
        } else {
            return String.valueOf(degrees).isEmpty();
        }
    }

    /**
     * Redraws the whole complication from current model state, so each caller can invoke it
     * without knowing what changed. It needs onCreate to have run and onDestroy not to have run,
     * since it uses the widgets, the tracker and the models directly.
     */
    private void update() {
        float degrees;
        // Live targets outside preview read the smoothed value; every other case reads the preview
        // model, which keeps preview drawing independent of real sensor events.
        if (this.target.canUseNormalModelData() && !this.isPreviewMode()) {
            degrees = this.compassAverageFilter.getDegrees();
        } else {
            degrees = this.modelPreviewSensor.azimuthDegrees;
        }

        // Ambient mode, or charging on the NORMAL target, routes to the placeholder state instead
        // of drawing a heading.
        if (this.checkIsNodata(Math.round(degrees))) {
            this.updateNodata();
        } else {
            this.icon.setVisible(false);
            this.setIconOrientation(degrees);
            this.min.setVisible(true);
            this.minShadow.setVisible(true);
            this.bottomTextWidget.setVisible(true);
            int rounded = Math.round(degrees);
            TextBuilder textBuilder;
            // Rounding can reach 360, which is folded to 0: a heading of 359.6 rounds to 360 and
            // prints "0", while 359.4 prints "359".
            this.bottomText = Integer.toString(rounded >= 360 ? rounded - 360 : rounded);
            // Builds the text as a typeface span wrapping a colour span, with the blank node, the
            // digits and the dot node as its contents in that order.
            textBuilder = new TextBuilder(12);
            textBuilder.pushTypeface(FontFactory.createNode(this.fontSize, 600));
            textBuilder.pushColor(WatchUtils.parseHexColorWithAlpha("#E6E6E6100%"));
            // An empty node as wide as the dot keeps the text centred against the trailing dot
            BitmapNode dummyNode = this.dotDummyNode;
            // The bitmap nodes go straight into the builder's node list, so they sit in sequence
            // with the appended digits and inherit the open spans.
            ArrayList nodes = (ArrayList) textBuilder.nodes;
            nodes.add(dummyNode);
            textBuilder.append(this.bottomText);
            nodes.add(this.dotNode);
            // Two closeSpan calls balance the two pushes above; dropping one leaves a span open
            // when the TextNodeArray is built.
            textBuilder.closeSpan();
            textBuilder.closeSpan();
            TextNodeArray textNodes = new TextNodeArray(textBuilder);
            this.bottomTextWidget.setTextNodes(textNodes);
        }
    }

    /**
     * Shows the placeholder and hides the hand, its shadow and the text.
     */
    private void updateNodata() {
        // Resets the dial to its unrotated position so the placeholder state never shows a stale
        // heading.
        this.background.setOrientation(0.0F);
        this.icon.setVisible(true);
        this.min.setVisible(false);
        this.minShadow.setVisible(false);
        this.bottomTextWidget.setVisible(false);
    }

    /**
     * Listens for the two keys onCreate registered; each path redraws through update.
     */
    @Override
    public void notify(DataSourceKey key, DataValue value) {
        if (key.matches(DataSourceType.SENSOR_VECTOR_AZIMUTH_DEGREE)) {
            // Live azimuth values only reach the tracker for the NORMAL target outside preview; in
            // other cases the event is ignored and the preview value drawn by update stays in
            // place.
            if (this.target == Target.NORMAL && !this.isPreviewMode()) {
                this.compassAverageFilter.update(value.asFloat());
                this.update();
            }
        } else if (key.matches(DataSourceType.BATTERY_CHARGING_STATUS)) {
            this.update();
        }

    }

    /**
     * Ambient mode always forces the placeholder through checkIsNodata, and leaving it restores
     * the heading; no animators are added.
     */
    @Override
    public void onAmbientModeChanged(boolean isAmbient, boolean withAnimation, ArrayList<Animator> animators) {
        this.update();
    }

    /**
     * Builds the widgets in a fixed stacking order, connects the data models and draws once. The
     * models must exist before the tracker is seeded and before update runs, because update reads
     * the tracker, the preview model and the battery state.
     */
    @Override
    public void onCreate() {
        AppLog.v("PremiumAnalogComplicationCompass", "onCreate()");
        this.base = this.getBaseWidget();
        // Base widget geometry also becomes the tap area at the end of this method.
        this.base.setGeometry(this.baseX, this.baseY, this.baseW, this.baseH);
        this.imageLoader = new BitmapLoader(this.context);
        this.background = new ImageWidget();
        this.background.setGeometry(0, 0, this.baseW, this.baseH);
        // Pivot at the centre of the base so setIconOrientation spins the dial in place; for a 100
        // by 100 base the pivot is (50, 50).
        this.background.setPivot(this.baseW / 2, this.baseH / 2);
        this.background.setImage(this.imageLoader.loadBitmap(this.bgPath));
        this.icon = WatchFaceUtils.addImageWidget(this.base, this.background);
        this.icon.setGeometry(this.iconForHideDataX, this.iconForHideDataY, this.iconForHideDataW, this.iconForHideDataH);
        this.icon.setImage(this.imageLoader.loadBitmap(this.iconForHideDataPath));
        this.icon.setColor("#FFFFFFFF");
        this.icon.setVisible(false);
        this.base.add(this.icon);
        // Dot image is loaded from a fixed asset path, not from a Builder value; the Builder only
        // sets its size and baseline.
        this.dotIcon = this.imageLoader.loadBitmap("Complications/premium_analog_compass_dot.png");
        this.dotNode = new BitmapNode(this.dotIcon, this.dotWidth, this.dotHeight, this.dotBaseLine, 0);
        // Blank ARGB bitmap with the dot's size; used as the leading spacer node.
        this.dotDummyIcon = Bitmap.createBitmap(this.dotWidth, this.dotHeight, Bitmap.Config.ARGB_8888);
        this.dotDummyNode = new BitmapNode(this.dotDummyIcon, this.dotWidth, this.dotHeight, this.dotBaseLine, 0);
        this.bottomTextWidget = new TextWidget();
        this.bottomTextWidget.setGeometry(this.bottomTextX, this.bottomTextY, this.bottomTextW, this.bottomTextH);
        // Centred alignment is what the leading spacer node relies on.
        this.bottomTextWidget.setAlign(TextWidget.Align.CENTER);
        this.base.add(this.bottomTextWidget);
        this.minShadow = new ImageWidget();
        this.minShadow.setGeometry(this.handX, this.handY, this.handW, this.handH);
        this.minShadow.setImage(this.imageLoader.loadBitmap(this.handsShadowPath));
        // Hand and shadow use the same geometry and central pivot, so they line up with each
        // other.
        this.minShadow.setPivot(this.handW / 2, this.handH / 2);
        this.min = WatchFaceUtils.addImageWidget(this.base, this.minShadow);
        this.min.setGeometry(this.handX, this.handY, this.handW, this.handH);
        this.min.setImage(this.imageLoader.loadBitmap(this.handsPath));
        this.min.setColor(this.handscolor);
        this.min.setPivot(this.handW / 2, this.handH / 2);
        this.aodShadowPivot = WatchFaceUtils.addImageWidget(this.base, this.min);
        this.aodShadowPivot.setGeometry(this.aodPivotX, this.aodPivotY, this.aodPivotW, this.aodPivotH);
        this.aodShadowPivot.setImage(this.imageLoader.loadBitmap(this.aodPivotShadowPath));
        // Both pivot images start hidden, and nothing else in this class makes them visible.
        this.aodShadowPivot.setVisible(false);
        this.aodPivot = WatchFaceUtils.addImageWidget(this.base, this.aodShadowPivot);
        this.aodPivot.setGeometry(this.aodPivotX, this.aodPivotY, this.aodPivotW, this.aodPivotH);
        this.aodPivot.setImage(this.imageLoader.loadBitmap(this.aodPivotPath));
        this.aodPivot.setColor("#FF969696");
        this.aodPivot.setVisible(false);
        this.base.add(this.aodPivot);
        // Empty widget covering the whole base, added last so it sits on top of the other
        // children.
        this.touchFeedbackBase = new FaceWidget();
        this.touchFeedbackBase.setGeometry(0, 0, this.baseW, this.baseH);
        this.base.add(this.touchFeedbackBase);
        // Models come from the shared ModelManager under the "default" key, so other users may
        // share the same instances; that is why this class balances every begin, acquire and
        // addListener in onDestroy.
        this.modelSensor = (SensorDataModel) ModelManager.instance.getOrCreateModel(ModelType.SENSOR, "default");
        DataModel2.beginChangeNotify(this.modelSensor, this.target);
        this.modelSensor.addListener(DataSourceType.SENSOR_VECTOR_AZIMUTH_DEGREE, this);
        this.modelPreviewSensor = (ModelPreviewSensor) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_SENSOR, "default");
        // Acquire is paired with release in onDestroy.
        this.modelPreviewSensor.acquire();
        this.modelBattery = (BatteryModel2) ModelManager.instance.getOrCreateModel(ModelType.BATTERY, "default");
        DataModel2.beginChangeNotify(this.modelBattery, this.target);
        this.modelBattery.addListener(DataSourceType.BATTERY_CHARGING_STATUS, this);
        // Tracker starts from the preview azimuth so the first live reading is smoothed from a
        // known value instead of from an empty state.
        this.compassAverageFilter = new AngleTracker(this.modelPreviewSensor.azimuthDegrees);
        // First draw, before any sensor or charging event arrives.
        this.update();
        this.setComplication(ComplicationBaseData.Complication.COMPASS);
        // Taps are accepted over the whole base rectangle set above.
        Rect tapArea = this.base.getGeometryRect();
        this.setTapAreaRectangle(tapArea, false);
    }

    /**
     * Tears down in the same order as onCreate: stop change notification, remove the listener,
     * then drop the reference, first for the sensor model, then the preview model, then the
     * battery model. Clearing the fields means any later update call would fail, so the listeners
     * have to be removed before the models are nulled.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        DataModel2.endChangeNotify(this.modelSensor, this.target);
        SensorDataModel sensorModel = this.modelSensor;
        DataSourceType azimuthType = DataSourceType.SENSOR_VECTOR_AZIMUTH_DEGREE;
        sensorModel.removeListener(azimuthType, this);
        this.modelSensor = null;
        // Release balances the acquire from onCreate on the shared preview model.
        this.modelPreviewSensor.release();
        this.modelPreviewSensor = null;
        DataModel2.endChangeNotify(this.modelBattery, this.target);
        BatteryModel2 batteryModel = this.modelBattery;
        DataSourceType chargingType = DataSourceType.BATTERY_CHARGING_STATUS;
        batteryModel.removeListener(chargingType, this);
        this.modelBattery = null;
        this.compassAverageFilter = null;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
    }

    /**
     * Turns only the dial, and only when it exists, so calls made before onCreate has built the
     * background do nothing.
     */
    public void setIconOrientation(float degrees) {
        FaceWidget background = this.background;
        if (background != null) {
            // Dial turns by the complement of the heading: a heading of 90 sets 270, and 0 sets
            // 360, which is the same position as 0.
            float orientation = 360.0F - degrees;
            background.setOrientation(orientation);
        }
    }

    /**
     * Collects geometry, image paths, colours and dot metrics for the compass; each setter stores
     * its values and returns the same Builder for chaining. Values that are never set stay zero or
     * null and are passed on as they are.
     */
    public static class Builder {
        private String aodPivotPath;
        private String aodPivotShadowPath;
        private String bgPath;
        private String handsPath;
        private String handsShadowPath;
        private String iconForHideDataPath;
        private String handscolor;
        private int fontSize;
        private int baseX;
        private int baseY;
        private int baseW;
        private int baseH;
        private int handX;
        private int handY;
        private int handW;
        private int handH;
        private int bottomTextW;
        private int bottomTextX;
        private int bottomTextY;
        private int bottomTextH;
        private int iconForHideDataX;
        private int iconForHideDataY;
        private int iconForHideDataW;
        private int iconForHideDataH;
        private int aodPivotX;
        private int aodPivotY;
        private int aodPivotW;
        private int aodPivotH;
        private int dotWidth;
        private int dotHeight;
        private int dotBaseLine;
        private InstanceContext context;
        private Target target;

        /**
         * Context and target are the only required values; the compass passes both to its
         * superclass.
         */
        public Builder(@NonNull InstanceContext context, @NonNull Target target) {
            this.context = context;
            this.target = target;
        }

        /**
         * Static getters read a given Builder's fields so the compass constructor can copy them
         * without accessors on the instance.
         */
        public static String getHandsColor(PremiumAnalogComplicationCompass.Builder builder) {
            return builder.handscolor;
        }

        public static InstanceContext getContext(PremiumAnalogComplicationCompass.Builder builder) {
            return builder.context;
        }

        public static int getDotBaseLine(PremiumAnalogComplicationCompass.Builder builder) {
            return builder.dotBaseLine;
        }

        public static int getDotHeight(PremiumAnalogComplicationCompass.Builder builder) {
            return builder.dotHeight;
        }

        public static int getDotWidth(PremiumAnalogComplicationCompass.Builder builder) {
            return builder.dotWidth;
        }

        public static int getFontSize(PremiumAnalogComplicationCompass.Builder builder) {
            return builder.fontSize;
        }

        public static int getIconForHideDataH(PremiumAnalogComplicationCompass.Builder builder) {
            return builder.iconForHideDataH;
        }

        public static String getIconForHideDataPath(PremiumAnalogComplicationCompass.Builder builder) {
            return builder.iconForHideDataPath;
        }

        public static int getIconForHideDataW(PremiumAnalogComplicationCompass.Builder builder) {
            return builder.iconForHideDataW;
        }

        public static int getIconForHideDataX(PremiumAnalogComplicationCompass.Builder builder) {
            return builder.iconForHideDataX;
        }

        public static int getIconForHideDataY(PremiumAnalogComplicationCompass.Builder builder) {
            return builder.iconForHideDataY;
        }

        public static Target getTarget(PremiumAnalogComplicationCompass.Builder builder) {
            return builder.target;
        }

        public static int getAodPivotH(PremiumAnalogComplicationCompass.Builder builder) {
            return builder.aodPivotH;
        }

        public static String getAodPivotPath(PremiumAnalogComplicationCompass.Builder builder) {
            return builder.aodPivotPath;
        }

        public static String getAodPivotShadowPath(PremiumAnalogComplicationCompass.Builder builder) {
            return builder.aodPivotShadowPath;
        }

        public static int getAodPivotW(PremiumAnalogComplicationCompass.Builder builder) {
            return builder.aodPivotW;
        }

        public static int getAodPivotX(PremiumAnalogComplicationCompass.Builder builder) {
            return builder.aodPivotX;
        }

        public static int getAodPivotY(PremiumAnalogComplicationCompass.Builder builder) {
            return builder.aodPivotY;
        }

        public static int getBaseH(PremiumAnalogComplicationCompass.Builder builder) {
            return builder.baseH;
        }

        public static int getBaseW(PremiumAnalogComplicationCompass.Builder builder) {
            return builder.baseW;
        }

        public static int getBaseX(PremiumAnalogComplicationCompass.Builder builder) {
            return builder.baseX;
        }

        public static int getBaseY(PremiumAnalogComplicationCompass.Builder builder) {
            return builder.baseY;
        }

        public static String getBgPath(PremiumAnalogComplicationCompass.Builder builder) {
            return builder.bgPath;
        }

        public static int getBottomTextH(PremiumAnalogComplicationCompass.Builder builder) {
            return builder.bottomTextH;
        }

        public static int getBottomTextW(PremiumAnalogComplicationCompass.Builder builder) {
            return builder.bottomTextW;
        }

        public static int getBottomTextX(PremiumAnalogComplicationCompass.Builder builder) {
            return builder.bottomTextX;
        }

        public static int getBottomTextY(PremiumAnalogComplicationCompass.Builder builder) {
            return builder.bottomTextY;
        }

        public static int getHandH(PremiumAnalogComplicationCompass.Builder builder) {
            return builder.handH;
        }

        public static int getHandW(PremiumAnalogComplicationCompass.Builder builder) {
            return builder.handW;
        }

        public static int getHandX(PremiumAnalogComplicationCompass.Builder builder) {
            return builder.handX;
        }

        public static int getHandY(PremiumAnalogComplicationCompass.Builder builder) {
            return builder.handY;
        }

        public static String getHandsPath(PremiumAnalogComplicationCompass.Builder builder) {
            return builder.handsPath;
        }

        public static String getHandsShadowPath(PremiumAnalogComplicationCompass.Builder builder) {
            return builder.handsShadowPath;
        }

        /**
         * Both pivot image and pivot shadow use this one rectangle.
         */
        public PremiumAnalogComplicationCompass.Builder aodPivotGeometry(int aodPivotX, int aodPivotY, int aodPivotW, int aodPivotH) {
            this.aodPivotX = aodPivotX;
            this.aodPivotY = aodPivotY;
            this.aodPivotW = aodPivotW;
            this.aodPivotH = aodPivotH;
            return this;
        }

        public PremiumAnalogComplicationCompass.Builder aodPivotPath(String aodPivotPath) {
            this.aodPivotPath = aodPivotPath;
            return this;
        }

        public PremiumAnalogComplicationCompass.Builder aodPivotShadowPath(String aodPivotShadowPath) {
            this.aodPivotShadowPath = aodPivotShadowPath;
            return this;
        }

        public PremiumAnalogComplicationCompass.Builder baseGeometry(int baseX, int baseY, int baseW, int baseH) {
            this.baseX = baseX;
            this.baseY = baseY;
            this.baseW = baseW;
            this.baseH = baseH;
            return this;
        }

        public PremiumAnalogComplicationCompass.Builder bgPath(String bgPath) {
            this.bgPath = bgPath;
            return this;
        }

        public PremiumAnalogComplicationCompass.Builder bottomTextGeometry(int bottomTextX, int bottomTextY, int bottomTextW, int bottomTextH) {
            this.bottomTextX = bottomTextX;
            this.bottomTextY = bottomTextY;
            this.bottomTextW = bottomTextW;
            this.bottomTextH = bottomTextH;
            return this;
        }

        /**
         * Each call creates a new compass from the Builder's current values; the Builder can be
         * changed and reused afterwards.
         */
        public PremiumAnalogComplicationCompass build() {
            PremiumAnalogComplicationCompass compass = new PremiumAnalogComplicationCompass(this);
            return compass;
        }

        /**
         * Width and height size both the dot and its blank spacer; the baseline sets where both
         * sit against the text.
         */
        public PremiumAnalogComplicationCompass.Builder dot(int dotWidth, int dotHeight, int dotBaseLine) {
            this.dotWidth = dotWidth;
            this.dotHeight = dotHeight;
            this.dotBaseLine = dotBaseLine;
            return this;
        }

        public PremiumAnalogComplicationCompass.Builder fontSize(int fontSize) {
            this.fontSize = fontSize;
            return this;
        }

        public PremiumAnalogComplicationCompass.Builder handsColor(String handscolor) {
            this.handscolor = handscolor;
            return this;
        }

        public PremiumAnalogComplicationCompass.Builder handsGeometry(int handX, int handY, int handW, int handH) {
            this.handX = handX;
            this.handY = handY;
            this.handW = handW;
            this.handH = handH;
            return this;
        }

        public PremiumAnalogComplicationCompass.Builder handsPath(String handsPath) {
            this.handsPath = handsPath;
            return this;
        }

        public PremiumAnalogComplicationCompass.Builder handsShadowPath(String handsShadowPath) {
            this.handsShadowPath = handsShadowPath;
            return this;
        }

        public PremiumAnalogComplicationCompass.Builder iconForHideDataGeometry(int iconForHideDataX, int iconForHideDataY, int iconForHideDataW, int iconForHideDataH) {
            this.iconForHideDataX = iconForHideDataX;
            this.iconForHideDataY = iconForHideDataY;
            this.iconForHideDataW = iconForHideDataW;
            this.iconForHideDataH = iconForHideDataH;
            return this;
        }

        public PremiumAnalogComplicationCompass.Builder iconForHideDataPath(String iconForHideDataPath) {
            this.iconForHideDataPath = iconForHideDataPath;
            return this;
        }
    }
}
