/*
 * Keeps the latest weather snapshot in weatherData and turns its fields into display values and
 * screen-reader sentences for a watch face. Static helpers map provider icon numbers to icon
 * names, convert those numbers on older platforms, format wind speed and classify times as day or
 * night. The constructor prepares a shared calendar and date formatter and registers one content
 * provider selector on the shared Provider enum. onCreate starts a single-thread executor and then
 * either posts message 2 to the update handler or, when the base model has not started, marks
 * setup as pending so the next onHide runs checkSetupWizard. Instance methods share the one
 * calendar and formatter, so each method sets the calendar's time before it reads fields from it.
 */
package com.samsung.android.watch.watchface.data;

import android.content.Context;
import android.icu.text.SimpleDateFormat;
import android.icu.util.Calendar;
import android.icu.util.TimeZone;
import android.os.Build;

import androidx.media3.session.legacy.a_2;

import com.google.android.gms.internal.wear_companion.zt;
import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.R;
import com.samsung.android.watch.watchface.data.provider.ContentProviderSelector;
import com.samsung.android.watch.watchface.data.provider.ProviderAuthority;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import androidx.annotation.NonNull;

public final class ModelWeather extends DataModel2 {
    /**
     * True on API levels up to UPSIDE_DOWN_CAKE. It controls both the icon-number conversion in
     * convertIconNumber and the temperature conversion in convertTemperature.
     */
    public static final boolean convertOneUiWatch6Icon;
    /**
     * One calendar serves both the formatter and the hour lookups in the screen-reader methods.
     * Each user sets its time first, because any field read reflects the most recent
     * setTimeInMillis.
     */
    public final Calendar calendar;
    public ExecutorService executor2;
    /**
     * formatTime reuses this formatter when no locale or time zone is given. onSuspend rebuilds it
     * with the default locale in effect at that moment.
     */
    public SimpleDateFormat dateFormat;
    /**
     * onCreate sets this when the base model is not yet started. The next onHide clears it and
     * runs checkSetupWizard once.
     */
    public boolean pendingSetup = false;
    public final com.samsung.android.sdk.smp.task.DataUpdateHandler handler = new com.samsung.android.sdk.smp.task.DataUpdateHandler(this);
    /**
     * Starts empty. The update handler fills it, and every getter and description reads from it.
     */
    public WeatherInfo weatherData = new WeatherInfo();
    public com.samsung.android.watch.watchface.util.SystemReadyMonitor weatherUtil = null;

    // Maps an icon number to the converted icon number used on older platforms.
    public static final int[] iconNumberMap = {0, 2, 4, 5, 6, 7, 7, 8, 9, 10, 11, 11, 12, 13, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22};

    static {
        convertOneUiWatch6Icon = Build.VERSION.SDK_INT <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE;
    }

    public ModelWeather(Context context, String name) {
        super(context, name);

        new com.google.firebase.iid.h(this, 8);
        // The pattern starts empty because formatTime applies a pattern before each use.
        this.dateFormat = new SimpleDateFormat("", Locale.getDefault());
        AppLog.info("ModelWeather", "ModelWeather) CONVERT_ONE_UI_WATCH6_ICON:" + convertOneUiWatch6Icon);
        Calendar instance = Calendar.getInstance();
        this.calendar = instance;
        this.dateFormat.setCalendar(instance);
        // The selector is stored on the Provider enum's single constant, so only the first model
        // that finds it unset creates one, using that model's context. Later models reuse the same
        // selector.
        synchronized (this) {
            final ModelWeather.Provider provider = ModelWeather.Provider.DEFAULT;
            if (provider.getContentProviderSelector() == null) {
                // Two candidate authorities, listed in priority order.
                ProviderAuthority[] authorities = new ProviderAuthority[]{new ProviderAuthority("com.samsung.android.watch.watchface.complication.weather", null), new ProviderAuthority("com.samsung.android.watch.weather.provider", null)};
                provider.setContentProviderSelector(new ContentProviderSelector(context, Arrays.asList(authorities)));
            }
        }
    }

