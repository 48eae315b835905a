/*
 * Shared constants for the quick command screens: a cap on the number of commands, the default
 * device type and the keys used for intent extras.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.contract

object QuickCommandContract {
    const val MAXIMUM_NUMBER_OF_QUICK_COMMAND = 100
    const val DEVICE_TYPE = "watch"

    /**
     * Keys that the edit activity reads in handleIntent and in the result from the capsule picker.
     */
    object ExtraValue {
        const val KEY_COMMAND_POSITION = "extra_data_command_position"
        const val KEY_CAPSULE_COMMAND = "extra_capsule_command"
        const val KEY_CAPSULE_ID = "extra_capsule_id"
        const val KEY_USER_QUICK_COMMAND = "user_quick_command"
        const val KEY_IS_MY_COMMAND = "is_my_command"

        const val KEY_IS_RECIPE = "extra_launch_from_recipe_data"
        const val KEY_QUICK_COMMAND_RECIPE = "quick_command_recipe"
    }
}
