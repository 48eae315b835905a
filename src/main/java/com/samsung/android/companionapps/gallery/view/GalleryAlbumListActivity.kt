/*
 * Hosts the album list screen and ties its lifetime to the watch connection. onCreate starts the
 * GlideImageLoader thread, inflates the layout, sets the disconnect listener before registering
 * the receiver, builds the toolbar and then starts ImageOnWatchData. onDestroy undoes these steps:
 * it clears ImageOnWatchData, unregisters the receiver and clears the image cache. Memory trim
 * levels from the system are passed straight to Glide.
 */
package com.samsung.android.companionapps.gallery.view

import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.bumptech.glide.Glide
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.gallery.GalleryConnectionReceiver
import com.samsung.android.companionapps.gallery.data.ImageOnWatchData
import com.samsung.android.companionapps.gallery.ui.GlideImageLoader
import com.samsung.android.companionapps.gallery.utils.ActionBarUtils
import com.samsung.android.companionapps.gallery.utils.GalleryLoggerUtil
import com.samsung.android.companionapps.gallery.utils.Log

class GalleryAlbumListActivity : AppCompatActivity() {
    /**
     * Created with the activity and registered in onCreate; this same instance must be
     * unregistered in onDestroy, or the registration outlives the activity.
     */
    private val mSAGalleryConnectionReceiver = GalleryConnectionReceiver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        GlideImageLoader.createNewLoadImageThread()

        setContentView(R.layout.album_list_activity)

        mSAGalleryConnectionReceiver.setOnDeviceDisconnectListener(object : GalleryConnectionReceiver.OnDeviceDisconnectListener {
            override fun onDisconnected() {
                // A disconnect broadcast can arrive while the activity is already closing, so
                // finish() is called only on a live activity.
                if (!this@GalleryAlbumListActivity.isFinishing && !this@GalleryAlbumListActivity.isDestroyed) {
                    finish()
                }
            }
        })
        registerDisconnectReceiver()
        initActionBar()
        ImageOnWatchData.start(this)
    }

    override fun onDestroy() {
        ImageOnWatchData.clear(this)

        super.onDestroy()
        Log.i(TAG, "onDestroy()")
        // Pairs with registerDisconnectReceiver; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        unregisterReceiver(mSAGalleryConnectionReceiver)
        GlideImageLoader.clearCache(this)
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        Log.i(TAG, "onTrimMemory: $level")
        Glide.get(this).trimMemory(level)
    }

    private fun registerDisconnectReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.samsung.android.uhm.db.CONNECTION_UPDATED")
        intentFilter.addAction("com.samsung.android.wearable.action.WEARABLE_DEVICE_DISCONNECTED")
        // From Android 13 the overload with flags is used; RECEIVER_EXPORTED lets broadcasts sent
        // by other apps, such as the two connection actions above, reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mSAGalleryConnectionReceiver, intentFilter, RECEIVER_EXPORTED)
        } else registerReceiver(mSAGalleryConnectionReceiver, intentFilter)
    }

    private fun initActionBar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val title = resources.getString(R.string.albums_to_sync)
        ActionBarUtils.initActionBar(this, toolbar, title) {
            // Log the back navigation before closing the screen
            GalleryLoggerUtil.insertSALog("GAL001", "1000")
            finish()
        }
    }

    companion object {
        private const val TAG = "AlbumListActivity"
        /**
         * Extra key and value for the image limit; 200 is also the largest option offered in
         * ImageLimitFragment.
         */
        const val MAX_IMAGE_LIMIT = "max_image_limit"
        const val MAX_IMAGE_LIMIT_VALUE = 200
    }
}
