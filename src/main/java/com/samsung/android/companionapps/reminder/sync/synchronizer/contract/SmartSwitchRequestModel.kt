/*
 * Carries a request type string plus optional reminder and space category lists as a Gson-mapped
 * JSON body.
 */
package com.samsung.android.companionapps.reminder.sync.synchronizer.contract

import com.google.gson.annotations.SerializedName
import com.samsung.android.companionapps.reminder.data.model.Reminder
import com.samsung.android.companionapps.reminder.data.model.SpaceCategory

/**
 * Only requestType is non-null; both lists may be null, and their JSON keys differ from the
 * property names, e.g. backupList maps to backup_item_list.
 */
data class SmartSwitchRequestModel(
    @SerializedName("request_type")
    var requestType: String,
    @SerializedName("backup_item_list")
    var backupList: MutableList<Reminder>?,
    @SerializedName("backup_category_list")
    var categoryList: MutableList<SpaceCategory>?,
)
