/*
 * Keeps a weather complication's icon number and its current, high and low temperatures in fields,
 * and turns them into curved text, a spoken description and an icon path. b() looks up the live
 * and preview weather and time models, registers this object as a listener and then loads the
 * fields through refreshData(). e() undoes that registration and releases the preview models, so
 * it must come after b(). Between the two, notify() copies each new live value into its field and
 * calls r(). A temperature of 999 marks missing data.
 */
package com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext.weather;


import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.text.TextBuilder;
import com.hadoopz.MyDroidLib.orm.core.c;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.ModelWeather;
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.data.WeatherModel;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.TextEdgeComplication;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.StringResourceIds;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext.common.CurvedTextComplicationBase;
import com.samsung.android.watch.watchface.text.TextNodeArray;

public class WeatherComplication extends CurvedTextComplicationBase {
    public TimeModel2 timeModel;
    public TimeModel previewTimeModel;
    public ModelWeather weatherData;
    public WeatherModel previewWeatherModel;
    /**
     * These cached values are read by h(), j() and formatTemperatureRange(). refreshData() and
     * notify() fill them, and they stay 0 until b() has run.
     */
    public float currentTemperature;
    public float highTemperature;
    public int iconNumber;
    public float lowTemperature;

    public WeatherComplication(InstanceContext context, Target target) {
        super(context, target);
    }

    @Override
    public final void b() {
        this.weatherData =
                (ModelWeather)
                        ModelManager.instance.getOrCreateModel(ModelType.WEATHER, "default");
        // beginChangeNotify runs before the listeners are added; in e(), endChangeNotify with the
        // same target comes first when tearing down.
        DataModel2.beginChangeNotify(this.weatherData, this.target);
        this.weatherData.addListener(DataSourceType.WEATHER_ICON_NUMBER, this);
        this.weatherData.addListener(DataSourceType.WEATHER_CURRENT_TEMPERATURE, this);
        this.weatherData.addListener(DataSourceType.WEATHER_HIGH_TEMPERATURE, this);
        this.weatherData.addListener(DataSourceType.WEATHER_LOW_TEMPERATURE, this);
        this.previewWeatherModel =
                (WeatherModel)
                        ModelManager.instance
                                .getOrCreateModel(ModelType.PREVIEW_WEATHER, "default");
        // The preview models are only acquired, not listened to; each acquire() here is paired
        // with a release() in e().
        this.previewWeatherModel.acquire();
        this.timeModel =
                (TimeModel2)
                        ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
        DataModel2.beginChangeNotify(this.timeModel, this.target);
        this.timeModel.addListener(DataSourceType.YEAR_MONTH_DAY, this);
        this.timeModel.addListener(DataSourceType.HOUR_0_23_MINUTE, this);
        this.timeModel.addListener(DataSourceType.TIMEZONE, this);
        this.previewTimeModel =
                (TimeModel)
                        ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default");
        previewTimeModel.acquire();
        // refreshData() comes last because its live branch reads weatherData, which is set above.
        refreshData();
    }

    @Override
    public final void e() {
        DataModel2.endChangeNotify(this.weatherData, this.target);
        this.weatherData.removeListener(DataSourceType.WEATHER_ICON_NUMBER, this);
        this.weatherData.removeListener(DataSourceType.WEATHER_CURRENT_TEMPERATURE, this);
        this.weatherData.removeListener(DataSourceType.WEATHER_HIGH_TEMPERATURE, this);
        this.weatherData.removeListener(DataSourceType.WEATHER_LOW_TEMPERATURE, this);
        // After the fields are nulled, f() and the live branch of refreshData() need b() to run
        // again before they can be used.
        this.weatherData = null;
        this.previewWeatherModel.release();
        this.previewWeatherModel = null;
        DataModel2.endChangeNotify(this.timeModel, this.target);
        this.timeModel.removeListener(DataSourceType.YEAR_MONTH_DAY, this);
        this.timeModel.removeListener(DataSourceType.HOUR_0_23_MINUTE, this);
        this.timeModel.removeListener(DataSourceType.TIMEZONE, this);
        this.timeModel = null;
        this.previewTimeModel.release();
        this.previewTimeModel = null;
    }

    @Override
    public String f() {
        // The description text comes from weatherData itself, not from the cached temperature
        // fields.
        return ((InstanceContext) this.b).getString(StringResourceIds.compl_name_weather)
                + ", "
                + this.weatherData.getTemperatureRangeDescription();
    }

