/*
 * Implements the kids-mode load callback by logging and then handing the JSON, null included,
 * straight to the function supplied at construction. The constructor's caller decides where the
 * data goes.
 */
package com.samsung.android.companionapps.contacts

import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import org.json.JSONObject

class SaContactB2DbKidsModeModelChangeListenerImpl(
        private val sendDBJSONModelToConsumer: (jSONObject: JSONObject?) -> Unit
) : SaContactB2DbKidsModeModelChangeListener {
    companion object {
        private const val TAG = "SaContactB2DbKidsModeModelChangeListenerImpl"
    }

    override fun onDataModelLoadComplete(jsonObject: JSONObject?) {
        SaContactB2LogUtil.secI(TAG, "onDataModelLoadComplete(), EmergencyContacts")
        sendDBJSONModelToConsumer(jsonObject)
    }
}
