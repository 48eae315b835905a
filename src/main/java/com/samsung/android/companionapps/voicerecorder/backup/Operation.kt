/*
 * Names the two directions of a settings transfer: backup and restore.
 */
package com.samsung.android.companionapps.voicerecorder.backup

internal enum class Operation {
    BACKUP,
    RESTORE
}
