/*
 * Shows one weather number next to an icon as a line complication, chosen by the constructor's
 * variant: 0 reads chance of rain, 1 the fine dust value, and any other value the ultra fine dust
 * value. Every method switches on variant, so the data source subscribed in createDataModel, the
 * key filtered in notify, the listener removed in destroyDataModel and the slot set in onCreate
 * always belong to the same reading. notify calls updateComplicationData, which stores the live or
 * preview number in value and then calls updateColors and refresh. refresh turns value into an
 * icon, a space and a text run and hands them to the text widget.
 */
package com.samsung.android.watch.watchface.heartlinecomplication.complications;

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
import com.samsung.android.watch.watchface.data.ModelPreviewBase;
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

import java.util.ArrayList;

import com.samsung.android.watch.watchface.text.TextBuilder;
import unnamed.StringFormatter;

public final class WeatherLineComplication extends LineComplicationBaseItem implements DataListener {

    /**
     * Final, so every switch in this class takes the same branch for the life of the object; 0 and
     * 1 are the only explicit cases and every other number takes the default branch.
     */
    public final int variant;
    /**
     * The last reading, copied from the weather data or set to a fixed preview number; refresh
     * compares it with 999 and formats it.
     */
    public int value;
    /**
     * Acquired in createDataModel and released in destroyDataModel; updateComplicationData
     * dereferences it but takes its preview numbers from constants.
     */
    public WeatherModel previewWeatherModel;
    public ModelWeather weatherModel;

    public WeatherLineComplication(
            InstanceContext instanceContext,
            String name,
            Target target,
            Rect rect,
            LineComplicationItem.LineComplicationType lineComplicationType,
            LineComplicationColorMap lineComplicationColorMap,
            int variant) {
        super(instanceContext, name, target, rect, lineComplicationType, lineComplicationColorMap);
        this.variant = variant;
    }

    @Override
    public final void createDataModel() {
        // All three branches get the same two models and differ only in the log tag and in the
        // data source type the listener is registered for.
        switch (this.variant) {
            case 0:
                AppLog.debug("LineComplicationChanceOfRain", "setDataModel");
                this.weatherModel =
                        (ModelWeather)
                                ModelManager.instance.getOrCreateModel(ModelType.WEATHER, "default");
                // Change notification begun here is ended in destroyDataModel for the same target.
                DataModel2.beginChangeNotify(this.weatherModel, this.target);
                this.weatherModel.addListener(
                        DataSourceType.WEATHER_CHANCE_OF_RAIN, this);
                this.previewWeatherModel =
                        (WeatherModel)
                                ModelManager.instance.getOrCreateModel(
                                        ModelType.PREVIEW_WEATHER, "default");
                // Each acquire is matched by a single release in destroyDataModel.
                this.previewWeatherModel.acquire();
                break;
            case 1:
                AppLog.debug("LineComplicationFineDust", "setDataModel");
                this.weatherModel =
                        (ModelWeather)
                                ModelManager.instance.getOrCreateModel(ModelType.WEATHER, "default");
                DataModel2.beginChangeNotify(this.weatherModel, this.target);
                this.weatherModel.addListener(
                        DataSourceType.WEATHER_FINEDUST_VALUE, this);
                this.previewWeatherModel =
                        (WeatherModel)
                                ModelManager.instance.getOrCreateModel(
                                        ModelType.PREVIEW_WEATHER, "default");
                this.previewWeatherModel.acquire();
                break;
            default:
                AppLog.debug("LineComplicationUltraFineDust", "createDataModel");
                this.weatherModel =
                        (ModelWeather)
                                ModelManager.instance.getOrCreateModel(ModelType.WEATHER, "default");
                DataModel2.beginChangeNotify(this.weatherModel, this.target);
                this.weatherModel.addListener(
                        DataSourceType.WEATHER_ULTRA_FINEDUST_VALUE, this);
                this.previewWeatherModel =
                        (WeatherModel)
                                ModelManager.instance.getOrCreateModel(
                                        ModelType.PREVIEW_WEATHER, "default");
                this.previewWeatherModel.acquire();
                break;
        }
    }

