/*
 * Shows blood-oxygen saturation as a complication made of a background, an icon, a text reading
 * and a hand whose angle follows the percentage. onCreate lays out the widgets, subscribes to four
 * blood-oxygen sources on the health model, acquires the preview health model, and then runs
 * updateIcon, updateText and updateSecond. notify reruns those three when the oxygen value source
 * changes outside preview mode. Each update derives its value the same way: live data when the
 * target allows it and the device is unlocked, -1 when locked, and fixed samples (97, range 96-98)
 * otherwise. onDestroy undoes the subscriptions and the acquire.
 */
package com.samsung.android.watchfaces.premiumanalog.complication;

import com.samsung.android.watch.watchface.text.TextBuilder;
import androidx.annotation.NonNull;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.data.HealthPreviewModel;
import com.samsung.android.watch.watchface.data.ModelHealth;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

public class PremiumAnalogComplicationOxygenSaturation extends PremiumAnalogComplicationItem implements DataListener {
    private static final String TAG = "PremiumAnalogComplicationOxygenSaturation";

    private static final String ID = "PremiumAnalogComplicationOxygenSaturation";

    /**
     * The constructor copies these from the Builder. Each geometry group is x, y, width and
     * height, and is read only in onCreate and the update methods.
     */
    private Target target;
    private int baseX;
    private int baseY;
    private int baseW;
    private int baseH;
    private int textX;
    private int textY;
    private int textW;
    private int textH;
    private int iconX;
    private int iconY;
    private int iconW;
    private int iconH;
    /**
     * This alternate icon box is used while the device is locked or no reading exists; it pairs
     * with iconForHideDataPath.
     */
    private int iconForHideDataX;
    private int iconForHideDataY;
    private int iconForHideDataW;
    private int iconForHideDataH;
    private int handX;
    private int handY;
    private int handW;
    private int handH;
    /**
     * Applied only to the normal hand; the AOD pivot gets its own fixed color in onCreate.
     */
    private String handscolor;
    private int aodPivotX;
    private int aodPivotY;
    private int aodPivotW;
    private int aodPivotH;
    private String aodPivotPath;
    private String aodPivotShadowPath;
    private String iconPath;
    private String iconForHideDataPath;
    private String bgPath;
    private String handsPath;
    private String handsShadowPath;
    /**
     * fontSize is used for a single reading, and fontSmallSize for a continuous min-max range,
     * which is longer text.
     */
    private int fontSize;
    private int fontSmallSize;

    private FaceWidget base;

    private ImageWidget background;
    private ImageWidget icon;
    private TextWidget textWidget;

    /**
     * The hand and its shadow share one box and a centre pivot, and updateSecond always rotates
     * them together. In ambient mode the two AOD pivot widgets are shown instead of them.
     */
    private ImageWidget secShadow;
    private ImageWidget sec;
    private ImageWidget aodPivot;
    private ImageWidget aodShadowPivot;

    /**
     * A full-size layer added last in onCreate; nothing in this class draws into it.
     */
    private FaceWidget touchFeedbackBase;

    private BitmapLoader imageLoader;
    /**
     * Set in onCreate and nulled in onDestroy, so the update methods and notify only work between
     * those two calls.
     */
    private HealthDataModel model;
    /**
     * Acquired in onCreate and released in onDestroy; this class reads no values from it.
     */
    private HealthPreviewModel modelPreviewHealth;

    /**
     * Holds the last formatted reading, or null when there is none; updateText overwrites it on
     * every call.
     */
    private String text;

