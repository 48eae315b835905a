package com.samsung.android.companionservice.sos.bnr

import android.content.Context
import com.samsung.android.companionservice.backuprestore.utils.BNRFilePathUtils
import com.samsung.android.companionservice.sos.helpers.SOSUtils
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import org.w3c.dom.NodeList
import java.io.File
import javax.xml.parsers.DocumentBuilderFactory

/**
 * Files of the SOS backup: a watch's SOS preferences (a shared-preferences XML), the copy the
 * backup keeps of them, and the entries of such a file.
 */
class SOSBnrHelper {

    fun getSosPreferenceFileLocation(context: Context, macAddress: String): String =
        SOSUtils.getSosPreferenceFileLocation(context, macAddress)

    /** The copy in the backup's preferences folder; one file, whichever watch it came from. */
    fun getBnrSosPreferenceFileLocation(context: Context): String =
        BNRFilePathUtils.getInternalPathForPrefDest(context) + BNR_SOS_PREFERENCE_FILE_NAME

    /** Copies source over target, making target's folders; false when source is missing or the copy fails. */
    fun copyFile(sourcePath: String, targetPath: String): Boolean {
        val source = File(sourcePath)
        if (!source.isFile) {
            return false
        }
        return try {
            source.copyTo(File(targetPath), overwrite = true)
            true
        } catch (e: Exception) {
            SOSLogManager.e(TAG, "copyFile failed: ${e.message}")
            false
        }
    }

    /**
     * The entries of a shared-preferences XML file: the children of its root map element. Throws
     * when the file is missing or is not XML.
     */
    @Throws(Exception::class)
    fun getNodeListFromXmlFile(filePath: String): NodeList {
        val document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(File(filePath))
        document.documentElement.normalize()
        return document.documentElement.childNodes
    }

    companion object {
        private const val TAG = "SOSBnrHelper"
        private const val BNR_SOS_PREFERENCE_FILE_NAME = "sos_shared_preference.xml"
    }
}
