/*
 * Supplies fixed demo data for a photo clock background: a directory string, twenty PNG file names
 * and a mutable selected image id. Both getters build their value on every access, so each read of
 * the file-name list returns a new list. The id is a plain var in a singleton, so any caller's
 * change is seen process-wide.
 */
package com.samsung.android.waterplugin.watchface.common.util

/**
 * Holds no constructor state; the only value that changes at run time is selectedImageId, which
 * defaults to "photo_clock_bg".
 */
internal object DemoData {
    /**
     * The returned directory string ends with a slash, so a name from myPhotoBGImageFileNameList
     * can be appended directly to form a full path.
     */
    val myPhotoBGImagePath: String
        /**
         * Get the clock image path in local
         *
         * @return path of MyPhotoBGImgs
         */
        get() = "/data/user/0/com.samsung.android.watchfaceplugin/files/MyPhotoDemoImages/"

    /**
     * Get hardcoded clock image files
     *
     * @return List of clock image file name
     */
    val myPhotoBGImageFileNameList: List<String>
        get() = listOf(
            "extended_wallpaper_167031985471201.png",
            "extended_wallpaper_167031985470800.png",
            "extended_wallpaper_167031974857218.png",
            "extended_wallpaper_167031974857017.png",
            "extended_wallpaper_167031974856816.png",
            "extended_wallpaper_167031974856615.png",
            "extended_wallpaper_167031974856414.png",
            "extended_wallpaper_167031974856213.png",
            "extended_wallpaper_167031974856012.png",
            "extended_wallpaper_167031974855811.png",
            "extended_wallpaper_167031974855610.png",
            "extended_wallpaper_167031974855409.png",
            "extended_wallpaper_167031974855208.png",
            "extended_wallpaper_167031974854707.png",
            "extended_wallpaper_167031974854506.png",
            "extended_wallpaper_167031974854205.png",
            "extended_wallpaper_167031974853904.png",
            "extended_wallpaper_167031974853703.png",
            "extended_wallpaper_167031974853402.png",
            "extended_wallpaper_167031974853101.png"
        )

    /* ========================
     * Variables
     * ======================== */
    var selectedImageId = "photo_clock_bg"
}