    /**
     * Copies every builder value once through the builder's static accessors. Ints that were never
     * set arrive as 0, and paths that were never set arrive as null.
     */
    public PremiumAnalogComplicationOxygenSaturation(Builder builder) {
        super(Builder.getContext(builder), ID, Builder.getTarget(builder));
        target = Builder.getTarget(builder);
        baseX = Builder.getBaseX(builder);
        baseY = Builder.getBaseY(builder);
        baseW = Builder.getBaseW(builder);
        baseH = Builder.getBaseH(builder);
        textX = Builder.getTextX(builder);
        textY = Builder.getTextY(builder);
        textW = Builder.getTextW(builder);
        textH = Builder.getTextH(builder);
        iconX = Builder.getIconX(builder);
        iconY = Builder.getIconY(builder);
        iconW = Builder.getIconW(builder);
        iconH = Builder.getIconH(builder);
        iconForHideDataX = Builder.getIconForHideDataX(builder);
        iconForHideDataY = Builder.getIconForHideDataY(builder);
        iconForHideDataW = Builder.getIconForHideDataW(builder);
        iconForHideDataH = Builder.getIconForHideDataH(builder);
        handX = Builder.getHandX(builder);
        handY = Builder.getHandY(builder);
        handW = Builder.getHandW(builder);
        handH = Builder.getHandH(builder);
        handscolor = Builder.getHandscolor(builder);
        aodPivotX = Builder.getAodPivotX(builder);
        aodPivotY = Builder.getAodPivotY(builder);
        aodPivotW = Builder.getAodPivotW(builder);
        aodPivotH = Builder.getAodPivotH(builder);
        aodPivotPath = Builder.getAodPivotPath(builder);
        aodPivotShadowPath = Builder.getAodPivotShadowPath(builder);
        iconPath = Builder.getIconPath(builder);
        iconForHideDataPath = Builder.getIconForHideDataPath(builder);
        bgPath = Builder.getBgPath(builder);
        handsPath = Builder.getHandsPath(builder);
        handsShadowPath = Builder.getHandsShadowPath(builder);
        fontSize = Builder.getFontSize(builder);
        fontSmallSize = Builder.getFontSmallSize(builder);
    }

    @Override
    public void onCreate() {
        AppLog.v0(TAG, "onCreate()");

        base = getBaseWidget();
        base.setGeometry(baseX, baseY, baseW, baseH);
        // The tap rectangle is read from the base's geometry, so this call must come after
        // setGeometry.
        setTapAreaRectangle(base.getGeometryRect(), false);
        setComplication(ComplicationBaseData.Complication.OXYGEN_SATURATION);

        imageLoader = new BitmapLoader(context);

        // Looks up or creates the HEALTH model under the key "default"; the cast relies on that
        // model type being returned. beginChangeNotify here is paired with endChangeNotify in
        // onDestroy.
        model = (HealthDataModel)ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
        DataModel2.beginChangeNotify(model, target);
        // Four sources are subscribed, but notify redraws only on HEALTH_BLOOD_OXYGEN_VALUE. The
        // measure mode and the min and max are read fresh from model.bloodOxygen during that
        // redraw.
        model.addListener(DataSourceType.HEALTH_BLOOD_OXYGEN_MEASURE_MODE, this);
        model.addListener(DataSourceType.HEALTH_BLOOD_OXYGEN_VALUE, this);
        model.addListener(DataSourceType.HEALTH_BLOOD_OXYGEN_CONTINUOUS_VALUE_MIN, this);
        model.addListener(DataSourceType.HEALTH_BLOOD_OXYGEN_CONTINUOUS_VALUE_MAX, this);

        modelPreviewHealth = (HealthPreviewModel)ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
        // This acquire must be matched by the release in onDestroy.
        modelPreviewHealth.acquire();

        background = new ImageWidget();
        background.setGeometry(0, 0, baseW, baseH);
        background.setImage(imageLoader.loadBitmap(bgPath));

        // The icon gets its image from updateIcon at the end of onCreate, which picks either the
        // normal image or the hide-data image.
        icon = WatchFaceUtils.addImageWidget(base, background);
        icon.setGeometry(iconX, iconY, iconW, iconH);
        base.add(icon);

        textWidget = new TextWidget();
        textWidget.setGeometry(textX, textY, textW, textH);
        textWidget.setAlign(TextWidget.Align.CENTER);
        base.add(textWidget);

        secShadow = new ImageWidget();
        secShadow.setGeometry(handX, handY, handW, handH);
        secShadow.setImage(imageLoader.loadBitmap(handsShadowPath));
        // The pivot sits at the centre of the hand box. For example, a 20x200 box rotates about
        // (10, 100).
        secShadow.setPivot(handW / 2, handH / 2);

        sec = WatchFaceUtils.addImageWidget(base, secShadow);
        sec.setGeometry(handX, handY, handW, handH);
        sec.setImage(imageLoader.loadBitmap(handsPath));
        sec.setColor(handscolor);
        sec.setPivot(handW / 2, handH / 2);

        aodShadowPivot = WatchFaceUtils.addImageWidget(base, sec);
        aodShadowPivot.setGeometry(aodPivotX, aodPivotY, aodPivotW, aodPivotH);
        aodShadowPivot.setImage(imageLoader.loadBitmap(aodPivotShadowPath));
        // Both AOD pivots start hidden; updateSecond shows them only in ambient mode when a
        // reading is visible.
        aodShadowPivot.setVisible(false);

        aodPivot = WatchFaceUtils.addImageWidget(base, aodShadowPivot);
        aodPivot.setGeometry(aodPivotX, aodPivotY, aodPivotW, aodPivotH);
        aodPivot.setImage(imageLoader.loadBitmap(aodPivotPath));
        aodPivot.setColor("#FF969696");
        aodPivot.setVisible(false);
        base.add(aodPivot);

        touchFeedbackBase = new FaceWidget();
        touchFeedbackBase.setGeometry(0, 0, baseW, baseH);
        base.add(touchFeedbackBase);

        // This initial draw has to run after every widget above exists, because each of the three
        // methods writes to those widgets.
        updateIcon();
        updateText();
        updateSecond();
    }

