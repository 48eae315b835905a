/*
 * Publishes in appItem the one app entry whose package matches the package given to initViewModel,
 * taken from a shared repository. initViewModel aligns the repository with the device id, stores
 * the package and the flag, then watches one of the repository's two app lists with
 * observeForever. Each list update is scanned by a companion helper that writes the first match
 * into appItem. Old subscriptions are dropped before each new one and again in onCleared.
 */
package com.samsung.android.waterplugin.nowbar.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.samsung.android.waterplugin.nowbar.data.AppItem
import com.samsung.android.waterplugin.nowbar.repository.NowBarDataRepository

class NowBarDetailViewModel(application: Application) : AndroidViewModel(application) {
    private val TAG = "[NowBar]_NowBarDetailFragment"
    private val repository: NowBarDataRepository = NowBarDataRepository.getInstance(application)
    val appItem = MutableLiveData<AppItem>()
    private var packageName = ""
    private var isSamsungApp = true
    private var nowBarAppsObserver: Observer<ArrayList<AppItem>>? = null
    private var otherAppsObserver: Observer<ArrayList<AppItem>>? = null

    /**
     * Recreates the repository when it was never created, or when a non-empty id differs from its
     * current one; e.g. current "A" with new "B" recreates, while new "" keeps "A".
     */
    private fun initRepository(deviceId: String) {
        if (!repository.isInitialized()) {
            repository.createRepository(deviceId)
        } else {
            if (deviceId.isNotEmpty() && deviceId != repository.deviceId) {
                repository.createRepository(deviceId)
            } else {
                Log.i(TAG, "initRepository() repository is already initialized.")
            }
        }
    }

    /**
     * Detaches only this view model's own observers, so a repeated initViewModel leaves at most
     * one of them per list.
     */
    private fun removeAppListObservers() {
        nowBarAppsObserver?.let { repository.getNowBarItemList().removeObserver(it) }
        otherAppsObserver?.let { repository.otherAppList.removeObserver(it) }
        nowBarAppsObserver = null
        otherAppsObserver = null
    }

    private fun observeAppList() {
        removeAppListObservers()
        repository.registerObserver()

        // Only one of the two lists is watched; both handlers copy the first entry with a matching
        // package into appItem.
        if (isSamsungApp) {
            val observeNowbarApps = Observer<ArrayList<AppItem>> { apps -> selectNowBarItem(this, apps) }
            repository.getNowBarItemList().observeForever(observeNowbarApps)
            nowBarAppsObserver = observeNowbarApps
        } else {
            val otherAppObserver = Observer<ArrayList<AppItem>> { apps -> handleItemList(this, apps) }
            repository.otherAppList.observeForever(otherAppObserver)
            otherAppsObserver = otherAppObserver
        }
    }

    fun initViewModel(deviceId: String, isSamsungApp: Boolean, packageName: String) {
        initRepository(deviceId)
        this.packageName = packageName
        this.isSamsungApp = isSamsungApp
        observeAppList()
    }

    fun removeObserver() {
        repository.unregisterObserver()
    }

    /**
     * observeForever has no lifecycle owner, so without this removal the repository's LiveData
     * would keep these lambdas, and this view model through them, after it is cleared.
     */
    override fun onCleared() {
        removeAppListObservers()
        super.onCleared()
    }

    fun sendUpdatedList() {
        repository.sendUpdatedList()
    }

    companion object {
        @JvmStatic
        fun selectNowBarItem(viewModel: NowBarDetailViewModel, apps: ArrayList<AppItem>) {
            with(viewModel) {
                // The first match wins and the loop stops; an empty list or no match leaves
                // appItem at its previous value.
                for (app in apps) {
                    if (app.packageName == packageName) {
                        appItem.value = app
                        break
                    }
                }
            }
        }

        @JvmStatic
        fun handleItemList(viewModel: NowBarDetailViewModel, apps: ArrayList<AppItem>) {
            with(viewModel) {
                for (app in apps) {
                    if (app.packageName == packageName) {
                        appItem.value = app
                        break
                    }
                }
            }
        }
    }
}
