// Stand-in for the wear companion SDK (com.google.android.libraries.wear.companion, not served by
// any registry). A watch face installed on the watch, with its flavors and preview.
package com.google.android.libraries.wear.companion.watchfaces

import com.google.android.libraries.wear.companion.common.images.RecyclableDrawable

open class WatchFace(
    val packageName: String,
    val className: String,
    val displayName: String,
    val supportsBuiltInEditor: Boolean = false,
    val supportsMultipleFavoriteInstances: Boolean = false,
    val flavors: List<Flavor> = emptyList(),
    val recyclablePreview: RecyclableDrawable = RecyclableDrawable(),
) {
    class Flavor(val id: String, val recyclablePreview: RecyclableDrawable = RecyclableDrawable())

    override fun equals(other: Any?): Boolean =
        other is WatchFace && other.javaClass == javaClass && other.packageName == packageName &&
            other.className == className && other.displayName == displayName && other.flavors.map { it.id } == flavors.map { it.id }

    override fun hashCode(): Int = listOf(packageName, className, displayName, flavors.map { it.id }).hashCode()
}
