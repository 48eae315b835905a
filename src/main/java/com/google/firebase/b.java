package com.google.firebase;

/**
 * Minified helper of the project: turns a row
 * of the weather provider into the Weather API's Weather; the processing state of a preference
 * proposal; tints a bitmap (u) and lays an icon over its shadow (v); the push SDK's times: a
 * wall-clock time as epoch time (d), a time of day as today's (e), a period check (K).
 */
public final class b {
    private b() {
    }

    public static com.samsung.android.weather.api.entity.weather.Weather a(android.content.Context context,
            forecastdao.ForecastEntity row, com.samsung.android.weather.api.entity.settings.Setting setting) {
        return query.WeatherQuery.toWeather(context, row, setting);
    }

    /** Whether an answer to the proposal is being sent (its accepted flag); null without a proposal. */
    public static androidx.databinding.ObservableField<Boolean> z(
            com.samsung.android.bixby.companion.marketplace.capsule.PreferenceProposal proposal) {
        return proposal == null ? null : proposal.getAccepted();
    }

    /** The bitmap in one colour, keeping its alpha (line complications tint their icons); null stays null. */
    public static android.graphics.Bitmap u(android.graphics.Bitmap bitmap, int color) {
        if (bitmap == null) {
            return null;
        }
        android.graphics.Bitmap tinted = android.graphics.Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setColorFilter(new android.graphics.PorterDuffColorFilter(color, android.graphics.PorterDuff.Mode.SRC_IN));
        new android.graphics.Canvas(tinted).drawBitmap(bitmap, 0.0f, 0.0f, paint);
        return tinted;
    }

    /**
     * An icon drawn over its shadow (or tint layer), the second bitmap scaled to the icon's size and
     * drawn first; with one of them missing, the other.
     */
    public static android.graphics.Bitmap v(android.graphics.Bitmap icon, android.graphics.Bitmap shadow) {
        if (icon == null || shadow == null) {
            return icon != null ? icon : shadow;
        }
        android.graphics.Bitmap combined = android.graphics.Bitmap.createBitmap(icon.getWidth(), icon.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(combined);
        canvas.drawBitmap(shadow, null, new android.graphics.Rect(0, 0, icon.getWidth(), icon.getHeight()), null);
        canvas.drawBitmap(icon, 0.0f, 0.0f, null);
        return combined;
    }

    /** A time written in the device's wall clock (epoch ms read as UTC) as epoch ms. */
    public static long d(long localTime) {
        return localTime - java.util.TimeZone.getDefault().getOffset(localTime);
    }

    /** A time of day (ms from UTC midnight) as that time of today. */
    public static long e(long timeOfDay) {
        long now = System.currentTimeMillis();
        return now - now % android.text.format.DateUtils.DAY_IN_MILLIS + timeOfDay;
    }

    /** Whether time lies in [start, end); a start after the end wraps over midnight; an empty period holds nothing. */
    public static boolean K(long start, long end, long time) {
        if (start < end) {
            return start <= time && time < end;
        }
        if (start > end) {
            return time >= start || time < end;
        }
        return false;
    }

    public static com.samsung.android.app.watchmanager.plugin.libinterface.floatingfeature.FloatingFeatureBasic b_3;
}
