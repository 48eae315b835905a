/*
 * Draws a watch-face complication that shows the weather model's apparent temperature as text
 * between two bitmaps, over a background image with an icon. The nested Builder collects
 * rectangles and asset paths, the constructor copies them, and onCreate builds the widget tree,
 * listens for feels-like changes and acquires the preview weather model. updateIcon and updateText
 * read the same value (the live model value, or the sample 27 in preview) and rerun from onCreate,
 * notify and preview-mode changes. A value of 999 hides the text and can swap the icon. The update
 * methods use widgets made in onCreate, so onCreate must run first; onDestroy undoes its
 * registrations.
 */
package com.samsung.android.watchfaces.premiumanalog.complication;

import com.samsung.android.watch.watchface.text.TextBuilder;
import android.graphics.Bitmap;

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
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.ModelWeather;
import com.samsung.android.watch.watchface.data.WeatherModel;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import java.util.ArrayList;

/**
 * Implements DataListener so the weather model can call notify when a feels-like temperature
 * source changes.
 */
public class PremiumAnalogComplicationFeelLikeTemp extends PremiumAnalogComplicationItem implements DataListener {

    private static final String TAG = "PremiumAnalogComplicationFeelLikeTemp";
    private static final String ID = "PremiumAnalogComplicationFeelLikeTemp";

