/*
 * Sends the TPO context event list to the watch on "/c_runestone/context". It runs only when the
 * stored watch config service status for the current node is 1. postSync records nothing, so there
 * is no batch timer, and each execute that passes the checks sends the full list again.
 */
package com.samsung.android.companionapps.runestone.sync

import android.content.Context
import com.google.gson.Gson
import com.samsung.android.companionapps.runestone.common.RSLog
import com.samsung.android.companionapps.runestone.common.RunestoneSharedPreference
import com.samsung.android.companionapps.runestone.common.utils.DataLayerUtils
import com.samsung.android.companionapps.runestone.model.InferenceDataModel
import com.samsung.android.companionapps.runestone.model.inference.TpoContextEventList

class TpoContextTask(context: Context) : AbstractSyncTask(context) {

    override fun doSync(): Boolean {
        RSLog.d(TAG, "doSync")

        val model = InferenceDataModel()
        // Only one list type is added here, unlike AnalyticsTask, which can add several.
        model.data.add(TpoContextEventList())

        for (d in model.data) {
            d.loadDataList(context)
        }

        val gson = Gson()
        val data = gson.toJson(model)
        // This result is passed to postSync, which ignores it.
        return DataLayerUtils.sendToWatchByMessage(context,
            connectedNodeIdByBluetooth, "/c_runestone/context", data)
    }

    override fun isSatisfiedSyncCondition(): Boolean {
        RSLog.i(TAG, "isSatisfiedSyncCondition")
        // watch runestone service가 켜진 상태인 경우에만 TPO context 데이터 동기화를 진행하도록 한다.
        if (RunestoneSharedPreference.getInstance()
                .getWatchConfigServiceStatus(context, connectedNodeIdByBluetooth, -1) != 1) {
            // Never-stored status reads as -1, so a node with no recorded status is skipped along
            // with status 0 or any value other than 1.
            RSLog.i(TAG, "Watch runestone status is unknown or off")
            return false
        }
        return true
    }

    /**
     * Nothing to persist, so the result is ignored and a failed send simply waits for the next
     * execute.
     */
    override fun postSync(isSuccess: Boolean) { }

    companion object {
        private const val TAG = "TpoContextTask"
    }
}
