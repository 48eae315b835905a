/*
 * Loads the preference list for one capsule and lets the user flip each entry on or off. On
 * construction it reads the capsule id from saved state, fetches that capsule's preferences on the
 * io scheduler and posts them to preferenceList as layout items. Each item's click listener checks
 * the network first, then sends an update for the flipped state. When the update completes, only
 * the matching entry in the current list is replaced. Every subscription goes into one
 * CompositeDisposable, which is disposed in onCleared.
 */
package com.samsung.android.companionapps.bixby.ui.capsule.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.samsung.android.bixby.companion.marketplace.capsule.CapsulePreference
import com.samsung.android.bixby.companion.marketplace.capsule.CapsulePreferenceModel
import com.samsung.android.bixby.companionui.widget.base.LayoutItem
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.datasource.SystemService
import com.samsung.android.companionapps.bixby.ext.showToast
import com.samsung.android.companionapps.bixby.util.BLog
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class BixbyCapsulePreferenceViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val systemService: SystemService,
    private val capsuleUseCase: CapsulePreferenceModel
) : ViewModel() {

    /**
     * Holds the load subscription and every toggle subscription, so onCleared can cancel any
     * request still in flight.
     */
    private val disposables = CompositeDisposable()

    private val _preferenceList = MutableLiveData<List<LayoutItem>>()
    val preferenceList: LiveData<List<LayoutItem>> = _preferenceList

    /**
     * The first read happens in init through loadCapsulePreferences, and later reads reuse the
     * same value; a missing "capsuleId" key falls back to "".
     */
    private val capsuleId: String by lazy { readCapsuleId(this) }

    init {
        loadCapsulePreferences()
    }

    private fun isNetworkAvailable(): Boolean = systemService.isNetworkAvailable()

    private fun loadCapsulePreferences() {
        // Without observeOn, the callbacks run on an io thread, which is why results reach the
        // LiveData through postValue rather than value.
        disposables += capsuleUseCase
            .getUserCapsulePreference(capsuleId)
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { onLoadError(it) },
                onNext = { prefList -> onPreferencesLoaded(this, prefList) }
            )
    }

    private fun toItem(capsulePreference: CapsulePreference): LayoutItem {
        return LayoutItem(capsulePreference, R.layout.companionui_capsule_preference_item).apply {
            // The listener captures the preference as it was when this item was built; after a
            // toggle, the entry is rebuilt from updatedItem, so the next click flips the new
            // state.
            setListener("CONTENT") { context -> handleToggleClick(this@BixbyCapsulePreferenceViewModel, capsulePreference, context) }
        }
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    fun togglePreference(item: CapsulePreference) {
        // The unchanged item is kept so the list entry can still be matched by equality after the
        // update.
        val updatedItem = item.copy(state = !item.state)
        disposables += capsuleUseCase
            .updateCapsulePreference(capsuleId, updatedItem.id, updatedItem.state)
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { onToggleError(it) },
                onComplete = {
                    _preferenceList.value?.map {
                        // Entries are matched with ==; e.g. [A(on), B(off)] with B toggled becomes
                        // [A(on), B(on)]; if the list was never loaded, value is null and nothing
                        // is posted.
                        if (it.data == item) toItem(updatedItem)
                        else it
                    }?.let { _preferenceList.postValue(it) }
                }
            )
    }

    companion object {
        private const val TAG = "CapsulePreferenceVM"

        // The named forms ActivityTaskRunnable, PreferenceListFunction and PreferenceActionConsumer call.
        @JvmStatic
        fun onLoadError(exception: Throwable): Any {
            BLog.e(TAG, "loadCapsulePreferences error: ", exception)
            return Unit
        }

        @JvmStatic
        fun onToggleError(exception: Throwable): Any {
            BLog.e(TAG, "togglePreference error: ", exception)
            return Unit
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun onPreferencesLoaded(viewModel: BixbyCapsulePreferenceViewModel, prefList: List<*>): Any {
            // The elements are cast to CapsulePreference, then each is wrapped by toItem in list
            // order.
            viewModel._preferenceList.postValue((prefList as List<CapsulePreference>).map { viewModel.toItem(it) })
            return Unit
        }

        @JvmStatic
        fun handleToggleClick(viewModel: BixbyCapsulePreferenceViewModel, capsulePreference: CapsulePreference, context: Context?) {
            // When offline, no request is sent and a toast is shown instead; this path needs a
            // non-null context.
            if (viewModel.isNetworkAvailable()) {
                viewModel.togglePreference(capsulePreference)
            } else {
                context!!.showToast(R.string.bixby_couldnt_connect_to_network)
            }
        }

        /** The capsule id's first read (ViewModelSupplier). */
        @JvmStatic
        fun readCapsuleId(viewModel: BixbyCapsulePreferenceViewModel): String =
            viewModel.savedStateHandle.get<String>("capsuleId") ?: ""
    }
}
