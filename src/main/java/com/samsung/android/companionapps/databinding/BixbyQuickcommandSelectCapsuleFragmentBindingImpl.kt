/*
 * Binds a QuickCommandCapsuleViewModel and a loading action to the capsule-picker screen. Three
 * LiveData sources (loading done, capsule list and network enabled) drive the filter bar's enabled
 * state, the no-network and loading containers, and the capsule grid. Changes and setters OR bits
 * into dirtyFlags under the lock, and executeBindings snapshots and clears them, re-reads and
 * re-observes only the flagged sources, and updates only the dependent views. The no-network
 * view's retry runs the loadingAction Runnable, while grid scroll events go to a
 * LoadMoreScrollListener whose callback calls loadMoreCapsules.
 */
package com.samsung.android.companionapps.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import com.samsung.android.bixby.companionui.widget.FilterBarLayout
import com.samsung.android.bixby.companionui.widget.NoNetworkView
import com.samsung.android.bixby.companionui.widget.base.AppendableTextItem
import com.samsung.android.bixby.companionui.widget.base.CellGridRecyclerView
import com.samsung.android.bixby.companionui.widget.base.LoadMoreScrollListener
import com.samsung.android.bixby.companionui.widget.base.ViewBindings2
import com.samsung.android.bixby.companionui.widget.sesl.RoundedCorner.Corner
import com.samsung.android.companionapps.BR
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.ui.quickcommand.selectcapsule.viewmodel.QuickCommandCapsuleViewModel
import com.samsung.android.companionapps.generated.callback.OnClickListener

