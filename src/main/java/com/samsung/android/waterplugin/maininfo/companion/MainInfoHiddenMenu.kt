/*
 * Opens the watch-dump hidden screen and then removes the main info activity.
 * openHiddenMenuAndStartWatchDump first navigates to WatchDumpHiddenFragment with a start flag. It
 * then calls dismissMainActivity, which pops MainInfoActivity from ActivityStackManager on the
 * main thread half a second later. The other interface callbacks do nothing beyond logging.
 */
package com.samsung.android.waterplugin.maininfo.companion

import android.content.Intent
import com.samsung.android.companionservice.aboutgalaxywearable.utils.WatchDumpLog
import com.samsung.android.waterplugin.activity.ActivityStackManager
import com.samsung.android.waterplugin.aboutgalaxywearable.hidden.WatchDumpHiddenFragment
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.maininfo.MainInfoActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainInfoHiddenMenu(var mActivity: MainInfoActivity, var mBTAddress: String?) : IMainInfoCompanion {
    val TAG = "MainInfoHiddenMenu"

    override fun onResume() {
    }

    override fun initialize() {
        WatchDumpLog.I(TAG, "initialize()", "")

    }

    private fun dismissMainActivity() {
        WatchDumpLog.I(TAG, "dismissMainActivity()", "")

        // The pop runs in a new main-thread coroutine after a 500 ms delay, so it always comes
        // after the navigation call has returned. If the delay throws, the pop is skipped.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                delay(500)
            } catch (e: Exception) {
                e.printStackTrace()
                return@launch
            }
            try {
                ActivityStackManager.getInstance().popActivityFromStack(MainInfoActivity::class.simpleName ?: "")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun openHiddenMenuAndStartWatchDump() {
        WatchDumpLog.I(TAG, "openHiddenMenuAndStartWatchDump()", "")

        // The extra start_watch_dump=true is added only when the handler receives a non-null
        // intent.
        Navigator.startSecondLvlFragment(mActivity, WatchDumpHiddenFragment::class.java, object : Navigator.IntentHandler {
            override fun addDataToIntent(intent: Intent?) {
                intent?.putExtra("start_watch_dump", true)
            }
        })
        dismissMainActivity()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {

    }

}
