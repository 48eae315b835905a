/*
 * Pairs a key and Long timestamp with FileListSetItem entries; every field may be null.
 */
package com.samsung.android.companionservice.backuprestore.datamodel.requestbody

data class BackupSetItemsApiRequestBody(
    val key : String?,
    val timestamp : Long?,
    val file_list: ArrayList<FileListSetItem>?
)
