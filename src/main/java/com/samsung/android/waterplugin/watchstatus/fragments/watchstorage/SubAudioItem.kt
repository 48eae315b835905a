/*
 * Audio row on the storage screen. It always shows the arrow, so the base class makes it tappable,
 * and a tap opens StorageActivity with storage type 2 and then records two log events. Its size
 * text comes from mAudioSize.
 */
package com.samsung.android.waterplugin.watchstatus.fragments.watchstorage

import android.content.Context
import com.samsung.android.companionservice.aidl.watchstatus.storage.models.StorageInfo
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.databinding.ItemAboutStorageCategoryBinding
import com.samsung.android.waterplugin.utils.SALogUtil
import com.samsung.android.waterplugin.watchstatus.utils.formatFileSize

class SubAudioItem(context: Context, binding: ItemAboutStorageCategoryBinding) : AboutStorageSubItem(context, binding) {
  override fun handleItemClick() {
    sendIntent(2)
    // logging
    SALogUtil.insertSALog("WAST071", "WAST0717", "Audio")
    SALogUtil.insertSALog(PageId.RELATIVE_LINK.id, "WAST0050", "Relative Link")
  }

  override fun initView() {
    // super.initView runs first, so the size is blanked and the click listener attached before the
    // icon and title are set.
    super.initView()
    binding.icon.setImageResource(R.drawable.ic_audio)
    binding.title.text = context.getString(R.string.info_audio_storage)
  }

  override fun updateStorageSize(storageInfo: StorageInfo) {
    binding.size.text = formatFileSize(context.resources, storageInfo.mAudioSize)
  }

  override fun visibleCategoryButton(): Boolean {
    return true
  }
}
