/*
 * Draws a watch-face complication that shows the health model's food value as a locale-formatted
 * integer, with an icon over a background image. The nested Builder collects rectangles and asset
 * paths, the constructor copies them, and onCreate builds the widgets, registers for food-value
 * changes and acquires the preview health model. The device lock state drives both updates: when
 * locked, updateIcon swaps to the hide-data icon if one is configured and updateText hides the
 * number. Preview, or a target without normal data, shows the sample 350. The text is rebuilt on
 * data, lock, locale and preview changes; the icon is rebuilt only on create and lock changes.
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

import java.text.NumberFormat;

/**
 * Receives notify calls from the health model for the food-value source it registered in onCreate.
 */
public class PremiumAnalogComplicationFood extends PremiumAnalogComplicationItem implements DataListener {
    private static final String TAG = "PremiumAnalogComplicationFood";
    private static final String ID = "PremiumAnalogComplicationFood";

    /**
     * Gathers four rectangles and three asset paths. Fields never set stay 0 or null, and build
     * passes the builder to the constructor, which copies every value.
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

        private String iconPath;
        private String iconForHideDataPath;
        private String bgPath;

        public Builder(@NonNull InstanceContext context, @NonNull Target target) {
            this.context = context;
            this.target = target;
        }

        /**
         * Static accessors that let the outer constructor read the builder's private fields.
         */
        public static int getBaseH(Builder builder) { return builder.baseH; }
        public static int getBaseW(Builder builder) { return builder.baseW; }
        public static int getBaseX(Builder builder) { return builder.baseX; }
        public static int getBaseY(Builder builder) { return builder.baseY; }
        public static String getBgPath(Builder builder) { return builder.bgPath; }
        public static InstanceContext getContext(Builder builder) { return builder.context; }
        public static int getIconForHideDataH(Builder builder) { return builder.iconForHideDataH; }
        public static String getIconForHideDataPath(Builder builder) { return builder.iconForHideDataPath; }
        public static int getIconForHideDataW(Builder builder) { return builder.iconForHideDataW; }
        public static int getIconForHideDataX(Builder builder) { return builder.iconForHideDataX; }
        public static int getIconForHideDataY(Builder builder) { return builder.iconForHideDataY; }
        public static int getIconH(Builder builder) { return builder.iconH; }
        public static String getIconPath(Builder builder) { return builder.iconPath; }
        public static int getIconW(Builder builder) { return builder.iconW; }
        public static int getIconX(Builder builder) { return builder.iconX; }
        public static int getIconY(Builder builder) { return builder.iconY; }
        public static Target getTarget(Builder builder) { return builder.target; }
        public static int getTextH(Builder builder) { return builder.textH; }
        public static int getTextW(Builder builder) { return builder.textW; }
        public static int getTextX(Builder builder) { return builder.textX; }
        public static int getTextY(Builder builder) { return builder.textY; }

