/*
 * Callback for a finished kids-mode data load; the JSON may be null.
 */
package com.samsung.android.companionapps.contacts

import org.json.JSONObject

interface SaContactB2DbKidsModeModelChangeListener {
    fun onDataModelLoadComplete(jsonObject: JSONObject?)
}
