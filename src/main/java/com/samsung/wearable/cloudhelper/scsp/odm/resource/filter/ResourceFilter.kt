package com.samsung.wearable.cloudhelper.scsp.odm.resource.filter

import com.samsung.wearable.cloudhelper.scsp.odm.resource.ResourceFile

/**
 * Decides whether a listed resource file is downloaded: FilterManager downloads a file only when
 * every filter's describe accepts it.
 */
interface ResourceFilter {
    fun describe(resourceFile: ResourceFile): Boolean
}
