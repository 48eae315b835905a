/*
 * Wraps the backup server's REST calls. Each public request method sets the shared
 * RestApiConfig.BASE_URL, builds a RestApiServiceInterface through BaseServiceGenerator with the
 * common header and query maps, and hands the resulting Retrofit Call to a matching enqueue
 * method. The enqueue methods run the call asynchronously and turn the outcome into an integer
 * status, plus an optional body, on one of three listener fields: restore, backup or auto backup.
 * Status 0 means the transport failed or a 400 error body was rejected, 1 means an HTTP response
 * arrived, and 2 flags one specific server rcode. Because BASE_URL is global and the upload
 * request points it elsewhere, every other request method rewrites it just before building its
 * service. A listener must be set before a request starts, or that result is dropped.
 */
package com.samsung.android.companionservice.backuprestore.restapiservice

import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionservice.backuprestore.datamodel.BackupDataItem
import com.samsung.android.companionservice.backuprestore.datamodel.responsebody.AutoBackupScheduleResponseBody
import com.samsung.android.companionservice.backuprestore.datamodel.responsebody.BackupCommitApiResponseBody
import com.samsung.android.companionservice.backuprestore.datamodel.responsebody.BackupDevicesResponseBody
import com.samsung.android.companionservice.backuprestore.datamodel.responsebody.BackupFileTokenResponseBody
import com.samsung.android.companionservice.backuprestore.datamodel.responsebody.BackupFileUploadResponseBody
import com.samsung.android.companionservice.backuprestore.datamodel.responsebody.BackupGetItemResponseBody
import com.samsung.android.companionservice.backuprestore.datamodel.responsebody.BackupSetItemsApiResponseBody
import com.samsung.android.companionservice.backuprestore.datamodel.responsebody.RestoreItemsResponseBody
import com.samsung.android.companionservice.backuprestore.restapiservice.utils.AutoBackupJsonResponseResultCallBackInterface
import com.samsung.android.companionservice.backuprestore.restapiservice.utils.BackupJsonResponseResultCallBackInterface
import com.samsung.android.companionservice.backuprestore.restapiservice.utils.CommonHeaders
import com.samsung.android.companionservice.backuprestore.restapiservice.utils.CreateApiRequestBody
import com.samsung.android.companionservice.backuprestore.restapiservice.utils.JsonFileParser
import com.samsung.android.companionservice.backuprestore.restapiservice.utils.RestApiConfig
import com.samsung.android.companionservice.backuprestore.restapiservice.utils.RestoreJsonResponseResultCallBackInterface
import com.samsung.android.companionservice.backuprestore.utils.BnRDeviceInfoUtils
import com.samsung.android.companionservice.log.Log
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Keeps no per-request state besides baseUrl and the listeners, so several calls can be in flight
 * at once. Each callback reads its listener field when the response arrives, not when the call was
 * started.
 */
class RestApiService {
    private val DEBUG_TAG = " [BackupRestore] [RestApiService]"
    /**
     * Copied into RestApiConfig.BASE_URL by every request method except the file upload, which
     * takes its host from the upload URL instead. Changing it affects only requests started
     * afterwards.
     */
    var baseUrl = "https://api.backup.example"
    /**
     * Receives the restore-side results: the backup device list, the restore item list and binary
     * downloads. While it is null, those results are discarded.
     */
    var jsonRestoreResponseResultCallback: RestoreJsonResponseResultCallBackInterface? = null
    /**
     * Receives the results of the backup file token, upload, commit, set-item and get-item calls.
     */
    var backupJsonResponseResultCallBack: BackupJsonResponseResultCallBackInterface? = null
    /**
     * Receives only a boolean from the auto backup schedule check.
     */
    var autoBackupJsonResponseResultCallBackInterface: AutoBackupJsonResponseResultCallBackInterface? =
        null

    init {
        Log.i(DEBUG_TAG, "call init")
    }

