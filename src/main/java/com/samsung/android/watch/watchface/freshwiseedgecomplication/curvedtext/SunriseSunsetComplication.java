/*
 * Shows sunrise and sunset times on the curved edge, each behind its own icon. b() takes the
 * shared weather and time models plus their preview counterparts. It starts change notification on
 * both live models and listens for the sunrise and sunset timestamps and for time-format keys, and
 * e() reverses each step. refreshData and notify keep sunriseTime and sunsetTime copied from the
 * weather model. h formats them on every call with formatTime, which reads the current 24-hour and
 * AM/PM settings from the time model. In cached mode, fixed times of 06:30 and 19:30 replace the
 * live data.
 */
package com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext;

import com.samsung.android.watch.watchface.freshwiseedgecomplication.TextEdgeComplication;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.ModelWeather;
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.data.WeatherInfo;
import com.samsung.android.watch.watchface.data.WeatherModel;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.StringResourceIds;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext.common.CurvedTextComplicationBase;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.BitmapLoader;

import com.samsung.android.watch.watchface.text.TextBuilder;
public final class SunriseSunsetComplication
        extends CurvedTextComplicationBase
{
    public ModelWeather weatherData;
    public WeatherModel previewData;
    public TimeModel2 timeData;
    public TimeModel timePreviewData;

    /**
     * Millisecond timestamps, either parsed or copied from WeatherInfo; formatTime treats 999 as
     * no information.
     */
    public long sunsetTime;
    public long sunriseTime;

    /**
     * Bitmap loader created in b() that h uses to load both sun icons.
     */
    public BitmapLoader formatter;

    public SunriseSunsetComplication(InstanceContext instanceContext, Target target)
    {
        super(instanceContext, target);
    }

    @Override
    public void b()
    {
        formatter = new BitmapLoader((InstanceContext) b);

        weatherData = (ModelWeather) ModelManager.instance.getOrCreateModel(ModelType.WEATHER, "default");
        // Each live model gets its own begin/end notification pair with this target.
        DataModel2.beginChangeNotify(weatherData, target);
        weatherData.addListener(DataSourceType.WEATHER_SUNRISE_TIMESTAMP, this);
        weatherData.addListener(DataSourceType.WEATHER_SUNSET_TIMESTAMP, this);

        previewData = (WeatherModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_WEATHER, "default");
        previewData.acquire();

        timeData = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
        DataModel2.beginChangeNotify(timeData, target);
        // Time-format keys are watched because formatTime reads them each time h runs, so a change
        // to them needs a redraw.
        timeData.addListener(DataSourceType.IS_24HOUR_MODE, this);
        timeData.addListener(DataSourceType.AMPM_POSITION2, this);
        timeData.addListener(DataSourceType.YEAR_MONTH_DAY, this);

        timePreviewData = (TimeModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default");
        timePreviewData.acquire();

        // Runs after weatherData is assigned, because refreshData reads it.
        refreshData();
    }

    @Override
    public void e()
    {
        // Teardown mirrors b(): each live model ends notification and drops its listeners, each
        // preview model is released, and every model field is nulled.
        DataModel2.endChangeNotify(weatherData, target);
        weatherData.removeListener(DataSourceType.WEATHER_SUNRISE_TIMESTAMP, this);
        weatherData.removeListener(DataSourceType.WEATHER_SUNSET_TIMESTAMP, this);
        weatherData = null;

        previewData.release();
        previewData = null;

        DataModel2.endChangeNotify(timeData, target);
        timeData.removeListener(DataSourceType.IS_24HOUR_MODE, this);
        timeData.removeListener(DataSourceType.AMPM_POSITION2, this);
        timeData.removeListener(DataSourceType.YEAR_MONTH_DAY, this);
        timeData = null;

        timePreviewData.release();
        timePreviewData = null;
    }

    @Override
    public String f()
    {
        // Built from the live weather model even in cached mode, joining the two descriptions with
        // a comma and a space.
        return weatherData.getSunriseDescription(true) + ", " + weatherData.getSunsetDescription(true);
    }

    @Override
    public TextNodeArray h()
    {
        // Icons cannot be built without c_3, so an empty array is returned.
        if(c_3 == null)
            return new TextNodeArray();

        String sunrise = "";
        String sunset  = "";

        if(shouldUseCachedData() == true)
        {
            // Cached mode formats the fixed preview times directly instead of reading the fields.
            sunrise = formatTime(WeatherModel.parseTimeToMillis("06:30"));
            sunset  = formatTime(WeatherModel.parseTimeToMillis("19:30"));
        }
        else
        {
            sunrise = formatTime(sunriseTime);
            sunset  = formatTime(sunsetTime);
        }

        // A custom style switches both icons to the mono asset set; otherwise the colored icons
        // are used.
        String sunriseImage = !((TextEdgeComplication) c_3).isCustomStyle() ? "QuartEdge/Weather/sunrise.png" : "QuartEdge/Weather_mono/sunrise_mono.png";
        String sunsetImage  = !((TextEdgeComplication) c_3).isCustomStyle() ? "QuartEdge/Weather/sunset.png" : "QuartEdge/Weather_mono/sunset_mono.png";

        // Layout order: sunrise icon, addSpace(2), sunrise time, addSpace(2), sunset icon,
        // addSpace(2), sunset time.
        TextBuilder builder = new TextBuilder(12);
        builder.setBaseStyle(((TextEdgeComplication) c_3).createBitmapLabel(formatter.loadBitmap(sunriseImage), ((TextEdgeComplication) c_3).getTextRatio()));
        builder.addSpace(2);
        builder.append(sunrise);
        builder.addSpace(2);
        // A second base style brings in the sunset icon before the sunset text.
        builder.setBaseStyle(((TextEdgeComplication) c_3).createBitmapLabel(formatter.loadBitmap(sunsetImage), ((TextEdgeComplication) c_3).getTextRatio()));
        builder.addSpace(2);
        builder.append(sunset);

        return new TextNodeArray(builder);
    }

    @Override
    public void s()
    {

    }

    @Override
    public void refreshData()
    {
        if(shouldUseCachedData() == true) {
            sunriseTime = WeatherModel.parseTimeToMillis("06:30");
            sunsetTime = WeatherModel.parseTimeToMillis("19:30");
        } else {
            // Reads the model's current WeatherInfo, so weatherData must already be set by b().
            WeatherInfo info = weatherData.weatherData;
            sunriseTime = info.sunriseTime;
            sunsetTime = info.sunsetTime;
        }

    }

    public String formatTime(long timeInMillis)
    {
        // 999 is the no-data marker and is shown as the localized no-info string instead of a
        // time.
        if(timeInMillis == 999)
            return ((InstanceContext) b).getString(StringResourceIds.weather_no_info);

        // 24-hour mode uses HH:mm. Otherwise, AM/PM position 0 puts the marker first ("a h:mm")
        // and any other value puts it last ("h:mm a").
        String pattern = timeData.timeState.is24Hour ? "HH:mm" : timeData.getAmPmPosition() == 0 ? "a h:mm" : "h:mm a";
        // Uppercases the formatted result, so any lowercase marker letters come out in capitals.
        return weatherData.formatTime(timeInMillis, pattern, null, null).toUpperCase();
    }

    @Override
    public void notify(DataSourceKey key, DataValue newValue)
    {

        // Drops updates while c_3 is null, the same check h makes.
        if(c_3 == null)
            return;

        // In cached mode the fixed preview times are kept.
        if(shouldUseCachedData() == true)
            return;

        // Time-format and timezone keys only fall through to r, because formatTime rereads those
        // settings. Sunrise and sunset keys copy the new timestamp from the model, not from
        // newValue. Any other key returns without calling r.
        switch(key.sourceType)
        {
            case YEAR_MONTH_DAY:
            case AMPM_POSITION2:
            case IS_24HOUR_MODE:
            case WEATHER_TIMEZONE:
                break;

            case WEATHER_SUNRISE_TIMESTAMP:
                sunriseTime = weatherData.weatherData.sunriseTime;
                break;

            case WEATHER_SUNSET_TIMESTAMP:
                sunsetTime = weatherData.weatherData.sunsetTime;
                break;

            default:
                return;
        }

        r();
    }
}
