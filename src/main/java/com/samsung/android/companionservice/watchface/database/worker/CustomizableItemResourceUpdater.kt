/*
 * Loads the device's CustomizableItemData.json from its watch face folder and copies each listed
 * watch face's customizable text into WatchFaceDataMap. update drives the flow. jsonToDataClass
 * reads and parses the file, and convertToPackageClassSet resolves each entry's preload package
 * and numeric resource version. updateCustomizableItemWatchFaceDataInDB then writes the text
 * unless text is already stored for that package and class. Each entry's JSON version is recorded
 * and compared with the stored watch face version to set the overwrite flag saved with the text.
 * The class keeps no state between calls.
 */
package com.samsung.android.companionservice.watchface.database.worker

import android.content.Context

import com.samsung.android.companionservice.aidl.watchface.CustomizableItemResourceData
import com.samsung.android.companionservice.aidl.watchface.WatchFacePackageClassSet
import com.samsung.android.companionservice.watchface.data.customizableitem.CustomizableItemData
import com.samsung.android.companionservice.watchface.data.customizableitem.CustomizableItemWatchFaceData
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataMap
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFaceFolderUtil
import com.samsung.android.companionservice.watchface.util.WatchFaceFunctionUtil
import com.samsung.android.plugin.sharedlib.settings.kotlin.serialization.JsonString
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil

import java.io.BufferedReader
import java.io.File
import java.io.FileReader

import kotlinx.serialization.json.Json

class CustomizableItemResourceUpdater() {
    companion object {
        /**
         * This name is appended directly to the device's watch face folder path in
         * jsonToDataClass.
         */
        const val CUSTOMIZABLE_ITEM_DATA_FILE_NAME = "CustomizableItemData.json"
        private const val TAG = "CustomizableItemResourceUpdater"
    }

    /**
     * Parses leniently and skips unknown keys, so extra fields in the file do not fail decoding;
     * any serialization error propagates to jsonToDataClass, which catches it and returns null.
     */
    private fun jsonToCustomizableItemData(jsonData: String): CustomizableItemData? {
        val jsonDataStr = JsonString(jsonData).str

        val jsonParser = Json {
            ignoreUnknownKeys = true
            isLenient = true
            encodeDefaults = false
        }

        val customizableItemData =
            jsonParser.decodeFromString(CustomizableItemData.serializer(), jsonDataStr)
        return customizableItemData
    }

    /**
     * Builds the package and class pair for one entry with its resourceVersion as an Int: "12"
     * becomes 12, while a non-numeric version such as "v2" is logged and becomes 0.
     */
    private fun convertToPackageClassSet(jsonData: CustomizableItemWatchFaceData, deviceId: String): WatchFacePackageClassSet {
        val className = jsonData.className
        val preloadPackageName = WatchFaceDataMap.getPreloadPackageName(className, deviceId)
        val tmpStr = jsonData.resourceVersion
        val versionInfo: Int = try {
            tmpStr.toInt()
        } catch (e: NumberFormatException) {
            WFLog.e(TAG, "convertToPackageClassSet : fail to parse jsonResourceVersion")
            0
        }
        val res = WatchFacePackageClassSet(preloadPackageName, className, 0)
        res.versionInfo = versionInfo
        return res
    }

    /**
     * Returns null when the file is missing, cannot be opened or fails to parse, logging each
     * case; the folder path is joined without a separator, so it must already end in one.
     */
    private fun jsonToDataClass(context: Context, deviceId: String): CustomizableItemData? {
        val destDirectory = WatchFaceSharedUtil.getWatchFaceFolderPath(context, deviceId)
        val destPath = destDirectory + CUSTOMIZABLE_ITEM_DATA_FILE_NAME
        val file = File(destPath)
        var data: CustomizableItemData? = null
        if (file.exists()) {
            val bufferReader: BufferedReader
            try {
                bufferReader = BufferedReader(
                    FileReader(
                        file
                    )
                )
            } catch (e: Exception) {
                WFLog.e(TAG, "jsonToDataClass : file read/json parsing error")
                return data
            }

            try {
                // use closes the reader even when reading or parsing throws.
                bufferReader.use {
                    val jsonStr = it.readText()
                    data = jsonToCustomizableItemData(jsonStr)
                }
            } catch (e: Exception) {
                WFLog.e(TAG, "jsonToDataClass : file read/json parsing error")
                return data
            }

        } else {
            WFLog.e(TAG, "jsonToDataClass : file doesn't exist")
            return data
        }
        return data
    }

