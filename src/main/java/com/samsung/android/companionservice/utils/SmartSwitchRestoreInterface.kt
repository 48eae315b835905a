/*
 * Declares a callback pair: implementers supply file names and receive an integer completion code
 * with a directory path.
 */
package com.samsung.android.companionservice.utils

interface SmartSwitchRestoreInterface {
    fun onRestoreCompletion(restoreCompletionCode: Int, fileDirPath: String)
    fun getFileNames() : List<String>
}