    /**
     * Maps a converted icon number, the output of convertIconNumber, to an icon name. For example,
     * 6 gives rain and 24 gives mostly_clear. Number 23 and any unknown number keep the default
     * mostly_sunny, and unknown numbers are also logged as errors.
     */
    public static String getWeatherIconName(int convertedIconNumber) {
        String name = "mostly_sunny";
        switch (convertedIconNumber) {
            case 0:
                name = "sunny";
                break;
            case 1:
                name = "clear";
                break;
            case 2:
                name = "partly_cloud";
                break;
            case 3:
                name = "partly_cloud_night";
                break;
            case 4:
                name = "cloudy";
                break;
            case 5:
                name = "fog";
                break;
            case 6:
                name = "rain";
                break;
            case 7:
                name = "shower";
                break;
            case 8:
                name = "partly_sunny_with_shower";
                break;
            case 9:
                name = "thunderstorm";
                break;
            case 10:
                name = "partly_sunny_with_thunder";
                break;
            case 11:
                name = "light_snow";
                break;
            case 12:
                name = "partly_sunny_with_flurries";
                break;
            case 13:
                name = "snow";
                break;
            case 14:
                name = "rain_and_snow";
                break;
            case 15:
                name = "ice";
                break;
            case 16:
                name = "hot";
                break;
            case 17:
                name = "cold";
                break;
            case 18:
                name = "wind";
                break;
            case 19:
                name = "rain_and_thunder";
                break;
            case 20:
                name = "heavy_rain";
                break;
            case 21:
                name = "sand_storm";
                break;
            case 22:
                name = "hurricane";
                break;
            case 23:
                break;
            case 24:
                name = "mostly_clear";
                break;
            case 25:
                name = "mostly_cloudy";
                break;
            case 26:
                name = "mostly_cloudy_night";
                break;
            case 27:
                name = "heavy_snow";
                break;
            case 28:
                name = "rain_and_sleet";
                break;
            case 29:
                name = "hail";
                break;
            default:
                AppLog.error("ModelWeather", "getWeatherIconName: unknown convertedIconNumber [" + convertedIconNumber + "]");
                break;
        }
        AppLog.info("ModelWeather", unnamed.StringConcat.concat(convertedIconNumber, "getWeatherIconName: convertedIconNumber [", "] name[", name, "]"));
        return name;
    }

    /**
     * Maps a converted icon number to the name of a bundled asset, with several numbers sharing
     * one asset. For example, 13, 27 and 29 all give snow, and 4, 25 and 26 all give cloudy.
     * Numbers 6 and 20 keep the default rain. An unknown number is logged and then falls into the
     * branch for 2 and 23, giving partlysunny.
     */
    public static String getWeatherIconAssetName(int convertedIconNumber) {
        String name = "rain";
        switch (convertedIconNumber) {
            case 0:
                name = "sunny";
                break;
            case 1:
                name = "clear";
                break;
            default:
                AppLog.error("ModelWeather", "getWeatherIconName: unknown convertedIconNumber [" + convertedIconNumber + "]");
                // falls through to the partly sunny icon
            case 2:
            case 23:
                name = "partlysunny";
                break;
            case 3:
            case 24:
                name = "mostlyclear";
                break;
            case 4:
            case 25:
            case 26:
                name = "cloudy";
                break;
            case 5:
                name = "fog";
                break;
            case 6:
            case 20:
                break;
            case 7:
                name = "shower";
                break;
            case 8:
                name = "partlysunnywithshower";
                break;
            case 9:
                name = "thunderstorm";
                break;
            case 10:
                name = "partlysunnywiththundershower";
                break;
            case 11:
                name = "flurries";
                break;
            case 12:
                name = "partlysunnywithlightsnow";
                break;
            case 13:
            case 27:
            case 29:
                name = "snow";
                break;
            case 14:
            case 28:
                name = "rainandsnowmixed";
                break;
            case 15:
                name = "ice";
                break;
            case 16:
                name = "hot";
                break;
            case 17:
                name = "cold";
                break;
            case 18:
                name = "windy";
                break;
            case 19:
                name = "rainwiththunder";
                break;
            case 21:
                name = "sandstorm";
                break;
            case 22:
                name = "hurricane";
                break;
        }
        AppLog.info("ModelWeather", unnamed.StringConcat.concat(convertedIconNumber, "getWeatherIconName: convertedIconNumber [", "] name[", name, "]"));
        return name;
    }

