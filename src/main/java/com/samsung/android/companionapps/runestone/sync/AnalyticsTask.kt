/*
 * Sends inference data lists to the watch. doSync picks the lists from uriPath: null adds all
 * seven types, while a path adds the one type whose name matches. Each list then loads its own
 * data from the context, and the model is serialized with Gson. It is sent as a message on
 * "/c_runestone/analytics" to the node chosen by execute. No extra sync condition applies, and a
 * successful send records the last analytics sync time.
 */
package com.samsung.android.companionapps.runestone.sync

import android.content.Context
import com.google.gson.Gson
import com.samsung.android.companionapps.runestone.common.RSLog
import com.samsung.android.companionapps.runestone.common.RunestoneSharedPreference
import com.samsung.android.companionapps.runestone.common.utils.DataLayerUtils
import com.samsung.android.companionapps.runestone.model.InferenceDataModel
import com.samsung.android.companionapps.runestone.model.inference.AnalyzedPlaceList
import com.samsung.android.companionapps.runestone.model.inference.AnalyzedWifiList
import com.samsung.android.companionapps.runestone.model.inference.CommutingPatternInfoList
import com.samsung.android.companionapps.runestone.model.inference.CountryMappingInfoList
import com.samsung.android.companionapps.runestone.model.inference.ExercisePlacePatternInfoList
import com.samsung.android.companionapps.runestone.model.inference.ReferencePlaceList
import com.samsung.android.companionapps.runestone.model.inference.SleepPatternInfoList

/**
 * A null uriPath means a full sync of every list type.
 */
class AnalyticsTask(context: Context, val uriPath: String?)
    : AbstractSyncTask(context) {

    override fun doSync(): Boolean {
        RSLog.i(TAG, "doSync : uri path = $uriPath")

        val model = InferenceDataModel()
        if (uriPath == null) {
            model.data.add(AnalyzedPlaceList())
            model.data.add(CountryMappingInfoList())
            model.data.add(SleepPatternInfoList())
            model.data.add(CommutingPatternInfoList())
            model.data.add(ExercisePlacePatternInfoList())
            model.data.add(ReferencePlaceList())
            model.data.add(AnalyzedWifiList())
        } else {
            // All slashes are removed, so "/place" and "place/" both match "place", while "/a/b"
            // becomes "ab" and falls to the error branch.
            when (uriPath.replace("/", "")) {
                "place" -> { model.data.add(AnalyzedPlaceList()) }
                "country_mapping" -> { model.data.add(CountryMappingInfoList()) }
                "sleep_pattern_info" -> { model.data.add(SleepPatternInfoList()) }
                "commuting_pattern_info" -> { model.data.add(CommutingPatternInfoList()) }
                "exercise_place_pattern_info" -> { model.data.add(ExercisePlacePatternInfoList()) }
                "reference_place" -> { model.data.add(ReferencePlaceList()) }
                "wifi" -> { model.data.add(AnalyzedWifiList()) }
                else -> RSLog.e(TAG, "doSync : ERROR : Wrong uri = $uriPath")
            }
        }

        // Lists load themselves; the serialized order follows the order they were added.
        for (d in model.data) {
            d.loadDataList(context)
        }

        val gson = Gson()
        val data = gson.toJson(model)
        return DataLayerUtils.sendToWatchByMessage(
            context,
            connectedNodeIdByBluetooth,
            "/c_runestone/analytics", data
        )
    }

    /**
     * Only the node-id checks in execute gate this task.
     */
    override fun isSatisfiedSyncCondition(): Boolean {
        RSLog.i(TAG, "isSatisfiedSyncCondition")

        return true
    }

    override fun postSync(isSuccess: Boolean) {
        if (isSuccess) {
            // Only a successful send updates the timestamp, so a failure keeps the previous value.
            RunestoneSharedPreference.getInstance()
                .setLastAnalyticsSyncTime(context, System.currentTimeMillis())
        }
    }

    companion object {
        private const val TAG = "AnalyticsTask"
    }
}
