/*
 * Shows a curved edge complication made of a weather icon, a short date and a high/low temperature
 * pair. onAttach gets the weather, preview-weather, time and preview-time models from
 * ModelManager, registers this object for weather and time keys, builds a
 * CurvedTextComplicationViewer, adds it to the controller and draws once. Each notification leads
 * to refreshValue, which loads the icon number and temperatures from the live weather model, or
 * from fixed sample values when useFallback() is true; onUpdate then rebuilds the text nodes.
 * updateData reverses onAttach, so onAttach must run again before any further refresh.
 */
package com.samsung.android.watch.watchface.edgecomplication.data.curvedtext;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

import com.samsung.android.watch.watchface.StringIds;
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
import com.samsung.android.watch.watchface.data.WeatherModel;
import com.samsung.android.watch.watchface.edgecomplication.ComplicationData2;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationListener;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationStringIds;
import com.samsung.android.watch.watchface.edgecomplication.common.ContentIdMap;
import com.samsung.android.watch.watchface.edgecomplication.common.Content;
import com.samsung.android.watch.watchface.edgecomplication.common.Position;
import com.samsung.android.watch.watchface.edgecomplication.data.NumericEdgeComplicationData;
import com.samsung.android.watch.watchface.edgecomplication.view.CurvedTextComplicationViewer;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.util.WatchUtils;

import com.samsung.android.watch.watchface.text.TextBuilder;
public final class DateAndWeatherComplication extends NumericEdgeComplicationData {

    /**
     * Read by onUpdate together with lowTemperature; if either value truncates to 999, the weather
     * complication name is drawn instead of the range.
     */
    public float highTemperature;
    /**
     * Selects the icon through ContentIdMap.weatherIconPath; the preview value is 2.
     */
    public int iconNumber;

    /**
     * Supplies the calendar time only when useFallback() is true; it is acquired in onAttach and
     * released in updateData, and those two calls must stay paired.
     */
    public TimeModel previewTimeModel;
    public ModelWeather model;
    public float lowTemperature;
    public WeatherModel previewWeatherModel;
    /**
     * Used in both modes: even in preview, the date pattern and formatting come from this model,
     * and only the millisecond value comes from previewTimeModel.
     */
    public TimeModel2 timeModel;

    public DateAndWeatherComplication(InstanceContext instanceContext, Target target, Position position, EdgeComplicationListener listener, Content content) {
        super(instanceContext, target, position, listener, content);
    }

    @Override
    public final void notify(DataSourceKey key, DataValue value) {
        // Live updates are dropped before onAttach has created the view, and while the fixed
        // preview values are shown.
        if (view == null || useFallback()) {
            return;
        }
        if (key.matches(DataSourceType.WEATHER_ICON_NUMBER)) {
            // refreshValue below reloads the icon and both temperatures from the model, so what is
            // drawn follows the model's state rather than this single value.
            this.iconNumber = value.asInt();
        } else if (key.matches(DataSourceType.WEATHER_CURRENT_TEMPERATURE)) {
            value.asFloat();
        } else if (key.matches(DataSourceType.WEATHER_HIGH_TEMPERATURE)) {
            this.highTemperature = value.asFloat();
        } else if (key.matches(DataSourceType.WEATHER_LOW_TEMPERATURE)) {
            this.lowTemperature = value.asFloat();
        } else if (key.matches(DataSourceType.WEATHER_WEATHER_TEXT)) {
            value.asString();
        }
        // Runs for every key, including YEAR_MONTH_DAY and HOUR_0_23_MINUTE from the time model,
        // which match no branch above; this is what redraws the date as time passes.
        refreshValue();
    }

    @Override
    public final void onDestroy() {
        throw null;
    }