    /**
     * Starts the device list request. The outcome arrives later on
     * jsonRestoreResponseResultCallback.backupDevicesResponse, not as a return value.
     */
    fun backupDevices() {
        Log.d(DEBUG_TAG, "Backup devices Api call")
        // BASE_URL is global and backupFileUploadRequest overwrites it with the upload host, so it
        // is set back to this instance's baseUrl before the service is created.
        RestApiConfig.BASE_URL = baseUrl
        val service = BaseServiceGenerator().createService(
            RestApiServiceInterface::class.java
        )
        enqueBackupDevices(
            service.backupDevices(
                CommonHeaders.commonHeaderMap,
                CommonHeaders.commonQueryMap
            )
        )
    }

    /**
     * Requests the restore item list for one tdid, which is passed after the common query map. The
     * result goes to restoreItemsResponse.
     */
    fun restoreBackupItems(tdid: String) {
        Log.d(DEBUG_TAG, " Restore backup items Api call")
        RestApiConfig.BASE_URL = baseUrl
        val service = BaseServiceGenerator().createService(
            RestApiServiceInterface::class.java
        )
        enqueueRestoreBackupItems(
            service.restoreBackupItems(
                CommonHeaders.commonHeaderMap,
                CommonHeaders.commonQueryMap, tdid
            )
        )
    }

    /**
     * Downloads one binary identified by item key, hash and tdid, and hands the raw body to
     * downloadResponse.
     */
    fun binaryDownload(
        itemKey: String,
        hash: String,
        tdid: String
    ) {
        Log.d(
            DEBUG_TAG,
            "Binary download Api call" + " with Item Key::" + itemKey + "  Hash:" + hash + "  Tdid::" + tdid
        )
        RestApiConfig.BASE_URL = baseUrl
        val service = BaseServiceGenerator().createService(
            RestApiServiceInterface::class.java
        )
        enqueueBinaryDownload(
            service.binaryDownload(
                CommonHeaders.commonHeaderMap, itemKey,
                CommonHeaders.commonQueryMap, hash, tdid
            )
        )
    }

    /**
     * On a transport failure the listener gets status 0 with no body. On any HTTP response,
     * whatever its code, it gets status 1 with response.body(). Retrofit leaves that body null for
     * non-2xx codes, so the listener has to check the body itself.
     */
    fun enqueueRestoreBackupItems(apiCall: Call<RestoreItemsResponseBody>) {
        Log.d(DEBUG_TAG, "Call enquee restore items-->>")
        apiCall.enqueue(object : Callback<RestoreItemsResponseBody> {
            override fun onFailure(
                call: Call<RestoreItemsResponseBody>,
                t: Throwable
            ) {
                MessageLog.logDebug(": ", t.localizedMessage, DEBUG_TAG)
                // Status 0 with null tells the listener that no HTTP response was received at all.
                jsonRestoreResponseResultCallback?.restoreItemsResponse(0, null)
            }

            override fun onResponse(
                call: Call<RestoreItemsResponseBody>,
                response: Response<RestoreItemsResponseBody>
            ) {
                Log.d(DEBUG_TAG, ": onResponse method is calling...")
                Log.d(DEBUG_TAG, "Response body: " + response.body())
                MessageLog.logDebug("Response message: ", response.raw().message, DEBUG_TAG)
                Log.d(DEBUG_TAG, "Response raw: " + response.raw())
                MessageLog.logDebugInt(response.raw().code, "Response code: ", DEBUG_TAG)
                Log.d(DEBUG_TAG, "Response header: " + response.raw().headers)
                jsonRestoreResponseResultCallback?.restoreItemsResponse(1, response.body())
            }
        })
    }

