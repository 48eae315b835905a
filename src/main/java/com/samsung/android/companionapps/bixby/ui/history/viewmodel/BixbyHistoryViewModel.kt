/*
 * Keeps the conversation history list for a screen, along with the selection state used to delete
 * entries from it. load fetches a page of history on the io dispatcher when the network is up and
 * more pages remain, turns each entry into a list item, and puts the new items ahead of those
 * already shown. Item taps go through handlers set on each item: a tap in normal mode starts
 * action mode and selects the item, and a tap in delete mode toggles it. The selection list feeds
 * selectedCount, and delete and clearAll remove entries through the history model and replace the
 * shown list.
 */
package com.samsung.android.companionapps.bixby.ui.history.viewmodel

import android.content.Context
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import com.samsung.android.bixby.companionui.widget.base.ConsumerCallback
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import com.samsung.android.bixby.companion.conversationhistory.ConversationHistory
import com.samsung.android.bixby.companion.conversationhistory.HistoryCommand
import com.samsung.android.bixby.companion.conversationhistory.HistoryItemType
import com.samsung.android.bixby.companion.conversationhistory.HistoryModel
import com.samsung.android.bixby.companionui.widget.base.LayoutItem
import com.samsung.android.bixby.companionui.widget.base.StateDataItem
import com.samsung.android.companionapps.BR
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.datasource.BixbyDataStore
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider
import com.samsung.android.companionapps.bixby.datasource.SystemService
import com.samsung.android.companionapps.bixby.ext.launchWithErrorHandler
import com.samsung.android.companionapps.bixby.ui.common.viewmodel.BixbyBaseViewModel
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await

