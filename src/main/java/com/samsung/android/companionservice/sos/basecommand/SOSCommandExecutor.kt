package com.samsung.android.companionservice.sos.basecommand

/**
 * Runs the SOS commands handed to it, each on the caller's thread in the order they come.
 */
class SOSCommandExecutor {
    fun execute(command: SOSCommand) {
        command.execute()
    }
}
