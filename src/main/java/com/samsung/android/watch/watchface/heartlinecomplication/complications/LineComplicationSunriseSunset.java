/*
 * Shows the next sunset or sunrise time as a line complication: an icon followed by a formatted
 * time string. createDataModel registers this object as a listener on the time and weather models.
 * notify sends each relevant change to updateComplicationData, which picks the icon paths and the
 * text, then calls refresh to rebuild the text widget. It reads live weather data, or formats a
 * fixed 19:30 time in preview mode or when the target cannot use normal model data.
 * updateComplicationData dereferences timeModel, weatherModel and previewWeatherModel, so
 * createDataModel must run before any update; destroyDataModel undoes the registrations and nulls
 * those fields.
 */
package com.samsung.android.watch.watchface.heartlinecomplication.complications;

import android.graphics.Rect;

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
import com.samsung.android.watch.watchface.data.ModelPreviewBase;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.ModelWeather;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.data.WeatherModel;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationStringIds;
import com.samsung.android.watch.watchface.heartlinecomplication.LineComplicationBaseItem;
import com.samsung.android.watch.watchface.heartlinecomplication.LineComplicationColorMap;
import com.samsung.android.watch.watchface.heartlinecomplication.LineComplicationItem;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.TextWidget;

import com.samsung.android.watch.watchface.text.TextBuilder;
import java.util.ArrayList;

public final class LineComplicationSunriseSunset extends LineComplicationBaseItem implements DataListener {
    /**
     * Asset path of the icon loaded in refresh; updateComplicationData sets it to a sunset or
     * sunrise image, using the _mono variant whenever the tint type is not TINTABLE_NONE.
     */
    public String iconPath;
    public WeatherModel previewWeatherModel;
    /**
     * Shadow image paired with iconPath; refresh loads it only in the TINTABLE_ALL case when
     * iconColor is -1.
     */
    public String shadowPath;
    public TimeModel2 timeModel;
    /**
     * Text drawn after the icon; refresh overwrites it with "--" when dataReady is set outside
     * preview mode, otherwise it keeps the last formatted time.
     */
    public String textString;
    public ModelWeather weatherModel;

    public LineComplicationSunriseSunset(InstanceContext instanceContext, String str, Target target, Rect rect, LineComplicationItem.LineComplicationType lineComplicationType, LineComplicationColorMap lineComplicationColorMap) {
        super(instanceContext, str, target, rect, lineComplicationType, lineComplicationColorMap);
    }

    @Override
    public final void createDataModel() {
        com.hadoopz.MyDroidLib.orm.core.c.A("LineComplicationSunriseSunset", "createDataModel");
        // Both models are fetched from ModelManager.instance under the key "default"; each
        // beginChangeNotify here is matched by an endChangeNotify for the same target in
        // destroyDataModel.
        this.timeModel = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
        Target target = this.target;
        DataModel2.beginChangeNotify(this.timeModel, target);
        // Listening to the minute and to the 12/24-hour setting keeps the formatted time current
        // with the clock and its display mode.
        this.timeModel.addListener(DataSourceType.HOUR_0_23_MINUTE, this);
        this.timeModel.addListener(DataSourceType.IS_24HOUR_MODE, this);
        this.weatherModel = (ModelWeather) ModelManager.instance.getOrCreateModel(ModelType.WEATHER, "default");
        DataModel2.beginChangeNotify(this.weatherModel, target);
        this.weatherModel.addListener(DataSourceType.WEATHER_TIMEZONE, this);
        this.weatherModel.addListener(DataSourceType.WEATHER_SUNRISE_TIMESTAMP, this);
        this.weatherModel.addListener(DataSourceType.WEATHER_SUNSET_TIMESTAMP, this);
        this.previewWeatherModel = (WeatherModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_WEATHER, "default");
        // acquire here is balanced by release in destroyDataModel.
        this.previewWeatherModel.acquire();
    }

