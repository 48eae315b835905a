/*
 * Wraps the SDK ResourceInfo, mapping its resources to ResourceFile objects, or to an empty list
 * when they are null.
 */
package com.samsung.wearable.cloudhelper.scsp.odm.resource

class ResourceInfo(private val resourceInfo: com.samsung.scsp.odm.dos.resource.ResourceInfo) {
    val id = resourceInfo.id
    val conditionId = resourceInfo.conditionId
    val requestAfter = resourceInfo.requestAfter
    val etag = resourceInfo.etag
    val status = resourceInfo.status
    var resources = resourceInfo.resources?.map { ResourceFile(it) }.orEmpty()

    /**
     * Rewraps the kept SDK object, so the copy lacks any filtering, path changes or list
     * replacement done on this instance.
     */
    fun copy(): ResourceInfo {
        return ResourceInfo(resourceInfo)
    }
}
