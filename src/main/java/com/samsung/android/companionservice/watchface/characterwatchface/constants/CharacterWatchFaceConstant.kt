/*
 * Holds fixed strings for the character watch faces: the service class names of two watch faces, a
 * sticker provider authority, Bitmoji content URIs with a size query, a list of sticker
 * identifiers, and the integer result codes 0 and 1.
 */
package com.samsung.android.companionservice.watchface.characterwatchface.constants

internal object CharacterWatchFaceConstant {
    internal const val AREMOJI_WATCHFACE_CLASSNAME =
        "com.samsung.android.watch.watchface.aremoji.AREmojiWatchFaceService"
    internal const val BITMOJI_WATCHFACE_CLASSNAME =
        "com.samsung.android.watch.watchface.bitmoji.BitmojiWatchFaceService"
    internal const val AUTHORITY = "com.samsung.android.stickercenter.provider"
    internal const val STICKER_TYPE_BITMOJI = "bitmoji"
    internal const val BITMOJI_PROVIDER_URI =
        "content://com.bitstrips.imoji.provider/me/sticker/"

    internal const val BITMOJI_SELFIE_URI =
        "content://com.bitstrips.imoji.provider/me"
    /**
     * A plain val rather than const, because const allows only primitives and strings; the order
     * of entries is kept as written.
     */
    val BITMOJI_STICKE_LIST =
        listOf("ani-9e9e5f1f-d3f3-4160-8c09-c4c5acece0b5",
            "ani-043b7edc-2dd1-4b5f-bb98-abfa469a5e4c",
            "ani-ab855e27-e3b6-4f29-adf4-31381735752b",
            "ani-ecbbd393-5448-471e-ba6f-073bf060b8be",
            "ani-cc9860f0-d57e-45c6-8ba5-7709a1a150d4",
            "ani-a4489dbc-1494-4edd-8490-226a6619182d",
            "ani-eb18fc03-c405-4e96-a35c-c8258bf81131",
            "ani-f67935d7-33c0-48e4-b43e-0457afbcb838",
            "ani-449d6798-cecd-4200-8fed-d911b4b549e1",
            "ani-8f3d05c7-685b-48af-8fba-be2b0d5bd612"
        )

    /**
     * Starts with a question mark, so it forms the query part when placed after a URI path.
     */
    internal const val BITMOJI_ITEM_SIZE_PARAM = "?size=normal"

    /**
     * Constants result type for functions
     * SUCCESS : function executed success
     * FAIL : function executed fail
     */
    internal const val SUCCESS = 0
    internal const val FAIL = 1
}