    @Override
    public final void destroyDataModel() {
        // Since variant is fixed, each branch removes exactly the listener createDataModel added;
        // both fields are null-checked and cleared, so a second call, or a call without create,
        // does nothing more.
        switch (this.variant) {
            case 0:
                AppLog.debug("LineComplicationChanceOfRain", "releaseDataModel");
                ModelWeather modelWeather = this.weatherModel;
                if (modelWeather != null) {
                    DataModel2.endChangeNotify(modelWeather, this.target);
                    this.weatherModel.removeListener(
                            DataSourceType.WEATHER_CHANCE_OF_RAIN, this);
                    this.weatherModel = null;
                }
                ModelPreviewBase modelPreviewBase = this.previewWeatherModel;
                if (modelPreviewBase != null) {
                    modelPreviewBase.release();
                    this.previewWeatherModel = null;
                    // This break and the one after the if both leave the switch, so the release
                    // path and the skip path end the same way.
                    break;
                }
                break;
            case 1:
                AppLog.debug("LineComplicationFineDust", "releaseDataModel");
                ModelWeather modelWeather2 = this.weatherModel;
                if (modelWeather2 != null) {
                    DataModel2.endChangeNotify(modelWeather2, this.target);
                    this.weatherModel.removeListener(
                            DataSourceType.WEATHER_FINEDUST_VALUE, this);
                    this.weatherModel = null;
                }
                ModelPreviewBase modelPreviewBase2 = this.previewWeatherModel;
                if (modelPreviewBase2 != null) {
                    modelPreviewBase2.release();
                    this.previewWeatherModel = null;
                    break;
                }
                break;
            default:
                AppLog.debug("LineComplicationUltraFineDust", "destroyDataModel");
                ModelWeather modelWeather3 = this.weatherModel;
                if (modelWeather3 != null) {
                    DataModel2.endChangeNotify(modelWeather3, this.target);
                    this.weatherModel.removeListener(
                            DataSourceType.WEATHER_ULTRA_FINEDUST_VALUE, this);
                    this.weatherModel = null;
                }
                ModelPreviewBase modelPreviewBase3 = this.previewWeatherModel;
                if (modelPreviewBase3 != null) {
                    modelPreviewBase3.release();
                    this.previewWeatherModel = null;
                    break;
                }
                break;
        }
    }

