/*
 * Wraps a nullable list of ConditionPreset objects, which Gson maps under the
 * condition_preset_list key.
 */
package com.samsung.android.companionapps.reminder.sync.synchronizer.contract

import com.google.gson.annotations.SerializedName
import com.samsung.android.companionapps.reminder.data.model.ConditionPreset

data class ConditionPresetRequestModel(
    @SerializedName("condition_preset_list")
    var presetList: List<ConditionPreset>?
)