class BixbyHistoryViewModel(
    override val savedStateHandle: SavedStateHandle,
    override val dataStore: BixbyDataStore,
    override val systemService: SystemService,
    override val dispatcherProvider: DispatcherProvider,
    private val historyModel: HistoryModel
) : BixbyBaseViewModel<List<StateDataItem>>(savedStateHandle, dataStore, systemService, dispatcherProvider) {
    private var serviceId: String? = null
    private var isShortcutSupported = false
    /**
     * Invoked by onItemClickInNormalMode before the first item is toggled, so the screen can enter
     * its action mode; while null, nothing is started.
     */
    var startActionModeCallback: (() -> Unit)? = null

    private val _isDeleteMode = MutableLiveData<Boolean>()
    val isDeleteMode = _isDeleteMode as LiveData<Boolean>

    private val _selectedItems = MutableLiveData<List<StateDataItem>>()
    /**
     * Recomputed each time the selection list is posted, and has no value until the first post.
     */
    val selectedCount: LiveData<Int> = _selectedItems.map { countItems(it) }

    /**
     * Becomes false whenever the shown list is empty, for example after clearAll yields an empty
     * list.
     */
    val hasHistory: LiveData<Boolean> = item.map { isNotEmptyList(it) }

    init {
        load()
    }

    private fun selectItem(item: StateDataItem) {
        // Builds a new list rather than changing the current one, so observers receive a fresh
        // value; when no selection exists yet, it starts from an empty list.
        val items = (_selectedItems.value?.toMutableList() ?: mutableListOf()).apply {
            add(item)
        }

        _selectedItems.postValue(items)
    }

    private fun toggleItem(item: StateDataItem) {
        // The ObservableField on the item is kept in step with membership in the selection list,
        // so the row's check mark matches selectedCount.
        if (_selectedItems.value?.contains(item) == true) {
            unselectItem(item)
            (item.state as ObservableField<Boolean>).set(false)
        } else {
            (item.state as ObservableField<Boolean>).set(true)
            selectItem(item)
        }
    }

    private fun unselectItem(item: StateDataItem) {
        // When no selection has been posted yet, nothing is removed and no value is posted.
        _selectedItems.value?.toMutableList()?.run {
            remove(item)
            _selectedItems.postValue(this)
        }
    }

    private fun isLastHistoryLoaded(): Boolean {
        return historyModel.isLastHistoryLoaded
    }

    private fun createCommandItems(commands: List<HistoryCommand>): List<LayoutItem> {
        // Wraps each command with the command row layout; the result is bound into the row as
        // BR.commandList.
        return commands.mapTo(ArrayList(commands.size)) { command ->
            LayoutItem(command, R.layout.companionui_conversation_history_command_list_item)
        }
    }

    // The service id is fetched once from the client info and cached afterwards.
    private suspend fun getServiceId(): String? {
        if (serviceId == null) {
            serviceId = getClientInfo()?.serviceId
        }
        return serviceId
    }

    private fun createItems(histories: List<ConversationHistory>): List<StateDataItem> {
        return arrayListOf<StateDataItem>().apply {
            histories.forEach {
                // Date entries become plain header rows with no handlers or callback; every other
                // entry gets two click handlers and a binding callback.
                if (it.itemType == HistoryItemType.Date) {
                    add(StateDataItem(it, ObservableField(false), R.layout.companionui_conversation_history_date_item))
                } else {
                    val historyItem = StateDataItem(it, ObservableField(false), R.layout.companionui_conversation_history_item).apply {
                        setActionHandler("CONTENT") { context: Context ->
                            onItemClickInDeleteMode(this@BixbyHistoryViewModel, this, context)
                        }
                        setActionHandler("EDIT") { context: Context ->
                            onItemClickInNormalMode(this@BixbyHistoryViewModel, this, context)
                        }
                        // Runs when the row is bound and hands the binding the delete-mode
                        // LiveData, the row's command items and the shortcut flag.
                        callback = ConsumerCallback<ViewDataBinding> { binding ->
                            bindItemVariables(this@BixbyHistoryViewModel, this, binding)
                        }
                    }

                    add(historyItem)
                }
            }
        }
    }

    fun load() = launchWithErrorHandler(dispatcherProvider.io) {
        // Nothing is fetched while offline or once the history model reports that the last page is
        // loaded.
        if (isNetworkAvailable() && isLastHistoryLoaded().not()) {
            requestLoad {
                // Without a service id, the block returns an empty list.
                val histories = historyModel.requestHistory(getServiceId() ?: return@requestLoad listOf()).await()
                val current = item.value ?: listOf()

                // The new page goes in front of the current items. For example, a page of 3 added
                // to 5 shown items gives 8, with the new 3 first.
                createItems(histories) + current
            }
        }
    }

    fun finishActionMode() {
        // Clears the check mark of each selected item still present in the shown list; selected
        // items no longer in it are skipped.
        item.value?.let { allItems ->
            _selectedItems.value?.forEach {
                val index = allItems.indexOf(it)
                val item = allItems.getOrNull(index) ?: return@forEach
                (item.state as ObservableField<Boolean>).set(false)
            }
        }

        // Set synchronously, so item taps right after this already see normal mode.
        _isDeleteMode.value = false
        _selectedItems.postValue(emptyList())
    }

    fun delete() = launchWithErrorHandler {
        withContext(dispatcherProvider.io) {
            // With no selection or no list yet, nothing is deleted.
            val selectedItems = _selectedItems.value ?: return@withContext
            val itemList = item.value ?: return@withContext
            val newListItems = itemList.toMutableList()

            requestLoad {
                newListItems.removeAll(selectedItems.toList())
                val newListSize = newListItems.size
                // Date headers followed by another date header or at the end of the list have no entries left.
                val removedItems = newListItems.foldIndexed(mutableListOf<StateDataItem>()) { index, acc, data ->
                    if (data.bindingLayoutResId == R.layout.companionui_conversation_history_date_item) {
                        // For example, deleting b from [D1, a, D2, b] leaves D2 last, so D2 is
                        // removed; deleting a instead leaves D1 followed by D2, so D1 is removed.
                        val nextIndex = index + 1
                        if (nextIndex < newListSize) {
                            val nextItem = newListItems[nextIndex]
                            if (nextItem.bindingLayoutResId == R.layout.companionui_conversation_history_date_item) {
                                acc += data
                            }
                        } else {
                            acc += data
                        }
                    }
                    acc
                }.toList()

                newListItems.removeAll(removedItems)

                // Sends false with the timestamps of all selected entries flattened into one list,
                // while clearAll sends true and no list.
                historyModel.deleteConversationHistory(
                    getServiceId(),
                    false,
                    selectedItems.fold(mutableListOf<Long>()) { acc, item ->
                        acc += (item.data as ConversationHistory).timestamps
                        acc
                    }
                ).await()

                // If the await above throws, this line is never reached and the selection is kept.
                _selectedItems.postValue(emptyList())

                // The pruned list, without the deleted entries and the empty date headers, is the
                // block's result handed to requestLoad.
                newListItems
            }
        }
    }

    fun clearAll() = launchWithErrorHandler(dispatcherProvider.io) {
        requestLoad {
            // Passes true and no timestamps; the block then yields an empty list.
            historyModel.deleteConversationHistory(getServiceId(), true, null).await()
            listOf()
        }
    }

    fun setDeleteMode(enabled: Boolean) {
        // Posted rather than set, unlike the write in finishActionMode, so the new value arrives
        // later on the main thread.
        _isDeleteMode.postValue(enabled)
    }

    // The item handlers and list reads under the names HistoryActionConsumer and
    // ActivityTaskRunnable call them by.
    companion object {
        @JvmStatic
        fun countItems(items: List<*>): Int = items.size

        @JvmStatic
        fun isNotEmptyList(items: List<*>): Boolean = items.isNotEmpty()

        @JvmStatic
        fun onItemClickInDeleteMode(viewModel: BixbyHistoryViewModel, item: StateDataItem, context: Context) {
            // The CONTENT handler toggles only in delete mode, while the EDIT handler below acts
            // only outside it.
            if (viewModel.isDeleteMode.value == true) {
                viewModel.toggleItem(item)
            }
        }

        @JvmStatic
        fun onItemClickInNormalMode(viewModel: BixbyHistoryViewModel, item: StateDataItem, context: Context) {
            if (viewModel.isDeleteMode.value != true) {
                // The action mode callback runs before the toggle, so the first item is checked
                // after the screen is asked to start action mode.
                viewModel.startActionModeCallback?.invoke()
                viewModel.toggleItem(item)
            }
        }

        @JvmStatic
        fun bindItemVariables(viewModel: BixbyHistoryViewModel, item: StateDataItem, binding: ViewDataBinding) {
            binding.setVariable(BR.isDeleteMode, viewModel.isDeleteMode)
            // Casts the item's data to ConversationHistory; only non-date items are given this
            // callback, so date rows never reach this cast.
            binding.setVariable(BR.commandList, viewModel.createCommandItems((item.data as ConversationHistory).commandList))
            binding.setVariable(BR.isShortcutAvailable, viewModel.isShortcutSupported)
        }
    }
}
