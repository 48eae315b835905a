/*
 * Opens the diagnosis screen when the main activity is started with target_page set to "diagnosis"
 * while the companion service reports the watch at mBTAddress as not connected. initialize() reads
 * the launch intent and the connection status. onResume() replaces mBTAddress with the active
 * watch id, so any later initialize() call checks the watch that was active at resume time.
 */
package com.samsung.android.waterplugin.maininfo.companion

import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.activity.connectivity.DiagnosisFragment
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.maininfo.MainInfoActivity
import com.samsung.android.plugin.sharedlib.log.Log

class MainInfoDiagnosis(var mActivity: MainInfoActivity, var mBTAddress: String?) : IMainInfoCompanion {

    val TAG = MainInfoDiagnosis::class.java.simpleName
    val extraTargetPage = "target_page"
    val extraDiagnosis = "diagnosis"

    override fun initialize() {
        mActivity.intent?.also {
            it.getStringExtra(extraTargetPage)?.let { targetPage ->
                val cs = CompanionServiceClient.instance.getConnectionStatus(mBTAddress)
                Log.i(TAG, "initialize() targetPage : $targetPage isConnected : ${cs.isConnected}")
                // Both conditions must hold. A connected watch or any other target page leaves the
                // activity as it is, and an intent without the extra never reaches this check.
                if (targetPage == extraDiagnosis && !cs.isConnected) {
                    Log.i(TAG, "initialize() launch diagnosis fragment...")
                    Navigator.startSecondLvlFragment(mActivity, DiagnosisFragment::class.java)
                }
            }
        }
    }

    override fun onResume() {
        mBTAddress = WatchConnectionManager.activeWatchDeviceId
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // NOP
    }

}
