/*
 * Base for configurations that are downloaded through CloudHelper into a local file and parsed
 * from there. Subclasses supply the ConfigurationData, the eTag preference key, the request and
 * the callback factory. init() works out the download path under filesDir, rebuilds the request
 * from the content key and path, and then loads the stored eTag into data.
 * requestDownloadConfiguration attaches a fresh callback and runs the request, but only on
 * supported models. The other helpers read the downloaded file as JSON, turn a JSON array into a
 * lookup map, and copy one value into another preference file.
 */
package com.samsung.android.companionservice.notifications.configurations

import android.content.Context
import android.content.SharedPreferences

import com.samsung.android.basicdata.ConfigurationData
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.notifications.utils.log.NSLog
import com.samsung.android.companionservice.utils.CloudHelperUtils
import com.samsung.android.companionservice.log.Log
import com.samsung.wearable.cloudhelper.CloudHelper
import com.samsung.wearable.cloudhelper.scsp.odm.configuration.ConfigurationRequest

import java.io.BufferedReader
import java.io.File
import java.io.FileReader

import org.json.JSONObject

abstract class NotiBaseConfiguration {

    private val TAG = this.javaClass.simpleName
    val context: Context = HMApplication.getAppContext()
    val eTagPref: SharedPreferences? = context.getSharedPreferences("CONFIGURATION_ETAG_KEY", Context.MODE_PRIVATE)

    abstract var data: ConfigurationData
    abstract var eTagPreferenceKey: String
    abstract var request: ConfigurationRequest
    lateinit var callback: ConfigurationRequest.Callback

    // 기기에 저장된 해당 configuration 의 eTag 값을 가져와 data 에 설정
    private fun initETag() {
        // If the preference file or the key is missing, the eTag becomes an empty string.
        data.eTag = eTagPref?.getString(eTagPreferenceKey, "") ?: ""
    }

    private fun initPath() {
        NSLog.i(TAG, "initPath", "data - $data")
        data.path = getDownloadPath(context, data)
    }

    private fun initRequest() {
        // Builds the request from data.path, so initPath has to run before this inside init().
        request = ConfigurationRequest(data.contentKey, data.path).apply {
            setEtag(data.eTag)
        }
    }

    abstract fun getCallback(
      isFirstSyncAfterOOBE: Boolean,
      configurationCallback: IConfigurationCallback?
    ): ConfigurationRequest.Callback

    fun init() {
        initPath()
        initRequest()
        initETag()
    }

    fun requestDownloadConfiguration(
            isFirstSyncAfterOOBE: Boolean,
            configurationCallback: IConfigurationCallback?
    ) {
        // On unsupported models nothing is sent and no callback is ever invoked.
        if (!CloudHelperUtils.isSupportedModel()) {
            NSLog.w(TAG, "requestDownloadConfiguration - ${data.name} _ NOT SUPPORTED")
            return
        }

        NSLog.i(TAG, "requestDownloadConfiguration - ${data.name}")

        // Callback 설정
        val callback = getCallback(isFirstSyncAfterOOBE, configurationCallback)
        request.setCallback(callback)

        CloudHelper.executeRequest(request)
    }

    // config req result parsing
    fun getJsonFromPath(path: String, removeOriginFile: Boolean = false): JSONObject? {

        var json: JSONObject? = null
        try {
            val br = BufferedReader(FileReader(path))
            val sb = StringBuilder()
            var line: String?

            while (br.readLine().also { line = it } != null) {
                sb.append(line)
            }
            br.close()

            if (removeOriginFile) {
                File(path).apply {
                    delete()
                    if (exists()) Log.w(TAG, "getJsonFromPath - file not removed")
                }
            }
            // read config
            json = JSONObject(sb.toString())
        } catch (e: Exception) {
            Log.w(TAG, "getJsonFromPath - ${e.message}")
            e.printStackTrace()
        }

        return json
    }

    // config 파일 파싱 data 객체에 담을때 필요한 유틸
    fun jsonArrayToMap(jsonObject: JSONObject, category: String): MutableMap<String, Boolean> {
        val targetMap = mutableMapOf<String, Boolean>()
        try {
            val jsonArray = jsonObject.getJSONArray(category)

            for (i in 0 until jsonArray.length()) {
               targetMap[jsonArray[i].toString()] = true
            }
        } catch (e: Exception) {
            Log.w(TAG, "jsonArrayToArrayList - ${e.message}")
            e.printStackTrace()
        }

        Log.i(TAG, "category : $category | jsonArrayToList - $targetMap")
        return targetMap
    }

    // 해당 기기의 configuration 파일이 저장될 위치와 파일 명 설정 위치 부터
    fun getDownloadPath(context: Context, data: ConfigurationData): String {
        val rootPath = "${context.filesDir}${File.separator}"
        val dirPath = "${File(rootPath).absolutePath}${File.separator}${data.fileExistLastDir}"
        var downloadPath: String

        // mkdir creates only the last directory level, which is enough here because filesDir
        // already exists.
        if (!File(dirPath).exists()) {
            File(dirPath).mkdir()
            Log.d(TAG, "getDownloadPath - make dir ${File(dirPath).exists()}")
        }

        downloadPath = if (data.fileExistLastDir.isNotEmpty()) "$dirPath${File.separator}" else dirPath
        downloadPath += data.fileName
        Log.d(TAG, "downloadPath - result : $downloadPath")
        return downloadPath
    }

    /**
     * The value is parsed with toLong, so it must be a decimal integer. Nothing in this method
     * catches what getString or toLong throw.
     */
    fun saveJsonToXml(jsonObject: JSONObject, context: Context) {
        val preferenceName = "Heart_watch_connection_configuration"

        val prefs = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)

        val editor = prefs.edit()
        val errorProtectionCount: String = jsonObject.getString("error_protection_count")

        editor.putLong("error_protection_count", errorProtectionCount.toLong())
        editor.apply()
    }
}
