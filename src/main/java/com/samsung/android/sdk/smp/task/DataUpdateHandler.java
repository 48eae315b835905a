/*
 * Routes Android Handler messages to one of four weakly held targets, chosen by the constructor
 * used: a Context for a push-task run, a call-log model, a media-controller model or a weather
 * model. Each model branch compares the incoming values with those the model already holds. It
 * writes back only what differs and reports each change under a DataSourceKey. Call-log and media
 * changes are dispatched at once on a started model and only flagged on an unstarted one. The
 * weather branch collects most changes in a map and hands them out after the merge, while a few
 * are dispatched immediately. The push-task branch runs the task and then tears down the shared
 * worker thread in SmpPushTaskUtil when the message's run id matches the active one.
 */
package com.samsung.android.sdk.smp.task;

import android.content.Context;
import android.icu.util.TimeZone;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.maps.internal.g_2;
import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.sdk.smp.task.CommonTask;
import com.samsung.android.watch.watchface.data.CallLogsModel;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelMediaController;
import com.samsung.android.watch.watchface.data.ModelWeather;
import com.samsung.android.watch.watchface.data.ResourceInfo2;
import com.samsung.android.watch.watchface.data.WeatherInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * A single instance serves one target for its lifetime. handleMessage switches on the type fixed
 * at construction, so the object held in targetRef and the value of handlerType must always agree,
 * or the cast in that branch fails.
 */
public final class DataUpdateHandler extends Handler {

    /**
     * Weak, so a queued message does not keep its target alive. get() returns null once the target
     * is collected, and the model branches then ignore the message. It holds a Context for type 0,
     * a CallLogsModel for 1, a ModelMediaController for 2 and a ModelWeather for 3.
     */
    public final WeakReference targetRef;
    // Selects which kind of target this handler serves
    public final int handlerType;

    /**
     * Push-task variant and the only constructor that takes a looper from the caller, so its
     * messages run on whatever thread owns that looper rather than on the main thread.
     */
    public DataUpdateHandler(Context context, Looper looper) {
        super(looper);
        this.handlerType = 0;
        this.targetRef = new WeakReference(context);
    }

    /**
     * Call-log variant on the main looper, so its writes to the model's fields happen on the main
     * thread.
     */
    public DataUpdateHandler(CallLogsModel callLogsModel) {
        super(Looper.getMainLooper());
        this.handlerType = 1;
        this.targetRef = new WeakReference(callLogsModel);
    }

    /**
     * Media-controller variant on the main looper, so the model's state, title and dirty flag are
     * only written on the main thread.
     */
    public DataUpdateHandler(ModelMediaController modelMediaController) {
        super(Looper.getMainLooper());
        this.handlerType = 2;
        this.targetRef = new WeakReference(modelMediaController);
    }

    /**
     * Weather variant on the main looper. The weather branch is the switch default, and this is
     * the only constructor here that sets type 3.
     */
    public DataUpdateHandler(ModelWeather modelWeather) {
        super(Looper.getMainLooper());
        this.handlerType = 3;
        this.targetRef = new WeakReference(modelWeather);
    }

