/*
 * Exposes customization repository state and turns button taps and badge events into integer
 * messages on two shared flows. Taps go through onClickEvent to the click flow. CustomBadgeUseCase
 * reports its events through the callback given at construction, and postViewEvent sends them to
 * the update view flow. Both flows emit from viewModelScope, so emissions stop once the view model
 * is cleared. initialize starts the badge listener, and onDestroy hands teardown to the use case.
 */
package com.samsung.android.waterplugin.maininfo.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.samsung.android.waterplugin.maininfo.MainInfoActivity
import com.samsung.android.waterplugin.maininfo.data.model.CustomizationItemInfo
import com.samsung.android.waterplugin.maininfo.data.repository.ConnectionRepository
import com.samsung.android.waterplugin.maininfo.data.repository.CustomizationRepository
import com.samsung.android.waterplugin.maininfo.data.repository.HomeWatchfaceRepository
import com.samsung.android.waterplugin.maininfo.domain.CustomBadgeUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class CustomizationViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Neither flow has replay or a buffer. A message emitted while no collector is subscribed is
     * dropped, and emit suspends until the current subscribers take it.
     */
    private val _onClickFlow = MutableSharedFlow<Int>()
    private val _viewEventFlow = MutableSharedFlow<Int>()

    private val customRepo = CustomizationRepository()
    val connectionFlow = ConnectionRepository.getConnectionFlow()
    val watchfaceRepo = HomeWatchfaceRepository.getWatchfaceRepo()
    val customLiveData = customRepo.getRepoFlow()

    // Forwards view events reported by the use case to the update view flow
    private val customUseCase = CustomBadgeUseCase(context, customRepo) { msg -> postViewEvent(this, msg) }

    // Use the fun that have a context
    private val AndroidViewModel.context: Context
        get() = getApplication<Application>().applicationContext

    fun getCustomItems(): HashMap<Int, CustomizationItemInfo> {
        return customRepo.items
    }

    fun getOnClickFlow(): SharedFlow<Int> {
        return _onClickFlow
    }

    fun getUpdateViewFlow(): SharedFlow<Int> {
        return _viewEventFlow
    }

    fun registerWatchFaceListObserver(activity: MainInfoActivity) {
        customUseCase.registerWatchFaceListObserver(activity)
    }

    fun checkUpdatableItems() {
        customUseCase.checkUpdatableItems()
    }

    fun initialize() {
        customUseCase.registerBadgeListener()
    }

    fun onDestroy() {
        customUseCase.onDestroy()
    }

    fun onWatchFaceClicked() {
        onClickEvent(1008)
    }

    fun onAppsClicked() {
        onClickEvent(1009)
    }

    fun onTilesClicked() {
        onClickEvent(1010)
    }

    fun onQuickSettingsClicked() {
        onClickEvent(1011)
    }

    /**
     * Launching a coroutine keeps the public click handlers non-suspending. The four handlers
     * differ only in the code they pass; for example, onAppsClicked sends 1009.
     */
    private fun onClickEvent(msg: Int) {
        viewModelScope.launch {
            _onClickFlow.emit(msg)
        }
    }

    class Factory(private val app: Application) : ViewModelProvider.AndroidViewModelFactory(app) {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts a request for a supertype such as ViewModel or
            // AndroidViewModel, and any other class throws.
            if (modelClass.isAssignableFrom(CustomizationViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return CustomizationViewModel(app) as T
            }
            throw IllegalArgumentException("Unable to construct viewmodel")
        }
    }

    companion object {
        private const val TAG = "CustomizationViewModel"

        /** A badge event of the use case, emitted to the view event flow. */
        @JvmStatic
        fun postViewEvent(viewModel: CustomizationViewModel, msg: Int) {
            // Launching in the target view model's scope lets the use case callback fire from
            // non-suspending code. The emission is cancelled if that view model is cleared.
            viewModel.viewModelScope.launch {
                viewModel._viewEventFlow.emit(msg)
            }
        }
    }
}
