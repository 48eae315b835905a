/*
 * Launches a content picker for images and turns the returned URIs into work for the listener.
 * Picture results become crop requests, each with an output file in the cache. Album and story
 * results, and the rows of a story read from a content provider, are first copied into the
 * external cache and then handed over as matching lists. launchGallery stores the pick limit that
 * onGalleryResult later applies, so both must be called on the same instance and in that order.
 * copyToCache returns null when nothing was copied, and every caller then returns without calling
 * the listener.
 */
package com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.helper

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.customization.model.CropDataItem
import com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.interfaces.WatchFaceUserImagePickerCropHelperListener
import java.io.File

private const val TAG = "WatchFaceUserImagePickerGalleryHelper"

/**
 * Opens the phone's image pickers for the user image picker screens and turns what comes back
 * into the crop request (pictures) or the album/story additions (copied into the cache first,
 * since the story/album path reads the copies as files).
 */
class WatchFaceUserImagePickerGalleryHelper(
    private val context: Context,
    private val listener: WatchFaceUserImagePickerCropHelperListener
) {

    /**
     * Set by the latest launchGallery call and read by onGalleryResult. It stays Int.MAX_VALUE
     * until then, so a result with no prior launch keeps every URI.
     */
    private var pickLimit = Int.MAX_VALUE

    /** Picks up to [remainingImageCount] pictures; the result comes back under [requestOperation]. */
    fun launchGallery(fragment: Fragment, requestOperation: Int, remainingImageCount: Int) {
        WFLog.i(TAG, "launchGallery op: $requestOperation remaining: $remainingImageCount")
        // A negative count becomes 0, which later trims every result away, so no crop is
        // requested.
        pickLimit = remainingImageCount.coerceAtLeast(0)
        // Multiple selection is offered only when more than one picture may still be added. With a
        // count of 1, the picker returns a single URI in data.
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, remainingImageCount > 1)
        @Suppress("DEPRECATION")
        fragment.startActivityForResult(intent, requestOperation)
    }

    /** Picks the images of an album. */
    fun launchAlbum(fragment: Fragment, requestOperation: Int) {
        launchGallery(fragment, requestOperation, 20)
    }

    /** Picks the images of a story. */
    fun launchStory(fragment: Fragment, requestOperation: Int) {
        launchGallery(fragment, requestOperation, 20)
    }

    fun onGalleryResult(data: Intent?, cropRequestCode: Int) {
        // Example: with pickLimit 3 and five pictures chosen, only the first three go to crop.
        val uris = getResultUris(data).take(pickLimit)
        if (uris.isEmpty()) return
        val items = ArrayList<CropDataItem>()
        uris.forEach { uri ->
            val extension = getExtension(uri)
            // The list size is part of the name, so names stay distinct within a batch even when
            // several share one millisecond, e.g. <millis>_0.png, <millis>_1.jpg.
            val output = File(context.externalCacheDir, "${System.currentTimeMillis()}_${items.size}$extension")
            items.add(CropDataItem(dataUri = uri, outputUri = Uri.fromFile(output), fileExtension = extension))
        }
        listener.onRequestLaunchCropActivity(items, cropRequestCode)
    }

    fun onAlbumResult(data: Intent?) {
        // Every returned URI is copied. The destructuring only runs on a non-null triple from
        // copyToCache.
        val (outputs, sources, extensions) = copyToCache(getResultUris(data)) ?: return
        listener.onRequestAddCustomizeAlbum(outputs, sources, extensions, 0, "", false)
    }

    fun onStoryResult(data: Intent?) {
        val (outputs, sources, extensions) = copyToCache(getResultUris(data)) ?: return
        listener.onRequestAddCustomizeStories(outputs, sources, extensions, 0, "", false)
    }

    /**
     * Adds the images of the phone's most recent story [storyId] (newest first, at most 20, cloud
     * only images left out).
     */
    fun processMostRecentStory(autoSync: Boolean, storyId: Int) {
        val storyUri = Uri.withAppendedPath(Uri.parse("content://com.samsung.cmh"), "story")
        val mediaUris = ArrayList<Uri>()
        try {
            context.contentResolver.query(
                storyUri, arrayOf("media_id", "is_cloud"), "story_id = ?", arrayOf(storyId.toString()), null
            )?.use { cursor ->
                if (cursor.moveToLast()) {
                    // Rows are read from the last to the first, and any row whose is_cloud column
                    // is 2 is skipped. Reading stops once 20 URIs are collected or the rows run
                    // out; the size check follows the add, so at most 20 are kept.
                    do {
                        if (cursor.getInt(1) != 2) {
                            // Each media URI is the external images URI with media_id appended.
                            mediaUris.add(Uri.withAppendedPath(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0).toString()))
                        }
                    } while (mediaUris.size < 20 && cursor.moveToPrevious())
                }
            }
        } catch (e: Exception) {
            // A failing query is only logged; any URIs gathered before it still go on to be
            // copied.
            WFLog.e(TAG, "processMostRecentStory: ${e.message}")
        }
        val (outputs, sources, extensions) = copyToCache(mediaUris) ?: return
        // Unlike onStoryResult, this call passes the real story id, a title string and the
        // caller's autoSync flag.
        listener.onRequestAddCustomizeStories(
            outputs, sources, extensions, storyId,
            context.getString(R.string.watchface_customization_text_most_recent_story), autoSync
        )
    }

    private fun getResultUris(data: Intent?): ArrayList<Uri> {
        val uris = ArrayList<Uri>()
        val clipData = data?.clipData
        if (clipData != null) {
            // Multiple picks arrive in clipData and a single pick only in data. A null intent
            // gives an empty list.
            for (i in 0 until clipData.itemCount) uris.add(clipData.getItemAt(i).uri)
        } else {
            data?.data?.let { uris.add(it) }
        }
        return uris
    }

    /**
     * Any other type, including a null one, is saved as .jpg.
     */
    private fun getExtension(uri: Uri): String = when (context.contentResolver.getType(uri)) {
        "image/png" -> ".png"
        "image/gif" -> ".gif"
        else -> ".jpg"
    }

    private fun copyToCache(uris: List<Uri>): Triple<ArrayList<Uri>, ArrayList<Uri>, ArrayList<String>>? {
        val outputs = ArrayList<Uri>()
        val sources = ArrayList<Uri>()
        val extensions = ArrayList<String>()
        uris.forEachIndexed { index, uri ->
            val extension = getExtension(uri)
            val output = File(context.externalCacheDir, "${System.currentTimeMillis()}_$index$extension")
            // A null stream or a failed copy skips the URI after logging. The input index still
            // advances, so file names can have gaps.
            try {
                context.contentResolver.openInputStream(uri)?.use { input ->
                    output.outputStream().use { input.copyTo(it) }
                } ?: return@forEachIndexed
            } catch (e: Exception) {
                WFLog.e(TAG, "copyToCache: $uri ${e.message}")
                return@forEachIndexed
            }
            // The three lists grow together, and only after a successful copy, so index i of each
            // describes the same image.
            outputs.add(Uri.fromFile(output))
            sources.add(uri)
            extensions.add(extension)
        }
        return if (outputs.isEmpty()) null else Triple(outputs, sources, extensions)
    }
}
