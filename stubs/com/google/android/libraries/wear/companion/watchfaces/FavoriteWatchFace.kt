// Stand-in for the wear companion SDK (com.google.android.libraries.wear.companion, not served by
// any registry). A watch face in the watch's favorites list, under its favorite id.
package com.google.android.libraries.wear.companion.watchfaces

import com.google.android.libraries.wear.companion.common.images.RecyclableDrawable

open class FavoriteWatchFace(
    val packageName: String,
    val className: String,
    val favoriteId: Int,
    val displayName: String,
    val supportsBuiltInEditor: Boolean = false,
    val supportsMultipleFavoriteInstances: Boolean = false,
    val flavors: List<WatchFace.Flavor> = emptyList(),
    val recyclablePreview: RecyclableDrawable = RecyclableDrawable(),
    val thirdPartyWatchFaceConfigModel: ThirdPartyWatchFaceConfigModel = ThirdPartyWatchFaceConfigModel(false),
) {
    class ThirdPartyWatchFaceConfigModel(val isSupportedByWatchFace: Boolean)
}
