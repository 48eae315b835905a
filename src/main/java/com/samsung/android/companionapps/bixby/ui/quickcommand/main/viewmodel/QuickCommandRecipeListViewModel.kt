/*
 * Loads the recipes of one category as list items and, separately, checks whether the distinct
 * quick command phrases for "watch" have reached 100. The category and device address are read
 * lazily from the SavedStateHandle. loadData() with no argument uses the stored category, skips
 * the recipe load when none is stored, and always runs the count check. The recipe load runs as a
 * coroutine on the IO dispatcher and posts items and a loading flag. The count check is an Rx
 * subscription kept in disposables until onCleared. Selecting an item opens the recipe detail with
 * the device address and sends a log.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.samsung.android.bixby.companion.quickcommand.QuickCommandModel
import com.samsung.android.bixby.companion.quickcommand.QuickCommandRecipe
import com.samsung.android.bixby.companion.quickcommand.QuickCommandRecipeCategory
import com.samsung.android.bixby.companion.quickcommand.QuickCommandRecipeModel
import com.samsung.android.bixby.companionui.CompanionUiLayoutIds
import com.samsung.android.bixby.companionui.widget.base.LayoutItem
import com.samsung.android.companionapps.bixby.datasource.BixbyPreferenceSource
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider
import com.samsung.android.companionapps.bixby.ext.launchWithErrorHandler
import com.samsung.android.companionapps.bixby.ext.navigateTo
import com.samsung.android.companionapps.bixby.ui.navigation.BixbyNavigation
import com.samsung.android.companionapps.bixby.util.BLog
import com.samsung.android.companionapps.bixby.util.BixbySaLogger

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.rx2.await

class QuickCommandRecipeListViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val dispatcherProvider: DispatcherProvider,
    private val bixbyPreferenceSource: BixbyPreferenceSource
) : ViewModel() {

    /**
     * Read once, on first access, from "extra_string_category". It is null when the saved state
     * holds no category, and then loadData() loads no recipes.
     */
    val category: QuickCommandRecipeCategory? by lazy { readCategory(this) }

    /**
     * Empty string when "device_address" is missing. This value is passed to every navigation from
     * this screen.
     */
    val deviceAddress: String by lazy { readDeviceAddress(this) }

    /**
     * Posted false when a load starts. This block posts true only after the recipe items have been
     * posted.
     */
    private val _isLoadingDone = MutableLiveData<Boolean>()
    val isLoadingDone: LiveData<Boolean> = _isLoadingDone

    private val _recipeListLiveData = MutableLiveData<List<LayoutItem>>()
    val recipeListLiveData: LiveData<List<LayoutItem>> = _recipeListLiveData

    private val disposables = CompositeDisposable()

    /**
     * Stays unset until the count check first emits. A failed check only logs and never posts.
     */
    private val _isOverMaxCount = MutableLiveData<Boolean>()
    val isOverMaxCount: LiveData<Boolean> = _isOverMaxCount

    fun loadData() {
        category?.let {
            loadData(it)
        }
        // Runs even when category is null, so the count flag is refreshed whether or not recipes
        // load.
        checkCommandCount()
    }

    fun loadData(category: QuickCommandRecipeCategory) {
        BLog.i(TAG, "loadData() + category = $category")
        // postValue works from any thread. The false is queued before the coroutine starts.
        _isLoadingDone.postValue(false)

        launchWithErrorHandler(dispatcherProvider.io) {
            // Suspends the IO coroutine until the request yields the list. If the request fails,
            // the exception leaves this block before either post.
            val commands = QuickCommandRecipeModel().request(category).await()

            BLog.i(TAG, "load Recipe Data done" + commands.size)

            _recipeListLiveData.postValue(createItems(commands))
            _isLoadingDone.postValue(true)
        }
    }

    private fun checkCommandCount() {
        // Each call adds a new subscription, and every onNext reposts the flag. For example, 120
        // commands with 95 distinct phrases post false, while 100 distinct phrases post true.
        disposables += QuickCommandModel()
            .request("watch")
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { onCheckCountError(it) },
                onNext = { quickCommands ->
                    // Distinct command phrases are counted against the limit of 100
                    val count = quickCommands.map { it.quickCommand }.distinct().size
                    _isOverMaxCount.postValue(count >= 100)
                })
    }

    /**
     * Builds one item per recipe, in input order. An empty input yields an empty list, which still
     * replaces the previous list.
     */
    private fun createItems(quickCommandRecipes: List<QuickCommandRecipe>): List<LayoutItem> {
        val items = mutableListOf<LayoutItem>()

        for (quickCommand in quickCommandRecipes) {
            items.add(LayoutItem(quickCommand, CompanionUiLayoutIds.companionui_quick_command_recipe_item_view).apply {
                H0("CONTENT") {
                    // The argument is forced non-null with !!, so a null argument throws instead
                    // of navigating.
                    onItemSelected(quickCommand, it!!)
                }
            })
        }

        return items
    }

    /**
     * Reads the preference on each call; the value is not cached here.
     */
    fun isLlmBased(): Boolean = bixbyPreferenceSource.isLlmBased

    override fun onCleared() {
        // dispose() ends the count subscriptions. Anything added to the container afterward is
        // disposed at once.
        disposables.dispose()
        super.onCleared()
    }

    /**
     * Navigation happens before the log is sent.
     */
    fun onItemSelected(quickCommand: QuickCommandRecipe, context: Context) {
        context.navigateTo(
            BixbyNavigation.QuickCommandRecipeDetail(quickCommand),
            deviceAddress,
        )

        // Sends the tapped recipe's command text with fixed codes.
        BixbySaLogger.sendLog(
            "552",
            "5521",
            quickCommand.quickCommand
        )
    }

    companion object {
        private const val TAG = "QuickCommandRecipeListViewModel"

        // The named forms ActivityTaskRunnable 18 and RecipeListAction call.
        @JvmStatic
        fun onCheckCountError(e: Throwable): Any {
            // The error is only logged, so isOverMaxCount keeps its last value.
            BLog.e(TAG, "Fail to check qc count", e)
            return Unit
        }

        @JvmStatic
        fun readCategory(viewModel: QuickCommandRecipeListViewModel): QuickCommandRecipeCategory? =
            viewModel.savedStateHandle.get<QuickCommandRecipeCategory>("extra_string_category")

        @JvmStatic
        fun readDeviceAddress(viewModel: QuickCommandRecipeListViewModel): String =
            viewModel.savedStateHandle["device_address"] ?: ""

        /** A recipe was tapped (CallbackDispatcher kind 7). */
        @JvmStatic
        fun selectItem(viewModel: QuickCommandRecipeListViewModel, recipe: QuickCommandRecipe, context: Context) {
            // Forwards the call to onItemSelected unchanged.
            viewModel.onItemSelected(recipe, context)
        }
    }
}