    /**
     * Picks the icon using the same value rules as the other updates. If the device is locked or
     * the value is -1, it selects the hide-data box and image; otherwise it selects the normal
     * ones. In preview, or when the target cannot use model data, the value is 97, so the normal
     * icon shows unless the device is locked.
     */
    private void updateIcon() {
        float value = -1;

        if (target.canUseNormalModelData()) {
            if (!isPreviewMode()) {
                if (isDeviceLocked()) {
                    value = -1;
                } else {
                    value = ModelHealth.BloodOxygenData.getValue(model.bloodOxygen);
                }
            } else {
                // preview value
                value = 97.0F;
            }
        } else {
            value = 97.0F;
        }

        // The lock is checked again here, so the hide-data icon wins even in preview mode. Only
        // values whose integer part is -1 count as missing.
        if (isDeviceLocked() || (int)value == -1) {
            // Without a hide-data image, the icon keeps whatever box and image it already had.
            if (iconForHideDataPath != null) {
                icon.setGeometry(iconForHideDataX, iconForHideDataY, iconForHideDataW, iconForHideDataH);
                icon.setImage(imageLoader.loadBitmap(iconForHideDataPath));
            }
        } else {
            icon.setGeometry(iconX, iconY, iconW, iconH);
            icon.setImage(imageLoader.loadBitmap(iconPath));
        }
    }

