/*
 * Loads the preferred-capsule categories for the current device and exposes them as LiveData: a
 * view mode that picks which layout state to show, and a list of container items. Construction
 * calls load(), which runs on the io dispatcher, checks the network, reads the service id from the
 * data store, posts LOADING and subscribes to the model's request. The result goes to
 * updateCategoryList(), which posts ERROR, NO_ITEM or ITEMS and builds one list item per category,
 * whose binder calls update() when a capsule is picked. The NO_NETWORK enum constant is shared by
 * every instance, so its retry listener is set in load() and reset in onCleared().
 */
package com.samsung.android.companionapps.bixby.ui.marketplace.viewmodel

import android.content.Context
import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.samsung.android.bixby.companion.preferredcapsule.CapsuleCategory
import com.samsung.android.bixby.companion.preferredcapsule.PreferredCapsule
import com.samsung.android.bixby.companion.preferredcapsule.PreferredCapsuleModel
import com.samsung.android.bixby.companionui.widget.base.BiConsumerCallback
import com.samsung.android.bixby.companionui.widget.base.ContainerItem
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.datasource.BixbyDataStore
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider
import com.samsung.android.companionapps.bixby.datasource.SystemService
import com.samsung.android.companionapps.bixby.data.WearBixbyClientInfo
import com.samsung.android.companionapps.bixby.ext.launchWithErrorHandler
import com.samsung.android.companionapps.bixby.ext.showToast
import com.samsung.android.companionapps.bixby.ui.common.viewmodel.BixbyBaseViewModel
import com.samsung.android.companionapps.bixby.util.BLog

import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

/**
 * The [BixbyPreferredCapsuleViewModel] for preferred capsules
 *
 *
 * [BixbyPreferredCapsuleViewModel] interact with [PreferredCapsuleModel] to get preferred capsule info.
 *
 *
 * @see PreferredCapsuleModel
 * @see BixbyPreferredCapsuleViewMode
 */
