/*
 * Hands out Glide RequestManagers that carry shared defaults: no disk cache, the default album
 * cover as placeholder, error and fallback image, and a listener that logs each load result.
 * Options, listener and logger are built lazily on first use and reused for every manager. A weak,
 * synchronized set records which managers already have the listener, so it is attached once per
 * manager.
 */
package com.samsung.android.companionapps.musictransfer.basics.ui

import android.content.Context
import java.util.Collections
import java.util.WeakHashMap

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import com.samsung.android.companionapps.musictransfer.basics.ktx.simpleTag

object ImageLoader {
  private val logger: Logger by lazy { createLogger() }
  private val options: RequestOptions by lazy { createOptions() }
  private val logListener: RequestListener<Any> by lazy { createLogListener() }
  /**
   * Weak keys let a manager be collected once nothing else holds it; the synchronized wrapper lets
   * with() run from several threads.
   */
  private val listenedManagers: MutableSet<RequestManager> =
      Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap<RequestManager, Boolean>()))

  fun with(context: Context): RequestManager =
      Glide.with(context)
          .applyDefault()

  fun with(fragment: Fragment): RequestManager =
      Glide.with(fragment)
          .applyDefault()

  private fun RequestManager.applyDefault(): RequestManager =
      this.applyDefaultRequestOptions(options)
          .also { if (listenedManagers.add(it)) it.addDefaultRequestListener(logListener) }

  @JvmStatic
  fun createLogger() =
      MessageLog.createLogger("UiList").also {
        it.preLog = simpleTag(this@ImageLoader)
      }

  @JvmStatic
  fun createLogListener(): RequestListener<Any> = object : RequestListener<Any> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Any>, isFirstResource: Boolean): Boolean {
      val tagInfo = logger.tagInfo
      val preLog = logger.preLog
      MessageLog.logError(
          preLog,
          "Load failed for, $model, $target e:${e.errorMessage()}".toPrivacy().prependIndent(0),
          tagInfo
      )
      // Returning false lets Glide go on to show the error drawable on the target.
      return false
    }

    override fun onResourceReady(
        resource: Any,
        model: Any,
        target: Target<Any>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
      val tagInfo = logger.tagInfo
      MessageLog.logError(
          logger.preLog,
          "Finished loading From $dataSource for content: $model, $target".toPrivacy().prependIndent(0),
          tagInfo
      )
      // False again, so Glide still delivers the resource to the target.
      return false
    }
  }

  @JvmStatic
  fun createOptions(): RequestOptions = RequestOptions().apply {
    diskCacheStrategy(DiskCacheStrategy.NONE)
    placeholder(AlbumArt.DEFAULT)
    error(AlbumArt.DEFAULT)
    fallback(AlbumArt.DEFAULT)
  }

  /**
   * Joins the root causes as lines of ClassName(message), each preceded by a newline; e.g. one
   * IOException with message x gives "\njava.io.IOException(x)". A null exception or an empty
   * cause list yields null.
   */
  private fun GlideException?.errorMessage(): String? {
    if (this == null) {
      return null
    }

    val rootCauses = rootCauses
    if (rootCauses.isEmpty()) {
      return null
    }

    return with(StringBuilder()) {
      for (cause in rootCauses) {
        append('\n')
        append(cause.javaClass.name)
        append('(')
        append(cause.message)
        append(')')
      }
      return@with toString()
    }
  }
}
