/*
 * Declares one callback for each backup step: file token, binary upload, multi-item set, commit
 * and item list. Each receives an integer response code and a body of the matching response type.
 * The callers and the order of the steps are decided outside this interface.
 */
package com.samsung.android.companionservice.backuprestore.restapiservice.utils

import com.samsung.android.companionservice.backuprestore.datamodel.responsebody.BackupCommitApiResponseBody
import com.samsung.android.companionservice.backuprestore.datamodel.responsebody.BackupFileTokenResponseBody
import com.samsung.android.companionservice.backuprestore.datamodel.responsebody.BackupFileUploadResponseBody
import com.samsung.android.companionservice.backuprestore.datamodel.responsebody.BackupGetItemResponseBody
import com.samsung.android.companionservice.backuprestore.datamodel.responsebody.BackupSetItemsApiResponseBody

/**
 * This is BackupJsonResponseResultCallBackInterface
 * to notify success or failure of API network calls
 */
interface BackupJsonResponseResultCallBackInterface {

    fun backupFileTokenResponse(responseCode: Int, backupFileTokenResponseBody: BackupFileTokenResponseBody?)

    /**
     * Every body parameter is nullable, so an implementation must handle a null body whatever the
     * response code is, rather than assume a body comes with success.
     */
    fun backupFileUploadResponse(responseCode: Int, backupFileUploadResponseBody: BackupFileUploadResponseBody?)

    fun backupSetItemsApiResponse(responseCode: Int, backupSetItemsApiResponseBody: BackupSetItemsApiResponseBody?)

    fun backupCommitApiResponse(responseCode: Int, backupCommitApiResponseBody: BackupCommitApiResponseBody?)

    fun backupGetItemApiResponse(responseCode: Int, backupGetItemResponseBody: BackupGetItemResponseBody?)

}