class BixbyPreferredCapsuleViewModel(
        override val savedStateHandle: SavedStateHandle,
        override val dataStore: BixbyDataStore,
        override val systemService: SystemService,
        override val dispatcherProvider: DispatcherProvider,
        private val model: PreferredCapsuleModel
) : BixbyBaseViewModel<Unit>(savedStateHandle, dataStore, systemService, dispatcherProvider) {

    companion object {
        private const val TAG = "PreferredCapsuleViewModel"

        /** A failed request is only logged (ViewModelResultHandler kind 0). */
        @JvmStatic
        fun handleError(throwable: Throwable): Any {
            // Only the throwable's message is logged, not its stack trace.
            BLog.e(TAG, "request error ${throwable.message}")
            return Unit
        }
    }

    /**
     * Holds the subscription from the latest load() so onCleared() can dispose it; each load()
     * replaces it.
     */
    var disposable: Disposable? = null

    /**
     * Calling load() here makes this listener capture the ViewModel, which is why onCleared()
     * detaches it from the shared enum constant.
     */
    private val retryClickListener = View.OnClickListener { load() }

    private val _viewMode = MutableLiveData<BixbyPreferredCapsuleViewMode>()
    private val _preferredCapsuleItems = MutableLiveData<List<ContainerItem>>()

    val viewMode: LiveData<BixbyPreferredCapsuleViewMode>
        get() = _viewMode

    val preferredCapsuleItems: LiveData<List<ContainerItem>>
        get() = _preferredCapsuleItems

    init {
        load()
    }

    /**
     * If the network is unavailable, show the toast
     *
     *
     * @param context : The context for the application
     * @return false :Network is not available
     * true :Network is available
     */
    private fun checkNetworkAndShowToastIfNeed(context: Context): Boolean {
        if (!isNetworkAvailable()) {
            context.showToast(R.string.bixby_couldnt_connect_to_network)
            return false
        }
        return true
    }

    /**
     * To update ViewModel about receiving data request
     *
     *
     * @param capsuleCategories : data from repository
     */
    private fun updateCategoryList(capsuleCategories: List<CapsuleCategory>?) {
        BLog.d(TAG, "updateCategoryList $capsuleCategories")

        // A null list means the request failed and shows ERROR; an empty list is a valid answer
        // and shows NO_ITEM instead.
        if (capsuleCategories == null) {  // error
            BLog.i(TAG, "updateCategoryList(): capsuleCategories isNull")
            _viewMode.postValue(BixbyPreferredCapsuleViewMode.ERROR)
            return
        } else {
            if (capsuleCategories.isEmpty()) { // noItem
                BLog.i(TAG, "updateCategoryList(): capsuleCategories isEmpty")
                _viewMode.postValue(BixbyPreferredCapsuleViewMode.NO_ITEM)
                return
            }
        }

        val items = mutableListOf<ContainerItem>()

        for (category in capsuleCategories) {
            val containerItem = ContainerItem(category, R.layout.companionui_preferred_capsule_list)
            // Each binder captures its own category, so a capsule picked in the second category's
            // row sends that category's id with the capsule's id.
            val binder = BiConsumerCallback { context: Context, capsule: PreferredCapsule ->
                if (!checkNetworkAndShowToastIfNeed(context)) return@BiConsumerCallback

                update(category.categoryId, capsule.capsuleId)
            }

            containerItem.viewBinders["CONTENT"] = binder
            items.add(containerItem)
        }

        // The tool-tip row has no data and is inserted after the loop, so it always heads the
        // list; three categories give four items, the tool tip at index 0.
        items.add(0, ContainerItem(null, R.layout.companionui_preferred_capsule_tool_tip))

        // postValue is used because this runs on the subscription's thread, not necessarily the
        // main thread.
        _viewMode.postValue(BixbyPreferredCapsuleViewMode.ITEMS)
        _preferredCapsuleItems.postValue(items)
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
        // The identity check leaves the listener alone if another instance has since set its own;
        // replacing it with a no-op keeps the enum constant from holding this cleared ViewModel.
        if (BixbyPreferredCapsuleViewMode.NO_NETWORK.onRetryClickListener === retryClickListener) {
            BixbyPreferredCapsuleViewMode.NO_NETWORK.onRetryClickListener = View.OnClickListener { }
        }
    }

    /**
     * To get data through preferred capsule model's request()
     *
     */
    fun load() {
        launchWithErrorHandler(dispatcherProvider.io) {
            BLog.i(TAG,"load()")

            // Offline, the retry button is wired to this instance, so tapping it calls load()
            // again.
            if (!isNetworkAvailable()) {
                BLog.e(TAG,"load(): but network is not available")
                BixbyPreferredCapsuleViewMode.NO_NETWORK.onRetryClickListener = retryClickListener
                _viewMode.postValue(BixbyPreferredCapsuleViewMode.NO_NETWORK)
                return@launchWithErrorHandler
            }

            val deviceAddress = deviceAddress
            val clientInfo: WearBixbyClientInfo? = dataStore.getWearBixbyClientInfo(deviceAddress)
            val serviceId = clientInfo?.serviceId

            // An empty service id is treated the same as a missing one, so the non-null assertion
            // below cannot fail.
            if(serviceId.isNullOrEmpty()) {
                BLog.e(TAG, "load(): but serviceId is null")
                _viewMode.postValue(BixbyPreferredCapsuleViewMode.ERROR)
                return@launchWithErrorHandler
            }

            // LOADING is posted only after both checks pass, so NO_NETWORK and ERROR from those
            // checks are never preceded by LOADING.
            _viewMode.postValue(BixbyPreferredCapsuleViewMode.LOADING)

            disposable = model.request(serviceId!!).subscribeBy(
                    onError = { throwable ->
                        handleError(throwable)
                        _viewMode.postValue(BixbyPreferredCapsuleViewMode.ERROR)
                    }
            ) {
                updateCategoryList(it)
            }
        }
    }

    /**
     * To set the preferred capsule of a category through preferred capsule model
     *
     * @param categoryId : Category ID
     * @param capsuleId : Capsule ID
     */
    fun update(categoryId: String, capsuleId: String) {
        BLog.i(TAG, "update() categoryId: $categoryId, capsuleId: $capsuleId")
        // The result of this call is not observed here; the category list is not reloaded after
        // it.
        model.setPreferredCapsule(categoryId, capsuleId)
    }
}
