/*
 * Binds a QuickCommandMyCommandViewModel to the quick-command list screen. Four LiveData sources
 * (select mode, selected count, loading-done flag and command items), plus a plain network check,
 * drive the guide banner, the list items, the no-network and progress containers, and the bottom
 * delete button. Each change or setter ORs a bit into dirtyFlags under the object lock and
 * requests a rebind. executeBindings later snapshots and clears those bits, reads and re-observes
 * only the flagged sources, and touches only the views that depend on them. Retry and delete
 * clicks come back through _internalCallbackOnClick and are forwarded to the view model.
 */
package com.samsung.android.companionapps.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import com.samsung.android.bixby.companionui.widget.AppBarNestedScrollingLayout
import com.samsung.android.bixby.companionui.widget.NoNetworkView
import com.samsung.android.bixby.companionui.widget.base.StateDataItem
import com.samsung.android.bixby.companionui.widget.base.ViewBindings2
import com.samsung.android.bixby.companionui.widget.quickcommand.QuickCommandRecyclerView
import com.samsung.android.bixby.companionui.widget.quickcommand.SelectMode
import com.samsung.android.companionapps.BR
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.ui.common.view.setVisibility
import com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel.QuickCommandMyCommandViewModel
import com.samsung.android.companionapps.generated.callback.OnClickListener

open class BixbyQuickcommandListFragmentBindingImpl : BixbyQuickcommandListFragmentBinding, OnClickListener.Listener {
    /**
     * Bits are 1 select mode, 2 selected count, 4 loading done, 8 items, 16 view model and 32 full
     * refresh. It starts as -1 (every bit) until the constructor's invalidateAll replaces it with
     * 32, only executeBindings clears it, and every access is under the object lock.
     */
    private var dirtyFlags: Long = -1L
    /**
     * Container toggled by showGuide: it is made visible only when the network is available and
     * the item list is empty or null.
     */
    private val boundView2: AppBarNestedScrollingLayout
    /**
     * Binding for the included guide layout found at bindings[7], or null when that view is
     * absent.
     */
    private val guideWidget: BixbyQuickcommandGuideWidgetBinding?
    private val retryCallback: View.OnClickListener
    /**
     * Click listener with source id 2; its clicks arrive at _internalCallbackOnClick, which calls
     * deleteQuickCommands.
     */
    private val deleteCallback: View.OnClickListener
    /**
     * mapBindings fills a nine-slot array from the view tree; slot 8 comes from viewsWithIds and
     * the others from binding tags.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds))
    /**
     * The 4 passed to super is the number of LiveData observer slots, matching localFieldId 0 to 3
     * in onFieldChange.
     */
    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : super(bindingComponent, root, 4, bindings[4] as NoNetworkView, bindings[3] as AppBarNestedScrollingLayout, bindings[5] as AppBarNestedScrollingLayout, bindings[6] as LinearLayout, bindings[8] as TextView, bindings[1] as QuickCommandRecyclerView, bindings[0] as RelativeLayout) {
        this.boundView2 = (bindings[2] as AppBarNestedScrollingLayout)
        // Each bound view's tag is cleared once mapBindings has located it.
        this.boundView2.setTag(null)
        val base: Any? = bindings[7]
        this.guideWidget = if (base != null) BixbyQuickcommandGuideWidgetBinding.bind(base as View) else null
        this.noNetworkLayout.setTag(null)
        this.noNetworkLayoutContainer.setTag(null)
        this.progressBarContainer.setTag(null)
        this.quickcommandListBottomLayoutDeleteButton.setTag(null)
        this.quickcommandListFragmentContainer.setTag(null)
        this.quickcommandListFragmentRootView.setTag(null)
        setRootTag(root)
        // Callback ids 1 and 2 pick the branch in _internalCallbackOnClick, so they must stay in
        // step with that when.
        this.retryCallback = OnClickListener(this, 1)
        this.deleteCallback = OnClickListener(this, 2)
        // Schedules the first full bind. Listeners are attached only under bit 32, so without this
        // call the retry and delete buttons would do nothing.
        invalidateAll()
    }

