/*
 * A view model for the home settings list of one watch. The repository holds the items and exposes
 * them as LiveData. The use case reports messages through a callback that emitViewEvent puts on
 * updateViewFlow, and item clicks become integer codes on onClickFlow. In kids mode, the
 * find-my-watch item gets the child's name asynchronously. Both flows are MutableSharedFlow with
 * no replay, so a value emitted while nothing is collecting is dropped.
 */
package com.samsung.android.waterplugin.maininfo.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.samsung.android.companionapps.samsungaccount.utils.ChildInfoUtil
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.maininfo.data.model.FmwJumpingDestination
import com.samsung.android.waterplugin.maininfo.data.model.HomeSettingItemInfo
import com.samsung.android.waterplugin.maininfo.data.model.HomeSettingItemInfo.SettingsItemCategory
import com.samsung.android.waterplugin.maininfo.data.repository.SettingItemRepository
import com.samsung.android.waterplugin.maininfo.data.repository.WatchFotaStatusRepository
import com.samsung.android.waterplugin.maininfo.domain.SettingItemUseCase
import com.samsung.android.waterplugin.maininfo.util.HomeLog
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class SettingViewModel(
    application: Application,
    val btAddress: String
) : AndroidViewModel(application) {

    private val settingRepo = SettingItemRepository(application.applicationContext, btAddress)
    /**
     * Inside this initializer, this is the view model itself, so use case messages are emitted in
     * this view model's scope.
     */
    private val settingUseCase = SettingItemUseCase(
        application.applicationContext,
        btAddress,
        settingRepo
    ) { msg: Int -> emitViewEvent(this, msg) }

    private val _onClickFlow = MutableSharedFlow<Int>()
    private val _viewEventFlow = MutableSharedFlow<Int>()
    val settingLiveData = settingRepo.repoFlow
    val fotaStatusFlow = WatchFotaStatusRepository.fotaStatusFlow

    /**
     * Comparing with true makes a null answer count as not kids mode.
     */
    private fun isKidsMode(): Boolean {
        return true == CompanionServiceClient.instance.isSetupWizardKidsMode(btAddress)
    }

    /**
     * emit suspends, so it runs in viewModelScope and is cancelled when the view model is cleared.
     */
    private fun onClickEvent(msg: Int) {
        viewModelScope.launch {
            _onClickFlow.emit(msg)
        }
    }

    /**
     * The lookup is asynchronous in viewModelScope; its callback writes the name onto the same
     * item object that is held in the repository's map.
     */
    private fun setKidsName(fmwItem: HomeSettingItemInfo) {
        ChildInfoUtil.getChildInfo(
            getApplication<Application>().applicationContext,
            btAddress,
            viewModelScope
        ) { kidsName: String?, uri: String? -> settingResultLambda(fmwItem, kidsName, uri) }
    }

    /**
     * This is recomputed by the use case on each read and is not cached.
     */
    val fmwJumpingInfo: FmwJumpingDestination
        get() = settingUseCase.getFmwJumpingInfo()

    val settingItems: HashMap<Int, HomeSettingItemInfo>
        get() = settingRepo.items

    val updateViewFlow: SharedFlow<Int>
        get() = _viewEventFlow
    val onClickFlow: SharedFlow<Int>
        get() = _onClickFlow

    fun onDestroy() {
        settingRepo.onDestroy()
    }

    /**
     * The position is matched against category ids, and any other value emits nothing. Watch
     * settings emit whatever code the China check returns; the other three emit fixed codes.
     */
    fun onClickViewItem(position: Int) {
        when (position) {
            SettingsItemCategory.WATCH_SETTINGS.id -> onClickEvent(settingUseCase.checkNalAcceptForChina())
            SettingsItemCategory.FIND_MY_WATCH.id -> onClickEvent(1004)
            SettingsItemCategory.STORE.id -> onClickEvent(1005)
            SettingsItemCategory.TIPS.id -> onClickEvent(1006)
        }
    }

    /**
     * The kids name is requested only when the find-my-watch item exists and kids mode is on.
     * updateItemFeature runs either way, so the name may arrive after the list update.
     */
    fun updateSettingList() {
        settingItems[SettingsItemCategory.FIND_MY_WATCH.id]?.let {
            if (isKidsMode()) {
                setKidsName(it)
            }
        }
        settingUseCase.updateItemFeature()
    }

    class Factory(
        private val app: Application,
        private val btAddress: String
    ) : ViewModelProvider.AndroidViewModelFactory(app) {

        /**
         * isAssignableFrom accepts SettingViewModel or any of its supertypes; any other class
         * throws.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(SettingViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return SettingViewModel(app, btAddress) as T
            }
            throw IllegalArgumentException("Unable to construct viewmodel")
        }
    }

    companion object {
        private const val TAG = "SettingViewModel"

        /** A message of the use case, emitted to the view event flow. */
        @JvmStatic
        fun emitViewEvent(viewModel: SettingViewModel, msg: Int) {
            // The emit is launched in the given view model's scope, so it stops when that view
            // model is cleared.
            viewModel.viewModelScope.launch {
                viewModel._viewEventFlow.emit(msg)
            }
        }

        /** The child's name arrived for the find-my-watch item (a missing name is empty). */
        @JvmStatic
        fun settingResultLambda(fmwItem: HomeSettingItemInfo, kidsName: String?, uri: String?) {
            HomeLog.i(TAG, "setKidsName() - kidsName :: $kidsName")
            // A null name becomes an empty string, so kidsName on the item is never null.
            fmwItem.kidsName = kidsName.orEmpty()
        }
    }
}
