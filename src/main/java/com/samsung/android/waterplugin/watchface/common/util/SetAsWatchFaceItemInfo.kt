/*
 * Builds a fixed list of four watch faces, each named by package and service class, in the order
 * photo, pebble, style, photo sticker.
 */
package com.samsung.android.waterplugin.watchface.common.util

class SetAsWatchFaceItemInfo {
    private val TAG : String = "SetAsWatchFaceItemInfo"

    val myPhoto = WatchFaceItemInfo(
        "com.samsung.android.watch.watchface.myphoto",
        "com.samsung.android.watch.watchface.myphoto.MyPhotoWatchFaceService"
    )
    val myPebble = WatchFaceItemInfo(
        "com.samsung.android.watch.watchface.mypebble",
        "com.samsung.android.watch.watchface.mypebble.MyPebbleWatchFaceService"
    )
    val myStyle = WatchFaceItemInfo(
        "com.samsung.android.watch.watchface.mystyle",
        "com.samsung.android.watch.watchface.mystyle.MyStyleWatchFaceService"
    )
    val photoSticker = WatchFaceItemInfo(
        "com.samsung.android.watch.watchface.photosticker",
        "com.samsung.android.watch.watchface.photosticker.PhotoStickerWatchFaceService"
    )

    /**
     * Filled in init in declaration order, so index 0 is myPhoto right after construction; as a
     * public var, it can be replaced or changed by callers afterward.
     */
    var setAsWatchfaceList = ArrayList<WatchFaceItemInfo>()

    init {
        setAsWatchfaceList?.add(myPhoto)
        setAsWatchfaceList?.add(myPebble)
        setAsWatchfaceList?.add(myStyle)
        setAsWatchfaceList?.add(photoSticker)
    }
}
