/*
 * Category labels for grouping multi-info tiles, where each constant holds a string resource id
 * rather than text. The label shown to the user is produced on demand by localizedValue, which
 * looks the id up through the application context held by AppResourcesHolder.
 */
package com.samsung.android.waterplugin.tiles.util

import com.samsung.android.heartplugin.R
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder

enum class MultiInfoTilesCategoryA(private val stringResId: Int) {
    BATTERY(R.string.tile_category_battery),
    CONTROLS(R.string.tile_category_controls),
    CALCULATOR(R.string.tile_category_calculator),
    CALENDAR(R.string.tile_category_calendar),
    CLOCK(R.string.tile_category_clock),
    CONTACTS(R.string.tile_category_contacts),
    AGES_PLUS(R.string.tile_category_ages_plus),
    HEART(R.string.tile_category_heart),
    BODY(R.string.tile_category_body),
    MOOD(R.string.tile_category_mood),
    ACTIVITY(R.string.tile_category_activity),
    CONDITION(R.string.tile_category_condition),
    EXERCISE(R.string.tile_category_exercise),
    NUTRITION(R.string.tile_category_nutrition),
    HEALTH(R.string.tile_category_health),
    MEDICATION(R.string.tile_category_medication),
    RUNNING(R.string.tile_category_running),
    MODES(R.string.tile_category_modes),
    ROUTINES(R.string.tile_category_routines),
    SHORTCUTS(R.string.tile_category_shortcuts),
    DEVICES(R.string.tile_category_devices),
    REMINDER(R.string.tile_category_reminder),
    VOICE_REC(R.string.tile_category_voice_rec),
    WEATHER(R.string.tile_category_weather);

    /**
     * Computed on every read and not cached, so it follows the current locale; AppResourcesHolder
     * must already hold the app context before the first read.
     */
    val localizedValue: String
        get() = AppResourcesHolder.getAppContext().getString(stringResId)
}
