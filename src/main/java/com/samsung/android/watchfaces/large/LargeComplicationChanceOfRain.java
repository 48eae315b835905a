/*
 * Shows the chance of rain as a row of an icon image, the percentage digits and a percent-sign
 * image, and keeps it in step with the weather model. create obtains the time, preview-time,
 * weather and preview-weather models and registers this object for four weather keys; destroy
 * undoes each of those steps. setComplicationViewer and setPreviewMode both redraw through
 * updateChangeOfRain, which reads modelWeather, so create must run before either of them. The
 * current percentage lives in dayChanceOfRain: it comes from live weather data only when the
 * target allows normal data and preview mode is off, and is 30 otherwise.
 */
package com.samsung.android.watchfaces.large;

import com.samsung.android.watch.watchface.data.DataModel2;

import com.samsung.android.watch.watchface.text.TextBuilder;
import android.content.Context;
import android.graphics.Bitmap;

import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.ModelWeather;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.data.WeatherModel;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.util.BitmapLoader;

import java.util.ArrayList;

/**
 * Complication for Chance of Rain
 */

public class LargeComplicationChanceOfRain implements IComplicationData, DataListener {
    /**
     * Passed to getImageNode for the rain icon; it equals ICON_BASELINE / ICON_HEIGHT, that is 54
     * / 64 = 0.84375.
     */
    private static final float ICON_BASELINE_POS = 0.84375f;
    private static final int ICON_BASELINE = 54;
    private static final int ICON_HEIGHT = 64;

    private Context mContext;
    private IComplicationViewer complicationViewer = null;
    private BitmapNode percentNode = null;
    private BitmapNode iconNode = null;
    private int dayChanceOfRain = 0;
    private ModelWeather modelWeather = null;
    private WeatherModel modelPreviewWeather = null;
    /**
     * Starts true, so the display shows the preview value until setPreviewMode(false) is called.
     */
    private boolean previewMode = true;
    private TimeModel2 modelTime;
    private TimeModel modelPreviewTime;
    private Target target;

    public LargeComplicationChanceOfRain(Context context, Target target) {
        this.mContext = context;
        this.target = target;
    }


    /**
     * Load bitmap from asset file
     */
    private void loadIcon() {
        // Both nodes are built together, so checking iconNode alone is enough. The viewer must
        // already be set because it creates the nodes, and later calls reuse them.
        if (null == iconNode) {
            BitmapLoader bitmapLoader = new BitmapLoader(mContext);

            Bitmap iconBitmap = bitmapLoader.loadBitmap("Normal/u06_rainfall_icon.png");
            iconNode = complicationViewer.getImageNode(iconBitmap, ICON_BASELINE_POS);

            Bitmap percentBitmap = bitmapLoader.loadBitmap("Normal/u06_battery_percent.png");
            percentNode = complicationViewer.getImageNode(percentBitmap, 0.875f);
        }
    }

    private void updateChangeOfRain() {
        loadIcon();
        // 999 means no data
        String percentString =
                (dayChanceOfRain != 999)
                        ? Integer.toString(dayChanceOfRain) : "--";

        // nodes is filled in display order: the icon image, then the digits appended as text, then
        // the percent image.
        TextBuilder textBuilder = new TextBuilder(12);
        ArrayList items = (ArrayList) textBuilder.nodes;

        // ICON
        items.add(iconNode);

        // VALUE
        textBuilder.append(percentString);

        // PERCENT
        items.add(percentNode);

        TextNodeArray text = new TextNodeArray(textBuilder);
        complicationViewer.setContent(text);

        // The spoken description comes from the weather model, not from percentString, so it is
        // set even when the digits show "--".
        complicationViewer.setScreenReaderDescription(
                modelWeather.getScreenReaderDescriptionPrecipitation(null, false));

    }


