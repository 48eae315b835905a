package com.samsung.android.waterplugin.watchface.customization.model

/**
 * Gives the link (a deep link into the customization screens) of one customization entry of the
 * watch face being edited, or null when the watch face gives none for it.
 */
fun interface CustomizationLinkSource {
    fun getLink(name: String): String?
}
