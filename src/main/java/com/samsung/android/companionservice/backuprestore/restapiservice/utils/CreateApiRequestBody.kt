/*
 * Builds the request bodies for the backup commit, file-token and set-items calls from local
 * state: the selected watch and phone alias, a file's size, SHA-256 hash and checksum, or one
 * BackupDataItem. Each builder works alone and keeps no state between calls, so a caller uses the
 * one that matches the call it is about to make. Hashing failures are logged instead of thrown, so
 * a returned body can carry null fields.
 */
package com.samsung.android.companionservice.backuprestore.restapiservice.utils

import android.util.Log

import com.samsung.android.companionservice.backuprestore.datamodel.BackupDataItem
import com.samsung.android.companionservice.backuprestore.datamodel.requestbody.BackupCommitApiRequestBody
import com.samsung.android.companionservice.backuprestore.datamodel.requestbody.BackupFileTokenRequestBody
import com.samsung.android.companionservice.backuprestore.datamodel.requestbody.BackupSetItemsApiRequestBody
import com.samsung.android.companionservice.backuprestore.datamodel.requestbody.FileList
import com.samsung.android.companionservice.backuprestore.datamodel.requestbody.FileListSetItem
import com.samsung.android.companionservice.backuprestore.utils.BnRCommonUtils
import com.samsung.android.companionservice.backuprestore.utils.HashUtil
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.BackupUtils

import java.io.File
import java.io.IOException
import java.util.ArrayList

object CreateApiRequestBody {

    private const val TAG = " [BackupRestore] [CreateApiRequestBody]"

    fun backupCommitRequestBody(): BackupCommitApiRequestBody {
        // This can be null when no device is selected; then the model number stays an empty string
        // and the body is still built.
        val watchBTAddress = ConnectionCompanionLinker.getUserLastSelectedDevice()
        var watchModelNumber = ""
        // The device type is fixed at "11" for every commit body and is never reassigned.
        var watchDeviceType: String? = "11"

        if (watchBTAddress != null) {
            watchModelNumber = BackupUtils.getWatchModelNumber(watchBTAddress)
        }
        val phoneAlias = BackupUtils.phoneAlias
        Log.i(TAG, "watchBTAddress: ${watchBTAddress ?: "Null"}")
        Log.i(
            TAG,
            "backupCommitRequestBody: returning " + "device type: $watchDeviceType watchModelNumber: $watchModelNumber "
                    + "phoneAlias: $phoneAlias"
        )
        return BackupCommitApiRequestBody(watchDeviceType, watchModelNumber, phoneAlias)
    }


    fun backupFileTokenRequestBody(filePath: String): BackupFileTokenRequestBody {
        var backupFileTokenRequestBody: BackupFileTokenRequestBody?
        val file = File(filePath)
        // File.length() returns 0 for a missing or unreadable file, so a bad path gives a size of
        // 0 instead of an error.
        val fileSize: Long = file.length()
        var fileCheckSum: String? = null
        var fileHash: String? = null
        // If getFileSHA256 throws, both values stay null and are sent as null. If only
        // makeChecksum throws, the hash is kept and the checksum is null.
        try {
            fileHash = HashUtil.getFileSHA256(file)
            fileCheckSum = HashUtil.makeChecksum(fileHash, BnRCommonUtils.bnRsaAccessToken)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        Log.i(TAG, "Fitle path: $filePath fileHash : ${fileHash ?: "Null"}")
        Log.i(TAG, "fileCheckSum : ${fileCheckSum ?: "Null"}")

        // The Long size is narrowed to Int here, so lengths above Int.MAX_VALUE do not keep their
        // value after the conversion.
        val file2 =
            FileList(fileSize.toInt(), fileCheckSum, fileHash, "application/octet-stream")
        val list = ArrayList<FileList>()
        list.add(file2)

        backupFileTokenRequestBody = BackupFileTokenRequestBody(list)
        return backupFileTokenRequestBody
    }


    fun backupSetItemsRequestBody(backupItemData: BackupDataItem?): BackupSetItemsApiRequestBody? {
        val backupSetItemsApiRequestBody: BackupSetItemsApiRequestBody?
        val fileList = ArrayList<FileListSetItem>()
        // The entry is built before the null check by using safe calls, so a null item gives an
        // entry with all null fields, which is then discarded.
        val file =
            FileListSetItem(backupItemData?.fileHash, backupItemData?.fileType, backupItemData?.filesize, backupItemData?.filePath, backupItemData?.fileName)
        fileList.add(file)
        // Returns null when the item or its value is null, and callers must be ready for that. The
        // value is not sent; only the key, the timestamp and the single file entry are sent.
        if (backupItemData != null && backupItemData.value != null) {
            backupSetItemsApiRequestBody = BackupSetItemsApiRequestBody(backupItemData.fileKey, backupItemData.fileTimestamp, fileList)
            return backupSetItemsApiRequestBody
        }
        return null
    }
}
