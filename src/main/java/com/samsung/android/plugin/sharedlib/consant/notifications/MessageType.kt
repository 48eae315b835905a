/*
 * Message types and the integer codes that are sent.
 */
package com.samsung.android.plugin.sharedlib.consant.notifications

enum class MessageType(val value: Int) {
    Get(value = 0),
    Set(value = 1),
    Exchange(value = 2),
    Response(value = 3),
    /**
     * 2 shl 1 evaluates to 4.
     */
    Notification(2 shl 1),
}
