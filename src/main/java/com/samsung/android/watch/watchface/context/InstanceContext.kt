/*
 * Wraps the application context for one watch-face instance and keeps its id in an observable
 * holder, from which a numeric favorite id and a per-instance files directory are derived. Init
 * stores the id, then builds a StateOwner session and an InstanceState that reads the keyguard
 * lock only for the NORMAL target.
 */
package com.samsung.android.watch.watchface.context

import android.app.KeyguardManager
import android.content.Context
import android.content.ContextWrapper
import com.hadoopz.MyDroidLib.orm.core.AppLog
import com.samsung.android.watch.watchface.config.Target
import com.samsung.android.companionapps.gallery.view.ObserverAdapter
import com.samsung.android.watch.watchface.util.ObservableValue
import java.io.File

class InstanceContext internal constructor(context: Context, instanceId: String, type: Target) :
    ContextWrapper(
        context.applicationContext
    ) {
    @JvmField val instanceIdHolder: ObservableValue<String?> = ObservableValue<String?>(null)

    @JvmField val session: StateOwner
    @JvmField val deviceState: InstanceState

    init {
        ObserverAdapter(this, 9)
        // This must come before the favoriteId read below, because that getter asserts the holder
        // is non-null.
        instanceIdHolder.setValue(instanceId)

        val typeName = type.tag
        val favoriteId = this.favoriteId
        this.session = StateOwner()

        val screenName = if (!typeName.isEmpty()) typeName[0] else null

        AppLog.info(TAG, "created, instanceId:" + instanceId + " type:" + type)

        if (type == Target.NORMAL) {
            // The cast is nullable, so a missing keyguard service yields UNLOCKED.
            val keyguard = getSystemService(KEYGUARD_SERVICE) as KeyguardManager?
            val deviceLockState = if ((keyguard != null) && keyguard.isDeviceLocked
            ) InstanceState.DeviceLocked.LOCKED else InstanceState.DeviceLocked.UNLOCKED

            this.deviceState = InstanceState(this.session, deviceLockState)
        } else {
            // Targets other than NORMAL always start unlocked without querying the keyguard.
            this.deviceState = InstanceState(this.session, InstanceState.DeviceLocked.UNLOCKED)
        }
    }

    val favoriteId: Int
        get() {
            val instanceId: String = instanceIdHolder.value!!

            // keep only the digits
            val favoriteId = instanceId.replace("[^0-9]".toRegex(), "")

            // Digits that are absent or overflow an Int fall back to 0; for example, "face12a3"
            // gives 123, while "abc" leaves an empty string and gives 0.
            try {
                return favoriteId.toInt().also {
                    AppLog.verbose(TAG, "instanceId:" + instanceId + " favoriteId:" + it)
                }
            } catch (e: Exception) {
                AppLog.verbose(TAG, "failed to parseInt(" + favoriteId + ")")
                return 0
            }
        }

    val instanceDir: File
        get() {
            // On each access, the directory under filesDir that is named by the instance id is
            // created if it does not exist yet.
            val instanceDir = File(filesDir, instanceIdHolder.value!!)
            if (!instanceDir.exists()) {
                AppLog.verbose(TAG, "created instance dir, instanceId:" + instanceIdHolder.value!!)
                instanceDir.mkdirs()
            }
            return instanceDir
        }

    val instanceId: String
        get() {
            AppLog.verbose(TAG, "instanceId:" + instanceIdHolder.value!!)
            return instanceIdHolder.value!!
        }

    companion object {
        private const val TAG = "InstanceContext"
    }
}
