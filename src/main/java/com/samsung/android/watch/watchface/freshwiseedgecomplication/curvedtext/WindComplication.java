/*
 * Shows the current wind direction and speed behind a wind icon on the curved edge, backed by the
 * shared weather model. b() registers for direction, unit and speed changes, starts change
 * notification and acquires the preview weather model. e() removes those registrations and
 * releases the preview model, skipping either step if its field is null. refreshData copies the
 * three wind values into fields that h formats, and notify reruns refreshData and r for any of the
 * three keys. Only the NORMAL target outside cached mode reads live data; every other case uses a
 * fixed sample of 5 m/s from the SE.
 */
package com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.ModelWeather;
import com.samsung.android.watch.watchface.data.WeatherInfo;
import com.samsung.android.watch.watchface.data.WeatherModel;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.StringResourceIds;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext.common.CurvedTextComplicationBase;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.TextEdgeComplication;

import com.samsung.android.watch.watchface.text.TextBuilder;
public final class WindComplication
        extends CurvedTextComplicationBase
{

    public ModelWeather weatherData;
    public WeatherModel previewData;
    /**
     * Speed as stored in WeatherInfo; h treats 999 as missing and shows the wind label name
     * instead.
     */
    public float windSpeed;
    public String windDirection;
    /**
     * Unit string that is passed to ModelWeather.formatWindSpeed together with the speed.
     */
    public String windUnit;
    public WindComplication(InstanceContext context, Target target)
    {
        super(context, target);
    }

    @Override
    public void b()
    {
        weatherData = (ModelWeather) ModelManager.instance.getOrCreateModel(ModelType.WEATHER, "default");
        weatherData.addListener(DataSourceType.WEATHER_WIND_DIRECTION_STRING, this);
        weatherData.addListener(DataSourceType.WEATHER_WIND_SPEED_UNIT, this);
        weatherData.addListener(DataSourceType.WEATHER_WIND_SPEED_VALUE, this);

        // Notification begins after the three listeners are added; e() ends it before removing
        // them.
        DataModel2.beginChangeNotify(weatherData, target);

        previewData = (WeatherModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_WEATHER, "default");
        previewData.acquire();

        refreshData();
    }

    @Override
    public void e()
    {
        // The null checks let e() run without touching a model that was never obtained.
        if(weatherData != null)
        {
            DataModel2.endChangeNotify(weatherData, target);
            weatherData.removeListener(DataSourceType.WEATHER_WIND_DIRECTION_STRING, this);
            weatherData.removeListener(DataSourceType.WEATHER_WIND_SPEED_UNIT, this);
            weatherData.removeListener(DataSourceType.WEATHER_WIND_SPEED_VALUE, this);
        }

        if(previewData != null)
        {
            previewData.release();
            previewData = null;
        }
    }

    @Override
    public String f()
    {
        // A fixed literal rather than a localized resource.
        return "Description";
    }

    @Override
    public TextNodeArray h()
    {
        String windSpeedStr;
        // 999 is the no-data marker for speed. With the sample values, the text is SE, a space,
        // then formatWindSpeed's rendering of 5 with unit m/s.
        if(windSpeed == 999)
            windSpeedStr = ((InstanceContext) b).getString(StringResourceIds.compl_name_wind);
        else
            windSpeedStr = windDirection + " " + ModelWeather.formatWindSpeed((InstanceContext) b, windUnit, windSpeed);

        TextBuilder builder = new TextBuilder(12);
        // The icon from j() becomes the base style, and addSpace(2) separates it from the text;
        // c_3 must be a TextEdgeComplication.
        builder.setBaseStyle(((TextEdgeComplication) c_3).createBitmapLabel(new BitmapLoader((InstanceContext) b).loadBitmap(j()), ((TextEdgeComplication) c_3).getTextRatio()));
        builder.addSpace(2);
        builder.append(windSpeedStr);
        return new TextNodeArray(builder);
    }

    @Override
    public String j()
    {
        // Always the mono wind icon, with no check on the edge's custom style.
        return "QuartEdge/Weather_mono/windy_mono.png";
    }

    @Override
    public void refreshData()
    {
        // Live values need both the NORMAL target and non-cached mode; any other target gets the
        // sample values.
        if((target == Target.NORMAL) && (shouldUseCachedData() == false))
        {
            WeatherInfo info = weatherData.weatherData;
            windSpeed       = info.windSpeed;
            windDirection   = info.windDirection;
            windUnit        = info.windSpeedUnit;
        }
        else
        {
            windSpeed       = 5;
            windUnit        = "m/s";
            windDirection   = "SE";
        }
    }
    @Override
    public void notify(DataSourceKey key, DataValue newValue)
    {
        // Reacts without checking c_3 or cached mode; in cached mode refreshData itself falls back
        // to the sample values.
        if(key.matches(DataSourceType.WEATHER_WIND_DIRECTION_STRING) == true ||
                key.matches(DataSourceType.WEATHER_WIND_SPEED_UNIT) == true ||
                    key.matches(DataSourceType.WEATHER_WIND_SPEED_VALUE) == true)
        {
            // Re-reads all three values from the model rather than using newValue, so one
            // notification refreshes the whole label.
            refreshData();
            r();
        }
    }



    @Override
    public void s()
    {

    }

}
