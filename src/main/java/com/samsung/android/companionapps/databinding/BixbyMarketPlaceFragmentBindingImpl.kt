/*
 * Binds the marketplace screen layout to a view model: the item list fills the recycler, the
 * device-filter and category lists fill two spinners, and two included layouts show progress and a
 * no-network message. Setting the view model, a watched LiveData change or invalidateAll sets bits
 * in mDirtyFlags and asks for a rebind. executeBindings then snapshots those bits, re-reads only
 * the values whose bits are set and applies them to the views. Scrolling near the end of the list
 * fires a callback that asks the view model for more items.
 */
package com.samsung.android.companionapps.databinding

import com.samsung.android.bixby.companionui.widget.base.AppendableTextItem
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.samsung.android.bixby.companionui.widget.GridCardRecyclerView
import com.samsung.android.bixby.companionui.widget.base.LoadMoreScrollListener
import com.samsung.android.bixby.companionui.widget.base.StateData
import com.samsung.android.bixby.companionui.widget.base.ViewBindings2
import com.samsung.android.bixby.companionui.widget.marketplace.CategorySpinner
import com.samsung.android.bixby.companionui.widget.marketplace.DeviceFilterSpinner
import com.samsung.android.companionapps.BR
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.ui.marketplace.viewmodel.BixbyMarketPlaceViewModel
import com.samsung.android.companionapps.generated.callback.Runnable

open class BixbyMarketPlaceFragmentBindingImpl : BixbyMarketPlaceFragmentBinding, Runnable.Listener {

	/**
	 * Bit map: 0x01 isLoading, 0x02 item, 0x04 and 0x08 the two included bindings, 0x10 hasItems,
	 * 0x20 device filters, 0x40 categories, 0x80 vm, 0x100 full refresh; 0x200 to 0x1000 are added
	 * only inside executeBindings. Starts with every bit set until the constructor's invalidateAll
	 * narrows it to 0x100.
	 */
	private var mDirtyFlags: Long = -1

	private val frameLayout: FrameLayout
	private val deviceFilterSpinner: DeviceFilterSpinner
	private val categorySpinner: CategorySpinner

	private val requestLoadMoreCallback: Runnable?

	constructor(component: DataBindingComponent?, root: View) : this(
		component, root, mapBindings(component, root, LAYOUT_COUNT, sIncludes, sViewsWithIds)
	)

	/**
	 * Indices follow the layout: 0 root frame, 1 and 2 the spinners, 3 the recycler, 4 and 5 the
	 * included layouts; 7 is the count of local observed fields.
	 */
	private constructor(component: DataBindingComponent?, root: View, bindings: Array<Any?>) : super(component, root, 7,
		bindings[3] as GridCardRecyclerView,
		bindings[5] as BixbyNoNetworkConnectionBinding,
		bindings[4] as BixbyProgressViewBinding
	) {
		capsuleRecyclerView.setTag(null)
		frameLayout = bindings[0] as FrameLayout
		frameLayout.setTag(null)
		deviceFilterSpinner = bindings[1] as DeviceFilterSpinner
		deviceFilterSpinner.setTag(null)
		categorySpinner = bindings[2] as CategorySpinner
		categorySpinner.setTag(null)
		setContainedBinding(noNetworkLayout)
		setContainedBinding(progressView)
		setRootTag(root)

		// callbacks
		requestLoadMoreCallback = Runnable(this, 1)

		// Schedules the first binding pass, which also installs the scroll listener.
		invalidateAll()
	}

	override fun invalidateAll() {
		// Every mask tested in executeBindings contains 0x100, so this forces all views to be
		// rebound.
		synchronized(this) { mDirtyFlags = 0x100 }
		progressView.invalidateAll()
		noNetworkLayout.invalidateAll()
		requestRebind()
	}

	override fun hasPendingBindings(): Boolean {
		synchronized(this) {
			if (mDirtyFlags != 0L) return true
		}
		// The included bindings count as pending too, since executeBindings drives them.
		return progressView.hasPendingBindings() || noNetworkLayout.hasPendingBindings()
	}

