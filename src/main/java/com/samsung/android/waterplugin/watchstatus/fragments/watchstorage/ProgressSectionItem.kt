/*
 * Drives the storage summary header. initView puts it into a loading state with a checking
 * message, zero progress and a load animation. updateUsageInfo later fills in the free, used and
 * total sizes from StorageInfo. Both methods keep the accessibility descriptions in step with the
 * visible text, so initView should run before the first update.
 */
package com.samsung.android.waterplugin.watchstatus.fragments.watchstorage

import android.content.Context
import android.view.View
import com.samsung.android.companionservice.aidl.watchstatus.storage.models.StorageInfo
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.databinding.ItemAboutStorageProgressSectionBinding
import com.samsung.android.waterplugin.watchstatus.utils.formatFileSize

class ProgressSectionItem
constructor(
  val context: Context,
  val binding: ItemAboutStorageProgressSectionBinding
) {
  fun initView() {
    // INVISIBLE keeps the footer's space, so the layout does not shift when updateUsageInfo shows
    // it.
    binding.layoutStorageFooter.visibility = View.INVISIBLE
    binding.tvStorageTitle.text = context.resources.getString(R.string.info_gear_battery_usage_checking)

    binding.tvStorageTitleContainer.contentDescription = binding.tvStorageTitle.text.toString()

    binding.tvStorageFooterUsedValue.text = ""
    binding.tvStorageFooterTotalValue.text = ""
    binding.progressbarStorage.progress = 0
    binding.storageProgressbarContainer.contentDescription = String.format(context.getString(R.string.storage_percentage), 0)
    binding.progressbarStorage.startLoadAnimation()
  }

  fun updateUsageInfo(storageInfo: StorageInfo) {
    binding.tvStorageTitle.text = formatFileSize(context.resources, storageInfo.mAvailableSize)

    // The description reads the size followed by the text of the "available" label, so a screen
    // reader hears them as one phrase.
    binding.tvStorageTitleContainer.contentDescription = "${binding.tvStorageTitle.text} ${binding.available.text}"
    val usedSpace = storageInfo.mTotalSize - storageInfo.mAvailableSize
    binding.tvStorageFooterUsedValue.text = formatFileSize(context.resources, usedSpace)
    binding.tvStorageFooterTotalValue.text = formatFileSize(context.resources, storageInfo.mTotalSize)
    // The percentage multiplies before dividing. For example, 48 GB used of 64 GB total gives
    // 4800/64 = 75, and the description below works out the same value again.
    binding.progressbarStorage.setProgressAnimation(((usedSpace * 100) / storageInfo.mTotalSize).toInt())
    binding.storageProgressbarContainer.contentDescription = String.format(
      context.getString(R.string.storage_percentage),
      ((usedSpace * 100) / storageInfo.mTotalSize).toInt()
    )
    binding.layoutStorageFooter.visibility = View.VISIBLE
  }
}
