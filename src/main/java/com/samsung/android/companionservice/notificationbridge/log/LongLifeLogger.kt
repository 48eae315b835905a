/*
 * Keeps timestamped log lines per category in fixed-size in-memory arrays, appends them to a log
 * file under the app's private dumpstate directory when an array fills or a dump is requested, and
 * copies those files to a shared log directory and to external storage. Each category has two
 * buffers, a file-backed one in loggerMap and a smaller one in memoryMap, both created in the
 * companion init. generateLongLifeLog is the entry point: at most once per 30 seconds it calls
 * subscribed listeners and prints the memory buffers to the writer, then on an IO coroutine
 * flushes, copies files and runs GalaxyWearableLogger. Paths are rebuilt from the values given to
 * initLongLifeLog on every access, so calling it before the first flush keeps files under the
 * intended package directory.
 */
package com.samsung.android.companionservice.notificationbridge.log

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.os.Process
import android.text.TextUtils
import android.util.Log
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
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
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.regex.Matcher
import java.util.regex.Pattern

class LongLifeLogger {
    companion object {
        private const val TAG = "LongLifeLogger"
        /**
         * Time in milliseconds of the last accepted dump request; starting at 0 lets the first
         * request through.
         */
        private var mLastDumpTime: Long = 0
        private const val GET_DUMP_MIN_INTERVAL_TIME = 30 * 1000
        /**
         * Categories whose full log file is kept as an _old.log copy instead of being discarded.
         */
        private val separate_list = arrayOf(Category.NS_BRIDGE)
        /**
         * One listener per category: subscribing again replaces the previous one, and null entries
         * are stored but skipped by notifyDump.
         */
        private val mListeners = HashMap<Category, LongLifeLogListener?>()
        private var sModelName = "GearX"
        private var sPackageName = "com.samsung.android.gearxplugin"
        val loggerMap: MutableMap<Category, LoggerItem> = LinkedHashMap()
        /**
         * Both items of a category build the same file name, so a flushed memory buffer appends to
         * the same file as the file-backed buffer.
         */
        val memoryMap: MutableMap<Category, LoggerItem> = LinkedHashMap()

        init {
            // Holds 2048 lines before a flush; the file rotates once it reaches 2 MiB.
            loggerMap[Category.NS_BRIDGE] = LoggerItem(Category.NS_BRIDGE, 2048, 2 * 1024 * 1024)
            // Holds only 100 lines; its 1 MiB limit is not used for rotation, because
            // createLogFile takes the limit of the loggerMap item with the same key.
            memoryMap[Category.NS_BRIDGE] = LoggerItem(Category.NS_BRIDGE, 100, 1024 * 1024)
        }

        /**
         * Relative path "/log/GearLog/", appended to the external storage root in copyToSdcard.
         */
        private val externalLogDirectory: String
            get() = File.separator + "log" + File.separator + "GearLog" + File.separator
        private val internalDataLogDirectory: String
            get() = File.separator + "data" + File.separator + "log" + File.separator
        val internalGearLogDirectory: String
            get() = internalDataLogDirectory + "GearLog" + File.separator
        /**
         * Resolves to "/data/data/<package>/files/dumpstate/", where every LoggerItem writes its
         * files.
         */
        val internalPackageLogDirectory: String
            get() = (File.separator + "data" + File.separator + "data" + File.separator + sPackageName + File.separator + "files"
                    + File.separator + "dumpstate" + File.separator)

        fun initLongLifeLog(modelName: String, packageName: String) {
            sModelName = modelName
            sPackageName = packageName
        }

        /**
         * Returns false when the context or the package info is null or the installed version code
         * is at or above VERSION_SHOULD_COPY_UPPER_P; returns true when the package is not
         * installed, when the package manager is null, or when the version is lower.
         */
        private fun shouldLogCopyToExternalStorage(context: Context?): Boolean {
            if (context == null) {
                Log.w(TAG, "shouldLogCopyToExternalStorage() : context is null")
                return false
            }

            val packageManager = context.packageManager
            if (packageManager != null) {
                try {
                    val packageInfo =
                        packageManager.getPackageInfo(SAMSUNG_MEMBERS.PACKAGE_NAME, PackageManager.GET_META_DATA)

                    if (packageInfo == null) {
                        Log.w(TAG, "shouldLogCopyToExternalStorage() : app is not installed")
                        return false
                    }

                    val versionCode = packageInfo.longVersionCode
                    Log.d(TAG, "shouldLogCopyToExternalStorage() : Samsung Members app versionCode = $versionCode")
                    if (versionCode >= SAMSUNG_MEMBERS.VERSION_SHOULD_COPY_UPPER_P) {
                        return false
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    Log.w(TAG, "shouldLogCopyToExternalStorage() : NameNotFoundException")
                }
            }

            Log.d(TAG, "shouldLogCopyToExternalStorage() : LLL should save external storage")
            return true
        }

        /**
         * Copies every entry of the package dump directory, flat, into the shared GearLog
         * directory; one IOException ends the whole loop, so the remaining files are not copied.
         */
        private fun copyToInternalDataLogStorage(
            INTERNAL_PACKAGE_LOG_DIRECTORY: File,
            INTERNAL_GEAR_LOG_DIRECTORY: File
        ) {
            try {
                val buff = ByteArray(1024)
                var read: Int
                val fileList = INTERNAL_PACKAGE_LOG_DIRECTORY.listFiles()

                if (fileList == null) {
                    Log.w(
                        TAG,
                        "copyToInternalDataLogStorage() : INTERNAL_PACKAGE_LOG_DIRECTORY is null"
                    )
                    return
                }
                // The mkdirs result is only logged; if it fails, the copies below throw and are
                // caught at the end.
                if (!INTERNAL_GEAR_LOG_DIRECTORY.exists()) {
                    Log.w(
                        TAG,
                        "copyToInternalDataLogStorage() : INTERNAL_GEAR_LOG_DIRECTORY is null. make folder = "
                                + INTERNAL_GEAR_LOG_DIRECTORY.mkdirs()
                    )
                }

                // The directory and every copied file are made readable by all users and writable
                // by the owner only; only the directory stays executable.
                setFilePermissions(INTERNAL_GEAR_LOG_DIRECTORY)

                for (file in fileList) {
                    // A file of the same name in the target is overwritten, since FileOutputStream
                    // truncates it.
                    val newFile = File(INTERNAL_GEAR_LOG_DIRECTORY.absolutePath + File.separator + file.name)
                    FileInputStream(file).use { input ->
                        FileOutputStream(newFile).use { output ->
                            read = input.read(buff)
                            // read returns -1 at end of file, which ends the loop.
                            while (read > 0) {
                                output.write(buff, 0, read)
                                read = input.read(buff)
                            }
                        }
                    }

                    setFilePermissions(newFile)
                }
            } catch (ioException: IOException) {
                Log.w(TAG, "copyToInternalDataLogStorage() : error move file = $ioException")
            }
        }

        fun copyToInternalStorageLongLifeLog() {
            copyToInternalDataLogStorage(File(internalPackageLogDirectory), File(internalGearLogDirectory))
        }

        /**
         * Only file-backed items are copied; memory buffers reach external storage only through
         * the shared file they append to.
         */
        private fun copyToSdcard(category: Category?) {
            val item = loggerMap[category]
            item?.copyToSdcard()
        }

        fun copyToSdcardAllCategories(context: Context?) {
            // Copies on non-Samsung devices always, and on Samsung devices only when
            // shouldLogCopyToExternalStorage returns true.
            if (!SharedCommonUtils.isSamsungDevice() || shouldLogCopyToExternalStorage(context)) {
                for (category in Category.values()) {
                    copyToSdcard(category)
                }
            }
        }

        /**
         * A category without a memory item is ignored; a newline is added so file lines stay
         * separated.
         */
        fun addMemoryLog(category: Category, message: String) {
            val item = memoryMap[category]
            item?.fillBuff("$message\n")
        }

        /**
         * Empty items are skipped; memory items are never flushed on Samsung devices, so there
         * their lines appear only through printAllMemoryLog or printMemoryLog.
         */
        fun dump(type: CategoryType, category: Category, item: LoggerItem?) {
            if (item == null || item.size == 0) return

            if (CategoryType.MEMORY == type && SharedCommonUtils.isSamsungDevice()) {
                return
            }

            item.dumpLog()
        }

        /**
         * For each category the file-backed buffer is flushed before the memory buffer, so in the
         * shared file its lines come first.
         */
        fun dumpAllCategories() {
            for (category in Category.values()) {
                dump(CategoryType.INTERNAL, category, loggerMap[category])
                dump(CategoryType.MEMORY, category, memoryMap[category])
            }
        }

        /**
         * Requests are dropped, not queued, unless more than 30000 ms have passed: accepted at
         * 100000, a request at 125000 (gap 25000) is refused, one at 130001 is accepted; a gap of
         * exactly 30000 is refused because the test is strict.
         */
        fun generateLongLifeLog(context: Context?, dumpType: DumpType, writer: PrintWriter?) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - mLastDumpTime > GET_DUMP_MIN_INTERVAL_TIME) {
                mLastDumpTime = currentTime
                Log.w(TAG, "generateLongLifeLog() : request from ${dumpType.name}")

                // Listeners and memory logs use the writer on the caller's thread, before this
                // method returns; the background work never touches the writer.
                notifyDump(dumpType, writer)
                printAllMemoryLog(writer)

                // Flushing runs before the copies so the copied files include lines still held in
                // memory.
                CoroutineScope(Dispatchers.IO).launch {
                    dumpAllCategories()
                    copyToSdcardAllCategories(context)
                    copyToInternalStorageLongLifeLog()
                    // dump a Galaxy Wearable Log
                    val item = GalaxyWearableLogger()
                    item.dumpGalaxyWearableLog(context)
                }
            } else {
                Log.w(TAG, "generateLongLifeLog() : it was already request get dump. please try again later")
            }
        }

