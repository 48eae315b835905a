/*
 * Model that holds a list of InferenceData entries next to the inherited device id and timestamp.
 */
package com.samsung.android.companionapps.runestone.model

import com.samsung.android.companionapps.runestone.model.inference.InferenceData

class InferenceDataModel : BaseModel() {
    var data: ArrayList<InferenceData> = ArrayList()
}
