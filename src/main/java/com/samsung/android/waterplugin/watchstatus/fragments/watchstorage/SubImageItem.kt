/*
 * Images row on the storage screen. visibleCategoryButton returns true, so the base class shows
 * the arrow and makes the row tappable. A tap opens StorageActivity with storage type 1 and then
 * sends two log events. Its size text is read from mImageSize.
 */
package com.samsung.android.waterplugin.watchstatus.fragments.watchstorage

import android.content.Context
import com.samsung.android.companionservice.aidl.watchstatus.storage.models.StorageInfo
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.databinding.ItemAboutStorageCategoryBinding
import com.samsung.android.waterplugin.utils.SALogUtil
import com.samsung.android.waterplugin.watchstatus.utils.formatFileSize

class SubImageItem(context: Context, binding: ItemAboutStorageCategoryBinding) : AboutStorageSubItem(context, binding) {
  override fun handleItemClick() {
    sendIntent(1)
    // logging
    SALogUtil.insertSALog("WAST071", "WAST0716", "Images")
    SALogUtil.insertSALog(PageId.RELATIVE_LINK.id, "WAST0050", "Relative Link")
  }

  override fun initView() {
    super.initView()
    binding.icon.setImageResource(R.drawable.ic_image)
    binding.title.text = context.getString(R.string.info_images_storage)
  }

  override fun updateStorageSize(storageInfo: StorageInfo) {
    // Runs after initView, which left this text empty until the storage data arrives.
    binding.size.text = formatFileSize(context.resources, storageInfo.mImageSize)
  }

  override fun visibleCategoryButton(): Boolean {
    return true
  }
}
