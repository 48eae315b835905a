/*
 * Wraps the FileList entries sent in a backup file token request; the list may be null.
 */
package com.samsung.android.companionservice.backuprestore.datamodel.requestbody

data class BackupFileTokenRequestBody(
    val file_list : ArrayList<FileList>?
)
