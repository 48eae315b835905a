/*
 * Draws a wind complication on an analog watch face: a background, a round mark, a centered speed
 * number and a direction hand turned by compass point. A nested Builder collects pixel geometry
 * and image paths, and the constructor copies them into fields. onCreate subscribes to the shared
 * weather model, builds the widgets once, then calls update. After that, notify and preview-mode
 * changes call update again. update runs three steps in order: updateModelData fills textValue,
 * windDirection and windUnit from the live model or from fixed preview values,
 * updateComplicationText draws the speed or sets isNoData, and updateOrientation turns the hand.
 * onDestroy removes the listeners and releases the preview model.
 */
package com.samsung.android.watchfaces.premiumanalog.complication;

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.text.TextNodeArray;

import com.samsung.android.watch.watchface.text.TextBuilder;
import androidx.annotation.NonNull;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.ModelWeather;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.WeatherInfo;
import com.samsung.android.watch.watchface.data.WeatherModel;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;
import com.samsung.android.watchfaces.R;

import java.util.HashMap;

public class PremiumAnalogComplicationWind extends PremiumAnalogComplicationItem implements DataListener {

    /**
     * ID and TAG hold the same simple class name; ID is passed to the superclass constructor, TAG
     * labels AppLog output.
     */
    private static final String ID = PremiumAnalogComplicationWind.class.getSimpleName();
    private static final String TAG =  PremiumAnalogComplicationWind.class.getSimpleName();
    private static final String WIND_DIRECTION_NO_WIND = "NO";
    private static final String WIND_DIRECTION_WHIRL_WIND = "WHIRL";
    private static final String WIND_DIRECTION_N = "N";
    private static final String WIND_DIRECTION_NNE = "NNE";
    private static final String WIND_DIRECTION_NE = "NE";
    private static final String WIND_DIRECTION_ENE = "ENE";
    private static final String WIND_DIRECTION_E = "E";
    private static final String WIND_DIRECTION_ESE = "ESE";
    private static final String WIND_DIRECTION_SE = "SE";
    private static final String WIND_DIRECTION_SSE = "SSE";
    private static final String WIND_DIRECTION_S = "S";
    private static final String WIND_DIRECTION_SSW = "SSW";
    private static final String WIND_DIRECTION_SW = "SW";
    private static final String WIND_DIRECTION_WSW = "WSW";
    private static final String WIND_DIRECTION_W = "W";
    private static final String WIND_DIRECTION_WNW = "WNW";
    private static final String WIND_DIRECTION_NW = "NW";
    private static final String WIND_DIRECTION_NNW = "NNW";

    /**
     * Maps a 16-point compass label to a hand angle in degrees clockwise from north, 22.5 apart
     * (16 × 22.5 = 360). "NO" and "WHIRL" have no bearing and share 0 with "N", so the hand points
     * straight up for them. Keys are case sensitive, and a label not in the map also falls back to
     * 0 in updateOrientation. The static block fills it once; afterwards it is only read.
     */
    private static final HashMap<String, Float> WIND_DIRECTION_MAP = new HashMap<>();
    static {
        WIND_DIRECTION_MAP.put(WIND_DIRECTION_NO_WIND, 0f);
        WIND_DIRECTION_MAP.put(WIND_DIRECTION_WHIRL_WIND, 0f);
        WIND_DIRECTION_MAP.put(WIND_DIRECTION_N, 0f);
        WIND_DIRECTION_MAP.put(WIND_DIRECTION_NNE, 22.5f);
        WIND_DIRECTION_MAP.put(WIND_DIRECTION_NE, 45f);
        WIND_DIRECTION_MAP.put(WIND_DIRECTION_ENE, 67.5f);
        WIND_DIRECTION_MAP.put(WIND_DIRECTION_E, 90f);
        WIND_DIRECTION_MAP.put(WIND_DIRECTION_ESE, 112.5f);
        WIND_DIRECTION_MAP.put(WIND_DIRECTION_SE, 135f);
        WIND_DIRECTION_MAP.put(WIND_DIRECTION_SSE, 157.5f);
        WIND_DIRECTION_MAP.put(WIND_DIRECTION_S, 180f);
        WIND_DIRECTION_MAP.put(WIND_DIRECTION_SSW, 202.5f);
        WIND_DIRECTION_MAP.put(WIND_DIRECTION_SW, 225f);
        WIND_DIRECTION_MAP.put(WIND_DIRECTION_WSW, 247.5f);
        WIND_DIRECTION_MAP.put(WIND_DIRECTION_W, 270f);
        WIND_DIRECTION_MAP.put(WIND_DIRECTION_WNW, 292.5f);
        WIND_DIRECTION_MAP.put(WIND_DIRECTION_NW, 315f);
        WIND_DIRECTION_MAP.put(WIND_DIRECTION_NNW, 337.5f);
    }

