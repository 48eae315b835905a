/*
 * execute reads the map table JSON, logs its version, then checks each file named under its file
 * map table against the extracted files folder, returning true only if all exist. Every failure
 * path, whether a missing table, malformed JSON, a missing key or a missing file, goes through
 * onValidateFail, which blanks the stored ETag.
 */
package com.samsung.wearable.cloudhelper.privacynotice.files

import com.samsung.wearable.cloudhelper.privacynotice.util.PNLog
import com.samsung.wearable.cloudhelper.privacynotice.util.Preferences
import org.json.JSONObject
import java.io.File

/** Validates that the map table can be read and that every file it lists exists.  */
internal class PrivacyNoticeFileValidator {
    /**
     * Written only by onValidateSuccess and onValidateFail; starts false, so an instance reports
     * failure until a check passes.
     */
    private var result = false

    private fun checkAllFilesExist(mapTable: JSONObject) {
        val filesMapTable = mapTable.getJSONObject(KEY_FILES_MAP_TABLE)

        // Each value is a file name relative to filesPath, e.g. {"en": "a.html"} checks
        // files/a.html; an empty object passes.
        filesMapTable.keys().forEach { lang ->
            val fileName = filesMapTable.getString(lang)
            val file = File(PrivacyNoticeFile.filesPath + fileName)
            if (!file.exists()) {
                PNLog.w(TAG, "there is no file =$fileName")
                onValidateFail()
                // Stops at the first missing file, so onValidateSuccess is never reached.
                return
            }
        }

        onValidateSuccess()
    }

    private fun checkMapTableVersion(mapTable: JSONObject) {
        // getInt throws if the key is absent or not numeric, and execute's catch turns that into a
        // failure.
        val version = mapTable.getInt(KEY_VERSION)
        PNLog.i(TAG, "map table version=$version")
    }

    private fun onValidateFail() {
        PNLog.i(TAG, "onValidateFail()")
        result = false
        Preferences.putString(Preferences.KEY_ETAG, "")
    }

    private fun onValidateSuccess() {
        PNLog.i(TAG, "onValidateSuccess()")
        result = true
    }

    internal fun execute(): Boolean {
        try {
            val content = PrivacyNoticeFile.mapTableString

            if (content != null) {
                val mapTable = JSONObject(content)
                checkMapTableVersion(mapTable)
                checkAllFilesExist(mapTable)
            } else {
                PNLog.d(TAG, "map_table file is not exist!")
                onValidateFail()
            }
        } catch (t: Exception) {
            PNLog.e(TAG, t.toString())
            onValidateFail()
        }

        return result
    }

    companion object {
        val TAG = PrivacyNoticeFileValidator::class.simpleName
        private const val KEY_VERSION = "version"
        private const val KEY_FILES_MAP_TABLE = "file_map_table"
    }
}
