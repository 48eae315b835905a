/*
 * Buffers timestamped log lines per Category in memory and appends them to per-category files
 * under the app's files/dumpstate directory, rotating each file by size. addLog and addMemoryLog
 * send lines to a LoggerItem from loggerMap or memoryMap, and each item writes its array to disk
 * when the array is full or when dump() runs. generateLongLifeLog is the dump entry point: it
 * throttles requests, then notifies subscribed listeners and prints memory logs on the calling
 * thread. It then starts a new thread that flushes every category, copies files to external
 * storage when allowed, and copies the dumpstate directory into /data/log/GearLog. initLongLifeLog
 * sets the model-name file prefix and the package name that the paths are built from, and each
 * path is rebuilt every time it is used.
 */
package com.samsung.android.plugin.sharedlib.log

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.os.Process
import android.text.TextUtils
import android.util.Log
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.PrintWriter
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.nio.charset.StandardCharsets
import java.sql.Date
import java.text.SimpleDateFormat
import java.util.regex.Pattern

class LongLifeLogger {

    /**
     * Each value keys at most one LoggerItem per map. A value with no entry in loggerMap or
     * memoryMap, such as PAY or PM, makes addLog and addMemoryLog calls for it do nothing.
     */
    enum class Category {
        CM, WIFI_P2P, HM, HM_FC, PM, NS_AM, ESIM, CS, CT, SM,
        WF, FMM, STICKER, SEARCH, LBS, SelloutDir, CMC, WatchDump,
        QuickPanel, WApps, IC, BNR, PAY, SelfDiagnostic, STF,
        NS_UI, QuickResponses, Nowbar, TILES, BP
    }

    /**
     * Tells dump() which map the item came from. MEMORY dumps are skipped when the device check in
     * SharedCommonUtils returns true.
     */
    enum class CategoryType {
        INTERNAL,
        MEMORY
    }

    /**
     * Passed on to listeners and named in the header line that notifyDump writes; it does not
     * change what is flushed.
     */
    enum class DumpType {
        SYSTEM,
        EXCEPTION,
        INTENT
    }

    /**
     * Registered per category through subscribe. notifyDump calls the overload without a writer
     * when generateLongLifeLog gets a null writer; otherwise it prints a header and calls the
     * overload that takes the writer.
     */
    interface LongLifeLogListener {
        fun onDump(category: Category, dumpType: DumpType)

        fun onDump(category: Category, dumpType: DumpType, writer: PrintWriter)
    }

