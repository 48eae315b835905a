/*
 * Holds the seed colors and color tables read from a wallpaper bitmap, with equality that treats
 * the seed array by its contents.
 */
package com.samsung.android.waterplugin.watchface.common.presentation.uihelper

data class WallpaperColorsInformation(val seedColors: IntArray?, val colorTableList: MutableList<Array<IntArray>>?) {
    // Compares the seed colors by content rather than by array reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WallpaperColorsInformation

        // Two null seed arrays count as equal, while one null and one non-null never do.
        if (seedColors != null) {
            if (other.seedColors == null) return false
            if (!seedColors.contentEquals(other.seedColors)) return false
        } else if (other.seedColors != null) return false
        if (colorTableList != other.colorTableList) return false

        return true
    }

    override fun hashCode(): Int {
        // contentHashCode matches the content-based equals, so equal seed arrays give equal
        // hashes; the factor 31 then mixes in the table list's hash.
        var result = seedColors?.contentHashCode() ?: 0
        result = 31 * result + (colorTableList?.hashCode() ?: 0)
        return result
    }
}
