/*
 * Asks another app's content provider for a migration status by calling a fixed method on a fixed
 * authority with no argument and no extras, then reads one integer from the returned bundle.
 */
package com.samsung.android.companionservice.sos.tosmigration

import android.content.Context
import androidx.core.net.toUri

class SOSApiFromEShare(private val context: Context) {
    private val esAuthority = "com.sec.android.app.safetyassurance.MigrationProvider"
    private val esMethodName = "get_migration_status"
    private val esCallArgs = null
    private val esCallExtras = null
    private val esKeyMigrationStatus = "app_migration_status"
    fun getMigrationStatus(): Int {
        val contentResolver = context.contentResolver
        val response = contentResolver.call(
            "content://$esAuthority".toUri(),
            esMethodName,
            esCallArgs,
            esCallExtras)
        // A null bundle, or a bundle without the key, gives 0. Exceptions thrown by call are not
        // caught here.
        return response?.getInt(esKeyMigrationStatus, 0) ?: 0
    }
}
