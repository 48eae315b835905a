/*
 * Lists the tone filters whose ordinals index the filter level lists.
 */
package com.samsung.android.photoeditor

class PhotoFilterConstant {
    enum class Filters {
        BRIGHTNESS, EXPOSURE, CONTRAST, HIGHLIGHTS, SHADOWS, SATURATION, TINT
    }
}