    @Override
    public final void refresh() {
        // The three branches build the same layout of icon, space and value text; they differ in
        // how value is formatted, in the log tag, and in that only variant 0 sets the
        // screen-reader text here.
        LineComplicationItem.LineComplicationType lineComplicationType = this.type;
        String valueText = "--";
        switch (this.variant) {
            case 0:
                int[] iArr = ModelWeather.iconNumberMap;
                // 999 marks a missing value
                this.dataReady = this.value == 999;
                TextWidget textWidget = this.textWidget;
                boolean needsCombinedTint = needsCombinedTint();
                // Outside preview, when the value is 999, valueText keeps the "--" placeholder and
                // the string font sizes are used. Otherwise the number itself is drawn with the
                // regular font size. Preview mode always shows the number.
                if (!this.dataReady || isPreviewMode()) {
                    valueText = StringFormatter.buildString(new StringBuilder(), "%", this.value);
                    this.fontSize = lineComplicationType.getFontSize();
                    this.baseLine = lineComplicationType.getBaseLine();
                } else {
                    this.fontSize = lineComplicationType.getStringFontSize();
                    this.baseLine = lineComplicationType.getStringBaseLine();
                    if (lineComplicationType.isVariableFontLength()
                            && 2 > lineComplicationType.getMaxStringFontLength()) {
                        this.fontSize = lineComplicationType.getSmallStringFontSize();
                        this.baseLine = lineComplicationType.getSmallStringBaseLine();
                    }
                }
                // buildIconData runs before iconData is read, so the node added next reflects the
                // current state.
                buildIconData();
                TextBuilder textBuilder = new TextBuilder(12);
                textBuilder.pushTypeface(createFont(this.fontSize));
                // The bitmap node is added directly to the builder's node list after the typeface
                // push, so it comes before the space and the colored value text.
                BitmapNode bitmapNode = this.iconData;
                ((ArrayList) textBuilder.nodes).add(bitmapNode);
                textBuilder.addSpace(this.layoutType);
                textBuilder.pushColor(this.textColor);
                // The color from this string is pushed on top of the text color only when a
                // combined tint is needed, and it is popped right after the value text.
                if (needsCombinedTint) {
                    textBuilder.pushColor(WatchUtils.parseHexColorWithAlpha("#00000060%"));
                }
                textBuilder.appendText(valueText);
                if (needsCombinedTint) {
                    textBuilder.popColor();
                }
                textBuilder.closeNode();
                textBuilder.closeNode();
                textWidget.setTextNodes(new TextNodeArray(textBuilder));
                // Variant 0 takes its screen-reader text from the weather model on every refresh,
                // even in preview; the other variants set theirs in updateComplicationData, and
                // only when reading live data.
                setScreenReaderDescription(
                        this.weatherModel.getScreenReaderDescriptionPrecipitation(null, false));
                AppLog.debug(
                        "LineComplicationChanceOfRain",
                        "textVal = " + this.value);
                return;
            case 1:
                int[] iArr2 = ModelWeather.iconNumberMap;
                // The same rule as in variant 0: dataReady is true only when value is 999.
                this.dataReady = this.value == 999;
                TextWidget textWidget2 = this.textWidget;
                boolean needsCombinedTint2 = needsCombinedTint();
                if (!this.dataReady || isPreviewMode()) {
                    // Unlike variant 0, the number becomes plain digits through Integer.toString,
                    // so a value of 24 is drawn as "24".
                    valueText = Integer.toString(this.value);
                    this.fontSize = lineComplicationType.getFontSize();
                    this.baseLine = lineComplicationType.getBaseLine();
                } else {
                    this.fontSize = lineComplicationType.getStringFontSize();
                    this.baseLine = lineComplicationType.getStringBaseLine();
                    if (lineComplicationType.isVariableFontLength()
                            && 2 > lineComplicationType.getMaxStringFontLength()) {
                        this.fontSize = lineComplicationType.getSmallStringFontSize();
                        this.baseLine = lineComplicationType.getSmallStringBaseLine();
                    }
                }
                buildIconData();
                TextBuilder textBuilder2 = new TextBuilder(12);
                textBuilder2.pushTypeface(createFont(this.fontSize));
                BitmapNode bitmapNode2 = this.iconData;
                ((ArrayList) textBuilder2.nodes).add(bitmapNode2);
                textBuilder2.addSpace(this.layoutType);
                textBuilder2.pushColor(this.textColor);
                if (needsCombinedTint2) {
                    textBuilder2.pushColor(WatchUtils.parseHexColorWithAlpha("#00000060%"));
                }
                textBuilder2.appendText(valueText);
                if (needsCombinedTint2) {
                    textBuilder2.popColor();
                }
                textBuilder2.closeNode();
                textBuilder2.closeNode();
                textWidget2.setTextNodes(new TextNodeArray(textBuilder2));
                AppLog.debug(
                        "LineComplicationFineDust",
                        "textVal = " + this.value);
                return;
            default:
                int[] iArr3 = ModelWeather.iconNumberMap;
                // This branch matches variant 1 step for step; only the log tag differs.
                this.dataReady = this.value == 999;
                TextWidget textWidget3 = this.textWidget;
                boolean needsCombinedTint3 = needsCombinedTint();
                if (!this.dataReady || isPreviewMode()) {
                    valueText = Integer.toString(this.value);
                    this.fontSize = lineComplicationType.getFontSize();
                    this.baseLine = lineComplicationType.getBaseLine();
                } else {
                    this.fontSize = lineComplicationType.getStringFontSize();
                    this.baseLine = lineComplicationType.getStringBaseLine();
                    if (lineComplicationType.isVariableFontLength()
                            && 2 > lineComplicationType.getMaxStringFontLength()) {
                        this.fontSize = lineComplicationType.getSmallStringFontSize();
                        this.baseLine = lineComplicationType.getSmallStringBaseLine();
                    }
                }
                buildIconData();
                TextBuilder textBuilder3 = new TextBuilder(12);
                textBuilder3.pushTypeface(createFont(this.fontSize));
                BitmapNode bitmapNode3 = this.iconData;
                ((ArrayList) textBuilder3.nodes).add(bitmapNode3);
                textBuilder3.addSpace(this.layoutType);
                textBuilder3.pushColor(this.textColor);
                if (needsCombinedTint3) {
                    textBuilder3.pushColor(WatchUtils.parseHexColorWithAlpha("#00000060%"));
                }
                textBuilder3.appendText(valueText);
                if (needsCombinedTint3) {
                    textBuilder3.popColor();
                }
                textBuilder3.closeNode();
                textBuilder3.closeNode();
                textWidget3.setTextNodes(new TextNodeArray(textBuilder3));
                AppLog.debug(
                        "LineComplicationUltraFineDust",
                        "textVal = " + this.value);
                return;
        }
    }

