/*
 * Makes sure a directory exists at the given path, first deleting a plain file that holds the
 * name. It returns false and logs if the delete or the create fails, and true if a directory was
 * already there.
 */
package com.samsung.android.companionapps.rejectmsg.bnr.smartswitch.utils

import com.samsung.android.companionapps.rejectmsg.utils.RejectMsgLogger

import java.io.File

object RejectMsgBnRFileUtils {
    val TAG: String = RejectMsgBnRFileUtils::class.java.simpleName

    fun createDirectory(des: String): Boolean {
        val destination = File(des)
        // A regular file at the path is removed first, because mkdir cannot create a directory
        // under a name a file already holds.
        if (destination.exists() && !destination.isDirectory) {
            if (!destination.delete()) {
                RejectMsgLogger.e(TAG, "createDirectory failed to delete file path : ${destination.path}")
                return false
            } else RejectMsgLogger.d(TAG, "createDirectory delete file path : ${destination.path}")
        }
        if (!destination.exists()) {
            // mkdir creates only the last path level, so a missing parent directory makes this
            // return false.
            if (!destination.mkdir()) {
                RejectMsgLogger.e(TAG, "createDirectory failed to create file path : ${destination.path}")
                return false
            } else RejectMsgLogger.d(TAG, "createDirectory create file path : ${destination.path}")
        }
        return true
    }
}