    /**
     * Truncates the speed toward zero, so 12.9 becomes 12, and picks a localized format by
     * matching the unit against the WindSpeedUnit texts km/h, mph and m/s. Any other unit returns
     * just the bare number. That includes null, the empty text shared by GRADE and NONE, and any
     * unlisted unit.
     */
    public static String formatWindSpeed(Context context, String unit, float speed) {
        int value = (int) speed;
        if (ModelWeather.WindSpeedUnit.KMPH.toString().equals(unit)) {
            return String.format(context.getString(R.string.weather_format_km_per_hour), String.valueOf(value));
        }
        if (ModelWeather.WindSpeedUnit.MPH.toString().equals(unit)) {
            return String.format(context.getString(R.string.weather_format_m_per_hour), String.valueOf(value));
        }
        if (ModelWeather.WindSpeedUnit.MPS.toString().equals(unit)) {
            return String.format(context.getString(R.string.weather_format_pd_m_s), Integer.valueOf(value));
        }
        return Integer.toString(value);
    }

    // Returns 1 when the time of day lies after sunrise and up to sunset, 2 otherwise, 3 when a time is missing.
    public static int getTimeOfDayState(long now, long sunrise, long sunset) {
        if (0L != now && 0L != sunrise && 0L != sunset) {
            // Taking the remainder by one day (86,400,000 ms) keeps only the time within a UTC
            // day, so the date is ignored. A zero argument counts as missing. Callers that want
            // local time of day pass times already shifted by a zone offset, as isDaytime does.
            long nowOfDay = now % 86400000L;
            long sunriseOfDay = sunrise % 86400000L;
            long sunsetOfDay = sunset % 86400000L;
            // This is the usual case, where sunrise comes before sunset within the day. With
            // sunrise 06:00 and sunset 18:00, now 12:00 gives 1 and now 20:00 gives 2. Now exactly
            // at sunrise gives 2, and exactly at sunset gives 1.
            if (sunriseOfDay < sunsetOfDay) {
                if (sunriseOfDay < nowOfDay && nowOfDay <= sunsetOfDay) {
                    return 1;
                }
                return 2;
            }
            // Here sunset falls at or before sunrise within the day. With sunrise 22:00 and sunset
            // 10:00, now 15:00 lies in (10:00, 22:00] and gives 2, while now 23:00 gives 1.
            if (sunsetOfDay < nowOfDay && nowOfDay <= sunriseOfDay) {
                return 2;
            }
            return 1;
        }
        return 3;
    }

    /**
     * Conversion only happens when convertOneUiWatch6Icon is set; otherwise the number is returned
     * unchanged. Icon 0 becomes 0 by day and 1 by night, and icon 1 becomes 2 by day and 3 by
     * night. Other numbers are looked up in iconNumberMap, so 4 gives map[4] = 6 (rain). Numbers
     * the range check rejects, such as negative ones, are logged and replaced by map[2] = 4
     * (cloudy).
     */
    public static int convertIconNumber(int iconNumber, boolean isDay) {
        if (convertOneUiWatch6Icon) {
            int converted;
            if (iconNumber == 0) {
                converted = !isDay ? 1 : 0;
            } else if (iconNumber == 1) {
                if (isDay) {
                    converted = 2;
                } else {
                    converted = 3;
                }
            } else {
                int[] map = iconNumberMap;
                if (iconNumber >= 0 && iconNumber < map.length - 1) {
                    converted = map[iconNumber];
                } else {
                    AppLog.error("ModelWeather", "wrong iconNumber:" + iconNumber);
                    converted = map[2];
                }
            }
            AppLog.info("ModelWeather", androidx.browser.trusted.c.b(iconNumber, converted, "iconNumber [", "]->[", "]"));
            return converted;
        }
        return iconNumber;
    }

