/*
 * Exposes the apps whose notifications are blocked on the phone as LiveData for one target device.
 * `init` must run first: it binds the shared repository to the device id, asks it to load the
 * blocked list, and registers a permanent observer that copies each non-empty repository list into
 * `blockedAppList`. `updatedAppList` runs on a background thread and merges a fresh repository
 * list with the list shown before. Entries that dropped out of the repository stay in the merged
 * list, with their blocked flag re-read from the phone. `deInit` clears the context and detaches
 * the observer.
 */
package com.samsung.android.waterplugin.notifications.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.samsung.android.plugin.sharedlib.utils.notifications.semAreNotificationsEnabledForPackage
import com.samsung.android.waterplugin.notifications.data.SimpleAppData
import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.notifications.model.NotificationDataRepository
import java.text.Collator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotificationBlockedOnPhoneViewModel : ViewModel() {

    private lateinit var repository: NotificationDataRepository
    private val TAG = "NotificationBlockedOnPhoneViewModel"
    val blockedAppList = MutableLiveData<ArrayList<SimpleAppData>>()
    private lateinit var blockedAppsObserver: Observer<ArrayList<SimpleAppData>>

    var context: Context? = null

    /**
     * Copies the app with `isBlocked` recomputed from the phone's notification setting for that
     * user and package; with no context the copy is marked blocked.
     */
    private fun getModifiedAppdata(context: Context?, app: SimpleAppData): SimpleAppData {
        val isAppBlocked = if(context != null) {
            !semAreNotificationsEnabledForPackage(
                context,
                app.userId,
                app.packageName
            )
        } else {
            true
        }
        val new_app = SimpleAppData(app.userId, app.packageName, app.name, app.isAllowed)
        new_app.isBlocked = isAppBlocked
        return new_app
    }

    private fun initDataRepository(deviceId: String) {
        repository = NotificationDataRepository.getInstance()
        // The repository is rebuilt only when it is uninitialized or points at another device;
        // with a null context nothing is created.
        if(!repository.isInitialized
                || repository.currentTarget.id != deviceId) {
            context?.let {
                repository.createRepository(it.applicationContext, deviceId)
            }
        }
    }

    private fun loadBlockedAppList() {
        repository.loadBlockedOnPhoneApp()
    }

    private fun observeBlockedApps() {
        repository.blockedOnPhoneApps.observeForever(blockedAppsObserver)
    }

    private fun setObserverAction() {
        // The observer holds this view model, and since it is registered with `observeForever` it
        // stays attached until `deInit` removes it.
        blockedAppsObserver = Observer { appList -> onAppListChanged(this, appList) }
    }

    /**
     * Must follow `init`, because `repository` and `blockedAppsObserver` are lateinit and throw if
     * unset.
     */
    fun deInit() {
        context = null
        if(repository.blockedOnPhoneApps.hasObservers()) {
            repository.blockedOnPhoneApps.removeObserver(blockedAppsObserver)
        }
    }

    fun init(context: Context?, deviceId: String) {
        NULog.enter(TAG, "init")
        this.context = context
        initDataRepository(deviceId)
        loadBlockedAppList()
        setObserverAction()
        observeBlockedApps()
    }

    fun setAppMainSwitchStatus(app: SimpleAppData) {
        repository.setAppSwitchStatus(app.userId, app.packageName, app.isAllowed)
    }

    fun updatePhoneAppBlockedInfo(app: SimpleAppData) {
        repository.updatePhoneAppBlockedInfoFromBlockedMenu(app)
    }

    /**
     * Walks both lists in one pass and assumes each is ordered by name (primary collator strength,
     * so case and accents are ignored), then by userId. Current entries are always kept; previous
     * entries without a current match are kept through `getModifiedAppdata`. Example: prev [A/0,
     * B/0], cur [A/0] gives [A/0, B/0 with refreshed isBlocked].
     */
    fun updatedAppList(prevList: ArrayList<SimpleAppData>) {
        CoroutineScope(Dispatchers.Default).launch {
            val curList = repository.getBlockedApps()
            if(curList == prevList) {
                NULog.i(TAG, "getUpdatedAppList","List not updated.")
                return@launch
            }

            val updatedList = ArrayList<SimpleAppData>()
            var cur_idx = 0
            var prev_idx = 0
            val collator = Collator.getInstance()
            collator.strength = Collator.PRIMARY

            while (cur_idx < curList.size && prev_idx < prevList.size) {
                when {
                    curList[cur_idx] == prevList[prev_idx] -> { // Compared from prev lists.
                        updatedList.add(curList[cur_idx])
                        cur_idx++
                    }
                    // Same name but not equal: with the same user, the current entry replaces the
                    // previous one and both indexes advance.
                    collator.compare(curList[cur_idx].name, prevList[prev_idx].name) == 0 -> {
                        if (curList[cur_idx].userId == prevList[prev_idx].userId) { // Compared from curList.
                            updatedList.add(curList[cur_idx])
                            cur_idx++
                        } else {
                            when {
                                // The previous entry sorts first here, so it is kept and only
                                // `prev_idx` advances.
                                curList[cur_idx].userId > prevList[prev_idx].userId -> { // Compared from prevList.
                                    updatedList.add(getModifiedAppdata(context, prevList[prev_idx]))
                                }
                                else -> { // Compared from curList.
                                    updatedList.add(curList[cur_idx++])
                                    continue
                                }
                            }
                        }
                    }
                    // The current entry sorts first, so only `cur_idx` advances; `continue` skips
                    // the shared `prev_idx++`.
                    collator.compare(curList[cur_idx].name, prevList[prev_idx].name) < 0 -> { // Compared based on app name.
                        updatedList.add(curList[cur_idx++])
                        continue
                    }
                    else -> { // Compared based on app name.
                        updatedList.add(getModifiedAppdata(context, prevList[prev_idx]))
                    }
                }
                // Reached only by branches that consumed a previous entry.
                prev_idx++
            }

            while (cur_idx < curList.size) {
                updatedList.add(curList[cur_idx++])
            }

            // Leftover previous entries no longer appear in the repository list but are kept with
            // their blocked state refreshed.
            while (prev_idx < prevList.size) {
                updatedList.add(getModifiedAppdata(context, prevList[prev_idx++]))
            }

            NULog.i(TAG, "getUpdatedAppList", "updatedList: ${updatedList.size}")
            // `postValue` is used because this runs off the main thread.
            blockedAppList.postValue(updatedList)
        }
    }

    companion object {
        @JvmStatic
        fun onAppListChanged(viewModel: NotificationBlockedOnPhoneViewModel, appList: ArrayList<SimpleAppData>) {
            NULog.w(viewModel.TAG, "setObserverAction", "appList size: ${appList.size}")
            // Empty lists are ignored, so the last non-empty list stays displayed.
            if(appList.size > 0) {
                viewModel.blockedAppList.value = appList
            }
        }
    }
}
