/*
 * Lists a directory's entries ordered oldest-first by last-modified time, and labels a file name
 * by substring. sortFilesByLastModifiedTime turns the path string into a File and delegates to the
 * test-visible Impl. The Impl wraps each entry in a FilesComparator that snapshots its timestamp,
 * sorts those wrappers, then unwraps them into a list and logs each position. A missing path, a
 * non-directory or a failed listing all give an empty list.
 */
package com.samsung.android.companionapps.contacts.command

import androidx.annotation.VisibleForTesting
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import java.io.File
import java.util.Arrays

class FileManager {
    companion object {
        private const val TAG = "FileManager"
    }

    fun sortFilesByLastModifiedTime(dirPath: String): ArrayList<File> {
        SaContactB2LogUtil.secI(TAG, "Utils SortFiles: $dirPath")
        return try {
            val path = File(dirPath)
            sortFilesByLastModifiedTimeImpl(path)
        } catch (e: ClassCastException) {
            SaContactB2LogUtil.secE(TAG, "Exception ClassCastException: " + e.message)
            ArrayList()
        }
    }

    /**
     * The timestamp is read once, at construction, so every comparison during a sort sees the same
     * value; File.lastModified gives 0 for a file that no longer exists.
     */
    class FilesComparator(val file: File) : Comparable<FilesComparator?> {
        var timeStamp: Long = file.lastModified()
        override operator fun compareTo(timeCompare: FilesComparator?): Int {
            // A null other counts as timestamp 0, so a file stamped 5 compares as 1 (later)
            // against null.
            val timeStampOther = timeCompare?.timeStamp ?: 0L
            return when {
                timeStamp < timeStampOther -> -1
                timeStamp > timeStampOther -> 1
                else -> 0
            }
        }
    }

    @VisibleForTesting
    fun sortFilesByLastModifiedTimeImpl(path: File): ArrayList<File> {
        if (!path.exists()) {
            return ArrayList()
        }

        // listFiles returns null when the path is not a directory or cannot be read.
        val checkFileList: Array<File> = path.listFiles() ?: return ArrayList()
        return createSortedFileList(createSortedFileArray(checkFileList))
    }

    private fun createSortedFileArray(checkFileList: Array<File>): Array<FilesComparator?> {
        val targetFileSet = arrayOfNulls<FilesComparator>(checkFileList.size)
        for (i in checkFileList.indices) {
            targetFileSet[i] = FilesComparator(checkFileList[i])
        }
        // Ascending order puts the oldest first. Arrays.sort on objects is stable, so entries with
        // equal timestamps keep their listing order.
        Arrays.sort(targetFileSet)
        return targetFileSet
    }

    private fun createSortedFileList(targetFileSet: Array<FilesComparator?>): ArrayList<File> {
        val targetFileList = ArrayList<File>()
        // index: 순서를 보여주기 위해
        for ((index, value) in targetFileSet.withIndex()) {
            // Every slot was filled in createSortedFileArray, so this check passes for each entry.
            if (value != null) {
                targetFileList.add(value.file)
                SaContactB2LogUtil.secI(TAG, "$index: ${value.file.name}")
            }
        }
        return targetFileList
    }

    fun getFileType(fileName: String): String {
        // Checks run in this order, so a name containing both "SALogsJSONFile" and
        // "SAContactJSONFile" is labelled "LogsFile"; a name with no match gets an empty string.
        return if (fileName.contains("SALogsJSONFile")) {
            "LogsFile"
        } else if (fileName.contains("SAContactJSONFile") || fileName.contains("SAProfileJSONFile")) {
            "ContactsFile"
        } else if (fileName.contains("SASecTagsJSONFile")) {
            "SecTagsFile"
        } else {
            ""
        }
    }
}