        /**
         * With no writer each listener gets the two-argument onDump; otherwise a header is printed
         * and the writer is passed on. The try wraps the whole loop, so an exception from one
         * listener skips all later ones.
         */
        private fun notifyDump(dumpType: DumpType, writer: PrintWriter?) {
            try {
                for (key in Category.values()) {
                    val listener = mListeners[key]
                    if (listener != null) {
                        Log.d(TAG, "notifyDump() : callback to $key")
                        if (writer == null) {
                            listener.onDump(key, dumpType)
                        } else {
                            writer.println(
                                "==============onDump() : [" + key.toString()
                                        + "] dump from " + dumpType.name + "==============\n"
                            )
                            listener.onDump(key, dumpType, writer)
                        }
                    }
                }
            } catch (e: Exception) {
                Log.w(TAG, "notifyDump() : $e")
            }
        }

        /**
         * A header is written for every category, even one with no memory item or no lines.
         */
        fun printAllMemoryLog(writer: PrintWriter?) {
            if (writer == null) {
                Log.w(TAG, "printAllMemoryLog() : writer is null")
                return
            }
            try {
                for (category in Category.values()) {
                    writer.println(
                        "============== " + category.toString() + " memory log ==============\n"
                    )
                    val item = memoryMap[category]
                    if (item != null && item.size > 0) {
                        // false prints every line, with Bluetooth addresses masked by printBuff.
                        item.printBuff(writer, false)
                    }
                }
            } catch (e: Exception) {
                Log.w(TAG, "printAllMemoryLog() : Exception - $e")
            }
        }

