/*
 * Hosts the image limit screen and closes it when the watch disconnects or the connection changes.
 * onCreate sets the layout and toolbar, attaches the disconnect listener, and only then registers
 * the receiver for the two connection actions, so any broadcast already finds a listener.
 * onDestroy unregisters the same receiver instance. The toolbar action only finishes the activity.
 */
package com.samsung.android.companionapps.gallery.view

import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.gallery.GalleryConnectionReceiver
import com.samsung.android.companionapps.gallery.utils.ActionBarUtils
import com.samsung.android.companionapps.gallery.utils.Log

class ImageLimitActivity : AppCompatActivity() {
    private val mGalleryConnectionReceiver = GalleryConnectionReceiver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i(TAG, "onCreate()")
        setContentView(R.layout.image_limit_activity)
        initActionBar()


        mGalleryConnectionReceiver.setOnDeviceDisconnectListener(object : GalleryConnectionReceiver.OnDeviceDisconnectListener {
            override fun onDisconnected() {
                // A broadcast can arrive after the activity started closing, so finish() runs only
                // on a live activity.
                if (!this@ImageLimitActivity.isFinishing && !this@ImageLimitActivity.isDestroyed) {
                    finish()
                }
            }
        })
        registerDisconnectReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i(TAG, "onDestroy()")
        // Pairs with registerDisconnectReceiver; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        unregisterReceiver(mGalleryConnectionReceiver)
    }

    private fun registerDisconnectReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.samsung.android.uhm.db.CONNECTION_UPDATED")
        intentFilter.addAction("com.samsung.android.wearable.action.WEARABLE_DEVICE_DISCONNECTED")
        // On Android 13 and later the flags overload is used; RECEIVER_EXPORTED lets broadcasts
        // from other apps reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mGalleryConnectionReceiver, intentFilter, RECEIVER_EXPORTED)
        } else registerReceiver(mGalleryConnectionReceiver, intentFilter)
    }

    private fun initActionBar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val title = resources.getString(R.string.sagallery_image_limit_title)
        ActionBarUtils.initActionBar(this, toolbar, title) {
            finish()
        }
    }

    companion object {
        const val TAG = "ImageLimitActivity"
    }
}
