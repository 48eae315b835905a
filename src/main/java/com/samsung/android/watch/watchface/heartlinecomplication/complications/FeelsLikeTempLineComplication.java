/*
 * Shows the apparent ("feels like") temperature as a line complication: an icon with the number,
 * or a "--" placeholder when no temperature is known. createDataModel subscribes this item to the
 * weather model's feels-like source and acquires a preview weather model, and destroyDataModel
 * undoes both. A change notification runs updateComplicationData, which takes the live temperature
 * or a fixed preview value, refreshes colors, and then calls refresh. refresh picks fonts, builds
 * the icon bitmap and the text nodes, and hands them to the text widget. createDataModel has to
 * run before any update, because updateComplicationData reads from both models without null
 * checks.
 */
package com.samsung.android.watch.watchface.heartlinecomplication.complications;

import android.graphics.Bitmap;
import android.graphics.Rect;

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
import com.samsung.android.watch.watchface.heartlinecomplication.LineComplicationBaseItem;
import com.samsung.android.watch.watchface.heartlinecomplication.LineComplicationColorMap;
import com.samsung.android.watch.watchface.heartlinecomplication.LineComplicationItem;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.TextWidget;
import com.samsung.android.watch.watchface.text.TextBuilder;
import java.util.ArrayList;

public final class FeelsLikeTempLineComplication extends LineComplicationBaseItem implements DataListener {
    /**
     * Key passed to imageLoader to load the icon bitmap; tintKey is loaded the same way when the
     * icon is combined with a tint bitmap.
     */
    public String iconKey;
    public int iconSize;
    public int iconX;
    public int iconY;
    /**
     * Rebuilt on every refresh from the icon bitmap and the position and size fixed in setLayout.
     */
    public BitmapNode iconNode;
    public WeatherModel previewWeatherModel;
    /**
     * Whole degrees, truncated from the model's float value; 999 means no temperature is
     * available.
     */
    public int temperature;
    public String tintKey;
    public ModelWeather weatherModel;

    @Override
    public final void createDataModel() {
        AppLog.info("LineComplicationFeelsLikeTemp", "setDataModel");
        // Fetched from the model manager by type under the "default" key; the preview model below
        // is fetched the same way.
        this.weatherModel = (ModelWeather) ModelManager.instance.getOrCreateModel(ModelType.WEATHER, "default");
        this.weatherModel.addListener(DataSourceType.WEATHER_FEELSLIKE_TEMPERATURE, this);
        // Paired with endChangeNotify for the same target in destroyDataModel.
        DataModel2.beginChangeNotify(this.weatherModel, this.target);
        this.previewWeatherModel = (WeatherModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_WEATHER, "default");
        // Paired with release in destroyDataModel, so each create must be matched by one destroy.
        this.previewWeatherModel.acquire();
    }

    @Override
    public final void destroyDataModel() {
        AppLog.info("LineComplicationFeelsLikeTemp", "releaseDataModel");
        // The null checks let destroyDataModel run even when createDataModel never ran.
        if (this.weatherModel != null) {
            DataModel2.endChangeNotify(this.weatherModel, this.target);
            this.weatherModel.removeListener(DataSourceType.WEATHER_FEELSLIKE_TEMPERATURE, this);
        }
        if (this.previewWeatherModel != null) {
            this.previewWeatherModel.release();
            this.previewWeatherModel = null;
        }
    }

