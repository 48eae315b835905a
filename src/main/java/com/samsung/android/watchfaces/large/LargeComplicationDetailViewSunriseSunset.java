/*
 * Shows the next sun event as a complication: an icon plus a formatted time, with a screen-reader
 * description. create gets the live and preview time and weather models, registers for
 * seconds-in-day, timezone and sunrise/sunset updates, and computes the first day/night state;
 * destroy undoes each of these steps and must follow create. The day/night state is computed from
 * the current second and the sunrise and sunset values, and it decides which event is drawn.
 * Content is built only once setComplicationViewer supplies the viewer, and notify does nothing
 * until then or while preview is on.
 */
package com.samsung.android.watchfaces.large;

import com.samsung.android.watch.watchface.data.DataModel2;

import com.samsung.android.watch.watchface.text.TextBuilder;
import android.content.Context;
import android.graphics.Bitmap;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.ModelWeather;
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.data.WeatherModel;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TypefaceNode;
import com.samsung.android.watch.watchface.util.BitmapLoader;

import java.util.ArrayList;

public class LargeComplicationDetailViewSunriseSunset
        implements IComplicationData, DataListener {

    /**
     * Fraction of the icon's height that is passed to getImageNode as its baseline position; both
     * icons use the same value.
     */
    private static final float ICON_BASELINE_POS = 0.7f;
    private static final int ICON_BASELINE = 70;
    private static final int ICON_HEIGHT = 100;

    private Context mContext;
    private Target target;

    private IComplicationViewer complicationViewer = null;
    private BitmapNode iconSunriseNode = null;
    private BitmapNode iconSunsetNode = null;
    private WeatherModel modelPreviewWeather = null;
    private TimeModel2 modelTime = null;
    private ModelWeather modelWeather = null;
    private TimeModel modelPreviewTime = null;

    /**
     * Current-time input for the day/night test: the time model's seconds in day when live, or the
     * preview time model's zone offset seconds otherwise.
     */
    private int secondsInDay = 0;
    /**
     * Inputs to getDayNightState. When live they hold the weather model's sunrise and sunset
     * epoch-second values; in preview they hold the preview model's second-of-day values, as set
     * in create and setPreviewMode.
     */
    private long sunriseSecondsInDay = 999;
    private long sunsetSecondsInDay = 999;
    /**
     * Starts true, so create reads the preview models until setPreviewMode(false) is called.
     */
    private boolean previewMode = true;
    /**
     * Chooses the event that updateSunriseSunset shows: NIGHT shows the sunrise, and any other
     * state, UNKNOWN included, shows the sunset.
     */
    private LargeComplicationSunriseSunset.DayNightState dayNightState =
            LargeComplicationSunriseSunset.DayNightState.UNKNOWN;

    public LargeComplicationDetailViewSunriseSunset(Context context, Target target) {
        mContext = context;
        this.target = target;
    }

    /**
     * Builds both icon nodes once, on first use, by loading the two mono PNG assets and wrapping
     * them at ICON_BASELINE_POS. The null check on the sunrise node keeps later updates from
     * reloading the bitmaps. It needs complicationViewer to be set.
     */
    private void loadIcon() {
        if (iconSunriseNode == null) {
            BitmapLoader iconLoader = new BitmapLoader(mContext);
            Bitmap sunriseBitmap = iconLoader.loadBitmap("Normal/Weather_mono/sunrise_mono.png");
            iconSunriseNode = complicationViewer.getImageNode(sunriseBitmap, ICON_BASELINE_POS);
            Bitmap sunsetBitmap = iconLoader.loadBitmap("Normal/Weather_mono/sunset_mono.png");
            iconSunsetNode = complicationViewer.getImageNode(sunsetBitmap, ICON_BASELINE_POS);
        }
    }

    /**
     * Rebuilds the content from dayNightState and the preview setting: it picks the icon and the
     * event time, formats that time with a 24-hour or 12-hour pattern taken from the time model,
     * then gives the viewer both the text nodes and the description. Because it is called from
     * setComplicationViewer, setPreviewMode and notify, complicationViewer must already be set.
     */
    private void updateSunriseSunset() {
        loadIcon();

        String unix_time;
        String text_time;
        String contentDescription;

        boolean is24HourMode = modelTime.timeState.is24Hour;
        // In the usual date-pattern letters, HH gives hours 00 to 23 and hh gives 01 to 12, so
        // 18:30 appears as 18:30 or as 06:30.
        String timeFormat = is24HourMode ? "HH:mm" : "hh:mm";

        BitmapNode currentIconNode;

        // at night the next event is the sunrise, otherwise the sunset
        if(dayNightState == LargeComplicationSunriseSunset.DayNightState.NIGHT) {
            currentIconNode = iconSunriseNode;
            // Preview data is used whenever previewMode is on or the target is not NORMAL. This is
            // the same test that create and setPreviewMode use to fill the time fields, so the
            // shown time and the day/night state come from the same source.
            if (previewMode || target != Target.NORMAL) {
                unix_time = modelPreviewWeather.getSunriseTimeText(timeFormat);
            } else {
                unix_time = modelWeather.formatTime(modelWeather.weatherData.sunriseTime, timeFormat, null, null);
            }
            // The description comes from the live weather model in both branches and uses the same
            // 24-hour setting as the visible time.
            contentDescription = modelWeather.getSunriseDescription(is24HourMode);
        } else {
            currentIconNode = iconSunsetNode;
            if (previewMode || target != Target.NORMAL) {
                unix_time  = modelPreviewWeather.getSunsetTimeText(timeFormat);
            } else {
                unix_time  = modelWeather.formatTime(modelWeather.weatherData.sunsetTime, timeFormat, null, null);
            }
            contentDescription = modelWeather.getSunsetDescription(is24HourMode);
        }

        // The content is one run in a 74-point typeface: the icon node goes straight into the
        // builder's node list after the typeface push, the time text follows, and closeNode ends
        // the typeface scope.
        TextBuilder builder = new TextBuilder(12);
        builder.pushTypeface(new TypefaceNode(74.0F));
        ((ArrayList) builder.nodes).add(currentIconNode);
        builder.appendText(unix_time);
        builder.closeNode();

        TextNodeArray content =  new TextNodeArray(builder);
        complicationViewer.setContent(content);
        complicationViewer.setScreenReaderDescription(contentDescription);
    }

    @Override
    public void create() {
        // Each live model is put into change-notify mode for this target before listeners are
        // added. The preview models are only acquired, because they are read directly and have no
        // listeners.
        modelTime = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
        DataModel2.beginChangeNotify(modelTime, target);
        modelTime.addListener(DataSourceType.SECONDS_IN_DAY, this);
    
        modelPreviewTime = (TimeModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default");
        modelPreviewTime.acquire();

        modelWeather = (ModelWeather) ModelManager.instance.getOrCreateModel(ModelType.WEATHER, "default");
        DataModel2.beginChangeNotify(modelWeather, target);
        modelWeather.addListener(DataSourceType.WEATHER_TIMEZONE,this);
        modelWeather.addListener(DataSourceType.WEATHER_SUNRISE_TIMESTAMP,this);
        modelWeather.addListener(DataSourceType.WEATHER_SUNSET_TIMESTAMP,this);
    
        modelPreviewWeather = (WeatherModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_WEATHER, "default");
        modelPreviewWeather.acquire();

        // Same source selection as setPreviewMode; previewMode starts true, so a fresh instance
        // takes the preview branch here.
        if (target==Target.NORMAL && !previewMode) {
            sunriseSecondsInDay = modelWeather.getSunriseEpochSeconds();
            sunsetSecondsInDay = modelWeather.getSunsetEpochSeconds();
            secondsInDay = modelTime.getSecondsInDay();
        } else {
            sunriseSecondsInDay = modelPreviewWeather.getSunriseSecondOfDay();
            sunsetSecondsInDay = modelPreviewWeather.getSunsetSecondOfDay();
            secondsInDay = modelPreviewTime.getZoneOffsetSeconds();
        }

        // Computed here so that the first updateSunriseSunset, triggered by setComplicationViewer,
        // already knows which event to show.
        dayNightState = LargeComplicationSunriseSunset.getDayNightState(secondsInDay, sunriseSecondsInDay, sunsetSecondsInDay);
    }

    @Override
    public void destroy() {
        // Mirrors create step by step. The model fields are then nulled, so create must run again
        // before anything reads them.
        DataModel2.endChangeNotify(modelTime, target);
        modelTime.removeListener(DataSourceType.SECONDS_IN_DAY, this);
        modelTime = null;

        modelPreviewTime.release();
        modelPreviewTime = null;


        DataModel2.endChangeNotify(modelWeather, target);
        modelWeather.removeListener(DataSourceType.WEATHER_TIMEZONE, this);
        modelWeather.removeListener(DataSourceType.WEATHER_SUNRISE_TIMESTAMP, this);
        modelWeather.removeListener(DataSourceType.WEATHER_SUNSET_TIMESTAMP, this);
        modelWeather = null;

        modelPreviewWeather.release();
        modelPreviewWeather = null;
    }

    @Override
    public void notify(DataSourceKey key, DataValue data) {
        // Updates that arrive before a viewer is attached are dropped; setComplicationViewer draws
        // the stored state when the viewer arrives.
        if (complicationViewer == null) {
            return;
        }

        // Live data drives redraws only when the target is NORMAL and preview is off; otherwise
        // the preview values stay on screen.
        if (target==Target.NORMAL && !previewMode) {
            if (key.matches(DataSourceType.WEATHER_SUNRISE_TIMESTAMP)) {
                sunriseSecondsInDay = modelWeather.getSunriseEpochSeconds() ;
                updateSunriseSunset();
            } else if (key.matches(DataSourceType.WEATHER_SUNSET_TIMESTAMP)) {
                sunsetSecondsInDay = modelWeather.getSunsetEpochSeconds();
                updateSunriseSunset();
            }  else if (key.matches(DataSourceType.SECONDS_IN_DAY)) {
                // The seconds-in-day value arrives on every tick, so the state is recomputed each
                // time, but content is rebuilt only when the state changes, for example from NIGHT
                // to any other state.
                secondsInDay = data.asInt();
                LargeComplicationSunriseSunset.DayNightState newDayNightState =
                        LargeComplicationSunriseSunset.getDayNightState(
                                secondsInDay, sunriseSecondsInDay,
                                sunsetSecondsInDay);
                if (newDayNightState != dayNightState) {
                    dayNightState = newDayNightState;
                    updateSunriseSunset();
                }
            } else if (key.matches(DataSourceType.WEATHER_TIMEZONE)) {
                // A timezone change keeps the stored values and state and only rebuilds the
                // content from them.
                updateSunriseSunset();
            }
        }

    }
    
    @Override
    public void setComplicationViewer(IComplicationViewer viewer) {
        // The viewer must be stored before updateSunriseSunset runs, because that method draws
        // through it.
        complicationViewer = viewer;
        updateSunriseSunset();
    }
    
    @Override
    public void setPreviewMode(boolean enabled) {
        // Reloads all three time inputs from the source that matches the new mode and recomputes
        // dayNightState before drawing, so the state is never built from a mix of live and preview
        // values.
        previewMode = enabled;
        if (target==Target.NORMAL && !previewMode) {
            sunriseSecondsInDay = modelWeather.getSunriseEpochSeconds();
            sunsetSecondsInDay = modelWeather.getSunsetEpochSeconds();
            secondsInDay = modelTime.getSecondsInDay();
        } else {
            sunriseSecondsInDay = modelPreviewWeather.getSunriseSecondOfDay();
            sunsetSecondsInDay = modelPreviewWeather.getSunsetSecondOfDay();
            secondsInDay = modelPreviewTime.getZoneOffsetSeconds();
        }
        dayNightState = LargeComplicationSunriseSunset.getDayNightState(secondsInDay, sunriseSecondsInDay, sunsetSecondsInDay);

        // reflect previewMode (enabled or disabled) in the view immediately
        updateSunriseSunset();
    }
}
