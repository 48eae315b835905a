/*
 * Int compile-time constants read by field name; javac inlines each value into the code that reads
 * it, so changing one here requires recompiling every reader. Fields are declared in ASCII name
 * order, and their values rise with that order, with gaps between some neighbours.
 */
package com.samsung.android.weather.api;

public abstract class WeatherStrings {
    /**
     * aqi_title holds the lowest value in the file; the next field is 484 higher.
     */
    public static final int aqi_title = 2132083146;
    /**
     * The seven call_notification fields take consecutive values, 2132083630 to 2132083636.
     */
    public static final int call_notification_answer_action = 2132083630;
    public static final int call_notification_answer_video_action = 2132083631;
    public static final int call_notification_decline_action = 2132083632;
    public static final int call_notification_hang_up_action = 2132083633;
    public static final int call_notification_incoming_text = 2132083634;
    public static final int call_notification_ongoing_text = 2132083635;
    public static final int call_notification_screening_text = 2132083636;
    /**
     * The run breaks here: centigrade is 57 above the last call_notification value, and farenheit
     * is 1199 above centigrade.
     */
    public static final int centigrade = 2132083693;
    public static final int farenheit = 2132084892;
    public static final int format_km_per_hour = 2132084982;
    public static final int format_m_per_hour = 2132084983;
    public static final int hpa_unit = 2132085353;
    public static final int in_unit = 2132085377;
    public static final int inch = 2132085378;
    /**
     * The sixteen index_state fields form one consecutive run, 2132085394 to 2132085409, so each
     * field is one more than the field before it.
     */
    public static final int index_state_bad = 2132085394;
    /**
     * In ASCII the second underscore in index_state_chn__moderate sorts before 'd', so this field
     * comes before index_state_chn_dust_good.
     */
    public static final int index_state_chn__moderate = 2132085395;
    public static final int index_state_chn_dust_good = 2132085396;
    public static final int index_state_chn_hazardous = 2132085397;
    public static final int index_state_chn_unhealthy = 2132085398;
    public static final int index_state_chn_unhealthy_for_sensitive_groups = 2132085399;
    public static final int index_state_chn_very_unhealthy = 2132085400;
    public static final int index_state_chn_wind_force_0 = 2132085401;
    public static final int index_state_extreme = 2132085402;
    public static final int index_state_good = 2132085403;
    public static final int index_state_high = 2132085404;
    public static final int index_state_low = 2132085405;
    public static final int index_state_uv_moderate = 2132085406;
    public static final int index_state_very_bad = 2132085407;
    public static final int index_state_very_high = 2132085408;
    public static final int index_state_very_low = 2132085409;
    public static final int kilometer_per_hour_unit = 2132085597;
    public static final int kma = 2132085598;
    public static final int korea_meteorological_administration = 2132085603;
    /**
     * The thirteen life_index fields run consecutively from 2132085665 to 2132085677.
     */
    public static final int life_index_aqi = 2132085665;
    public static final int life_index_cai = 2132085666;
    public static final int life_index_dew_point = 2132085667;
    public static final int life_index_fine_dust = 2132085668;
    public static final int life_index_humidity = 2132085669;
    public static final int life_index_pm2_5 = 2132085670;
    public static final int life_index_pressure = 2132085671;
    public static final int life_index_sunrise = 2132085672;
    public static final int life_index_sunset = 2132085673;
    public static final int life_index_ultra_fine_dust = 2132085674;
    public static final int life_index_uv = 2132085675;
    public static final int life_index_visibility = 2132085676;
    public static final int life_index_wind = 2132085677;
    public static final int mb_unit = 2132085752;
    public static final int meter_per_sec_unit = 2132085819;
    public static final int millimeter = 2132085821;
    /**
     * moon_first_quarter to moon_new_moon are four consecutive values; the numbering then jumps to
     * 2132086001 at moon_rise, and moon_rise to moon_waxing_gibbous are consecutive again.
     */
    public static final int moon_first_quarter = 2132085989;
    public static final int moon_full_moon = 2132085990;
    public static final int moon_last_quarter = 2132085991;
    public static final int moon_new_moon = 2132085992;
    public static final int moon_rise = 2132086001;
    public static final int moon_set = 2132086002;
    public static final int moon_waning_crescent = 2132086003;
    public static final int moon_waning_gibbous = 2132086004;
    public static final int moon_waxing_crescent = 2132086005;
    public static final int moon_waxing_gibbous = 2132086006;
    public static final int mph_unit = 2132086011;
    public static final int no_information = 2132086163;
    public static final int p1f_mb = 2132086383;
    public static final int p2f_in = 2132086385;
    public static final int p2f_km = 2132086386;
    /**
     * pd_hpa to pdp take ten consecutive values, 2132086410 to 2132086419; pdp follows pd_temp
     * because '_' sorts before 'p'.
     */
    public static final int pd_hpa = 2132086410;
    public static final int pd_km = 2132086411;
    public static final int pd_km_int = 2132086412;
    public static final int pd_m_s = 2132086413;
    public static final int pd_mb = 2132086414;
    public static final int pd_mg_m3 = 2132086415;
    public static final int pd_minus_temp = 2132086416;
    public static final int pd_mm = 2132086417;
    public static final int pd_temp = 2132086418;
    public static final int pdp = 2132086419;
    public static final int precipitation = 2132086484;
    public static final int precipitation_pd_mm = 2132086485;
    public static final int ps_in = 2132086605;
    public static final int ps_mm = 2132086606;
    /**
     * This value is 1327 above ps_mm, the widest gap between neighbouring fields in the file.
     */
    public static final int status_bar_notification_info_overflow = 2132087933;
    public static final int temp_f_c = 2132088045;
    public static final int temp_f_m = 2132088046;
    public static final int twc_text_logo = 2132088524;
    public static final int visibility_unlimited = 2132088627;
    public static final int weather_news = 2132088958;
    public static final int wind_grade_chn = 2132089400;
    /**
     * wind_grade_chn and wkr_text_logo are consecutive, and wkr_text_logo holds the file's highest
     * value, 2132089401.
     */
    public static final int wkr_text_logo = 2132089401;
}