    /**
     * Shows the hand and its shadow when a reading exists, and rotates both by the percentage: 97
     * gives 97 * 3.6 = 349.2 degrees, and 50 gives 180. When the device is locked or the value is
     * -1, both are hidden and their angle is left as it was.
     */
    private void updateSecond() {

        float value = -1;
        boolean visible = true;

        if (target.canUseNormalModelData()) {
            if (!isPreviewMode()) {
                if (isDeviceLocked()) {
                    value = -1;
                    visible = false;
                } else {
                    value = ModelHealth.BloodOxygenData.getValue(model.bloodOxygen);
                }
            } else {
                // preview value
                value = 97.0F;
            }
        } else {
            value = 97.0F;
        }

        if ((int)value == -1) {
            visible = false;
        }

        sec.setVisible(visible);
        secShadow.setVisible(visible);

        // In ambient mode the moving hand is always hidden, and only the AOD pivots follow the
        // visible flag; outside ambient mode the pivots are always hidden.
        if (isInAmbientMode()) {
            sec.setVisible(false);
            secShadow.setVisible(false);

            aodPivot.setVisible(visible);
            aodShadowPivot.setVisible(visible);
        } else {
            aodPivot.setVisible(false);
            aodShadowPivot.setVisible(false);
        }

        if (visible) {
            float deg = 0;
            // percentage mapped onto a full turn
            if ((int)value != -1)
                deg = (int)value * 3.6F;
            else
                deg = 0;
            sec.setOrientation(deg);
            secShadow.setOrientation(deg);
        }
    }

    /**
     * Builds the text. It is null when value is -1, a min-max range in the small font when the
     * measure mode is "continuous", and the single value in the regular font otherwise.
     */
    private void updateText() {
        String measureMode = null;
        int minValue = -1;
        int maxValue = -1;
        int value = -1;

        // This local copy means switching to fontSmallSize affects only the current call, not the
        // field.
        int fontSize = this.fontSize;

        if (target.canUseNormalModelData()) {
            if (!isPreviewMode()) {
                if (isDeviceLocked()) {
                    minValue = -1;
                    maxValue = -1;
                    value = -1;
                } else {
                    minValue = (int)ModelHealth.BloodOxygenData.getContinuousMinValue(model.bloodOxygen);
                    maxValue = (int)ModelHealth.BloodOxygenData.getContinuousMaxValue(model.bloodOxygen);
                    value = (int)ModelHealth.BloodOxygenData.getValue(model.bloodOxygen);
                }
            } else {
                // preview values
                value = 97;
                minValue = 96;
                maxValue = 98;
            }
        } else {
            value = 97;
            minValue = 96;
            maxValue = 98;
        }

        if (value == -1) {
            text = null;
        } else {
            // Preview forces "onDemand", so preview shows "97" at the regular size; the sample
            // 96-98 range is never displayed in preview.
            if (isPreviewMode()) {
                measureMode = "onDemand";
            } else {
                measureMode = ModelHealth.BloodOxygenData.getMeasureMode(model.bloodOxygen);
            }

            // equals is called on the literal, so a null measure mode falls through to the
            // single-value branch.
            if ("continuous".equals(measureMode)) {
                // In continuous mode, min 96 and max 98 produce the text "96-98".
                text = minValue + "-" + maxValue;
                fontSize = fontSmallSize;
            } else {
                text = String.valueOf(value);
            }
        }

        if (text != null) {
            textWidget.setVisible(true);
            // The two closeNode calls below pair with pushTypeface and pushColor.
            TextBuilder textBuilder = new TextBuilder(12);
            textBuilder.pushTypeface(FontFactory.createNode(fontSize, 600));
            textBuilder.pushColor(WatchUtils.parseHexColorWithAlpha("#E6E6E6100%"));
            textBuilder.append(text);
            textBuilder.closeNode();
            textBuilder.closeNode();
            TextNodeArray nodes = new TextNodeArray(textBuilder);
            textWidget.setTextNodes(nodes);
        } else {
            // When there is no reading, the text widget is hidden rather than emptied, so its last
            // nodes stay attached.
            textWidget.setVisible(false);
        }

        setScreenReaderDescription("");

    }

