/*
 * Response envelope pairing device and message identifiers and result codes with a list of
 * BackupItemData entries.
 */
package com.samsung.android.companionservice.backuprestore.datamodel.messageresponsebody

/**
 * Every field, the item list included, is nullable and may be absent.
 */
data class BackupMessageResponseBody(val data: List<BackupItemData>?,
                                     val deviceId: String?,
                                     val msgId: String?,
                                     val msgType: Int?,
                                     val reason: Int?,
                                     val result: Int?)
