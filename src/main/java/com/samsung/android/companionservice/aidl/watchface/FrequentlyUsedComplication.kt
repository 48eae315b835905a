/*
 * Holds a complication's type, id and use count as Gson maps them from snake_case JSON keys;
 * @Expose keeps all three included when Gson is set to serialize only exposed fields.
 */
package com.samsung.android.companionservice.aidl.watchface

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FrequentlyUsedComplication(
    @Expose
    @SerializedName("complication_type")
    var complicationType: String? = null,

    @Expose
    @SerializedName("complication_id")
    var complicationId: String? = null,

    @Expose
    @SerializedName("complication_count")
    var complicationCount: Int = 0
)