    /**
     * The base rectangle places the whole complication on the face. The background is laid at 0,0
     * with the base's width and height, so the other child rectangles are positions inside the
     * base.
     */
    private int baseX, baseY, baseW, baseH;
    /** Position of Text(wind speed value) */
    private int textX, textY, textW, textH;
    /** Position of Icon(Wind Round Mark) */
    private int iconX, iconY, iconW, iconH;
    /** Position of Hands(Wind Direction Hands) */
    private int handsX, handsY, handsW, handsH;

    /** Position of ImageView for hiding wind data */
    private int iconForHideDataX, iconForHideDataY, iconForHideDataW, iconForHideDataH;

    /** Path of Icon(Wind Round Mark) */
    private String iconPath;
    /** Path of Background(BG) */
    private String bgPath;
    /** Path of ImageView displayed for hiding wind data (Normally hidden) */
    private String iconForHideDataPath;
    /** Path of Hands(Wind Direction Hands) */
    private String handsPath;
    /** Wind Direction Hands angle in degrees */
    private float windDirectionVal = 999;
    /**
     * base is the root widget obtained from the superclass in createComponents; all child widgets
     * are added to it.
     */
    private FaceWidget base, touchFeedbackBase;

    /**
     * All of these stay null until createComponents runs, so update must not be called before it;
     * onCreate keeps that order.
     */
    private ImageWidget background, icon, windHands, windNoDataIcon;
    private TextWidget textWidget;

    /**
     * modelWeather supplies live values and calls notify on change; modelPreviewWeather is
     * acquired in setDataModel and released in releaseDataModel, held for the item's lifetime.
     */
    private WeatherModel modelPreviewWeather;
    private ModelWeather modelWeather;

    private BitmapLoader imageLoader;

    /** Wind speed value, 999 when there is no data */
    private float textValue = 0f;
    /** Wind Direction value ('N', 'SE', etc) */
    private String windDirection = WIND_DIRECTION_NO_WIND;
    /** True when there is no wind data. */
    private boolean isNoData = false;
    /**
     * Set from the model or to "m/s" in preview; it is only logged, and the drawn text carries the
     * number alone.
     */
    private String windUnit;

