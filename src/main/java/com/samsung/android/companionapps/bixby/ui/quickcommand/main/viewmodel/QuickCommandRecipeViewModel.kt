/*
 * Loads the recipe categories for "watch" as tiles and exposes a pair of flags: whether the
 * network is available and whether loading is done. loadData() checks the network first; with no
 * network it posts that state and makes no request. Otherwise it posts a loading state and
 * subscribes on the IO scheduler. The companion handlers then post the done state and, on success,
 * the tiles. Tapping a tile logs the category and opens its recipe list with the device address.
 * onCleared clears the subscriptions.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.samsung.android.bixby.companion.quickcommand.QuickCommandRecipeCategory
import com.samsung.android.bixby.companion.quickcommand.QuickCommandRecipeModel
import com.samsung.android.bixby.companionui.CompanionUiLayoutIds
import com.samsung.android.bixby.companionui.widget.base.LayoutItem
import com.samsung.android.companionapps.bixby.datasource.SystemService
import com.samsung.android.companionapps.bixby.ext.navigateTo
import com.samsung.android.companionapps.bixby.ui.navigation.BixbyNavigation
import com.samsung.android.companionapps.bixby.util.BLog
import com.samsung.android.companionapps.bixby.util.BixbySaLogger

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class QuickCommandRecipeViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val systemService: SystemService,
) : ViewModel() {
    private val _recipeLiveData = MutableLiveData<List<LayoutItem>>()
    val recipeLiveData: LiveData<List<LayoutItem>> = _recipeLiveData

    private val _isLoadingDone = MutableLiveData<Boolean>()
    val isLoadingDone: LiveData<Boolean> = _isLoadingDone

    private val _isNetworkAvailable = MutableLiveData<Boolean>()
    val isNetworkAvailable: LiveData<Boolean> = _isNetworkAvailable

    /**
     * Read once from "device_address"; empty string when missing.
     */
    val deviceAddress: String by lazy {
        savedStateHandle["device_address"] ?: ""
    }

    /**
     * The container is cleared, not disposed, in onCleared, so it can still accept subscriptions
     * afterward.
     */
    private val disposables = CompositeDisposable()

    /**
     * Builds one tile per category, in input order, using the tile layout.
     */
    private fun createItems(quickCommandRecipeCategories: List<QuickCommandRecipeCategory>): List<LayoutItem> {
        val items = mutableListOf<LayoutItem>()

        for (category in quickCommandRecipeCategories) {
            items.add(LayoutItem(category, CompanionUiLayoutIds.companionui_quick_command_recipe_tile_view).apply {
                // The argument is forced non-null with !!, so a null argument throws before the
                // recipe list opens.
                H0("CONTENT") { openRecipeList(category, this@QuickCommandRecipeViewModel, it!!) }
            })
        }

        return items
    }

    /**
     * The three helpers post these (network, done) pairs: (true, true) after a load, (true, false)
     * while loading, and (false, true) with no network.
     */
    private fun postLoadingDoneStatus() {
        _isNetworkAvailable.postValue(true)
        _isLoadingDone.postValue(true)
    }

    private fun postLoadingStatus() {
        _isNetworkAvailable.postValue(true)
        _isLoadingDone.postValue(false)
    }

    private fun postNoNetworkStatus() {
        _isNetworkAvailable.postValue(false)
        _isLoadingDone.postValue(true)
    }

    fun loadData() {
        BLog.i(TAG, "load Recipe Data")
        // The network is checked only here. A failure later in the request arrives through onError
        // instead.
        if (!systemService.isNetworkAvailable()) {
            postNoNetworkStatus()
            return
        }

        postLoadingStatus()

        // Each call adds a subscription without cancelling an earlier one, so overlapping loads
        // can both post.
        disposables += QuickCommandRecipeModel()
            .requestCategories("watch")
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = { handleLoadError(this, it) }, onNext = { handleRecipesLoaded(this, it) })
    }

    override fun onCleared() {
        // Cancels pending loads, so their handlers do not post.
        disposables.clear()
        super.onCleared()
    }

    companion object {
        private const val TAG = "QuickCommandRecipeFragmentViewModel"

        // The category load's outcomes (RecipeResultHandler 0 and 1).
        @JvmStatic
        fun handleLoadError(viewModel: QuickCommandRecipeViewModel, e: Throwable): Any {
            BLog.e(TAG, "load Recipe Data failed $e")
            // A failed load looks like a finished load with network. recipeLiveData keeps its
            // earlier value, or stays unset.
            viewModel.postLoadingDoneStatus()
            return Unit
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun handleRecipesLoaded(viewModel: QuickCommandRecipeViewModel, categories: List<*>): Any {
            BLog.i(TAG, "load Recipe Data done size ${categories.size}")
            // Done is posted before the tiles, so an observer can see done with the old list
            // first.
            viewModel.postLoadingDoneStatus()
            // The cast is unchecked; elements are only typed as categories when createItems
            // iterates them.
            viewModel._recipeLiveData.postValue(viewModel.createItems(categories as List<QuickCommandRecipeCategory>))
            return Unit
        }

        /** A category tile was tapped (also CallbackDispatcher kind 8): its recipe list opens. */
        @JvmStatic
        fun openRecipeList(category: QuickCommandRecipeCategory, viewModel: QuickCommandRecipeViewModel, context: Context) {
            // Logs the tap and sends the category before navigating.
            BLog.i(TAG, "item clicked " + category.category + " ")
            BixbySaLogger.sendLog(
                "600",
                "6006",
                category.category
            )
            context.navigateTo(BixbyNavigation.QuickCommandsRecipeList(category), viewModel.deviceAddress)
        }
    }
}
