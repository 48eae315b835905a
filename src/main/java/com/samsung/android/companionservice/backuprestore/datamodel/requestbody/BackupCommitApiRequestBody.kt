/*
 * Carries the device type, model and alias for a backup commit request; all may be null.
 */
package com.samsung.android.companionservice.backuprestore.datamodel.requestbody

data class BackupCommitApiRequestBody(
    val device_type : String?,
    val model : String?,
    val alias : String?
)
