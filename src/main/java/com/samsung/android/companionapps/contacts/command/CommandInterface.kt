package com.samsung.android.companionapps.contacts.command

/**
 * Base interface for all commands.
 * All command implementations should implement this interface.
 */
interface CommandInterface {
    /**
     * Execute the command.
     */
    fun execute()
}
