/*
 * Shows the feels-like temperature as whole-degree digits followed by a temperature icon, with
 * coloured or single-colour icons. setLayout fills the geometry fields, and createComponents uses
 * them to place the text layer and build tempIconNode, so setLayout must run first. setDataModel
 * listens to the weather model and acquires the preview weather model, and notify calls
 * updateComplicationData only for feels-like updates. updateModelData stores the live or sample
 * temperature, and updateText builds the digits plus icon from it. updateIconColors swaps between
 * the coloured and single-colour bitmaps according to the config and ambient mode.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontext;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Size;

import com.samsung.android.watch.watchface.text.TextBuilder;
import com.google.android.gms.internal.wear_companion.XE;
import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.complicationbase.ComplicationSlotInfo;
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
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationItem;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationStyle;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.common.BaseValue;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.common.SizeTable;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TypefaceNode;
import com.samsung.android.watch.watchface.util.ImageLoader;

import java.util.ArrayList;

public final class FeelsLikeTempComplication extends IconTextComplicationBase implements DataListener {
    /**
     * Built once in createComponents from the icon offsets and size, then appended after the
     * digits on each updateText.
     */
    public BitmapNode tempIconNode;
    public ModelWeather weatherModel;
    public WeatherModel previewWeatherModel;
    /**
     * Holds a whole number stored as a float; 999 is the no-data value checked in updateText.
     */
    public float feelsLikeTemp;
    /**
     * These offsets and the icon size are set in setLayout.
     */
    public int iconOffsetX;
    public int iconOffsetY;
    public int iconSize;

    /**
     * The full-size mono and default bitmaps serve noDataImage, and the quarter-size ones
     * (monoIconScaled, iconBitmap) serve iconImage; updateIconColors swaps between each pair.
     */
    public Bitmap monoIcon;
    public Bitmap monoIconScaled;
    public Bitmap defaultIcon;

    public FeelsLikeTempComplication(int slotId, XE data, Target target, InstanceContext context, CircleComplicationStyle style) {
        super(slotId, data, target, context, style);
    }

    @Override
    public boolean isCreated() {
        return this.created;
    }

    @Override
    public void createComponents() {
        super.createComponents();

        // The text layer starts at textTop and spans the full textWidth, and valueText fills that
        // layer from its origin.
        this.textLayer.setGeometry(0, this.textTop, this.textWidth, this.textHeight);
        this.valueText.setGeometry(0, 0, this.textWidth, this.textHeight);

        String mask = this.complicationConfig.getIconMaskingImagePath();
        if (mask != null) {
            Bitmap maskBmp = this.imageLoader.loadBitmap(mask);
            this.iconLayer.setMask(maskBmp);
            this.noDataLayer.setMask(maskBmp);
            this.textLayer.setMask(maskBmp);
        }

        Bitmap tempIconBitmap = this.imageLoader.loadBitmap("Circle_type/Weather/weather_ic_temp_42h.png");
        this.tempIconNode = new BitmapNode(tempIconBitmap, this.iconOffsetX, this.iconOffsetY, this.iconSize, 0);

        this.iconBitmap = this.imageLoader.loadBitmapResized("Circle_type/Weather/feels_like.png", ImageLoader.ResizeOption.QUARTER);
        this.monoIconScaled = this.imageLoader.loadBitmapResized("Circle_type/Weather_mono/feels_like_mono.png", ImageLoader.ResizeOption.QUARTER);
        // Each image chooses the coloured bitmap when the config uses default icon colours and the
        // mono bitmap otherwise.
        this.iconImage.setImage(this.complicationConfig.useDefaultIconColor() ? this.iconBitmap : this.monoIconScaled);

        this.defaultIcon = this.imageLoader.loadBitmap("Circle_type/Weather/feels_like.png");
        this.monoIcon = this.imageLoader.loadBitmap("Circle_type/Weather_mono/feels_like_mono.png");
        this.noDataImage.setImage(this.complicationConfig.useDefaultIconColor() ? this.defaultIcon : this.monoIcon);
    }

    @Override
    public void updateText() {
        float localfeelsLikeTemp = this.feelsLikeTemp;
        // 999 marks a missing temperature
        if ((int) localfeelsLikeTemp == 999) {
            this.noData = true;
            return;
        }

        this.noData = false;
        // Negative values keep their sign, e.g. -3.0 becomes "-3" with length 2, and that length
        // selects the sec-medium size.
        String temp = Integer.toString((int) localfeelsLikeTemp);
        AppLog.logDebug("ComplicationFeelLikeTemp", "text = " + temp);
        int length = temp.length();
        TypefaceNode node;
        if (this.complicationConfig.getFontFamily().equals("sec-medium")) {
            BaseValue pixelSize = SizeTable.findLargeSize(length);
            node = FontFactory.createSecNode(pixelSize.value, this.textSize, 600);
        } else {
            node = new TypefaceNode(this.complicationConfig.getFont(), this.textSize);
        }

        // Text layout
        TextBuilder textLayout = WatchFaceUtils.createTextBuffer(node);
        textLayout.pushColor(this.settingsListener);
        // A space iconOffsetX wide (11) precedes non-negative values only, so 27 lays out as
        // space, "27", icon, and -5 as "-5", icon.
        if(this.feelsLikeTemp >= 0) {
            textLayout.addSpace(this.iconOffsetX);
        }

        textLayout.appendText(temp);
        ((ArrayList) textLayout.nodes).add(this.tempIconNode);

        textLayout.closeSpan();
        textLayout.closeSpan();

        TextNodeArray textArray = new TextNodeArray(textLayout);
        this.valueText.setTextNodes(textArray);
    }

    /**
     * The body is empty and does not call super, so the base class text-layout step never runs for
     * this complication.
     */
    @Override
    public void updateTextLayout() {

    }

    @Override
    public void updateIconColors() {
        super.updateIconColors();
        // Coloured icons are used when default colours are on, unless the config asks for mono
        // icons in ambient and the watch is in ambient mode; e.g. default colour with mono-ambient
        // while ambient takes the mono branch.
        if (this.complicationConfig.useDefaultIconColor() && (!this.complicationConfig.useMonoColorIconForAmbientMode() || (this.complicationConfig.useMonoColorIconForAmbientMode() && !isInAmbientMode()))) {
            this.textColor = this.complicationConfig.getTextColor();
            this.iconImage.setImage(this.iconBitmap);
            // Only the coloured path resets the text colour from the config and clears the image
            // tints; the mono path only swaps bitmaps.
            this.iconImage.resetColor();

            this.noDataImage.setImage(this.defaultIcon);
            this.noDataImage.resetColor();
            return;
        } else {
            this.iconImage.setImage(this.monoIconScaled);
            this.noDataImage.setImage(this.monoIcon);
        }
    }

    @Override
    public boolean checkNoDataSet() {
        // Preview mode never reports no data, so previews always show a value.
        return this.noData && !this.isPreviewMode();
    }

    @Override
    public boolean isColorLocked() {
        // Colours count as locked whenever default icon colours are in use.
        return this.complicationConfig.useDefaultIconColor();
    }

    @Override
    public void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        if (dataSourceKey.matches(DataSourceType.WEATHER_FEELSLIKE_TEMPERATURE)) {
            updateComplicationData();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ComplicationSlotInfo info = new ComplicationSlotInfo(this.slotConfig.b_3);
        info.complication = ComplicationBaseData.Complication.FEELS_LIKE_TEMP;
        Size displaySize = new Size(360, 360);
        ComplicationSlotInfo.scaleRectToDisplay(this.context, displaySize, (Rect) this.slotConfig.f);
        this.setComplicationBaseSlotInfo(info);
    }

    @Override
    public void releaseDataModel() {
        AppLog.logDebug("ComplicationFeelLikeTemp", "releaseDataModel");
        // Each model is released only when non-null; only the preview field is nulled afterwards.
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
    public void setDataModel() {
        AppLog.logDebug("ComplicationFeelLikeTemp", "setDataModel");
        this.weatherModel = (ModelWeather) ModelManager.instance.getOrCreateModel(ModelType.WEATHER, "default");
        // The listener is added before change notification begins, the reverse of the teardown
        // order.
        this.weatherModel.addListener(DataSourceType.WEATHER_FEELSLIKE_TEMPERATURE, this);
        DataModel2.beginChangeNotify(this.weatherModel, this.target);
        this.previewWeatherModel = (WeatherModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_WEATHER, "default");
        this.previewWeatherModel.acquire();
    }

    @Override
    public void setLayout() {
        super.setLayout();

        // The icon circle is 36x36 at (40,17), so its bottom edge is at 17+36=53, which is where
        // the 46-pixel text row starts.
        this.circleX = 40;
        this.circleY = 17;
        this.circleWidth = 36;
        this.circleHeight = 36;
        this.textTop = 53;
        this.textWidth = CircleComplicationItem.BASE_WIDTH;
        this.textHeight = 46;

        this.textSize = 36;
        this.iconOffsetX = 11;
        this.iconOffsetY = 42;
        this.iconSize = 34;
    }

    @Override
    public void updateModelData() {
        if (this.target.canUseNormalModelData() && !this.isPreviewMode()) {
            // The int cast drops the fraction before the value is stored as a float, e.g. 21.8
            // gives 21.0 and -2.7 gives -2.0.
            this.feelsLikeTemp = (float) ((int) this.weatherModel.getApparentTemperature());
        } else {
            // Fixed sample temperature for previews
            this.feelsLikeTemp = 27;
        }

        // Logs the stored temperature on both the live and the preview path.
        AppLog.logDebug("ComplicationFeelLikeTemp", ", temp = " + this.feelsLikeTemp);
    }
}