    @Override
    public final void onActive() {
        checkSetupWizard();
    }

    @Override
    public final void onActiveChanged(boolean active) {
    }

    @Override
    public final void onCreate() {
        AppLog.info("ModelWeather", "create");
        // The executor is created here, not in the constructor, so onDestroy's shutdown relies on
        // onCreate having run first.
        this.executor2 = Executors.newSingleThreadExecutor();
        this.weatherUtil = new com.samsung.android.watch.watchface.util.SystemReadyMonitor(this.context);
        // started comes from the base model. When it is set, message 2 goes to the update handler
        // at once; otherwise the pending flag defers setup to the next onHide.
        if (this.started) {
            this.handler.sendEmptyMessage(2);
        } else {
            this.pendingSetup = true;
        }
    }

    @Override
    public final void onDestroy() {
        AppLog.info("ModelWeather", "destroy");
        this.executor2.shutdown();
    }

    @Override
    public final void onHide() {
        if (this.pendingSetup) {
            this.pendingSetup = false;
            checkSetupWizard();
        }
    }

    @Override
    public final void onInactive() {
    }

    @Override
    public final void onListenerAdded(DataSourceType dataSourceType) {
    }

    @Override
    public final void onListenerRemoved(DataSourceType dataSourceType) {
    }

    @Override
    public final void onShow() {
    }

    @Override
    public final void onSuspend() {
        // Rebuilding the formatter with the current default locale makes later formatted times
        // follow a locale change. Reattaching the shared calendar keeps the formatter and the hour
        // lookups on one calendar.
        this.dateFormat = new SimpleDateFormat("", Locale.getDefault());
        this.dateFormat.setCalendar(this.calendar);
        checkSetupWizard();
    }

    /**
     * Each temperature getter passes the stored value through convertTemperature. The 999 marker
     * for a missing value comes back unchanged, so callers compare the result against 999.
     */
    public final float getCurrentTemperature() {
        return convertTemperature(this.weatherData.currentTemperature);
    }

    public final float getApparentTemperature() {
        return convertTemperature(this.weatherData.feelsLikeTemperature);
    }

    public final float getHighTemperature() {
        return convertTemperature(this.weatherData.highTemperature);
    }

    public final ArrayList<HourlyForecastInfo> getHourlyForecasts() {
        // Returns a shallow copy, so later additions to or removals from the stored list do not
        // show up in it. The forecast objects themselves are still shared.
        return (ArrayList) this.weatherData.hourlyForecasts.clone();
    }

    public final float getLowTemperature() {
        return convertTemperature(this.weatherData.lowTemperature);
    }

    /**
     * 999 marks a missing value and is returned unchanged. When the temperature unit (kept in
     * humidity, as the update handler stores it) is 0 the value goes from
     * Celsius to Fahrenheit, e.g. 20 gives round(36) + 32 = 68. Other units are only rounded.
     */
    public final float convertTemperature(float temp) {
        // The unit conversion and rounding only happen when convertOneUiWatch6Icon is set;
        // otherwise the value passes through unchanged, without rounding.
        if (convertOneUiWatch6Icon) {
            if (temp != 999.0f) {
                temp = (weatherData.humidity == 0) ? Math.round(temp * 9.0f / 5.0f) + 32 : Math.round(temp);
            }
        }
        return temp;
    }