    companion object {
        /**
         * For persistent loggers, the second LoggerItem argument is the number of lines buffered
         * before a flush and the third is the byte size at which the file rotates. For example,
         * CMC keeps 10 lines and rotates at 2097152 bytes.
         */
        var loggerMap: MutableMap<Category, LoggerItem>? = null

        /**
         * Memory loggers build the same file name as the loggerMap item of the same category, so
         * CM lines from both maps are appended to one dumpstate file when flushed.
         */
        var memoryMap: MutableMap<Category, LoggerItem>? = null

        init {
            loggerMap = mutableMapOf<Category, LoggerItem>().apply {
                put(Category.CM, LoggerItem(Category.CM, 2048, 1048576))
                put(Category.WIFI_P2P, LoggerItem(Category.WIFI_P2P, 10, 1048576))
                put(Category.HM, LoggerItem(Category.HM, 2048, 1024 * 1024 * 2))
                put(Category.HM_FC, LoggerItem(Category.HM_FC, 2048, 1024 * 1024 * 1))
                put(Category.NS_AM, LoggerItem(Category.NS_AM, 2048, 1024 * 1024 * 1))
                put(Category.ESIM, LoggerItem(Category.ESIM, 2048, 1024 * 1024 * 1))
                put(Category.CS, LoggerItem(Category.CS, 2048, 1048576))
                put(Category.CT, LoggerItem(Category.CT, 2048, 1048576))
                put(Category.SM, LoggerItem(Category.SM, 2048, 1048576))
                put(Category.WF, LoggerItem(Category.WF, 2048, 1024 * 1024 * 2))
                put(Category.STICKER, LoggerItem(Category.STICKER, 2048, 1024 * 1024 * 2))
                put(Category.SEARCH, LoggerItem(Category.SEARCH, 2048, 1024 * 1024 * 2))
                put(Category.SelloutDir, LoggerItem(Category.SelloutDir, 2048, 1024 * 1024 * 2))
                put(Category.CMC, LoggerItem(Category.CMC, 10, 1024 * 1024 * 2))
                put(Category.WatchDump, LoggerItem(Category.WatchDump, 2048, 1024 * 1024 * 2))
                put(Category.QuickPanel, LoggerItem(Category.QuickPanel, 2048, 1024 * 1024 * 2))
                put(Category.WApps, LoggerItem(Category.WApps, 2048, 1024 * 1024 * 2))
                put(Category.IC, LoggerItem(Category.IC, 2048, 1024 * 1024 * 2))
                put(Category.BNR, LoggerItem(Category.BNR, 2048, 1024 * 1024 * 2))
                put(Category.SelfDiagnostic, LoggerItem(Category.SelfDiagnostic, 2048, 1024 * 1024 * 2))
                put(Category.STF, LoggerItem(Category.STF, 1024, 1024 * 1024 * 2))
                put(Category.NS_UI, LoggerItem(Category.NS_UI, 2048, 1024 * 1024 * 1))
                put(Category.QuickResponses, LoggerItem(Category.QuickResponses, 2048, 1024 * 1024 * 1))
                put(Category.TILES, LoggerItem(Category.TILES, 2048, 1024 * 1024))
                put(Category.BP, LoggerItem(Category.BP, 2048, (1048576 * 2)))
            }

            memoryMap = mutableMapOf<Category, LoggerItem>().apply {
                put(Category.CM, LoggerItem(Category.CM, 100, 1048576))
                put(Category.FMM, LoggerItem(Category.FMM, 100, 1048576))
                put(Category.LBS, LoggerItem(Category.LBS, 100, 1048576))
            }

            // Nowbar is also in separate_list, so its full file is kept as an _old.log copy.
            loggerMap!!.put(Category.Nowbar, LoggerItem(Category.Nowbar, 2048, 1024 * 1024))
        }

        /**
         * Categories whose full file is renamed to _old.log instead of discarded on rotation, and
         * whose _old.log is also copied to external storage. WIFI_P2P and CS are absent, so their
         * file is simply deleted when it reaches its size limit.
         */
        private val separate_list = arrayOf(
            Category.CM, Category.HM, Category.HM_FC, Category.NS_AM, Category.ESIM, Category.WF,
            Category.STICKER, Category.SEARCH, Category.SelloutDir, Category.CMC, Category.WatchDump,
            Category.QuickPanel, Category.WApps, Category.IC, Category.BNR, Category.SelfDiagnostic,
            Category.STF, Category.NS_UI, Category.QuickResponses, Category.Nowbar, Category.TILES, Category.BP
        )

        /**
         * generateLongLifeLog runs this last on its background thread, after the flush and the
         * external copy, so the GearLog copies hold the flushed lines.
         */
        fun copyToInternalStorageLongLifeLog() {
            copyToInternalDataLogStorage(File(internalPackageLogDirectory), File(internalGearLogDirectory))
        }

        /**
         * Rebuilt from sPackageName on each read, giving
         * /data/data/<sPackageName>/files/dumpstate/.
         */
        val internalPackageLogDirectory: String
            get() = File.separator + "data" + File.separator + "data" + File.separator +
                    sPackageName + File.separator + "files" + File.separator +
                    "dumpstate" + File.separator

        /**
         * Holds a fixed array of arrayLines lines. mbCounter is both the number of buffered lines
         * and the next free index. fillBuff appends lines, and startWriteFile writes them to the
         * file and resets the counter. Every public method is synchronized on the item, so
         * appends, flushes, copies and prints of one item do not interleave.
         */
        class LoggerItem(key: Category, arrayLines: Int, fileSize: Int) {
            var mbCounter = 0
            var mMsgLog: Array<String?>? = arrayOfNulls(arrayLines)
            var mKey: Category? = key
            private var mMaxArrayLines = arrayLines
            private var mMaxFileSize = fileSize
            /**
             * Prefixed with sModelName when used, so the default prefix gives
             * GearX_dumpState-CM.log for CM.
             */
            private var mFileName = "_dumpState-$key.log"
            /**
             * True for every build type except eng; NS_AM masking runs only when this is true.
             */
            private val isUserBinary = Build.TYPE != "eng"

            /**
             * Matches four hex pairs, each followed by ':' or '-'. Printing AA:BB:CC:DD:EE:FF
             * therefore yields ##:##:##:##:EE:FF.
             */
            private val BT_ADDRESS_PATTERN = Pattern.compile("([0-9A-Fa-f]{2}[:-]){4}")

            /**
             * Returns the file to append to and rotates it first if needed. Once its length is at
             * least mMaxFileSize, the file of a separate_list category replaces any previous
             * _old.log, and then a fresh empty file is created. Returns null when the size limit
             * is 0 or creating the file throws.
             */
            private fun createLogFile(): File? {
                val dir = File(internalPackageLogDirectory)
                dir.mkdirs()

                if (mMaxFileSize == 0) {
                    return null
                }

                val sFilename = sModelName + mFileName
                val mFile = File(internalPackageLogDirectory, sFilename)
                try {
                    // Only the size before writing is checked. For HM, with a 2097152-byte limit,
                    // a file under the limit still takes a whole flush and can grow past the
                    // limit; it is rotated before the next flush.
                    if (mFile.length() >= mMaxFileSize) {
                        if (isSeparateLogFile(mKey!!)) {
                            val oldFile =
                                File(internalPackageLogDirectory, sFilename.replace(".log", "_old.log"))
                            if (oldFile.exists()) {
                                oldFile.delete()
                            }
                            mFile.renameTo(oldFile)
                        }
                        // After a successful rename the file no longer exists, so this delete only
                        // removes files that were not renamed into _old.log.
                        mFile.delete()
                    }
                    if (!mFile.exists()) {
                        mFile.createNewFile()
                    }
                    return mFile
                } catch (exception: IOException) {
                    exception.printStackTrace()
                    return null
                }
            }

            private fun isSeparateLogFile(key: Category?): Boolean {
                for (i in separate_list) {
                    if (i == key) {
                        return true
                    }
                }
                return false
            }

            val size: Int
                get() = mbCounter

            /**
             * Matches dotted identifiers of at least two segments, each starting with a letter,
             * such as com.example.app.
             */
            private val PACKAGE_NAME_PATTERN = Pattern.compile("([A-Za-z]{1}[A-Za-z\\d_]*\\.)+[A-Za-z][A-Za-z\\d_]*")

            private val SAMSUNG_PACKAGE_NAME_PATTERN = Pattern.compile("com.samsung.a")

            private fun isCategoryHm(): Boolean {
                return mKey == Category.HM
            }

            private fun isCategoryNs(): Boolean {
                return mKey == Category.NS_AM
            }

            // Masks package names in the message before it is written to the log file
            private fun getPrivacyPackageName(logMsg: String?): String? {
                var privacyPackage: String

                // Two rules apply here. On non-eng builds, NS_AM messages have the first dotted
                // name masked letter by letter. HM messages, on any build, have each match of
                // SAMSUNG_PACKAGE_NAME_PATTERN replaced by a fixed mask. Other categories, and
                // NS_AM on eng builds, pass through unchanged.
                if (isUserBinary && isCategoryNs() && !logMsg.isNullOrEmpty()) {
                    try {
                        val matcher = PACKAGE_NAME_PATTERN.matcher(logMsg)
                        if (!matcher.find()) {
                            return logMsg
                        }
                        val packageNameOriginal = matcher.group(0) ?: return logMsg
                        val packageName = StringBuilder()
                        // Each segment keeps its first character, and the rest become '*' because
                        // the regex "." matches any character. com.example.app becomes
                        // c**.e******.a**, and the trailing dot that the loop adds is removed
                        // below.
                        for (piece in packageNameOriginal.split("\\.".toRegex()).toTypedArray()) {
                            val len = piece.length
                            val front = piece.substring(0, 1)
                            val back = piece.substring(1, len).replace(".".toRegex(), "*")
                            packageName.append(front).append(back).append(".")
                        }
                        val newLeng = packageName.length
                        packageName.delete(newLeng - 1, newLeng)
                        // replaceAll puts that one masked string in place of each match in the
                        // message. Any exception returns the message unmasked.
                        privacyPackage = matcher.replaceAll(packageName.toString())
                    } catch (exception: Exception) {
                        return logMsg
                    }
                } else {
                    if (isCategoryHm()) {
                        // The dots in this pattern are not escaped, so each one matches any
                        // character.
                        privacyPackage =
                            SAMSUNG_PACKAGE_NAME_PATTERN.matcher(logMsg).replaceAll("***.*******.*")
                    } else {
                        return logMsg
                    }
                }
                return privacyPackage
            }

            /**
             * Masks and writes entries 0 until end, storing the masked text back into the array
             * first. Each entry is set to null once written, so a slot whose write throws keeps
             * its text.
             */
            private fun writeBuffToFile(mChannel: FileChannel, end: Int) {
                var mBuffer: ByteBuffer? = null
                for (i in 0 until end) {
                    if (!TextUtils.isEmpty(mMsgLog!![i])) {
                        mMsgLog!![i] = getPrivacyPackageName(mMsgLog!![i])
                        mBuffer = ByteBuffer.wrap(mMsgLog!![i]!!.toByteArray(StandardCharsets.UTF_8))
                    }
                    if (mBuffer != null) {
                        try {
                            mChannel.write(mBuffer)
                            mMsgLog!![i] = null
                        } catch (exception: IOException) {
                            exception.printStackTrace()
                        }
                    }
                }
            }

            /**
             * Flushes the buffer by appending: the channel is positioned at its current size, so
             * earlier lines stay in the file. The counter is reset in finally, so after a failure
             * such as no file or an open error, the buffered lines are dropped rather than
             * retried.
             */
            private fun startWriteFile() {
                var mChannel: FileChannel? = null
                var mRan: RandomAccessFile? = null
                if (mMaxFileSize == 0) {
                    return
                }
                if (mbCounter == 0) {
                    return
                }
                val mFile = createLogFile()

                try {
                    mRan = mFile?.let { RandomAccessFile(it, "rw") }
                    if (mRan != null) {
                        mChannel = mRan.channel
                    }
                    mChannel?.run {
                        position(size())
                        writeBuffToFile(this, mbCounter)
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                } finally {
                    try {
                        mChannel?.close()
                        mRan?.close()
                    } catch (exception: IOException) {
                        exception.printStackTrace()
                    }
                    mbCounter = 0
                }
            }

            @Synchronized
            fun dumpLog() {
                startWriteFile()
            }

            /**
             * Copies the current file to <external storage>/log/GearLog/ under the same name, plus
             * the _old.log file for separate_list categories. Lines still held only in the buffer
             * are not included, which is why generateLongLifeLog flushes first.
             */
            @Synchronized
            fun copyToSdcard() {

                var sdReport = (Environment.getExternalStorageDirectory()
                    .toString()
                        + externalLogDirectory)
                val src = File(sdReport)
                src.mkdirs()

                val srcFileName = sModelName + mFileName
                sdReport += srcFileName
                val sdCardFile = File(sdReport)
                SharedCommonUtils.copyFile(
                    File(internalPackageLogDirectory, srcFileName),
                    sdCardFile
                )

                if (isSeparateLogFile(mKey)) {
                    val oldLogFileName = srcFileName.replace(".log", "_old.log")
                    SharedCommonUtils.copyFile(
                        File(internalPackageLogDirectory, oldLogFileName),
                        File(sdReport.replace(".log", "_old.log"))
                    )
                }
            }

            @Synchronized
            fun fillBuff(LogMsg: String) {
                val timeStamp = System.currentTimeMillis()
                val now = Date(timeStamp)
                val buf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(now) +
                        "  " + Process.myPid() + "  " + Process.myTid() + " " + LogMsg
                if (mbCounter >= mMaxArrayLines) {
                    startWriteFile()
                    mbCounter = 0
                }
                mMsgLog!![mbCounter++] = buf
            }

            /**
             * Prints only the lines buffered since the last flush and does not clear them. With
             * isImportantOnly, only lines containing ".[" are kept, such as the
             * LongLifeLogger.[END_TAG] line that dump() appends. Address-like prefixes that match
             * BT_ADDRESS_PATTERN are masked on output.
             */
            @Synchronized
            fun printBuff(writer: PrintWriter, isImportantOnly: Boolean) {
                val end = mbCounter
                for (i in 0 until end) {
                    if (isImportantOnly && !mMsgLog!![i]!!.contains(".[")) {
                        continue
                    }
                    if (mMsgLog!![i] != null) {
                        writer.print(
                            BT_ADDRESS_PATTERN.matcher(mMsgLog!![i].toString()).replaceAll("##:##:##:##:")
                        )
                    }
                }
            }
        }

        /**
         * Appends a newline because fillBuff adds none. Categories other than CM, FMM and LBS are
         * ignored.
         */
        fun addMemoryLog(category: Category?, message: String) {
            memoryMap?.get(category)?.run {
                fillBuff("$message\n")
            }
        }


        /**
         * Flushes one item unless it is null or empty; a MEMORY item stays in memory when the
         * device check returns true. Before flushing, a closing line such as
         * "LongLifeLogger.[END_TAG] INTERNAL dump() is done." is appended for every category
         * except HM_FC. If that append fills the array, fillBuff flushes the earlier lines first.
         */
        fun dump(type: CategoryType, category: Category, logger: LoggerItem?) {
            val size = logger?.size ?: 0
            if (size == 0) {
                return
            }
            if (CategoryType.MEMORY == type) {
                if (SharedCommonUtils.isSamsungDevice()) {
                    return
                }
            }
            if (category != Category.HM_FC) {
                logger?.fillBuff(
                    "$TAG.[END_TAG] ${type.name}" + " dump() is done.\n"
                )
            }
            logger?.dumpLog()
        }

        /**
         * The memory item is dumped only for categories that also have a loggerMap item. Of the
         * three memoryMap entries, only CM is flushed here; FMM and LBS stay in memory and are
         * output only by printAllMemoryLog.
         */
        fun dumpAllCategories() {
            for (category in Category.values()) {
                val item = loggerMap?.get(category)
                dump(CategoryType.INTERNAL, category, item)
                item?.let {
                    dump(CategoryType.MEMORY, category, memoryMap?.get(category))
                }
            }
        }

        private fun copyToSdcard(category: Category) {
            loggerMap?.get(category)?.copyToSdcard()
        }

        /**
         * Runs when the device check returns false, or when shouldLogCopyToExternalStorage returns
         * true. Only loggerMap categories are copied.
         */
        fun copyToSdcardAllCategories(context: Context?) {
            if (!SharedCommonUtils.isSamsungDevice() || shouldLogCopyToExternalStorage(context)) {
                for (category in Category.values()) {
                    copyToSdcard(category)
                }
            }
        }

        /**
         * Calls each subscribed listener in Category order. The try encloses the whole loop, so an
         * exception from one listener ends notification for all later categories.
         */
        private fun notifyDump(dumpType: DumpType, writer: PrintWriter?) {
            try {
                for (category in Category.values()) {
                    val listener = mListeners.get(category)
                    if (listener != null) {
                        Log.d(
                            TAG,
                            "notifyDump() : callback to " + category.name
                        )
                        if (writer == null) {
                            listener.onDump(category, dumpType)
                        } else {
                            writer.println(
                                "==============onDump() : [" + category.name + "] dump from " + dumpType.name + "==============" + "\n"
                            )
                            listener.onDump(category, dumpType, writer)
                        }
                    }
                }
            } catch (exception: Exception) {
                Log.w(TAG, "notifyDump() : $exception")
            }
        }

        /**
         * Prints the loggerMap item only, and needs a non-null writer whenever the category has an
         * item.
         */
        fun printBuff(category: Category?, writer: PrintWriter?, isImportantOnly: Boolean) {
            Log.d(TAG, "printBuff")
            loggerMap?.get(category)?.printBuff(writer!!, isImportantOnly)
        }

        private fun printLog(writer: PrintWriter?, loggerItem: LoggerItem?) {
            if (loggerItem == null) {
                return
            }
            if (writer == null) {
                Log.w(
                    TAG, "====== "  + loggerItem.mKey!!.name +  " - size : " + loggerItem.mbCounter + " ====="
                )
                var i = 0
                while (i < loggerItem.mbCounter) {
                    Log.w(TAG, loggerItem.mMsgLog!![i]!!)
                    i++
                }
            } else {
                writer.println("\n\n===== " + loggerItem.mKey!!.name + " - size : " + loggerItem.mbCounter + " =====\n")
                var i = 0
                while (i < loggerItem.mbCounter) {
                    writer.print(loggerItem.mMsgLog!![i])
                    i++
                }
            }
        }

        /**
         * Writes a header and every buffered line for each memoryMap item that has lines. It runs
         * on the caller's thread before the background flush, so those lines are still in memory.
         */
        private fun printAllMemoryLog(writer: PrintWriter?) {
            if (writer == null) {
                Log.w(TAG, "printAllMemoryLog() : writer is null")
                return
            }
            try {
                for (category in Category.values()) {
                    memoryMap?.run {
                        get(category)?.let {
                            if (it.size > 0) {
                                writer.println(
                                    "============== " + category.name + " memory log =============="
                                            + "\n"
                                )
                                it.printBuff(writer, false)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Log.w(TAG, "notifyDump() : Exception - $e")
            }
        }

        /**
         * Copies each direct child of sourceFile into targetFolder byte for byte through a
         * 1024-byte buffer, overwriting files of the same name. A null listing, from a missing or
         * unreadable directory, stops the copy. A missing target folder is created by the mkdirs
         * call inside the warning message. A failure on one file is logged and the loop moves on
         * to the next file.
         */
        private fun copyToInternalDataLogStorage(sourceFile: File, targetFolder: File) {
            try {
                val buf = ByteArray(1024)
                var length: Int
                val sourceChildFiles = sourceFile.listFiles()
                if (sourceChildFiles == null) {
                    Log.w(
                        TAG,
                        "copyToInternalDataLogStorage() : INTERNAL_PACKAGE_LOG_DIRECTORY is null"
                    )
                    return
                }
                if (!targetFolder.exists()) {
                    Log.w(
                        TAG, "copyToInternalDataLogStorage() : INTERNAL_GEAR_LOG_DIRECTORY is null." +
                        " make folder = " + targetFolder.mkdirs()
                    )
                }
                setFilePermissions(targetFolder)
                for (sourceChildFile in sourceChildFiles) {
                    try {
                        val outFile = File(targetFolder.absolutePath + File.separator + sourceChildFile.name)
                        val input = FileInputStream(sourceChildFile)
                        input.use {
                            val output = FileOutputStream(outFile)
                            output.use {
                                while (true) {
                                    // read returns -1 at end of file, which ends the loop.
                                    length = input.read(buf)
                                    if (length <= 0) {
                                        break
                                    }
                                    output.write(buf, 0, length)
                                }
                            }
                        }
                        // Each copy, like the target folder above, is made readable by everyone so
                        // that other readers of /data/log can open it.
                        setFilePermissions(outFile)
                    } catch (e2: Exception) {
                        Log.w(
                            TAG,
                            "copyToInternalDataLogStorage() : error move file = " + sourceChildFile.name + "."
                        )
                    }
                }
            } catch (e: IOException) {
                Log.w(TAG, "copyToInternalDataLogStorage() : error move files = $e")
            }
        }

        object SAMSUNG_MEMBERS {
            const val PACKAGE_NAME = "com.samsung.android.voc"

            const val VERSION_SHOULD_COPY_UNDER_P = 247900000

            const val VERSION_SHOULD_COPY_UPPER_P = 360000000
        }

        /**
         * Returns false for a null context, or when the version code of the SAMSUNG_MEMBERS
         * package is at least VERSION_SHOULD_COPY_UPPER_P; otherwise returns true.
         * NameNotFoundException, which is thrown when the package is not installed, is only
         * logged, and the method then returns true.
         */
        private fun shouldLogCopyToExternalStorage(context: Context?): Boolean {
            if (context == null) {
                Log.w(TAG, "shouldLogCopyToExternalStorage() : context is null")
                return false
            }
            val packageManager = context.packageManager
            if (packageManager != null) {
                try {
                    val samsungMembersApp = packageManager.getPackageInfo(
                        SAMSUNG_MEMBERS.PACKAGE_NAME,
                        PackageManager.GET_META_DATA
                    )
                    if (samsungMembersApp == null) {
                        Log.w(
                            TAG,
                            "shouldLogCopyToExternalStorage() : app is not installed"
                        )
                        return false
                    }
                    // longVersionCode is available from API level 28.
                    val versionCode: Long = samsungMembersApp.longVersionCode
                    Log.d(
                        TAG,
                        "shouldLogCopyToExternalStorage() : Samsung Members app versionCode = $versionCode"
                    )
                    if (versionCode >= SAMSUNG_MEMBERS.VERSION_SHOULD_COPY_UPPER_P) {
                        return false
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    Log.w(
                        TAG,
                        "shouldLogCopyToExternalStorage() : NameNotFoundException"
                    )
                }
            }
            Log.d(
                TAG,
                "shouldLogCopyToExternalStorage() : LLL should save external storage"
            )
            return true
        }

        /**
         * Holds one listener per category. A later subscribe replaces the earlier one, and a null
         * listener is stored too, which clears the category.
         */
        private var mListeners = HashMap<Category, LongLifeLogListener?>()

        private const val TAG = "LongLifeLogger"

        private var sPackageName = "com.samsung.android.gearxplugin"

        private var sModelName = "GearX"

        private val internalDataLogDirectory: String
            get() = File.separator + "data" + File.separator + "log" + File.separator

        private val internalGearLogDirectory: String
            get() = internalDataLogDirectory + "GearLog" + File.separator

        /**
         * Time of the last accepted generateLongLifeLog request in epoch milliseconds; the
         * starting value of 0 lets the first request through.
         */
        private var mLastDumpTime: Long = 0

        /**
         * 30000 ms must pass between accepted dump requests.
         */
        private const val GET_DUMP_MIN_INTERVAL_TIME = 1000 * 30

        private val externalLogDirectory: String
            get() = File.separator + "log" + File.separator + "GearLog" + File.separator

        /**
         * Makes the file readable by everyone. Directories also become writable and executable by
         * everyone, while regular files stay writable only by their owner.
         */
        fun setFilePermissions(file: File) {
            if (file.exists()) {
                if (!file.setReadable(true, false)) {
                    Log.w(TAG, "setPermissions() : setReadable FAIL")
                }
                val isDirectory = file.isDirectory
                if (!file.setWritable(true, !isDirectory)) {
                    Log.w(TAG, "setPermissions() : setWritable FAIL")
                }
                if (isDirectory && !file.setExecutable(true, false)) {
                    Log.w(TAG, "setPermissions() : setWritable FAIL")
                }
            } else {
                Log.w(TAG, "setPermissions() : file not exist")
            }
        }

        /**
         * Requests within 30000 ms of the last accepted one are dropped, including one at exactly
         * 30000 ms: after a request at t, one at t+30000 is ignored and one at t+30001 runs.
         * Listener callbacks and memory printing run synchronously; the new thread then flushes
         * before copying, so the copied files include the buffered lines.
         */
        fun generateLongLifeLog(context: Context?, dumpType: DumpType, writer: PrintWriter?) {
            val now = System.currentTimeMillis()
            if (now - mLastDumpTime <= GET_DUMP_MIN_INTERVAL_TIME) {
                Log.w(
                    TAG,
                    "generateLongLifeLog() : it was already request get dump. please try again later"
                )
                return
            }
            mLastDumpTime = now

            Log.d(TAG, "generateLongLifeLog() : request from " + dumpType.name)

            notifyDump(dumpType, writer)
            printAllMemoryLog(writer)

            object : Thread("THR:plugin_dump") {
                override fun run() {
                    dumpAllCategories()
                    copyToSdcardAllCategories(context)
                    copyToInternalStorageLongLifeLog()
                }
            }.start()
        }

        /**
         * Sets the file-name prefix and the package used in internalPackageLogDirectory. Both are
         * read on each use, so later flushes and copies follow the new values.
         */
        fun initLongLifeLog(modelName: String, packageName: String) {
            sModelName = modelName;
            sPackageName = packageName;
        }

        /**
         * A null listener only triggers a warning and is still stored.
         */
        fun subscribe(category: Category, listener: LongLifeLogListener?) {
            if (listener == null) {
                Log.w(
                    TAG,
                    "subscribe() : listener is null"
                )
            }
            mListeners.put(category, listener)
            Log.d(
                TAG,
                "subscribe() : " + category.name + " - " + listener
            )
        }

        /**
         * Appends a newline to the message. Categories without a loggerMap entry, such as PM or
         * PAY, are ignored.
         */
        fun addLog(category: Category?, message: String) {
            loggerMap?.get(category)?.fillBuff("$message\n")
        }
    }
}
