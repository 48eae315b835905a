/*
 * Builds the path of a preview PNG by joining a resource folder, a package-name directory and a
 * service-class-name directory. Each piece is appended with no separator in front, so the resource
 * folder path must already end with one.
 */
package com.samsung.android.watchfaces.bitmoji

import java.io.File

object BitmojiWatchfaceUtils {
    private const val BITMOJI_WATCHFACE_PACKAGE_NAME = "com.samsung.android.watch.watchface.bitmoji"
    private const val BITMOJI_WATCHFACE_CLASS_NAME =
         "com.samsung.android.watch.watchface.bitmoji.BitmojiWatchFaceService"

    private const val ID = "id_"
    private const val BITMOJI_PREVIEW = "bitmoji_preview"
    private const val BITMOJI_PREMADE_PREVIEW = "bitmoji_premade_preview"
    private const val BITMOJI_DEFAULT_PREVIEW = "default_preview"

      private fun getBitmojiFolderPath(resourceFolderPath: String): String =
          resourceFolderPath +
                  BITMOJI_WATCHFACE_PACKAGE_NAME +
                  File.separator +
                  BITMOJI_WATCHFACE_CLASS_NAME +
                  File.separator

      private fun getBitmojiFolderPathWithID(resourceFolderPath: String, favoriteID: Int): String =
          getBitmojiFolderPath(resourceFolderPath) + ID + favoriteID + File.separator

    /**
     * The item "default_preview" skips the ID folder and ignores favoriteID, giving
     * <res>…/bitmoji_preview.png. Any other item, say with favoriteID 3, gives
     * <res>…/id_3/bitmoji_premade_preview.png.
     */
    fun getBitmojiPath(resourceFolderPath: String, favoriteID: Int, selectedItem: String): String =
        if (selectedItem == BITMOJI_DEFAULT_PREVIEW)
            getBitmojiFolderPath(resourceFolderPath) + BITMOJI_PREVIEW + ".png"
        else getBitmojiFolderPathWithID(resourceFolderPath, favoriteID) + BITMOJI_PREMADE_PREVIEW + ".png"
}