        /**
         * The writer must be non-null whenever the category has a file-backed item.
         */
        fun printBuff(category: Category?, writer: PrintWriter?, isImportantOnly: Boolean) {
            Log.d(TAG, "printBuff")
            val item = loggerMap[category]
            item?.printBuff(writer!!, isImportantOnly)
        }

        /**
         * Goes through printLog, which prints lines as stored, without the address masking
         * printBuff applies.
         */
        fun printMemoryLog(writer: PrintWriter?) {
            writer?.println("\n[water : NotificationBridge - memory]")
            printLog(writer, memoryMap[Category.NS_BRIDGE])
        }

        /**
         * Clearing write access for everyone and then granting it to the owner gives owner-only
         * write; because of the short-circuit, the owner grant is skipped when the clear fails.
         * Failures are only logged.
         */
        fun setFilePermissions(file: File) {
            if (file.exists()) {
                if (!file.setReadable(true, false)) {
                    Log.w(TAG, "setPermissions() : setReadable FAIL")
                }
                if (!file.setWritable(false, false) || !file.setWritable(true, true)) {
                    Log.w(TAG, "setPermissions() : setWritable FAIL")
                }
                if (!file.setExecutable(file.isDirectory, false)) {
                    Log.w(TAG, "setPermissions() : setWritable FAIL")
                }
            } else {
                Log.w(TAG, "setPermissions() : file not exist")
            }
        }

