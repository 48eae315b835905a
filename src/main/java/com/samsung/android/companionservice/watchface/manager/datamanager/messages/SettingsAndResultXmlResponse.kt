/*
 * Processes the reply to a settings-and-result XML request by writing the received XML strings to
 * files for the named watch face. The result code is checked first, and any value other than
 * success stops processing before a file is written. Each XML payload is optional and is written
 * independently into one directory. That directory comes from the package and class names after
 * each is checked as a single path component. Every exception, including a rejected name or a
 * failed lookup, is logged and dropped, and the Boolean write results are discarded, so the caller
 * gets no signal.
 */
package com.samsung.android.companionservice.watchface.manager.datamanager.messages

import com.google.android.gms.wearable.DataMap
import com.samsung.android.companionservice.watchface.manager.datamanager.WatchFaceDataManagerContext
import com.samsung.android.companionservice.watchface.manager.datamanager.WatchFaceDataManagerResponse
import com.samsung.android.companionservice.watchface.manager.datamanager.constants.MsgID
import com.samsung.android.companionservice.watchface.manager.datamanager.constants.MsgValue
import com.samsung.android.companionservice.watchface.manager.datamanager.util.WatchFaceDataMapExtension
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFaceFileUtil
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import java.io.File

class SettingsAndResultXmlResponse : WatchFaceDataManagerResponse {

    private val tag: String = "SettingsAndResultXmlResponse"

    override fun handleResponse(
        context: WatchFaceDataManagerContext, dataMap: DataMap, deviceID: String) {
            WFLog.d(tag, "handleResponse() : dataMap=$dataMap")
            try {
                val result = WatchFaceDataMapExtension.getResult(dataMap)
                // A non-success result is turned into an exception so it follows the same
                // log-and-stop path as other errors.
                if (result != MsgValue.RESULT_SUCCESS) {
                    throw IllegalArgumentException("result != RESULT_SUCCESS")
                }

                // Settings are written before results, so if the settings write throws, the result
                // XML is not written.
                WatchFaceDataMapExtension.getSettingsXml(dataMap)?.let { content ->
                    writeSettingsXml(dataMap, context, content)
                }

                WatchFaceDataMapExtension.getResultXml(dataMap)?.let { content ->
                    writeResultXmlFile(dataMap, context, content)
                }

                WFLog.d(tag, "handleResponse() : done")
            } catch (e: Exception) {
                WFLog.e(
                    tag,
                    "handleResponse() : Exception : $e"
                )
            }
    }

    private fun writeSettingsXml(
        dataMap: DataMap, context: WatchFaceDataManagerContext, settingXml: String): Boolean {
        val path = getSettingXmlPath(dataMap, context)
        // For class name Foo this gives Foo_settings.xml in the directory resolved above.
        val fileName = WatchFaceDataMapExtension.getClassName(dataMap) + "_settings.xml"
        return WatchFaceFileUtil.writeXmlFile(
            filePath = path, fileName = fileName, settingXml.encodeToByteArray())
    }


    private fun writeResultXmlFile(
        dataMap: DataMap, context: WatchFaceDataManagerContext, resultXml: String): Boolean {
        val path = getSettingXmlPath(dataMap, context)
        // Uses the same directory as the settings file, so one watch face's files sit side by
        // side, as in Foo_settings.xml and Foo_result.xml.
        val fileName = WatchFaceDataMapExtension.getClassName(dataMap) + "_result.xml"
        return WatchFaceFileUtil.writeXmlFile(
            filePath = path, fileName = fileName, resultXml.encodeToByteArray())
    }

    private fun getSettingXmlPath(dataMap: DataMap, context: WatchFaceDataManagerContext): String {
        val packageName = WatchFaceDataMapExtension.getPackageName(dataMap)
        val className = WatchFaceDataMapExtension.getClassName(dataMap)
        // Rejects ".", "..", and names containing a separator. For example, File("../x").name is
        // "x", which differs from "../x". A null name passes here and throws below.
        requirePathComponent(packageName)
        requirePathComponent(className)
        val settingXmlFilePath = WatchFaceSharedUtil.getSettingXmlFilePath(
                ctx = context.context,
                packageName = packageName!!,
                className = className!!)
        // A null path from the shared lookup throws IllegalStateException, which handleResponse
        // catches.
        return checkNotNull(settingXmlFilePath)
    }

    /**
     * A failed check throws IllegalArgumentException, which handleResponse catches and logs, so no
     * file is written for that response.
     */
    private fun requirePathComponent(name: String?) {
        require(name == null || (name != "." && name != ".." && File(name).name == name)) {
            "invalid path component: $name"
        }
    }

    override val msgID = MsgID.WATCHFACE_SETTING_AND_RESULT_FILE_RESPONSE


}
