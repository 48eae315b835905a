// Stand-in for the wear companion SDK (com.google.android.libraries.wear.companion, not served by
// any registry). The watch face model of one watch: its installed (available) faces, its favorites
// and the face it shows, as plain values that stay unset until the watch (a host or test) sets
// them, the editor of the face it shows (its styles and complication slots, which the watch sets
// too), and its photos. With no watch here nothing is synced: the photos of each favorite are the
// ones the phone saved through saveCombinedPhotos.
package com.google.android.libraries.wear.companion.watchfaces.model

import com.google.android.libraries.wear.common.stream.c
import com.google.android.libraries.wear.companion.common.ObservableValue
import com.google.android.libraries.wear.companion.watchfaces.FavoriteWatchFace
import com.google.android.libraries.wear.companion.watchfaces.WatchFace
import com.google.android.libraries.wear.companion.common.images.RecyclableDrawable
import com.google.android.libraries.wear.companion.watchfaces.editor.LiveWatchFaceEditor
import java.util.concurrent.ConcurrentHashMap

open class WatchFacesModel {
    val availableWatchFaces = ObservableValue<List<WatchFace>>()
    val favoriteWatchFaces = ObservableValue<MutableList<FavoriteWatchFace>>()
    val activeWatchFace = ObservableValue<com.google.common.base.Optional<FavoriteWatchFace>>()

    /** The editor of the face the watch shows. */
    val liveWatchFaceEditor = LiveWatchFaceEditor()

    private val savedPhotos = ConcurrentHashMap<Int, List<PhotoInfo>>()
    private val syncedStreams = ConcurrentHashMap<Int, c<PhotosStatus>>()

    class PhotoInfo(val photoId: String, val photo: RecyclableDrawable = RecyclableDrawable())

    sealed class PhotosStatus {
        object InProgress : PhotosStatus()
        class PhotosResult(val photos: List<PhotoInfo>) : PhotosStatus()
        class Failure(val failureReason: String? = null) : PhotosStatus()
    }

    /** Opens an editing session on a favorite: the watch edits only the face it shows. */
    fun startEditing(favoriteWatchFace: FavoriteWatchFace): LiveWatchFaceEditor {
        val shown = activeWatchFace.a()?.orNull()?.favoriteId == favoriteWatchFace.favoriteId
        liveWatchFaceEditor.editingState.set(
            if (shown) LiveWatchFaceEditor.EditingState.IS_EDITING else LiveWatchFaceEditor.EditingState.CANNOT_EDIT
        )
        return liveWatchFaceEditor
    }

    /** The favorite's photos become these (in this order); a change is reported as synced. */
    fun saveCombinedPhotos(favoriteId: Int, photos: List<PhotoInfo>, type: LiveWatchFaceEditor.PhotoSupportType) {
        val kept = if (type == LiveWatchFaceEditor.PhotoSupportType.SUPPORT_NONE) emptyList() else photos.toList()
        if (savedPhotos.put(favoriteId, kept)?.map { it.photoId } == kept.map { it.photoId }) return
        syncedStreams[favoriteId]?.emit(PhotosStatus.PhotosResult(kept))
    }

    fun discardIntermediatePhotos(favoriteId: Int) {
        savedPhotos.remove(favoriteId)
    }

    /** No photo picker runs on this machine: the stream never delivers a selection. */
    fun selectPhotos(favoriteId: Int, type: LiveWatchFaceEditor.PhotoSupportType, selectedCount: Int): c<PhotosStatus>? =
        c()

    /** The favorite's synced photos, from the ones it has now on. */
    fun getSyncedPhotos(favoriteId: Int): c<PhotosStatus>? =
        syncedStreams.getOrPut(favoriteId) { c<PhotosStatus>().also { it.emit(PhotosStatus.PhotosResult(savedPhotos[favoriteId].orEmpty())) } }
}
