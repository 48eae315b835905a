/*
 * Base for models, carrying a device id and a creation-time millisecond timestamp.
 */
package com.samsung.android.companionapps.runestone.model

abstract class BaseModel {
    var device_id: String = ""
    var timestamp: Long = System.currentTimeMillis()
}
