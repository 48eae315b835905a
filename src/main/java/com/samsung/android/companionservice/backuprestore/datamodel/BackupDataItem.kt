/*
 * Mutable record describing one backup file.
 */
package com.samsung.android.companionservice.backuprestore.datamodel

class BackupDataItem {

    var filePath: String? = null
    var fileHash: String? = null
    var fileName: String? = null
    var fileKey: String? = null
    /**
     * Unlike the string fields, size and timestamp start at 0 rather than null.
     */
    var filesize: Long = 0L
    var fileTimestamp: Long = 0L
    var value: String? = null
    var fileType: String? = null
}
