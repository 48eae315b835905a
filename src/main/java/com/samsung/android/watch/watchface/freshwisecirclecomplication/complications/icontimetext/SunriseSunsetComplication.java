/*
 * Shows a sunrise or sunset time with a matching icon in the circular complication, driven by the
 * shared time and weather models. setDataModel subscribes to hour, minute, 24-hour mode and three
 * weather sources. Each of those notifications runs updateComplicationData, which chooses the
 * bitmaps and time text, applies colors, rebuilds the text and calls setNoData. releaseDataModel
 * reverses the subscriptions. In preview, or when the target cannot use normal model data, a fixed
 * sunset time is shown instead.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontimetext;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Size;

import com.google.android.gms.internal.wear_companion.XE;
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
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.data.WeatherModel;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationStyle;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.common.SizeTable;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TypefaceNode;
import com.samsung.android.watch.watchface.util.ImageLoader;
import com.samsung.android.watch.watchface.text.TextBuilder;
public final class SunriseSunsetComplication extends ComplicationIconTimeTextBase implements DataListener {
    public WeatherModel previewWeatherModel;
    /**
     * Reassigned only when a time is formatted. Otherwise the previous string, or null before the
     * first one, goes into the text widget.
     */
    public String timeText;
    public TimeModel2 timeModel;
    /**
     * Quarter-size mono image for the 36x36 icon layer; monoIcon is the full-size one for the
     * 68x68 mask layer. iconBitmap and maskBitmap are split the same way.
     */
    public Bitmap monoIconScaled;
    public Bitmap monoIcon;
    public ModelWeather weatherModel;

    public SunriseSunsetComplication(int slotIndex, XE config, Target target, InstanceContext context, CircleComplicationStyle host) {
        super(slotIndex, config, target, context, host);
    }

    public boolean checkNoDataSet() {
        // Preview mode always shows icon and text, even when noData is set.
        return this.noData && !isPreviewMode();
    }

    public void createComponents() {
        super.createComponents();
        // The host's masking image, when there is one, goes on all three containers. Whether it
        // takes effect depends on setUseMask in applyColors.
        String iconMaskPath = this.host.getIconMaskingImagePath();
        if (iconMaskPath != null) {
            Bitmap mask = this.imageLoader.loadBitmap(iconMaskPath);
            this.iconContainer.setMask(mask);
            this.maskContainer.setMask(mask);
            this.textContainer.setMask(mask);
        }
    }

    @Override
    public void applyColors() {
        super.applyColors();
        // The test reduces to default icon color and not (mono-for-ambient and ambient). For
        // example, default color on, mono-for-ambient on and ambient on gives false, so the mono
        // images are used; with ambient off the same flags give true and the full-color images. In
        // the true branch, resetColor drops any tint and textColor goes back to the host's normal
        // text color.
        if (this.host.useDefaultIconColor() && (!this.host.useMonoColorIconForAmbientMode() || (this.host.useMonoColorIconForAmbientMode() && !isInAmbientMode()))) {
            this.textColor = this.host.getTextColor();
            this.iconImage.setImage(this.iconBitmap);
            this.maskImage.setImage(this.maskBitmap);
            this.iconImage.resetColor();
            this.maskImage.resetColor();
            return;
        }
        // The mono images show whatever tint super.applyColors set; it sets none when default icon
        // color is on.
        this.iconImage.setImage(this.monoIconScaled);
        this.maskImage.setImage(this.monoIcon);
    }

    @Override
    public boolean usesDefaultIconColor() {
        // Ties the base class to the host setting, so with default icon color the base neither
        // tints nor turns masks on.
        return this.host.useDefaultIconColor();
    }

    public void notify(DataSourceKey key, DataValue value) {
        com.hadoopz.MyDroidLib.orm.core.c.v0("ComplicationSunriseSunset", "notify");
        // The six handled types are exactly those registered in setDataModel; each one triggers a
        // full rebuild, and other types are ignored.
        switch (key.sourceType) {
            case HOUR_0_23:
            case MINUTE:
            case IS_24HOUR_MODE:
            case WEATHER_TIMEZONE:
            case WEATHER_SUNRISE_TIMESTAMP:
            case WEATHER_SUNSET_TIMESTAMP:
                updateComplicationData();
                return;
            default:
                return;
        }
    }

    public void onCreate() {
        // The base onCreate has already bound the models, built the widgets and run the first
        // update before the slot info is set.
        super.onCreate();
        XE slotConfig = this.config;
        // Slot info is tagged SUNSET_SUNRISE and handed to the base.
        ComplicationSlotInfo slotInfo = new ComplicationSlotInfo(this.config.b_3);
        slotInfo.complication = ComplicationBaseData.Complication.SUNSET_SUNRISE;
        ComplicationSlotInfo.scaleRectToDisplay(this.context, new Size(360, 360), (Rect) slotConfig.f);
        setComplicationBaseSlotInfo(slotInfo);
    }

    public void releaseDataModel() {
        // Undoes setDataModel model by model. Each model is nulled after release, so a second call
        // does nothing.
        if (this.timeModel != null) {
            DataModel2.endChangeNotify(this.timeModel, this.target);
            this.timeModel.removeListener(DataSourceType.HOUR_0_23, this);
            this.timeModel.removeListener(DataSourceType.MINUTE, this);
            this.timeModel.removeListener(DataSourceType.IS_24HOUR_MODE, this);
            this.timeModel = null;
        }
        if (this.weatherModel != null) {
            DataModel2.endChangeNotify(this.weatherModel, this.target);
            this.weatherModel.removeListener(DataSourceType.WEATHER_TIMEZONE, this);
            this.weatherModel.removeListener(DataSourceType.WEATHER_SUNRISE_TIMESTAMP, this);
            this.weatherModel.removeListener(DataSourceType.WEATHER_SUNSET_TIMESTAMP, this);
            this.weatherModel = null;
        }
        if (this.previewWeatherModel != null) {
            this.previewWeatherModel.release();
            this.previewWeatherModel = null;
        }
    }

    public void setDataModel() {
        // Models come from ModelManager under the key "default". Each beginChangeNotify here is
        // paired with endChangeNotify for the same target in releaseDataModel, and the preview
        // weather model is acquired here and released there.
        this.timeModel = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
        DataModel2.beginChangeNotify(this.timeModel, this.target);
        this.timeModel.addListener(DataSourceType.HOUR_0_23, this);
        this.timeModel.addListener(DataSourceType.MINUTE, this);
        this.timeModel.addListener(DataSourceType.IS_24HOUR_MODE, this);
        this.weatherModel = (ModelWeather) ModelManager.instance.getOrCreateModel(ModelType.WEATHER, "default");
        DataModel2.beginChangeNotify(this.weatherModel, this.target);
        this.weatherModel.addListener(DataSourceType.WEATHER_TIMEZONE, this);
        this.weatherModel.addListener(DataSourceType.WEATHER_SUNRISE_TIMESTAMP, this);
        this.weatherModel.addListener(DataSourceType.WEATHER_SUNSET_TIMESTAMP, this);
        this.previewWeatherModel = (WeatherModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_WEATHER, "default");
        this.previewWeatherModel.acquire();
    }

    public void updateComplicationData() {
        // Until onCreate sets created, the update only logs; this also covers notifications that
        // arrive during setDataModel or after onDestroy.
        if (this.created) {
            TextBuilder mTextBufferWithTextListener;
            TypefaceNode firstTextNodes;
            final String sunset;
            // Preview shows a fixed sunset time
            long sunsetTime = WeatherModel.parseTimeToMillis("19:30");
            // Sunset images, both color and mono, are loaded first as defaults. The daytime branch
            // reloads only the color pair, so its mono images stay these sunset ones, while the
            // night branch replaces all four with sunrise images.
            this.iconBitmap = this.imageLoader.loadBitmapResized("Circle_type/Weather/sunset.png", ImageLoader.ResizeOption.QUARTER);
            this.maskBitmap = this.imageLoader.loadBitmap("Circle_type/Weather/sunset.png");
            this.monoIconScaled = this.imageLoader.loadBitmapResized("Circle_type/Weather_mono/sunset_mono.png", ImageLoader.ResizeOption.QUARTER);
            this.monoIcon = this.imageLoader.loadBitmap("Circle_type/Weather_mono/sunset_mono.png");
            String description;
            // The preview path uses the fixed time and sets no screen-reader description.
            if (!this.target.canUseNormalModelData() || isPreviewMode()) {
                this.iconImage.setImage(this.iconBitmap);
                // 999 is the no-time marker in both branches; here the long is narrowed to int
                // before the comparison.
                if (((int) sunsetTime) == 999) {
                    this.noData = true;
                } else {
                    this.noData = false;
                    // The pattern follows the time model's 24-hour flag: HH:mm when it is set,
                    // h:mm otherwise.
                    this.timeText = this.weatherModel.formatTime(sunsetTime, this.timeModel.timeState.is24Hour ? "HH:mm" : "h:mm", null, null);
                }
            } else {
                // The sunrise time alone decides whether weather data exists. When it equals 999,
                // no text is formatted and the description comes from getSunsetDescription(false).
                sunsetTime = this.weatherModel.weatherData.sunriseTime;
                if (sunsetTime == 999) {
                    this.noData = true;
                    description = this.weatherModel.getSunsetDescription(false);
                } else {
                    this.noData = false;
                    // Daytime shows the sunset time and images, otherwise the sunrise time and
                    // images. From here sunsetTime holds whichever time is shown.
                    if (this.weatherModel.isDaytime()) {
                        sunsetTime = this.weatherModel.weatherData.sunsetTime;
                        this.iconBitmap = this.imageLoader.loadBitmapResized("Circle_type/Weather/sunset.png", ImageLoader.ResizeOption.QUARTER);
                        this.maskBitmap = this.imageLoader.loadBitmap("Circle_type/Weather/sunset.png");
                        description = this.weatherModel.getSunsetDescription(true);
                    } else {
                        sunsetTime = this.weatherModel.weatherData.sunriseTime;
                        this.iconBitmap = this.imageLoader.loadBitmapResized("Circle_type/Weather/sunrise.png", ImageLoader.ResizeOption.QUARTER);
                        this.maskBitmap = this.imageLoader.loadBitmap("Circle_type/Weather/sunrise.png");
                        this.monoIconScaled = this.imageLoader.loadBitmapResized("Circle_type/Weather_mono/sunrise_mono.png", ImageLoader.ResizeOption.QUARTER);
                        this.monoIcon = this.imageLoader.loadBitmap("Circle_type/Weather_mono/sunrise_mono.png");
                        description = this.weatherModel.getSunriseDescription(true);
                    }
                    this.iconImage.setImage(this.iconBitmap);
                    // Checks the chosen time again. In the night branch it is the sunrise value
                    // already tested, so only a missing sunset can set noData here.
                    if (((int) sunsetTime) == 999) {
                        this.noData = true;
                    } else {
                        this.timeText = this.weatherModel.formatTime(sunsetTime, this.timeModel.timeState.is24Hour ? "HH:mm" : "h:mm", null, null);
                    }
                }
                setScreenReaderDescription(description);
            }
            // Runs after the bitmaps are chosen, because applyColors puts these fields into the
            // icon and mask images.
            applyColors();
            // For the family "sec-medium", a SEC node is built from size28, fontSize (28) and the
            // fixed argument 600; any other family uses the host font at fontSize.
            if (this.host.getFontFamily().equals("sec-medium")) {
                firstTextNodes = FontFactory.createSecNode(SizeTable.size28.value, this.fontSize, 600);
            } else {
                firstTextNodes = new TypefaceNode(this.host.getFont(), this.fontSize);
            }

            mTextBufferWithTextListener = WatchFaceUtils.createTextBuffer(firstTextNodes);
            // The text color comes from textChangeListener pushed onto the buffer, not from
            // textColor.
            mTextBufferWithTextListener.pushColor(this.textChangeListener);
            sunset = timeText;
            this.textWidget.setTextNodes(WatchFaceUtils.createTextWidgetWithText(mTextBufferWithTextListener, sunset, mTextBufferWithTextListener));
            // Visibility is set last, so a noData set anywhere above hides icon and text.
            setNoData();
        } else {
            WatchFaceUtils.logTarget(new StringBuilder("can't update complication due to item not created yet : "), this.target, "ComplicationSunriseSunset");
        }
    }
}
