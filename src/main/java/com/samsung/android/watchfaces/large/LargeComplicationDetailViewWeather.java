/*
 * Shows the current weather as a complication: a condition icon followed by the temperature and a
 * degree image, or by "--" when the temperature holds the 999 marker. create gets the live weather
 * model with listeners for temperature and icon number, acquires the preview weather model, picks
 * live or sample values and loads the degree bitmap; destroy removes the listeners and releases
 * the models. updateWeather builds the content and runs only after setComplicationViewer has
 * supplied the viewer. notify redraws only for live values that differ from the stored ones.
 */
package com.samsung.android.watchfaces.large;

import com.samsung.android.watch.watchface.data.DataModel2;

import com.samsung.android.watch.watchface.text.TextBuilder;
import android.content.Context;
import android.graphics.Bitmap;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.ModelWeather;
import com.samsung.android.watch.watchface.data.WeatherModel;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.BitmapLoader;

import java.util.ArrayList;

public class LargeComplicationDetailViewWeather
        implements IComplicationData, DataListener {

    private static final String TAG = "LargeComplicationDetailViewWeather";
    private static final String WEATHER_IC_PREFIX = "Normal/Weather_mono/";
    private static final String ICON_ASSET_PATH_SUFFIX = "_mono.png";

    private Context mContext;
    private Target target;

    private IComplicationViewer complicationViewer = null;
    private BitmapLoader imageLoader;
    private Bitmap degreeBitmap = null;
    /**
     * Whole-degree temperature that is shown. The int cast truncates fractions, so 21.8 becomes
     * 21, and 999 means there is no value.
     */
    private int textValue = 0;
    /**
     * Number that ModelWeather.getWeatherIconName turns into an icon asset name.
     */
    private int iconNumber;

    private ModelWeather modelWeather = null;
    private WeatherModel modelPreviewWeather = null;
    private boolean previewMode = true;

    public LargeComplicationDetailViewWeather(Context context, Target target) {
        mContext = context;
        this.target = target;
    }

    /**
     * Wraps the degree bitmap loaded in create at the same 0.75 baseline position as the weather
     * icon, so the two images line up.
     */
    private BitmapNode getDegreeImageNode() {
        return complicationViewer.getImageNode(degreeBitmap, 0.75f);
    }

    /**
     * Loads the icon bitmap again on each call from WEATHER_IC_PREFIX plus the name plus
     * ICON_ASSET_PATH_SUFFIX, so a name N resolves to Normal/Weather_mono/N_mono.png. imageLoader
     * is created in create, so create must have run first.
     */
    private BitmapNode getWeatherIconImageNode() {
        String weatherIconName = ModelWeather.getWeatherIconName(iconNumber);
        AppLog.log(TAG, "weatherIconName = " + weatherIconName);
        Bitmap b = imageLoader.loadBitmap(WEATHER_IC_PREFIX + weatherIconName + ICON_ASSET_PATH_SUFFIX);
        return complicationViewer.getImageNode(b,0.75f);
    }

    /**
     * Replaces the whole content on each call. Both branches start with the icon, and the degree
     * image is added only when a real number is shown, so the missing case reads as the icon
     * followed by "--".
     */
    private void updateWeather() {
        int temp = textValue;
        TextNodeArray content = null;
        // 999 marks a missing temperature value
        boolean current_value_not_exist = (temp == 999);
        
        if (current_value_not_exist) {
            TextBuilder builder = new TextBuilder(12);
            BitmapNode iconNode = getWeatherIconImageNode();
            ((ArrayList) builder.nodes).add(iconNode);
            builder.appendText("--");
            content =  new TextNodeArray(builder);
        } else {
            TextBuilder builder = new TextBuilder(12);
            BitmapNode iconNode = getWeatherIconImageNode();
            ArrayList nodes = (ArrayList) builder.nodes;
            nodes.add(iconNode);
            builder.appendText(Integer.toString(temp));
            BitmapNode degreeNode = getDegreeImageNode();
            nodes.add(degreeNode);
            content = new TextNodeArray(builder);
        }

        complicationViewer.setContent(content);
    }

    @Override
    public void create() {
        modelWeather = (ModelWeather) ModelManager.instance.getOrCreateModel(ModelType.WEATHER, "default");
        DataModel2.beginChangeNotify(modelWeather, target);
        modelWeather.addListener(DataSourceType.WEATHER_CURRENT_TEMPERATURE,this);
        modelWeather.addListener(DataSourceType.WEATHER_ICON_NUMBER,this);

        modelPreviewWeather = (WeatherModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_WEATHER, "default");
        modelPreviewWeather.acquire();

        if (target==Target.NORMAL && !previewMode) {
            // Live mode reads the current icon number and temperature straight from the model, so
            // the first draw does not wait for a notification.
            iconNumber = modelWeather.weatherData.iconNumber;
            textValue = (int) modelWeather.getCurrentTemperature();
        } else {
            // preview sample values
            iconNumber = 2;
            textValue = (int) 23.0F;
        }

        //load images
        imageLoader = new BitmapLoader(mContext);
        // The degree bitmap is loaded once here and reused by every updateWeather call.
        degreeBitmap = imageLoader.loadBitmap("Normal/u06_weather_temp.png");

    }

    @Override
    public void destroy() {
        // Undoes create in the same order: ends change notification, removes both listeners, then
        // releases the preview model.
        DataModel2.endChangeNotify(modelWeather, target);
        modelWeather.removeListener(DataSourceType.WEATHER_CURRENT_TEMPERATURE,this);
        modelWeather.removeListener(DataSourceType.WEATHER_ICON_NUMBER,this);
        modelWeather = null;

        modelPreviewWeather.release();
        modelPreviewWeather = null;
    }

    @Override
    public void notify(DataSourceKey key, DataValue data) {
        // Values that arrive before the viewer is attached are dropped; setComplicationViewer
        // draws the stored values at that point.
        if (complicationViewer == null) {
            return;
        }

        if (target==Target.NORMAL && !previewMode) {
            if (key.matches(DataSourceType.WEATHER_CURRENT_TEMPERATURE)) {
                // The float temperature is truncated before the comparison, so a change from 21.2
                // to 21.7 compares equal and causes no redraw.
                int cur_weather_value = (int) data.asFloat();
                if (textValue != cur_weather_value) {
                    textValue = cur_weather_value;
                    updateWeather();
                }
            }
            else if (key.matches(DataSourceType.WEATHER_ICON_NUMBER)) {
                int icon_number = data.asInt();
                if (iconNumber != icon_number) {
                    iconNumber = icon_number;
                    updateWeather();
                }
            }
        }
    }
    
    @Override
    public void setComplicationViewer(IComplicationViewer viewer) {
        complicationViewer = viewer;
        updateWeather();
    }
    
    @Override
    public void setPreviewMode(boolean enabled) {
        previewMode = enabled;
        // Same selection as create. Switching back to live reloads both values from the model,
        // because notify ignored updates while preview was on.
        if (target==Target.NORMAL && !previewMode) {
            iconNumber = modelWeather.weatherData.iconNumber;
            textValue = (int) modelWeather.getCurrentTemperature();
        } else {
            // preview sample values
            iconNumber = 2;
            textValue = (int) 23.0F;
        }

        // reflect previewMode (enabled or disabled) in the view immediately
        updateWeather();
    }
}
