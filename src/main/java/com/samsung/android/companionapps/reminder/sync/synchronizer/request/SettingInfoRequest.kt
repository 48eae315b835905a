/*
 * Answers requests for the reminder sorting and list settings by reading settingInfo from the
 * reminder repository and producing one type 2 result named "setting_item" whose data is the
 * settings as JSON. A request arrives either through execute, which parses incoming JSON and
 * answers only when requestSortingInfo is true, or through sendRequestJson with the literal data
 * "request_sorting_info". Other sendRequestJson data goes to the base class. Without a reminder
 * repository no result is produced.
 */
package com.samsung.android.companionapps.reminder.sync.synchronizer.request

import com.google.gson.Gson
import com.samsung.android.companionapps.reminder.data.repository.CompanionRepository
import com.samsung.android.companionapps.reminder.data.repository.ReminderRepository
import com.samsung.android.companionapps.reminder.sync.synchronizer.contract.ExtendedSettingItem
import com.samsung.android.companionapps.reminder.sync.synchronizer.contract.SettingItemRequestModel
import com.samsung.android.companionapps.reminder.utils.Logger

import java.util.ArrayList

class SettingInfoRequest(name: String, companionRepository: CompanionRepository, reminderRepository: ReminderRepository?) : AbstractRequest(name, companionRepository, reminderRepository) {
    private fun createSortInfoMessage(nodeIdList: List<String>?): List<RequestResult>? {
        reminderRepository?.let { repository ->
            val settingInfo = repository.settingInfo
            val modelList = ArrayList<ExtendedSettingItem>()
            // Each extended setting is copied as an id and value pair; an empty list gives an
            // empty list in the JSON.
            for (extendedSettingInfo in settingInfo.extendedSettingInfoList) {
                modelList.add(ExtendedSettingItem(extendedSettingInfo.id, extendedSettingInfo.value))
            }
            // The target list is passed on as given, so a null list reaches the data layer as
            // null.
            return listOf(RequestResult(2,
                    nodeIdList,
                    "setting_item",
                    Gson().toJson(SettingItemRequestModel(null, null,
                            settingInfo.sortingType,
                            settingInfo.prevSortingType,
                            settingInfo.listCategoryType,
                            modelList))))
        }
        return null
    }

    override fun execute(nodeId: String?, jsonString: String): List<RequestResult>? {
        Logger.i(TAG, "SettingInfoRequest execute")
        val requestSortInfo = Gson().fromJson(jsonString, SettingItemRequestModel::class.java).requestSortingInfo
        // A missing or false flag gives no reply.
        if (requestSortInfo != null && requestSortInfo) {
            // A null node id gives a null target list.
            return createSortInfoMessage(nodeId?.let { listOf(it) })
        }
        return null
    }

    override fun sendRequestJson(nodeIdList: List<String>?, data: String): List<RequestResult>? {
        return if (data == "request_sorting_info") {
            createSortInfoMessage(nodeIdList)
        } else {
            super.sendRequestJson(nodeIdList, data)
        }
    }

    companion object {
        const val TAG = "SettingInfoRequest"
    }
}