        /**
         * A null listener is still stored, replacing any earlier one for the category.
         */
        fun subscribe(category: Category, listener: LongLifeLogListener?) {
            if (listener == null) {
                Log.w(TAG, "subscribe() : listener is null")
            }
            mListeners[category] = listener
            Log.d(TAG, "subscribe() : $category - $listener")
        }

        /**
         * Without a writer the buffered lines go to logcat at warning level; counter bounds the
         * loop so only filled slots are read.
         */
        private fun printLog(writer: PrintWriter?, item: LoggerItem?) {
            if (item == null) {
                return
            }

            if (writer == null) {
                Log.w(TAG, "====== " + item.mKey!!.name + " - size : " + item.counter + " =====")
                for (i in 0 until item.counter) {
                    Log.w(TAG, item.mMsgLog[i]!!)
                }
            } else {
                writer.println("\n\n===== " + item.mKey!!.name + " - size : " + item.counter + " =====\n")
                for (i in 0 until item.counter) {
                    writer.print(item.mMsgLog[i])
                }
            }
        }

        fun addLog(category: Category?, message: String) {
            val item = loggerMap.get(category)
            item?.fillBuff("$message\n")
        }

        /**
         * Fixed array of arrayLines slots; counter is both the line count and the next free slot.
         * A fileSize of 0 turns off file writes, so a full buffer just restarts at slot 0 and
         * overwrites old lines.
         */
        class LoggerItem(key: Category, arrayLines: Int, fileSize: Int) {
            private var mMaxArrayLines: Int
            private var mMaxFileSize: Int
            val mMsgLog: Array<String?>
            var mKey: Category?
            val mFileName: String
            var counter = 0
            /**
             * Matches four two-digit hex groups each followed by ':' or '-', so replacing it masks
             * the first four octets of an address and leaves the last two.
             */
            private val BT_ADDRESS_PATTERN = Pattern.compile("([0-9A-Fa-f]{2}[:-]){4}")
            /**
             * Matches dotted names with at least one dot and each segment starting with a letter,
             * which also catches things like file names.
             */
            private val PACKAGE_NAME_PATTERN = Pattern.compile("([A-Za-z]{1}[A-Za-z\\d_]*\\.)+[A-Za-z][A-Za-z\\d_]*")
            private val isUserBinary = !"eng".equals(Build.TYPE)

            val size: Int
                get() = counter

            /**
             * Each line is prefixed with time, process id and thread id. With 2048 slots, the
             * 2049th call flushes the 2048 stored lines, then stores its own line in slot 0 and
             * leaves counter at 1.
             */
            @Synchronized
            fun fillBuff(LogMsg: String) {
                var msg = LogMsg
                val now = System.currentTimeMillis()
                val sdf: SimpleDateFormat =
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
                val date = Date(now)
                msg = sdf.format(date) + "  " + Process.myPid() + "  " + Process.myTid() + " " + msg
                if (counter >= mMaxArrayLines) {
                    startWriteFile()
                    // startWriteFile already resets counter after a write; this covers its early
                    // return when file writes are off.
                    counter = 0
                }
                mMsgLog[counter] = msg
                counter += 1
            }

