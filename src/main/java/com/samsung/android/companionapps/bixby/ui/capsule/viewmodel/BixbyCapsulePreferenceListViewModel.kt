/*
 * Loads a capsule's user preference groups through an Rx stream and publishes them as LayoutItems
 * through LiveData. Tapping an item opens that group's preference screen for the device address
 * taken from saved state. The needToLoadContent flag controls reloading: it starts true, the first
 * delivered list sets it false, and resetLoadFlag sets it true again. Each new load disposes the
 * previous subscription, and onCleared disposes the last one. Results arrive on an IO thread,
 * which is why they are posted to LiveData rather than set.
 */
package com.samsung.android.companionapps.bixby.ui.capsule.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.samsung.android.bixby.companion.marketplace.capsule.CapsulePreferenceGroup
import com.samsung.android.bixby.companion.marketplace.capsule.CapsulePreferenceModel
import com.samsung.android.bixby.companionui.widget.base.LayoutItem
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.ext.navigateTo
import com.samsung.android.companionapps.bixby.ui.navigation.BixbyNavigation
import com.samsung.android.companionapps.bixby.util.BLog
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * Capsule Setting View Model for Preference.
 *
 * @param savedStateHandle - include device address and capsuleId
 * @param capsuleUseCase - Marketplace capsule interface
 *
 */
class BixbyCapsulePreferenceListViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val capsuleUseCase: CapsulePreferenceModel,
) : ViewModel() {
    /**
     * Reads the "device_address" entry as an empty string when it is absent. It is used only when
     * an item is tapped.
     */
    private val deviceAddress: String by lazy { deviceAddressFrom(this) }
    private val capsuleId: String by lazy { capsuleIdFrom(this) }
    /**
     * Stays true after an error, because only onPreferenceGroupsLoaded clears it, so a later call
     * tries the load again.
     */
    private var needToLoadContent = true

    /**
     * Holds the one active subscription, so a new load or onCleared can cancel it.
     */
    private var disposable: Disposable? = null

    private val _preferenceGroupList = MutableLiveData<List<LayoutItem>>()
    val preferenceGroupList: LiveData<List<LayoutItem>>
        get() = _preferenceGroupList

    init {
        loadCapsulePreferenceGroups()
    }

    /**
     * Load capsule preference groups from capsule.
     */
    fun loadCapsulePreferenceGroups() {
        // Once a list has loaded, this call does nothing until resetLoadFlag is called.
        if (needToLoadContent) {
            // Cancels any earlier load so that an older stream cannot post groups over a newer
            // one.
            disposable?.dispose()
            disposable = capsuleUseCase.getUserCapsulePreferenceGroup(capsuleId)
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onError = { onLoadError(it) },
                    onNext = this::onPreferenceGroupsLoaded
                )
        }

    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
    }

    private fun onPreferenceGroupsLoaded(groups: List<CapsulePreferenceGroup>) {
        // postValue is used because this runs off the main thread. Later emissions from the same
        // stream are still posted even though the flag is already false.
        _preferenceGroupList.postValue(groups.map { it.toItem() })
        needToLoadContent = false
    }

    private fun CapsulePreferenceGroup.toItem(): LayoutItem {
        val item = LayoutItem(
            this,
            R.layout.companionui_capsule_preference_group_item
        )
        // The click listener is keyed "CONTENT". It keeps this group and the view model, and the
        // caller supplies the Context when the item is tapped.
        item.setListener("CONTENT") { context -> navigateToCapsulePreference(this, this@BixbyCapsulePreferenceListViewModel, context) }
        return item
    }

    /**
     * Only sets the flag; the next loadCapsulePreferenceGroups call subscribes again.
     */
    fun resetLoadFlag() {
        needToLoadContent = true
    }

    companion object {
        private const val TAG = "CapsulePreferenceListVM"

        // The named forms ActivityTaskRunnable, PreferenceListFunction, PreferenceListSupplier and
        // PreferenceActionConsumer call.
        @JvmStatic
        fun onLoadError(exception: Throwable): Any {
            // Only logs and returns Unit; the published list stays as it was.
            BLog.e(TAG, "loadCapsulePreferenceGroups error: ", exception)
            return Unit
        }

        /**
         * Casts the untyped list and forwards it to the instance method, which publishes the items
         * and clears the load flag.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun onPreferenceGroupsLoaded(viewModel: BixbyCapsulePreferenceListViewModel, groups: List<*>): Any =
            viewModel.onPreferenceGroupsLoaded(groups as List<CapsulePreferenceGroup>)

        @JvmStatic
        fun capsuleIdFrom(viewModel: BixbyCapsulePreferenceListViewModel): String =
            viewModel.savedStateHandle.get<String>("capsuleId").orEmpty()

        @JvmStatic
        fun deviceAddressFrom(viewModel: BixbyCapsulePreferenceListViewModel): String =
            viewModel.savedStateHandle.get<String>("device_address").orEmpty()

        /** Opening the group navigates to its capsule preference screen. */
        @JvmStatic
        fun navigateToCapsulePreference(group: CapsulePreferenceGroup, viewModel: BixbyCapsulePreferenceListViewModel, context: Context) {
            // Uses the group's own capsuleId and group together with the view model's device
            // address, which is read at tap time.
            context.navigateTo(BixbyNavigation.CapsulePreference(group.capsuleId, group.group), viewModel.deviceAddress)
        }
    }
}