    @Override
    public final void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        // Only the key for this variant triggers an update, and any other key returns without
        // work; preview handling is left to updateComplicationData.
        switch (this.variant) {
            case 0:
                if (dataSourceKey.matches(DataSourceType.WEATHER_CHANCE_OF_RAIN)) {
                    updateComplicationData();
                    return;
                }
                return;
            case 1:
                if (dataSourceKey.matches(DataSourceType.WEATHER_FINEDUST_VALUE)) {
                    updateComplicationData();
                    return;
                }
                return;
            default:
                if (dataSourceKey.matches(DataSourceType.WEATHER_ULTRA_FINEDUST_VALUE)) {
                    updateComplicationData();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onCreate() {
        switch (this.variant) {
            case 0:
                super.onCreate();
                // Chance of rain gets its own slot, while both dust variants share the air quality
                // slot.
                setComplicationBaseSlotInfo(ComplicationBaseData.Complication.CHANCE_OF_RAIN);
                return;
            case 1:
                super.onCreate();
                setComplicationBaseSlotInfo(ComplicationBaseData.Complication.AIR_QUALITY);
                return;
            default:
                super.onCreate();
                setComplicationBaseSlotInfo(ComplicationBaseData.Complication.AIR_QUALITY);
                return;
        }
    }

    @Override
    public final void updateComplicationData() {
        switch (this.variant) {
            case 0:
                // Before creation the call only logs, and value and the drawn text stay as they
                // were.
                if (!this.created) {
                    WatchFaceUtils.logTargetInfo(
                            new StringBuilder("can't update complication due to item not created yet : "),
                            this.target,
                            "LineComplicationChanceOfRain");
                    break;
                } else {
                    // Preview data is used when the target cannot use normal model data or when
                    // preview mode is on; only otherwise is the live weather data read.
                    if (!this.target.canUseNormalModelData() || isPreviewMode()) {
                        // The result is discarded; the call throws NullPointerException if
                        // previewWeatherModel is null.
                        this.previewWeatherModel.getClass();
                        // In preview a fixed 30 is stored; it is not 999, so refresh draws the
                        // number with the regular font size and baseline.
                        this.value = 30;
                    } else {
                        // The live value comes from the model's weather data; a 999 here makes
                        // refresh switch to the string font sizes and the "--" text.
                        this.value = this.weatherModel.weatherData.precipitationChance;
                    }
                    AppLog.info(
                            "LineComplicationChanceOfRain",
                            "chance of rain val = " + this.value);
                    // Colors are updated first because refresh reads textColor and the tint state
                    // when it builds the nodes.
                    updateColors();
                    refresh();
                    break;
                }
            case 1:
                if (!this.created) {
                    WatchFaceUtils.logTargetInfo(
                            new StringBuilder("can't update complication due to item not created yet : "),
                            this.target,
                            "LineComplicationFineDust");
                    break;
                } else {
                    if (!this.target.canUseNormalModelData() || isPreviewMode()) {
                        this.previewWeatherModel.getClass();
                        // In preview a fixed 24 is stored, which refresh draws as "24" with the
                        // regular font.
                        this.value = 24;
                    } else {
                        ModelWeather modelWeather = this.weatherModel;
                        this.value = modelWeather.weatherData.fineDustValue;
                        // The fine dust description is set only on this live path; in preview the
                        // screen-reader text is left as it was.
                        setScreenReaderDescription(modelWeather.getFineDustDescription());
                    }
                    AppLog.info(
                            "LineComplicationFineDust",
                            "finedust val = " + this.value);
                    updateColors();
                    refresh();
                    break;
                }
            default:
                if (!this.created) {
                    WatchFaceUtils.logTargetInfo(
                            new StringBuilder("can't update complication due to item not created yet : "),
                            this.target,
                            "LineComplicationUltraFineDust");
                    break;
                } else {
                    if (!this.target.canUseNormalModelData() || isPreviewMode()) {
                        this.previewWeatherModel.getClass();
                        // In preview a fixed 15 is stored, which refresh draws as "15" with the
                        // regular font.
                        this.value = 15;
                    } else {
                        ModelWeather modelWeather2 = this.weatherModel;
                        this.value = modelWeather2.weatherData.ultraFineDustValue;
                        // As in variant 1, the screen-reader text is updated only from live data.
                        setScreenReaderDescription(modelWeather2.getUltraFineDustDescription());
                    }
                    AppLog.info(
                            "LineComplicationUltraFineDust",
                            "ultra finedust val = " + this.value);
                    updateColors();
                    refresh();
                    break;
                }
        }
    }
}
