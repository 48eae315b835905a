package com.samsung.android.bixby.companion.quickcommand

/**
 * What the quick command edit screen hands to QuickCommandModel.create/edit: the keyword, its
 * commands in run order, the device type it is for, its locale and the run-quickly flag.
 */
data class QuickCommandForm(
        val quickCommand: String,
        val commands: List<CommandSet>,
        val deviceType: String,
        val locale: String,
        val shouldRunQuickly: Boolean
)
