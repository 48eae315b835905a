/*
 * Declares the two outgoing operations: sending a text message, and sending a bitmap with an
 * integer type.
 */
package com.samsung.android.companionapps.cameracontroller.datalayer

import android.graphics.Bitmap

interface INodeManager {
    fun sendMessageByCapability(msg: String)
    fun sendBitmapByCapabitily(bitmap: Bitmap, type: Int)
}