    /**
     * Copies every geometry value and image path from the builder; no widgets or bitmaps are
     * created yet, and any geometry left unset on the builder arrives as 0.
     */
    public PremiumAnalogComplicationWind(PremiumAnalogComplicationWind.Builder builder) {
        super(PremiumAnalogComplicationWind.Builder.getContext(builder), ID, PremiumAnalogComplicationWind.Builder.getTarget(builder));

        baseX = Builder.getBaseX(builder);
        baseY = PremiumAnalogComplicationWind.Builder.getBaseY(builder);
        baseW = PremiumAnalogComplicationWind.Builder.getBaseW(builder);
        baseH = PremiumAnalogComplicationWind.Builder.getBaseH(builder);
        textX = PremiumAnalogComplicationWind.Builder.getTextX(builder);
        textY = PremiumAnalogComplicationWind.Builder.getTextY(builder);
        textW = PremiumAnalogComplicationWind.Builder.getTextW(builder);
        textH = PremiumAnalogComplicationWind.Builder.getTextH(builder);
        iconX = PremiumAnalogComplicationWind.Builder.getIconX(builder);
        iconY = PremiumAnalogComplicationWind.Builder.getIconY(builder);
        iconW = PremiumAnalogComplicationWind.Builder.getIconW(builder);
        iconH = PremiumAnalogComplicationWind.Builder.getIconH(builder);
        handsX = PremiumAnalogComplicationWind.Builder.getHandsX(builder);
        handsY = PremiumAnalogComplicationWind.Builder.getHandsY(builder);
        handsW = PremiumAnalogComplicationWind.Builder.getHandsW(builder);
        handsH = PremiumAnalogComplicationWind.Builder.getHandsH(builder);
        iconForHideDataX = PremiumAnalogComplicationWind.Builder.getIconForHideDataX(builder);
        iconForHideDataY = PremiumAnalogComplicationWind.Builder.getIconForHideDataY(builder);
        iconForHideDataW = PremiumAnalogComplicationWind.Builder.getIconForHideDataW(builder);
        iconForHideDataH = PremiumAnalogComplicationWind.Builder.getIconForHideDataH(builder);
        iconPath = PremiumAnalogComplicationWind.Builder.getIconPath(builder);
        bgPath = PremiumAnalogComplicationWind.Builder.getBgPath(builder);
        iconForHideDataPath = PremiumAnalogComplicationWind.Builder.getIconForHideDataPath(builder);
        handsPath = PremiumAnalogComplicationWind.Builder.getHandsPath(builder);
    }

    /**
     * Draws the integer part of textValue into textWidget, or flags missing data. 999 is the
     * no-data marker; any other value, 0 included, is drawn. The int cast truncates, so 5.9 shows
     * as "5" and the text never has decimals.
     */
    private void updateComplicationText() {
        if (!String.valueOf(textValue).isEmpty() && textValue != 999) {
            isNoData = false;

            String textVal = String.valueOf((int)textValue);
            // Typeface and color are pushed before append and popped after in reverse order, so
            // the style encloses only the speed digits; the font is 23 units at weight 600.
            TextBuilder textBuilder = new TextBuilder(12);

            textBuilder.pushTypeface(FontFactory.createNode(23.0f, 600));
            textBuilder.pushColor(WatchUtils.parseHexColorWithAlpha("#E6E6E6100%"));
            textBuilder.append(textVal);
            textBuilder.popColor();
            textBuilder.popTypeface();
            TextNodeArray textNode =new TextNodeArray(textBuilder);
            textWidget.setTextNodes(textNode);
        } else {
            // Only the flag changes; the widget keeps the text of the last valid value.
            isNoData = true;
        }

        AppLog.log( TAG,  "textVal = " + textValue);
    }

    /**
     * Turns the hand to the angle for windDirection unless data is missing outside preview; then
     * windDirectionVal and the hand both keep their previous values. Example: preview sets "SE",
     * the lookup gives 135, and the hand is set to 135 degrees.
     */
    private void updateOrientation() {
        if (!checkNoDataSet()) {
            windDirectionVal = WIND_DIRECTION_MAP.getOrDefault(windDirection, 0f);
            windHands.setOrientation(windDirectionVal);
        }
    }

    /**
     *  Whether wind data is missing outside preview mode
     */
    public boolean checkNoDataSet() {
        // In preview mode this returns false even when isNoData is true, so the hand is always
        // turned during preview.
        return isNoData && !isPreviewMode();
    }

