/*
 * Holds a portrait selection: an image index and a font type.
 */
package com.samsung.android.waterplugin.watchface.customization.userimagepicker.portrait

data class PortraitSelectionData(
    var imageIndex: Int = 0, var fontType: String = ""
)
