/*
 * Holds the selection state of a list in edit mode: the selected ids as a LiveData set, a total
 * count, an enabled flag and two sets of playlist names. Observers attached in init copy the id
 * set and the total count into plain fields, so they can be read at any time without observing,
 * and onCleared detaches them. The exposed enabled value combines the caller's flag with the total
 * count and is true only when both allow it. Selection changes can be queued with
 * setSelected(notify = false) and are applied together on the next notifying call. The companion
 * functions supply each lazily created member.
 */
package com.samsung.android.companionapps.musictransfer.basics.list.edit

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.Event
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import com.samsung.android.companionapps.musictransfer.basics.ktx.simpleTag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SelectAllViewModel(application: Application) : AndroidViewModel(application) {
    private val logger: Logger by lazy(LazyThreadSafetyMode.NONE) { createLogger(this) }
    /**
     * Names ticked through checkPlaylistName; clear() copies them into savePlaylistName and then
     * empties this set.
     */
    val cachePlaylistName = HashSet<String>()
    val savePlaylistName = HashSet<String>()

    private val _selectedIdsSet: MutableLiveData<HashSet<Long>> by lazy(LazyThreadSafetyMode.NONE) { createSelectedIdsSetLiveData() }
    private val _selectedIdsSetObserver: Observer<HashSet<Long>> by lazy(LazyThreadSafetyMode.NONE) { createSelectedIdsSetObserver(this) }
    /**
     * Array copy of the selected set, rewritten by the set observer on every change; it stays
     * empty until that observer runs.
     */
    private var _savedSelectedIds = longArrayOf()
    val savedSelectedIds: LongArray
        get() = _savedSelectedIds

    /**
     * Maps each set to a new array, whose order follows HashSet iteration rather than the order of
     * selection.
     */
    val selectedIds: LiveData<LongArray> by lazy(LazyThreadSafetyMode.NONE) { createSelectedIds(this) }

    // The ids selected now, read once.
    val selectedIdArray: LongArray
        get() = _selectedIdsSet.value?.toLongArray() ?: longArrayOf()

    @JvmName("currentSelectedIds")
    fun getSelectedIds(): LongArray = selectedIdArray
    /**
     * Has no value until setTotalCount is called, and onEnabledChanged leaves enabled unset until
     * then.
     */
    private val _totalCount: MutableLiveData<Int> by lazy(LazyThreadSafetyMode.NONE) { createTotalCountLiveData() }
    private val _totalCountObserver: Observer<Int> by lazy(LazyThreadSafetyMode.NONE) { createTotalCountObserver(this) }
    private var _savedTotalCount = 0
    val refresh: MutableLiveData<Event<HashSet<Long>>> by lazy(LazyThreadSafetyMode.NONE) { createRefreshLiveData() }
    val checkAllState: MutableLiveData<Boolean> by lazy(LazyThreadSafetyMode.NONE) { createCheckAllStateLiveData() }
    val text: MutableLiveData<String> by lazy(LazyThreadSafetyMode.NONE) { createTextLiveData() }
    val freeSpaceText: MutableLiveData<String> by lazy(LazyThreadSafetyMode.NONE) { createFreeSpaceTextLiveData() }
    private val _allClicked: MutableLiveData<Event<Boolean>> by lazy(LazyThreadSafetyMode.NONE) { createAllClickedLiveData() }
    private val _enabled: MutableLiveData<Boolean> by lazy(LazyThreadSafetyMode.NONE) { createEnabledLiveData() }
    val enabled: MediatorLiveData<Boolean> by lazy(LazyThreadSafetyMode.NONE) { createEnabled(this) }

    /**
     * Each read builds a new mapped LiveData; the mapping passes every event through unchanged.
     */
    val allClicked: LiveData<Event<Boolean>>
        get() = _allClicked.map { requireEvent(it) }
    val totalCount: Int
        get() = _savedTotalCount

    var needSpaceCheck = true

    // Selection changes queued until a notifying setSelected() applies them
    private val pendingSelectActions: ArrayList<SelectAction> by lazy(LazyThreadSafetyMode.NONE) { createPendingSelectActionList() }

    /**
     * Both observers stay attached for the view model's whole life, so the saved fields follow the
     * LiveData even when nothing in the UI observes it.
     */
    init {
        _selectedIdsSet.observeForever(_selectedIdsSetObserver)
        _totalCount.observeForever(_totalCountObserver)
    }

    /**
     * Stores the inverse of the argument: allClicked(true) emits Event(false).
     */
    fun allClicked(newCheck: Boolean) {
        _allClicked.value = Event(!newCheck)
    }

    fun checkPlaylistName(name: String, check: Boolean) {
        if (check) {
            cachePlaylistName.add(name)
        } else {
            cachePlaylistName.remove(name)
        }
    }

    /**
     * Moves the cached names into savePlaylistName before emptying the cache, then sets a new
     * empty selection, which the observer turns into an empty savedSelectedIds.
     */
    fun clear() {
        savePlaylistName.clear()
        savePlaylistName.addAll(cachePlaylistName)

        cachePlaylistName.clear()

        val newSet = HashSet<Long>()
        _selectedIdsSet.value = newSet
    }

    override fun onCleared() {
        _totalCount.removeObserver(_totalCountObserver)
        _selectedIdsSet.removeObserver(_selectedIdsSetObserver)
        super.onCleared()
    }

    /**
     * Emits the same set instance that the LiveData holds, or a new empty set when it holds null.
     */
    fun refresh() {
        val event = refresh
        var set = _selectedIdsSet.value
        if (set == null) {
            set = hashSetOf()
        }
        event.value = Event(set)
    }

    fun setCheckAll(checked: Boolean) {
        checkAllState.value = checked
    }

    fun setEnabled(enable: Boolean) {
        _enabled.value = enable
    }

    fun setFreeSpaceText(text: String) {
        freeSpaceText.value = text
    }

    /**
     * With notify false, the change is only queued. With notify true, this change is appended and
     * the whole queue is applied in order, so a later action for the same id wins. For example,
     * queued (5, true) and (5, false) followed by setSelected(7, true, true) leaves 5 unselected
     * and 7 selected. The set is changed in place and then set again, so observers receive the
     * same instance. The queue is cleared after that.
     */
    fun setSelected(id: Long, value: Boolean, notify: Boolean) {
        if (notify) {
            _selectedIdsSet.value.let { ids ->
                pendingSelectActions.add(SelectAction(id, value))
                pendingSelectActions.forEach {
                    when (it.value) {
                        true -> ids?.add(it.id)
                        false -> ids?.remove(it.id)
                    }
                }
                _selectedIdsSet.value = ids
                pendingSelectActions.clear()
                val forceLog = logger.forceLog
                // Writes the debug line only in DEV builds, when the log level is at most 3, or
                // when logging is forced.
                if (DEV || logger.logLevel <= 3 || forceLog) {
                    val tagInfo = logger.tagInfo
                    MessageLog.logDebug(logger.preLog, prependIndent("setSelected() id=$id, value=$value, notify=$notify".toPrivacy(), 0), tagInfo)
                }
            }
        } else {
            pendingSelectActions.add(SelectAction(id, value))
        }
    }

    fun setText(text: String) {
        this.text.value = text
    }

    fun setTotalCount(count: Int) {
        _totalCount.value = count
    }

    /**
     * With immediate set, the value changes at once on the calling thread. Otherwise it is posted
     * from a background coroutine and reaches observers on a later main-thread pass.
     */
    fun update(ids: LongArray, immediate: Boolean = false) {
        if (immediate) {
            _selectedIdsSet.value = ids.toHashSet()
        } else {
            viewModelScope.launch(Dispatchers.Default) {
                _selectedIdsSet.postValue(ids.toHashSet())
            }
        }
    }

    /**
     * Filters a copy of the current selection off the main thread and keeps only ids found in
     * validIds, then posts the result. For example, {1, 2, 3} checked against [2, 3, 4] becomes
     * {2, 3}. Each lookup scans the list. When the set is null, nothing is launched.
     */
    fun validate(validIds: List<Long>) {
        val forceLog = logger.forceLog
        if (DEV || logger.logLevel <= 5 || forceLog) {
            val tagInfo = logger.tagInfo
            MessageLog.logWarn(logger.preLog, prependIndent("validate() count=${_selectedIdsSet.value?.size}".toPrivacy(), 0), tagInfo)
        }
        _selectedIdsSet.value?.toHashSet()?.let { ids ->
            viewModelScope.launch(Dispatchers.Default) {
                val newIds = hashSetOf<Long>()
                ids.forEach {
                    if (validIds.contains(it)) {
                        newIds.add(it)
                    }
                }
                _selectedIdsSet.postValue(newIds)
            }
        }
    }

    /**
     * One queued change: a value of true adds the id and false removes it.
     */
    data class SelectAction(val id: Long, val value: Boolean)

    companion object {
        // The view model's lazy first-use values under the names the supplier class calls.

        // Those that need the view model, its observers' and the enabled sources' bodies, under the
        // names SelectAllViewModelInvoker, SelectAllObserver and SelectAllLiveDataInvoker call.
        // The two mappings' bodies, under the names the music settings' DaoCallDispatcher calls.
        @JvmStatic
        fun toLongArray(ids: HashSet<Long>): LongArray = ids.toLongArray()

        @JvmStatic
        fun requireEvent(event: Event<Boolean>): Event<Boolean> = event

        /**
         * The logger's preLog is set to a tag derived from the view model, and every log call here
         * passes it.
         */
        @JvmStatic
        fun createLogger(viewModel: SelectAllViewModel): Logger =
            MessageLog.createLogger("UiList").apply {
                preLog = simpleTag(viewModel)
            }

        @JvmStatic
        fun createSelectedIdsSetObserver(viewModel: SelectAllViewModel): Observer<HashSet<Long>> =
            Observer { onSelectedIdsSetChanged(viewModel, it) }

        @JvmStatic
        fun createSelectedIds(viewModel: SelectAllViewModel): LiveData<LongArray> =
            viewModel._selectedIdsSet.map { toLongArray(it) }

        @JvmStatic
        fun createTotalCountObserver(viewModel: SelectAllViewModel): Observer<Int> =
            Observer { onTotalCountSaved(viewModel, it) }

        @JvmStatic
        fun createEnabled(viewModel: SelectAllViewModel): MediatorLiveData<Boolean> =
            MediatorLiveData<Boolean>().apply {
                // Whichever source changes, the result is worked out again from both the flag and
                // the count, so the two stay consistent.
                addSource(viewModel._enabled) { enable -> onEnabledChanged(viewModel, this, enable) }
                addSource(viewModel._totalCount) { onTotalCountChanged(this, viewModel, it) }
            }

        @JvmStatic
        fun onSelectedIdsSetChanged(viewModel: SelectAllViewModel, ids: HashSet<Long>) {
            // Keeps a snapshot array, so later changes to the set in place do not alter
            // savedSelectedIds until the next emission.
            viewModel._savedSelectedIds = ids.toLongArray()
        }

        @JvmStatic
        fun onTotalCountSaved(viewModel: SelectAllViewModel, count: Int) {
            viewModel._savedTotalCount = count
        }

        @JvmStatic
        fun onEnabledChanged(viewModel: SelectAllViewModel, enabled: MediatorLiveData<Boolean>, enable: Boolean): Unit? {
            // Leaves enabled untouched while no total count has been set. Otherwise, for example,
            // a flag of true with a count of 0 gives false.
            val totalValue = viewModel._totalCount.value
            totalValue?.let {
                enabled.value = enable && it > 0
            }
            return Unit
        }

        @JvmStatic
        fun onTotalCountChanged(enabled: MediatorLiveData<Boolean>, viewModel: SelectAllViewModel, count: Int): Unit? {
            // A null flag counts as false here, so a count of 3 with an unset flag gives false.
            enabled.value = count > 0 && viewModel._enabled.value == true
            return Unit
        }

        /**
         * Starts with an empty set, so setSelected and selectedIdArray have a set to work on from
         * the start.
         */
        @JvmStatic
        fun createSelectedIdsSetLiveData(): MutableLiveData<HashSet<Long>> = MutableLiveData(hashSetOf())

        @JvmStatic
        fun createTotalCountLiveData(): MutableLiveData<Int> = MutableLiveData<Int>()

        @JvmStatic
        fun createRefreshLiveData(): MutableLiveData<Event<HashSet<Long>>> = MutableLiveData<Event<HashSet<Long>>>()

        @JvmStatic
        fun createCheckAllStateLiveData(): MutableLiveData<Boolean> = MutableLiveData<Boolean>()

        @JvmStatic
        fun createTextLiveData(): MutableLiveData<String> = MutableLiveData<String>()

        @JvmStatic
        fun createFreeSpaceTextLiveData(): MutableLiveData<String> = MutableLiveData<String>()

        @JvmStatic
        fun createAllClickedLiveData(): MutableLiveData<Event<Boolean>> = MutableLiveData<Event<Boolean>>()

        /** Enabled until set otherwise. */
        @JvmStatic
        fun createEnabledLiveData(): MutableLiveData<Boolean> = MutableLiveData(true)

        @JvmStatic
        fun createPendingSelectActionList(): ArrayList<SelectAction> = ArrayList()
    }
}
