/*
 * Returns the first holder of the Android assistant role from SemRoleManager, or null if the list
 * is empty or the lookup throws; when it throws, the stack trace is printed first.
 */
package com.samsung.wearable.watchfaceplugin.module.singleton.working

import android.content.Context
import com.samsung.android.app.SemRoleManager

object AssistantRoleHelper {
    fun getAssistantRoleHolder(context: Context): String? {
        val runCatching = runCatching {
            val semRoleManager = SemRoleManager(context)
            (semRoleManager.getRoleHolders("android.app.role.ASSISTANT")).getOrNull(0) as String?
        }
        runCatching.exceptionOrNull()?.printStackTrace()
        return runCatching.getOrNull()
    }
}
