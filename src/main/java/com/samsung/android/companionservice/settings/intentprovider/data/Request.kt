/*
 * Captures the caller's data URI, reply package and request id from an incoming Intent; id is -1
 * when the extra is absent.
 */
package com.samsung.android.companionservice.settings.intentprovider.data

import android.content.Intent

class Request constructor(intent: Intent) {
    val uri: String = intent.data.toString()
    val packageName: String? = intent.getStringExtra("request_package_name")
    val id = intent.getIntExtra("request_id", -1)
}
