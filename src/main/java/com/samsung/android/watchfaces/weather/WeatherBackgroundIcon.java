/*
 * Maps a weather icon number, used directly as an array index, to a background asset path. The
 * path is either a PNG from one table or an MP4 from a parallel table; both tables have 30 entries
 * and line up by index. Numbers outside 0 to 29 fall back to entry 23, a sunny background, in both
 * tables, so the getters do not throw on a bad number. The isValid checks and the length getters
 * expose the same bounds that the getters use.
 */
package com.samsung.android.watchfaces.weather;

public class WeatherBackgroundIcon {
    /**
     * The index is the icon number: for example, 6 gives Bg/rainy.png, 15 and 17 give Bg/Cold.png,
     * and 16 gives Bg/Hot.png.
     */
    private static final String[] WEATHER_BG_FOR_ICON = {"Bg/sunny.png", "Bg/sunny.png", "Bg/sunny.png", "Bg/sunny.png", "Bg/cloudy.png", "Bg/cloudy.png", "Bg/rainy.png", "Bg/rainy.png", "Bg/rainy.png", "Bg/lightning.png", "Bg/lightning.png", "Bg/snow.png", "Bg/snow.png", "Bg/snow.png", "Bg/rainy.png", "Bg/Cold.png", "Bg/Hot.png", "Bg/Cold.png", "Bg/cloudy.png", "Bg/rainy.png", "Bg/rainy.png", "Bg/cloudy.png", "Bg/rainy.png", "Bg/sunny.png", "Bg/sunny.png", "Bg/cloudy.png", "Bg/cloudy.png", "Bg/snow.png", "Bg/rainy.png", "Bg/snow.png"};
    private static final String[] WEATHER_BG_VIDEO_FOR_ICON = {"[Wise]weather_sunny.mp4", "[Wise]weather_sunny.mp4", "[Wise]weather_sunny.mp4", "[Wise]weather_sunny.mp4", "[Wise]weather_cloud.mp4", "[Wise]weather_cloud.mp4", "[Wise]weather_rainy.mp4", "[Wise]weather_rainy.mp4", "[Wise]weather_rainy.mp4", "[Wise]weather_thunder.mp4", "[Wise]weather_thunder.mp4", "[Wise]weather_snow.mp4", "[Wise]weather_snow.mp4", "[Wise]weather_snow.mp4", "[Wise]weather_rainy.mp4", "[Wise]weather_cold wave.mp4", "[Wise]weather_heat wave.mp4", "[Wise]weather_cold wave.mp4", "[Wise]weather_cloud.mp4", "[Wise]weather_rainy.mp4", "[Wise]weather_rainy.mp4", "[Wise]weather_cloud.mp4", "[Wise]weather_rainy.mp4", "[Wise]weather_sunny.mp4", "[Wise]weather_sunny.mp4", "[Wise]weather_cloud.mp4", "[Wise]weather_cloud.mp4", "[Wise]weather_snow.mp4", "[Wise]weather_rainy.mp4", "[Wise]weather_snow.mp4"};

    public static boolean isValidVideoIcon(int weatherIcon) {
        // Icon 29 passes, while 30 or -1 fails.
        return weatherIcon >= 0 && weatherIcon < WEATHER_BG_VIDEO_FOR_ICON.length;
    }

    public static boolean isValidImageIcon(int weatherIcon) {
        return weatherIcon >= 0 && weatherIcon < WEATHER_BG_FOR_ICON.length;
    }

    public static String getWeatherBgVideoForIcon(int weatherIcon) {
        if (isValidVideoIcon(weatherIcon)) {
            return WEATHER_BG_VIDEO_FOR_ICON[weatherIcon];
        }
        // Any out-of-range icon, for example -1 or 30, gets entry 23, weather_sunny.mp4.
        return WEATHER_BG_VIDEO_FOR_ICON[23];
    }

    public static String getWeatherBgImageForIcon(int weatherIcon) {
        if (isValidImageIcon(weatherIcon)) {
            return WEATHER_BG_FOR_ICON[weatherIcon];
        }
        // Same fallback as the video table: entry 23, Bg/sunny.png.
        return WEATHER_BG_FOR_ICON[23];
    }

    public static int weatherBgVideoForIconArrayLength() {
        return WEATHER_BG_VIDEO_FOR_ICON.length;
    }

    public static int weatherBgImageForIconArrayLength() {
        return WEATHER_BG_FOR_ICON.length;
    }
}
