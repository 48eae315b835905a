/*
 * Shows the current temperature with a weather-condition icon as a line complication. notify sends
 * temperature or icon-number changes to updateComplicationData, which reads live values, or fixed
 * preview values in preview mode or when the target cannot use normal model data. It then updates
 * colors, builds the icon node through buildIcon and calls refresh. refresh calls buildIcon again
 * and assembles the icon, the number and a trailing bitmap node into the text widget.
 * createDataModel must run before any update, since updateComplicationData dereferences both
 * models.
 */
package com.samsung.android.watch.watchface.heartlinecomplication.complications;

import android.graphics.Bitmap;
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

public final class LineComplicationWeather extends LineComplicationBaseItem implements DataListener {
    /**
     * Acquired in createDataModel and released and nulled in destroyDataModel.
     */
    public WeatherModel previewWeatherModel;
    /**
     * Passed to ModelWeather.getWeatherIconName to build the icon asset path; preview uses 2.
     */
    public int iconNumber;
    /**
     * offsetX, offsetY and spacing are set in setLayout to 9, 25 and 22 and are passed to the
     * trailing bitmap node's constructor.
     */
    public int offsetX;
    public int offsetY;
    public int spacing;
    /**
     * Whole-number current temperature; the value 999 makes refresh show "--" instead of a number.
     */
    public int temperature;
    public String iconPath;
    /**
     * Bitmap for the node drawn after the temperature; it is combined with shadowIconPath through
     * b.v when needsCombinedTint is true.
     */
    public String textIconPath;
    public String shadowIconPath;
    /**
     * Built on the first refresh and reused afterwards, so later changes to textIconPath,
     * shadowIconPath, the offsets or the tint do not rebuild it.
     */
    public BitmapNode textNode;
    public ModelWeather weatherModel;

    public LineComplicationWeather(InstanceContext instanceContext, String str, Target target, Rect rect, LineComplicationItem.LineComplicationType lineComplicationType, LineComplicationColorMap lineComplicationColorMap) {
        super(instanceContext, str, target, rect, lineComplicationType, lineComplicationColorMap);
    }

    @Override
    public final void createDataModel() {
        com.hadoopz.MyDroidLib.orm.core.c.A("LineComplicationWeather", "createDataModel");
        this.weatherModel = (ModelWeather) ModelManager.instance.getOrCreateModel(ModelType.WEATHER, "default");
        this.weatherModel.addListener(DataSourceType.WEATHER_CURRENT_TEMPERATURE, this);
        this.weatherModel.addListener(DataSourceType.WEATHER_ICON_NUMBER, this);
        // Here the listeners are added before beginChangeNotify; destroyDataModel ends
        // notification first and then removes them.
        DataModel2.beginChangeNotify(this.weatherModel, this.target);
        this.previewWeatherModel = (WeatherModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_WEATHER, "default");
        this.previewWeatherModel.acquire();
    }

    @Override
    public final void destroyDataModel() {
        com.hadoopz.MyDroidLib.orm.core.c.A("LineComplicationWeather", "destroyDataModel");
        ModelWeather modelWeather = this.weatherModel;
        // Null-guarded, so calling destroyDataModel before createDataModel skips this block.
        if (modelWeather != null) {
            DataModel2.endChangeNotify(modelWeather, this.target);
            this.weatherModel.removeListener(DataSourceType.WEATHER_CURRENT_TEMPERATURE, this);
            this.weatherModel.removeListener(DataSourceType.WEATHER_ICON_NUMBER, this);
        }
        ModelPreviewBase modelPreviewBase = this.previewWeatherModel;
        if (modelPreviewBase != null) {
            modelPreviewBase.release();
            this.previewWeatherModel = null;
        }
    }

    @Override
    public final void refresh() {
        int[] iconNumberMap = ModelWeather.iconNumberMap;
        // 999 marks a missing temperature
        this.dataReady = this.temperature == 999;
        TextWidget textWidget = this.textWidget;
        boolean needsCombinedTint = needsCombinedTint();
        String text;
        if (this.dataReady && !isPreviewMode()) {
            this.fontSize = this.type.getStringFontSize();
            this.baseLine = this.type.getStringBaseLine();
            // The placeholder "--" is two characters, which is why the literal 2 is compared with
            // the type's maximum string length.
            if (this.type.isVariableFontLength() && 2 > this.type.getMaxStringFontLength()) {
                this.fontSize = this.type.getSmallStringFontSize();
                this.baseLine = this.type.getSmallStringBaseLine();
            }
            text = "--";
        } else {
            // For example, temperature 23 yields the text "23" with the regular font size and
            // baseline.
            text = Integer.toString(this.temperature);
            this.fontSize = this.type.getFontSize();
            this.baseLine = this.type.getBaseLine();
        }
        // buildIcon runs after the font metrics are chosen, so iconData uses the current
        // iconNumber and baseLine.
        buildIcon();
        if (this.textNode == null) {
            String str = this.textIconPath;
            // Loaded only when textNode is still null, so the tint check here applies only to the
            // first build.
            Bitmap bitmap = needsCombinedTint ? com.google.firebase.b.v(this.imageLoader.loadBitmap(str), this.imageLoader.loadBitmap(this.shadowIconPath)) : this.imageLoader.loadBitmap(str);
            this.textNode = new BitmapNode(bitmap, this.offsetX, this.offsetY, this.spacing, 0);
        }
        TextBuilder textBuilder = new TextBuilder(12);
        textBuilder.pushTypeface(createFont(this.fontSize));
        ((ArrayList) textBuilder.nodes).add(this.iconData);
        textBuilder.addSpace(this.layoutType);
        textBuilder.pushColor(this.textColor);
        if (needsCombinedTint) {
            textBuilder.pushShadow(WatchUtils.parseHexColorWithAlpha("#00000060%"));
        }
        textBuilder.appendText(text);
        if (needsCombinedTint) {
            textBuilder.popShadow();
        }
        // The trailing bitmap follows a real temperature or a preview value, and is left out after
        // "--".
        if (!this.dataReady || isPreviewMode()) {
            textBuilder.addNode(this.textNode);
        }
        textBuilder.closeNode();
        textBuilder.closeNode();
        textWidget.setTextNodes(new TextNodeArray(textBuilder));
        com.hadoopz.MyDroidLib.orm.core.c.A("LineComplicationWeather", "textVal = " + this.temperature);
    }

