/*
 * Static helpers for the modular digital face. They build a weather icon asset path, measure the
 * pixel width of a text node array, turn a bitmap into a white silhouette, and choose the hourly
 * forecasts to show after a given time. The class holds no state and its private constructor
 * blocks instantiation, so each method works only from its arguments.
 */
package com.samsung.android.watchfaces.digitalmodular.utility;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.icu.util.Calendar;

import androidx.annotation.NonNull;

import com.samsung.android.watch.watchface.data.HourlyForecastInfo;
import com.samsung.android.watch.watchface.data.ModelWeather;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TextPaint2;
import com.samsung.android.watchfaces.util.WFLog;

import java.util.ArrayList;
import java.util.List;

public class DigitalModularUtil {

    private static final String TAG = "DigitalModularUtil";

    private static final String ICON_FLAT_ASSET_PATH_PREFIX = "Weather_ic_flat/informative_digital_weather_ic_flat_";
    private static final String ICON_ASSET_PATH_PREFIX = "Weather/informative_digital_weather_ic_";
    private static final String ICON_ASSET_PATH_SUFFIX = ".png";

    private DigitalModularUtil() {
    }

    /**
     * Flat icons resolve under Weather_ic_flat with the ..._flat_ prefix and the others under
     * Weather with the ..._ic_ prefix, and both end in .png.
     */
    public static String getWeatherIconAssetPath(boolean isPreview, int weatherIconId, boolean isIconFlat) {
        String iconName = ModelWeather.getWeatherIconName(weatherIconId);
        return (isIconFlat ? (ICON_FLAT_ASSET_PATH_PREFIX + iconName) : (ICON_ASSET_PATH_PREFIX + iconName)) + ICON_ASSET_PATH_SUFFIX;
    }

    /**
     * Lays the nodes out with a new white, 20-point, default-typeface paint at the given scale,
     * then reads the bounding rectangle with the same paint and arguments and returns its width.
     */
    public static int getTextWidthDynamically(TextNodeArray textNodeArray, float scale) {
        TextPaint2 textPaint = new TextPaint2(0);
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, 0));
        textPaint.setTextSize(20.0F);
        textPaint.setColor(-1);
        textNodeArray.layout(textPaint, scale, -1.0F, false);
        Rect rect = textNodeArray.getRect(textPaint, scale, -1.0F, false);

        return rect.width();
    }

    /**
     * Returns a new mutable ARGB_8888 bitmap of the same size. It is erased to transparent, then
     * the original is drawn through a white SRC_IN filter, which keeps each pixel's alpha but
     * paints it white, so the original bitmap is left unchanged.
     */
    public static Bitmap clearBitmapColor(Bitmap original){
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN));

        Bitmap result = original.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        result.eraseColor(Color.TRANSPARENT);
        canvas.drawBitmap(original, 0, 0, paint);

        return result;
    }


    /**
     * Returns a new list that is never null; an empty allForecasts skips both the fallback and the
     * loop, so the result is empty.
     */
    public static List<HourlyForecastInfo> getRequiredHourlyForecasts(int requiredCount, @NonNull List<HourlyForecastInfo> allForecasts, long timestamp, boolean isTimeChangeSet){
        List<HourlyForecastInfo> requiredForecasts = new ArrayList<HourlyForecastInfo>();

        // Floors the time to the hour and then subtracts 1 ms: 10:37:12.500 becomes 09:59:59.999,
        // so a forecast stamped exactly 10:00 still passes the strict greater-than test below.
        if(isTimeChangeSet){
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timestamp);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            timestamp = calendar.getTimeInMillis() - 1;
        }

        WFLog.d(TAG, "get forecasts from timestamp:" + timestamp);

        // The last forecast does not reach far enough past the timestamp: use the last ones
        if(allForecasts.size() > 0
                && allForecasts.get(allForecasts.size() - 1).timestamp < timestamp
                        + (requiredCount * 3600000L)) {
            // Fallback when the last forecast is earlier than timestamp plus requiredCount hours:
            // with requiredCount 4 and the last entry at T+3h, which is before T+4h, the last 4
            // entries are returned, or all of them if fewer exist, copied out of the subList.
            return new ArrayList<HourlyForecastInfo>(allForecasts.subList(Math.max(0, allForecasts.size() - requiredCount), allForecasts.size()));
        }

        int count = 0;
        for(HourlyForecastInfo forecast : allForecasts) {
           WFLog.d(TAG, "getRequiredHourlyForecasts: forecast timestamp = [" + forecast.timestamp + "]");
            // Keeps only forecasts strictly after the timestamp, in list order, and stops once
            // requiredCount have been collected.
            if(forecast.timestamp > timestamp) {
                count++;
                requiredForecasts.add(forecast);
                WFLog.d(TAG, "Added => forecast : [" + forecast + "]");
            }

            if(count == requiredCount) {
                break;
            }
        }

        return requiredForecasts;
    }
}