            // On user binaries, masks package names by keeping only the first letter of each segment
            private fun getPrivacyPackageName(logMsg: String): String {
                var logMsg = logMsg
                try {
                    // Each match is split at dots and every segment keeps its first character
                    // while the rest becomes '*' (the regex "." matches any character):
                    // "com.example.app" becomes "c**.e******.a**". Any exception returns the
                    // message as it was.
                    if (isUserBinary && !TextUtils.isEmpty(logMsg)) {
                        val matcher: Matcher = PACKAGE_NAME_PATTERN.matcher(logMsg)

                        val result = StringBuffer()
                        while (matcher.find()) {
                            val packageName = matcher.group(0) ?: return logMsg
                            val splitArray =
                                packageName.split("\\.".toRegex()).toTypedArray()
                            val sb = StringBuilder()
                            for (pkgItem in splitArray) {
                                val tempLength = pkgItem.length
                                val pkgPrefix = pkgItem.substring(0, 1)
                                val pkgSuffix = pkgItem.substring(1, tempLength)
                                val newSuffix = pkgSuffix.replace(".".toRegex(), "*")
                                sb.append(pkgPrefix).append(newSuffix).append(".")
                            }
                            // Drops the trailing dot added after the last segment.
                            sb.delete(sb.length - 1, sb.length)
                            matcher.appendReplacement(result, "" + sb)
                        }
                        matcher.appendTail(result)
                        logMsg = result.toString()
                    }
                } catch (ignored: Exception) {
                }

                return logMsg
            }