    /**
     * Builds a spoken rain-chance text. With no hours given, it speaks only the current chance,
     * read from weatherData.visibility. Otherwise it can add a "now" part first, then speaks the
     * forecast nearest to each requested hour of day (0–23). The result is built from localized
     * strings and returned in one piece.
     */
    public final String getScreenReaderDescriptionPrecipitation(ArrayList<Integer> arrayList, boolean includeNow) {
        HourlyForecastInfo hourlyForecastInfo;
        StringBuilder sb = new StringBuilder();
        if (arrayList == null || arrayList.isEmpty()) {
            Math.abs(this.weatherData.visibility - 999);
            sb.append(this.context.getString(R.string.weather_pd_percent_chance_of_rain, Integer.valueOf(this.weatherData.visibility)));
            sb.append(". ");
        } else {
            List<HourlyForecastInfo> hourlyForecasts = getHourlyForecasts();
            if (includeNow) {
                zt.p(this.context, R.string.compl_now, sb, ", ");
                sb.append(this.context.getString(R.string.weather_pd_percent_chance_of_rain, Integer.valueOf(this.weatherData.visibility)));
                sb.append(". ");
            }
            Iterator<Integer> it = arrayList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                int hour = it.next();
                // The nearest forecast is found by the plain difference in hours, with no wrap at
                // midnight, so hour 23 counts as 23 away from a forecast at 00:xx. On a tie, the
                // earlier forecast in the list wins, because the comparison is strict.
                long minDistance = Long.MAX_VALUE;
                HourlyForecastInfo hourlyForecastInfo2 = null;
                Iterator<HourlyForecastInfo> it2 = hourlyForecasts.iterator();
                while (true) {
                    if (it2.hasNext()) {
                        hourlyForecastInfo = it2.next();
                        this.calendar.setTimeInMillis(hourlyForecastInfo.timestamp);
                        if (Math.abs(hour - this.calendar.get(11)) < minDistance) {
                            minDistance = Math.abs(hour - this.calendar.get(11));
                            hourlyForecastInfo2 = hourlyForecastInfo;
                        }
                    } else {
                        hourlyForecastInfo = hourlyForecastInfo2;
                        break;
                    }
                }
                // An empty forecast list leaves no match. The loop then stops, so later hours are
                // not spoken, but the text built so far is still returned.
                if (hourlyForecastInfo == null) {
                    AppLog.error("ModelWeather", "getScreenReaderDescriptionWeather: currentHourlyForecastInfo is null!");
                    break;
                }
                this.calendar.setTimeInMillis(hourlyForecastInfo.timestamp);
                int amPm = this.calendar.get(9);
                // Calendar.HOUR runs from 0 to 11, so 0 is spoken as 12. For example, 00:30 reads
                // as 12 AM and 12:30 as 12 PM. An AM_PM value of 0 selects the AM string.
                int displayHour = this.calendar.get(10);
                if (displayHour == 0) {
                    displayHour = 12;
                }
                sb.append(" ");
                Context context = this.context;
                Object[] objArr = new Object[1];
                objArr[0] = Integer.valueOf(displayHour);
                sb.append(context.getString(amPm == 0 ? R.string.at_pd_am : R.string.at_pd_pm, objArr));
                sb.append(", ");
                sb.append(this.context.getString(R.string.weather_pd_percent_chance_of_rain, Integer.valueOf(hourlyForecastInfo.rainProbability)));
                sb.append(". ");
            }
            arrayList.size();
        }
        return sb.toString();
    }

    /**
     * Uses the same nearest-hour matching as getScreenReaderDescriptionPrecipitation but speaks
     * temperatures. With no hours given, it speaks only the current temperature, or "no info" when
     * pressure holds 999 or the current temperature is the 999 marker. The plural form is chosen
     * from the rounded temperature, so 21.6 is spoken as 22 degrees.
     */
    public final String getScreenReaderDescriptionWeather(ArrayList<Integer> arrayList, boolean includeNow) {
        HourlyForecastInfo hourlyForecastInfo;
        StringBuilder sb = new StringBuilder();
        if (arrayList == null || arrayList.isEmpty()) {
            if (this.weatherData.pressure == 999) {
                return this.context.getString(R.string.weather_no_info);
            }
            if (Math.abs(getCurrentTemperature() - 999.0f) < 1.0E-9f) {
                return this.context.getString(R.string.weather_no_info);
            }
            int round = Math.round(getCurrentTemperature());
            return androidx.browser.trusted.c.D(sb, this.context.getResources().getQuantityString(R.plurals.weather_p1s_and_p2d_degrees, round, this.weatherData.unitLabel, Integer.valueOf(round)), ". ");
        } else {
            List<HourlyForecastInfo> hourlyForecasts = getHourlyForecasts();
            boolean incomplete = false;
            if (includeNow) {
                int round2 = Math.round(getCurrentTemperature());
                sb.append(this.context.getString(R.string.compl_now));
                sb.append(", ");
                sb.append(this.context.getResources().getQuantityString(R.plurals.weather_p1s_and_p2d_degrees, round2, this.weatherData.unitLabel, Integer.valueOf(round2)));
                sb.append(". ");
            }
            Iterator<Integer> it = arrayList.iterator();
            int describedCount = 0;
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                int hour = it.next();
                long minDistance = Long.MAX_VALUE;
                HourlyForecastInfo hourlyForecastInfo2 = null;
                Iterator<HourlyForecastInfo> it2 = hourlyForecasts.iterator();
                while (true) {
                    if (it2.hasNext()) {
                        hourlyForecastInfo = it2.next();
                        this.calendar.setTimeInMillis(hourlyForecastInfo.timestamp);
                        if (Math.abs(hour - this.calendar.get(11)) < minDistance) {
                            minDistance = Math.abs(hour - this.calendar.get(11));
                            hourlyForecastInfo2 = hourlyForecastInfo;
                        }
                    } else {
                        hourlyForecastInfo = hourlyForecastInfo2;
                        break;
                    }
                }
                if (hourlyForecastInfo == null) {
                    AppLog.error("ModelWeather", "getScreenReaderDescriptionWeather: currentHourlyForecastInfo is null!");
                    break;
                }
                describedCount++;
                this.calendar.setTimeInMillis(hourlyForecastInfo.timestamp);
                int amPm = this.calendar.get(9);
                int displayHour = this.calendar.get(10);
                if (displayHour == 0) {
                    displayHour = 12;
                }
                sb.append(" ");
                Context context = this.context;
                Object[] objArr = new Object[1];
                objArr[0] = Integer.valueOf(displayHour);
                sb.append(context.getString(amPm == 0 ? R.string.at_pd_am : R.string.at_pd_pm, objArr));
                sb.append(", ");
                // Hourly entries pass null as the unit label and use the forecast temperature as
                // stored, without going through convertTemperature.
                sb.append(this.context.getResources().getQuantityString(R.plurals.weather_p1s_and_p2d_degrees, Math.round(hourlyForecastInfo.currentTemperature), null, Integer.valueOf(Math.round(hourlyForecastInfo.currentTemperature))));
                sb.append(". ");
            }
            // Unlike the precipitation text, stopping early here throws everything away.
            // describedCount falls short of the requested hours, and the whole result is replaced
            // by "no info".
            if (describedCount < arrayList.size()) {
                incomplete = true;
            }
            if (incomplete) {
                sb = new StringBuilder(this.context.getString(R.string.weather_no_info));
            }
        }
        return sb.toString();
    }

    /**
     * A moonAge of 999 or -1 gives the fine dust name followed by "no info". Otherwise alertText
     * is spoken after the name.
     */
    public final String getFineDustDescription() {
        if (this.weatherData.moonAge == 999 || this.weatherData.moonAge == -1) {
            StringBuilder sb = new StringBuilder();
            zt.p(this.context, R.string.weather_name_fine_dust, sb, ". ");
            return sb.append(this.context.getString(R.string.weather_no_info)).append(".").toString();
        }
        Locale.getDefault();
        return a_2.n(this.context.getString(R.string.weather_name_fine_dust), ". ", this.weatherData.alertText, ".");
    }

    /**
     * A pollenCount of 999 or -1 gives the ultra fine dust name followed by "no info". Otherwise
     * sourceUrl is spoken after the name.
     */
    public final String getUltraFineDustDescription() {
        if (this.weatherData.pollenCount == 999 || this.weatherData.pollenCount == -1) {
            StringBuilder sb = new StringBuilder();
            zt.p(this.context, R.string.weather_name_ultra_fine_dust, sb, ". ");
            return sb.append(this.context.getString(R.string.weather_no_info)).append(".").toString();
        }
        Locale.getDefault();
        return a_2.n(this.context.getString(R.string.weather_name_ultra_fine_dust), ". ", this.weatherData.sourceUrl, ".");
    }

    public final String getUvIndexDescription() {
        StringBuilder sb = new StringBuilder();
        zt.p(this.context, R.string.weather_name_uv_index, sb, ", ");
        // The result is "no info" when uvIndex holds 999 or the text is null or empty. That branch
        // adds no trailing period.
        if (this.weatherData.uvIndex == 999 || this.weatherData.uvIndexText == null || this.weatherData.uvIndexText.isEmpty()) {
            sb.append(this.context.getString(R.string.weather_no_info));
        } else {
            sb.append(this.weatherData.uvIndexText);
            sb.append(". ");
        }
        return sb.toString();
    }

    /**
     * Formats sunriseTime as HH:mm or hh:mm a through the shared formatter, since both locale and
     * time zone are passed as null. That formatter uses the default locale and the calendar's
     * zone. For example, 18:05 becomes 06:05 PM in 12-hour form for an English locale.
     */
    public final String getSunriseDescription(boolean is24h) {
        String timeString;
        if (this.weatherData.sunsetTime == 999) {
            StringBuilder sb = new StringBuilder();
            zt.p(this.context, R.string.weather_name_sunrise, sb, ", ");
            return sb.append(this.context.getString(R.string.weather_no_info)).append(".").toString();
        }
        if (is24h) {
            timeString = formatTime(this.weatherData.sunriseTime, "HH:mm", null, null);
        } else {
            timeString = formatTime(this.weatherData.sunriseTime, "hh:mm a", null, null);
        }
        return this.context.getString(R.string.compl_data_format_name_data, this.context.getString(R.string.weather_name_sunrise), timeString) + ".";
    }

    /**
     * Works like getSunriseDescription but formats sunsetTime under the sunset name.
     */
    public final String getSunsetDescription(boolean is24h) {
        String timeString;
        if (this.weatherData.sunriseTime == 999) {
            StringBuilder sb = new StringBuilder();
            zt.p(this.context, R.string.weather_name_sunset, sb, ", ");
            return sb.append(this.context.getString(R.string.weather_no_info)).append(".").toString();
        }
        if (is24h) {
            timeString = formatTime(this.weatherData.sunsetTime, "HH:mm", null, null);
        } else {
            timeString = formatTime(this.weatherData.sunsetTime, "hh:mm a", null, null);
        }
        return this.context.getString(R.string.compl_data_format_name_data, this.context.getString(R.string.weather_name_sunset), timeString) + ".";
    }

    /**
     * A non-null locale or time zone builds a new formatter and calendar used only by this call.
     * Otherwise the shared dateFormat gets this pattern, which stays in place until the next call
     * replaces it.
     */
    public final String formatTime(long timestamp, String pattern, Locale locale, TimeZone timeZone) {
        SimpleDateFormat sdf;
        if (timeZone != null || locale != null) {
            sdf = new SimpleDateFormat(pattern, locale);
            Calendar instance = Calendar.getInstance(timeZone, locale);
            sdf.setCalendar(instance);
        } else {
            sdf = this.dateFormat;
            sdf.applyPattern(pattern);
        }
        return sdf.format(new Date(timestamp));
    }

    /**
     * Returns "no info" unless pressure and the current, high and low temperatures are all
     * present. The high and low values are rounded to integers, so 24.4 and 15.5 become 24 and 16.
     */
    public final String getTemperatureRangeDescription() {
        if (this.weatherData.pressure == 999 || Math.abs(getCurrentTemperature() - 999.0f) < 1.0E-9f || Math.abs(getHighTemperature() - 999.0f) < 1.0E-9f || Math.abs(getLowTemperature() - 999.0f) < 1.0E-9f) {
            return this.context.getString(R.string.weather_no_info);
        }
        int round = Math.round(getCurrentTemperature());
        String string = this.context.getResources().getQuantityString(R.plurals.weather_p1s_and_p2d_degrees, round, this.weatherData.unitLabel, Integer.valueOf(round));
        int round2 = Math.round(getHighTemperature());
        int round3 = Math.round(getLowTemperature());
        return this.context.getString(R.string.weather_data_with_high_low, string, Integer.valueOf(round2), Integer.valueOf(round3));
    }

    public final int getWeatherState() {
        // A status code of 1 with an empty city name is reported as 0. Every other code is
        // returned as stored.
        if (this.weatherData.statusCode == 1 && this.weatherData.cityName.isEmpty()) {
            return 0;
        }
        return this.weatherData.statusCode;
    }

    /**
     * ICU Calendar field 21 is MILLISECONDS_IN_DAY, so this returns the seconds since midnight in
     * the calendar's zone. For example, a 06:30 sunrise gives 23,400.
     */
    public final long getSunriseEpochSeconds() {
        this.calendar.setTimeInMillis(this.weatherData.sunriseTime);
        return this.calendar.get(21) / 1000;
    }

    public final long getSunsetEpochSeconds() {
        this.calendar.setTimeInMillis(this.weatherData.sunsetTime);
        return this.calendar.get(21) / 1000;
    }

    public final boolean isDaytime() {
        long currentTimeMillis2 = System.currentTimeMillis();
        // Now, sunrise and sunset are each shifted by the offset, at that instant, of the zone
        // whose ID is stored in weatherData.description. getTimeOfDayState then compares local
        // times of day, and only state 1 counts as daytime.
        long offset5 = currentTimeMillis2 + TimeZone.getTimeZone(this.weatherData.description).getOffset(currentTimeMillis2);
        long sunriseTime = this.weatherData.sunriseTime;
        long offset6 = sunriseTime + TimeZone.getTimeZone(this.weatherData.description).getOffset(sunriseTime);
        long sunsetTime = this.weatherData.sunsetTime;
        return getTimeOfDayState(offset5, offset6, TimeZone.getTimeZone(this.weatherData.description).getOffset(sunsetTime) + sunsetTime) == 1;
    }

    public final boolean isChinaWeatherProvider() {
        WeatherInfo weatherInfo = this.weatherData;
        // True only when locationName holds one of three provider codes.
        return "HUA".equals(weatherInfo.locationName) || "CMA".equals(weatherInfo.locationName) || "WCN".equals(weatherInfo.locationName);
    }

    /**
     * Only writes a log message. It is called from onActive, onSuspend and a deferred onHide.
     */
    public final void checkSetupWizard() {
        AppLog.info("ModelWeather", "SetupWizard is not done yet!! request it later!!");
    }

    enum QueryResult {
        ERROR_NONE,
        EMPTY_RESULT,
        NOT_ALLOWED,
        ERROR
    }

    /**
     * The weather providers the models read: one selector, shared by every model, binds the first
     * authority that is installed.
     */
    enum Provider {
        DEFAULT;

        private ContentProviderSelector contentProviderSelector;

        public ContentProviderSelector getContentProviderSelector() {
            return this.contentProviderSelector;
        }

        public void setContentProviderSelector(ContentProviderSelector selector) {
            this.contentProviderSelector = selector;
        }
    }

    /**
     * toString returns the unit text that formatWindSpeed compares with the stored unit. GRADE and
     * NONE share the empty text.
     */
    enum WindSpeedUnit {
        KMPH("km/h"),
        MPH("mph"),
        MPS("m/s"),
        GRADE(""),
        NONE("");

        private final String unit;

        WindSpeedUnit(String unit) {
            this.unit = unit;
        }

        @Override // java.lang.Enum
        @NonNull
        public String toString() {
            return this.unit;
        }
    }
}