    /**
     * Undoes onCreate's registrations in matching pairs: endChangeNotify for beginChangeNotify,
     * each removeListener for its addListener, and release for acquire. model is nulled
     * afterwards, so no update method may run after this point.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        DataModel2.endChangeNotify(model, target);
        model.removeListener(DataSourceType.HEALTH_BLOOD_OXYGEN_MEASURE_MODE, this);
        model.removeListener(DataSourceType.HEALTH_BLOOD_OXYGEN_VALUE, this);
        model.removeListener(DataSourceType.HEALTH_BLOOD_OXYGEN_CONTINUOUS_VALUE_MIN, this);
        model.removeListener(DataSourceType.HEALTH_BLOOD_OXYGEN_CONTINUOUS_VALUE_MAX, this);
        model = null;

        modelPreviewHealth.release();
        modelPreviewHealth = null;
    }

    @Override
    public void onVisibilityChanged(boolean hidden) {
        super.onVisibilityChanged(hidden);
    }

    /**
     * Ignored in preview mode, where the updates show fixed samples anyway. Only
     * HEALTH_BLOOD_OXYGEN_VALUE triggers a redraw, and that redraw refreshes the icon, text and
     * hand together.
     */
    @Override
    public void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        if (isPreviewMode()) {
            return;
        }