    @Override
    public final void onAttach() {
        this.model = (ModelWeather) ModelManager.instance.getOrCreateModel(ModelType.WEATHER, "default");
        // Change notification for this target starts before the listeners are added, and
        // updateData ends it before removing them.
        DataModel2.beginChangeNotify(this.model, this.target);
        this.model.addListener(DataSourceType.WEATHER_ICON_NUMBER, this);
        this.model.addListener(DataSourceType.WEATHER_CURRENT_TEMPERATURE, this);
        this.model.addListener(DataSourceType.WEATHER_HIGH_TEMPERATURE, this);
        this.model.addListener(DataSourceType.WEATHER_LOW_TEMPERATURE, this);
        this.model.addListener(DataSourceType.WEATHER_WEATHER_TEXT, this);
        this.previewWeatherModel = (WeatherModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_WEATHER, "default");
        this.previewWeatherModel.acquire();
        this.timeModel = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
        DataModel2.beginChangeNotify(this.timeModel, this.target);
        // These time keys only act as redraw triggers; notify stores nothing for them.
        this.timeModel.addListener(DataSourceType.YEAR_MONTH_DAY, this);
        this.timeModel.addListener(DataSourceType.HOUR_0_23_MINUTE, this);
        this.previewTimeModel = (TimeModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default");
        this.previewTimeModel.acquire();
        // The view must exist before refreshValue, since onUpdate casts this.view to
        // CurvedTextComplicationViewer and attaches the drawer to it.
        this.view = new CurvedTextComplicationViewer(this.context, this.target, this.position, this.content);
        this.view.create();
        this.controller.addFaceItem(this.position, this.view);
        refreshValue();
    }

    @Override
    public final void updateData() {
        // Mirrors onAttach step for step: it ends change notification, removes every listener that
        // was added, releases both preview models and takes the view off the face. The model
        // fields become null while view stays set, so refreshValue, onUpdate and getLabel need
        // another onAttach before they run.
        DataModel2.endChangeNotify(this.model, this.target);
        this.model.removeListener(DataSourceType.WEATHER_ICON_NUMBER, this);
        this.model.removeListener(DataSourceType.WEATHER_CURRENT_TEMPERATURE, this);
        this.model.removeListener(DataSourceType.WEATHER_HIGH_TEMPERATURE, this);
        this.model.removeListener(DataSourceType.WEATHER_LOW_TEMPERATURE, this);
        this.model.removeListener(DataSourceType.WEATHER_WEATHER_TEXT, this);
        this.model = null;
        this.previewWeatherModel.release();
        this.previewWeatherModel = null;
        DataModel2.endChangeNotify(this.timeModel, this.target);
        this.timeModel.removeListener(DataSourceType.YEAR_MONTH_DAY, this);
        this.timeModel.removeListener(DataSourceType.HOUR_0_23_MINUTE, this);
        this.timeModel = null;
        this.previewTimeModel.release();
        this.previewTimeModel = null;
        this.controller.removeFaceItem(this.position, this.view);
    }

    @Override
    public final void refreshValue() {
        // Fallback shows a fixed sample of icon 2, high 25 and low 12, which onUpdate draws as
        // "25°/12°".
        if (useFallback()) {
            this.previewWeatherModel.getClass();
            this.iconNumber = 2;
            this.previewWeatherModel.context.getString(StringIds.weather_partly_sunny);
            this.previewWeatherModel.getClass();
            this.previewWeatherModel.getClass();
            this.highTemperature = 25.0f;
            this.previewWeatherModel.getClass();
            this.lowTemperature = 12.0f;
        } else {
            ModelWeather weather = this.model;
            // For live values, the icon number is read straight from the model's weatherData, and
            // the two temperatures come through its getters.
            this.iconNumber = weather.weatherData.iconNumber;
            weather.getCurrentTemperature();
            this.highTemperature = this.model.getHighTemperature();
            this.lowTemperature = this.model.getLowTemperature();
        }
        onUpdate();
    }

    @Override
    public final void onUpdate() {
        ComplicationData2 complicationData2 = new ComplicationData2();
        // The skeleton asks for abbreviated month, day and abbreviated weekday; the generator
        // returns a pattern ordered for the current locale.
        String pattern = this.timeModel.patternGenerator.getBestPattern("MMM d, EEE");
        // Preview mode draws the preview calendar's time; live mode draws the time model's current
        // time state.
        long currentTimeMillis = useFallback() ? this.previewTimeModel.calendar.getTimeInMillis() : this.timeModel.timeState.timeMillis;

        com.hadoopz.MyDroidLib.orm.core.c.v0("DateAndWeather", "getIconPath from convertedIconNum: " + this.iconNumber);

        // Preview and live data resolve the icon path the same way.
        String iconPath;
        if (useFallback()) {
            iconPath = ContentIdMap.weatherIconPath(this.view, this.iconNumber);
        } else {
            iconPath = ContentIdMap.weatherIconPath(this.view, this.iconNumber);
        }

        // Looks for the icon first as a file under WatchUtils.baseDirectory, then in the app
        // assets at the same relative path. If both fail, the exception is printed and bitmap is
        // still null when it reaches the image node.
        Bitmap bitmap = BitmapLoader.loadBitmapFromPath(WatchUtils.baseDirectory, iconPath);
        if (bitmap == null) {
            try (InputStream in = this.context.getAssets().open(iconPath)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        CurvedTextComplicationViewer curvedTextComplicationViewer = (CurvedTextComplicationViewer) this.view;
        Position pos = this.position;
        // The icon node becomes the base style for the text that follows.
        TextNodeArray textNodeArrayCreateImamgeNode =
                curvedTextComplicationViewer.createImageNode(com.bumptech.glide.f_2.D(bitmap,
                        com.bumptech.glide.f_2.A(pos)), com.bumptech.glide.f_2.q(this.content, pos));
        TextBuilder textBuilder = new TextBuilder(12);
        textBuilder.setBaseStyle(textNodeArrayCreateImamgeNode);
        // Output order is icon, space, date, space, temperatures.
        textBuilder.addSpace(2);
        textBuilder.appendText(this.timeModel.formatTime(currentTimeMillis, pattern, null, null));
        textBuilder.addSpace(2);
        // The int cast truncates, so 999.4 counts as missing data while 998.9 does not; one
        // missing side is enough to replace the whole range with the weather name.
        if (((int) this.highTemperature) == 999 || ((int) this.lowTemperature) == 999) {
            textBuilder.appendText(this.context.getString(
                    EdgeComplicationStringIds.compl_name_weather));
        } else {
            // Math.round rounds half up: high 25.5 and low 11.4 give "26°/11°", and -0.5 gives 0.
            textBuilder.appendText(Math.round(this.highTemperature) + "°/" + Math.round(this.lowTemperature) + "°");
        }
        complicationData2.textNodes = new TextNodeArray(textBuilder);
        this.view.attachDrawer(complicationData2);
        // The spoken description uses the longer form built by getLabel.
        this.view.setScreenReaderDescription(getLabel());
    }

    @Override
    public final String getLabel() {
        // Uses a full-length skeleton with full month, two-digit day and full weekday, then joins
        // the date-and-weather name, the date and the model's temperature range description.
        // this.model is read even in preview mode, so it must be non-null.
        String pattern = this.timeModel.patternGenerator.getBestPattern("MMMM dd, EEEE");
        long timeInMillis = useFallback() ? this.previewTimeModel.calendar.getTimeInMillis() : this.timeModel.timeState.timeMillis;
        return this.context.getString(EdgeComplicationStringIds.compl_name_date_and_weather) + ", " + this.timeModel.formatTime(timeInMillis, pattern, null, null) + ". " + this.model.getTemperatureRangeDescription();
    }

    @Override
    public final boolean isCurved() {
        return true;
    }
}
