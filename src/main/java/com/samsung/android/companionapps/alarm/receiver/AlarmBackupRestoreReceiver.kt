/*
 * Handles alarm backup and restore request broadcasts, doing each on its own background thread and
 * answering with a response broadcast that only holders of a set permission receive. Backup writes
 * the alarms of one watch node through an XML converter. Restore parses alarm.xml into alarm items
 * and hands them to a coroutine that sends them to the watch. The threads and the converter live
 * in the companion so later broadcasts can see them. Per-instance fields (context, repository,
 * stand-alone flag, parsed list) are set before a thread starts and are read by that thread.
 */
package com.samsung.android.companionapps.alarm.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.samsung.android.companionapps.alarm.AlarmCompanion
import com.samsung.android.companionapps.alarm.model.AlarmItemWatch
import com.samsung.android.companionapps.alarm.repo.AlarmWatchRepository
import com.samsung.android.companionapps.alarm.sync.DataLayerUtil
import com.samsung.android.companionapps.alarm.util.AlarmDataConvertToXML
import com.samsung.android.companionapps.alarm.util.BnRDocumentStorageAccessHelper
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.launch
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

class AlarmBackupRestoreReceiver : BroadcastReceiver() {
    companion object {
        private const val TAG = "ALARM_BNR_AlarmBackupRestoreReceiver"
        /**
         * A new receiver instance handles each broadcast, so the running threads and the backup's
         * converter are kept in the companion to let later broadcasts see them.
         */
        private var mBackupThread: Thread? = null
        private var mRestoreThread: Thread? = null
        private var mXmlConverter: AlarmDataConvertToXML? = null

        /** The backup thread's work, as the shared runnable hands it over. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun dispatchBackupData(
            receiver: AlarmBackupRestoreReceiver,
            path: String?,
            magicKey: String?,
            exportSessionTime: String?,
            uris: List<*>,
            watchNodeId: String
        ) {
            receiver.backupData(path!!, magicKey, exportSessionTime, uris as List<Uri>, watchNodeId)
        }
    }

    /**
     * Set by onReceive before any worker thread starts, so backupData, restoreData and
     * sendResponse can rely on it.
     */
    private lateinit var mContext: Context
    private lateinit var mAlarmWatchRepo: AlarmWatchRepository
    /**
     * Replaced with an empty list on each restoreAlarmFromXML call, then read by the coroutine
     * launched in restoreData.
     */
    private lateinit var mWatchAlarmList: MutableList<AlarmItemWatch>
    /**
     * Chooses between the stand-alone and for-watch response actions, and is fixed by the request
     * action in onReceive.
     */
    private var mIsStandAloneMode = false

    /**
     * Reports result 0 for success and 1 for failure. errCode is 1 when the node id is empty, 3
     * when the node has no alarms, and 0 otherwise. magicKey is echoed back as SOURCE.
     */
    private fun backupData(
        path: String,
        magicKey: String?,
        exportSessionTime: String?,
        uris: List<Uri>,
        watchNodeId: String
    ) {
        var path = path
        var source: String?
        var result = 0
        var errCode = 0
        // Any supplied URI switches the output from the SAVE_PATH directory to a temp directory
        // chosen by the helper.
        val canUseUri = !uris.isEmpty()
        Log.i(TAG, "backup canUseUri : $canUseUri")
        if (canUseUri) {
            path = BnRDocumentStorageAccessHelper.getTempBackupDirPath(mContext)
            source = magicKey
            Log.i(TAG, "backup : source = $source, mUris = $uris, filePath = $path ")
        } else {
            source = magicKey
        }

        mAlarmWatchRepo = AlarmWatchRepository(mContext)
        // An empty id comes from a missing WATCH_DEVICE_ID extra, which onReceive turns into "".
        if (watchNodeId.isEmpty()) {
            Log.i(TAG, "backupData(), Watch id not found in intent")
            result = 1
            errCode = 1 // 1 : watch node id is missing
        } else {
            if (mAlarmWatchRepo.getAlarmsByNodeId(watchNodeId).isEmpty()) {
                Log.i(TAG, "backupData(), alarm count = 0")
                result = 1
                errCode = 3 // 3 : alarm count = 0
            } else {
                // Stored in the companion so that a later cancel broadcast (ACTION = 2) can call
                // deleteData on this converter.
                mXmlConverter = AlarmDataConvertToXML(mContext, path, uris, canUseUri)
                // The result is whatever the converter returns, so errCode stays 0 even if that
                // result is a failure.
                result = mXmlConverter!!.backupData(mContext, watchNodeId)
                errCode = 0
            }
        }
        Log.i(TAG, "alarm backupData result = $result")
        val responseAction = if (mIsStandAloneMode)
            "com.samsung.android.intent.action.RESPONSE_BACKUP_ALARM_STAND_ALONE"
        else "com.samsung.android.intent.action.RESPONSE_BACKUP_ALARM_FOR_WATCH"
        // In URI mode path is the temp directory, so REQ_SIZE is measured from the alarm.xml in
        // that directory.
        sendResponse(responseAction, path, result, errCode, source, exportSessionTime)
    }

    private fun isBackUp(action: String): Boolean {
        return (action == "com.samsung.android.intent.action.REQUEST_BACKUP_ALARM_FOR_WATCH" ||
                action == "com.samsung.android.intent.action.REQUEST_BACKUP_ALARM_STAND_ALONE")
    }

    private fun isRestore(action: String): Boolean {
        return (action == "com.samsung.android.intent.action.REQUEST_RESTORE_ALARM_FOR_WATCH" ||
                action == "com.samsung.android.intent.action.REQUEST_RESTORE_ALARM_STAND_ALONE")
    }

    /**
     * Copies one child element's text into the matching field, and ignores unknown tags. For "_id"
     * the token is ignored and the id is set to 0. A non-numeric token on an Int or Long field
     * throws NumberFormatException, which restoreAlarmFromXML catches and turns into result 1.
     */
    private fun loadAlarm(alarm: AlarmItemWatch, tag: String, token: String) {
        Log.i(TAG, "loadAlarm: $tag = $token")
        when (tag) {
            "_id" -> alarm.mId = 0
            "name" -> alarm.mAlarmName = token
            "alarmtime" -> alarm.mAlarmTime = token.toInt()
            "repeattype" -> alarm.mRepeatType = token.toInt()
            "vibrationpattern" -> alarm.mVibrationPattern = token.toInt()
            "alarmtone" -> alarm.mAlarmSoundTone = token.toInt()
            "active" -> alarm.mActivate = token.toInt()
            "nodeid" -> alarm.mNodeId = token
            "createtime" -> alarm.mCreateTime = token.toLong()
            "alerttime" -> alarm.mAlertTime = token.toLong()
            "snzcount" -> alarm.mSnoozeDoneCount = token.toInt()
            "snzrepeat" -> alarm.mSnoozeRepeat = token.toInt()
            "snzduration" -> alarm.mSnoozeDuration = token.toInt()
            "alarmuri" -> alarm.mSoundUri = token
            "featuremask" -> alarm.mFeatureMask = token.toInt()
            else -> {}
        }
    }

    /**
     * Logs close failures instead of throwing, so the finally block in restoreAlarmFromXML cannot
     * replace its return value.
     */
    private fun closeStream(inputStream: InputStream?) {
        try {
            inputStream?.close()
        } catch (e: IOException) {
            Log.e(TAG, "fail : close Input stream")
        }
    }

    /**
     * Returns 0 once the whole of filePath/alarm.xml is parsed, and 1 on a missing file, an
     * unexpected event or any exception. An alarm start tag begins a new item, text is assigned
     * using the latest start tag, and the alarm end tag appends the item. Example:
     * <alarm><name>Wake</name></alarm> creates an item, sets its name to "Wake", resets tag to
     * null at </name>, then adds the item at </alarm>.
     */
    private fun restoreAlarmFromXML(filePath: String): Int {
        val name = "alarm"
        var result = 1 //fail
        val fullPath = filePath + File.separator + "alarm.xml"
        var fis: InputStream? = null
        var file: File?
        var eventType = 0
        var tag: String? = null

        file = File(fullPath)
        var alarm: AlarmItemWatch? = null
        mWatchAlarmList = mutableListOf()

        Log.i(TAG, "restoreAlarmFromXML: fullPath = $fullPath")
        // No parser is created when the file is missing, and the list stays empty.
        if (!file.exists()) {
            Log.i(TAG, "restoreAlarmFromXML: alarm restore file not exist = $fullPath")
            return result
        }

        try {
            val isStream = FileInputStream(file)
            fis = isStream

            val parser = XmlPullParserFactory.newInstance().newPullParser()
            parser.setInput(isStream, "utf-8")
            eventType = parser.eventType
            // Gives text that appears before the first alarm start tag an item to write into.
            alarm = AlarmItemWatch()
            while (eventType != XmlPullParser.END_DOCUMENT) {
                when (eventType) {
                    XmlPullParser.START_DOCUMENT -> {
                        Log.i(TAG, "========[START_DOCUMENT]========")
                    }
                    XmlPullParser.START_TAG -> {
                        tag = parser.name
                        if (tag == name) {
                            alarm = AlarmItemWatch()
                        }
                    }
                    XmlPullParser.END_TAG -> {
                        tag = parser.name
                        if (tag == name) {
                            Log.i(TAG, "END_TAG = $tag")
                            mWatchAlarmList.add(alarm!!)
                        }
                        // Clearing the tag means any text event between an end tag and the next
                        // start tag hits the null check below and fails the restore.
                        tag = null
                    }
                    XmlPullParser.TEXT -> {
                        val token = parser.text
                        if (tag == null || token == null) {
                            Log.e(TAG, "startTag = $tag, text = $token")
                            return result
                        } else {
                            loadAlarm(alarm!!, tag, token)
                        }
                    }
                    else -> {
                        Log.e(TAG, "Invalid eventType = $eventType")
                        return result
                    }
                }
                eventType = parser.next()
            }
            if (eventType == XmlPullParser.END_DOCUMENT) {
                Log.i(TAG, "=========[END_DOCUMENT]=========")
            }
            // Reached only after END_DOCUMENT, so a partly filled list is never reported as a
            // success.
            result = 0
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
            return 1 //fail
        } finally {
            closeStream(fis)
        }
        return result
    }

    /**
     * Parses the backup file, launches the push to the watch only on success, and reports the
     * parse result. errCode is always 0 and the export session time is empty.
     */
    private fun restoreData(
        srcFilePath: String,
        magicKey: String?,
        uris: List<Uri>,
        watchNodeId: String
    ) {
        var filePath = srcFilePath
        val canUseUri = !uris.isEmpty()
        Log.i(TAG, "restore canUseUri : $canUseUri")
        if (canUseUri) {
            // With URIs, the SAVE_PATH value is replaced by a temp restore directory that the
            // helper derives from them.
            filePath = BnRDocumentStorageAccessHelper.getTempRestoreDirPath(mContext, uris)
            Log.i(TAG, "restore filePath : $filePath")
        }

        mAlarmWatchRepo = AlarmWatchRepository(mContext)
        val result = restoreAlarmFromXML(filePath)

        if (result == 0) {
            // Launched asynchronously, so the response below can be sent before the alarms reach
            // the watch.
            AlarmCompanion.coroutineScope.launch {
                DataLayerUtil.restoreWatchAlarmData(mContext, mWatchAlarmList, watchNodeId)
            }
        }

        Log.i(TAG, "restoreData: result = $result")
        val responseAction = if (mIsStandAloneMode)
            "com.samsung.android.intent.action.RESPONSE_RESTORE_ALARM_STAND_ALONE"
        else "com.samsung.android.intent.action.RESPONSE_RESTORE_ALARM_FOR_WATCH"
        sendResponse(responseAction, filePath, result, 0, magicKey, "")

        // This runs on the restore thread itself, so isAlive is true and the reference is cleared
        // before the thread ends.
        if (mRestoreThread != null && mRestoreThread!!.isAlive) {
            mRestoreThread = null
            Log.i(TAG, "Restore done, mRestoreThread is stopped!")
        }
    }

    private fun sendResponse(
        res_action: String,
        filePath: String,
        result: Int,
        errCode: Int,
        magicKey: String?,
        exportSessionTime: String?
    ) {
        // Shortens the action for the log only, by cutting at the first dot. For example
        // "com.samsung.android.intent.action.X" becomes ".samsung.android.intent.action.X".
        val shortAction = res_action.substring(res_action.indexOf('.'))

        Log.i(
            TAG, "sendResponse: rspAction = " + shortAction + ", result = " +
                (if (result == 1) "FAIL" else "SUCCESS") + ", errCode = " + errCode
        )

        val fullPath = filePath + File.separator + "alarm.xml"
        val file = File(fullPath)
        val response = Intent(res_action)
        response.putExtra("RESULT", result)
        response.putExtra("ERR_CODE", errCode)
        // File.length gives 0 when alarm.xml does not exist.
        response.putExtra("REQ_SIZE", file.length().toInt())
        response.putExtra("SOURCE", magicKey)
        response.putExtra("EXPORT_SESSION_TIME", exportSessionTime)
        mContext.sendBroadcast(response, "com.sec.android.easyMover.permission.ACCESS_WEAR_PROVIDER")
    }

    /**
     * Reads the request extras, sets the stand-alone flag, then starts, cancels or ignores work
     * depending on the action and the ACTION extra.
     */
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == null) {
            Log.e(TAG, "Intent action is null, return")
            return
        }
        mContext = context
        val action = intent.action as String