    @Override
    public void create() {
        // The time model is only registered for change notification here; no listener is added on
        // it.
        modelTime = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
        DataModel2.beginChangeNotify(modelTime, target);

        modelPreviewTime = (TimeModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default");
        modelPreviewTime.acquire();


        modelWeather = (ModelWeather) ModelManager.instance.getOrCreateModel(ModelType.WEATHER, "default");
        DataModel2.beginChangeNotify(modelWeather, target);
        // Only the chance-of-rain key carries a new value; the other three keys just trigger a
        // redraw in notify.
        modelWeather.addListener(DataSourceType.WEATHER_CHANCE_OF_RAIN, this);
        modelWeather.addListener(DataSourceType.WEATHER_TIMEZONE, this);
        modelWeather.addListener(DataSourceType.WEATHER_SUNRISE_TIMESTAMP, this);
        modelWeather.addListener(DataSourceType.WEATHER_SUNSET_TIMESTAMP, this);


        modelPreviewWeather = (WeatherModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_WEATHER, "default");
        modelPreviewWeather.acquire();


        // With previewMode still at its initial true, this takes the preview branch, so the live
        // value is first read when setPreviewMode(false) runs.
        if (target.canUseNormalModelData() && (!previewMode)) {
            dayChanceOfRain = modelWeather.weatherData.precipitationChance;
        } else {
            // preview value
            dayChanceOfRain = 30;
        }
    }

    @Override
    public void destroy() {
        // Tears down in the same pairs that create set up: each beginChangeNotify is matched with
        // endChangeNotify and each acquire with release.
        DataModel2.endChangeNotify(modelTime, target);
        modelTime = null;
        modelPreviewTime.release();
        modelPreviewTime = null;

        DataModel2.endChangeNotify(modelWeather, target);
        modelWeather.removeListener(DataSourceType.WEATHER_CHANCE_OF_RAIN, this);
        modelWeather.removeListener(DataSourceType.WEATHER_TIMEZONE, this);
        modelWeather.removeListener(DataSourceType.WEATHER_SUNRISE_TIMESTAMP, this);
        modelWeather.removeListener(DataSourceType.WEATHER_SUNSET_TIMESTAMP, this);
        modelWeather = null;
        modelPreviewWeather.release();  // release
        modelPreviewWeather = null;
    }

    @Override
    public void notify(DataSourceKey k, DataValue v) {
        // Notifications that arrive before a viewer is attached are dropped; setComplicationViewer
        // draws the current value at that point.
        if (complicationViewer == null) {
            return;
        }
        // In preview mode, or when the target cannot use normal data, updates are ignored and the
        // value set by setPreviewMode stays on screen.
        if (target.canUseNormalModelData() && (!previewMode)) {
            if (k.matches(DataSourceType.WEATHER_CHANCE_OF_RAIN)) {
                // For example, a value of 60 is stored and redrawn as "60" followed by the percent
                // image.
                dayChanceOfRain = v.asInt();
                updateChangeOfRain();
            } else if (k.matches(DataSourceType.WEATHER_TIMEZONE) ||
                    k.matches(DataSourceType.WEATHER_SUNRISE_TIMESTAMP) ||
                    k.matches(DataSourceType.WEATHER_SUNSET_TIMESTAMP)) {
                updateChangeOfRain();  // call only if needed
            }

        }
    }

    @Override
    public void setComplicationViewer(IComplicationViewer cv) {
        this.complicationViewer = cv;
        complicationViewer.setDetailViewCommand(DetailViewCommand.SHOW_RAIN);
        complicationViewer.setComplicationBaseSlotInfo(ComplicationBaseData.Complication.CHANCE_OF_RAIN);
        updateChangeOfRain();
    }

    @Override
    public void setPreviewMode(boolean previewMode) {
        this.previewMode = previewMode;
        // Switching back to preview restores 30; switching out of it reads the model's current
        // precipitationChance instead of waiting for a notification.
        if (target.canUseNormalModelData() && (!previewMode)) {
            dayChanceOfRain = modelWeather.weatherData.precipitationChance;
        } else {
            // preview value
            dayChanceOfRain = 30;
        }
        updateChangeOfRain();
    }
}