open class BixbyQuickcommandSelectCapsuleFragmentBindingImpl : BixbyQuickcommandSelectCapsuleFragmentBinding, OnClickListener.Listener, com.samsung.android.companionapps.generated.callback.Runnable.Listener {
    /**
     * Bits are 1 loading done, 2 capsules, 4 network enabled, 8 loading action, 16 view model and
     * 32 full refresh. The value stays -1 until the constructor's invalidateAll sets it to 32.
     */
    private var dirtyFlags: Long = -1L
    /**
     * Header text, set from a string resource on full refresh.
     */
    private val boundView2: TextView
    /**
     * Loading container, hidden or shown from the isLoadingDone value.
     */
    private val boundView4: RelativeLayout
    /**
     * No-network view; its retry click goes to retryCallback.
     */
    private val boundView5: NoNetworkView
    private val retryCallback: View.OnClickListener
    /**
     * Callback id 1; running it lands in _internalCallbackRun, which asks the view model for more
     * capsules.
     */
    private val loadMoreCallback: Runnable
    /**
     * Six binding slots, all found by tag since viewsWithIds is null.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds))
    /**
     * The 3 passed to super is the number of LiveData observer slots: 0 loading done, 1 capsules,
     * 2 network.
     */
    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : super(bindingComponent, root, 3, bindings[1] as FilterBarLayout, bindings[3] as CellGridRecyclerView, bindings[0] as FrameLayout) {
        this.filterBar.setTag(null)
        this.boundView2 = (bindings[2] as TextView)
        this.boundView2.setTag(null)
        this.boundView4 = (bindings[4] as RelativeLayout)
        this.boundView4.setTag(null)
        this.boundView5 = (bindings[5] as NoNetworkView)
        this.boundView5.setTag(null)
        this.quickCommandCapsuleRecyclerView.setTag(null)
        this.responsiveContainer.setTag(null)
        setRootTag(root)
        this.retryCallback = OnClickListener(this, 2)
        this.loadMoreCallback = com.samsung.android.companionapps.generated.callback.Runnable(this, 1)
        // First full bind; the header text, retry listener, scroll listener and corners are
        // applied only under bit 32.
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) { if (this.dirtyFlags != 0L) {
            return true
        } else { return false } }
    }

    override fun invalidateAll() {
        // Replaces pending bits with 32, which every read mask below includes.
        synchronized(this) { this.dirtyFlags = 32
        }
        requestRebind()
    }

    /**
     * Slots match the updateLiveDataRegistration calls in executeBindings, and only BR._all
     * changes mark a source dirty.
     */
    override fun onFieldChange(localFieldId: Int, some: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelIsLoadingDone(some as LiveData<Boolean>?, fieldId)
            1 -> return onChangeViewModelCapsuleLiveData(some as LiveData<List<AppendableTextItem>>?, fieldId)
            2 -> return onChangeViewModelIsNetworkEnable(some as LiveData<Boolean>?, fieldId)
            else -> return false
        }
    }

    private fun onChangeViewModelIsLoadingDone(something: LiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) { this.dirtyFlags = this.dirtyFlags or 1
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelCapsuleLiveData(something: LiveData<List<AppendableTextItem>>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) { this.dirtyFlags = this.dirtyFlags or 2
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelIsNetworkEnable(something: LiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) { this.dirtyFlags = this.dirtyFlags or 4
                return true
            }
        }
        return false
    }

    /**
     * Two variables are accepted; any other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var handled: Boolean
        when (variableId) {
            BR.loadingAction -> { setLoadingAction(variable as Runnable?)
                handled = true
            } BR.viewModel -> { setViewModel(variable as QuickCommandCapsuleViewModel?)
                handled = true
            } else -> handled = false
        }
        return handled
    }

    override fun setLoadingAction(newValue: Runnable?) {
        this.mLoadingAction = newValue
        // Bit 8 is outside every read mask, so this rebind changes no view; the action is read
        // only when the retry click fires.
        synchronized(this) { this.dirtyFlags = this.dirtyFlags or 8
        }
        notifyPropertyChanged(BR.loadingAction)
        super.requestRebind()
    }

    override fun setViewModel(newValue: QuickCommandCapsuleViewModel?) {
        this.mViewModel = newValue
        // Bit 16 is in every read mask, so all three LiveData sources are re-read and re-observed
        // on the new view model.
        synchronized(this) { this.dirtyFlags = this.dirtyFlags or 16
        }
        notifyPropertyChanged(BR.viewModel)
        super.requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // Snapshot and clear under the lock; bits set during the bind wait for the next pass.
        synchronized(this) { dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val viewModel: QuickCommandCapsuleViewModel? = this.mViewModel
        // Stays null when there is no network LiveData; safeUnbox then yields false, which leaves
        // the filter bar disabled.
        var networkEnableValue: Boolean? = null
        var loadingDoneValue: Boolean?
        var isLiveDataview_model_is_network_enable: Boolean
        var capsules: List<AppendableTextItem>?
        if (0x37L and dirtyFlags != 0L) {
            if (0x31L and dirtyFlags != 0L) {
                val isLoadingDone: LiveData<Boolean>?
                if (viewModel != null) {
                    isLoadingDone = viewModel.isLoadingDone
                } else {
                    isLoadingDone = null
                }
                updateLiveDataRegistration(0, isLoadingDone)
                if (isLoadingDone != null) {
                    loadingDoneValue = isLoadingDone.value
                } else {
                    loadingDoneValue = null
                }
            } else {
                loadingDoneValue = null
            }
            if (0x32L and dirtyFlags != 0L) {
                val viewModelCapsuleLiveData: LiveData<List<AppendableTextItem>>?
                if (viewModel != null) {
                    viewModelCapsuleLiveData = viewModel.capsuleLiveData
                } else {
                    viewModelCapsuleLiveData = null
                }
                updateLiveDataRegistration(1, viewModelCapsuleLiveData)
                if (viewModelCapsuleLiveData != null) {
                    capsules = viewModelCapsuleLiveData.value
                } else {
                    capsules = null
                }
            } else {
                capsules = null
            }
            if (0x34L and dirtyFlags != 0L) {
                val viewModelIsNetworkEnable: LiveData<Boolean>?
                if (viewModel != null) {
                    // isNetworkEnable() is called on each such pass, and the LiveData it returns
                    // replaces the one observed in slot 2.
                    viewModelIsNetworkEnable = viewModel.isNetworkEnable()
                } else {
                    viewModelIsNetworkEnable = null
                }
                updateLiveDataRegistration(2, viewModelIsNetworkEnable)
                if (viewModelIsNetworkEnable != null) {
                    networkEnableValue = viewModelIsNetworkEnable.value
                }
                isLiveDataview_model_is_network_enable = ViewDataBinding.safeUnbox(networkEnableValue)
            } else {
                isLiveDataview_model_is_network_enable = false
            }
        } else {
            capsules = null
            loadingDoneValue = null
            isLiveDataview_model_is_network_enable = false
        }
        // Example: a network LiveData holding true enables the filter bar, while false, null or no
        // view model disables it.
        if (0x34L and dirtyFlags != 0L) {
            this.filterBar.setEnabled(isLiveDataview_model_is_network_enable)
            ViewBindings2.setGone(this.boundView5, networkEnableValue)
        }
        if (0x20L and dirtyFlags != 0L) {
            TextViewBindingAdapter.setText(this.boundView2, this.boundView2.getResources().getString(R.string.bixby_qc_select_a_capsule_on_your_ps))
            this.boundView5.setOnClickRetry(this.retryCallback)
            if (this.loadMoreCallback != null) {
                // Scroll changes go to LoadMoreScrollListener, which is handed loadMoreCallback
                // and so reaches _internalCallbackRun.
                this.quickCommandCapsuleRecyclerView.setOnScrollChangeListener(LoadMoreScrollListener(this.quickCommandCapsuleRecyclerView, this.loadMoreCallback))
            }
            ViewBindings2.applyCornerWithThemeColor(this.quickCommandCapsuleRecyclerView, Corner.All)
        }
        if (0x31L and dirtyFlags != 0L) {
            ViewBindings2.setGone(this.boundView4, loadingDoneValue)
        }
        // New capsule values replace the grid's items, and a null list is passed on unchanged.
        if (0x32L and dirtyFlags != 0L) {
            this.quickCommandCapsuleRecyclerView.setItems(capsules)
        }
    }

    /**
     * Only retryCallback uses this path, so sourceId is not checked; with no loading action set,
     * the click does nothing.
     */
    final override fun _internalCallbackOnClick(sourceId: Int, view: View?) {
        val listener: Runnable? = this.mLoadingAction
        listener?.run()
    }

    /**
     * Reached through loadMoreCallback, and does nothing while no view model is set.
     */
    final override fun _internalCallbackRun(sourceId: Int) {
        val viewModel: QuickCommandCapsuleViewModel? = this.mViewModel
        if (viewModel != null) {
            viewModel.loadMoreCapsules()
        }
    }

    companion object {
        private val includes: ViewDataBinding.IncludedLayouts? = null
        private val viewsWithIds: SparseIntArray? = null
    }

}
