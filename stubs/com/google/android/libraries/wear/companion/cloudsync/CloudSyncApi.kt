// Stand-in for the wear companion SDK (not served): whether the phone syncs the watch through the
// cloud. The setting is kept here; isEnabled answers with what was set last.
package com.google.android.libraries.wear.companion.cloudsync

import com.google.android.libraries.wear.common.result.PendingResult
import com.google.common.base.Optional

class CloudSyncApi {
    @Volatile
    private var enabled: Boolean? = null

    fun setCloudSyncEnabled(enabled: Boolean): PendingResult<Unit> {
        this.enabled = enabled
        return PendingResult.success(Unit)
    }

    /** Absent until the setting has been set once. */
    fun isEnabled(): PendingResult<Optional<Boolean>> = PendingResult.success(Optional.fromNullable(enabled))
}
