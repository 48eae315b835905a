/*
 * Declares a callback pair: implementers supply file URI path strings and receive an integer
 * completion code.
 */
package com.samsung.android.companionservice.utils

interface SmartSwitchBackupInterface {
    fun onBackupCompletion(backupCompletionCode : Int)
    fun getFileUriPaths() : List<String>
}
