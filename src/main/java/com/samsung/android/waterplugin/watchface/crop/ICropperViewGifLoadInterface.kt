package com.samsung.android.waterplugin.watchface.crop

import com.fenchtose.nocropper.CropperView

/**
 * Not called when the GIF fails to load.
 */
interface ICropperViewGifLoadInterface {

    /** Listener for image loding
     * @param cropperView - corperView loaded
     */
    fun onGifImageLoaded(cropperView: CropperView)
}