    private fun updateCustomizableItemWatchFaceDataInDB(
        overwriteOption: Boolean,
        data: CustomizableItemWatchFaceData,
        deviceId: String
    ): Boolean {
        val clName = data.className
        // The !! throws when no preload package name is known for the class, and update does not
        // catch it.
        val pkName = WatchFaceDataMap.getPreloadPackageName(clName, deviceId)!!

        var result = true

        var customizableItemData = WatchFaceDataMap.getCustomizableItemResourceData(pkName, clName, deviceId)
        //Preload package에 해당 하는 data가 있을경우 json데이터를 db에 업데이트하지 않음
        var checkResult = WatchFaceFunctionUtil.checkCustomizableText(customizableItemData)
        // A non-null result means text is already stored for this package and class, so nothing is
        // written and false is returned.
        if (checkResult != null) {
            WFLog.w(TAG, "Already json data is existed on db : $pkName | $customizableItemData")
            return false
        }

        // The overwrite flag is not checked here; it is only stored with the text in the
        // serialized resource data.
        val customizableItemWatchFaceData =
            CustomizableItemResourceData(overwriteOption, data.customizableText)

        var str = customizableItemWatchFaceData.toJsonString()
        WFLog.d(TAG, "updateCustomizableItemWatchFaceDataInDB | $pkName | $clName | $str")
        // The result is the success of this single write.
        result = WatchFaceDataMap.setCustomizableItemResourceData(pkName, clName, str, deviceId)
        if (!result) {
            WFLog.e(TAG, "updateCustomizableItemWatchFaceDataInDB update fail : $pkName")
        }
        return result
    }

    //load from json and update to db
    fun update(context: Context, deviceId: String): Boolean {
        WFLog.d(TAG, "update")
        var customizableItemData = jsonToDataClass(context, deviceId)
        // Stops with false when parsing gave null or the entry list is null or empty.
        if (customizableItemData == null || customizableItemData!!.customizableItemWfData.isNullOrEmpty()) {
            WFLog.e(TAG, "update : customizableItemData null/empty")
            return false
        }

        // Entries are handled in file order, each on its own; one entry's failure does not stop
        // the rest.
        val iterator = customizableItemData!!.customizableItemWfData.iterator()
        while (iterator.hasNext()) {
            var currentCustomizableItemWatchFaceData = iterator.next()

            val parsedData = convertToPackageClassSet(currentCustomizableItemWatchFaceData, deviceId)
            //json에서 읽은 jsonResourceVersion
            var jsonResourceVersion = parsedData!!.versionInfo

            // The JSON version is recorded for every entry before the comparison, whether or not
            // its text is later written.
            WatchFaceDataMap.setVersionInfoForJsonResource(
                parsedData!!.packageName,
                parsedData!!.className,
                jsonResourceVersion
            )

            //오버라이트 조건: jsonVersion >= DB version
            val dbVer: Int
            // With no resource folder for this package and class, the stored version counts as 0.
            if (WatchFaceFolderUtil.isResourceFolderExisted(
                    context,
                    deviceId,
                    parsedData!!.packageName,
                    parsedData!!.className
                )
            ) {
                dbVer = WatchFaceDataMap.getWatchFaceVersion(
                    parsedData!!.packageName,
                    parsedData!!.className,
                    deviceId
                )
            } else {
                dbVer = 0
            }

            var overwrite = true
            // Overwrite stays true on equal versions: DB 3 with JSON 3 gives true, and JSON 2
            // gives false. With no folder, "v2" parses to 0 and gives true, while "-1" gives
            // false.
            if ( dbVer > jsonResourceVersion ) {
                overwrite = false
            }
            //json파일에서 준 버전 정보는 업데이트, dbVersion은 업데이트 하지 않음
            WFLog.d(
                TAG, "update : jsonVersion - "
                        + jsonResourceVersion + " dbVersion - " +
                        dbVer + " | "
                        + parsedData!!.packageName
            )
            // The entry is still written when overwrite is false, as long as no text is stored
            // yet.
            var result = updateCustomizableItemWatchFaceDataInDB(
                overwrite, currentCustomizableItemWatchFaceData, deviceId
            )

            if ( !result ) WFLog.e(TAG, "update : Fail to update db data")
        }
        // True is returned even when some or all entries failed to write; only a missing,
        // unreadable or empty file gives false.
        return true
    }
}