    /**
     * True while any dirty bit is set, that is, between a change or setter and the next
     * executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) { if (this.dirtyFlags != 0L) {
            return true
        } else { return false } }
    }

    override fun invalidateAll() {
        // Assigns rather than ORs, so pending bits are replaced by 32. The masks 0x38, 0x33, 0x34,
        // 0x30 and 0x31 in executeBindings all include 32, so every view is refreshed anyway.
        synchronized(this) { this.dirtyFlags = 32
        }
        requestRebind()
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0 select
     * mode, 1 selected count, 2 loading done, 3 items. Returning true tells the caller a rebind is
     * needed.
     */
    override fun onFieldChange(localFieldId: Int, some: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelSelectMode(some as LiveData<SelectMode>?, fieldId)
            1 -> return onChangeViewModelSelectedCount(some as LiveData<Int>?, fieldId)
            2 -> return onChangeViewModelIsLoadingDone(some as LiveData<Boolean>?, fieldId)
            3 -> return onChangeViewModelQuickCommandItemsLiveData(some as LiveData<List<StateDataItem>>?, fieldId)
            else -> return false
        }
    }

    private fun onChangeViewModelSelectMode(something: LiveData<SelectMode>?, fieldId: Int): Boolean {
        // Only a whole-value change (BR._all) dirties the binding; any other field id is ignored
        // and returns false, and the other three handlers follow the same rule.
        if (fieldId == BR._all) {
            synchronized(this) { this.dirtyFlags = this.dirtyFlags or 1
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelSelectedCount(something: LiveData<Int>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) { this.dirtyFlags = this.dirtyFlags or 2
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelIsLoadingDone(something: LiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) { this.dirtyFlags = this.dirtyFlags or 4
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelQuickCommandItemsLiveData(something: LiveData<List<StateDataItem>>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) { this.dirtyFlags = this.dirtyFlags or 8
                return true
            }
        }
        return false
    }

    /**
     * Only BR.viewModel is accepted; returning false for any other id tells the caller this layout
     * has no such variable.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var viewModel: Boolean = false
        if (BR.viewModel == variableId) {
            setViewModel(variable as QuickCommandMyCommandViewModel?)
            viewModel = true
        }
        return viewModel
    }

    override fun setViewModel(newValue: QuickCommandMyCommandViewModel?) {
        this.mViewModel = newValue
        // Bit 16 is in every read mask, so a new view model makes executeBindings re-read all its
        // LiveData and move the observers from the old instances to the new ones.
        synchronized(this) { this.dirtyFlags = this.dirtyFlags or 16
        }
        notifyPropertyChanged(BR.viewModel)
        super.requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // Snapshot and clear under the lock, so changes that arrive during the bind set fresh bits
        // for the next pass instead of being lost.
        synchronized(this) { dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val viewModel: QuickCommandMyCommandViewModel? = this.mViewModel
        var viewModelIsNetworkAvailable: Boolean
        var quickCommandItems: List<StateDataItem>?
        var selectModeValue: SelectMode?
        var isDefaultMode: Boolean
        var isLoadingDoneValue: Boolean?
        if (0x3fL and dirtyFlags != 0L) {
            // 0x38 covers items (8), view model (16) and full refresh (32).
            if (0x38L and dirtyFlags != 0L) {
                val viewModelQuickCommandItemsLiveData: LiveData<List<StateDataItem>>?
                if (viewModel != null) {
                    // isNetworkAvailable() is a plain call, not LiveData, so a network change
                    // alone never triggers a rebind. It is read again only under 0x38 bits.
                    viewModelIsNetworkAvailable = viewModel.isNetworkAvailable()
                    viewModelQuickCommandItemsLiveData = viewModel.quickCommandItemsLiveData
                } else {
                    viewModelIsNetworkAvailable = false
                    viewModelQuickCommandItemsLiveData = null
                }
                // Uses slot 3; a null argument drops the observer on the previous items LiveData.
                updateLiveDataRegistration(3, viewModelQuickCommandItemsLiveData)
                if (0x38L and dirtyFlags != 0L) {
                    // 0x80: network available, 0x40: network unavailable
                    dirtyFlags = dirtyFlags or (if (viewModelIsNetworkAvailable) 0x80L else 0x40L)
                }
                if (viewModelQuickCommandItemsLiveData != null) {
                    quickCommandItems = viewModelQuickCommandItemsLiveData.value
                } else {
                    quickCommandItems = null
                }
            } else {
                viewModelIsNetworkAvailable = false
                quickCommandItems = null
            }
            // 0x33 covers select mode (1), selected count (2), view model and full refresh. A
            // count change re-reads the mode because the delete button depends on both.
            if (0x33L and dirtyFlags != 0L) {
                val viewModelSelectModeLiveData: LiveData<SelectMode>?
                if (viewModel != null) {
                    viewModelSelectModeLiveData = viewModel.selectMode
                } else {
                    viewModelSelectModeLiveData = null
                }
                updateLiveDataRegistration(0, viewModelSelectModeLiveData)
                if (viewModelSelectModeLiveData != null) {
                    selectModeValue = viewModelSelectModeLiveData.value
                } else {
                    selectModeValue = null
                }
                if (0x31L and dirtyFlags != 0L) {
                    // value is never used
                    val mode: SelectMode = SelectMode.NONE
                }
                // A null mode, from no view model or no value yet, counts as not default.
                isDefaultMode = selectModeValue == SelectMode.DEFAULT
                if (0x33L and dirtyFlags != 0L) {
                    // 0x800: default mode, 0x400: any other mode
                    dirtyFlags = dirtyFlags or (if (isDefaultMode) 0x800L else 0x400L)
                }
            } else {
                isDefaultMode = false
                selectModeValue = null
            }
            // 0x34 covers loading done (4), view model and full refresh.
            if (0x34L and dirtyFlags != 0L) {
                val isLoadingDone: LiveData<Boolean>?
                if (viewModel != null) {
                    isLoadingDone = viewModel.isLoadingDone
                } else {
                    isLoadingDone = null
                }
                updateLiveDataRegistration(2, isLoadingDone)
                if (isLoadingDone != null) {
                    isLoadingDoneValue = isLoadingDone.value
                } else {
                    isLoadingDoneValue = null
                }
            } else {
                isLoadingDoneValue = null
            }
        } else {
            quickCommandItems = null
            isLoadingDoneValue = null
            selectModeValue = null
            isDefaultMode = false
            viewModelIsNetworkAvailable = false
        }
        // Example: network available and items null give a size of 0, so showGuide is true; three
        // items give false.
        var showGuide: Boolean = 0x80L and dirtyFlags != 0L && (quickCommandItems?.size ?: 0) == 0
        // With 0x400 (not default) set, only DELETE makes this true. The default case is added
        // just below, so the result is true for DEFAULT or DELETE and false for NONE or null.
        var isDefaultOrDeleteMode: Boolean = 0x400L and dirtyFlags != 0L && selectModeValue == SelectMode.DELETE
        // Clears showGuide whenever the network bits were not computed this pass or the network is
        // down.
        if (0x38L and dirtyFlags == 0L || !viewModelIsNetworkAvailable) {
            showGuide = false
        }
        if (0x33L and dirtyFlags != 0L) {
            if (isDefaultMode) {
                isDefaultOrDeleteMode = true
            }
            if (0x33L and dirtyFlags != 0L) {
                // 0x200: default or delete mode, 0x100: otherwise
                dirtyFlags = dirtyFlags or (if (isDefaultOrDeleteMode) 0x200L else 0x100L)
            }
        } else {
            isDefaultOrDeleteMode = false
        }
        var showDeleteButton: Boolean
        // The selected count is read and observed in slot 1 only in default or delete mode.
        if (0x200L and dirtyFlags != 0L) {
            val viewModelSelectedCount: LiveData<Int>?
            if (viewModel != null) {
                viewModelSelectedCount = viewModel.selectedCount
            } else {
                viewModelSelectedCount = null
            }
            showDeleteButton = true
            updateLiveDataRegistration(1, viewModelSelectedCount)
            // safeUnbox turns a null count into 0. Example: DELETE with a count of 3 shows the
            // button, while a count of 0 or null hides it.
            if (ViewDataBinding.safeUnbox(if (viewModelSelectedCount != null) viewModelSelectedCount.value else null) <= 0) {
                showDeleteButton = false
            }
        } else {
            showDeleteButton = false
        }
        if (0x33L and dirtyFlags == 0L || !isDefaultOrDeleteMode) {
            showDeleteButton = false
        }
        // Guide visibility and items are written together because both depend on the items list
        // and the network state read under 0x38.
        if (0x38L and dirtyFlags != 0L) {
            this.boundView2.setVisibility(showGuide)
            this.quickcommandListFragmentContainer.setItems(quickCommandItems)
        }
        // Listeners are attached only on a full refresh, so they are not reset when the view model
        // is swapped.
        if (0x20L and dirtyFlags != 0L) {
            this.noNetworkLayout.setOnClickRetry(this.retryCallback)
            this.quickcommandListBottomLayoutDeleteButton.setOnClickListener(this.deleteCallback)
        }
        if (0x30L and dirtyFlags != 0L) {
            // 0x30 is a subset of 0x38, so the network value passed here was read in this same
            // pass.
            ViewBindings2.setGone(this.noNetworkLayoutContainer, viewModelIsNetworkAvailable)
        }
        if (0x34L and dirtyFlags != 0L) {
            ViewBindings2.setGone(this.progressBarContainer, isLoadingDoneValue)
        }
        if (0x33L and dirtyFlags != 0L) {
            this.quickcommandListBottomLayoutDeleteButton.setVisibility(showDeleteButton)
        }
        // A select-mode change, a new view model or a full refresh redraws every existing row
        // through the adapter, since setItems runs only under 0x38.
        if (0x31L and dirtyFlags != 0L) {
            if (this.quickcommandListFragmentContainer.getAdapter() != null) {
                this.quickcommandListFragmentContainer.getAdapter()?.notifyDataSetChanged()
            }
        }
    }

    /**
     * sourceId 1 is the retry listener and 2 the delete listener; with no view model the click
     * does nothing.
     */
    final override fun _internalCallbackOnClick(sourceId: Int, view: View?) {
        when (sourceId) {
            1 -> {
                val viewModel: QuickCommandMyCommandViewModel? = this.mViewModel
                if (viewModel != null) {
                    viewModel.loadLiveData()
                }
            }
            2 -> {
                val viewModel: QuickCommandMyCommandViewModel? = this.mViewModel
                if (viewModel != null) {
                    viewModel.deleteQuickCommands()
                }
            }
        }
    }

    companion object {
        private val includes: ViewDataBinding.IncludedLayouts? = null
        /**
         * Places the delete button's text view in slot 8, which the super call casts to TextView.
         */
        private val viewsWithIds: SparseIntArray = SparseIntArray().apply { put(R.id.quickcommand_list_bottom_layout_delete_button_text, 8)
        }
    }

}
