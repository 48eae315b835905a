/*
 * Glide request listener that passes each load outcome to one CallbackDispatcher: the drawable on
 * success, or the GlideException, which may be null, on failure.
 */
package com.samsung.android.bixby.companionui.util

import android.graphics.drawable.Drawable

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import com.samsung.android.bixby.companionui.widget.CallbackDispatcher

class ImageLoadListener(private val callback: CallbackDispatcher) : RequestListener<Drawable> {

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        callback.accept(resource)
        // Returning false lets Glide go on to set the drawable on the target as usual.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        callback.accept(e)
        // Also false, so Glide still shows the request's error drawable after the dispatcher is
        // told.
        return false
    }
}