    @Override
    public final void destroyDataModel() {
        com.hadoopz.MyDroidLib.orm.core.c.A("LineComplicationSunriseSunset", "destroyDataModel");
        TimeModel2 timeModel = this.timeModel;
        // Each block is null-guarded and nulls its field afterwards, so destroyDataModel does
        // nothing harmful before createDataModel has run or when called a second time.
        if (timeModel != null) {
            DataModel2.endChangeNotify(timeModel, this.target);
            this.timeModel.removeListener(DataSourceType.HOUR_0_23_MINUTE, this);
            this.timeModel.removeListener(DataSourceType.IS_24HOUR_MODE, this);
            this.timeModel = null;
        }
        ModelWeather weatherModel = this.weatherModel;
        if (weatherModel != null) {
            DataModel2.endChangeNotify(weatherModel, this.target);
            this.weatherModel.removeListener(DataSourceType.WEATHER_TIMEZONE, this);
            this.weatherModel.removeListener(DataSourceType.WEATHER_SUNRISE_TIMESTAMP, this);
            this.weatherModel.removeListener(DataSourceType.WEATHER_SUNSET_TIMESTAMP, this);
            this.weatherModel = null;
        }
        ModelPreviewBase modelPreviewBase = this.previewWeatherModel;
        if (modelPreviewBase != null) {
            modelPreviewBase.release();
            this.previewWeatherModel = null;
        }
    }

    @Override
    public final void refresh() {
        LineComplicationItem.LineComplicationType lineComplicationType = this.type;
        // When dataReady is set (a 999 timestamp) outside preview mode, the placeholder "--" is
        // shown with the string font metrics; every other case uses the type's regular font size
        // and baseline.
        if (this.dataReady && !isPreviewMode()) {
            this.textString = "--";
            this.fontSize = lineComplicationType.getStringFontSize();
            this.baseLine = lineComplicationType.getStringBaseLine();
            // With the two-character "--", the small string font is chosen only when the type
            // allows variable length and its maximum string length is below 2.
            if (lineComplicationType.isVariableFontLength() && this.textString.length() > lineComplicationType.getMaxStringFontLength()) {
                this.fontSize = lineComplicationType.getSmallStringFontSize();
                this.baseLine = lineComplicationType.getSmallStringBaseLine();
            }
        } else {
            this.fontSize = lineComplicationType.getFontSize();
            this.baseLine = lineComplicationType.getBaseLine();
        }
        // The icon node takes baseLine as computed above, so the font selection must come before
        // this switch.
        switch (lineComplicationType.getTintableType()) {
            case TINTABLE_ALL:
                // TINTABLE_ALL with iconColor -1 passes the icon and shadow bitmaps to b.v; any
                // other iconColor passes the icon and that color to b.u.
                if (this.iconColor != -1) {
                    this.iconData = new BitmapNode(com.google.firebase.b.u(this.imageLoader.loadBitmap(this.iconPath), this.iconColor), this.iconWidth, this.iconHeight, this.baseLine, 0);
                    break;
                }
                this.iconData = new BitmapNode(com.google.firebase.b.v(this.imageLoader.loadBitmap(this.iconPath), this.imageLoader.loadBitmap(this.shadowPath)), this.iconWidth, this.iconHeight, this.baseLine, 0);
                break;
            case TINTABLE_ICON:
                this.iconData = new BitmapNode(com.google.firebase.b.u(this.imageLoader.loadBitmap(this.iconPath), this.iconColor), this.iconWidth, this.iconHeight, this.baseLine, 0);
                break;
            default:
                this.iconData = new BitmapNode(this.imageLoader.loadBitmap(this.iconPath), this.iconWidth, this.iconHeight, this.baseLine, 0);
                break;
        }
        TextWidget textWidget = this.textWidget;
        boolean needsCombinedTint = needsCombinedTint();
        // The icon node is added straight to the node list after the typeface push and before the
        // text color push, so the text color is applied only to what follows it.
        TextBuilder textBuilder = new TextBuilder(12);
        textBuilder.pushTypeface(createFont(this.fontSize));
        ((ArrayList) textBuilder.nodes).add(this.iconData);
        textBuilder.addSpace(this.layoutType);
        textBuilder.pushColor(this.textColor);
        if (needsCombinedTint) {
            // The shadow is pushed and popped under the same needsCombinedTint flag, so it wraps
            // only the time text and the builder stays balanced.
            textBuilder.pushShadow(WatchUtils.parseHexColorWithAlpha("#00000060%"));
        }
        textBuilder.appendText(this.textString);
        if (needsCombinedTint) {
            textBuilder.popShadow();
        }
        textBuilder.closeNode();
        textBuilder.closeNode();
        textWidget.setTextNodes(new TextNodeArray(textBuilder));
        com.hadoopz.MyDroidLib.orm.core.c.A("LineComplicationSunriseSunset", "textString = " + this.textString);
    }

    @Override
    public final void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        // Every registered source triggers a full recompute; any other source type is ignored.
        switch (dataSourceKey.sourceType) {
            case HOUR_0_23_MINUTE:
            case IS_24HOUR_MODE:
            case WEATHER_TIMEZONE:
            case WEATHER_SUNRISE_TIMESTAMP:
            case WEATHER_SUNSET_TIMESTAMP:
                updateComplicationData();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        setComplicationBaseSlotInfo(ComplicationBaseData.Complication.SUNSET_SUNRISE);
    }