        val path = intent.getStringExtra("SAVE_PATH")
        val magicKey = intent.getStringExtra("SOURCE")
        intent.getStringExtra("SESSION_KEY")
        val exportSessionTime = intent.getStringExtra("EXPORT_SESSION_TIME")
        val securityLevel = intent.getIntExtra("SECURITY_LEVEL", -1)
        val extraAction = intent.getIntExtra("ACTION", 0)
        val watchNodeId = intent.getStringExtra("WATCH_DEVICE_ID") ?: ""
        val uris = BnRDocumentStorageAccessHelper.getPathUris(context, intent)
        Log.i(
            TAG,
            (("SAVE_PATH = " + path + " ACTION = " + action + " EXTRA_ACTION = " + extraAction)
                    + " SOURCE = " + magicKey + " EXPORT_SESSION_TIME = " + exportSessionTime
                    + " SECURITY_LEVEL = " + securityLevel + " watchNodeId = " + watchNodeId)
        )

        // Both stand-alone actions set the flag, so the response action matches the request's
        // variant.
        mIsStandAloneMode = action == "com.samsung.android.intent.action.REQUEST_BACKUP_ALARM_STAND_ALONE" ||
                action == "com.samsung.android.intent.action.REQUEST_RESTORE_ALARM_STAND_ALONE"
        if (isBackUp(action)) {
            // ACTION 0 starts a backup and 2 cancels one. Any other value does nothing.
            when (extraAction) {
                0 -> {
                    // A second backup request is dropped while the first thread is still alive.
                    if (mBackupThread != null && mBackupThread!!.isAlive) {
                        Log.i(TAG, "mBackupThread is already running, Ignore this request")
                        return
                    }
                    mBackupThread = Thread {
                        backupData(path!!, magicKey, exportSessionTime, uris, watchNodeId)
                    }
                    mBackupThread!!.start()
                    Log.i(TAG, "mBackupThread is started")
                }
                2 -> {
                    if (mBackupThread != null && mBackupThread!!.isAlive) {
                        // Cancelling clears the reference, which allows a new backup to start, and
                        // deletes the converter's data at path. The running thread itself is left
                        // to finish.
                        mBackupThread = null
                        val xmlConverter = mXmlConverter
                        if (xmlConverter != null && path != null) {
                            xmlConverter.deleteData(path)
                        }
                    }
                }
                else -> {}
            }
        } else if (isRestore(action)) {
            // Only one restore thread runs at a time, and overlapping requests are dropped rather
            // than queued.
            if (mRestoreThread != null && mRestoreThread!!.isAlive) {
                Log.i(TAG, " there is alive mRestoreThread!! ignore this request")
                return
            }
            mRestoreThread = Thread {
                Log.i(TAG, "Alarm.RESTORE_ALARM!!!!!")
                restoreData(path!!, magicKey, uris, watchNodeId)
            }
            mRestoreThread!!.start()
            Log.i(TAG, " mRestoreThread is started")
        }
    }
}