	/**
	 * The ids are the slots given to updateLiveDataRegistration, plus 2 and 3 for the included
	 * bindings; a true result lets the base class schedule a rebind.
	 */
	public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
		when (localFieldId) {
			LOCAL_FIELD_VM_IS_LOADING -> return onChangeVmIsLoading(obj as LiveData<Boolean?>?, fieldId)
			LOCAL_FIELD_VM_ITEM -> return onChangeVmItem(obj as LiveData<*>?, fieldId)
			LOCAL_FIELD_NO_NETWORK_LAYOUT -> return onChangeNoNetworkLayout(obj as BixbyNoNetworkConnectionBinding?, fieldId)
			LOCAL_FIELD_PROGRESS_VIEW -> return onChangeProgressView(obj as BixbyProgressViewBinding?, fieldId)
			LOCAL_FIELD_VM_HAS_ITEMS -> return onChangeVmHasItems(obj as LiveData<Boolean?>?, fieldId)
			LOCAL_FIELD_VM_DEVICE_FILTERS -> return onChangeVmDeviceFilters(obj as LiveData<List<StateData?>?>?, fieldId)
			LOCAL_FIELD_VM_CATEGORIES -> return onChangeVmCategories(obj as LiveData<List<StateData?>?>?, fieldId)
		}
		return false
	}

	private fun onChangeVmIsLoading(live: LiveData<Boolean?>?, fieldId: Int): Boolean {
		if (fieldId == BR._all) {
			synchronized(this) { mDirtyFlags = mDirtyFlags or 0x01L }
			return true
		}
		return false
	}

	private fun onChangeVmItem(live: LiveData<*>?, fieldId: Int): Boolean {
		if (fieldId == BR._all) {
			synchronized(this) { mDirtyFlags = mDirtyFlags or 0x02L }
			return true
		}
		return false
	}

	private fun onChangeNoNetworkLayout(layoutViewModel: BixbyNoNetworkConnectionBinding?, fieldId: Int): Boolean {
		if (fieldId == BR._all) {
			// No mask in executeBindings tests 0x04 or 0x08, so these two bits only mark the
			// binding as pending.
			synchronized(this) { mDirtyFlags = mDirtyFlags or 0x04L }
			return true
		}
		return false
	}

	private fun onChangeProgressView(layoutViewModel: BixbyProgressViewBinding?, fieldId: Int): Boolean {
		if (fieldId == BR._all) {
			synchronized(this) { mDirtyFlags = mDirtyFlags or 0x08L }
			return true
		}
		return false
	}

	private fun onChangeVmHasItems(live: LiveData<Boolean?>?, fieldId: Int): Boolean {
		if (fieldId == BR._all) {
			synchronized(this) { mDirtyFlags = mDirtyFlags or 0x10L }
			return true
		}
		return false
	}

	private fun onChangeVmDeviceFilters(live: LiveData<List<StateData?>?>?, fieldId: Int): Boolean {
		if (fieldId == BR._all) {
			synchronized(this) { mDirtyFlags = mDirtyFlags or 0x20L }
			return true
		}
		return false
	}

	private fun onChangeVmCategories(live: LiveData<List<StateData?>?>?, fieldId: Int): Boolean {
		if (fieldId == BR._all) {
			synchronized(this) { mDirtyFlags = mDirtyFlags or 0x40L }
			return true
		}
		return false
	}

	override fun setLifecycleOwner(owner: LifecycleOwner?) {
		super.setLifecycleOwner(owner)
		progressView.setLifecycleOwner(owner)
		noNetworkLayout.setLifecycleOwner(owner)
	}

	override fun setVm(vm: BixbyMarketPlaceViewModel?) {
		mVm = vm
		// 0x80 is in every mask, so all LiveData registrations are moved to the new view model's
		// fields.
		synchronized(this) { mDirtyFlags = mDirtyFlags or 0x80L }
		notifyPropertyChanged(BR.vm)
		super.requestRebind()
	}

	override fun setVariable(id: Int, obj: Any?): Boolean {
		// Only the vm variable is accepted; any other id is refused with false.
		if (BR.vm == id) {
			setVm(obj as BixbyMarketPlaceViewModel?)
			return true
		}
		return false
	}

	public override fun executeBindings() {
		var dirtyFlags: Long = 0
		// Flags are taken and cleared under the lock, so a change made during this pass marks a
		// new pass instead of being lost.
		synchronized(this) {
			dirtyFlags = mDirtyFlags
			mDirtyFlags = 0
		}
		var isLoading: Boolean? = null
		var isLoading1 = dirtyFlags and 0x191L != 0L
		var vmItem: List<*>? = null
		var hasNetwork = false
		var hasItems = false
		var deviceFilters: List<StateData>? = null
		var categories: List<StateData>? = null
		if (dirtyFlags and 0x1f3L != 0L) {
			if (dirtyFlags and 0x191L != 0L) {
				// With no view model, isLoading stays null and safeUnbox yields false.
				val vmLive = mVm?.isLoading
				updateLiveDataRegistration(0, vmLive)
				if (vmLive != null) { isLoading = vmLive.value }
				isLoading1 = safeUnbox(isLoading)
				if (dirtyFlags and 0x191L != 0L) {
					if (isLoading1) {
						// 0x400 means loading and 0x200 not loading; only the 0x200 branch below
						// reads hasItems.
						dirtyFlags = dirtyFlags or 0x400L
					} else {
						dirtyFlags = dirtyFlags or 0x200L
					}
				}
			}
			if (dirtyFlags and 0x182L != 0L) {
				var vmItem1: LiveData<*>? = null
				if (mVm != null) {
					vmItem1 = mVm?.item
				}
				updateLiveDataRegistration(1, vmItem1)
				vmItem = vmItem1?.value as List<*>?
			}
			if (dirtyFlags and 0x1a0L != 0L) {
				var vmDeviceFilters: LiveData<List<StateData>>? = null
				if (mVm != null) {
					vmDeviceFilters = mVm?.deviceFilters
				}
				updateLiveDataRegistration(5, vmDeviceFilters)
				deviceFilters = vmDeviceFilters?.value
			}
			if (dirtyFlags and 0x1c0L != 0L) {
				var vmCategories: LiveData<List<StateData>>? = null
				if (mVm != null) {
					vmCategories = mVm?.categories
				}
				updateLiveDataRegistration(6, vmCategories)
				categories = vmCategories?.value
			}
		}
		if (dirtyFlags and 0x200L != 0L) {
			// While loading, hasItems is neither read nor re-registered, so its slot keeps its
			// previous source.
			val vmHasItems = if (mVm != null) mVm?.hasItems else null
			updateLiveDataRegistration(4, vmHasItems)
			if (vmHasItems != null) { hasItems = vmHasItems.value ?: false }
		}
		if (dirtyFlags and 0x191L != 0L) {
			// Loading counts as having items, so the network check below is skipped.
			if (isLoading1) { hasItems = true }
			if (dirtyFlags and 0x191L != 0L) {
				if (hasItems) {
					// 0x800 asks for the network check below; 0x1000 skips it.
					dirtyFlags = dirtyFlags or 0x1000L
				} else {
					dirtyFlags = dirtyFlags or 0x800L
				}
			}
		}
		if (dirtyFlags and 0x800L != 0L) {
			// Example: after invalidateAll and setVm the flags are 0x180; not loading adds 0x200,
			// empty hasItems adds 0x800, and a false network result passes false to setGone.
			hasNetwork = mVm != null && mVm?.isNetworkAvailable() ?: false
		}
		// the no-network view also stays hidden while loading or while items are shown
		if (dirtyFlags and 0x191L != 0L) {
			if (hasItems) { hasNetwork = true }
		}

		if (dirtyFlags and 0x182L != 0L) {
			// A null value clears the list.
			capsuleRecyclerView.setItems(vmItem as List<AppendableTextItem>?)
		}
		if (dirtyFlags and 0x100L != 0L) {
			if (requestLoadMoreCallback != null) {
				// Installed only on a full refresh. The callback reads mVm when it runs, so a
				// later setVm needs no new listener.
				capsuleRecyclerView.setOnScrollChangeListener(LoadMoreScrollListener(capsuleRecyclerView, requestLoadMoreCallback))
			}
		}
		if (dirtyFlags and 0x1a0L != 0L) {
			deviceFilterSpinner.setItems(deviceFilters)
			// A null or empty list hides the spinner.
			deviceFilterSpinner.isVisible = deviceFilters?.isNotEmpty() ?: false
		}
		if (dirtyFlags and 0x1c0L != 0L) {
			categorySpinner.setItems(categories)
			categorySpinner.isVisible = categories?.isNotEmpty() ?: false
		}
		if (dirtyFlags and 0x191L != 0L) {
			ViewBindings2.setGone(noNetworkLayout.root, hasNetwork)
		}
		if (dirtyFlags and 0x181L != 0L) {
			// isLoading may be null here if there is no view model or the LiveData holds no value.
			ViewBindings2.setVisible(progressView.root, isLoading)
		}
		// Included layouts are bound after this binding's own views on every pass, whatever the
		// flags.
		executeBindingsOn(progressView)
		executeBindingsOn(noNetworkLayout)
	}

	final override fun _internalCallbackRun(sourceId: Int) {
		// Calls load-more on the current view model, or does nothing if none is set.
		mVm?.loadMoreCapsules()
	}

	companion object {
		/**
		 * The root layout (index 0) includes the progress view at binding index 4 and the
		 * no-network view at index 5.
		 */
		private val sIncludes = ViewDataBinding.IncludedLayouts(6).apply {
			setIncludes(0,
				arrayOf("bixby_progress_view", "bixby_no_network_connection"),
				intArrayOf(4, 5),
				intArrayOf(R.layout.bixby_progress_view, R.layout.bixby_no_network_connection)
			)
		}
		private val sViewsWithIds: SparseIntArray? = null
		private const val LOCAL_FIELD_VM_IS_LOADING = 0
		private const val LOCAL_FIELD_VM_ITEM = 1
		private const val LOCAL_FIELD_NO_NETWORK_LAYOUT = 2
		private const val LOCAL_FIELD_PROGRESS_VIEW = 3
		private const val LOCAL_FIELD_VM_HAS_ITEMS = 4
		private const val LOCAL_FIELD_VM_DEVICE_FILTERS = 5
		private const val LOCAL_FIELD_VM_CATEGORIES = 6
		/**
		 * Size of the bindings array filled by mapBindings, indices 0 to 5.
		 */
		private const val LAYOUT_COUNT = 6
	}
}
