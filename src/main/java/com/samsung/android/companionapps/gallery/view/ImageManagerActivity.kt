/*
 * Hosts the screen for images on the watch, with its options menu, and closes it when the watch
 * disconnects. onCreate sets the layout, attaches the disconnect listener, registers the receiver
 * and starts ImageOnWatchData. onDestroy clears ImageOnWatchData before super.onDestroy and then
 * unregisters the receiver. Each time the screen resumes it sends a media change observer message
 * with true through SenderMessages, so the message repeats on every return to the screen.
 */
package com.samsung.android.companionapps.gallery.view

import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.Menu
import androidx.appcompat.app.AppCompatActivity
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.gallery.GalleryConnectionReceiver
import com.samsung.android.companionapps.gallery.data.ImageOnWatchData
import com.samsung.android.companionapps.gallery.transfer.SenderMessages
import com.samsung.android.companionapps.gallery.utils.Log

class ImageManagerActivity : AppCompatActivity() {
    private val mGalleryConnectionReceiver = GalleryConnectionReceiver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i(TAG, "onCreate()")
        setContentView(R.layout.image_manager_activity)
        mGalleryConnectionReceiver.setOnDeviceDisconnectListener(object : GalleryConnectionReceiver.OnDeviceDisconnectListener {
            override fun onDisconnected() {
                // A broadcast may arrive while the activity is already closing, so finish() is
                // called only on a live activity.
                if (!this@ImageManagerActivity.isFinishing && !this@ImageManagerActivity.isDestroyed) {
                    finish()
                }
            }
        })
        registerDisconnectReceiver()
        ImageOnWatchData.start(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        // Returning true makes the inflated menu visible.
        inflater.inflate(R.menu.gallery_menu_manager_on_watch, menu)
        return true
    }

    override fun onDestroy() {
        ImageOnWatchData.clear(this)
        super.onDestroy()
        Log.i(TAG, "onDestroy()")
        // Pairs with registerDisconnectReceiver; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        unregisterReceiver(mGalleryConnectionReceiver)
    }

    override fun onResume() {
        super.onResume()
        SenderMessages.sendMessageObserverMediaChange(this, true)
    }

    private fun registerDisconnectReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.samsung.android.uhm.db.CONNECTION_UPDATED")
        intentFilter.addAction("com.samsung.android.wearable.action.WEARABLE_DEVICE_DISCONNECTED")
        // From Android 13 the flags overload is used; RECEIVER_EXPORTED lets broadcasts from other
        // apps reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mGalleryConnectionReceiver, intentFilter, RECEIVER_EXPORTED)
        } else registerReceiver(mGalleryConnectionReceiver, intentFilter)
    }

    companion object {
        const val TAG = "ImageManagerActivity"
    }
}