    /** Creates the widgets of the complication. */
    public void createComponents() {
        // Create Base
        base = getBaseWidget();
        base.setGeometry(baseX, baseY, baseW, baseH);
        // The tap area copies the base's geometry rect, so it has to follow setGeometry.
        setTapAreaRectangle(base.getGeometryRect(), false);
        setScreenReaderDescription(context.getString(R.string.compl_name_wind));

        // Set BG Image
        imageLoader = new BitmapLoader(context);
        // Fills the whole base, starting at its origin.
        background = new ImageWidget();
        background.setGeometry(0, 0, baseW, baseH);
        background.setImage(imageLoader.loadBitmap(bgPath));

        // Create&Set icon (Wind Round Mark)
        icon = WatchFaceUtils.addImageWidget(base, background);
        icon.setGeometry(iconX, iconY, iconW, iconH);
        icon.setImage(imageLoader.loadBitmap(iconPath));
        base.add(icon);

        // Create&Set Text Widget (Wind Speed Value)
        textWidget = new TextWidget();
        textWidget.setGeometry(textX, textY, textW, textH);
        // Center alignment keeps one-, two- or three-digit speeds centered in the text box.
        textWidget.setAlign(TextWidget.Align.CENTER);
        base.add(textWidget);

        // Create&Set Wind Direction Hands Widget
        windHands = new ImageWidget();
        windHands.setGeometry(handsX, handsY, handsW, handsH);
        windHands.setImage(imageLoader.loadBitmap(handsPath));
        // The rotation center is the middle of the hand image horizontally and half the base width
        // vertically; with handsW 20 and baseW 100 the pivot is (10, 50).
        windHands.setPivot(handsW / 2, baseW / 2);

        // Create&Set Widget which hides Wind weather data no exist
        windNoDataIcon = WatchFaceUtils.addImageWidget(base, windHands);
        windNoDataIcon.setGeometry(iconForHideDataX, iconForHideDataY, iconForHideDataW, iconForHideDataH);
        windNoDataIcon.setImage(imageLoader.loadBitmap(iconForHideDataPath));
        base.add(windNoDataIcon);
        // Created hidden.
        windNoDataIcon.setVisible(false);
    }

