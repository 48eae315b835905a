/*
 * Shows a non-watch device on a header page by drawing the preview image bytes stored with its
 * device-list entry into the watch-face area's background view. bind looks the entry up by adapter
 * position, logs its id, order and pairing time, then decodes the bytes into a drawable and sets
 * it on that view.
 */
package com.samsung.android.waterplugin.maininfo.views.adapter

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.plugin.sharedlib.contentprovider.deviceinfo.ConnectedDeviceInfo
import com.samsung.android.waterplugin.databinding.HomeHeaderViewpagerBinding
import com.samsung.android.waterplugin.maininfo.MainInfoActivity
import com.samsung.android.waterplugin.maininfo.data.repository.DeviceListRepository
import com.samsung.android.waterplugin.maininfo.util.HomeLog

class OtherDeviceViewHolder(val activity : MainInfoActivity,
                            val binding : HomeHeaderViewpagerBinding
) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * The same background view that WatchViewHolder uses for the watch frame; here it carries the
     * whole device picture.
     */
    private val devicePreviewImage : ImageView = binding.watchfaceArea.watchfacePreviewBg

    companion object {
        private const val TAG = "OtherDeviceViewHolder"
    }

    private val deviceList: List<ConnectedDeviceInfo>
        get() = DeviceListRepository.deviceList

    fun bind(position: Int) {
        val info = deviceList[position]
        val deviceId = info.deviceId
        val deviceOrder = info.deviceOrder
        val pairingTime = info.pairingTime

        HomeLog.i(TAG, "OtherHolder :: Show other device image >> " +
                "$deviceId , deviceOrder : $deviceOrder, pairingTime : $pairingTime")

        // The full array length is passed, so the whole byte array is decoded as one image.
        devicePreviewImage.setImageDrawable(makeHeaderImage(info.previewImage,
            info.previewImage.size))
    }

    /**
     * Decodes from offset 0 for length bytes; bytes that cannot be decoded give a null bitmap, and
     * the resulting drawable draws nothing instead of throwing.
     */
    private fun makeHeaderImage(headerImage: ByteArray, length: Int) : BitmapDrawable {
        val watchDrawableBgImage = BitmapFactory.decodeByteArray(headerImage, 0, length)
        return BitmapDrawable(activity.resources, watchDrawableBgImage)
    }
}
