/*
 * Apps row on the storage screen, whose role depends on StorageManager's separate-watch-face
 * check. When watch faces have their own row, this row is titled as apps only, shows the arrow and
 * opens the apps list on tap. Otherwise it is titled as apps and watch faces, takes a bottom
 * margin, and the base class leaves it unclickable. Its size always comes from mAppsSize.
 */
package com.samsung.android.waterplugin.watchstatus.fragments.watchstorage

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.browser.trusted.c
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.companionapps.musictransfer.basics.ktx.view.setMargins
import com.samsung.android.companionservice.aidl.watchstatus.storage.models.StorageInfo
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.databinding.ItemAboutStorageCategoryBinding
import com.samsung.android.waterplugin.searchable.datamanager.WMSettingsFragmentFactory
import com.samsung.android.waterplugin.searchable.model.WMSettingsFragmentIds
import com.samsung.android.waterplugin.utils.HostManagerUtils
import com.samsung.android.waterplugin.utils.SALogUtil
import com.samsung.android.waterplugin.watchstatus.utils.formatFileSize

class SubAppItem(context: Context, binding: ItemAboutStorageCategoryBinding) : AboutStorageSubItem(context, binding) {

  override fun handleItemClick() {
    // Both log events are sent after the launch attempt, including when launchAppListScreen
    // catches ActivityNotFoundException.
    launchAppListScreen()
    // logging
    SALogUtil.insertSALog("WAST071", "WAST0722", "Apps")
    SALogUtil.insertSALog(PageId.RELATIVE_LINK.id, "WAST0050", "Relative Link")
  }

  override fun initView() {
    super.initView()
    binding.icon.setImageResource(R.drawable.ic_apps)
    var titleResId = if (isSupportSeparateWatchFaceItem()) {
      R.string.info_apps_storage
    } else {
      val marginBottom = context.resources.getDimensionPixelSize(R.dimen.storage_list_item_margin_bottom)
      // Keeps the current start, top and end margins and replaces only the bottom one. Each kept
      // margin falls back to 0 if the layout params are not MarginLayoutParams.
      binding.item.setMargins(
        (binding.item.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0,
        (binding.item.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
        (binding.item.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0,
        marginBottom
      )
      R.string.app_and_watch_faces
    }
    binding.title.text = context.getString(titleResId)
  }

  override fun updateStorageSize(storageInfo: StorageInfo) {
    binding.size.text = formatFileSize(context.resources, storageInfo.mAppsSize)
  }

  override fun visibleCategoryButton(): Boolean {
    return isSupportSeparateWatchFaceItem()
  }

  private fun launchAppListScreen() {
    try {
      val fragmentClass = WMSettingsFragmentFactory.create(
        WMSettingsFragmentIds.APPS_MAIN_VIEW_FRAGMENT.fragmentId
      )
      // The connected watch's ID is looked up through the app-wide context and handed to Navigator
      // before the fragment is started.
      val deviceId = HostManagerUtils.getConnectedWearableDeviceID(AppResourcesHolder.getAppContext())
      val intentHandler = object : Navigator.IntentHandler {
        override fun addDataToIntent(intent: Intent?) {
          // The intent may be null, so the sort extra is added only when an intent is passed.
          intent?.putExtra("KEY_SORT_BY_SELECTION", 1)
        }
      }
      Navigator.setDeviceId(deviceId)
      Navigator.startSecondLvlFragment(context, fragmentClass, intentHandler)
    } catch (e: ActivityNotFoundException) {
      c.x("launchAppListScreen() - ActivityNotFoundException: ", e.message, TAG)
    }
  }
}
