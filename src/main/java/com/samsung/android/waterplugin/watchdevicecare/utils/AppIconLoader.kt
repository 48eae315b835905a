/*
 * Shows an app icon in an ImageView, either a cached drawable at once or the default app icon
 * while a load request goes to a background handler. startWorkerThread must run before loadIcon
 * can queue anything, since workerHandler stays null until then. In that case, a cache miss only
 * ever shows the default icon. Each request carries the key, asset and view, and the key is also
 * stored as the view's tag. Cache reads lock on the map itself.
 */
package com.samsung.android.waterplugin.watchdevicecare.utils

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.HandlerThread
import android.widget.ImageView
import com.google.android.gms.wearable.Asset
import com.samsung.android.heartplugin.R

class AppIconLoader {

    @JvmField
    var context: Context? = null
    private var workerThread: HandlerThread? = null
    @JvmField
    var iconSize: Int = 0
    private var defaultIcon: BitmapDrawable? = null
    @JvmField
    var cache: HashMap<String, Drawable>? = null

    private var workerHandler: ImageLoadHandler? = null
    @JvmField
    var uiHandler: ImageLoadHandler? = null

    constructor(context: Context) {
        this.cache = HashMap(64)
        this.context = context
        this.iconSize = R.dimen.app_icon_size
        if (defaultIcon == null) {
            val resource = context.resources
            this.defaultIcon =
                BitmapDrawable(BitmapFactory.decodeResource(resource, android.R.mipmap.sym_def_app_icon))
        }
    }

    fun loadIcon(key: String?, imageView: ImageView?, value: Asset?) {
        if (key == null || imageView == null) {
            return
        }

        imageView.tag = key

        // Lookup is done under the map's own lock.
        val icon = synchronized(this.cache!!) {
            this.cache!![key]
        }

        if (icon != null) {
            imageView.setImageDrawable(icon)
        } else {
            imageView.setImageDrawable(this.defaultIcon)

            val message = ImageLoadRequest().apply {
                tag = key
                asset = value
                this.imageView = imageView
            }

            this.workerHandler?.also { handler ->
                val msg = handler.obtainMessage(0, message)
                // Front-of-queue sending makes the newest request run first, so views bound last
                // are served before older, pending ones.
                handler.sendMessageAtFrontOfQueue(msg)
            }
        }
    }

    fun startWorkerThread() {
        // Any earlier worker thread is stopped before a new one replaces it, so repeated calls
        // leave one running looper.
        this.workerThread?.quitSafely()
        this.workerThread = HandlerThread("AppIconLoaderThread")
        workerThread?.start()
        // The looper is null if the thread is no longer alive, and then workerHandler keeps its
        // previous value.
        this.workerThread?.looper?.also {
            this.workerHandler = ImageLoadHandler(this, it)
        }
        this.uiHandler = ImageLoadHandler(this)
    }

}
