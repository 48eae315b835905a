package com.samsung.android.waterplugin.watchface.customization.model

/**
 * The part of a picture that a crop keeps, in the picture's pixels: the top-left corner and the
 * size. The crop screen stores one per picture and applies it when the pictures are saved.
 */
data class CropImageInfo(
    val x: Int,
    val y: Int,
    val width: Int,
    val height: Int
)
