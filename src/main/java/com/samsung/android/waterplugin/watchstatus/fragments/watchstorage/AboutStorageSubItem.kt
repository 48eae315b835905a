/*
 * Base for one category row on the storage screen. Each subclass picks an icon, a title and a size
 * field, and initView sets up the shared arrow button and tap handling. Callers run initView first
 * and then updateStorageSize once StorageInfo arrives, because initView blanks the size text. Rows
 * that show the arrow send taps to handleItemClick, which subclasses override to open a screen,
 * sometimes through sendIntent.
 */
package com.samsung.android.waterplugin.watchstatus.fragments.watchstorage

import android.content.Context
import android.content.Intent
import android.view.View
import com.samsung.android.companionservice.aidl.watchstatus.storage.models.StorageInfo
import com.samsung.android.waterplugin.databinding.ItemAboutStorageCategoryBinding
import com.samsung.android.waterplugin.watchstatus.activity.StorageActivity
import com.samsung.android.waterplugin.watchstatus.utils.StorageManager

abstract class AboutStorageSubItem(val context: Context, val binding: ItemAboutStorageCategoryBinding) {

  private fun isRTL(): Boolean =
    context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

  open fun initView() {
    binding.size.text = ""
    if (visibleCategoryButton()) {
      binding.categoryBtn.visibility = View.VISIBLE
      // A 180-degree turn makes the arrow point the other way in right-to-left layouts.
      binding.categoryBtn.rotation = if (isRTL()) 180f else 0f
      binding.item.setOnClickListener { handleItemClick() }
    } else {
      // INVISIBLE rather than GONE keeps the arrow's space, and the row takes neither taps nor
      // focus.
      binding.categoryBtn.visibility = View.INVISIBLE
      binding.item.isClickable = false
      binding.item.isFocusable = false
    }
  }

  abstract fun updateStorageSize(storageInfo: StorageInfo)
  abstract fun visibleCategoryButton(): Boolean

  open fun handleItemClick() {
    // noop
  }

  fun isSupportSeparateWatchFaceItem(): Boolean = StorageManager.isSupportSeparateWatchFace(context)

  /**
   * Opens StorageActivity with the category number in the "storage_type" extra; SubImageItem
   * passes 1 and SubAudioItem passes 2.
   */
  fun sendIntent(type: Int) {
    val intent = Intent().apply {
      setClass(context.applicationContext, StorageActivity::class.java)
      putExtra("storage_type", type)
    }
    context.startActivity(intent)
  }

  companion object {
    val TAG = AboutStorageSubItem::class.simpleName

    /** A tap on the row (BatteryIssueClickListener's default action). */
    @JvmStatic
    fun onItemClicked(item: AboutStorageSubItem, view: View) {
      // Calls handleItemClick whether or not initView attached a listener to the row.
      item.handleItemClick()
    }
  }
}
