/*
 * Turns watch data items into GalleryItem lists and posts them through ImageOnWatchData. Each
 * item's asset is decoded into a bitmap. Type 0 lists can arrive in several batches: they gather
 * in a shared list marked by send_status and are posted once the last batch arrives. Other types
 * are posted on every call. Delete results and media-change messages trigger a refresh through
 * onWatchDataChange.
 */
package com.samsung.android.companionapps.gallery.transfer

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.google.android.gms.wearable.Asset
import com.google.android.gms.wearable.Wearable
import com.google.android.gms.wearable.DataMapItem
import com.samsung.android.companionapps.gallery.data.GalleryItem
import com.samsung.android.companionapps.gallery.data.ImageOnWatchData
import com.samsung.android.companionapps.gallery.utils.Log
import com.samsung.android.companionapps.gallery.utils.MessageSender
import com.samsung.android.companionapps.gallery.utils.SAGalleryAppFeatures

import java.util.ArrayList

object ImageOnWatchManager {
    const val TAG = "ImageOnWatchManager"
    /**
     * Gathers type-0 items across calls; it is cleared only on SEND_START or SEND_ALL.
     */
    private val listPicturesItem: ArrayList<GalleryItem> = arrayListOf()

    //send status update

    private const val SEND_START = 0
    private const val SEND_SENDING = 1
    private const val SEND_END = 2
    private const val SEND_ALL = 3

    fun getListItem(type: Int, dataItem: DataMapItem) {
        val dataMap = dataItem.dataMap
        val listMap = dataMap.getDataMapArrayList("image_list")
        // A missing status is treated as SEND_ALL, meaning a single complete batch.
        val sendStatus = dataMap.getInt(
                "send_status", SEND_ALL
        )

        // For example, START with 10 items, SENDING with 10 and END with 5 posts 25 items once, on
        // END.
        if (type == 0 && (sendStatus == SEND_START || sendStatus == SEND_ALL)) {
            listPicturesItem.clear()
        }
        Log.i(
                TAG,
                "getListBitmap: ${listMap?.size} | $type | $sendStatus"
        )
        val listItem = arrayListOf<GalleryItem>()
        listMap?.forEach {
            val asset = it.getAsset("image_bitmap_asset")
            // Items with no asset keep a null image.
            val bitmap = asset?.let { imageAsset -> loadBitmapFromAsset(imageAsset) }

            // Missing keys fall back to the given defaults, so a partial map still yields an item.
            val item = GalleryItem(
                    roomId = it.getLong("item_id", 0L),
                    nameAlbum = it.getString("item_name") ?: "",
                    count = it.getInt("count_album_story", 0),
                    phoneAlbumId = it.getLong("key_album_phone_id", 0L),
                    watchAlbumId = it.getLong("key_album_watch_id", 0L),
                    albumType = it.getInt("key_album_type", 4),
                    dateAdded = it.getLong("date_added", 0L),
                    isFavorite = it.getBoolean("is_favorite", false),
                    type = type,
                    image = bitmap
            )
            if (type == 0) {
                listPicturesItem.add(item)
            } else {
                listItem.add(item)
            }
            Log.i(
                    TAG,
                    "get item: ${item.roomId} | ${item.nameAlbum} | ${item.count} | ${asset != null} | ${bitmap != null}"
            )
        }

        // Type 0 posts the shared list only on END or ALL; other types post this call's items
        // right away.
        if (type==0) {
            if (sendStatus == SEND_ALL || sendStatus == SEND_END) {
                ImageOnWatchData.postStateData(type, ImageOnWatchData.RequestState.Done(listPicturesItem))
            }
        } else {
            ImageOnWatchData.postStateData(type, ImageOnWatchData.RequestState.Done(listItem))
        }
    }

    /**
     * Blocks on Tasks.await, which fails on the main thread. It returns null on any exception, a
     * missing stream or an undecodable image.
     */
    fun loadBitmapFromAsset(asset: Asset): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            SAGalleryAppFeatures.getApplicationContext().run {
                // Waits for the asset's file descriptor response and reads the image from its stream
                val assetResponse = com.google.android.gms.tasks.Tasks.await(Wearable.getDataClient(this).getFdForAsset(asset))
                // Because run is inline, this return leaves loadBitmapFromAsset itself with null.
                val inputStream = assetResponse?.inputStream ?: return null
                inputStream.use {
                    BitmapFactory.decodeStream(it)
                }.also { map ->
                    bitmap = map
                }
            }
        } catch (exc: Exception) {
            Log.e(TAG, "Failed to load image", exc)
        }
        return bitmap
    }

    /**
     * Whatever type the watch reports, types 0, 1 and 2 are all refreshed.
     */
    fun receiveDeleteResultFromWatch(message: MessageSender.Message) {
        val type = message.getInt("get-image-type")
        Log.i(TAG, "receiveDeleteResultFromWatch: $type")
        ImageOnWatchData.apply {
            onWatchDataChange(0)
            onWatchDataChange(1)
            onWatchDataChange(2)
        }
    }

    /**
     * Refreshes only the type named in the media change.
     */
    fun receiveObserverMediaChange(type: Int) {
        Log.i(TAG, "receiveObserverMediaChange: type = $type")
        ImageOnWatchData.onWatchDataChange(type)
    }
}
