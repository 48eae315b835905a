/*
 * Registers this object as the alias-name linker's listener at init and clears it on destroy. On a
 * sync request it reads the profile name from the profile provider and logs only whether a name
 * was found. Connection changes and memory trims are ignored.
 */
package com.samsung.android.companionservice.service

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.linker.AliasNameCompanionLinker
import com.samsung.android.companionservice.log.Log

/**
 * Alias name companion: listens on AliasNameCompanionLinker and reads the user's profile name
 * from the profile provider (AliasNameCompanionConst.SINGLE_URI) when a device's alias name is to
 * be synchronised.
 */
class AliasNameCompanion : BaseCompanion(), AliasNameCompanionLinker.IAliasNameCompanionLinkerListener {

    private val TAG = "AliasNameCompanion"

    override fun init(lifeCycle: LifecycleOwner) {
        super.init(lifeCycle)
        // Until create(this) runs, onSyncAliasName is never called; destroy() undoes this by
        // nulling the linker's listener.
        AliasNameCompanionLinker.create(this)
    }

    override fun destroy() {
        AliasNameCompanionLinker.mListener = null
    }

    override fun onConnectionStateChanged(watch: Watch?, status: ConnectionState) {
    }

    override fun onTrimMemory(level: Int) {
    }

    override fun onSyncAliasName(deviceId: String, context: Context) {
        val name = try {
            // A null cursor gives a null name. use() closes the cursor even when reading throws.
            // An empty cursor or one with no columns also gives null.
            context.contentResolver.query(AliasNameCompanionConst.SINGLE_URI, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst() && cursor.columnCount > 0) cursor.getString(0) else null
            }
        } catch (e: Exception) {
            // Any failure of the query, such as a missing provider or a SecurityException, is
            // logged and treated as "no name".
            Log.e(TAG, "onSyncAliasName() : $e")
            null
        }
        Log.i(TAG, "onSyncAliasName() : $deviceId -> ${name != null}")
    }
}
