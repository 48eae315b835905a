// Stand-in for the wear companion SDK (com.google.android.libraries.wear.companion, not served by
// any registry). What a watch face editing request that the watch hands over asks the phone to open.
package com.google.android.libraries.wear.companion.watchfaces

enum class TransferAction(val value: Int) {
    UNKNOWN(0),
    ACTION_OPEN_EDITOR(1),
    ACTION_OPEN_PHOTO_PICKER(2),
}
