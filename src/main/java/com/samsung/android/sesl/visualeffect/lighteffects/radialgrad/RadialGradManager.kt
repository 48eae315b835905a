package com.samsung.android.sesl.visualeffect.lighteffects.radialgrad

import android.graphics.Bitmap
import android.util.Size

/**
 * Holds the spot light control of a guiding light and the listeners handed to it. The light map
 * and the drawing buffer size are shared by every manager.
 */
class RadialGradManager {
    var listeners: ArrayList<Any> = ArrayList()
    var control: RadialGradControl? = null

    companion object {
        @JvmStatic
        var lightmap: Bitmap? = null

        @JvmStatic
        var bufferSize: Size? = null
    }
}
