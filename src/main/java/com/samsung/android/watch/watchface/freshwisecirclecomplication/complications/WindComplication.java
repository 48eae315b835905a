/*
 * Shows wind direction, speed and speed unit as three stacked, centred text rows in a circular
 * complication, with a wind icon in their place when there is no data. onCreate registers with the
 * weather model, acquires the preview weather model, builds four masking groups, sets created and
 * draws once. Data, colour-index, locale and preview changes all call updateComplicationData,
 * which recolours, reads either live values or fixed sample values, and rebuilds the text nodes.
 * The three WindColorProvider fields let the text builders read colours from this object's fields,
 * and onDestroy removes the registrations made in onCreate.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.complications;

import android.graphics.Bitmap;
import android.graphics.Rect;

import androidx.lifecycle.Observer;

import com.google.android.gms.internal.wear_companion.XE;
import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBase;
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
import com.samsung.android.watch.watchface.data.WeatherInfo;
import com.samsung.android.watch.watchface.data.WeatherModel;
import com.samsung.android.watch.watchface.heartlinecomplication.ColorResources;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationStyle;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationStringIds;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.common.BaseValue;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.common.SizeTable;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.widget.MaskingWidget;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TypefaceNode;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import com.samsung.android.watch.watchface.text.TextBuilder;
public final class WindComplication extends ComplicationBase implements DataListener, Observer<Integer> {
    /**
     * Tap rectangle taken from the constructor argument and applied in onCreate through
     * setTapAreaRectangle.
     */
    public final Rect tapArea;
    public CircleComplicationStyle complication = null;
    public BitmapLoader imageLoader;
    public FaceWidget rootWidget;
    public ComplicationBgItem background;
    public MaskingWidget directionGroup;
    public MaskingWidget speedGroup;
    public MaskingWidget unitGroup;
    public MaskingWidget iconGroup;
    public ImageWidget windIconImage;
    public TextWidget directionText;
    public TextWidget speedText;
    public TextWidget unitText;
    public int directionX;
    public int directionY;
    public int directionWidth;
    public int directionHeight;
    public int directionFontSize;
    public int speedX;
    public int speedY;
    public int speedWidth;
    public int speedHeight;
    public int speedFontSize;
    public int unitX;
    public int unitY;
    public int unitWidth;
    public int unitHeight;
    public int unitFontSize;
    public int iconX;
    public int iconY;
    public int iconWidth;
    public int iconHeight;
    /**
     * Values for the current draw, overwritten on each updateComplicationData. A speed of 999
     * marks missing data.
     */
    public float windSpeed = 0.0f;
    public String windDirection = "NO";
    public String speedUnit;
    public int textColor;
    public int subTextColor;
    public int iconColor;
    /**
     * Set by updateComplicationData. Outside preview mode it hides the text rows and shows the
     * icon instead.
     */
    public boolean noWindData = false;
    public boolean created = false;
    public ModelWeather weatherModel;
    public WeatherModel previewWeatherModel;
    public final int defaultIconColor;
    /**
     * Each provider reads one colour field at draw time: 0 reads iconColor, 1 reads textColor and
     * 2 reads subTextColor.
     */
    public final WindColorProvider iconColorProvider = new WindColorProvider(this, 0);
    public final WindColorProvider textColorProvider = new WindColorProvider(this, 1);
    public final WindColorProvider subTextColorProvider = new WindColorProvider(this, 2);
    /**
     * Registered with the style in onCreate and removed from it in onDestroy.
     */
    public final ComplicationDispatcher updateListener = new ComplicationDispatcher(this, 6);

    public WindComplication(InstanceContext context, Target target, XE caces, CircleComplicationStyle complicationStyle) {
        super(context, "ComplicationWind", target);
        this.tapArea = (Rect) caces.f;
        this.complication = complicationStyle;
        this.defaultIconColor = context.getColor(ColorResources.complication_icon_wind_color);
    }

    /**
     * Sets the icon, text and subtext colours for masking, ambient or normal mode, and turns the
     * masks on all four groups on or off to match. With masking, every element gets the same
     * colour.
     */
    public final void updateColors() {
        if (this.complication.isBgColorChangeable()) {
            this.background.updateBg();
        }
        if (this.complication.isIconMasking()) {
            this.textColor = this.complication.getIconMaskingColor();
            this.subTextColor = this.complication.getIconMaskingColor();
            this.iconColor = this.complication.getIconMaskingColor();
            this.directionGroup.setUseMask(true);
            this.speedGroup.setUseMask(true);
            this.unitGroup.setUseMask(true);
            this.iconGroup.setUseMask(true);
        } else {
            if (isInAmbientMode()) {
                this.textColor = this.complication.getAmbientTextColor();
                this.subTextColor = this.complication.getAmbientSubTextColor();
                // Only the icon colour has a theme fallback, defaultIconColor; the two text
                // colours come straight from the style.
                this.iconColor = this.complication.getAmbientIconColor(defaultIconColor);
            } else {
                this.textColor = this.complication.getTextColor();
                this.subTextColor = this.complication.getSubTextColor();
                this.iconColor = this.complication.getIconColor(defaultIconColor);
            }
            this.directionGroup.setUseMask(false);
            this.speedGroup.setUseMask(false);
            this.unitGroup.setUseMask(false);
            this.iconGroup.setUseMask(false);
        }
        // The icon widget is tinted directly here. The text colours reach their widgets only when
        // updateComplicationData rebuilds the text through the colour providers.
        this.windIconImage.setColor(this.iconColor);
    }

    @Override
    public final void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        // Only the three wind keys cause a redraw.
        if (dataSourceKey.matches(DataSourceType.WEATHER_WIND_DIRECTION_STRING) ||
                dataSourceKey.matches(DataSourceType.WEATHER_WIND_SPEED_UNIT) ||
                dataSourceKey.matches(DataSourceType.WEATHER_WIND_SPEED_VALUE)) {
            updateComplicationData();
        }
    }

    @Override
    public final void onChanged(Integer num) {
        updateComplicationData();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        AppLog.log("ComplicationWind", "setDataModel");
        ModelManager modelManagerInstance = ModelManager.instance;
        weatherModel = (ModelWeather) modelManagerInstance.getOrCreateModel(ModelType.WEATHER, "default");
        // The listeners are added before beginChangeNotify starts updates for this target.
        weatherModel.addListener(DataSourceType.WEATHER_WIND_DIRECTION_STRING, this);
        weatherModel.addListener(DataSourceType.WEATHER_WIND_SPEED_UNIT, this);
        weatherModel.addListener(DataSourceType.WEATHER_WIND_SPEED_VALUE, this);
        DataModel2.beginChangeNotify(this.weatherModel, super.target);
        previewWeatherModel = (WeatherModel) modelManagerInstance.getOrCreateModel(ModelType.PREVIEW_WEATHER, "default");
        // This acquire is paired with the release in onDestroy.
        previewWeatherModel.acquire();
        // Fixed layout: three rows 112 pixels wide at x 2. Direction is at y 16 (height 28, font
        // 22), speed at y 37 (height 46, font 36) and unit at y 79 (height 22, font 18). The icon
        // is 68 by 68 at (24, 24).
        directionX = 2;
        directionY = 16;
        directionWidth = 112;
        directionHeight = 28;
        directionFontSize = 22;
        speedX = 2;
        speedY = 37;
        speedWidth = 112;
        speedHeight = 46;
        speedFontSize = 36;
        unitX = 2;
        unitY = 79;
        unitWidth = 112;
        unitHeight = 22;
        unitFontSize = 18;
        iconX = 24;
        iconY = 24;
        iconWidth = 68;
        iconHeight = 68;
        rootWidget = getBaseWidget();
        imageLoader = new BitmapLoader(context);
        background = new ComplicationBgItem(context, super.target, complication, rootWidget);
        background.create();

        // Each text row sits in its own MaskingWidget, so the shared mask bitmap and the mask
        // switch apply to each row separately.
        directionGroup = new MaskingWidget();
        directionGroup.setGeometry(directionX, directionY, directionWidth, directionHeight);
        rootWidget.add(directionGroup);

        directionText = new TextWidget();
        directionText.setGeometry(0, 0, directionWidth, directionHeight);
        directionText.setAlign(TextWidget.Align.CENTER);
        directionGroup.setContent(directionText);
        directionGroup.setUseMask(false);

        speedGroup = new MaskingWidget();
        speedGroup.setGeometry(speedX, speedY, speedWidth, speedHeight);
        rootWidget.add(speedGroup);

        speedText = new TextWidget();
        speedText.setGeometry(0, 0, speedWidth, speedHeight);
        speedText.setAlign(TextWidget.Align.CENTER);
        speedGroup.setContent(speedText);
        speedGroup.setUseMask(false);

        unitGroup = new MaskingWidget();
        unitGroup.setGeometry(unitX, unitY, unitWidth, unitHeight);
        rootWidget.add(unitGroup);

        unitText = new TextWidget();
        unitText.setGeometry(0, 0, unitWidth, unitHeight);
        unitText.setAlign(TextWidget.Align.CENTER);
        unitGroup.setContent(unitText);
        unitGroup.setUseMask(false);

        iconGroup = new MaskingWidget();
        iconGroup.setGeometry(iconX, iconY, iconWidth, iconHeight);
        rootWidget.add(iconGroup);

        windIconImage = new ImageWidget();
        windIconImage.setGeometry(0, 0, iconWidth, iconHeight);
        windIconImage.setImage(imageLoader.loadBitmap("Circle_type/Weather/windy.png"));
        iconGroup.setContent(windIconImage);
        iconGroup.setUseMask(false);
        // The icon starts hidden. updateComplicationData shows it only when there is no wind data
        // and preview mode is off.
        iconGroup.setVisible(false);

        // A single mask bitmap is shared by all four groups.
        String iconMaskingImagePath = complication.getIconMaskingImagePath();
        if (iconMaskingImagePath != null) {
            Bitmap loadBitmap = imageLoader.loadBitmap(iconMaskingImagePath);
            directionGroup.setMask(loadBitmap);
            speedGroup.setMask(loadBitmap);
            unitGroup.setMask(loadBitmap);
            iconGroup.setMask(loadBitmap);
        }

        // created must be true before the first updateComplicationData, which otherwise returns at
        // once.
        created = true;
        updateComplicationData();
        setTapAreaRectangle(tapArea, false);
        setScreenReaderDescription(context.getString(EdgeComplicationStringIds.compl_name_wind));
        setComplication(ComplicationBaseData.Complication.WIND);

        complication.getComplicationColorIndex().addObserver(this);
        complication.addListener(updateListener);
        // The second-hands colour index is observed only when the style supports that option.
        // onDestroy checks the same flag before removing the observer.
        if (complication.isSupportHandsColorOption()) {
            complication.getSecondHandsColorIndex().addObserver(this);
        }
    }

    @Override
    public final void onDestroy() {
        // Clearing created makes any later update do nothing. The preview model and the style are
        // nulled after they are released.
        super.onDestroy();
        created = false;
        AppLog.log("ComplicationWind", "releaseDataModel");

        if (weatherModel != null) {
            DataModel2.endChangeNotify(weatherModel, super.target);
            weatherModel.removeListener(DataSourceType.WEATHER_WIND_DIRECTION_STRING, this);
            weatherModel.removeListener(DataSourceType.WEATHER_WIND_SPEED_UNIT, this);
            weatherModel.removeListener(DataSourceType.WEATHER_WIND_SPEED_VALUE, this);
        }

        if (previewWeatherModel != null) {
            previewWeatherModel.release();
            previewWeatherModel = null;
        }

        if (complication != null) {
            complication.getComplicationColorIndex().removeObserver(this);
            complication.removeListener(updateListener);
            if (complication.isSupportHandsColorOption()) {
                complication.getSecondHandsColorIndex().removeObserver(this);
            }
            complication = null;
        }
    }

    @Override
    public final void onLocaleChanged() {
        super.onLocaleChanged();
        // Rebuilds all rows, since the direction and unit strings are read again.
        updateComplicationData();
    }

    @Override
    public final void onPreviewModeChanged(boolean isPreviewMode) {
        super.onPreviewModeChanged(isPreviewMode);
        // Preview mode decides between live and sample values, so a full update runs before the
        // background is told about the change.
        updateComplicationData();
        background.setPreview(isPreviewMode);
    }

    /**
     * Recolours, chooses the data source, then rebuilds the three text rows and decides which
     * groups are visible.
     */
    public final void updateComplicationData() {
        if (!created) return;
        updateColors();
        // Live weather is used only when the target allows normal model data and preview mode is
        // off. Otherwise the fixed sample 5 m/s from NE is shown.
        if (super.target.canUseNormalModelData() && !isPreviewMode()) {
            WeatherInfo weatherInfo = weatherModel.weatherData;
            windSpeed = weatherInfo.pressureTrend;
            windDirection = weatherInfo.summaryText;
            speedUnit = weatherInfo.localeTag;
        } else {
            windSpeed = 5.0f;
            speedUnit = "m/s";
            windDirection = "NE";
        }
        AppLog.log("ComplicationWind", "wind value = " + windSpeed + " " + speedUnit + "/ wind direction = " + windDirection);
        // a speed of 999 means no wind data is available
        if (!String.valueOf(windSpeed).isEmpty() && windSpeed != 999) {
            noWindData = false;
            BaseValue size22 = SizeTable.size22;
            // The direction text uses the size22 base value with the 22-pixel font size and is
            // coloured through iconColorProvider, so it follows iconColor rather than textColor.
            TypefaceNode directionFont = FontFactory.createSecNode(size22.value, directionFontSize, 600);
            TextBuilder directionBuilder = WatchFaceUtils.createTextBuffer(directionFont);
            directionBuilder.pushColor(iconColorProvider);
            TextNodeArray directionNodes = WatchFaceUtils.createTextWidgetWithText(directionBuilder, windDirection, directionBuilder);
            directionText.setTextNodes(directionNodes);

            // The speed is truncated to an integer for display, so 5.7 shows as 5.
            String speedValue = String.valueOf((int) windSpeed);
            AppLog.log("ComplicationWind", "convertedSpeedValue = " + speedValue);
            BaseValue size36 = SizeTable.size36;
            TypefaceNode speedFont;
            // The fixed sec node is used only for the "sec-medium" family. Any other family uses
            // the style's own font at the 36-pixel size.
            if (complication.getFontFamily().equals("sec-medium")) {
                speedFont = FontFactory.createSecNode(size36.value, speedFontSize, 600);
            } else {
                speedFont = new TypefaceNode(complication.getFont(), speedFontSize);
            }
            TextBuilder speedBuilder = WatchFaceUtils.createTextBuffer(speedFont);
            speedBuilder.pushColor(textColorProvider);
            speedBuilder.append(speedValue);
            // Closes the colour and typeface opened on this builder before it is turned into
            // nodes.
            speedBuilder.popColor();
            speedBuilder.popTypeface();
            TextNodeArray speedNodes = new TextNodeArray(speedBuilder);
            speedText.setTextNodes(speedNodes);

            BaseValue size18 = SizeTable.size18;
            TypefaceNode unitFont = FontFactory.createSecNode(size18.value, unitFontSize, 600);
            TextBuilder unitBuilder = WatchFaceUtils.createTextBuffer(unitFont);
            // The unit text follows subTextColor.
            unitBuilder.pushColor(subTextColorProvider);
            TextNodeArray unitNodes = WatchFaceUtils.createTextWidgetWithText(unitBuilder, speedUnit, unitBuilder);
            unitText.setTextNodes(unitNodes);
        } else {
            // No text nodes are set in this branch, so the text widgets keep their previous
            // content.
            noWindData = true;
        }

        // Outside preview mode, missing data hides the three text rows and shows the icon. In
        // preview mode, or when data is present, the rows are shown and the icon is hidden.
        if (noWindData && !isPreviewMode()) {
            speedGroup.setVisible(false);
            directionGroup.setVisible(false);
            unitGroup.setVisible(false);
            iconGroup.setVisible(true);
        } else {
            speedGroup.setVisible(true);
            directionGroup.setVisible(true);
            unitGroup.setVisible(true);
            iconGroup.setVisible(false);
        }
    }
}
