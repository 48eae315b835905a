/*
 * Declares the callback through which backup and restore code sends an acknowledgement carrying a
 * common response body.
 */
package com.samsung.android.companionservice.backuprestore.messagecommunication

import com.samsung.android.companionservice.backuprestore.datamodel.messageresponsebody.BnRCommonMessageResponseBody

interface BackupRestoreAcknowledgementInterface {
    fun sendAcknowledgementMessage(acknowledgementRequestData: BnRCommonMessageResponseBody?)
}