        /**
         * Chainable setters, each storing one x, y, w, h rectangle or one path and returning this
         * builder.
         */
        public Builder baseGeometry(int x, int y, int w, int h) { baseX = x; baseY = y; baseW = w; baseH = h; return this; }
        public Builder textGeometry(int x, int y, int w, int h) { textX = x; textY = y; textW = w; textH = h; return this; }
        public Builder iconGeometry(int x, int y, int w, int h) { iconX = x; iconY = y; iconW = w; iconH = h; return this; }
        /**
         * Used by updateIcon only while the device is locked. A null path there keeps whatever
         * image and rectangle the icon already has.
         */
        public Builder iconForHideDataGeometry(int x, int y, int w, int h) { iconForHideDataX = x; iconForHideDataY = y; iconForHideDataW = w; iconForHideDataH = h; return this; }
        public Builder iconPath(String path) { iconPath = path; return this; }
        public Builder iconForHideDataPath(String path) { iconForHideDataPath = path; return this; }
        public Builder bgPath(String path) { bgPath = path; return this; }
        public PremiumAnalogComplicationFood build() { return new PremiumAnalogComplicationFood(this); }
    }

    private Target target;

    private FaceWidget base;
    private FaceWidget touchFeedbackBase;
    private ImageWidget background;
    private ImageWidget icon;
    private TextWidget textWidget;

    private String text;
    private BitmapLoader imageLoader;
    /**
     * Integer formatter for the current locale. onLocaleChanged rebuilds it so digit grouping
     * follows the new locale.
     */
    private NumberFormat numberFormat;

    /**
     * Live health source that receives change notifications. The preview model is only acquired
     * and released around this item's lifetime.
     */
    private HealthDataModel model;
    private HealthPreviewModel modelPreviewHealth;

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

    private String iconPath;
    private String iconForHideDataPath;
    private String bgPath;

    /**
     * Copies the builder's values only; widgets, the loader, the formatter and the models are
     * created in onCreate.
     */
    public PremiumAnalogComplicationFood(Builder builder) {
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

        iconPath = Builder.getIconPath(builder);
        iconForHideDataPath = Builder.getIconForHideDataPath(builder);
        bgPath = Builder.getBgPath(builder);
    }

    /**
     * Depends only on the lock state, not on the food value. Unlocked restores iconPath in the
     * normal rectangle; locked switches to the hide-data asset when one is configured.
     */
    private void updateIcon() {
        boolean locked = isDeviceLocked();
        if (locked) {
            if (iconForHideDataPath != null) {
                icon.setGeometry(iconForHideDataX, iconForHideDataY, iconForHideDataW, iconForHideDataH);
                icon.setImage(imageLoader.loadBitmap(iconForHideDataPath));
            }
        } else {
            // Geometry is reset as well as the image, because a locked state may have moved the
            // icon to the hide-data rectangle.
            icon.setGeometry(iconX, iconY, iconW, iconH);
            icon.setImage(imageLoader.loadBitmap(iconPath));
        }
    }

    /**
     * Picks the value and a hide flag, formats the value, then either hides the text or rebuilds
     * its nodes with a size chosen from the magnitude.
     */
    private void updateText() {
        int food;
        boolean hide;
        // Live data is read only when the target allows it and preview is off. Within that, being
        // locked yields -1 and hides the text, so the food value is not shown.
        if (target.canUseNormalModelData() && !isPreviewMode()) {
            boolean locked = isDeviceLocked();
            if (locked) {
                food = -1;
                hide = true;
            } else {
                // The model value is truncated to int before formatting.
                food = (int) ModelHealth.FoodData.getValue(model.food);
                hide = false;
            }
        } else {
            // sample value shown in preview
            food = 350;
            hide = false;
        }

        // -1 becomes "--"; any other value is formatted, for example 12345 gives "12,345" with
        // grouping.
        text = food == -1 ? "--" : numberFormat.format((long) food);

        if (!hide) {
            textWidget.setVisible(true);
            int textSize = 23;

            // Larger values get smaller text so they fit. Below 10000 the size stays 23, 10000 to
            // 99999 uses 18, and 100000 or more uses 15; for example 12345 gets 18.
            if (food >= 100000) {
                textSize = 15;
            } else if (food >= 10000) {
                textSize = 18;
            }

            // The screen reader description comes from the model's food text, not from the
            // formatted number drawn here.
            setScreenReaderDescription(model.getFoodText(true));
            TextBuilder textBuilder = new TextBuilder(12);
            // The computed size and a fixed colour open a span. closeSpan and closeNode below
            // close it before the node array is built.
            textBuilder.pushTypeface(
                    FontFactory.createNode(
                            textSize,
                            600));
            textBuilder.pushColor(
                    WatchUtils.parseHexColorWithAlpha("#E6E6E6100%"));
            textBuilder.appendText(
                    text);
            textBuilder.closeSpan();
            textBuilder.closeNode();
            TextNodeArray textArray = new TextNodeArray(
                    textBuilder);
            // Replaces the nodes from the previous render.
            textWidget.setTextNodes(textArray);
        } else {
            // Only the text is hidden; the icon is handled separately by updateIcon.
            textWidget.setVisible(false);
        }
    }

    // detect the model change and notify
    @Override
    public void notify(DataSourceKey key, DataValue value) {
        // Only the food-value source triggers a re-render. The live/preview and lock checks happen
        // inside updateText, so a change arriving during preview still shows the sample.
        if (key.sourceType == DataSourceType.HEALTH_FOOD_VALUE) {
            updateText();
        }
    }

    @Override
    public void onCreate() {
        AppLog.log(TAG, "onCreate()");

        base = getBaseWidget();
        // Geometry comes first so the tap rectangle taken from it matches the base.
        base.setGeometry(baseX, baseY, baseW, baseH);
        setTapAreaRectangle(base.getGeometryRect(), false);
        setComplication(ComplicationBaseData.Complication.FOOD);
        imageLoader = new BitmapLoader(context);
        // Created before the first updateText, which formats with it.
        numberFormat = NumberFormat.getIntegerInstance();

        // Shared "default" health model. beginChangeNotify and addListener are undone in the same
        // pairing in onDestroy.
        model = ((HealthDataModel) (ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default")));
        DataModel2.beginChangeNotify(model, target);
        model.addListener(DataSourceType.HEALTH_FOOD_VALUE, this);
        modelPreviewHealth = ((HealthPreviewModel) (ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default")));
        // Matched by one release in onDestroy.
        modelPreviewHealth.acquire();

        background = new ImageWidget();
        // The background covers the whole base from its origin.
        background.setGeometry(0, 0, baseW, baseH);
        background.setImage(imageLoader.loadBitmap(bgPath));

        icon = WatchFaceUtils.addImageWidget(base, background);
        icon.setGeometry(iconX, iconY, iconW, iconH);
        base.add(icon);

        textWidget = new TextWidget();
        textWidget.setGeometry(textX, textY, textW, textH);
        textWidget.setAlign(TextWidget.Align.CENTER);
        base.add(textWidget);

        // Added last among the children and spans the full base.
        touchFeedbackBase = new FaceWidget();
        touchFeedbackBase.setGeometry(0, 0, baseW, baseH);
        base.add(touchFeedbackBase);

        // Both renders run only after all widgets, the formatter and the model exist.
        updateIcon();
        updateText();
    }

    @Override
    public void onDestroy() {
        // Undoes the registrations from onCreate and releases the preview model. Later update
        // calls would dereference the nulled model.
        super.onDestroy();
        DataModel2.endChangeNotify(model, target);
        model.removeListener(DataSourceType.HEALTH_FOOD_VALUE, this);
        model = null;
        modelPreviewHealth.release();
        modelPreviewHealth = null;
    }

    @Override
    public void onDeviceLockedChanged(boolean locked) {
        // Lock state drives both the icon choice and whether the number is shown, so both are
        // refreshed.
        updateIcon();
        updateText();
    }

    @Override
    public void onLocaleChanged() {
        super.onLocaleChanged();
        AppLog.log(TAG, "onLocaleChanged ");
        // A new formatter picks up the new default locale before the text is re-rendered.
        numberFormat = NumberFormat.getIntegerInstance();
        updateText();
    }

    @Override
    public void onPreviewModeChanged(boolean previewMode) {
        // Only the text changes with preview, since the icon depends on the lock state alone.
        super.onPreviewModeChanged(previewMode);
        WatchFaceUtils.logBoolean("onPreviewModeChanged ", TAG, previewMode);
        updateText();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Only delegates to the superclass; nothing is re-rendered.
        super.onVisibilityChanged(visible);
    }
}
