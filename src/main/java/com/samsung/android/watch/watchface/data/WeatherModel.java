package com.samsung.android.watch.watchface.data;

import android.content.Context;
import android.icu.text.SimpleDateFormat;
import android.icu.util.Calendar;

import com.hadoopz.MyDroidLib.orm.core.AppLog;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class WeatherModel extends ModelPreviewBase
{
    /**
     * Daily preview forecasts; the first entry uses 999 for both temperatures to mean no data.
     */
    public static final List sunPositions;
    /**
     * Hourly slots every two hours over 48 hours, stored as millisecond offsets from midnight.
     */
    public static final List timeSlots;

    static {
        timeSlots = Arrays.asList(new HourlyForecastInfo(0L, 1, 14.0f, 2, 0), new HourlyForecastInfo(7200000L, 1, 14.0f, 2, 0), new HourlyForecastInfo(14400000L, 1, 15.0f, 2, 10), new HourlyForecastInfo(21600000L, 1, 17.0f, 2, 10), new HourlyForecastInfo(28800000L, 0, 18.0f, 1, 30), new HourlyForecastInfo(36000000L, 2, 20.0f, 1, 50), new HourlyForecastInfo(43200000L, 4, 23.0f, 1, 55), new HourlyForecastInfo(50400000L, 6, 22.0f, 1, 80), new HourlyForecastInfo(57600000L, 4, 22.0f, 1, 40), new HourlyForecastInfo(64800000L, 0, 18.0f, 1, 10), new HourlyForecastInfo(72000000L, 1, 16.0f, 2, 10), new HourlyForecastInfo(79200000L, 3, 15.0f, 2, 0), new HourlyForecastInfo(86400000L, 1, 14.0f, 2, 0), new HourlyForecastInfo(93600000L, 1, 14.0f, 2, 0), new HourlyForecastInfo(100800000L, 1, 15.0f, 2, 10), new HourlyForecastInfo(108000000L, 1, 17.0f, 2, 10), new HourlyForecastInfo(115200000L, 0, 18.0f, 1, 30), new HourlyForecastInfo(122400000L, 3, 20.0f, 1, 50), new HourlyForecastInfo(129600000L, 4, 23.0f, 1, 55), new HourlyForecastInfo(136800000L, 6, 22.0f, 1, 80), new HourlyForecastInfo(144000000L, 4, 22.0f, 1, 40), new HourlyForecastInfo(151200000L, 0, 18.0f, 1, 10), new HourlyForecastInfo(158400000L, 1, 16.0f, 2, 10), new HourlyForecastInfo(165600000L, 3, 15.0f, 2, 0));
        final DailyForecastInfo[] array = new DailyForecastInfo[8];
        final int[] iconNumberMap = ModelWeather.iconNumberMap;
        final float noData = 999.0f;
        array[0] = new DailyForecastInfo(noData, noData, 4);
        array[1] = new DailyForecastInfo(23.0f, 23.0f, 4);
        array[2] = new DailyForecastInfo(23.0f, 13.0f, 4);
        array[3] = new DailyForecastInfo(24.0f, 14.0f, 2);
        array[4] = new DailyForecastInfo(24.0f, 14.0f, 4);
        array[5] = new DailyForecastInfo(22.0f, 12.0f, 6);
        array[6] = new DailyForecastInfo(23.0f, 12.0f, 4);
        array[7] = new DailyForecastInfo(23.0f, 13.0f, 2);
        sunPositions = Arrays.asList(array);
    }

    public WeatherModel(Context context, String name) {
        super(context, name);
    }

    /** Parses an HH:mm time for today; a time already past is moved to tomorrow. */
    public static long parseTimeToMillis(String s) {
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyMMdd", Locale.getDefault());
        final SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyMMdd HH:mm", Locale.getDefault());
        final Calendar instance = Calendar.getInstance();
        long time = 0L;
        try {
            // Today's date is joined to s so both are parsed together as one local time.
            final Date parse = simpleDateFormat2.parse(simpleDateFormat.format(instance.getTime()) + " " + s);
            if (parse != null) {
                time = parse.getTime();
            }
        }
        catch (ParseException ex) {
            // On failure time stays 0, so the method returns 86400000.
            AppLog.warn("ModelPreviewWeather", "exception when generating sunrise time");
        }
        // E.g. at 08:00, "06:30" gives tomorrow 06:30 and "19:30" gives today 19:30.
        return time < System.currentTimeMillis() ? time + 86400000L : time;
    }

    /**
     * Slots are placed from local midnight of the 28th of the current month, e.g. offset 7200000
     * gives 02:00 that day.
     */
    public final ArrayList getHourlyForecasts() {
        Calendar instance = Calendar.getInstance();
        TimeModel.setPreviewTime(instance);
        // setPreviewTime fixes the day; clearing the time fields leaves its midnight.
        instance.set(11, 0);
        instance.set(12, 0);
        instance.set(13, 0);
        instance.set(14, 0);
        long timeInMillis = instance.getTimeInMillis();
        ArrayList list = new ArrayList();
        for (int i = 0; i < timeSlots.size(); i++) {
            HourlyForecastInfo slot = (HourlyForecastInfo)timeSlots.get(i);
            list.add(new HourlyForecastInfo(slot.timestamp + timeInMillis, slot.iconNumber, slot.currentTemperature, slot.dayOrNight, slot.rainProbability));
        }
        return list;
    }

    public final String getSunriseTimeText(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(parseTimeToMillis("06:30")));
    }

    public final String getSunsetTimeText(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(parseTimeToMillis("19:30")));
    }

    /**
     * Field 21 is milliseconds into the day, so 06:30 gives 23400 seconds.
     */
    public final long getSunriseSecondOfDay() {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(parseTimeToMillis("06:30"));
        return (int)((long)instance.get(21) / 1000.0f);
    }

    /**
     * 19:30 gives 70200 seconds.
     */
    public final long getSunsetSecondOfDay() {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(parseTimeToMillis("19:30"));
        return (int)((long)instance.get(21) / 1000.0f);
    }

    @Override
    public final void onActiveChanged(boolean active) {
    }

    @Override
    public final void onCreate() {
        AppLog.debug("ModelPreviewWeather", "create");
    }

    @Override
    public final void onDestroy() {
        AppLog.debug("ModelPreviewWeather", "destroy");
    }

    @Override
    public final void onHide() {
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
}
