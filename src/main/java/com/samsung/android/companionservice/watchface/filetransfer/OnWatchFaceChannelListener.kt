/*
 * Declares the callbacks a watch face channel receiver uses to hand off received files, OOBE
 * channel state, OOBE resource unpacking, gallery images, favorite BnR list handling, SYSUI
 * messages and resource sync requests.
 */
package com.samsung.android.companionservice.watchface.filetransfer

import com.google.android.gms.wearable.ChannelClient
import java.util.ArrayList
import java.util.HashMap

interface OnWatchFaceChannelListener {
    fun onFileReceived(channel: ChannelClient.Channel, className: String, path: String, deviceID: String)

    /**
     * Overload of the previous method that also carries the package name, and each implementer has
     * to provide both.
     */
    fun onFileReceived(channel: ChannelClient.Channel, packageName: String, className: String, path: String, deviceID: String)

    fun onChannelForOOBE(isOpen: Boolean)
    fun decompressOOBEResourceFromChannel(channel: ChannelClient.Channel, fileName: String, deviceId: String)
    fun saveGalleryImage(path: String, fileName: String, deviceId: String)
    fun updateOrderTypeFromFavoriteBnrList(deviceId: String, updated: Boolean)
    fun onReceiveFavoriteBnRList(deviceId: String)
    fun sendSYSUIMessage(deviceId: String, status: Boolean)
    fun requestSyncResourceRequest(favoriteHash: HashMap<String, ArrayList<Int>>, deviceId: String)
}