    /**
     * Collects four rectangles (base, text, icon, hide-data icon) and three asset paths. Anything
     * not set stays 0 or null. build hands the builder to the constructor, which copies every
     * value, so changing the builder afterwards does not affect an item already built.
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
         * Static accessors that read the builder's private fields, so the outer constructor can
         * copy them.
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
         * Each setter stores one x, y, w, h rectangle or one path and returns the same builder, so
         * calls can be chained, for example new Builder(ctx, target).baseGeometry(0, 0, 100,
         * 100).iconPath(p).build().
         */
        public Builder baseGeometry(int x, int y, int w, int h) { baseX = x; baseY = y; baseW = w; baseH = h; return this; }
        public Builder textGeometry(int x, int y, int w, int h) { textX = x; textY = y; textW = w; textH = h; return this; }
        public Builder iconGeometry(int x, int y, int w, int h) { iconX = x; iconY = y; iconW = w; iconH = h; return this; }
        /**
         * Rectangle and path used for the icon only when the temperature is missing. If the path
         * is left null, a missing value leaves the icon's current geometry and image in place.
         */
        public Builder iconForHideDataGeometry(int x, int y, int w, int h) { iconForHideDataX = x; iconForHideDataY = y; iconForHideDataW = w; iconForHideDataH = h; return this; }
        public Builder iconPath(String path) { iconPath = path; return this; }
        public Builder iconForHideDataPath(String path) { iconForHideDataPath = path; return this; }
        public Builder bgPath(String path) { bgPath = path; return this; }
        public PremiumAnalogComplicationFeelLikeTemp build() { return new PremiumAnalogComplicationFeelLikeTemp(this); }
    }

    /**
     * Kept separately from the superclass so the update methods can ask whether live model data
     * may be used.
     */
    private Target target;

    private FaceWidget base;
    private FaceWidget touchFeedbackBase;
    private ImageWidget background;
    private ImageWidget icon;
    private TextWidget textWidget;

    private BitmapLoader imageLoader;
    /**
     * Inline bitmap nodes placed around the digits. updateText replaces them on each render,
     * wrapping the same two bitmaps loaded in onCreate.
     */
    private BitmapNode weatherTempNode;
    private BitmapNode weatherTempDummyNode;
    private Bitmap weatherTempIcon;
    private Bitmap weatherTempDummyIcon;

    /**
     * Live weather source, which is registered for change notifications. The preview model is only
     * acquired and released to bracket this item's lifetime.
     */
    private ModelWeather model;
    private WeatherModel modelPreviewWeather;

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

    private String text;
    private String iconPath;
    private String iconForHideDataPath;
    private String bgPath;

    /**
     * Copies only the builder's values. No widget, loader or model exists until onCreate.
     */
    public PremiumAnalogComplicationFeelLikeTemp(Builder builder) {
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
     * Chooses which image and rectangle the icon uses. A normal value restores iconPath in the
     * normal rectangle; the missing marker 999 switches to the hide-data asset, but only when one
     * was configured.
     */
    private void updateIcon() {
        int temperature;
        // Live data is read only when the target allows normal model data and preview is off;
        // otherwise the fixed sample is used. The int cast truncates toward zero, so 26.8 becomes
        // 26 and -3.7 becomes -3.
        if (target.canUseNormalModelData() && !isPreviewMode()) {
            temperature = (int)model.getApparentTemperature();
        } else {
            // sample value shown in preview
            temperature = 27;
        }
        int[] valueTable = ModelWeather.iconNumberMap;

        // 999 marks a missing temperature
        boolean hide = temperature == 999;
        if (hide) {
            if (iconForHideDataPath != null) {
                icon.setGeometry(iconForHideDataX, iconForHideDataY, iconForHideDataW, iconForHideDataH);
                icon.setImage(imageLoader.loadBitmap(iconForHideDataPath));
            }
        } else {
            // Geometry is reset as well as the image, because an earlier missing-value call may
            // have moved the icon to the hide-data rectangle.
            icon.setGeometry(iconX, iconY, iconW, iconH);
            icon.setImage(imageLoader.loadBitmap(iconPath));
        }
    }

    /**
     * Rebuilds the text from the same value source as updateIcon. A missing value only hides the
     * text widget; otherwise the digits are shown with a blank bitmap before them and the loaded
     * bitmap after them.
     */
    private void updateText() {
        int temperature;
        if (target.canUseNormalModelData() && !isPreviewMode()) {
            temperature = (int)model.getApparentTemperature();
        } else {
            // sample value shown in preview
            temperature = 27;
        }
        int[] valueTable = ModelWeather.iconNumberMap;

        // 999 marks a missing temperature
        boolean hide =  (temperature == 999);
        if (hide) {
            // Only the text is hidden here; the icon's visibility is left as it was.
            textWidget.setVisible(false);
        } else {
            textWidget.setVisible(true);
            // Makes the icon visible again together with the text.
            icon.setVisible(true);
            // The number is written with String.valueOf, so it is not localised; the sample
            // renders as "27".
            text = String.valueOf(temperature);
            weatherTempNode = new BitmapNode(weatherTempIcon, 8, 34, 21, 0);
            weatherTempDummyNode = new BitmapNode(weatherTempDummyIcon, 8, 34, 21, 0);

            // Pushes a 23-size typeface and a fixed colour. The span they open is closed further
            // down, before the node array is built.
            TextBuilder builder = new TextBuilder(12);
            builder.pushTypeface(
                    FontFactory.createNode(
                            23,
                            600));
            builder.pushColor(
                    WatchUtils.parseHexColorWithAlpha("#E6E6E6100%"));
            // Writes to the builder's node list directly so that bitmap nodes can sit between text
            // runs. The resulting order is blank bitmap, digits, loaded bitmap.
            ArrayList nodes = (ArrayList) builder.nodes;
            // The blank bitmap has the same 8 by 34 size as the loaded one, so under centre
            // alignment the digits stay in the middle of the run.
            nodes.add(
                    weatherTempDummyNode);
            builder.appendText(
                    text);
            nodes.add(
                    weatherTempNode);
            builder.closeSpan();
            builder.closeNode();
            TextNodeArray textArray = new TextNodeArray(
                    builder);
            // Replaces whatever text nodes the widget held from the previous render.
            textWidget.setTextNodes(textArray);
        }
    }

    // detect the model change and notify
    @Override
    public void notify(DataSourceKey key, DataValue value) {
        // Ignores changes while preview is on or the target cannot use normal data, so the sample
        // value is not overwritten, and ignores any source other than the feels-like temperature.
        if (target.canUseNormalModelData() && !isPreviewMode() && key.sourceType == DataSourceType.WEATHER_FEELSLIKE_TEMPERATURE) {
            updateIcon();
            updateText();
        }
    }

    @Override
    public void onCreate() {
        AppLog.log(TAG, "onCreate()");

        base = getBaseWidget();
        // Base geometry is set before the tap area is taken from it, so the tappable rectangle
        // matches the base.
        base.setGeometry(baseX, baseY, baseW, baseH);
        setTapAreaRectangle(base.getGeometryRect(), false);
        setComplication(ComplicationBaseData.Complication.FEELS_LIKE_TEMP);
        imageLoader = new BitmapLoader(context);

        // Shared "default" weather model from ModelManager. beginChangeNotify and addListener here
        // are paired with endChangeNotify and removeListener in onDestroy.
        model = ((ModelWeather) (ModelManager.instance.getOrCreateModel(ModelType.WEATHER, "default")));
        DataModel2.beginChangeNotify(model, target);
        model.addListener(DataSourceType.WEATHER_FEELSLIKE_TEMPERATURE, this);
        modelPreviewWeather = ((WeatherModel) (ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_WEATHER, "default")));
        // Each acquire here is matched by a single release in onDestroy.
        modelPreviewWeather.acquire();

        background = new ImageWidget();
        // The background is placed at the base's own origin and covers its full size.
        background.setGeometry(0, 0, baseW, baseH);
        background.setImage(imageLoader.loadBitmap(bgPath));

        icon = WatchFaceUtils.addImageWidget(base, background);
        icon.setGeometry(iconX, iconY, iconW, iconH);
        base.add(icon);

        // Loaded once and reused by every node updateText creates.
        weatherTempIcon = imageLoader.loadBitmap("Weather/Weather ic/premium_analog_weather_ic_temp.png");
        weatherTempNode = new BitmapNode(weatherTempIcon, 8, 34, 29, 0);
        // A freshly created ARGB_8888 bitmap is fully transparent, so this node takes up space
        // without drawing anything.
        weatherTempDummyIcon = Bitmap.createBitmap(8,34, Bitmap.Config.ARGB_8888);
        weatherTempDummyNode = new BitmapNode(weatherTempDummyIcon, 8, 34, 29, 0);

        textWidget = new TextWidget();
        textWidget.setGeometry(textX, textY, textW, textH);
        textWidget.setAlign(TextWidget.Align.CENTER);
        base.add(textWidget);

        // Added after all other children and sized to the whole base.
        touchFeedbackBase = new FaceWidget();
        touchFeedbackBase.setGeometry(0, 0, baseW, baseH);
        base.add(touchFeedbackBase);

        // The first render runs only after every widget and model above exists, because both
        // update methods dereference them.
        updateIcon();
        updateText();
    }

    @Override
    public void onDestroy() {
        // Reverses the model registrations from onCreate and drops the model references. The
        // update methods must not run after this point, because they would dereference the nulled
        // model.
        super.onDestroy();
        DataModel2.endChangeNotify(model, target);
        model.removeListener(DataSourceType.WEATHER_FEELSLIKE_TEMPERATURE, this);
        model = null;
        modelPreviewWeather.release();
        modelPreviewWeather = null;
    }

    @Override
    public void onPreviewModeChanged(boolean previewMode) {
        // Toggling preview switches between the live value and the sample 27, so both icon and
        // text are re-rendered.
        super.onPreviewModeChanged(previewMode);
        WatchFaceUtils.logBoolean("onPreviewModeChanged ", TAG, previewMode);
        updateIcon();
        updateText();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Only forwards to the superclass; the displayed value is not refreshed here.
        super.onVisibilityChanged(visible);
    }
}
