// Stand-in for the wear companion SDK (com.google.android.libraries.wear.companion, not served by
// any registry): the extra payload that goes to the watch with a notification.
package com.google.android.libraries.wear.companion.notification.handler

import android.graphics.Bitmap

class ExtraNotificationData(
    val byteArrays: Map<String, ByteArray>,
    val bitmaps: Map<String, Bitmap>,
)
