/*
 * Adds a blocking drawable fetch and album-cover loading into an ImageView to a Glide
 * RequestManager.
 */
@file:JvmName("ImageLoaderKt")

package com.samsung.android.companionapps.musictransfer.basics.ui

import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import android.widget.ImageView

import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.FutureTarget
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.appLogLevel
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import com.samsung.android.companionapps.musictransfer.basics.ktx.net.appendId

/**
 * Loads a drawable using Glide and waits for the result.
 *
 * @return null if the drawable could not be loaded
 */
fun RequestManager.getDrawable(uri: Uri): Drawable? {
  // Declared outside the try so the catch block can cancel a request that was already submitted;
  // it stays null if submit itself threw.
  var future: FutureTarget<Drawable>? = null
  return try {
    future = asDrawable()
        .load(uri)
        .submit()
    // Blocks the calling thread until Glide finishes or fails.
    future.get()
  } catch (e: Exception) {
    if (DEV || appLogLevel <= Log.WARN) {
      Log.w(Logger.buildTag("UiList"), "Glide getDrawable() e=$e".toPrivacy().prependIndent(0))
    }
    try {
      future?.cancel(true)
    } catch (ignored: Throwable) {
    }
    null
  }
}


fun RequestManager.load(view: ImageView, albumId: Long?) {
  if (albumId != null) {
    // Clearing first cancels any earlier request on this view, so a reused view can't later show a
    // previous album's cover.
    clear(view)
    load(AlbumArt.LOCAL_URI.appendId(albumId))
        .override(view.width, view.height)
        .into(view)
  } else {
    clear(view)
    // With no album id, the default cover is set directly, without a Glide request.
    view.setImageResource(AlbumArt.DEFAULT)
  }
}
