/*
 * Shows the apparent ("feels like") temperature as curved text. b subscribes to the weather
 * model's feels-like key, acquires the preview weather model and loads feelsLikeTemp; e reverses
 * those steps. refreshData sets the single float from a sample or from the live model. h formats
 * that float as a whole number through a localized pattern, or shows the complication name when it
 * equals 999. The icon returned by j depends on whether c_3 reports a custom style.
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
import com.samsung.android.watch.watchface.data.WeatherModel;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.StringResourceIds;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext.common.CurvedTextComplicationBase;
import com.samsung.android.watch.watchface.text.TextNodeArray;

import com.samsung.android.watch.watchface.text.TextBuilder;
import java.util.Locale;

public final class FeelsLikeText extends CurvedTextComplicationBase {

    public float feelsLikeTemp;

    public ModelWeather weatherModel;
    public WeatherModel previewWeather;

    public FeelsLikeText(InstanceContext instanceContext, Target target) {
        super(instanceContext, target);
    }

    @Override
    public void b() {
        weatherModel = (ModelWeather) ModelManager.instance.getOrCreateModel(ModelType.WEATHER, "default");
        DataModel2.beginChangeNotify(weatherModel, target);
        weatherModel.addListener(DataSourceType.WEATHER_FEELSLIKE_TEMPERATURE, this);

        previewWeather = (WeatherModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_WEATHER, "default");
        previewWeather.acquire();

        refreshData();
    }

    @Override
    public void e() {
        DataModel2.endChangeNotify(weatherModel, target);
        weatherModel.removeListener(DataSourceType.WEATHER_FEELSLIKE_TEMPERATURE, this);
        weatherModel = null;

        previewWeather.release();
        previewWeather = null;
    }

    @Override
    public String f() {
        return "Description";
    }

    @Override
    public TextNodeArray h() {
        String title;
        // 999 marks a missing temperature
        if(Float.compare(feelsLikeTemp, 999.0F) == 0) {
            title = ((InstanceContext) b).getString(StringResourceIds.compl_name_feels_like_temp);
        } else {
            // The int cast truncates toward zero before filling the localized pattern, so 27.8
            // becomes 27 and -3.6 becomes -3.
            title = String.format(Locale.getDefault(), ((InstanceContext) b).getString(StringResourceIds.compl_data_feels_like), (int) feelsLikeTemp);
        }

        TextBuilder tb = new TextBuilder(12);
        tb.setBaseStyle((TextNodeArray) d_3);
        tb.append(title);
        return new TextNodeArray(tb);
    }

    @Override
    public String j() {
        // Custom style uses the mono asset and every other style the colored one; c_3 must be
        // non-null whenever j runs.
        return !((TextEdgeComplication) c_3).isCustomStyle() ? "QuartEdge/Weather/feels_like.png" : "QuartEdge/Weather_mono/feels_like_mono.png";
    }

    @Override
    public void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        if (c_3 == null) {
            return;
        }

        if (shouldUseCachedData()) {
            return;
        }

        if (dataSourceKey.matches(DataSourceType.WEATHER_FEELSLIKE_TEMPERATURE)) {
            // In live mode refreshData reads weatherModel again, so the value stored here is
            // replaced by getApparentTemperature before r runs.
            feelsLikeTemp = dataValue.asFloat();
            refreshData();
            r();
        }
    }

    @Override
    public void refreshData() {
        if (shouldUseCachedData()) {
            // Sample temperature shown in preview mode
            feelsLikeTemp = 27.0F;
        } else {
            feelsLikeTemp = weatherModel.getApparentTemperature();
        }
    }

    @Override
    public void s() {

    }
}
