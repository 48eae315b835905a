/*
 * Writes one watch's alarms, read from the alarm repository, to an alarm.xml file in a given
 * directory, and can then copy that file to a document URI. backupData sets the order of steps.
 * prepareData creates the file and wraps it in a buffered stream that the inner Exporter owns.
 * exportData then writes an Alarms root with one alarm element per row and one child element per
 * column, and closes the streams. Failures come back as a return value of 1 instead of an
 * exception.
 */
package com.samsung.android.companionapps.alarm.util

import android.content.Context
import android.net.Uri
import android.util.Log
import com.samsung.android.companionapps.alarm.repo.AlarmWatchRepository
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

class AlarmDataConvertToXML(mContext: Context,  // context used to open the alarm repository
                            filePath: String,  // directory of the backup file
                            uris: List<Uri>?,  // target directory uris
                            canUseUri: Boolean) {
    /**
     * This stays null until prepareData succeeds; if exportData runs first, the !! fails inside
     * its NullPointerException branch and it returns 1.
     */
    private var mExporter: Exporter? = null

    private var mFileOutputStream: FileOutputStream? = null
    private var mOutputStream: OutputStream? = null
    private var mBOS: BufferedOutputStream? = null
    private var mFilePath: String? = null
    private var mContext: Context
    private var mUris: List<Uri>?
    private var mCanUseUri = false
    private var mFullFilePath: String? = null
    private val mAlarmWatchRepo: AlarmWatchRepository

    init {
        Log.i(TAG, "AlarmDataConvertToXML()");
        this.mContext = mContext
        mFilePath = filePath
        mUris = uris
        mCanUseUri = canUseUri
        val stringBuilder = StringBuilder()
        // For example, filePath "/data/bnr" gives "/data/bnr/alarm.xml".
        stringBuilder.append(mFilePath).append(File.separator).append("alarm.xml")
        mFullFilePath = stringBuilder.toString()
        // initialize repo for alarm watch
        mAlarmWatchRepo = AlarmWatchRepository(this.mContext)
    }

    private fun addData(marker: String, text: String?) {
        var text = text
        // A null column is written as an empty element, such as <name></name>.
        if (text == null) {
            text = ""
        }
        // Only these two free-text fields are escaped. & must be replaced first, or the & inside
        // &lt; would be escaped again. For example, "a<b&c" becomes "a&lt;b&amp;c".
        if (marker == "name" || marker == "alarmuri") {
            text = text.replace("&", "&amp;")
            text = text.replace("<", "&lt;")
            text = text.replace(">", "&gt;")
        }
        mExporter!!.addColumn(marker, text)
    }

    @Throws(IOException::class)
    private fun close() {
        if (mFileOutputStream != null) {
            mFileOutputStream!!.close()
        }

        if (mOutputStream != null) {
            mOutputStream!!.close()
        }
    }

    @Throws(IOException::class)
    private fun exportTable(watchId: String) {
        Log.i(TAG, "exportTable()");
        // An IOException here ends the loop early and is passed on, so exportData returns 1.
        try {
            val alarms = mAlarmWatchRepo.getAlarmsByNodeId(watchId)
            for (alarm in alarms) {
                mExporter!!.startAlarmItem()
                addData("_id", alarm.mId.toString())
                addData("active", alarm.mActivate.toString())
                addData("createtime", alarm.mCreateTime.toString())
                addData("alerttime", alarm.mAlertTime.toString())
                addData("alarmtime", alarm.mAlarmTime.toString())
                addData("repeattype", alarm.mRepeatType.toString())
                addData("snzcount", alarm.mSnoozeDoneCount.toString())
                addData("alarmuri", alarm.mSoundUri)
                addData("name", alarm.mAlarmName)
                addData("vibrationpattern", alarm.mVibrationPattern.toString())
                addData("featuremask", alarm.mFeatureMask.toString())
                addData("alarmtone", alarm.mAlarmSoundTone.toString())
                addData("snzduration", alarm.mSnoozeDuration.toString())
                addData("snzrepeat", alarm.mSnoozeRepeat.toString())
                addData("nodeid", alarm.mNodeId)
                mExporter!!.endAlarmItem()
            }

        } catch (ex: IOException) {
            Log.e(TAG, ex.toString())
            throw ex
        }
    }

    /**
     * Used after a write failure: each close is tried on its own, so a failure in the first still
     * lets the second run, and errors are logged rather than thrown.
     */
    private fun closeQuietly() {
        try {
            mExporter?.close()
        } catch (e: IOException) {
            Log.e(TAG, e.toString())
        }
        try {
            close()
        } catch (e: IOException) {
            Log.e(TAG, e.toString())
        }
    }

    private fun prepareData(): Int {
        Log.i(TAG, "prepareData()");
        try {
            val file = File(mFullFilePath!!)
            // createNewFile returns false when the file already exists, so an alarm.xml left in
            // the directory makes the backup return 1 until deleteData removes it.
            if (!file.createNewFile()) {
                Log.e(TAG, "Fail prepareData createNewFile : " + mFullFilePath!!)
                return 1
            }
            mFileOutputStream = FileOutputStream(file)
            mBOS = BufferedOutputStream(mFileOutputStream!!)
            // The Exporter owns the buffered stream; the raw FileOutputStream is kept as well so
            // that close() can reach it.
            mExporter = Exporter(mBOS)
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
            return 1
        }
        return 0
    }

    fun backupData(context: Context, watchId: String): Int {
        Log.i(TAG, "backupData: watchId = $watchId");

        // create the backup file
        var result = prepareData()
        if (result != 0) {
            return result
        }
        // The copy below runs whatever exportData returned, and only the first URI is used; the
        // copy count is only logged, so the returned result reflects the export alone.
        result = exportData(watchId)
        if (mCanUseUri) {
            var cpDone = 0;
            val db_file = File(mFullFilePath!!)
            cpDone += BnRDocumentStorageAccessHelper.copyFileToDirUri(context, db_file, mUris!![0])
            Log.i(TAG,"backup cpDone to Uri : " + mUris!![0].toString() + ",  cpCount : " + cpDone)
        }
        return result
    }

    /**
     * Uses the filePath passed in, not the directory given to the constructor.
     */
    fun deleteData(filePath: String) {
        val fullFilepath = filePath + File.separator + "alarm.xml"
        val dbFile = File(fullFilepath)
        if (dbFile.exists()) {
            if (!dbFile.delete()) {
                Log.e(TAG, "Fail deleteData : $fullFilepath")
            }
        }
    }

    /**
     * returns 0 if there is no error. otherwise, any nonzero value.
     */
    fun exportData(watchId: String): Int {
        Log.i(TAG, "exportData()");
        try {
            // The output has no XML declaration and no newlines; one alarm gives
            // <Alarms><alarm><_id>5</_id>…</alarm></Alarms>.
            mExporter!!.startDbExport()
            exportTable(watchId)
            mExporter!!.endDbExport()
            // The Exporter is closed first, so the BufferedOutputStream flushes its buffered bytes
            // into the file before the file stream itself is closed.
            mExporter!!.close()
            close()
            Log.i(TAG, "DB export Completed")
            return 0
        } catch (e: IOException) {
            Log.e(TAG, e.toString())
            closeQuietly()
            return 1
        } catch (e: NullPointerException) {
            Log.e(TAG, e.toString())
            return 1
        }
    }

    /**
     * addColumn writes the value as it is given, so all escaping has to happen in addData first;
     * Kotlin's toByteArray() with no argument encodes as UTF-8.
     */
    inner class Exporter(private val _bos: BufferedOutputStream?) {
        @Throws(IOException::class)
        fun close(): Unit? {
            // When no stream was given, this returns null instead of throwing.
            return _bos?.close()
        }

        @Throws(IOException::class)
        fun endAlarmItem() {
            _bos!!.write(("</" + "alarm" + ">").toByteArray())
        }

        @Throws(IOException::class)
        fun addColumn(name: String, value: String) {
            val stringBuilder = StringBuilder()
            stringBuilder.append("<").append(name).append(">")
            stringBuilder.append(value)
            stringBuilder.append("</").append(name).append(">")
            _bos!!.write(stringBuilder.toString().toByteArray())
        }

        @Throws(IOException::class)
        fun endDbExport() {
            _bos!!.write(("</" + "Alarms" + ">").toByteArray())
        }

        @Throws(IOException::class)
        fun startAlarmItem() {
            _bos!!.write(("<" + "alarm" + ">").toByteArray())
        }

        @Throws(IOException::class)
        fun startDbExport() {
            _bos!!.write(("<" + "Alarms" + ">").toByteArray())
        }
    }

    companion object {
        private const val TAG = "ALARM_BNR_AlarmDataConvertToXML"
    }
}
