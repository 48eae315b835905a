// Stand-in for the wear companion SDK (com.google.android.libraries.wear.companion, not served by
// any registry). A request from the watch to edit one of its favorite watch faces on the phone.
package com.google.android.libraries.wear.companion.watchfaces

class WatchFaceEditingRequest(
    val sessionTransferAction: TransferAction,
    val favoriteWatchFace: FavoriteWatchFace? = null,
    val favoriteId: Int = favoriteWatchFace?.favoriteId ?: 0,
    /** The watch's editing session this request belongs to. */
    val sessionToken: String? = null,
)
