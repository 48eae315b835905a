/*
 * Declares the restore-side callbacks for the device list, restore item details and binary
 * download results. Each one gets an integer response code and a nullable body.
 */
package com.samsung.android.companionservice.backuprestore.restapiservice.utils

import com.samsung.android.companionservice.backuprestore.datamodel.responsebody.BackupDevicesResponseBody
import com.samsung.android.companionservice.backuprestore.datamodel.responsebody.RestoreItemsResponseBody

import okhttp3.ResponseBody

/**
 * This is RestoreJsonResponseResultCallBackInterface
 * to notify success or failure of API network calls
 */
interface RestoreJsonResponseResultCallBackInterface {

    /**
     * The list itself may be null, which is a different case from an empty list.
     */
    fun backupDevicesResponse(responseCode: Int, backupDevicesResponseBody:
    List<BackupDevicesResponseBody>?)

    fun restoreItemsResponse(responseCode: Int, restoreItemsResponseBody :
    RestoreItemsResponseBody?)

    fun downloadResponse(responseCode: Int, response: ResponseBody?)

}
