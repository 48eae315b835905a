/*
 * Backs a screen listing quick commands for a watch, with a selection mode for bulk deletion.
 * loadLiveData fetches the list through an Rx subscription on the io scheduler, posts loading
 * status, then wraps each command in a StateDataItem whose ObservableField holds its selection
 * flag and whose listeners route taps to the companion functions. The selectMode LiveData is
 * shared by every row; selectedItems and selectedCount are rebuilt from the item flags by
 * selectedDataChanged after each change. deleteQuickCommands copies the selection, leaves
 * selection mode, then deletes on a coroutine and requests a sync for deviceAddress.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel

import android.content.Context
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.samsung.android.bixby.companion.quickcommand.QuickCommand
import com.samsung.android.bixby.companion.quickcommand.QuickCommandModel
import com.samsung.android.bixby.companionui.CompanionUiLayoutIds
import com.samsung.android.bixby.companionui.widget.base.ConsumerCallback
import com.samsung.android.bixby.companionui.widget.base.StateDataItem
import com.samsung.android.bixby.companionui.widget.quickcommand.SelectMode
import com.samsung.android.companionapps.BR
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.datasource.CoroutineScopeProvider
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider
import com.samsung.android.companionapps.bixby.datasource.SystemService
import com.samsung.android.companionapps.bixby.domain.quickcommands.SendQuickCommandUseCase
import com.samsung.android.companionapps.bixby.ext.launchWithErrorHandler
import com.samsung.android.companionapps.bixby.ext.navigateTo
import com.samsung.android.companionapps.bixby.ext.showToast
import com.samsung.android.companionapps.bixby.ui.navigation.BixbyNavigation
import com.samsung.android.companionapps.bixby.util.BLog
import com.samsung.android.companionapps.bixby.util.BixbySaLogger
import com.samsung.android.companionapps.bixby.util.globalErrorHandler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

class QuickCommandMyCommandViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val systemService: SystemService,
    private val quickCommandUseCase: SendQuickCommandUseCase,
    private val dispatcherProvider: DispatcherProvider,
    private val coroutineScopeProvider: CoroutineScopeProvider
) : ViewModel() {
    companion object {
        /** A command row was long tapped (also CallbackDispatcher kind 6): selection starts with it. */
        @JvmStatic
        fun onItemLongClick(viewModel: QuickCommandMyCommandViewModel, item: StateDataItem, context: Context) {
            // Offline, only the toast appears; selection does not start.
            if (!viewModel.checkNetworkAndShowToastIfNeed(context)) {
                return
            }
            // A long tap while already selecting does nothing, so it never deselects a row.
            if (viewModel.selectMode.value == SelectMode.NONE) {
                viewModel.setSelectMode(SelectMode.DEFAULT)
                viewModel.toggleItem(item)
                BixbySaLogger.sendLog("600", "6004", "Long tap")
            }
        }
        private const val TAG = "QuickCommandMyCommandViewModel"

        /** Tap opens the detail screen, or toggles the item while selecting (SearchActionConsumer 2). */
        @JvmStatic
        fun onItemClick(viewModel: QuickCommandMyCommandViewModel, quickCommand: QuickCommand, item: StateDataItem, context: Context) {
            if (!viewModel.checkNetworkAndShowToastIfNeed(context)) {
                return
            }
            if (viewModel.selectMode.value == SelectMode.NONE) {
                // Marking the command read runs on the global scope, so it is not cancelled when
                // this ViewModel is cleared.
                context.navigateTo(BixbyNavigation.QuickCommandDetail(quickCommand), viewModel.deviceAddress)
                viewModel.updateIsReadStatus(listOf(quickCommand.uniqueId))
                BixbySaLogger.sendLog("600", "6004", "Tap")
            } else {
                BixbySaLogger.sendLog("620", "6201")
                viewModel.toggleItem(item)
            }
        }

        // The load's outcomes (MyCommandResultHandler 0 and 1).
        @JvmStatic
        fun onLoadFailed(viewModel: QuickCommandMyCommandViewModel, throwable: Throwable): Any {
            // Loading is marked done on failure too, so the UI leaves its loading state either
            // way.
            BLog.e(TAG, "load data failed", throwable)
            viewModel.postLoadingDoneStatus()
            return Unit
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun onLoadSucceeded(viewModel: QuickCommandMyCommandViewModel, response: List<*>): Any {
            BLog.i(TAG, "load data done $response")
            viewModel.postLoadingDoneStatus()
            // The cast is unchecked because of erased generics; an element that is not a
            // QuickCommand only fails later, where createItems uses it.
            viewModel.onLoadData(response as List<QuickCommand>)
            return Unit
        }

        /** Binds the shared select mode to a command row, as each row's callback does. */
        @JvmStatic
        fun bindSelectMode(viewModel: QuickCommandMyCommandViewModel, binding: ViewDataBinding) {
            binding.setVariable(BR.selectMode, viewModel.selectMode)
        }
    }

    /**
     * Each item's data is a QuickCommand and its state is that row's selection flag.
     */
    private val _quickCommandItemsLiveData = MutableLiveData<List<StateDataItem>>()
    val quickCommandItemsLiveData: LiveData<List<StateDataItem>> = _quickCommandItemsLiveData

    private val _selectMode = MutableLiveData<SelectMode>(SelectMode.NONE)
    val selectMode: LiveData<SelectMode> = _selectMode

    private val _isLoadingDone = MutableLiveData<Boolean>()
    val isLoadingDone: LiveData<Boolean> = _isLoadingDone

    /**
     * A copy of the flagged items, replaced wholesale by selectedDataChanged; the item flags are
     * what decide selection.
     */
    var selectedItems = mutableListOf<QuickCommand>()
    private val _selectedCount = MutableLiveData<Int>()
    val selectedCount: LiveData<Int>
        get() = _selectedCount

    private var disposables = CompositeDisposable()

    /**
     * Read once from saved state; an absent key yields an empty string.
     */
    val deviceAddress by lazy { savedStateHandle.get<String>("device_address") ?: "" }

    private fun checkNetworkAndShowToastIfNeed(context: Context): Boolean {
        if (isNetworkAvailable().not()) {
            context.showToast(context.getString(R.string.bixby_myprofile_quickcommand_error_message_server_error))
            return false
        }
        return true
    }

    private fun createItems(quickCommandList: List<QuickCommand>): List<StateDataItem> {
        val items = ArrayList<StateDataItem>(quickCommandList.size)

        for (quickCommand in quickCommandList) {
            // Every row starts unselected.
            StateDataItem(quickCommand, ObservableField(false),
                CompanionUiLayoutIds.companionui_quick_command_item).apply {
                val item = this
                callback = ConsumerCallback<ViewDataBinding> { binding ->
                    binding.setVariable(BR.selectMode, selectMode)
                }
                // Tap opens the detail screen, or toggles the item while selecting
                setListener("CONTENT") { context -> onItemClick(this@QuickCommandMyCommandViewModel, quickCommand, item, context) }
                // Long tap starts selection with this item selected
                setListener("EDIT") { context -> onItemLongClick(this@QuickCommandMyCommandViewModel, item, context) }
            }.also { items.add(it) }
        }

        return items
    }

    fun isNetworkAvailable(): Boolean {
        return systemService.isNetworkAvailable()
    }

    private fun onLoadData(quickCommandList: List<QuickCommand>) {
        BLog.i(TAG, "loadData()")

        // postValue is needed because the load callbacks run on an io thread.
        _quickCommandItemsLiveData.postValue(createItems(quickCommandList))
    }

    fun loadLiveData() {
        BLog.i(TAG, "load QuickCommand LiveData")

        // Offline, loading is marked done at once and no request is made.
        if (systemService.isNetworkAvailable()) {
            postLoadingStatus()
        } else {
            postNoNetworkStatus()
            return
        }

        // There is no observeOn, so onNext and onError run on the io thread; the subscription is
        // kept so onCleared can dispose it.
        disposables += QuickCommandModel().request("watch")
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { throwable: Throwable -> onLoadFailed(this, throwable) },
                onNext = { response: List<QuickCommand> -> onLoadSucceeded(this, response) }
            )
    }

    private fun postLoadingDoneStatus() {
        _isLoadingDone.postValue(true)
    }

    private fun postNoNetworkStatus() {
        // Posts the same true as postLoadingDoneStatus.
        _isLoadingDone.postValue(true)
    }

    private fun postLoadingStatus() {
        _isLoadingDone.postValue(false)
    }

    fun setSelectMode(selectMode: SelectMode) {
        // Leaving selection clears each flag first; although postValue has not yet applied,
        // selectedDataChanged reads the same item objects, so the count becomes 0.
        if (selectMode == SelectMode.NONE) {
            val items = _quickCommandItemsLiveData.value?.toMutableList() ?: mutableListOf()
            items.forEach { item -> item.state.set(false) }

            _quickCommandItemsLiveData.postValue(items)
            selectedDataChanged()
        }
        // setValue applies at once and must run on the main thread.
        _selectMode.value = selectMode
    }

    fun isSelectedAllItems(): Boolean {
        // Compares the list size with the last applied count, e.g. 3 items and count 3 gives true;
        // a missing list and missing count also compare equal.
        return quickCommandItemsLiveData.value?.size == _selectedCount.value
    }

    fun updateIsReadStatus(uniqueIds: List<String>) {
        coroutineScopeProvider.globalScope.launch(dispatcherProvider.io + globalErrorHandler) {
            // An empty list skips the request.
            if (uniqueIds.isNotEmpty()) {
                QuickCommandModel().readAllQuickCommands(uniqueIds)
            }
        }
    }

    fun readAllQuickCommands() {
        // Only unread commands are sent; if all are read, no request is made. Unlike
        // updateIsReadStatus, this runs on the caller's thread.
        quickCommandItemsLiveData.value?.let { items ->
            val idList = items.filter { selectedItem ->
                (selectedItem.data as QuickCommand).isRead.not()
            }.map {
                (it.data as QuickCommand).uniqueId
            }

            if (!idList.isNullOrEmpty()) {
                QuickCommandModel().readAllQuickCommands(idList)
            }
        }
    }

    fun toggleAllItemSelected() {
        _quickCommandItemsLiveData.value?.let { items ->
            for (item in items) {
                // The count is posted, not set, so isSelectedAllItems gives the same answer for
                // every row: with 3 of 3 selected all are cleared, with 2 of 3 all are selected.
                item.state.set(!isSelectedAllItems())
            }
            _quickCommandItemsLiveData.postValue(items.toList())
            selectedDataChanged()
        }
    }

    private fun toggleItem(item: StateDataItem) {
        // selectedItems holds the data as of the last refresh, so a row in it is flipped off and
        // any other row on.
        item.state.set(!selectedItems.contains(item.data))
        selectedDataChanged()
    }

    private fun selectedDataChanged() {
        val curSelectedItems =
            quickCommandItemsLiveData.value?.filter { it.state.get() == true }?.map {
                it.data as QuickCommand
            } ?: emptyList()
        selectedItems.clear()
        selectedItems.addAll(curSelectedItems)

        // Posted asynchronously, so selectedCount and isSelectedAllItems lag until the main thread
        // applies it.
        _selectedCount.postValue(curSelectedItems.size)
    }

    fun deleteQuickCommands() {
        BLog.i(TAG, "deleteQuickCommands()")

        val listToDelete = mutableListOf<QuickCommand>()
        // The copy is required: setSelectMode(NONE) below clears selectedItems, which would leave
        // nothing to delete.
        listToDelete.addAll(selectedItems)

        setSelectMode(SelectMode.NONE)

        // Offline, selection is already left and nothing is deleted, with no toast.
        if (isNetworkAvailable().not()) {
            return
        }

        // The delete is awaited first, so the sync request is only sent after it completes; if the
        // delete throws, the sync line is not reached.
        launchWithErrorHandler(dispatcherProvider.io) {
            QuickCommandModel().delete(listToDelete.map {
                it.uniqueId
            }).await()

            quickCommandUseCase.sendQuickCommandsSyncRequired(deviceAddress)
        }
    }

    public override fun onCleared() {
        // Disposes a load still in flight so its callbacks no longer post into this ViewModel.
        disposables.clear()
        super.onCleared()
    }
}
