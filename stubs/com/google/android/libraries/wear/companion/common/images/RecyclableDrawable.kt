// Stand-in for the wear companion SDK (com.google.android.libraries.wear.companion, not served by
// any registry). An image the SDK loads on demand: get() gives the request, whose c() loads it
// (absent when nothing was loaded).
package com.google.android.libraries.wear.companion.common.images

import android.graphics.drawable.Drawable
import com.google.common.base.Optional

open class RecyclableDrawable(private val drawable: Drawable? = null) {
    fun get(): ImageRequest = ImageRequest(drawable)

    class ImageRequest(private val drawable: Drawable?) {
        fun c(): Optional<Drawable> = Optional.fromNullable(drawable)
    }
}
