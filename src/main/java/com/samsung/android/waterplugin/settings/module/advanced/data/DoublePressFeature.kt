/*
 * Lists the features a double press can be set to, pairing each stored setting value with the
 * string and icon resources shown for it.
 */
package com.samsung.android.waterplugin.settings.module.advanced.data

import com.samsung.android.heartplugin.R

enum class DoublePressFeature(
    val value: String,
    val stringRes: Int,
    val iconRes: Int
) {
    GO_TO_PREVIOUS_SCREEN_PACKAGE_NAME(
        "None/None",
        R.string.go_to_recent_app,
        R.drawable.ic_goto_prvious
    ),
    ACCESSIBILITY_SHORTCUTS_PACKAGE_NAME(
        "directaccess/directaccess",
        R.string.accessibility_shortcuts,
        R.drawable.ic_accessibility_shortcuts
    ),
    OPEN_WORKOUT_TYPE_LIST(
        "open_workout_type_list/open_workout_type_list",
        R.string.wf_wds_health_header_my_exercises_abb_name,
        R.drawable.my_exercise
    ),
    WATER_LOCK(
        "waterlock/waterlock",
        R.string.water_lock,
        R.drawable.water_lock
    );

    companion object {
        /**
         * Finds the entry whose value matches exactly, for example "waterlock/waterlock" gives
         * WATER_LOCK. Null or unknown values give null.
         */
        fun from(value: String?): DoublePressFeature? {
            return  values().firstOrNull { it.value == value }
        }
    }
}