            /**
             * Package names are masked only here, as lines go to the file; printBuff shows them
             * unmasked. A slot is set to null only after a successful write. For an empty slot the
             * previous, already drained buffer is passed again, which writes nothing.
             */
            private fun writeBuffToFile(mChannel: FileChannel, end: Int) {
                var byteBuffer: ByteBuffer? = null
                for (i in 0 until end) {
                    if (!TextUtils.isEmpty(mMsgLog[i])) {
                        mMsgLog[i] = getPrivacyPackageName(mMsgLog[i]!!)
                        byteBuffer = ByteBuffer.wrap(mMsgLog[i]!!.toByteArray(StandardCharsets.UTF_8))
                    }
                    if (byteBuffer != null) {
                        try {
                            mChannel.write(byteBuffer)
                            mMsgLog[i] = null
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            /**
             * Returns the file to append to, rotating it first when its length has reached the
             * limit. Example: at 2097152 bytes "GearX_dumpState-NS_BRIDGE.log" is renamed to
             * "GearX_dumpState-NS_BRIDGE_old.log", replacing any older copy, and a new empty file
             * is created. Because the size is checked only before a flush, a file can grow past
             * the limit by one flush.
             */
            private fun createLogFile(): File? {
                File(internalPackageLogDirectory).mkdirs()
                if (mMaxFileSize == 0) return null
                val bugreportName = sModelName + mFileName
                val mFile = File(internalPackageLogDirectory, bugreportName)
                try {
                    if (mFile.length() >= (loggerMap[mKey]?.mMaxFileSize ?: mMaxFileSize)) {
                        if (isSeparateLogFile(mKey!!)) {
                            val recentFile = File(
                                internalPackageLogDirectory,
                                bugreportName.replace(".log", "_old.log")
                            )
                            if (recentFile.exists()) {
                                recentFile.delete()
                            }
                            mFile.renameTo(recentFile)
                        }
                        // After a successful rename this finds no file; for categories that are
                        // not separated it discards the full log.
                        mFile.delete()
                    }
                    if (!mFile.exists()) {
                        mFile.createNewFile()
                    }
                    return mFile
                } catch (e: IOException) {
                    e.printStackTrace()
                    return null
                }
            }

            @Synchronized
            fun dumpLog() {
                startWriteFile()
            }

            /**
             * Copies the current file and, for separated categories, its _old.log partner under
             * the same names into "<external storage>/log/GearLog/".
             */
            @Synchronized
            fun copyToSdcard() {
                val sdcardPath = Environment.getExternalStorageDirectory().toString() + externalLogDirectory
                File(sdcardPath).mkdirs()

                val bugreportName = sModelName + mFileName
                val preDumpFileName = "$sdcardPath$bugreportName"
                SharedCommonUtils.copyFile(File(internalPackageLogDirectory, bugreportName), File(preDumpFileName))

                if (isSeparateLogFile(mKey)) {
                    SharedCommonUtils.copyFile(
                        File(internalPackageLogDirectory, bugreportName.replace(".log", "_old.log")), File(
                            preDumpFileName.replace(".log", "_old.log")
                        )
                    )
                }
            }

            private fun isSeparateLogFile(key: Category?): Boolean {
                for (cate in separate_list) {
                    if (cate == key) return true
                }
                return false
            }

            /**
             * Nothing happens when file writes are off or the buffer is empty. Locking loggerMap,
             * which every item shares, keeps the file-backed and memory buffers of a category from
             * writing their common file at the same time. counter is reset in finally, so lines
             * that failed to write are dropped from the count and overwritten later.
             */
            private fun startWriteFile() {
                if (mMaxFileSize == 0) return
                if (counter == 0) return

                synchronized(loggerMap) {
                val mFile: File? = createLogFile()
                var mRandomAccessFile: RandomAccessFile? = null
                var mChannel: FileChannel? = null

                try {
                    if (mFile != null) {
                        mRandomAccessFile = RandomAccessFile(mFile, "rw")
                    }
                    if (mRandomAccessFile != null) {
                        mChannel = mRandomAccessFile.channel
                    }
                    if (mChannel != null) {
                        // "rw" opens at position 0; moving to the end appends instead of
                        // overwriting earlier lines.
                        mChannel.position(mChannel.size())
                        writeBuffToFile(mChannel, counter)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    try {
                        mChannel?.close()
                        mRandomAccessFile?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                    counter = 0
                }
                }
            }

            /**
             * With isImportantOnly, only lines containing ".[" are printed.
             */
            @Synchronized
            fun printBuff(writer: PrintWriter, isImportantOnly: Boolean) {
                var i = 0
                val size = counter
                while (i < size) {
                    if (isImportantOnly && !(mMsgLog[i]!!.contains(".["))) {
                        i++
                        continue
                    }
                    if (mMsgLog[i] != null) {
                        writer.print(BT_ADDRESS_PATTERN.matcher(mMsgLog[i]!!).replaceAll("##:##:##:##:"))
                    }
                    i++
                }
            }

            init {
                mMaxArrayLines = arrayLines
                mMaxFileSize = fileSize
                mMsgLog = arrayOfNulls(arrayLines)
                mKey = key
                // The model name is prefixed later, giving for example
                // "GearX_dumpState-NS_BRIDGE.log".
                mFileName = "_dumpState-$key.log"
            }
        }

        /**
         * External copying on Samsung devices happens only while this package's version code is
         * below VERSION_SHOULD_COPY_UPPER_P.
         */
        object SAMSUNG_MEMBERS {
            const val PACKAGE_NAME = "com.samsung.android.voc"
            const val VERSION_SHOULD_COPY_UNDER_P = 247900000
            const val VERSION_SHOULD_COPY_UPPER_P = 360000000
        }
    }

    /**
     * Which overload runs depends on whether notifyDump was given a writer.
     */
    interface LongLifeLogListener {
        fun onDump(category: Category?, dumpType: DumpType?)
        fun onDump(category: Category?, dumpType: DumpType?, writer: PrintWriter?)
    }

    /**
     * Used only in log text and passed through to listeners.
     */
    enum class DumpType {
        SYSTEM, EXCEPTION, INTENT
    }

    /**
     * All-category loops walk every value; a value without entries in loggerMap and memoryMap is
     * skipped, since its item lookups give null.
     */
    enum class Category {
        NS_BRIDGE
    }

    /**
     * MEMORY items are not flushed by dump on Samsung devices.
     */
    enum class CategoryType {
        INTERNAL, MEMORY
    }
}