        if (dataSourceKey.sourceType == DataSourceType.HEALTH_BLOOD_OXYGEN_VALUE) {
            updateIcon();
            updateText();
            updateSecond();
        }
    }

    /**
     * Collects layout and asset settings through chained setters. build hands the builder to the
     * constructor, which copies every value, so later edits or reuse of the builder do not affect
     * objects already built. Anything never set stays 0 or null.
     */
    public static class Builder {

        private InstanceContext context;
        private Target target;

        private int baseX;
        private int baseY;
        private int baseW;
        private int baseH;
        private int textX;
        private int textY;
        private int textW;
        private int textH;
        private int iconX;
        private int iconY;
        private int iconW;
        private int iconH;
        private int iconForHideDataX;
        private int iconForHideDataY;
        private int iconForHideDataW;
        private int iconForHideDataH;
        private int handX;
        private int handY;
        private int handW;
        private int handH;
        private String handscolor;
        private int aodPivotX;
        private int aodPivotY;
        private int aodPivotW;
        private int aodPivotH;
        private String aodPivotPath;
        private String aodPivotShadowPath;
        private String iconPath;
        private String iconForHideDataPath;
        private String bgPath;
        private String handsPath;
        private String handsShadowPath;
        private int fontSize;
        private int fontSmallSize;

        public Builder(@NonNull InstanceContext context, @NonNull Target target) {
            this.context = context;
            this.target = target;
        }

        /**
         * These static accessors return each field's current value, and the outer class's
         * constructor reads every one of them.
         */
        public static Target getTarget(Builder builder) {
            return builder.target;
        }

        public static InstanceContext getContext(Builder builder) {
            return builder.context;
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

        public static int getTextX(Builder builder) {
            return builder.textX;
        }

        public static int getTextY(Builder builder) {
            return builder.textY;
        }

        public static int getTextW(Builder builder) {
            return builder.textW;
        }

        public static int getTextH(Builder builder) {
            return builder.textH;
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

        public static int getIconForHideDataX(Builder builder) {
            return builder.iconForHideDataX;
        }

        public static int getIconForHideDataY(Builder builder) {
            return builder.iconForHideDataY;
        }

        public static int getIconForHideDataW(Builder builder) {
            return builder.iconForHideDataW;
        }

        public static int getIconForHideDataH(Builder builder) {
            return builder.iconForHideDataH;
        }

        public static int getHandX(Builder builder) {
            return builder.handX;
        }

        public static int getHandY(Builder builder) {
            return builder.handY;
        }

        public static int getHandW(Builder builder) {
            return builder.handW;
        }

        public static int getHandH(Builder builder) {
            return builder.handH;
        }

        public static String getHandscolor(Builder builder) {
            return builder.handscolor;
        }

        public static int getAodPivotX(Builder builder) {
            return builder.aodPivotX;
        }

        public static int getAodPivotY(Builder builder) {
            return builder.aodPivotY;
        }

        public static int getAodPivotW(Builder builder) {
            return builder.aodPivotW;
        }

        public static int getAodPivotH(Builder builder) {
            return builder.aodPivotH;
        }

        public static String getAodPivotPath(Builder builder) {
            return builder.aodPivotPath;
        }

        public static String getAodPivotShadowPath(Builder builder) {
            return builder.aodPivotShadowPath;
        }

        public static String getIconPath(Builder builder) {
            return builder.iconPath;
        }

        public static String getIconForHideDataPath(Builder builder) {
            return builder.iconForHideDataPath;
        }

        public static String getBgPath(Builder builder) {
            return builder.bgPath;
        }

        public static String getHandsPath(Builder builder) {
            return builder.handsPath;
        }

        public static String getHandsShadowPath(Builder builder) {
            return builder.handsShadowPath;
        }

        public static int getFontSize(Builder builder) {
            return builder.fontSize;
        }

        public static int getFontSmallSize(Builder builder) {
            return builder.fontSmallSize;
        }


        /**
         * The base box sets the complication's rectangle, and that rectangle also becomes its tap
         * area.
         */
        public Builder baseGeometry(int x, int y, int w, int h) {
            baseX = x;
            baseY = y;
            baseW = w;
            baseH = h;
            return this;
        }

        public Builder textGeometry(int x, int y, int w, int h) {
            textX = x;
            textY = y;
            textW = w;
            textH = h;
            return this;
        }

        public Builder iconGeometry(int x, int y, int w, int h) {
            iconX = x;
            iconY = y;
            iconW = w;
            iconH = h;
            return this;
        }

        public Builder iconForHideDataGeometry(int x, int y, int w, int h) {
            iconForHideDataX = x;
            iconForHideDataY = y;
            iconForHideDataW = w;
            iconForHideDataH = h;
            return this;
        }

        /**
         * This box and its centre serve as the pivot for both the hand and its shadow.
         */
        public Builder handsGeometry(int x, int y, int w, int h) {
            handX = x;
            handY = y;
            handW = w;
            handH = h;
            return this;
        }

        public Builder aodPivotGeometry(int x, int y, int w, int h) {
            aodPivotX = x;
            aodPivotY = y;
            aodPivotW = w;
            aodPivotH = h;
            return this;
        }

        /**
         * Applied only to the normal hand, not to the AOD pivot.
         */
        public Builder handsColor(String color) {
            handscolor = color;
            return this;
        }

        public Builder aodPivotPath(String pivotPath) {
            aodPivotPath = pivotPath;
            return this;
        }

        public Builder aodPivotShadowPath(String shadowPivotPath) {
            aodPivotShadowPath = shadowPivotPath;
            return this;
        }

        public Builder iconPath(String path) {
            iconPath = path;
            return this;
        }

        /**
         * This is optional: if it is left null, the icon keeps its current box and image while the
         * device is locked or there is no reading.
         */
        public Builder iconForHideDataPath(String path) {
            iconForHideDataPath = path;
            return this;
        }

        public Builder bgPath(String path) {
            bgPath = path;
            return this;
        }

        public Builder handsPath(String path) {
            handsPath = path;
            return this;
        }

        public Builder handsShadowPath(String SadowPath) {
            handsShadowPath = SadowPath;
            return this;
        }

        public Builder fontSize(int size) {
            fontSize = size;
            return this;
        }

        /**
         * Used in place of fontSize only for the continuous min-max text.
         */
        public Builder fontSmallSize(int size) {
            fontSmallSize = size;
            return this;
        }


        /**
         * Each call creates a new complication from the builder's current values.
         */
        public PremiumAnalogComplicationOxygenSaturation build() {
            return new PremiumAnalogComplicationOxygenSaturation(this);
        }

    }
}