    @Override
    public final void refresh() {
        String textStr;
        int[] iconNumbers = ModelWeather.iconNumberMap;
        // 999 marks a temperature that is not available
        boolean noTemperature = this.temperature == 999;
        // dataReady is true when the temperature is missing; refresh uses it to choose the
        // placeholder and to leave out the icon node.
        this.dataReady = noTemperature;
        TextWidget textWidget = this.textWidget;
        boolean needsCombinedTint = needsCombinedTint();
        // In preview mode the numeric branch is always taken, even if the temperature is missing.
        boolean showPlaceholder = this.dataReady && !isPreviewMode();
        LineComplicationItem.LineComplicationType lineComplicationType = this.type;
        if (showPlaceholder) {
            this.fontSize = lineComplicationType.getStringFontSize();
            this.baseLine = lineComplicationType.getStringBaseLine();
            if (lineComplicationType.isVariableFontLength()) {
                // 2 is the length of "--". If the type allows fewer string characters, for example
                // 1, the smaller string font and baseline are used instead.
                if (2 > lineComplicationType.getMaxStringFontLength()) {
                    this.fontSize = lineComplicationType.getSmallStringFontSize();
                    this.baseLine = lineComplicationType.getSmallStringBaseLine();
                }
            }
            textStr = "--";
        } else {
            // For example 27 becomes "27" and -3 becomes "-3". Unlike the placeholder, the numeric
            // font is never shrunk by length here.
            textStr = Integer.toString(this.temperature);
            this.fontSize = lineComplicationType.getFontSize();
            this.baseLine = lineComplicationType.getBaseLine();
        }
        // Must run before iconData is added to the builder below.
        buildIconData();
        // Fully tintable icons are tinted with the icon color, or combined with the tint bitmap when no color is set
        Bitmap icon = this.type.getTintableType() == LineComplicationItem.TINTABLE_TYPE.TINTABLE_ALL ? this.iconColor != -1 ? com.google.firebase.b.u(this.imageLoader.loadBitmap(this.iconKey), this.iconColor) : com.google.firebase.b.v(this.imageLoader.loadBitmap(this.iconKey), this.imageLoader.loadBitmap(this.tintKey)) : this.imageLoader.loadBitmap(this.iconKey);
        this.iconNode = new BitmapNode(icon, this.iconX, this.iconY, this.iconSize, 0);
        TextBuilder textBuilder = new TextBuilder(12);
        textBuilder.pushTypeface(createFont(this.fontSize));
        ((ArrayList) textBuilder.nodes).add(this.iconData);
        textBuilder.addSpace(this.layoutType);
        textBuilder.pushColor(this.textColor);
        // The shadow wraps only the appended text and is popped right after it.
        if (needsCombinedTint) {
            textBuilder.pushShadow(WatchUtils.parseHexColor("#00000060%"));
        }
        textBuilder.appendText(textStr);
        if (needsCombinedTint) {
            textBuilder.popShadow();
        }
        // The icon node is appended after the text only when a temperature exists or in preview
        // mode.
        if (!this.dataReady || isPreviewMode()) {
            textBuilder.addNode(this.iconNode);
        }
        // Closes what was opened above before the builder is turned into a TextNodeArray.
        textBuilder.closeSpan();
        textBuilder.closeNode();
        textWidget.setTextNodes(new TextNodeArray(textBuilder));
        AppLog.info("LineComplicationFeelsLikeTemp", "textVal = " + this.temperature);
    }

    @Override
    public final void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        // Any other key from the weather model is ignored.
        if (dataSourceKey.matches(DataSourceType.WEATHER_FEELSLIKE_TEMPERATURE)) {
            updateComplicationData();
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        setComplicationBaseSlotInfo(ComplicationBaseData.Complication.FEELS_LIKE_TEMP);
    }

    @Override
    public final void setLayout() {
        super.setLayout();
        // Set after super.setLayout so these fixed icon position and size values override whatever
        // the base layout computed.
        this.iconX = 9;
        this.iconY = 25;
        this.iconSize = 22;
    }

    @Override
    public final void updateComplicationData() {
        // Updates that arrive before onCreate are logged and dropped.
        if (!this.created) {
            WatchFaceUtils.logTargetInfo(new StringBuilder("can't update complication due to item not created yet : "), this.target, "LineComplicationFeelsLikeTemp");
            return;
        }
        if (!this.target.canUseNormalModelData() || isPreviewMode()) {
            this.previewWeatherModel.getClass();
            // Fixed preview value, used whenever the target cannot use normal model data or
            // preview mode is active.
            this.temperature = (int) 27.0f;
        } else {
            // The int cast truncates toward zero: 26.8 becomes 26 and -3.7 becomes -3.
            this.temperature = (int) this.weatherModel.getApparentTemperature();
        }
        AppLog.debug("LineComplicationFeelsLikeTemp", "temp = " + this.temperature);
        // updateColors runs first because refresh reads textColor and iconColor.
        updateColors();
        refresh();
    }

    public FeelsLikeTempLineComplication(InstanceContext instanceContext, String str, Target target, Rect rect, LineComplicationItem.LineComplicationType lineComplicationType, LineComplicationColorMap lineComplicationColorMap) {
        super(instanceContext, str, target, rect, lineComplicationType, lineComplicationColorMap);
    }
}
