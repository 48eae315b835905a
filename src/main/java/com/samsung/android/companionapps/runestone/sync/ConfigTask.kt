/*
 * Sends the phone's runestone status, MCC, permission flags and sensitive-data flags to the watch
 * as a config message. isSatisfiedSyncCondition compares the constructor values with what was last
 * stored and also checks a one-day batch timer. Status and MCC are stored per node id, while
 * permissions, sensitive data and the sync time use keys without a node id. When any check passes,
 * doSync builds a ConfigDataModel and sends it on "/c_runestone/config". postSync stores the sent
 * values only on success, so a failed send is retried on the next run.
 */
package com.samsung.android.companionapps.runestone.sync

import android.content.Context
import android.content.pm.PackageManager
import com.google.gson.Gson
import com.samsung.android.companionapps.runestone.common.RSLog
import com.samsung.android.companionapps.runestone.common.RunestoneSharedPreference
import com.samsung.android.companionapps.runestone.common.utils.DataLayerUtils
import com.samsung.android.companionapps.runestone.common.utils.RunestoneStateUtils
import com.samsung.android.companionapps.runestone.model.ConfigDataModel
import com.samsung.android.companionapps.runestone.model.config.Config
import java.util.concurrent.TimeUnit

class ConfigTask(
    context: Context,
    private var mobileStatus: RunestoneStateUtils.RunestoneStatus,
    private var mobileMcc: String,
    private var mobilePermissions: Map<String, Boolean>,
    private var mobileSensitiveData: Map<String, Boolean>
): AbstractSyncTask(context) {

    /**
     * Returns false until a status has been stored for this node, since -1 marks a node never
     * synced. isStatusChanged already reports that first case unless the current state is itself
     * -1.
     */
    private fun isMccChanged(btConnectedNodeId: String): Boolean {
        val lastStatus = RunestoneSharedPreference.getInstance()
            .getMobileRunestoneCurrentStatus(context!!, btConnectedNodeId, -1)
        val lastMcc = RunestoneSharedPreference.getInstance()
            .getMobileMcc(context!!,btConnectedNodeId, "")
        return if (lastStatus == -1) {
            // 한번도 초기화 된 적이 없기 때문에 보내지 않도록 해야 한다.
            false
        } else lastMcc != mobileMcc
    }

    /**
     * Stops at the first mismatch. Unstored keys read as false, so a permission that is now true
     * counts as changed and one that is now false does not. Keys absent from the current map are
     * never compared.
     */
    private fun isPermissionChanged(): Boolean {
        for ((key, value) in mobilePermissions) {
            if (value != RunestoneSharedPreference.getInstance()
                    .getMobilePermission(
                        context!!,
                        key,
                        false
                    )
            ) {
                RSLog.d(TAG, "Changed mobile permission - " + key + " : " + value)
                return true
            }
        }
        return false
    }

    /**
     * Same rule as isPermissionChanged: an unstored key reads false, and only keys in the current
     * map are compared.
     */
    private fun isSensitiveDataChanged(): Boolean {
        for ((key, value) in mobileSensitiveData) {
            val configInfo = RunestoneSharedPreference.getInstance()
                .getMobileSensitiveData(context, key, false)
            RSLog.d(TAG, "isSensitiveDataChanged :: $key : $configInfo -> $value")
            if (value != configInfo) {
                RSLog.d(TAG, "Changed mobile sensitive data - " + key + " : " + value)
                return true
            }
        }
        return false
    }

    /**
     * With nothing stored for this node, -1 is compared against the current state, so a newly seen
     * watch syncs unless the state is -1.
     */
    private fun isStatusChanged(btConnectedNodeId: String): Boolean {
        val lastStatus = RunestoneSharedPreference.getInstance()
            .getMobileRunestoneCurrentStatus(context!!, btConnectedNodeId, -1)
        return lastStatus != mobileStatus.currentState
    }

    /**
     * Throws if the queried package is not installed; the exception passes through doSync to
     * execute, so nothing is sent and postSync is skipped.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    private fun setConfigDataModel(): ConfigDataModel {
        val config = ConfigDataModel()
        config.data = Config()

        config.data.version = context.packageManager.getPackageInfo(
            "com.samsung.android.rubin.app",
            0
        ).versionCode.toString()
        config.data.runestoneStatus = mobileStatus.currentState
        config.data.mcc = mobileMcc

        // Maps the two device flags to one number: supported and workable gives 1, supported but
        // not workable gives 0, and unsupported gives -1 whatever the workable flag is.
        val dRuneState = when {
            mobileStatus.isDeviceRubinSupported && mobileStatus.isDeviceRubinWorkable -> 1
            mobileStatus.isDeviceRubinSupported && !mobileStatus.isDeviceRubinWorkable -> 0
            else -> -1
        }
        config.data.dRunestoneStatus = dRuneState

        config.data.permissions = Config.ConfigData.convertConfigDataList(mobilePermissions)
        config.data.dataManagement = Config.ConfigData.convertConfigDataList(mobileSensitiveData)
        return config
    }

    @Throws(PackageManager.NameNotFoundException::class)
    override fun doSync(): Boolean {
        val model = setConfigDataModel()
        val gson = Gson()
        val data: String = gson.toJson(model)
        RSLog.i(TAG, "doSync : $data")
        return DataLayerUtils.sendToWatchByMessage(
            context,
            connectedNodeIdByBluetooth,
            "/c_runestone/config", data
        )
    }

    /**
     * The checks run in order and the first true one wins. Permission and sensitive-data
     * differences are checked only after status, MCC and the batch timer.
     */
    override fun isSatisfiedSyncCondition(): Boolean {
        RSLog.i(TAG, "isSatisfiedSyncCondition")
        if (isStatusChanged(connectedNodeIdByBluetooth)) {
            RSLog.i(TAG, "Status changed")
            return true
        }
        if (isMccChanged(connectedNodeIdByBluetooth)) {
            RSLog.i(TAG, "MCC changed")
            return true
        }
        // The periodic resend applies only while the status is 1. A last sync 25 hours ago (over
        // 86,400,000 ms) passes, as does a stored 0 or a time in the future.
        if ((mobileStatus.currentState == 1) &&
            isPassedBatchInterval(
                RunestoneSharedPreference.getInstance()
                    .getLastConfigSyncTime(context, 0L), MIN_BATCH_PERIOD_TIME)
        ) {
            RSLog.i(TAG, "Pass batch interval and mobile runestone status is on")
            return true
        }
        if (isPermissionChanged()) {
            RSLog.i(TAG, "Permissions are changed")
            return true
        }
        if (isSensitiveDataChanged()) {
            RSLog.i(TAG, "Sensitive data changed")
            return true
        }
        return false
    }

    /**
     * Status and MCC are keyed by node id, but permissions, sensitive data and sync time are not.
     * After a switch to another watch, only the per-node values differ from what is stored.
     */
    override fun postSync(isSuccess: Boolean) {
        if (isSuccess) {
            RunestoneSharedPreference.getInstance()
                .setMobileRunestoneStatus(context!!, connectedNodeIdByBluetooth, mobileStatus)
            RunestoneSharedPreference.getInstance()
                .setMobileMcc(context!!, connectedNodeIdByBluetooth, mobileMcc)
            RunestoneSharedPreference.getInstance()
                .setLastConfigSyncTime(context, System.currentTimeMillis())

            for ((key, value) in mobilePermissions) {
                RunestoneSharedPreference.getInstance().setMobilePermission(context!!, key, value)
            }
            for ((key, value) in mobileSensitiveData) {
                RunestoneSharedPreference.getInstance()
                    .setMobileSensitiveData(
                        context, key, value
                    )
            }
        }
    }

    companion object {
        private const val TAG = "ConfigTask"

        /**
         * One day, 86,400,000 ms, used as the minimum gap between periodic resends.
         */
        private val MIN_BATCH_PERIOD_TIME = TimeUnit.DAYS.toMillis(1);
    }
}
