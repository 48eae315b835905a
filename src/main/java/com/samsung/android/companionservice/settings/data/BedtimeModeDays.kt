/*
 * Pairs each bedtime schedule key with a day value. The values are shifted: day_1 stores "7", and
 * day_N for N from 2 to 7 stores N−1 (day_4 → "3").
 */
package com.samsung.android.companionservice.settings.data

enum class BedtimeModeDays (val key: String, val value: String) {
    BEDTIME_MODE_SET_DAY_1("wind_down_set_schedule_days_1", "7"),
    BEDTIME_MODE_SET_DAY_2("wind_down_set_schedule_days_2", "1"),
    BEDTIME_MODE_SET_DAY_3("wind_down_set_schedule_days_3", "2"),
    BEDTIME_MODE_SET_DAY_4("wind_down_set_schedule_days_4", "3"),
    BEDTIME_MODE_SET_DAY_5("wind_down_set_schedule_days_5", "4"),
    BEDTIME_MODE_SET_DAY_6("wind_down_set_schedule_days_6", "5"),
    BEDTIME_MODE_SET_DAY_7("wind_down_set_schedule_days_7", "6"),
}