    @Override
    public void notify(DataSourceKey sourceKey, DataValue value) {
        // Any of the three wind sources triggers a full update, which rereads all three values
        // from the model; the passed value is not used.
        if (sourceKey.matches(DataSourceType.WEATHER_WIND_DIRECTION_STRING)
            || sourceKey.matches(DataSourceType.WEATHER_WIND_SPEED_UNIT)
            || sourceKey.matches(DataSourceType.WEATHER_WIND_SPEED_VALUE)) {
            update();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // setDataModel must run first so modelWeather exists when update reads it, and
        // createComponents before update because update writes to textWidget and windHands.
        setDataModel();
        createComponents();
        update();

        setComplication(ComplicationBaseData.Complication.WIND);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseDataModel();
    }

    @Override
    public void onPreviewModeChanged(boolean isPreviewMode) {
        super.onPreviewModeChanged(isPreviewMode);

        AppLog.log( TAG, "onPreviewModeChanged " + isPreviewMode);
        // Switching preview swaps live data for the fixed sample or back, so the values are
        // recomputed at once.
        update();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
    }

    public void releaseDataModel() {
        AppLog.log( TAG, "releaseDataModel");
        // Null checks let this run even when setDataModel never did. Change notification stops
        // first, then the same three listeners added in setDataModel are removed.
        if (modelWeather != null) {
            DataModel2.endChangeNotify(modelWeather, target);
            modelWeather.removeListener(DataSourceType.WEATHER_WIND_DIRECTION_STRING, this);
            modelWeather.removeListener(DataSourceType.WEATHER_WIND_SPEED_UNIT, this);
            modelWeather.removeListener(DataSourceType.WEATHER_WIND_SPEED_VALUE, this);
        }

        if (modelPreviewWeather != null) {
            modelPreviewWeather.release();
            // Nulled so a later call skips the release.
            modelPreviewWeather = null;
        }
    }

    public void setDataModel() {
        AppLog.log( TAG, "setDataModel");
        // Both models are the "default" instances from ModelManager, created on first use; the
        // three listeners are added before beginChangeNotify starts delivery to this target.
        modelWeather = (ModelWeather) ModelManager.instance.getOrCreateModel(ModelType.WEATHER, "default");
        modelWeather.addListener(DataSourceType.WEATHER_WIND_DIRECTION_STRING, this);
        modelWeather.addListener(DataSourceType.WEATHER_WIND_SPEED_UNIT, this);
        modelWeather.addListener(DataSourceType.WEATHER_WIND_SPEED_VALUE, this);
        DataModel2.beginChangeNotify(modelWeather, target);

        modelPreviewWeather = (WeatherModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_WEATHER, "default");
        // Balanced by release in releaseDataModel.
        modelPreviewWeather.acquire();
    }

    /**
     * Order matters: the data fields must be read before the text and the hand use them.
     */
    public void update() {
        updateModelData();
        updateComplicationText();
        updateOrientation();
    }

    public void updateModelData() {
        // Live data only when the target allows normal model data and preview is off; otherwise a
        // fixed sample of 5 m/s from SE is used, drawn as "5" with the hand at 135 degrees.
        if (target.canUseNormalModelData() && !isPreviewMode()) {
            WeatherInfo info = modelWeather.weatherData;

            // summaryText is used as the direction key, so it must match a WIND_DIRECTION_MAP key
            // exactly or the hand points to 0; a pressureTrend of 999 marks the speed as missing.
            textValue = info.pressureTrend;
            windDirection = info.summaryText;
            windUnit = info.localeTag;
        } else {
            textValue = 5;
            windDirection = "SE";
            windUnit = "m/s";
        }

        AppLog.log( TAG, "wind value = " + textValue + " " + windUnit + "/ wind direction = " + windDirection);
    }

    /**
     * Collects geometry and image paths through chained setters; the static getters hand them to
     * the item's constructor. Geometry left unset stays 0 and paths stay null.
     */
    public static class Builder {
        private InstanceContext context;
        private Target target;

        private int baseX, baseY, baseW, baseH;
        private int textX, textY, textW, textH;
        private int iconX, iconY, iconW, iconH;
        private int handsX, handsY, handsW, handsH;
        private int iconForHideDataX, iconForHideDataY, iconForHideDataW, iconForHideDataH;
        private String iconPath;
        private String bgPath;
        private String iconForHideDataPath;
        private String handsPath;

        /**
         * Context and target are the only required inputs; everything else has a setter.
         */
        public Builder(@NonNull InstanceContext context, @NonNull Target target) {
            this.context = context;
            this.target = target;
        }

        /**
         * Static accessors taking the builder, read by the item's constructor.
         */
        public static InstanceContext getContext(PremiumAnalogComplicationWind.Builder builder) {
            return builder.context;
        }

        public static Target getTarget(PremiumAnalogComplicationWind.Builder builder) {
            return builder.target;
        }

        public static int getBaseX(PremiumAnalogComplicationWind.Builder builder) {
            return builder.baseX;
        }

        public static int getBaseY(PremiumAnalogComplicationWind.Builder builder) {
            return builder.baseY;
        }

        public static int getBaseW(PremiumAnalogComplicationWind.Builder builder) {
            return builder.baseW;
        }

        public static int getBaseH(PremiumAnalogComplicationWind.Builder builder) {
            return builder.baseH;
        }

        public static int getTextX(PremiumAnalogComplicationWind.Builder builder) {
            return builder.textX;
        }

        public static int getTextY(PremiumAnalogComplicationWind.Builder builder) {
            return builder.textY;
        }

        public static int getTextW(PremiumAnalogComplicationWind.Builder builder) {
            return builder.textW;
        }

        public static int getTextH(PremiumAnalogComplicationWind.Builder builder) {
            return builder.textH;
        }

        public static int getIconX(PremiumAnalogComplicationWind.Builder builder) {
            return builder.iconX;
        }

        public static int getIconY(PremiumAnalogComplicationWind.Builder builder) {
            return builder.iconY;
        }

        public static int getIconW(PremiumAnalogComplicationWind.Builder builder) {
            return builder.iconW;
        }

        public static int getIconH(PremiumAnalogComplicationWind.Builder builder) {
            return builder.iconH;
        }

        public static int getHandsX(PremiumAnalogComplicationWind.Builder builder) {
            return builder.handsX;
        }

        public static int getHandsY(PremiumAnalogComplicationWind.Builder builder) {
            return builder.handsY;
        }

        public static int getHandsW(PremiumAnalogComplicationWind.Builder builder) {
            return builder.handsW;
        }

        public static int getHandsH(PremiumAnalogComplicationWind.Builder builder) {
            return builder.handsH;
        }

        public static int getIconForHideDataX(PremiumAnalogComplicationWind.Builder builder) {
            return builder.iconForHideDataX;
        }

        public static int getIconForHideDataY(PremiumAnalogComplicationWind.Builder builder) {
            return builder.iconForHideDataY;
        }

        public static int getIconForHideDataW(PremiumAnalogComplicationWind.Builder builder) {
            return builder.iconForHideDataW;
        }

        public static int getIconForHideDataH(PremiumAnalogComplicationWind.Builder builder) {
            return builder.iconForHideDataH;
        }

        public static String getIconPath(PremiumAnalogComplicationWind.Builder builder) {
            return builder.iconPath;
        }

        public static String getBgPath(PremiumAnalogComplicationWind.Builder builder) {
            return builder.bgPath;
        }

        public static String getIconForHideDataPath(PremiumAnalogComplicationWind.Builder builder) {
            return builder.iconForHideDataPath;
        }

        public static String getHandsPath(PremiumAnalogComplicationWind.Builder builder) {
            return builder.handsPath;
        }

        /**
         * Each geometry setter stores x, y, width and height and returns this for chaining; a
         * second call overwrites the first.
         */
        public PremiumAnalogComplicationWind.Builder baseGeometry(int x, int y, int w, int h) {
            baseX = x;
            baseY = y;
            baseW = w;
            baseH = h;
            return this;
        }

        public PremiumAnalogComplicationWind.Builder textGeometry(int x, int y, int w, int h) {
            textX = x;
            textY = y;
            textW = w;
            textH = h;
            return this;
        }

        public PremiumAnalogComplicationWind.Builder iconGeometry(int x, int y, int w, int h) {
            iconX = x;
            iconY = y;
            iconW = w;
            iconH = h;
            return this;
        }

        public PremiumAnalogComplicationWind.Builder handsGeometry(int x, int y, int w, int h) {
            handsX = x;
            handsY = y;
            handsW = w;
            handsH = h;
            return this;
        }

        public PremiumAnalogComplicationWind.Builder iconForHideDataGeometry(int x, int y, int w, int h) {
            iconForHideDataX = x;
            iconForHideDataY = y;
            iconForHideDataW = w;
            iconForHideDataH = h;
            return this;
        }

        /**
         * Path setters store strings that createComponents later passes to
         * BitmapLoader.loadBitmap.
         */
        public PremiumAnalogComplicationWind.Builder iconPath(String path) {
            iconPath = path;
            return this;
        }

        public PremiumAnalogComplicationWind.Builder bgPath(String path) {
            bgPath = path;
            return this;
        }

        public PremiumAnalogComplicationWind.Builder iconForHideDataPath(String path) {
            iconForHideDataPath = path;
            return this;
        }

        public PremiumAnalogComplicationWind.Builder handsPath(String path) {
            handsPath = path;
            return this;
        }

        /**
         * Each call makes a new item from the builder's current state, so one builder can produce
         * several items.
         */
        public PremiumAnalogComplicationWind build() {
            return new PremiumAnalogComplicationWind(this);
        }
    }
}
