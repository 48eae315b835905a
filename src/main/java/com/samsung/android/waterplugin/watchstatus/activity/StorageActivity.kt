/*
 * Hosts the storage list screen. It inflates the layout and installs the toolbar as the action
 * bar, clearing only its start inset and keeping the end inset. It adds a StorageListFragment to
 * the fragment container. On every creation it then initialises the companion service client and
 * sets the cache folder's device id, both from the application context.
 */
package com.samsung.android.waterplugin.watchstatus.activity

import android.content.Context
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.BaseActivity
import com.samsung.android.waterplugin.watchstatus.fragments.StorageListFragment
import com.samsung.android.waterplugin.watchstatus.utils.initCacheFolderDeviceId

class StorageActivity : BaseActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.storage_activity_main)

    findViewById<Toolbar>(R.id.toolbar)?.let {
      setSupportActionBar(it)
      it.setContentInsetsRelative(0, it.contentInsetEnd)
    }

    // Only add the fragment on first creation; after recreation the fragment manager restores the
    // existing one, so adding again would stack a second copy.
    if (savedInstanceState == null) {
      supportFragmentManager.beginTransaction()
          .add(R.id.fragment_container, StorageListFragment())
          .commit()
    }

    val compServiceClient = CompanionServiceClient.instance
    compServiceClient.init2(AppResourcesHolder.getAppContext())
    initDeviceId(AppResourcesHolder.getAppContext())
  }

  private fun initDeviceId(context: Context) {
    initCacheFolderDeviceId(WatchFaceSharedUtil.getDeviceID(context))
  }
}