    /**
     * Follows the same 0/1 pattern as the restore item call, but the body is an untyped byte
     * stream rather than a parsed object.
     */
    fun enqueueBinaryDownload(apiCall: Call<ResponseBody?>) {
        Log.d(DEBUG_TAG, "Call enquee binary download-->>")
        apiCall.enqueue(object : Callback<ResponseBody?> {
            override fun onFailure(
                call: Call<ResponseBody?>,
                t: Throwable
            ) {
                MessageLog.logDebug(": ", t.localizedMessage, DEBUG_TAG)
                jsonRestoreResponseResultCallback?.downloadResponse(0, null)
            }

            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                Log.d(DEBUG_TAG, ": onResponse method is calling...")
                Log.d(DEBUG_TAG, "Response body: " + response.body())
                MessageLog.logDebug("Response message: ", response.raw().message, DEBUG_TAG)
                Log.d(DEBUG_TAG, "Response raw: " + response.raw())
                MessageLog.logDebugInt(response.raw().code, "Response code: ", DEBUG_TAG)
                Log.d(DEBUG_TAG, "Response header: " + response.raw().headers)
                jsonRestoreResponseResultCallback?.downloadResponse(1, response.body())
                // The body is closed as soon as downloadResponse returns. The listener must
                // therefore read the bytes inside that callback, because a reference kept for
                // later would point at a closed stream.
                response.body()?.close()
            }
        })
    }

    /**
     * Maps the device list outcome to three statuses. A transport failure or an unusable 400 reply
     * gives 0. A 400 whose JSON error body carries rcode 19008 gives 2. Every other HTTP code
     * gives 1 with the parsed body, which is null on non-2xx codes.
     */
    fun enqueBackupDevices(apiCall: Call<List<BackupDevicesResponseBody>>) {
        Log.d(DEBUG_TAG, "Call enqueue backup devices -->>")
        apiCall.enqueue(object : Callback<List<BackupDevicesResponseBody>> {
            override fun onFailure(
                call: Call<List<BackupDevicesResponseBody>>,
                t: Throwable
            ) {
                MessageLog.logDebug(": ", t.localizedMessage, DEBUG_TAG)
                sendBackupDeviceErrorResponse()
            }

            override fun onResponse(
                call: Call<List<BackupDevicesResponseBody>>,
                response: Response<List<BackupDevicesResponseBody>>
            ) {
                Log.d(DEBUG_TAG, ": onResponse method is calling...")
                Log.d(DEBUG_TAG, "Response body: " + response.body())
                MessageLog.logDebug("Response message: ", response.raw().message, DEBUG_TAG)
                Log.d(DEBUG_TAG, "Response raw: " + response.raw())
                MessageLog.logDebugInt(response.raw().code, "Response code: ", DEBUG_TAG)
                Log.d(DEBUG_TAG, "Response header: " + response.raw().headers)
                Log.d(DEBUG_TAG, "Response is successful: " + response.raw().isSuccessful)
                // OkHttp lets errorBody().string() drain the body only once, so it is read a
                // single time here and the string is reused for both logging and parsing. It is
                // null when the call succeeded.
                val errorBody = response.errorBody()?.string()
                Log.i(DEBUG_TAG, "errorBody = " + (errorBody ?: "Null"))
                // Only 400 is inspected further. Other error codes, such as 401 or 500, fall
                // through to the else branch and are reported as status 1.
                when (response.raw().code) {
                    HttpURLConnection.HTTP_BAD_REQUEST -> {
                        try {
                            if (errorBody == null) {
                                Log.i(DEBUG_TAG, "errorBody is null!")
                                sendBackupDeviceErrorResponse()
                            } else {
                                // Expects an object with a string rmsg and an int rcode. For
                                // example, a body with rcode 19008 yields status 2. An rcode of
                                // 19009, a missing key or text that is not JSON (raising
                                // JSONException) yields status 0 through
                                // sendBackupDeviceErrorResponse.
                                val jsonObj = JSONObject(errorBody)
                                val msgOut = jsonObj.getString("rmsg")
                                val msgCode = jsonObj.getInt("rcode")
                                Log.i(
                                    DEBUG_TAG, "Response message: " + " " + msgOut + " "
                                            + ", Error code :" + " " + msgCode
                                )
                                // Status 2 lets the listener tell this rcode apart from the
                                // generic failure status 0.
                                if (msgCode == 19008) {
                                    jsonRestoreResponseResultCallback?.backupDevicesResponse(2, null)
                                } else {
                                    sendBackupDeviceErrorResponse()
                                }
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            sendBackupDeviceErrorResponse()
                        }
                    }
                    else -> {
                        // Reached for 2xx codes and for every error code other than 400; in the
                        // error case response.body() is null.
                        jsonRestoreResponseResultCallback?.backupDevicesResponse(
                            1,
                            response.body()
                        )
                    }
                }
            }
        })
    }

    /**
     * The single place that reports status 0 with no body to the device list listener. It is used
     * by the failure path and by each rejected 400 case.
     */
    fun sendBackupDeviceErrorResponse() {
        jsonRestoreResponseResultCallback?.backupDevicesResponse(0, null)
    }

    /**
     * Asks the server for the auto backup schedule. The only result is a boolean passed to
     * autoBackupSchedule.
     */
    fun getAutoBackupSchedule() {
        Log.d(DEBUG_TAG, "getAutoBackupSchedule Api is called.")
        RestApiConfig.BASE_URL = baseUrl

        val service = BaseServiceGenerator().createService(
            RestApiServiceInterface::class.java
        )
        enqueueAutoBackupSchedule(
            service.getAutoBackupSchedule(
                CommonHeaders.commonHeaderMap,
                CommonHeaders.commonQueryMap
            )
        )
    }

    /**
     * Collapses every outcome to a boolean. It is true only for an HTTP 403 whose JSON error body
     * has rcode 101902. It is false for a transport failure, any other code (a 200 included), a
     * missing error body, another rcode, or malformed JSON.
     */
    private fun enqueueAutoBackupSchedule(apiCall: Call<AutoBackupScheduleResponseBody>) {
        Log.d(DEBUG_TAG, "Call enqueueAutoBackupSchedule -->>")
        apiCall.enqueue(object : Callback<AutoBackupScheduleResponseBody> {
            override fun onFailure(
                call: Call<AutoBackupScheduleResponseBody>,
                t: Throwable
            ) {
                // A transport failure reports false to the autoBackupSchedule listener.
                MessageLog.logDebug(": ", t.localizedMessage, DEBUG_TAG)
                autoBackupJsonResponseResultCallBackInterface?.autoBackupSchedule(false)
            }

            override fun onResponse(
                call: Call<AutoBackupScheduleResponseBody>,
                response: Response<AutoBackupScheduleResponseBody>
            ) {
                Log.d(DEBUG_TAG, ": onResponse method is calling...")
                Log.d(DEBUG_TAG, "Response body: " + response.body())
                MessageLog.logDebug(
                    "Response message: ",
                    response.raw().message,
                    DEBUG_TAG
                )
                Log.d(DEBUG_TAG, "Response raw: " + response.raw())
                MessageLog.logDebugInt(response.raw().code, "Response code: ", DEBUG_TAG)
                Log.d(DEBUG_TAG, "Response header: " + response.raw().headers)
                Log.d(DEBUG_TAG, "Response is successful: " + response.raw().isSuccessful)
                val errorBody = response.errorBody()?.string()
                Log.i(DEBUG_TAG, "errorBody = " + (errorBody ?: "Null"))
                when (response.raw().code) {
                    // 403 is the only status code that can lead to true.
                    HttpURLConnection.HTTP_FORBIDDEN -> {
                        try {
                            if (errorBody == null) {
                                Log.i(DEBUG_TAG, "errorBody is null!")
                                autoBackupJsonResponseResultCallBackInterface?.autoBackupSchedule(false)
                            } else {
                                val jsonObj = JSONObject(errorBody)
                                val msgOut = jsonObj.getString("rmsg")
                                val msgCode = jsonObj.getInt("rcode")
                                Log.i(
                                    DEBUG_TAG, "Response message: " + " " + msgOut + " "
                                            + ", Error code :" + " " + msgCode
                                )
                                if (msgCode == 101902) {
                                    autoBackupJsonResponseResultCallBackInterface?.autoBackupSchedule(
                                        true
                                    )
                                } else {
                                    autoBackupJsonResponseResultCallBackInterface?.autoBackupSchedule(
                                        false
                                    )
                                    Log.i(DEBUG_TAG, "GDPR error not found")
                                }
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            autoBackupJsonResponseResultCallBackInterface?.autoBackupSchedule(false)
                        }
                    }
                    else -> {
                        // Any response other than 403, successful or not, reports false.
                        autoBackupJsonResponseResultCallBackInterface?.autoBackupSchedule(false)
                        Log.i(DEBUG_TAG, "GDPR error not found")
                    }
                }
            }
        })
    }

    /**
     * Requests an upload token for the item's file. The size is sent as a string and the request
     * body is built from the file path. With a null item, the size string becomes "null" and the
     * body argument is null, because the ?. chain short-circuits and Kotlin's toString on null
     * yields "null".
     */
    fun backupFileTokenRequest(backupDataItem: BackupDataItem?) {
        Log.d(DEBUG_TAG, "Backup File Token Request")
        RestApiConfig.BASE_URL = baseUrl
        // The device id is only written to the log and is not passed to the call.
        val deviceId = BnRDeviceInfoUtils.getDeviceId().toString()
        val filePath = backupDataItem?.filePath
        Log.d(DEBUG_TAG, "device_id: " + deviceId + "  File path:" + filePath)
        val service = BaseServiceGenerator().createService(
            RestApiServiceInterface::class.java
        )
        val fileSize = backupDataItem?.filesize
        enqueueBackupFileTokenRequest(
            service.backupFileToken(
                CommonHeaders.commonHeaderMap,
                fileSize.toString(),
                CommonHeaders.commonQueryMap,
                "true",
                backupDataItem?.filePath?.let { CreateApiRequestBody.backupFileTokenRequestBody(it) }
            )
        )
    }

    /**
     * Reports 0 with no body on a transport failure and 1 with response.body() for any HTTP
     * response. If a token was issued, it is inside that body.
     */
    private fun enqueueBackupFileTokenRequest(apiCall: Call<BackupFileTokenResponseBody>) {
        Log.d(DEBUG_TAG, "enqueue Backup File Token Request")
        apiCall.enqueue(object : Callback<BackupFileTokenResponseBody> {
            override fun onFailure(
                call: Call<BackupFileTokenResponseBody>,
                t: Throwable
            ) {
                MessageLog.logDebug(": ", t.message, DEBUG_TAG)
                backupJsonResponseResultCallBack?.backupFileTokenResponse(0, null)
            }

            override fun onResponse(
                call: Call<BackupFileTokenResponseBody>,
                response: Response<BackupFileTokenResponseBody>
            ) {
                Log.d(DEBUG_TAG, ": onResponse method is calling...")
                Log.d(DEBUG_TAG, "Response body: " + response.body())
                MessageLog.logDebug(
                    "Response message: ",
                    response.raw().message,
                    DEBUG_TAG
                )
                Log.d(DEBUG_TAG, "Response raw: " + response.raw())
                MessageLog.logDebugInt(response.raw().code, "Response code: ", DEBUG_TAG)
                Log.d(DEBUG_TAG, "Response header: " + response.raw().headers)
                backupJsonResponseResultCallBack?.backupFileTokenResponse(1, response.body())
            }
        })
    }

    /**
     * Uploads the whole file in one request to the URL that came with the upload token. That URL's
     * query supplies the signature and v values, and its base part replaces BASE_URL. The next
     * call to any other request method sets BASE_URL back to the field.
     */
    fun backupFileUploadRequest(filePath: String?, uploadToken: String?, url: String?) {
        Log.d(DEBUG_TAG, "<---Backup File Upload Using Upload Token--->")
        // splitQuery and getBaseUrl split the same URL into its query map and its host part. A
        // null query map leaves signature and sv null, and toString later turns them into "null".
        val query: Map<String, String>? = JsonFileParser().splitQuery(URL(url))
        // This local baseUrl shadows the field of the same name for the rest of the method.
        val baseUrl = JsonFileParser().getBaseUrl(url.toString())
        val signature = query?.get("signature")
        val sv = query?.get("v")
        // Only whether the token and signature are present is logged, never their values.
        Log.d(DEBUG_TAG, "Upload Token: " + (if (uploadToken == null) "Null" else "<redacted>"))
        Log.d(DEBUG_TAG, "SGEV: " + (sv ?: "Null"))
        Log.d(DEBUG_TAG, "Signature: " + (if (signature == null) "Null" else "<redacted>"))
        Log.d(DEBUG_TAG, "BaseUrl: " + (baseUrl ?: "Null"))
        RestApiConfig.BASE_URL = baseUrl
        val file = File(filePath ?: "")
        val fileSize = file.length()
        // The whole file is read into memory as the request body, so memory use grows with the
        // file size.
        val body = file.readBytes().toRequestBody()
        val fileSizeString = fileSize.toString()
        // This is the last byte index. For a 1000-byte file, contentLength is 1000, fileRange is
        // "999" and the range becomes "bytes=0-999", while the length argument below is "1000".
        val fileRange = (body.contentLength() - 1).toString()
        // Range header covering the whole file
        val completeRange = "bytes=0-$fileRange"
        Log.d(
            DEBUG_TAG, "File Size String :" + fileSizeString
                    + "File SIze Range: " + fileRange + "Range :" + completeRange
        )
        val service = BaseServiceGenerator().createService(
            RestApiServiceInterface::class.java
        )
        // The arguments are positional: headers, body length, range, token, common query,
        // signature, v, then the bytes. Their order must match
        // RestApiServiceInterface.backupFileUploadUsingToken.
        enqueueBackupFileUpload(
            service.backupFileUploadUsingToken(
                CommonHeaders.commonHeaderMap,
                body.contentLength().toString(),
                completeRange,
                uploadToken.toString(),
                CommonHeaders.commonQueryMap,
                signature.toString(),
                sv.toString(),
                body
            )
        )
    }

    /**
     * The response body is never forwarded. The listener learns only that some HTTP response
     * arrived (status 1, whatever its code) or that the transport failed (status 0).
     */
    private fun enqueueBackupFileUpload(apiCall: Call<BackupFileUploadResponseBody>) {
        Log.d(DEBUG_TAG, "<--Call enqueue Backup File Upload-->")
        apiCall.enqueue(object : Callback<BackupFileUploadResponseBody> {
            override fun onFailure(call: Call<BackupFileUploadResponseBody>, t: Throwable) {
                MessageLog.logDebug(": ", t.localizedMessage, DEBUG_TAG)
                backupJsonResponseResultCallBack?.backupFileUploadResponse(0, null)
            }

            override fun onResponse(
                call: Call<BackupFileUploadResponseBody>,
                uploadResponse: Response<BackupFileUploadResponseBody>
            ) {
                Log.d(DEBUG_TAG, ": onResponse method is calling...")
                Log.d(DEBUG_TAG, "Response body: " + uploadResponse.body())
                MessageLog.logDebug(
                    "Response message: ",
                    uploadResponse.raw().message,
                    DEBUG_TAG
                )
                Log.d(DEBUG_TAG, "Response raw: " + uploadResponse.raw())
                MessageLog.logDebugInt(uploadResponse.raw().code, "Response code: ", DEBUG_TAG)
                Log.d(DEBUG_TAG, "Response header: " + uploadResponse.raw().headers)
                backupJsonResponseResultCallBack?.backupFileUploadResponse(1, null)
            }
        })
    }

    /**
     * Commits the backup. The request body comes from
     * CreateApiRequestBody.backupCommitRequestBody, which takes no arguments, so this method
     * passes in no item data of its own.
     */
    fun backupItemCommitRequest() {
        Log.d(DEBUG_TAG, "<---Backup Item Commit Request--->")
        RestApiConfig.BASE_URL = baseUrl
        val service = BaseServiceGenerator().createService(
            RestApiServiceInterface::class.java
        )
        enqueueBackupItemCommit(
            service.backupItemCommitRequest(
                CommonHeaders.commonHeaderMap,
                CommonHeaders.commonQueryMap,
                CreateApiRequestBody.backupCommitRequestBody()
            )
        )
    }

    /**
     * Uses the same 0/1 reporting as the other backup calls and passes the commit body through to
     * the listener.
     */
    private fun enqueueBackupItemCommit(apiCall: Call<BackupCommitApiResponseBody>) {
        Log.d(DEBUG_TAG, "<--enqueue Backup Item Commit-->")
        apiCall.enqueue(object : Callback<BackupCommitApiResponseBody> {
            override fun onFailure(call: Call<BackupCommitApiResponseBody>, t: Throwable) {
                MessageLog.logDebug(": ", t.localizedMessage, DEBUG_TAG)
                backupJsonResponseResultCallBack?.backupCommitApiResponse(0, null)
            }

            override fun onResponse(
                call: Call<BackupCommitApiResponseBody>,
                response: Response<BackupCommitApiResponseBody>
            ) {
                Log.d(DEBUG_TAG, ": onResponse method is calling...")
                Log.d(DEBUG_TAG, "Response body: " + response.body())
                MessageLog.logDebug(
                    "Response message: ",
                    response.raw().message,
                    DEBUG_TAG
                )
                Log.d(DEBUG_TAG, "Response raw: " + response.raw())
                MessageLog.logDebugInt(response.raw().code, "Response code: ", DEBUG_TAG)
                Log.d(DEBUG_TAG, "Response header: " + response.raw().headers)
                backupJsonResponseResultCallBack?.backupCommitApiResponse(1, response.body())
            }
        })
    }

    /**
     * Wraps one item in a single-element list, so the endpoint's list parameter always holds
     * exactly one entry when called from here.
     */
    fun backupSetItemRequest(backupDataItem: BackupDataItem?) {
        Log.d(DEBUG_TAG, "<---Backup Set Item Request--->")
        RestApiConfig.BASE_URL = baseUrl
        val service = BaseServiceGenerator().createService(
            RestApiServiceInterface::class.java
        )
        enqueueBackupSetItem(
            service.backupSetItem(
                CommonHeaders.commonHeaderMap,
                CommonHeaders.commonQueryMap,
                listOf(CreateApiRequestBody.backupSetItemsRequestBody(backupDataItem))
            )
        )
    }

    /**
     * Reports 0 with no body on a transport failure and 1 with response.body() on any HTTP
     * response.
     */
    private fun enqueueBackupSetItem(apiCall: Call<BackupSetItemsApiResponseBody>) {
        android.util.Log.d(DEBUG_TAG, "<--enqueue Backup Set Item-->")
        apiCall.enqueue(object : Callback<BackupSetItemsApiResponseBody> {
            override fun onFailure(call: Call<BackupSetItemsApiResponseBody>, t: Throwable) {
                androidx.constraintlayout.widget.a_2.y(": ", t.localizedMessage, DEBUG_TAG)
                backupJsonResponseResultCallBack?.backupSetItemsApiResponse(0, null)
            }

            override fun onResponse(
                call: Call<BackupSetItemsApiResponseBody>,
                response: Response<BackupSetItemsApiResponseBody>
            ) {
                Log.d(DEBUG_TAG, ": onResponse method is calling...")
                Log.d(DEBUG_TAG, "Response body: " + response.body())
                MessageLog.logDebug(
                    "Response message: ",
                    response.raw().message,
                    DEBUG_TAG
                )
                Log.d(DEBUG_TAG, "Response raw: " + response.raw())
                MessageLog.logDebugInt(response.raw().code, "Response code: ", DEBUG_TAG)
                Log.d(DEBUG_TAG, "Response header: " + response.raw().headers)
                backupJsonResponseResultCallBack?.backupSetItemsApiResponse(1, response.body())
            }
        })
    }

    /**
     * Fetches the backup item. Results go to backupGetItemApiResponse, using the same 0/1/2 scheme
     * as the device list.
     */
    fun getBackupItemRequest() {
        Log.d(DEBUG_TAG, "<---Get Backup Item Request--->")
        RestApiConfig.BASE_URL = baseUrl
        val service = BaseServiceGenerator().createService(
            RestApiServiceInterface::class.java
        )
        enqueueGetBackupItem(
            service.getBackupItemRequest(
                CommonHeaders.commonHeaderMap,
                CommonHeaders.commonQueryMap
            )
        )
    }

    /**
     * Mirrors the device list handling. A 400 with rcode 19008 gives status 2. A 400 with no body,
     * another rcode or unparsable JSON gives 0. Any other code gives 1 with the body.
     */
    private fun enqueueGetBackupItem(apiCall: Call<BackupGetItemResponseBody>) {
        Log.d(DEBUG_TAG, "<--Enqueue Get Backup Item-->")
        apiCall.enqueue(object : Callback<BackupGetItemResponseBody> {
            override fun onFailure(call: Call<BackupGetItemResponseBody>, t: Throwable) {
                MessageLog.logDebug(": ", t.localizedMessage, DEBUG_TAG)
                sendBackupGetItemApiErrorResponse()
            }

            override fun onResponse(
                call: Call<BackupGetItemResponseBody>,
                response: Response<BackupGetItemResponseBody>
            ) {
                Log.d(DEBUG_TAG, ": onResponse method is calling...")
                Log.d(DEBUG_TAG, "Response body: " + response.body())
                MessageLog.logDebug(
                    "Response message: ",
                    response.raw().message,
                    DEBUG_TAG
                )
                Log.d(DEBUG_TAG, "Response raw: " + response.raw())
                MessageLog.logDebugInt(response.raw().code, "Response code: ", DEBUG_TAG)
                Log.d(DEBUG_TAG, "Response header: " + response.raw().headers)
                Log.d(DEBUG_TAG, "Response is successful: " + response.raw().isSuccessful)
                // Read only once, because OkHttp lets the error body be consumed a single time.
                val errorBody = response.errorBody()?.string()
                Log.i(DEBUG_TAG, "errorBody = " + (errorBody ?: "Null"))
                when (response.raw().code) {
                    HttpURLConnection.HTTP_BAD_REQUEST -> {
                        try {
                            if (errorBody == null) {
                                Log.i(DEBUG_TAG, "errorBody is null!")
                                sendBackupGetItemApiErrorResponse()
                            } else {
                                val jsonObj = JSONObject(errorBody)
                                val msgOut = jsonObj.getString("rmsg")
                                val msgCode = jsonObj.getInt("rcode")
                                Log.i(
                                    DEBUG_TAG, "Response message: " + " " + msgOut + " "
                                            + ", Error code :" + " " + msgCode
                                )
                                // Status 2 separates this rcode from the generic failure so the
                                // listener can react to it on its own.
                                if (msgCode == 19008) {
                                    backupJsonResponseResultCallBack?.backupGetItemApiResponse(
                                        2,
                                        null
                                    )
                                } else {
                                    sendBackupGetItemApiErrorResponse()
                                }
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            sendBackupGetItemApiErrorResponse()
                        }
                    }
                    else -> {
                        // Covers 2xx codes as well as every error code other than 400; for those
                        // error codes the body is null.
                        backupJsonResponseResultCallBack?.backupGetItemApiResponse(
                            1,
                            response.body()
                        )
                    }
                }
            }
        })
    }

    /**
     * The status-0 report shared by the transport failure path and each rejected 400 case.
     */
    fun sendBackupGetItemApiErrorResponse() {
        backupJsonResponseResultCallBack?.backupGetItemApiResponse(0, null)
    }
}