    @Override
    public TextNodeArray h() {
        TextBuilder string = new TextBuilder(12);
        string.setBaseStyle((TextNodeArray) d_3);
        string.addSpace(2);
        // The cast truncates before the check, so 999.4 also counts as missing. Any other value is
        // rounded, for example 23.6 becomes 24 and shows as 24°.
        int current = (int) this.currentTemperature;
        int[] iconNumberMap = ModelWeather.iconNumberMap;
        // 999 marks a missing temperature; fall back to the high/low range
        string.append(current != 999 ? Math.round(this.currentTemperature) + "\u00B0" : formatTemperatureRange());
        return new TextNodeArray(string);
    }

    @Override
    public final String j() {
        // Logs the icon number before each lookup.
        c.v0("QuartEdge/Weather", "getIconPath from convertedIconNum: " + this.iconNumber);
        return iconPath((TextEdgeComplication) this.c_3, this.iconNumber);
    }

    /**
     * The edge icon of a weather icon number: the coloured one, or the mono one when the attached
     * complication has a custom style.
     */
    private static String iconPath(TextEdgeComplication complication, int iconNumber) {
        // With iconNumber 2 and a plain style, the result is QuartEdge/Weather/ plus the asset
        // name and .png. A custom style changes both the folder and adds the _mono suffix.
        String name = ModelWeather.getWeatherIconAssetName(iconNumber);
        return complication == null || !complication.isCustomStyle()
                ? "QuartEdge/Weather/" + name + ".png" : "QuartEdge/Weather_mono/" + name + "_mono.png";
    }

    @Override
    public final void notify(DataSourceKey key, DataValue data) {
        // While no complication is attached or in preview, live updates are dropped so the preview sample values
        // are not overwritten.
        if ((TextEdgeComplication) this.c_3 == null || shouldUseCachedData()) {
            return;
        }
        // Each weather key updates only its own field before calling r(). The three time keys
        // change no field and only call r(), since DateWeatherComplication's f() and h() read the
        // time model when they are called.
        if (key.matches(DataSourceType.WEATHER_ICON_NUMBER)) {
            this.iconNumber = data.asInt();
            r();
        } else if (key.matches(DataSourceType.WEATHER_CURRENT_TEMPERATURE)) {
            this.currentTemperature = data.asFloat();
            r();
        } else if (key.matches(DataSourceType.WEATHER_HIGH_TEMPERATURE)) {
            this.highTemperature = data.asFloat();
            r();
        } else if (key.matches(DataSourceType.WEATHER_LOW_TEMPERATURE)) {
            this.lowTemperature = data.asFloat();
            r();
        } else if (key.matches(DataSourceType.HOUR_0_23_MINUTE)
                || key.matches(DataSourceType.YEAR_MONTH_DAY)
                || key.matches(DataSourceType.TIMEZONE)) {
            r();
        }
    }

    @Override
    public final void s() {}

    @Override
    public final void refreshData() {
        // The live models are bypassed here; the sample values give 23° in h() and 25°/12° in
        // formatTemperatureRange().
        if (shouldUseCachedData()) {
            // Fixed sample values for the preview
            this.iconNumber = 2;
            this.currentTemperature = 23.0f;
            this.highTemperature = 25.0f;
            this.lowTemperature = 12.0f;
        } else {
            ModelWeather weatherData = this.weatherData;
            // The icon number is read from the model's nested weatherData field, while the
            // temperatures come through getters.
            this.iconNumber = weatherData.weatherData.iconNumber;
            this.currentTemperature = weatherData.getCurrentTemperature();
            this.highTemperature = this.weatherData.getHighTemperature();
            this.lowTemperature = this.weatherData.getLowTemperature();
        }
    }

    /**
     * Returns the compl_data_no_info string if either bound is missing. For example, high 25.0 and
     * low 12.0 give "25°/12°", while a high of 999 gives the no-info text.
     */
    public final String formatTemperatureRange() {
        int high = (int) this.highTemperature;
        int[] iconNumberMap = ModelWeather.iconNumberMap;
        if (high == 999 || ((int) this.lowTemperature) == 999) {
            return ((InstanceContext) this.b).getString(StringResourceIds.compl_data_no_info);
        }
        return Math.round(this.highTemperature) + "\u00B0/" + Math.round(this.lowTemperature) + "\u00B0";
    }
}
