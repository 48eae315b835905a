/*
 * Contract every command implements. onDataChange may throw, and Command.notifyDataChange catches
 * that per listener.
 */
package com.samsung.android.companionservice.watchstatus.devicecare.common.command.base

import android.os.IInterface

interface ICommand {
    fun executeCmd()
    val pathCmd: String
        get() = "default path"

    fun processData()

    @Throws(Exception::class)
    fun onDataChange(item: IInterface)
}
