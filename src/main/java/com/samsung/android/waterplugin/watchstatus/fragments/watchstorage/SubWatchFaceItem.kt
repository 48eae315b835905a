/*
 * Watch-face row on the storage screen, set up only when StorageManager reports that watch faces
 * get their own row. In that case it shows the arrow, takes a bottom margin and opens
 * WatchFaceMainActivity on tap, then logs two events. Its size comes from mWatchFaceSize.
 */
package com.samsung.android.waterplugin.watchstatus.fragments.watchstorage

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.browser.trusted.c
import com.samsung.android.companionapps.musictransfer.basics.ktx.view.setMargins
import com.samsung.android.companionservice.aidl.watchstatus.storage.models.StorageInfo
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.databinding.ItemAboutStorageCategoryBinding
import com.samsung.android.waterplugin.utils.SALogUtil
import com.samsung.android.waterplugin.watchface.home.activity.WatchFaceMainActivity
import com.samsung.android.waterplugin.watchstatus.utils.formatFileSize

class SubWatchFaceItem(context: Context, binding: ItemAboutStorageCategoryBinding) : AboutStorageSubItem(context, binding) {
  override fun handleItemClick() {
    launchWatchFaceScreen()
    // logging
    SALogUtil.insertSALog("WAST071", "WAST0723", "Watch faces")
    SALogUtil.insertSALog(PageId.RELATIVE_LINK.id, "WAST0050", "Relative Link")
  }

  override fun initView() {
    // Returning here skips even the base setup, so the size text is not cleared and no click
    // listener is attached. In that case SubAppItem shows the combined apps and watch faces title
    // instead.
    if (!isSupportSeparateWatchFaceItem()) return
    super.initView()
    binding.icon.setImageResource(R.drawable.ic_gear)
    binding.title.text = context.getString(R.string.watch_face)

    val marginBottom = context.resources.getDimensionPixelSize(R.dimen.storage_list_item_margin_bottom)
    // Same margin handling as SubAppItem's combined row: start, top and end margins are kept, or
    // set to 0 if the params carry no margins, and only the bottom margin is replaced.
    binding.item.setMargins(
      (binding.item.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0,
      (binding.item.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
      (binding.item.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0,
      marginBottom
    )
  }

  override fun updateStorageSize(storageInfo: StorageInfo) {
    binding.size.text = formatFileSize(context.resources, storageInfo.mWatchFaceSize)
  }

  override fun visibleCategoryButton(): Boolean {
    return true
  }

  private fun launchWatchFaceScreen() {
    try {
      // The component is resolved against the application context, while the start call uses the
      // row's own context.
      val intent = Intent(context.applicationContext, WatchFaceMainActivity::class.java)
      context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
      c.x("launchWatchFaceScreen() - ActivityNotFoundException: ", e.message, TAG)
    }
  }
}
