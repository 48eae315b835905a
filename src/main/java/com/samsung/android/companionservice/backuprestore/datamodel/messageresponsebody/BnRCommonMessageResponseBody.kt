/*
 * Generic response envelope with the same identifiers and codes as BackupMessageResponseBody,
 * whose data holds only response strings.
 */
package com.samsung.android.companionservice.backuprestore.datamodel.messageresponsebody

/**
 * Field order differs from BackupMessageResponseBody, which matters for positional construction
 * and destructuring.
 */
data class BnRCommonMessageResponseBody(val deviceId: String?,
                                        val msgId: String?,
                                        val msgType: Int?,
                                        val reason: Int?,
                                        val result: Int?,
                                        val data: List<BnRCommonResponseData>?)
