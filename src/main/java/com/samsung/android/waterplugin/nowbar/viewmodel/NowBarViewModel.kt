/*
 * Mirrors the repository's two app lists into its own LiveData fields, which the getters hand to
 * the UI. initViewModel must run first: it aligns the repository with the device id and builds the
 * two observers. observeAppList then attaches those observers with observeForever, and
 * removeObserver detaches them. Each observer forwards a list update unchanged through a companion
 * helper.
 */
package com.samsung.android.waterplugin.nowbar.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.samsung.android.waterplugin.nowbar.data.AppItem
import com.samsung.android.waterplugin.nowbar.repository.NowBarDataRepository

class NowBarViewModel(application: Application) : AndroidViewModel(application) {
    private val TAG = "[NowBar]_NowBarViewModel"
    private val repository: NowBarDataRepository = NowBarDataRepository.getInstance(application)
    private val appItemList = MutableLiveData<ArrayList<AppItem>>()
    private val otherAppList = MutableLiveData<ArrayList<AppItem>>()
    /**
     * These are lateinit and assigned only in initViewModel, so calling observeAppList or
     * removeObserver before it throws UninitializedPropertyAccessException.
     */
    private lateinit var appListObserver : Observer<ArrayList<AppItem>>
    private lateinit var otherAppListObserver : Observer<ArrayList<AppItem>>



    /**
     * Recreates on first use or on a non-empty, different device id; an empty id keeps the current
     * repository.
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

    fun getNowBarItemList(): MutableLiveData<ArrayList<AppItem>> {
        Log.i(TAG, "getNowBarItemList() appItemList size : ${appItemList.value?.size}")
        return appItemList
    }

    fun getOtherAppList(): MutableLiveData<ArrayList<AppItem>> {
        Log.i(TAG, "getOtherAppList() appItemList size : ${otherAppList.value?.size}")
        return otherAppList
    }

    fun initViewModel(deviceId: String) {
        initRepository(deviceId)

         appListObserver = Observer { apps -> publishAppItemList(this, apps) }

         otherAppListObserver = Observer { apps -> onItemListChanged(this, apps) }

    }

    fun isCompanionServiceAvailable(deviceId: String) : Boolean {
        return repository.isCompanionServiceAvailable(deviceId)
    }

    fun loadAppData() {
        repository.loadAppData()
    }

    /**
     * Registers with the repository before attaching both observers; removeObserver detaches them
     * first and unregisters last.
     */
    fun observeAppList() {
        repository.registerObserver()
        repository.getNowBarItemList().observeForever(appListObserver)
        repository.otherAppList.observeForever(otherAppListObserver)
    }

    fun removeObserver() {
        repository.getNowBarItemList().removeObserver(appListObserver)
        repository.otherAppList.removeObserver(otherAppListObserver)
        repository.unregisterObserver()
    }

    companion object {
        @JvmStatic
        fun publishAppItemList(viewModel: NowBarViewModel, apps: ArrayList<AppItem>) {
            with(viewModel) {
                // The same list reference is assigned with no copy, so the UI sees the
                // repository's own list object; setValue must run on the main thread.
                appItemList.value = apps
            }
        }

        @JvmStatic
        fun onItemListChanged(viewModel: NowBarViewModel, apps: ArrayList<AppItem>) {
            with(viewModel) {
                otherAppList.value = apps
            }
        }
    }
}
