/*
 * Copies one SDK resource entry and adds two mutable fields: filePath, which is kept if set before
 * download, and shouldDownload, which download loops check to skip a file.
 */
package com.samsung.wearable.cloudhelper.scsp.odm.resource

class ResourceFile(resourceFile: com.samsung.scsp.odm.dos.resource.ResourceFile) {
    val name: String = resourceFile.name
    internal val downloadApi: String = resourceFile.downloadApi
    val extension: String = resourceFile.extension
    val size = resourceFile.size
    val revision = resourceFile.revision
    val endDate = resourceFile.endDate
    val tag = resourceFile.tag
    var filePath: String? = null
    var shouldDownload: Boolean = true
}
