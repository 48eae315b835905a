package curation.common.dump.task

import android.util.Log
import com.samsung.android.wallpaper.curation.common.AutoCurationLogger
import java.io.File
import java.io.FileWriter
import java.io.IOException

/**
 * The curation report log's flush: takes every line the log has buffered and writes them out,
 * appended to "auto_curation_dump.txt" in the app's "curation" folder when the log has a context,
 * else to the system log. The log posts it 300 ms after the latest line.
 */
class DumpTask(private val logger: AutoCurationLogger, private val kind: Int) : Runnable {

    override fun run() {
        val lines = ArrayList<String>()
        while (true) {
            val data = logger.buffer.poll() ?: break
            lines.add(data.dateTime + " " + data.msg)
        }
        if (lines.isEmpty()) return
        val context = logger.context
        if (context == null) {
            lines.forEach { Log.d(TAG, it) }
            return
        }
        val dir = File(context.filesDir, "curation")
        if (!dir.isDirectory && !dir.mkdirs()) {
            Log.w(TAG, "no folder for the curation dump")
            return
        }
        try {
            FileWriter(File(dir, "auto_curation_dump.txt"), true).use { writer ->
                lines.forEach { writer.write(it + "\n") }
            }
        } catch (e: IOException) {
            Log.w(TAG, "curation dump not written: " + e.message)
        }
    }

    private companion object {
        const val TAG = "AutoCurationDump"
    }
}
