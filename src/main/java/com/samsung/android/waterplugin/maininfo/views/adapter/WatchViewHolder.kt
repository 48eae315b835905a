/*
 * Shows the connected watch on a header page. The page carries the model title from the
 * repository, the entry's watch-face drawable over its frame image, and a frame rotation read from
 * a watch setting. The click listener is set once in init and opens the watch faces through the
 * launcher. bind runs per position and refreshes the images and rotation from the shared device
 * list.
 */
package com.samsung.android.waterplugin.maininfo.views.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.aidl.settings.RequestItem
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.contentprovider.deviceinfo.ConnectedDeviceInfo
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.databinding.HomeHeaderViewpagerBinding
import com.samsung.android.waterplugin.maininfo.MainInfoActivity
import com.samsung.android.waterplugin.maininfo.data.repository.DeviceListRepository
import com.samsung.android.waterplugin.maininfo.manager.MainActivityLauncher

class WatchViewHolder(val activity: MainInfoActivity,
                      val binding : HomeHeaderViewpagerBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private val watchfaceImage : ImageView = binding.watchfaceArea.idleClockImageView
    private val watchFrameImage : ImageView = binding.watchfaceArea.watchfacePreviewBg

    companion object {
        private const val TAG = "WatchViewHolder"

        /** A tap on the watch face opens the watch faces. */
        @JvmStatic
        fun onWatchfaceClick(holder: WatchViewHolder, view: View?) {
            MainActivityLauncher.launchWatchfaceInHeader(holder.activity)
        }
    }

    private val deviceList: List<ConnectedDeviceInfo>
        get() = DeviceListRepository.deviceList


    /**
     * The click action does not depend on position, so it is wired once per holder rather than on
     * every bind.
     */
    init {
        watchfaceImage.setOnClickListener { onWatchfaceClick(this, it) }
        watchfaceImage.setContentDescription(
            activity.getResources().getString(R.string.watch_face)
        )
    }

    /**
     * Asks the companion service for the selected-button-position setting of this entry's device.
     * It returns 180 degrees only when the value is the Int 0, and 0 degrees otherwise, including
     * for a null result or a null value; for example, a value of 1 leaves the frame unrotated.
     */
    private fun setFrameRotation(position: Int) : Float{
        val data = CompanionServiceClient.instance.getWatchSettingValue(deviceList[position].deviceId!!,
            RequestItem(GeneralSettings.SELECTED_BUTTON_POSITION)
        )
        return if (data != null && data.value != null && data.value as Int == 0) 180.0f else 0.0f
    }

    fun bind(position: Int) {
        // The title comes from the repository rather than from the entry, so it is the same for
        // every position.
        binding.homeModelName.text =
            DeviceListRepository.watchTitleName
        val info = deviceList[position]
        watchfaceImage.setImageDrawable(info.watchfaceImage)
        watchfaceImage.visibility = View.VISIBLE
        watchFrameImage.setImageResource(info.watchFrameImage)
        // Only the frame image is rotated; the watch-face image above it keeps its orientation.
        watchFrameImage.rotation = (setFrameRotation(position))
    }
}
