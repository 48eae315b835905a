/*
 * Holds the album-art source URI and the drawable ids that image loading falls back to when no
 * cover is available.
 */
package com.samsung.android.companionapps.musictransfer.basics.ui

import android.net.Uri

import androidx.annotation.DrawableRes

import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.musictransfer.basics.utils.MediaContents

object AlbumArt {
  val LOCAL_URI: Uri = MediaContents.AlbumArt.MEDIA_PROVIDER_CONTENT_URI

  @DrawableRes
  val DEFAULT: Int = R.drawable.music_transfer_image_default_cover

  @DrawableRes
  val DEFAULT_DETAIL_PLAYLIST: Int = R.drawable.my_favorites_icon
}
