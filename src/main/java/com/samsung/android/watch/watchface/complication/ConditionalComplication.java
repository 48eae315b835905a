package com.samsung.android.watch.watchface.complication;

/**
 * Enumerates complication kinds, each pairing its constant name as key with a lowercase string
 * value.
 */
public enum ConditionalComplication {
    FINEDUST("finedust"),
    ULTRA_FINEDUST("ultra_finedust"),
    FEELING_TEMPERATURE("feeling_temperature"),
    SUNRISE_SUNSET("sunrise_sunset"),
    MESSAGES("messages"),
    BP("bp"),
    ECG("ecg"),
    STRESS("stress"),
    SPO2("spo2"),
    BIA("bia"),
    HOURLY_STRESS("hourly_stress"),
    MEDICATION("medication"),
    VITALITY_SCORE("vitality_score"),
    VO2_MAX("vo2_max"),
    WORKOUT_THIS_WEEK("workout_this_week"),
    WEEKLY_ACTIVITY("weekly_activity"),
    MOOD("mood"),
    LATEST_VO2MAX_RUN("latest_vo2max_run"),
    LATEST_VO2MAX_BIKE("latest_vo2max_bike"),
    LATEST_DISTANCE_RUN("latest_distance_run"),
    LATEST_FTP("latest_ftp"),
    LATEST_ELEVATION_GAIN("latest_elevation_gain"),
    TRACK_RUN("track_run"),
    MULTI_SPORTS("multi_sports"),
    BIXBY("bixby"),
    ALTIMETER("altimeter");

    /**
     * The lowercase identifier given at declaration, e.g. "vo2_max" for VO2_MAX.
     */
    private final String value;

    private ConditionalComplication(String value) {
        this.value = value;
    }

    /**
     * Returns the constant name, so the key is the upper-case form such as LATEST_FTP, not the
     * stored value.
     */
    public String getKey() {
        return name();
    }

    /**
     * Returns the stored string, e.g. "latest_ftp" for LATEST_FTP.
     */
    public String getValue() {
        return this.value;
    }
}
