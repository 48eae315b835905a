package com.samsung.android.bixby.companionui.widget.marketplace.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.util.Consumer
import com.samsung.android.bixby.companionui.databinding.CompanionuiDeviceFilterBinding

/**
 * Two buttons that filter search results by device: "this device" or "all device". The chosen one
 * is shown selected, and the consumer is told the choice.
 */
class DeviceFilterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    @JvmField
    var consumer: Consumer<String>? = null

    val binding: CompanionuiDeviceFilterBinding =
        CompanionuiDeviceFilterBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.thisDeviceButton.setOnClickListener(DeviceFilterClickListener(this, 0))
        binding.allDeviceButton.setOnClickListener(DeviceFilterClickListener(this, 1))
    }

    fun selectDevice(device: String) {
        val thisDevice = device == "this device"
        binding.thisDeviceButton.isSelected = thisDevice
        binding.thisDeviceText.isSelected = thisDevice
        binding.allDeviceButton.isSelected = !thisDevice
        binding.allDeviceText.isSelected = !thisDevice
    }
}
