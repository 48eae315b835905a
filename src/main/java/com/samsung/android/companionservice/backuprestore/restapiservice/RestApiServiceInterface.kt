package com.samsung.android.companionservice.backuprestore.restapiservice

import com.samsung.android.companionservice.backuprestore.datamodel.requestbody.BackupCommitApiRequestBody
import com.samsung.android.companionservice.backuprestore.datamodel.requestbody.BackupFileTokenRequestBody
import com.samsung.android.companionservice.backuprestore.datamodel.requestbody.BackupSetItemsApiRequestBody
import com.samsung.android.companionservice.backuprestore.datamodel.responsebody.AutoBackupScheduleResponseBody
import com.samsung.android.companionservice.backuprestore.datamodel.responsebody.BackupCommitApiResponseBody
import com.samsung.android.companionservice.backuprestore.datamodel.responsebody.BackupDevicesResponseBody
import com.samsung.android.companionservice.backuprestore.datamodel.responsebody.BackupFileTokenResponseBody
import com.samsung.android.companionservice.backuprestore.datamodel.responsebody.BackupFileUploadResponseBody
import com.samsung.android.companionservice.backuprestore.datamodel.responsebody.BackupGetItemResponseBody
import com.samsung.android.companionservice.backuprestore.datamodel.responsebody.BackupSetItemsApiResponseBody
import com.samsung.android.companionservice.backuprestore.datamodel.responsebody.RestoreItemsResponseBody
import com.samsung.android.companionservice.backuprestore.restapiservice.utils.RestApiPathUrls.BACKUP_V2_1_BACKUP_FILE_TOKEN
import com.samsung.android.companionservice.backuprestore.restapiservice.utils.RestApiPathUrls.BACKUP_V2_1_DOWNLOAD_BINARY
import com.samsung.android.companionservice.backuprestore.restapiservice.utils.RestApiPathUrls.BACKUP_V2_1_ITEM_UPLOAD
import com.samsung.android.companionservice.backuprestore.restapiservice.utils.RestApiPathUrls.BACKUP_V2_2_BACKUP_DEVICE_LIST
import com.samsung.android.companionservice.backuprestore.restapiservice.utils.RestApiPathUrls.BACKUP_V2_2_BACKUP_ITEMS_LIST
import com.samsung.android.companionservice.backuprestore.restapiservice.utils.RestApiPathUrls.BACKUP_V2_2_BACKUP_SET_MULTI_ITEM
import com.samsung.android.companionservice.backuprestore.restapiservice.utils.RestApiPathUrls.BACKUP_V2_2_ITEMS_COMMIT
import com.samsung.android.companionservice.backuprestore.restapiservice.utils.RestApiPathUrls.BACKUP_V2_2_RESTORE_ITEMS
import com.samsung.android.companionservice.backuprestore.restapiservice.utils.RestApiPathUrls.BACKUP_V2_2_SCHEDULE

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * This is the RestApiService Interface
 * it contains following retrofit request
 *      1. backupDevices : Used to get all backup devices
 *      2. getBackupItemRequest : Used to get backup items
 *      3. binaryDownload : Used to download the backup binary file items
 *      4. getAutoBackupSchedule : Used to get current auto backup schedule status
 *      5. backupFileToken : Used to get backup file token
 *      6. backupFileUploadUsingToken: Used to upload file using token
 *      7. backupSetItem: Used to set backup items
 *      8. backupItemCommitRequest: Used to backup item commit
 *      9. restoreBackupItems: Used to get restore item details
 */
interface RestApiServiceInterface {

    /**
     * Used to get all backup devices
     */
    @GET(BACKUP_V2_2_BACKUP_DEVICE_LIST)
    fun backupDevices(@HeaderMap commonHeaderMap : Map<String, String>,
                      @QueryMap commonQueryMap : Map<String, String>): Call<List<BackupDevicesResponseBody>>

    /**
     * Used to get backup items
     */
    @GET(BACKUP_V2_2_BACKUP_ITEMS_LIST)
    fun getBackupItemRequest(@HeaderMap commonHeaderMap : Map<String, String>,
                             @QueryMap commonQueryMap : Map<String, String>): Call<BackupGetItemResponseBody>

    /**
     * Used to download the backup binary file items
     */
    @GET(BACKUP_V2_1_DOWNLOAD_BINARY)
    fun binaryDownload(@HeaderMap commonHeaderMap : Map<String, String>,
                       @Path("item_key") itemKey: String,
                       @QueryMap commonQueryMap : Map<String, String>,
                       @Query("hash") fileHash: String,
                       @Query("tdid") deviceId: String): Call<ResponseBody?>

    /**
     * Used to get current auto backup schedule status
     */
    @GET(BACKUP_V2_2_SCHEDULE)
    fun getAutoBackupSchedule(@HeaderMap commonHeaderMap : Map<String, String>,
                              @QueryMap commonQueryMap : Map<String, String>):Call<AutoBackupScheduleResponseBody>

    /**
     * Used to get backup file token
     */
    @POST(BACKUP_V2_1_BACKUP_FILE_TOKEN)
    fun backupFileToken(@HeaderMap commonHeaderMap : Map<String, String>,
                        @Header("Content-Length") contentLength : String,
                        @QueryMap commonQueryMap : Map<String, String>,
                        @Query("create_upload_token") createUploadToken : String,
                        @Body requestBody: BackupFileTokenRequestBody?):
            Call<BackupFileTokenResponseBody>

    /**
     * Used to upload file using token
     */
    @PUT(BACKUP_V2_1_ITEM_UPLOAD)
    fun backupFileUploadUsingToken(@HeaderMap commonHeaderMap : Map<String, String>,
                                   @Header("Content-Length") contentLength : String,
                                   @Header("Range") rangeValue : String,
                                   @Path("upload_token") uploadToken : String?,
                                   @QueryMap commonQueryMap : Map<String, String>,
                                   @Query("signature") fileHashValueOrChecksum : String,
                                   @Query("v") vValue : String,
                                   @Body binaryFile : RequestBody):
            Call<BackupFileUploadResponseBody>

    /**
     * Used to set backup items
     */
    @POST(BACKUP_V2_2_BACKUP_SET_MULTI_ITEM)
    fun backupSetItem(@HeaderMap commonHeaderMap : Map<String, String>,
                      @QueryMap commonQueryMap : Map<String, String>,
                      @Body backupSetItemRequestBody : List<BackupSetItemsApiRequestBody?>?):
            Call<BackupSetItemsApiResponseBody>

    /**
     * Used to backup item commit
     */
    @POST(BACKUP_V2_2_ITEMS_COMMIT)
    fun backupItemCommitRequest(@HeaderMap commonHeaderMap : Map<String, String>,
                                @QueryMap commonQueryMap : Map<String, String>,
                                @Body backupCommitApiRequestBody : BackupCommitApiRequestBody):
            Call<BackupCommitApiResponseBody>

    /**
     * Used to get restore item details
     */
    @GET(BACKUP_V2_2_RESTORE_ITEMS)
    fun restoreBackupItems(@HeaderMap commonHeaderMap : Map<String, String>,
                           @QueryMap commonQueryMap : Map<String, String>,
                           @Query("tdid") deviceTDID : String):
            Call<RestoreItemsResponseBody>
}
