/*
 * Loads album and image thumbnails into ImageViews, mostly through Glide, with a separate path for
 * very large files. imageLoaderAlbum checks the file size first. Files above MIN_SIZE bytes are
 * decoded on a single worker thread, trying the MediaStore thumbnail and then a sampled
 * BitmapFactory decode, and the result is cropped to imageSize and kept in a shared LruCache keyed
 * by path. It is posted back to the main thread and applied only if the ViewHolder still shows the
 * same position. The worker exists only between createNewLoadImageThread and clearCache, and while
 * threadPool is null album loads go through Glide. Smaller files and imageLoader go straight to
 * Glide, with a default bitmap as placeholder, error and fallback image.
 */
package com.samsung.android.companionapps.gallery.ui

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.LruCache
import android.util.Size
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.samsung.android.companionapps.gallery.AlbumListAdapter
import com.samsung.android.companionapps.gallery.utils.Log
import com.samsung.android.companionapps.gallery.utils.SAGalleryAppFeatures

import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object GlideImageLoader {
    private const val TAG = "GlideImageLoader"
    /**
     * File-size threshold in bytes (50 MiB); only files strictly larger than this take the
     * worker-thread path in imageLoaderAlbum.
     */
    private const val MIN_SIZE = 52428800
    /**
     * LruCache counts entries by default, so this caps the cache at 200 bitmaps and evicts the
     * least recently used.
     */
    private const val MAX_CACHE_SIZE = 200
    /**
     * Null until createNewLoadImageThread runs and again after clearCache; imageLoaderAlbum reads
     * it to choose between the worker and Glide.
     */
    private var threadPool: ExecutorService? = null
    private val cache = LruCache<String, Bitmap>(MAX_CACHE_SIZE)

    private fun applyLoadedBitmap(
        position: Int,
        viewHolder: AlbumListAdapter.ViewHolder,
        bitmap: Bitmap?,
        context: Context
    ) {
        // Holders are recycled while scrolling, so a result is applied only if the holder still
        // shows the position it was requested for; a null result leaves the default image in
        // place.
        if (position == viewHolder.absoluteAdapterPosition && bitmap != null) {
            loadBitmapToView(bitmap, context, viewHolder.thumbnailView)
        }
    }

    private fun decodeByNormal(path: String, imageSize: Int): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            val option = BitmapFactory.Options()
            option.apply {
                // This first pass only fills outWidth and outHeight without allocating pixels, so
                // getSampleSize can pick a factor before the real decode.
                inJustDecodeBounds = true
            }
            BitmapFactory.decodeFile(path, option)
            option.apply {
                // If the file could not be read, outWidth and outHeight are -1, so the sample size
                // is 1 and the second decode returns null.
                inSampleSize = getSampleSize(option, imageSize)
                inJustDecodeBounds = false
                inDither = false
                inScaled = false
                inPreferredConfig = Bitmap.Config.ARGB_8888
            }
            bitmap = BitmapFactory.decodeFile(path, option)
        } catch (e: Exception) {
            Log.e(TAG, "decodeByNormal: fail ${e.message}")
        }
        Log.i(TAG, "decodeByNormal: result = ${bitmap != null}")
        return bitmap
    }

    private fun decodeLargeBitmap(
        context: Context,
        id: Long,
        path: String,
        imageSize: Int
    ): Bitmap? {
        // The MediaStore thumbnail is tried first, and the full file is decoded only when that
        // yields null.
        val bitmap = getBitmapFromContentResolver(context, id, imageSize)
        return bitmap ?: decodeByNormal(path, imageSize)
    }

    private fun getBitmapFromContentResolver(
        context: Context,
        thumbnailId: Long,
        imageSize: Int
    ): Bitmap? {
        // An id of 0 skips the MediaStore lookup, so the caller falls straight back to the file
        // decode.
        if (thumbnailId == 0L) {
            return null
        }
        var bitmap: Bitmap? = null
        try {
            // When USE_SEC_MEDIA_URI is set nothing is loaded here, so every large image is
            // decoded from its file.
            if (!SAGalleryAppFeatures.USE_SEC_MEDIA_URI) {
                val uri = Uri.withAppendedPath(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    thumbnailId.toString()
                )
                // loadThumbnail throws on failure, and the catch turns that into a null result.
                bitmap = context.applicationContext.contentResolver.loadThumbnail(uri, Size(imageSize, imageSize), null)
            }
        } catch (e: Exception) {
            Log.e(TAG, "getBitmapFromContentResolver: fail ${e.message}")
        }
        Log.i(TAG, "getBitmapFromContentResolver: result = ${bitmap != null}")
        return bitmap
    }

    // Doubles the sample size while the halved longer side still exceeds imageSize.
    private fun getSampleSize(option: BitmapFactory.Options, imageSize: Int): Int {
        var isSampleSize = 1
        var baseSampleSize = if (option.outWidth > option.outHeight) {
            option.outWidth
        } else {
            option.outHeight
        }
        if (baseSampleSize > imageSize) {
            // Example: a 4000x3000 image with imageSize 500 halves 4000 to 2000 and then 1000, and
            // stops because 500 is not above 500, so the result is 4 and the decode is 1000x750.
            while (baseSampleSize / 2 > imageSize) {
                baseSampleSize /= 2
                isSampleSize *= 2
            }
        }
        return isSampleSize
    }

    private fun imageLoaderAsBitmap(
        context: Context,
        path: String?,
        thumbnailView: ImageView,
        defaultBitmap: Bitmap,
        imageSize: Int
    ) {
        // The memory cache is skipped, but data goes to the disk cache; the default bitmap stands
        // in while loading, on error and for a null path.
        Glide.with(thumbnailView).asBitmap().load(path).error(defaultBitmap)
            .placeholder(BitmapDrawable(context.resources, defaultBitmap))
            .override(imageSize, imageSize).skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .fallback(BitmapDrawable(context.resources, defaultBitmap))
            .into(thumbnailView)
    }

    private fun isValidContextForGlide(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        // A context that is not an Activity is always treated as usable.
        if (context is Activity) {
            if (context.isDestroyed || context.isFinishing) {
                return false
            }
        }
        return true
    }

    private fun loadBitmapToView(bitmap: Bitmap, context: Context?, thumbnailView: ImageView) {
        if (isValidContextForGlide(context)) {
            thumbnailView.setImageBitmap(bitmap)
        }
    }

    private fun needDecodeLargeFile(path: String?): Boolean {
        try {
            if (!path.isNullOrEmpty()) {
                val file = File(path)
                // A missing file, or one of at most MIN_SIZE bytes, stays on the Glide path; any
                // exception also returns false.
                if (file.exists() && file.length() > MIN_SIZE) {
                    return true
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "needDecodeLargeFile check fail: ${e.message}")
        }
        return false
    }

    fun clearCache(context: Context) {
        // shutdownNow interrupts the running task and returns the queued tasks that never started,
        // and their count is logged.
        val cancel = threadPool?.shutdownNow()
        threadPool = null
        Glide.get(context).clearMemory()
        Log.i(TAG, "clearCache: ${cache.size()} | ${cancel?.size}")
    }

    fun clearMemory(context: Context) {
        Glide.get(context).clearMemory()
    }

    fun createNewLoadImageThread() {
        threadPool = Executors.newFixedThreadPool(1)
    }

    fun imageLoader(
        context: Context, thumbnailUrl: String?, imageView: ImageView, defaultThumbnailImage: Bitmap,
        radius: Int
    ) {
        // Unlike the album path, this uses Glide's memory cache, sizes the request to the view's
        // current width and height, and center-crops before rounding the corners by radius pixels.
        Glide.with(context).load(thumbnailUrl).error(defaultThumbnailImage)
            .placeholder(BitmapDrawable(context.resources, defaultThumbnailImage))
            .override(imageView.width, imageView.height)
            .transform(CenterCrop(), RoundedCorners(radius))
            .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL)
            .fallback(BitmapDrawable(context.resources, defaultThumbnailImage))
            .into(imageView)
    }

    // Large files are decoded on the worker thread and kept in the cache; others go through Glide.
    fun imageLoaderAlbum(
        context: Context,
        thumbnailUrl: String?,
        thumbnailId: Long,
        holder: AlbumListAdapter.ViewHolder,
        defaultThumbnailImage: Bitmap,
        position: Int,
        imageSize: Int
    ) {
        // Both conditions are needed; a small file or a missing worker sends the request to Glide.
        if (needDecodeLargeFile(thumbnailUrl) && threadPool != null) {
            // A cached bitmap is shown synchronously, with no worker task and no Glide request.
            if (cache.get(thumbnailUrl) != null) {
                val storedBitmap = cache.get(thumbnailUrl)
                loadBitmapToView(storedBitmap, context, holder.thumbnailView)
            } else {
                Log.i(TAG, "imageLoaderAlbum: loading bitmap for $thumbnailUrl")
                // The default image is shown at once, so a recycled view does not keep an earlier
                // album's thumbnail while the decode runs.
                loadBitmapToView(defaultThumbnailImage, context, holder.thumbnailView)
                threadPool?.submit {
                    // The position is checked again when the task runs, so decodes for rows
                    // scrolled away while queued are skipped.
                    if (position == holder.absoluteAdapterPosition) {
                        // The cache is rechecked because an earlier queued task for the same path
                        // may have filled it.
                        var resultBitmap: Bitmap? = cache.get(thumbnailUrl)
                        if (resultBitmap == null) {
                            resultBitmap = thumbnailUrl?.let { decodeLargeBitmap(context, thumbnailId, it, imageSize) }
                            if (resultBitmap != null) {
                                // extractThumbnail scales and center-crops to an imageSize square,
                                // so a 1000x750 decode with imageSize 500 becomes 500x500; smaller
                                // bitmaps are cached unchanged.
                                if (resultBitmap.width > imageSize || resultBitmap.height > imageSize) {
                                    resultBitmap =
                                        ThumbnailUtils.extractThumbnail(resultBitmap, imageSize, imageSize)
                                }
                            }
                            resultBitmap?.let { cache.put(thumbnailUrl, it) }
                        }
                        Log.i(
                            TAG,
                            "imageLoaderAlbum: done -> set to view pos=$position | ${resultBitmap != null}" +
                                " | ${holder.absoluteAdapterPosition}"
                        )
                        // Views must be updated on the main thread, so the result is posted there,
                        // where applyLoadedBitmap rechecks the position.
                        Handler(Looper.getMainLooper()).post {
                            applyLoadedBitmap(position, holder, resultBitmap, context)
                        }
                    }
                }
            }
        } else {
            imageLoaderAsBitmap(context, thumbnailUrl, holder.thumbnailView, defaultThumbnailImage, imageSize)
        }
    }
}