    @Override
    public final void handleMessage(Message message) {
        // Shared flag, reused per branch. In the media branch it records that the playback state
        // changed; in the weather branch it means WEATHER_STATE must be dispatched again.
        int i = 0;
        // Second shared flag. In the media branch it records a title change. In the weather branch
        // it stays true until the day-or-night check, where it stays true only for daytime.
        boolean z = true;
        switch (this.handlerType) {
            case 0:
                // The run-id check below happens even when the Context has been collected; only
                // the task call is skipped.
                Context context = (Context) this.targetRef.get();
                if (context != null) {
                    // The task is rebuilt from the message's data Bundle, so the sender must put
                    // it there rather than in obj.
                    CommonTask task = CommonTask.fromBundle(message.getData());
                    kotlin.reflect.full.a_2.r(context.getApplicationContext(), task);
                }
                // arg1 carries the id of the run that posted this message.
                int runId = message.arg1;
                // Stop the worker thread only if this message belongs to the current run
                synchronized (SmpPushTaskUtil.class) {
                    // Example: with activeId 5, a message carrying 5 quits the thread and resets
                    // activeId to 0, while a late message carrying 4 returns without touching the
                    // newer thread. The class lock keeps the compare and the reset of all three
                    // shared fields from interleaving with other code that locks the same class.
                    if (runId == SmpPushTaskUtil.activeId) {
                        // HandlerThread.quit stops its looper without delivering the messages
                        // still queued on it, so any work still pending for this run is dropped.
                        SmpPushTaskUtil.handlerThread.quit();
                        // Both references are cleared together with activeId, so the shared fields
                        // do not keep pointing at a thread that has been told to quit.
                        SmpPushTaskUtil.handlerThread = null;
                        SmpPushTaskUtil.handler = null;
                        SmpPushTaskUtil.activeId = 0;
                        g_2.f("d", "onStop");
                        return;
                    }
                    return;
                }
            case 1:
                // The base Handler implementation does nothing, so this call does not affect the
                // outcome.
                super.handleMessage(message);
                CallLogsModel callLogsModel = (CallLogsModel) this.targetRef.get();
                // Only what 100 carries a missed-call count. Other codes, or a collected model,
                // are ignored.
                if (callLogsModel != null && message.what == 100) {
                    int missedCallCount = message.arg1;
                    // Example: a stored count of 2 and an incoming 3 writes 3 and reports it. A
                    // second message carrying 3 does nothing, so repeated identical counts never
                    // produce duplicate reports.
                    if (callLogsModel.missedCallCount != missedCallCount) {
                        Log.i("ModelCallLogs", "missedCallCount changed!!");
                        callLogsModel.missedCallCount = missedCallCount;
                        // Before the model has started, the new count is only stored, and
                        // hasPendingReport records that a report is still owed. dispatch is called
                        // only on a started model.
                        if (callLogsModel.started) {
                            callLogsModel.dispatch(new DataSourceKey(DataSourceType.CALLLOGS_MISSED_CALL_COUNT), new DataValue(missedCallCount));
                            return;
                        } else {
                            callLogsModel.hasPendingReport = true;
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 2:
                ModelMediaController modelMediaController = (ModelMediaController) this.targetRef.get();
                // Only what 1 is handled, and obj must then be a ResourceInfo2.
                if (modelMediaController != null && message.what == 1) {
                    ResourceInfo2 resourceInfo2 = (ResourceInfo2) message.obj;
                    // The incoming code is compared with the numeric value of the current state,
                    // so the mapping below runs only when they differ.
                    if (resourceInfo2.code != modelMediaController.state.getState()) {
                        int code = resourceInfo2.code;
                        ModelMediaController.State state;
                        // Codes 0 to 3 map to NONE, STOPPED, PAUSED and PLAYING. Any other code,
                        // for example 7, is logged and becomes ERROR.
                        if (code == 0) {
                            state = ModelMediaController.State.NONE;
                        } else if (code == 1) {
                            state = ModelMediaController.State.STOPPED;
                        } else if (code == 2) {
                            state = ModelMediaController.State.PAUSED;
                        } else if (code == 3) {
                            state = ModelMediaController.State.PLAYING;
                        } else {
                            AppLog.warn("ModelMediaController", "unhandled status : " + code);
                            state = ModelMediaController.State.ERROR;
                        }
                        // The state is stored before any dispatch, so the value reported below is
                        // read from the new state.
                        modelMediaController.state = state;
                        i = 1;
                    }
                    String text = resourceInfo2.text;
                    // A null text leaves the stored title as it is and counts as no change, so a
                    // status-only message cannot clear the title.
                    if (text == null || text.equals(modelMediaController.title)) {
                        z = false;
                    } else {
                        modelMediaController.title = resourceInfo2.text;
                    }
                    // When both changed in one message, the state is reported before the title,
                    // each in its own dispatch.
                    if (i != 0) {
                        if (modelMediaController.started) {
                            modelMediaController.dispatch(new DataSourceKey(DataSourceType.MEDIA_CONTROLLER_PLAYBACK_STATE), new DataValue(modelMediaController.state.getState()));
                        } else {
                            // An unstarted model is only marked dirty, once for either change,
                            // instead of receiving a dispatch.
                            modelMediaController.dirty = true;
                        }
                    }
                    if (z) {
                        if (modelMediaController.started) {
                            modelMediaController.dispatch(new DataSourceKey(DataSourceType.MEDIA_CONTROLLER_TITLE), new DataValue(modelMediaController.title));
                            return;
                        } else {
                            modelMediaController.dirty = true;
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            // Serves handlerType 3 and any value not matched above. what 1 carries a WeatherInfo
            // to merge, what 2 triggers checkSetupWizard, and other codes are ignored.
            default:
                ModelWeather modelWeather = (ModelWeather) this.targetRef.get();
                if (modelWeather != null) {
                    int what = message.what;
                    if (what == 1) {
                        // obj must be a WeatherInfo or null; a null payload is logged and then
                        // ignored.
                        WeatherInfo weatherInfo = (WeatherInfo) message.obj;
                        AppLog.log("ModelWeather", "Received WeatherData!! set weatherUpdateRunnable null!!");
                        if (weatherInfo != null) {
                            WeatherInfo weatherInfo2 = modelWeather.weatherData;
                            int oldStatusCode = weatherInfo2.statusCode;
                            int newStatusCode = weatherInfo.statusCode;
                            // A change to a nonzero status sets the flag, so WEATHER_STATE is
                            // dispatched after the city-name check. A change to 0 takes the reset
                            // path instead.
                            if (oldStatusCode != newStatusCode) {
                                weatherInfo2.statusCode = newStatusCode;
                                if (newStatusCode != 0) {
                                    i = 1;
                                } else {
                                    // Status 0 resets the weather data and reports every value
                                    modelWeather.weatherData = new WeatherInfo();
                                    // Each key is dispatched directly with the fresh object's
                                    // defaults, bypassing the map. The merge below then compares
                                    // the incoming data with those defaults, so fields that differ
                                    // from them are collected and reported a second time.
                                    modelWeather.dispatch(new DataSourceKey(DataSourceType.WEATHER_STATE), new DataValue(modelWeather.getWeatherState()));
                                    modelWeather.dispatch(new DataSourceKey(DataSourceType.WEATHER_CP_TYPE), new DataValue(modelWeather.weatherData.locationName));
                                    modelWeather.dispatch(new DataSourceKey(DataSourceType.WEATER_KEY), new DataValue(modelWeather.weatherData.cityId));
                                    modelWeather.dispatch(new DataSourceKey(DataSourceType.WEATHER_TEMPERATURE_UNIT), new DataValue(modelWeather.weatherData.humidity));
                                    modelWeather.dispatch(new DataSourceKey(DataSourceType.WEATHER_CITY_NAME), new DataValue(modelWeather.weatherData.cityName));
                                    modelWeather.dispatch(new DataSourceKey(DataSourceType.WEATHER_FORECAST_TIMESTAMP), new DataValue(modelWeather.weatherData.fetchTimestamp));
                                    modelWeather.dispatch(new DataSourceKey(DataSourceType.WEATHER_UPDATE_TIMESTAMP), new DataValue(modelWeather.weatherData.cacheTimestamp));
                                    modelWeather.dispatch(new DataSourceKey(DataSourceType.WEATHER_TIMEZONE), new DataValue(modelWeather.weatherData.timeZone));
                                    modelWeather.dispatch(new DataSourceKey(DataSourceType.WEATHER_ICON_NUMBER), new DataValue(modelWeather.weatherData.pressure));
                                    modelWeather.dispatch(new DataSourceKey(DataSourceType.WEATHER_CURRENT_TEMPERATURE), new DataValue(modelWeather.getCurrentTemperature()));
                                    modelWeather.dispatch(new DataSourceKey(DataSourceType.WEATHER_FEELSLIKE_TEMPERATURE), new DataValue(modelWeather.getApparentTemperature()));
                                    modelWeather.dispatch(new DataSourceKey(DataSourceType.WEATHER_HIGH_TEMPERATURE), new DataValue(modelWeather.getHighTemperature()));
                                    modelWeather.dispatch(new DataSourceKey(DataSourceType.WEATHER_LOW_TEMPERATURE), new DataValue(modelWeather.getLowTemperature()));
                                    modelWeather.dispatch(new DataSourceKey(DataSourceType.WEATHER_WEATHER_TEXT), new DataValue(modelWeather.weatherData.iconUrl));
                                    modelWeather.dispatch(new DataSourceKey(DataSourceType.WEATHER_SUNRISE_TIMESTAMP), new DataValue(modelWeather.weatherData.sunriseTime));
                                    modelWeather.dispatch(new DataSourceKey(DataSourceType.WEATHER_SUNSET_TIMESTAMP), new DataValue(modelWeather.weatherData.sunsetTime));
                                    modelWeather.dispatch(new DataSourceKey(DataSourceType.WEATHER_URL), new DataValue(modelWeather.weatherData.weatherUrl));
                                    modelWeather.dispatch(new DataSourceKey(DataSourceType.WEATHER_HOURLY_FORECAST_UPDATED), new DataValue(modelWeather.getHourlyForecasts()));
                                    // The daily list is sent as a shallow ArrayList clone.
                                    // Replacing the stored list later does not change what this
                                    // report holds, though the entries themselves are shared.
                                    modelWeather.dispatch(new DataSourceKey(DataSourceType.WEATHER_DAILY_FORECAST_UPDATED), new DataValue((ArrayList) modelWeather.weatherData.dailyForecasts.clone()));
                                    modelWeather.dispatch(new DataSourceKey(DataSourceType.WEATHER_CHANCE_OF_RAIN), new DataValue(modelWeather.weatherData.visibility));
                                    modelWeather.dispatch(new DataSourceKey(DataSourceType.WEATHER_UV_VALUE), new DataValue(modelWeather.weatherData.cloudiness));
                                    modelWeather.dispatch(new DataSourceKey(DataSourceType.WEATHER_UV_LEVEL), new DataValue(modelWeather.weatherData.uvIndex));
                                    modelWeather.dispatch(new DataSourceKey(DataSourceType.WEATHER_UV_STRING), new DataValue(modelWeather.weatherData.unitLabel));
                                    modelWeather.dispatch(new DataSourceKey(DataSourceType.WEATHER_FINEDUST_VALUE), new DataValue(modelWeather.weatherData.precipitationChance));
                                    modelWeather.dispatch(new DataSourceKey(DataSourceType.WEATHER_FINEDUST_LEVEL), new DataValue(modelWeather.weatherData.moonAge));
                                    modelWeather.dispatch(new DataSourceKey(DataSourceType.WEATHER_FINEDUST_STRING), new DataValue(modelWeather.weatherData.alertText));
                                    modelWeather.dispatch(new DataSourceKey(DataSourceType.WEATHER_FINEDUST_IS_SUPPORTED), new DataValue(modelWeather.weatherData.isDaytime));
                                    modelWeather.dispatch(new DataSourceKey(DataSourceType.WEATHER_ULTRA_FINEDUST_VALUE), new DataValue(modelWeather.weatherData.airQualityIndex));
                                    modelWeather.dispatch(new DataSourceKey(DataSourceType.WEATHER_ULTRA_FINEDUST_LEVEL), new DataValue(modelWeather.weatherData.pollenCount));
                                    modelWeather.dispatch(new DataSourceKey(DataSourceType.WEATHER_ULTRA_FINEDUST_STRING), new DataValue(modelWeather.weatherData.summaryText));
                                    modelWeather.dispatch(new DataSourceKey(DataSourceType.WEATHER_ULTRA_FINEDUST_IS_SUPPORTED), new DataValue(modelWeather.weatherData.isLoaded));
                                    modelWeather.dispatch(new DataSourceKey(DataSourceType.WEATHER_WIND_SPEED_VALUE), new DataValue(modelWeather.weatherData.pressureTrend));
                                    modelWeather.dispatch(new DataSourceKey(DataSourceType.WEATHER_WIND_DIRECTION_STRING), new DataValue(modelWeather.weatherData.localeTag));
                                    modelWeather.dispatch(new DataSourceKey(DataSourceType.WEATHER_WIND_SPEED_UNIT), new DataValue(modelWeather.weatherData.sourceUrl));
                                    // Cleared because the reset has already reported
                                    // WEATHER_STATE; only the city-name check can set it again.
                                    i = 0;
                                }
                            }
                            // Collects the changes handed out together at the end. WEATHER_STATE
                            // and WEATHER_CP_TYPE are dispatched immediately instead, so they
                            // always go out before anything in this map.
                            HashMap hashMap = new HashMap();
                            // equals is called on the stored string, so the stored cityName must
                            // be non-null. Example: a stored non-empty name and an incoming empty
                            // one stores the empty name, collects it and sets the flag, so the
                            // weather state is reported again.
                            if (!modelWeather.weatherData.cityName.equals(weatherInfo.cityName)) {
                                String newCityName = weatherInfo.cityName;
                                modelWeather.weatherData.cityName = newCityName;
                                hashMap.put(new DataSourceKey(DataSourceType.WEATHER_CITY_NAME), new DataValue(newCityName));
                                if (modelWeather.weatherData.cityName.isEmpty()) {
                                    i = 1;
                                }
                            }
                            // Dispatched at once rather than collected, after both the status
                            // check and the city-name check had a chance to set the flag.
                            // getWeatherState reads the already updated data.
                            if (i != 0) {
                                modelWeather.dispatch(new DataSourceKey(DataSourceType.WEATHER_STATE), new DataValue(modelWeather.getWeatherState()));
                            }
                            // The location name is dispatched immediately under WEATHER_CP_TYPE
                            // and never enters the map.
                            if (!modelWeather.weatherData.locationName.equals(weatherInfo.locationName)) {
                                String newLocationName = weatherInfo.locationName;
                                modelWeather.weatherData.locationName = newLocationName;
                                modelWeather.dispatch(new DataSourceKey(DataSourceType.WEATHER_CP_TYPE), new DataValue(newLocationName));
                            }
                            WeatherInfo weatherInfo3 = modelWeather.weatherData;
                            int oldHumidity = weatherInfo3.humidity;
                            int newHumidity = weatherInfo.humidity;
                            // A humidity change also copies all four temperatures and collects
                            // them. The temperature checks further down then see equal values and
                            // add nothing more in this message.
                            if (oldHumidity != newHumidity) {
                                weatherInfo3.humidity = newHumidity;
                                hashMap.put(new DataSourceKey(DataSourceType.WEATHER_TEMPERATURE_UNIT), new DataValue(newHumidity));
                                WeatherInfo weatherInfo4 = modelWeather.weatherData;
                                float newCurrentTemperature = weatherInfo.currentTemperature;
                                weatherInfo4.currentTemperature = newCurrentTemperature;
                                hashMap.put(new DataSourceKey(DataSourceType.WEATHER_CURRENT_TEMPERATURE), new DataValue(modelWeather.getCurrentTemperature()));
                                WeatherInfo weatherInfo5 = modelWeather.weatherData;
                                float newFeelsLikeTemperature = weatherInfo.feelsLikeTemperature;
                                weatherInfo5.feelsLikeTemperature = newFeelsLikeTemperature;
                                hashMap.put(new DataSourceKey(DataSourceType.WEATHER_FEELSLIKE_TEMPERATURE), new DataValue(modelWeather.getApparentTemperature()));
                                WeatherInfo weatherInfo6 = modelWeather.weatherData;
                                float newHighTemperature = weatherInfo.highTemperature;
                                weatherInfo6.highTemperature = newHighTemperature;
                                hashMap.put(new DataSourceKey(DataSourceType.WEATHER_HIGH_TEMPERATURE), new DataValue(modelWeather.getHighTemperature()));
                                WeatherInfo weatherInfo7 = modelWeather.weatherData;
                                float newLowTemperature = weatherInfo.lowTemperature;
                                weatherInfo7.lowTemperature = newLowTemperature;
                                hashMap.put(new DataSourceKey(DataSourceType.WEATHER_LOW_TEMPERATURE), new DataValue(modelWeather.getLowTemperature()));
                            }
                            // The timestamps are compared as exact long values and collected as
                            // the raw incoming numbers.
                            WeatherInfo weatherInfo8 = modelWeather.weatherData;
                            long oldFetchTimestamp = weatherInfo8.fetchTimestamp;
                            long newFetchTimestamp = weatherInfo.fetchTimestamp;
                            if (oldFetchTimestamp != newFetchTimestamp) {
                                weatherInfo8.fetchTimestamp = newFetchTimestamp;
                                hashMap.put(new DataSourceKey(DataSourceType.WEATHER_FORECAST_TIMESTAMP), new DataValue(newFetchTimestamp));
                            }
                            WeatherInfo weatherInfo9 = modelWeather.weatherData;
                            long oldCacheTimestamp = weatherInfo9.cacheTimestamp;
                            long newCacheTimestamp = weatherInfo.cacheTimestamp;
                            if (oldCacheTimestamp != newCacheTimestamp) {
                                weatherInfo9.cacheTimestamp = newCacheTimestamp;
                                hashMap.put(new DataSourceKey(DataSourceType.WEATHER_UPDATE_TIMESTAMP), new DataValue(newCacheTimestamp));
                            }
                            // A zone change also moves the model's calendar to the new zone, so
                            // later calendar-based values use it. The zone id is passed to the ICU
                            // TimeZone as given.
                            if (!modelWeather.weatherData.timeZone.equals(weatherInfo.timeZone)) {
                                String newTimeZone = weatherInfo.timeZone;
                                modelWeather.weatherData.timeZone = newTimeZone;
                                modelWeather.calendar.setTimeZone(TimeZone.getTimeZone(newTimeZone));
                                hashMap.put(new DataSourceKey(DataSourceType.WEATHER_TIMEZONE), new DataValue(modelWeather.weatherData.timeZone));
                            }
                            WeatherInfo weatherInfo10 = modelWeather.weatherData;
                            int oldWindSpeed = weatherInfo10.windSpeed;
                            int newWindSpeed = weatherInfo.windSpeed;
                            // Wind speed is stored but never reported from this merge.
                            if (oldWindSpeed != newWindSpeed) {
                                weatherInfo10.windSpeed = newWindSpeed;
                            }
                            // weatherInfo10 is the same stored object as weatherData. The floats
                            // are compared exactly, so any difference, however small, counts as a
                            // change.
                            float oldCurrentTemperature = weatherInfo10.currentTemperature;
                            float newCurrentTemperature = weatherInfo.currentTemperature;
                            if (oldCurrentTemperature != newCurrentTemperature) {
                                weatherInfo10.currentTemperature = newCurrentTemperature;
                                // The reported value comes from getCurrentTemperature rather than
                                // the raw field; the other temperatures likewise go through their
                                // getters.
                                hashMap.put(new DataSourceKey(DataSourceType.WEATHER_CURRENT_TEMPERATURE), new DataValue(modelWeather.getCurrentTemperature()));
                            }
                            float oldFeelsLikeTemperature = modelWeather.weatherData.feelsLikeTemperature;
                            float newFeelsLikeTemperature = weatherInfo.feelsLikeTemperature;
                            if (oldFeelsLikeTemperature != newFeelsLikeTemperature) {
                                modelWeather.weatherData.feelsLikeTemperature = newFeelsLikeTemperature;
                                hashMap.put(new DataSourceKey(DataSourceType.WEATHER_FEELSLIKE_TEMPERATURE), new DataValue(modelWeather.getApparentTemperature()));
                            }
                            float oldHighTemperature = modelWeather.weatherData.highTemperature;
                            float newHighTemperature = weatherInfo.highTemperature;
                            if (oldHighTemperature != newHighTemperature) {
                                modelWeather.weatherData.highTemperature = newHighTemperature;
                                hashMap.put(new DataSourceKey(DataSourceType.WEATHER_HIGH_TEMPERATURE), new DataValue(modelWeather.getHighTemperature()));
                            }
                            float oldLowTemperature = modelWeather.weatherData.lowTemperature;
                            float newLowTemperature = weatherInfo.lowTemperature;
                            if (oldLowTemperature != newLowTemperature) {
                                modelWeather.weatherData.lowTemperature = newLowTemperature;
                                hashMap.put(new DataSourceKey(DataSourceType.WEATHER_LOW_TEMPERATURE), new DataValue(modelWeather.getLowTemperature()));
                            }
                            if (!modelWeather.weatherData.iconUrl.equals(weatherInfo.iconUrl)) {
                                String newIconUrl = weatherInfo.iconUrl;
                                modelWeather.weatherData.iconUrl = newIconUrl;
                                hashMap.put(new DataSourceKey(DataSourceType.WEATHER_WEATHER_TEXT), new DataValue(newIconUrl));
                            }
                            WeatherInfo weatherInfo11 = modelWeather.weatherData;
                            long oldSunriseTime = weatherInfo11.sunriseTime;
                            long newSunriseTime = weatherInfo.sunriseTime;
                            if (oldSunriseTime != newSunriseTime) {
                                weatherInfo11.sunriseTime = newSunriseTime;
                                hashMap.put(new DataSourceKey(DataSourceType.WEATHER_SUNRISE_TIMESTAMP), new DataValue(newSunriseTime));
                            }
                            WeatherInfo weatherInfo12 = modelWeather.weatherData;
                            long oldSunsetTime = weatherInfo12.sunsetTime;
                            long newSunsetTime = weatherInfo.sunsetTime;
                            if (oldSunsetTime != newSunsetTime) {
                                weatherInfo12.sunsetTime = newSunsetTime;
                                hashMap.put(new DataSourceKey(DataSourceType.WEATHER_SUNSET_TIMESTAMP), new DataValue(newSunsetTime));
                            }
                            if (!modelWeather.weatherData.weatherUrl.equals(weatherInfo.weatherUrl)) {
                                String newWeatherUrl = weatherInfo.weatherUrl;
                                modelWeather.weatherData.weatherUrl = newWeatherUrl;
                                hashMap.put(new DataSourceKey(DataSourceType.WEATHER_URL), new DataValue(newWeatherUrl));
                            }
                            WeatherInfo weatherInfo13 = modelWeather.weatherData;
                            int oldVisibility = weatherInfo13.visibility;
                            int newVisibility = weatherInfo.visibility;
                            if (oldVisibility != newVisibility) {
                                weatherInfo13.visibility = newVisibility;
                                hashMap.put(new DataSourceKey(DataSourceType.WEATHER_CHANCE_OF_RAIN), new DataValue(newVisibility));
                            }
                            WeatherInfo weatherInfo14 = modelWeather.weatherData;
                            int oldCloudiness = weatherInfo14.cloudiness;
                            int newCloudiness = weatherInfo.cloudiness;
                            if (oldCloudiness != newCloudiness) {
                                weatherInfo14.cloudiness = newCloudiness;
                                hashMap.put(new DataSourceKey(DataSourceType.WEATHER_UV_VALUE), new DataValue(newCloudiness));
                            }
                            WeatherInfo weatherInfo15 = modelWeather.weatherData;
                            int oldUvIndex = weatherInfo15.uvIndex;
                            int newUvIndex = weatherInfo.uvIndex;
                            if (oldUvIndex != newUvIndex) {
                                weatherInfo15.uvIndex = newUvIndex;
                                hashMap.put(new DataSourceKey(DataSourceType.WEATHER_UV_LEVEL), new DataValue(newUvIndex));
                            }
                            // From here most string fields are compared with TextUtils.equals,
                            // which accepts null on either side and treats two nulls as equal.
                            if (!TextUtils.equals(modelWeather.weatherData.unitLabel, weatherInfo.unitLabel)) {
                                String newUnitLabel = weatherInfo.unitLabel;
                                modelWeather.weatherData.unitLabel = newUnitLabel;
                                hashMap.put(new DataSourceKey(DataSourceType.WEATHER_UV_STRING), new DataValue(newUnitLabel));
                            }
                            // 999 marks a value that was not provided
                            int newDewPoint = weatherInfo.dewPoint;
                            // The two values are stored only as a pair: a dew point of 12 with a
                            // wind degree of 999 stores neither. No sentinel-guarded value is
                            // reported.
                            if (newDewPoint != 999) {
                                int newWindDegree = weatherInfo.windDegree;
                                if (newWindDegree != 999) {
                                    WeatherInfo weatherInfo16 = modelWeather.weatherData;
                                    weatherInfo16.dewPoint = newDewPoint;
                                    weatherInfo16.windDegree = newWindDegree;
                                }
                            }
                            WeatherInfo weatherInfo17 = modelWeather.weatherData;
                            int oldPrecipitationChance = weatherInfo17.precipitationChance;
                            int newPrecipitationChance = weatherInfo.precipitationChance;
                            if (oldPrecipitationChance != newPrecipitationChance) {
                                weatherInfo17.precipitationChance = newPrecipitationChance;
                                hashMap.put(new DataSourceKey(DataSourceType.WEATHER_FINEDUST_VALUE), new DataValue(newPrecipitationChance));
                            }
                            WeatherInfo weatherInfo18 = modelWeather.weatherData;
                            int oldMoonAge = weatherInfo18.moonAge;
                            int newMoonAge = weatherInfo.moonAge;
                            if (oldMoonAge != newMoonAge) {
                                weatherInfo18.moonAge = newMoonAge;
                                hashMap.put(new DataSourceKey(DataSourceType.WEATHER_FINEDUST_LEVEL), new DataValue(newMoonAge));
                            }
                            if (!TextUtils.equals(modelWeather.weatherData.alertText, weatherInfo.alertText)) {
                                String newAlertText = weatherInfo.alertText;
                                modelWeather.weatherData.alertText = newAlertText;
                                hashMap.put(new DataSourceKey(DataSourceType.WEATHER_FINEDUST_STRING), new DataValue(newAlertText));
                            }
                            int newUvLevel = weatherInfo.uvLevel;
                            // Same pairing rule: uvLevel and moonPhase are stored together or not
                            // at all.
                            if (newUvLevel != 999) {
                                int newMoonPhase = weatherInfo.moonPhase;
                                if (newMoonPhase != 999) {
                                    WeatherInfo weatherInfo19 = modelWeather.weatherData;
                                    weatherInfo19.uvLevel = newUvLevel;
                                    weatherInfo19.moonPhase = newMoonPhase;
                                }
                            }
                            int newDayOfWeek = weatherInfo.dayOfWeek;
                            // dayOfWeek is guarded on its own and stored without a report.
                            if (newDayOfWeek != 999) {
                                modelWeather.weatherData.dayOfWeek = newDayOfWeek;
                            }
                            boolean newIsDaytime = weatherInfo.isDaytime;
                            WeatherInfo weatherInfo20 = modelWeather.weatherData;
                            if (newIsDaytime != weatherInfo20.isDaytime) {
                                weatherInfo20.isDaytime = newIsDaytime;
                                hashMap.put(new DataSourceKey(DataSourceType.WEATHER_FINEDUST_IS_SUPPORTED), new DataValue(newIsDaytime));
                            }
                            WeatherInfo weatherInfo21 = modelWeather.weatherData;
                            int oldAirQualityIndex = weatherInfo21.airQualityIndex;
                            int newAirQualityIndex = weatherInfo.airQualityIndex;
                            if (oldAirQualityIndex != newAirQualityIndex) {
                                weatherInfo21.airQualityIndex = newAirQualityIndex;
                                hashMap.put(new DataSourceKey(DataSourceType.WEATHER_ULTRA_FINEDUST_VALUE), new DataValue(newAirQualityIndex));
                            }
                            WeatherInfo weatherInfo22 = modelWeather.weatherData;
                            int oldPollenCount = weatherInfo22.pollenCount;
                            int newPollenCount = weatherInfo.pollenCount;
                            if (oldPollenCount != newPollenCount) {
                                weatherInfo22.pollenCount = newPollenCount;
                                hashMap.put(new DataSourceKey(DataSourceType.WEATHER_ULTRA_FINEDUST_LEVEL), new DataValue(newPollenCount));
                            }
                            if (!TextUtils.equals(modelWeather.weatherData.summaryText, weatherInfo.summaryText)) {
                                String newSummaryText = weatherInfo.summaryText;
                                modelWeather.weatherData.summaryText = newSummaryText;
                                hashMap.put(new DataSourceKey(DataSourceType.WEATHER_ULTRA_FINEDUST_STRING), new DataValue(newSummaryText));
                            }
                            int newSunriseMinute = weatherInfo.sunriseMinute;
                            // Sunrise and sunset minutes follow the same pairing rule.
                            if (newSunriseMinute != 999) {
                                int newSunsetMinute = weatherInfo.sunsetMinute;
                                if (newSunsetMinute != 999) {
                                    WeatherInfo weatherInfo23 = modelWeather.weatherData;
                                    weatherInfo23.sunriseMinute = newSunriseMinute;
                                    weatherInfo23.sunsetMinute = newSunsetMinute;
                                }
                            }
                            int newDayCount = weatherInfo.dayCount;
                            // dayCount is guarded on its own and stored without a report.
                            if (newDayCount != 999) {
                                modelWeather.weatherData.dayCount = newDayCount;
                            }
                            boolean newIsLoaded = weatherInfo.isLoaded;
                            WeatherInfo weatherInfo24 = modelWeather.weatherData;
                            if (newIsLoaded != weatherInfo24.isLoaded) {
                                weatherInfo24.isLoaded = newIsLoaded;
                                hashMap.put(new DataSourceKey(DataSourceType.WEATHER_ULTRA_FINEDUST_IS_SUPPORTED), new DataValue(newIsLoaded));
                            }
                            WeatherInfo weatherInfo25 = modelWeather.weatherData;
                            float oldPressureTrend = weatherInfo25.pressureTrend;
                            float newPressureTrend = weatherInfo.pressureTrend;
                            if (oldPressureTrend != newPressureTrend) {
                                weatherInfo25.pressureTrend = newPressureTrend;
                                hashMap.put(new DataSourceKey(DataSourceType.WEATHER_WIND_SPEED_VALUE), new DataValue(newPressureTrend));
                            }
                            if (!TextUtils.equals(modelWeather.weatherData.localeTag, weatherInfo.localeTag)) {
                                String newLocaleTag = weatherInfo.localeTag;
                                modelWeather.weatherData.localeTag = newLocaleTag;
                                hashMap.put(new DataSourceKey(DataSourceType.WEATHER_WIND_DIRECTION_STRING), new DataValue(newLocaleTag));
                            }
                            if (!TextUtils.equals(modelWeather.weatherData.sourceUrl, weatherInfo.sourceUrl)) {
                                String newSourceUrl = weatherInfo.sourceUrl;
                                modelWeather.weatherData.sourceUrl = newSourceUrl;
                                hashMap.put(new DataSourceKey(DataSourceType.WEATHER_WIND_SPEED_UNIT), new DataValue(newSourceUrl));
                            }
                            // Classifies the current time against the sunrise and sunset just
                            // stored: 1 is day, 2 is night, and any other value is unspecified.
                            int timeOfDayState = ModelWeather.getTimeOfDayState(System.currentTimeMillis(), modelWeather.weatherData.sunriseTime, modelWeather.weatherData.sunsetTime);
                            StringBuilder sb = new StringBuilder("checkDayOrNight = [");
                            sb.append(timeOfDayState == 1 ? "DAY" : timeOfDayState == 2 ? "NIGHT" : "UNSPECIFIED");
                            sb.append("]");
                            AppLog.log("ModelWeather", sb.toString());
                            // z is still true here because nothing earlier in this branch changes
                            // it. After this step it is true only for day; night and unspecified
                            // both pass false on.
                            if (timeOfDayState != 1) {
                                z = false;
                            }
                            // The incoming pressure field is converted together with the day flag,
                            // and the converted number is what gets stored and compared. The same
                            // input at the same time of day therefore reports nothing new.
                            int convertIconNumber = ModelWeather.convertIconNumber(weatherInfo.pressure, z);
                            WeatherInfo weatherInfo26 = modelWeather.weatherData;
                            if (weatherInfo26.pressure != convertIconNumber) {
                                weatherInfo26.pressure = convertIconNumber;
                                hashMap.put(new DataSourceKey(DataSourceType.WEATHER_ICON_NUMBER), new DataValue(convertIconNumber));
                            }
                            // When this flag is set, the incoming forecast entries are converted
                            // in place before the list comparisons. The stored lists then hold
                            // converted entries as well.
                            if (ModelWeather.convertOneUiWatch6Icon) {
                                // Each consumer is built from the model, the day flag and a mode
                                // number: 1 for the hourly list and 2 for the daily list.
                                weatherInfo.hourlyForecasts.forEach(new com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.editField.picker.BooleanSettingConsumer(modelWeather, z, 1));
                                weatherInfo.dailyForecasts.forEach(new com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.editField.picker.BooleanSettingConsumer(modelWeather, z, 2));
                            }
                            // The lists are compared with equals, so a change in size, order or
                            // any entry counts as a change. When a change is found, the stored
                            // list is replaced by the incoming list object itself.
                            if (!modelWeather.weatherData.hourlyForecasts.equals(weatherInfo.hourlyForecasts)) {
                                modelWeather.weatherData.hourlyForecasts = weatherInfo.hourlyForecasts;
                                // The collected value is just true, not the list itself.
                                hashMap.put(new DataSourceKey(DataSourceType.WEATHER_HOURLY_FORECAST_UPDATED), new DataValue(true));
                            }
                            if (!modelWeather.weatherData.dailyForecasts.equals(weatherInfo.dailyForecasts)) {
                                modelWeather.weatherData.dailyForecasts = weatherInfo.dailyForecasts;
                                hashMap.put(new DataSourceKey(DataSourceType.WEATHER_DAILY_FORECAST_UPDATED), new DataValue(true));
                            }
                            // HashMap iteration order is unspecified, so the collected changes
                            // reach the consumer in no fixed order and callers must not rely on
                            // one key arriving before another. An empty map hands out nothing.
                            hashMap.forEach(new com.samsung.android.companionservice.aidl.ServiceResultConsumer(modelWeather, 2));
                            return;
                        }
                        return;
                    } else if (what == 2) {
                        // what 2 does not touch weatherData; it only calls checkSetupWizard on the
                        // live model.
                        modelWeather.checkSetupWizard();
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