    @Override
    public final void updateComplicationData() {
        // Changes that arrive before the item is marked created are logged and dropped; nothing is
        // rebuilt until a later call.
        if (!this.created) {
            WatchFaceUtils.logTarget(new StringBuilder("can't update complication due to item not created yet : "), this.target, "LineComplicationSunriseSunset");
            return;
        }
        this.previewWeatherModel.getClass();
        this.previewWeatherModel.getClass();
        // Fixed time used for preview mode and for targets that cannot use normal model data; it
        // is parsed on every call, even when the live branch ignores it.
        long parseTimeToMillis = WeatherModel.parseTimeToMillis("19:30");
        LineComplicationItem.LineComplicationType lineComplicationType = this.type;
        LineComplicationItem.TINTABLE_TYPE noTint = LineComplicationItem.TINTABLE_TYPE.TINTABLE_NONE;
        String sunsetPath = "Line_type/Weather/line_sunset.png";
        // The default is the sunset icon; the live branch may switch it to sunrise.
        this.iconPath = lineComplicationType.getTintableType() != noTint ? "Line_type/Weather_mono/line_sunset_mono.png" : sunsetPath;
        this.shadowPath = "Line_type/Weather/line_sunset_shadow.png";
        if (this.target.canUseNormalModelData() && !isPreviewMode()) {
            ModelWeather modelWeather = this.weatherModel;
            long sunriseTimestamp = modelWeather.weatherData.sunriseTime;
            int[] iconNumberMap = ModelWeather.iconNumberMap;
            // 999 marks a missing timestamp
            if (sunriseTimestamp == 999) {
                // A missing sunrise timestamp sets dataReady, which refresh renders as "--"; on
                // this path the screen reader text and textString are left unchanged.
                this.dataReady = true;
            } else {
                this.dataReady = false;
                long timestamp;
                // During daytime the next event is sunset, otherwise sunrise; for example,
                // isDaytime true selects weatherData.sunsetTime with the line_sunset icon and
                // shadow.
                if (modelWeather.isDaytime()) {
                    timestamp = this.weatherModel.weatherData.sunsetTime;
                    this.iconPath = lineComplicationType.getTintableType() != noTint ? "Line_type/Weather_mono/line_sunset_mono.png" : sunsetPath;
                    this.shadowPath = "Line_type/Weather/line_sunset_shadow.png";
                    this.weatherModel.getSunsetDescription(true);
                } else {
                    timestamp = this.weatherModel.weatherData.sunriseTime;
                    this.iconPath = lineComplicationType.getTintableType() != noTint ? "Line_type/Weather_mono/line_sunrise_mono.png" : "Line_type/Weather/line_sunrise.png";
                    this.shadowPath = "Line_type/Weather/line_sunrise_shadow.png";
                    this.weatherModel.getSunriseDescription(true);
                }
                // The chosen timestamp is checked again after an int cast, and 999 here also sets
                // dataReady.
                if (((int) timestamp) == 999) {
                    this.dataReady = true;
                } else {
                    // The pattern follows the device clock setting: HH:mm in 24-hour mode, h:mm
                    // otherwise.
                    String pattern = this.timeModel.timeState.is24Hour ? "HH:mm" : "h:mm";
                    this.textString = this.weatherModel.formatTime(timestamp, pattern, null, null);
                }
                // The screen reader gets the no-info message when dataReady is set; otherwise it
                // gets the sunrise description followed by the sunset description, both in the
                // current 12/24-hour mode.
                if (this.dataReady) {
                    setScreenReaderDescription(context.getString(EdgeComplicationStringIds.weather_no_info));
                } else {
                    setScreenReaderDescription(this.weatherModel.getSunriseDescription(this.timeModel.timeState.is24Hour) + this.weatherModel.getSunsetDescription(this.timeModel.timeState.is24Hour));
                }
            }
        } else {
            int[] iconNumberMap = ModelWeather.iconNumberMap;
            // The same 999 check is applied to the fixed preview time after an int cast.
            if (((int) parseTimeToMillis) == 999) {
                this.dataReady = true;
            } else {
                this.dataReady = false;
                String pattern = this.timeModel.timeState.is24Hour ? "HH:mm" : "h:mm";
                this.textString = this.weatherModel.formatTime(parseTimeToMillis, pattern, null, null);
            }
        }
        // refresh runs on every path past the created check, so the icon and text are redrawn even
        // when the data is missing.
        refresh();
    }
}
