/*
 * Binds a BixbyHistoryViewModel's LiveData to a history screen made of a conversation list, an
 * empty-state container and two included layouts for progress and lost network. Each setter or
 * LiveData change ORs a bit into mDirtyFlags under the object's lock and requests a rebind.
 * executeBindings later takes and clears those bits, reads and re-registers only the LiveData they
 * touch, and pushes the results into the views. Bits 0x1 to 0x20 follow the six onFieldChange
 * slots, 0x40 marks a new view model and 0x80 a full invalidation, while 0x100 to 0x800 are set
 * only inside executeBindings to record which branch was taken.
 */
package com.samsung.android.companionapps.databinding

import com.samsung.android.bixby.companionui.widget.base.AppendableTextItem
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.bixby.companionui.widget.base.LoadMoreScrollListener
import com.samsung.android.bixby.companionui.widget.base.ViewBindings2
import com.samsung.android.bixby.companionui.widget.conversationhistory.ConversationHistoryRecyclerView
import com.samsung.android.companionapps.BR
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.ui.history.viewmodel.BixbyHistoryViewModel
import com.samsung.android.companionapps.bixby.ui.widget.BixbyNoItemContainer

class BixbyHistoryFragmentBindingImpl private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>)
  : BixbyHistoryFragmentBinding(bindingComponent, root, 6
  , bindings[2] as ConversationHistoryRecyclerView
  , bindings[4] as BixbyNoNetworkConnectionBinding
  , bindings[3] as BixbyProgressViewBinding
  ), com.samsung.android.companionapps.generated.callback.Runnable.Listener {

    /**
     * Starts with every bit set, but the init block's invalidateAll replaces it with just 0x80
     * before any binding runs.
     */
    private var mDirtyFlags: Long = -1L

  /**
   * Callback with source id 1; running it lands in _internalCallbackRun, and it is handed to the
   * list's LoadMoreScrollListener on a full bind.
   */
  private val callback: Runnable?

  private val frameLayout: FrameLayout
  private val noItemContainer: BixbyNoItemContainer

  /**
   * mapBindings fills five slots, which the casts read as 0 the FrameLayout, 1 the empty
   * container, 2 the list, and 3 and 4 the included progress and no-network bindings.
   */
  constructor(bindingComponent: DataBindingComponent?, root: View)
    : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds))

  init {
        this.bixbyHistoryRecyclerView.tag = null
        this.frameLayout = bindings[0] as FrameLayout
        this.frameLayout.tag = null
        this.noItemContainer = bindings[1] as BixbyNoItemContainer
        this.noItemContainer.tag = null
        setContainedBinding(this.noNetwork)
    setContainedBinding(this.progressView)
    setRootTag(root)
    // listeners
    callback = com.samsung.android.companionapps.generated.callback.Runnable(this, 1)
    // Must follow the callback assignment, because the first executeBindings reads this.callback
    // and sets no scroll listener while it is null.
    invalidateAll()
    }

  override fun invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs; 0x80 lies inside every mask executeBindings tests, so all views
        // are still updated.
        val bindingDirtyFlag: Int = 0x80
    mDirtyFlags = bindingDirtyFlag.toLong()
    }
    progressView.invalidateAll()
    noNetwork.invalidateAll()
    requestRebind()
  }

  /**
   * Reads its own flags under the lock, then asks both included bindings outside it.
   */
  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true
      }
    }
    if (progressView.hasPendingBindings()) {
        return true
    }
    if (noNetwork.hasPendingBindings()) {
        return true
    }
    return false
  }

  /**
   * Only BR.vm belongs to this layout; any other id returns false.
   */
  override fun setVariable(variableId: Int, variable: Any?): Boolean  {
    var variableSet = true
      when (variableId) {
        BR.vm -> {
            setVm(variable as BixbyHistoryViewModel?)
        }
        else -> {
            variableSet = false
        }
    }
    return variableSet
  }

  override fun setVm(vm: BixbyHistoryViewModel?) {
        this.mVm = vm
        synchronized(this) {
            // 0x40 is in every LiveData mask, so a new view model re-reads and re-registers all
            // its LiveData on the next bind.
            val bindingDirtyFlag: Int = 0x40
        mDirtyFlags = mDirtyFlags or bindingDirtyFlag.toLong()
        }
        notifyPropertyChanged(BR.vm)
        super.requestRebind()
  }

  override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        // Passing the owner on lets LiveData inside the included layouts follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner)
        progressView.setLifecycleOwner(lifecycleOwner)
        noNetwork.setLifecycleOwner(lifecycleOwner)
  }

  /**
   * localFieldId is the slot given to updateLiveDataRegistration: 0 isLoading, 1 item, 3
   * hasHistory, 4 isDeleteMode; 2 and 5 are the included bindings. Unknown ids return false, so no
   * rebind happens.
   */
  public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    when (localFieldId) {
      0 -> {
        return onChangeVmIsLoading(`object` as LiveData<Boolean>?, fieldId)
      }
      1 -> {
        return onChangeVmItem(`object` as LiveData<Any?>?, fieldId)
      }
      2 -> {
        return onChangeProgressView(`object` as BixbyProgressViewBinding?, fieldId)
      }
      3 -> {
        return onChangeVmHasHistory(`object` as LiveData<Boolean>?, fieldId)
      }
      4 -> {
        return onChangeVmIsDeleteMode(`object` as LiveData<Boolean>?, fieldId)
      }
      5 -> {
        return onChangeNoNetwork(`object` as BixbyNoNetworkConnectionBinding?, fieldId)
      }
    }
    return false
  }
  /**
   * Each handler below reacts only to BR._all, setting bit 1 shl slot (here 0x1) and returning
   * true to schedule a rebind; other field ids are ignored.
   */
  private fun onChangeVmIsLoading(Vm: LiveData<Boolean>?, fieldId: Int): Boolean {
    if (fieldId == BR._all) {
        synchronized(this) {
            val BIT_0: Int = 0x1
        mDirtyFlags = mDirtyFlags or BIT_0.toLong()
        }
        return true
    }
    return false
  }
  private fun onChangeVmItem(Vm: LiveData<Any?>?, fieldId: Int): Boolean {
    if (fieldId == BR._all) {
        synchronized(this) {
            val BIT_1: Int = 0x2
        mDirtyFlags = mDirtyFlags or BIT_1.toLong()
        }
        return true
    }
    return false
  }
  private fun onChangeProgressView(ProgressView: BixbyProgressViewBinding?, fieldId: Int): Boolean {
    if (fieldId == BR._all) {
        synchronized(this) {
            val BIT_2: Int = 0x4
        mDirtyFlags = mDirtyFlags or BIT_2.toLong()
        }
        return true
    }
    return false
  }
  private fun onChangeVmHasHistory(Vm: LiveData<Boolean>?, fieldId: Int): Boolean {
    if (fieldId == BR._all) {
        synchronized(this) {
            val BIT_3: Int = 0x8
        mDirtyFlags = mDirtyFlags or BIT_3.toLong()
        }
        return true
    }
    return false
  }
  private fun onChangeVmIsDeleteMode(Vm: LiveData<Boolean>?, fieldId: Int): Boolean {
    if (fieldId == BR._all) {
        synchronized(this) {
            val BIT_4: Int = 0x10
        mDirtyFlags = mDirtyFlags or BIT_4.toLong()
        }
        return true
    }
    return false
  }
  private fun onChangeNoNetwork(NoNetwork: BixbyNoNetworkConnectionBinding?, fieldId: Int): Boolean {
    if (fieldId == BR._all) {
        synchronized(this) {
            val BIT_5: Int = 0x20
        mDirtyFlags = mDirtyFlags or BIT_5.toLong()
        }
        return true
    }
    return false
  }

  override fun _internalCallbackRun(sourceId: Int) {
    // localize variables for thread safety
    val vm = mVm
    if (vm != null) {
        vm.load()
    }
  }

  override fun executeBindings() {
    var dirtyFlags: Long = 0
    // The flags are swapped out under the lock, so changes made during this pass stay in
    // mDirtyFlags for the next one.
    synchronized(this) {
        dirtyFlags = mDirtyFlags
        mDirtyFlags = 0
    }
    // localize variables for thread safety
    val vm = mVm
    // vm.hasHistory.value
    var vmHasHistoryValue: Boolean? = null
    // vm.isLoading.value
    var vmIsLoadingValue: Boolean? = null
    var vmIsLoadingValue1 = false
    // vm.item.value
    var vmItemValue: List<AppendableTextItem>? = null
    // vm.hasHistory
    var vmHasHistory: LiveData<Boolean>? = null

    // 0xdb holds the four LiveData bits plus 0x40 and 0x80; a change only inside an included
    // binding (0x4 or 0x20) skips every read here.
    if ((dirtyFlags and 0xdbL) != 0L) {
        if ((dirtyFlags and 0xc9L) != 0L) {
            val vmIsLoading: LiveData<Boolean>? = vm?.isLoading
            updateLiveDataRegistration(0, vmIsLoading)
            vmIsLoadingValue = vmIsLoading?.value
            vmIsLoadingValue1 = ViewDataBinding.safeUnbox(vmIsLoadingValue)
            // 0x800 when loading, 0x400 when not; 0x400 gates the isNetworkAvailable call below,
            // so the network is queried only while not loading.
            if (vmIsLoadingValue1) {
                dirtyFlags = dirtyFlags or 0x800L
            }
            else {
                dirtyFlags = dirtyFlags or 0x400L
            }
        }
        if ((dirtyFlags and 0xc2L) != 0L) {
            val vmItem: LiveData<*>? = vm?.item
            updateLiveDataRegistration(1, vmItem)
            // A null LiveData or value hands null to setItems.
            vmItemValue = vmItem?.value as List<AppendableTextItem>?
        }
        var vmHasHistoryValueRead: Boolean? = null
        if ((dirtyFlags and 0xc8L) != 0L) {
            vmHasHistory = vm?.hasHistory
            updateLiveDataRegistration(3, vmHasHistory)
            vmHasHistoryValueRead = vmHasHistory?.value
        }
        if ((dirtyFlags and 0xd0L) != 0L) {
            // Registering slot 4 makes delete-mode changes set 0x10, which drives the adapter
            // refresh further down.
            val vmIsDeleteMode: LiveData<Boolean>? = vm?.isDeleteMode
            updateLiveDataRegistration(4, vmIsDeleteMode)
            val vmIsDeleteModeValue: Boolean? = vmIsDeleteMode?.value
            ViewDataBinding.safeUnbox(vmIsDeleteModeValue)
        }
        vmHasHistoryValue = vmHasHistoryValueRead
    }

    // vm.isNetworkAvailable
    var vmIsNetworkAvailable = false
    if ((dirtyFlags and 0x400L) != 0L && vm != null) {
        vmIsNetworkAvailable = vm.isNetworkAvailable()
    }
    // vm.isLoading.value ? true : vm.isNetworkAvailable
    var loadingOrNetworkAvailable = false
    // Example: not loading and network available gives true and 0x200, so hasHistory is not read
    // again; not loading and no network gives false and 0x100.
    if ((dirtyFlags and 0xc9L) != 0L) {
        loadingOrNetworkAvailable = if (vmIsLoadingValue1) true else vmIsNetworkAvailable
        if (loadingOrNetworkAvailable) {
            dirtyFlags = dirtyFlags or 0x200L
        }
        else {
            dirtyFlags = dirtyFlags or 0x100L
        }
    }
    // vm.hasHistory.value, only needed when neither loading nor network is available
    var vmHasHistoryValue1 = false
    // hasHistory is read again in this branch because the earlier read ran only under mask 0xc8;
    // safeUnbox turns a null value into false.
    if ((dirtyFlags and 0x100L) != 0L) {
        if (vm != null) {
            vmHasHistory = vm.hasHistory
        }
        updateLiveDataRegistration(3, vmHasHistory)
        if (vmHasHistory != null) {
            vmHasHistoryValue = vmHasHistory.value
        }
        vmHasHistoryValue1 = ViewDataBinding.safeUnbox(vmHasHistoryValue)
    }
    val noNetworkDirtyFlags = dirtyFlags and 0xc9L
    // hide the no-network view while loading, when the network is available or when there is history
    val noNetworkGone = if (noNetworkDirtyFlags != 0L) (if (loadingOrNetworkAvailable) true else vmHasHistoryValue1) else false

    // batch finished
    if ((dirtyFlags and 0xc2L) != 0L) {
        this.bixbyHistoryRecyclerView.setItems(vmItemValue)
    }
    // A delete-mode change rebinds every row through the adapter; with no adapter set nothing
    // happens.
    if ((dirtyFlags and 0xd0L) != 0L) {
        val recyclerView: RecyclerView = this.bixbyHistoryRecyclerView
        val adapter = recyclerView.adapter
        if (adapter != null) {
            adapter.notifyDataSetChanged()
        }
    }
    // The scroll listener is installed only on a full invalidation, not on each view-model change.
    if ((dirtyFlags and 0x80L) != 0L) {
        val recyclerView: ConversationHistoryRecyclerView = this.bixbyHistoryRecyclerView
        val scrollCallback = this.callback
        if (scrollCallback != null) {
            recyclerView.setOnScrollChangeListener(LoadMoreScrollListener(recyclerView, scrollCallback))
        }
    }
    if ((dirtyFlags and 0xc8L) != 0L) {
        // The empty container is hidden when hasHistory is true.
        ViewBindings2.setGone(this.noItemContainer, vmHasHistoryValue)
    }
    if (noNetworkDirtyFlags != 0L) {
        ViewBindings2.setGone(this.noNetwork.root, noNetworkGone)
    }
    if ((dirtyFlags and 0xc1L) != 0L) {
        // Driven by the raw isLoading value, which may be null.
        ViewBindings2.setVisible(this.progressView.root, vmIsLoadingValue)
    }
    // The included layouts run their own pending bindings after this one's views are set.
    executeBindingsOn(progressView)
    executeBindingsOn(noNetwork)
  }

  companion object {
        /**
         * Root layout index 0 includes the progress and no-network layouts into binding slots 3
         * and 4.
         */
        private val sIncludes = ViewDataBinding.IncludedLayouts(5)
        init {
                sIncludes.setIncludes(0, arrayOf("bixby_progress_view", "bixby_no_network_connection")
                    , intArrayOf(3, 4)
                    , intArrayOf(R.layout.bixby_progress_view, R.layout.bixby_no_network_connection))
        }
    private val sViewsWithIds: SparseIntArray? = null
  }
}