    @Override
    public final void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        // Only temperature and icon-number changes cause a recompute; other keys are ignored.
        if (dataSourceKey.matches(DataSourceType.WEATHER_CURRENT_TEMPERATURE) || dataSourceKey.matches(DataSourceType.WEATHER_ICON_NUMBER)) {
            updateComplicationData();
        }
    }

    public final void buildIcon() {
        LineComplicationItem.LineComplicationType lineComplicationType = this.type;
        LineComplicationItem.TINTABLE_TYPE noTint = LineComplicationItem.TINTABLE_TYPE.TINTABLE_NONE;
        // Example: with an icon name N, a tinted type gives Line_type/Weather_mono/line_N_mono.png
        // and TINTABLE_NONE gives Line_type/Weather/line_N.png.
        String str = lineComplicationType.getTintableType() != noTint ? "Line_type/Weather_mono/line_" : "Line_type/Weather/line_";
        String suffix = lineComplicationType.getTintableType() != noTint ? "_mono.png" : ".png";
        String path = androidx.browser.trusted.c.s(str).append(ModelWeather.getWeatherIconName(this.iconNumber)).append(suffix).toString();
        com.hadoopz.MyDroidLib.orm.core.c.A("LineComplicationWeather", "weather ic path = " + path);
        this.iconPath = path;
        switch (lineComplicationType.getTintableType()) {
            case TINTABLE_ALL: {
                Bitmap bitmap;
                // With getShadow, the icon and its _mono_shadow image go through b.v, and the
                // result goes through b.u only when iconColor is not -1; without getShadow, b.u is
                // applied directly with iconColor.
                if (lineComplicationType.getShadow()) {
                    com.hadoopz.MyDroidLib.orm.core.c.A("LineComplicationWeather", "weather icon with white color");
                    Bitmap loadBitmap = this.imageLoader.loadBitmap(this.iconPath);
                    String shadowPath = "Line_type/Weather_mono/line_" + ModelWeather.getWeatherIconName(this.iconNumber) + "_mono_shadow.png";
                    com.hadoopz.MyDroidLib.orm.core.c.A("LineComplicationWeather", "weather ic_flat shadow path = " + shadowPath);
                    bitmap = com.google.firebase.b.v(loadBitmap, this.imageLoader.loadBitmap(shadowPath));
                    int color = this.iconColor;
                    if (color != -1) {
                        bitmap = com.google.firebase.b.u(bitmap, color);
                    }
                } else {
                    com.hadoopz.MyDroidLib.orm.core.c.A("LineComplicationWeather", "weather icon with non white color");
                    bitmap = com.google.firebase.b.u(this.imageLoader.loadBitmap(this.iconPath), this.iconColor);
                }
                this.iconData = new BitmapNode(bitmap, this.iconWidth, this.iconHeight, this.baseLine, 0);
                break;
            }
            case TINTABLE_ICON: {
                Bitmap bitmap = com.google.firebase.b.u(this.imageLoader.loadBitmap(this.iconPath), this.iconColor);
                this.iconData = new BitmapNode(bitmap, this.iconWidth, this.iconHeight, this.baseLine, 0);
                break;
            }
            default:
                this.iconData = new BitmapNode(this.imageLoader.loadBitmap(this.iconPath), this.iconWidth, this.iconHeight, this.baseLine, 0);
                break;
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        setComplicationBaseSlotInfo(ComplicationBaseData.Complication.WEATHER);
    }

    @Override
    public final void setLayout() {
        super.setLayout();
        // These values are read only when refresh first creates textNode; values set after that
        // node exists do not reach it.
        this.offsetX = 9;
        this.offsetY = 25;
        this.spacing = 22;
    }

    @Override
    public final void updateComplicationData() {
        // Updates that arrive before the item is created are logged and dropped without a redraw.
        if (!this.created) {
            WatchFaceUtils.logTarget(new StringBuilder("can't update complication due to item not created yet : "), this.target, "LineComplicationWeather");
            return;
        }
        if (this.target.canUseNormalModelData() && !isPreviewMode()) {
            ModelWeather modelWeather = this.weatherModel;
            this.iconNumber = modelWeather.weatherData.iconNumber;
            // The current temperature is cast to int, which drops any fractional part.
            this.temperature = (int) modelWeather.getCurrentTemperature();
            setScreenReaderDescription(this.weatherModel.getTemperatureRangeDescription());
        } else {
            this.previewWeatherModel.getClass();
            // Fixed preview values: icon number 2 and temperature 23.
            this.iconNumber = 2;
            this.previewWeatherModel.getClass();
            this.temperature = 23;
        }
        com.hadoopz.MyDroidLib.orm.core.c.v0("LineComplicationWeather", "iconNumber =  " + this.iconNumber + ", temp = " + this.temperature);
        // updateColors runs before buildIcon and refresh, so whatever it changes is in place
        // before they read iconColor and textColor.
        updateColors();
        buildIcon();
        refresh();
    }
}
