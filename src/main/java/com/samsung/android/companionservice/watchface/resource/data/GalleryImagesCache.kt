/*
 * A process-wide holder for a nullable list of gallery image strings, null until a caller assigns
 * one.
 */
package com.samsung.android.companionservice.watchface.resource.data

import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated

@ExcludeJacocoCoverageGenerated
object GalleryImagesCache {
    var galleryImageList: ArrayList<String>? = null
}
