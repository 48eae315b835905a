/*
 * Int compile-time constants; the compiler inlines each one into its callers, so a changed value
 * takes effect only after those callers are recompiled. The fourteen values are consecutive and
 * rise in declaration order, from 2130903134 to 2130903147.
 */
package com.samsung.android.weather.api;

public abstract class WeatherIconNames {
    public static final int weather_icon_names_one_ui_2 = 2130903134;
    public static final int weather_icon_names_one_ui_3 = 2130903135;
    public static final int weather_icon_names_one_ui_4 = 2130903136;
    public static final int weather_icon_names_one_ui_5 = 2130903137;
    public static final int weather_icon_names_one_ui_6 = 2130903138;
    public static final int weather_icon_names_one_ui_7 = 2130903139;
    public static final int weather_icon_names_one_ui_8 = 2130903140;
    /**
     * The mono and whitebg entries continue the same consecutive run directly after
     * weather_icon_names_one_ui_8.
     */
    public static final int weather_mono_icon_names_one_ui_6 = 2130903141;
    public static final int weather_mono_icon_names_one_ui_7_8 = 2130903142;
    public static final int weather_whitebg_icon_names_one_ui_4 = 2130903143;
    public static final int weather_whitebg_icon_names_one_ui_5 = 2130903144;
    public static final int weather_whitebg_icon_names_one_ui_6 = 2130903145;
    public static final int weather_whitebg_icon_names_one_ui_7 = 2130903146;
    public static final int weather_whitebg_icon_names_one_ui_8 = 2130903147;
}
