/*
 * Shows the current temperature beside a weather-condition icon in a circle complication.
 * setDataModel listens to the shared weather model for temperature and icon-number changes. notify
 * then runs this class's updateComplicationData, which reads the values, loads a colour or mono
 * icon for the icon number, refreshes the base and applies the no-data state. updateText draws the
 * number followed by a unit bitmap that createComponents builds from sizes set in setLayout, so
 * createComponents relies on setLayout having run.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontext;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Size;

import com.google.android.gms.internal.wear_companion.XE;
import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.complicationbase.ComplicationSlotInfo;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelPreviewBase;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.ModelWeather;
import com.samsung.android.watch.watchface.data.WeatherModel;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationItem;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationStyle;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationStringIds;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.common.BaseValue;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.common.SizeTable;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TypefaceNode;
import com.samsung.android.watch.watchface.util.ImageLoader;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.text.TextBuilder;
import java.util.ArrayList;

public final class WeatherComplication extends com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontext.IconTextComplicationBase implements com.samsung.android.watch.watchface.data.DataListener {
    /**
     * Unit bitmap node placed after the digits. It is built once in createComponents and reused by
     * each updateText call.
     */
    public BitmapNode temperatureText;
    public ModelWeather weatherModel;
    public WeatherModel previewWeatherModel;
    public int unitIconPadding;
    public int unitIconHeight;
    public int unitIconWidth;
    /**
     * Icon number from the model, or 2 in preview mode. It selects the icon file name through
     * ModelWeather.getWeatherIconName.
     */
    public int weatherIconNumber;

    public WeatherComplication(int index, XE xe, Target target, InstanceContext instanceContext,
            CircleComplicationStyle style) {
        super(index, xe, target, instanceContext, style);
    }

    @Override
    public void notify(DataSourceKey key, DataValue dataValue) {

        // Goes through the override below, which also reloads the icon when the icon number has
        // changed.
        if (key.matches(DataSourceType.WEATHER_CURRENT_TEMPERATURE) || key.matches(DataSourceType.WEATHER_ICON_NUMBER)) {
            this.updateComplicationData();
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        ComplicationSlotInfo slotInfo = new ComplicationSlotInfo(this.slotConfig.b_3);
        slotInfo.complication = ComplicationBaseData.Complication.WEATHER;
        ComplicationSlotInfo.scaleRectToDisplay(this.context, new Size(360, 360), (Rect) this.slotConfig.f);
        this.setComplicationBaseSlotInfo(slotInfo);
    }

    @Override
    public void releaseDataModel() {
        AppLog.log("ComplicationWeather", "releaseDataModel");
        ModelWeather model = this.weatherModel;
        if (model != null) {
            DataModel2.endChangeNotify(model, this.target);
            this.weatherModel.removeListener(DataSourceType.WEATHER_CURRENT_TEMPERATURE, this);
            this.weatherModel.removeListener(DataSourceType.WEATHER_ICON_NUMBER, this);
        }

        ModelPreviewBase preview = this.previewWeatherModel;
        if (preview != null) {
            preview.release();
            this.previewWeatherModel = null;
        }

    }

    @Override
    public void setDataModel() {
        AppLog.log("ComplicationWeather", "setDataModel");
        this.weatherModel = (ModelWeather) ModelManager.instance.getOrCreateModel(ModelType.WEATHER, "default");
        this.weatherModel.addListener(DataSourceType.WEATHER_CURRENT_TEMPERATURE, this);
        this.weatherModel.addListener(DataSourceType.WEATHER_ICON_NUMBER, this);
        DataModel2.beginChangeNotify(this.weatherModel, this.target);
        this.previewWeatherModel = (WeatherModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_WEATHER, "default");
        WeatherModel preview = this.previewWeatherModel;
        preview.acquire();
    }

    @Override
    public void updateModelData() {
        // The temperature is cast to int, which truncates toward zero: 23.7 gives 23 and -3.7
        // gives -3. Preview mode uses icon 2 and 23.
        if (this.target.canUseNormalModelData() && !this.isPreviewMode()) {
            ModelWeather model = this.weatherModel;
            this.weatherIconNumber = model.weatherData.iconNumber;
            this.value = (int) model.getCurrentTemperature();
        } else {
            // Preview values
            this.weatherIconNumber = 2;
            this.value = (int) 23.0F;
        }
        WatchFaceUtils.appendIntAndLog(new StringBuilder("iconNumber =  ").append(this.weatherIconNumber)
                .append(", temp = "), "ComplicationWeather", this.value);
    }

    @Override
    public void updateText() {
        // A value of 999 sets noData and leaves the existing text nodes untouched. The
        // screen-reader label below is set in both cases.
        int temperature = this.value;
        int[] iconNumberMap = ModelWeather.iconNumberMap;
        if (temperature == 999) {
            this.noData = true;
        } else {
            this.noData = false;
            String text = Integer.toString(temperature);

            AppLog.log("ComplicationWeather", "text = " + text);
            int length = text.length();
            TypefaceNode typeface;
            if (this.complicationConfig.getFontFamily().equals("sec-medium")) {
                // The size entry depends on character count, minus sign included, so "-12" (3
                // characters) and "8" (1 character) can get different sizes.
                BaseValue secfontSize = SizeTable.findLargeSize(length);
                typeface = FontFactory.createSecNode(secfontSize.value, this.textSize, 600);
            } else {
                typeface = new TypefaceNode(this.complicationConfig.getFont(), this.textSize);
            }

            TextBuilder textBuffer = WatchFaceUtils.createTextBuffer(typeface);
            textBuffer.pushColor(this.settingsListener);
            // The padding space goes only before non-negative values, so a negative number starts
            // directly with its minus sign.
            if (this.value >= 0) {
                textBuffer.addSpace(this.unitIconPadding);
            }

            textBuffer.append(text);
            // The unit bitmap is added as a node right after the digits, on the same line.
            BitmapNode temperatureText = this.temperatureText;
            ((ArrayList) textBuffer.nodes).add(temperatureText);
            textBuffer.closeSpan();
            textBuffer.closeSpan();
            this.valueText.setTextNodes(new TextNodeArray(textBuffer));

        }

        String string = this.context.getString(EdgeComplicationStringIds.compl_name_weather);
        String description = this.weatherModel.getTemperatureRangeDescription();
        setScreenReaderDescription(string + ", " + description);
    }

    @Override
    public void updateTextLayout() {
    }

    @Override
    public boolean isColorLocked() {
        return this.complicationConfig.useDefaultIconColor();
    }

    @Override
    public boolean isCreated() {
        return this.created;
    }

    @Override
    public void updateIconColors() {
        super.updateIconColors();
        // The test reduces to: default colours on, and either mono-for-ambient off or not in
        // ambient mode. This branch always picks the colour icon. In ambient mode, mono must be
        // off, so the first path passes true; outside ambient, useDefaultIconColor is true. Both
        // image tints are reset and the configured text colour is taken.
        if (this.complicationConfig.useDefaultIconColor()
                && (!this.complicationConfig.useMonoColorIconForAmbientMode()
                        || this.complicationConfig.useMonoColorIconForAmbientMode() && !this.isInAmbientMode())) {
            String path = this.isInAmbientMode() && this.complicationConfig.useDefaultIconColor()
                    ? this.getWeatherIconPath(!this.complicationConfig.useMonoColorIconForAmbientMode())
                    : this.getWeatherIconPath(this.complicationConfig.useDefaultIconColor());
            Bitmap bitmap = this.iconBitmap = this.imageLoader.loadBitmapResized(path, ImageLoader.ResizeOption.QUARTER);
            this.iconImage.setImage(bitmap);
            this.textColor = this.complicationConfig.getTextColor();
            this.iconImage.resetColor();
            this.noDataImage.resetColor();
        } else {
            // The mono icon is loaded when default icon colours are off or mono is used in
            // ambient mode. No colour reset happens in this branch.
            String path = this.getWeatherIconPath(false);
            Bitmap bitmap = this.iconBitmap = this.imageLoader.loadBitmapResized(path, ImageLoader.ResizeOption.QUARTER);
            this.iconImage.setImage(bitmap);
        }

    }

    public String getWeatherIconPath(boolean isColor) {
        // isColor selects both folder and suffix. A mono request reads from Weather_mono with the
        // _mono.png ending, and a colour request reads from Weather with .png. The icon name for
        // weatherIconNumber sits between them.
        String suffix = isColor ? ".png" : "_mono.png";
        String loc = androidx.browser.trusted.c.s(isColor ? "Circle_type/Weather/" : "Circle_type/Weather_mono/")
                .append(ModelWeather.getWeatherIconName(this.weatherIconNumber)).append(suffix).toString();

        AppLog.log("ComplicationWeather", "weather ic path = " + loc);
        return loc;
    }

    @Override
    public boolean checkNoDataSet() {
        return this.noData && !this.isPreviewMode();
    }

    @Override
    public void createComponents() {
        super.createComponents();
        // Applies the text geometry from setLayout here, because updateTextLayout does nothing.
        this.textLayer.setGeometry(0, this.textTop, this.textWidth, this.textHeight);
        this.valueText.setGeometry(0, 0, this.textWidth, this.textHeight);
        String maskingPath = this.complicationConfig.getIconMaskingImagePath();
        if (maskingPath != null) {
            Bitmap maskingBitmap = this.imageLoader.loadBitmap(maskingPath);
            this.iconLayer.setMask(maskingBitmap);
            this.noDataLayer.setMask(maskingBitmap);
            this.textLayer.setMask(maskingBitmap);
        }

        Bitmap temp42h = this.imageLoader.loadBitmapResized("Circle_type/Weather/weather_ic_temp_42h.png", ImageLoader.ResizeOption.QUARTER);
        // Builds the unit node from the padding, height and width fields, which setLayout sets to
        // 11, 42 and 34.
        this.temperatureText = new BitmapNode(temp42h, this.unitIconPadding, this.unitIconHeight, this.unitIconWidth, 0);
        ImageWidget imageWidget = this.noDataImage;
        String loc;
        // The no-data image is a fixed sample icon. It follows the same default-colour setting
        // that picks the folder in updateIconColors.
        if (this.complicationConfig.useDefaultIconColor()) {
            loc = "Circle_type/Weather/mostly_sunny.png";
        } else {
            loc = "Circle_type/Weather_mono/mostly_sunny_mono.png";
        }

        imageWidget.setImage(this.imageLoader.loadBitmap(loc));

    }

    @Override
    public void updateComplicationData() {
        // Updates that arrive before creation are logged and dropped. Model data is read before
        // icon colours because the icon path uses weatherIconNumber. refresh and setNoData run
        // once both are current.
        if (!this.created) {
            WatchFaceUtils.appendAndWarn(new StringBuilder("can't update complication due to item not created yet : "),
                    this.target, "ComplicationWeather");
        } else {
            this.updateModelData();
            this.updateIconColors();
            super.refresh();
            this.setNoData();
        }

    }

    @Override
    public void setLayout() {
        // Fixed sizes in pixels: a 36 by 36 icon at (40, 17), and a 46 px text band at y 53 with
        // text size 36. The unit icon gets padding 11, height 42 and width 34. The base layout
        // runs first, so these values override it.
        super.setLayout();
        this.circleX = 40;
        this.circleY = 17;
        this.circleWidth = 36;
        this.circleHeight = 36;
        this.textTop = 53;
        this.textWidth = CircleComplicationItem.BASE_WIDTH;
        this.textHeight = 46;
        this.textSize = 36;
        this.unitIconPadding = 11;
        this.unitIconHeight = 42;
        this.unitIconWidth = 34;
    }

}
