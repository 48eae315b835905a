/*
 * Holds a nullable list of items for a RecyclerView and binds each holder's check state according
 * to the choice mode. New data enters through swapData, which clears the cached valid-item count,
 * has the recycler view re-resolve checked positions by id, requests a full rebind, logs, then
 * runs each registered data-changed action. Item ids come from BaseEntity, so stable ids depend on
 * items extending it. The fragment is held weakly for action-mode lookups, while its recycler view
 * is captured once at construction.
 */
package com.samsung.android.companionapps.musictransfer.basics.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.ktx.simpleTag
import com.samsung.android.companionapps.musictransfer.basics.ui.ImageLoader
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiRecyclerView
import java.lang.ref.WeakReference
import kotlin.LazyThreadSafetyMode

abstract class BaseAdapter<VH : BaseViewHolder, E : Any> constructor(fragment: BaseListFragment<*>) : RecyclerView.Adapter<VH>() {

    /**
     * Null until the first swapData; until then getItemCount reports zero and getItem returns
     * null.
     */
    private var items: List<E>? = null
    internal var choiceMode: Int = 0
    var isDownKeyPerforming = false
    val logger: Logger by lazy(LazyThreadSafetyMode.NONE) {
        MessageLog.createLogger("UiList").also {
            it.preLog = this@BaseAdapter.simpleTag()
        }
    }
    internal val fragmentRef: WeakReference<BaseListFragment<*>> = WeakReference(fragment)
    /**
     * Read once at construction, so the fragment's recycler view must already exist when the
     * adapter is built.
     */
    val recyclerView: OneUiRecyclerView = fragment.recyclerView

    /**
     * LazyThreadSafetyMode.NONE means first access must come from a single thread.
     */
    val imageLoader: RequestManager by lazy(LazyThreadSafetyMode.NONE) { createImageLoader(fragment) }
    private val dataChangedActions: ArrayList<() -> Unit> by lazy(LazyThreadSafetyMode.NONE) { newDataChangedActions() }

    internal var thumbnailClickAction: ((View, Int, Long) -> Unit)? = null
    internal var itemClickAction: ((View, Int, Long) -> Unit)? = null
    internal var itemLongClickAction: ((View, Int, Long) -> Boolean)? = null
    internal var itemMoreClickAction: ((View, Int, Long) -> Unit)? = null

    // Cached count of valid items; reset whenever the data changes.
    private var cachedValidItemCount: Int? = null

    /**
     * Counts positions passing isValidItem at most once per data set; for example, ids 5, 0 and 7
     * give 2.
     */
    val validItemCount: Int
        get() {
            cachedValidItemCount?.let { return it }
            val count = (0 until itemCount).count { position -> isValidItem(position) }
            cachedValidItemCount = count
            return count
        }

    init {
        // Stable ids let RecyclerView keep holders matched to items through notifyDataSetChanged.
        setHasStableIds(true)
    }

    /**
     * Only check state is bound here, so subclasses must call through to show it.
     */
    override fun onBindViewHolder(holder: VH, position: Int) = if (isCheckableMode()) {
        onBindViewHolderCheckbox(holder, position)
    } else {
        Unit
    }

    // Choice modes 1, 2 and 3 show check state.
    private fun isCheckableMode(): Boolean = when (choiceMode) {
        1, 2 -> true
        3 -> true
        else -> false
    }

    fun addDataChangedAction(action: () -> Unit) {
        dataChangedActions.add(action)
    }

    fun getData(): List<E>? = items

    fun getItem(position: Int): E? = items?.getOrNull(position)

    override fun getItemCount(): Int = items?.size ?: 0

    /**
     * Positions outside the list, or items not extending BaseEntity, yield NO_ID.
     */
    override fun getItemId(position: Int): Long = (getItem(position) as? BaseEntity)?.id ?: RecyclerView.NO_ID

    open fun isEnabled(position: Int): Boolean = true

    /**
     * NO_ID is -1, so zero ids, non-entities and out-of-range positions all count as invalid.
     */
    open fun isValidItem(position: Int): Boolean = getItemId(position) > 0

    // For a checkable ViewHolder.
    fun onBindViewHolderCheckbox(holder: VH, position: Int) {
        // Check UI shows only while the fragment is in action mode; if the fragment is gone or not
        // in that mode, the checkbox and thumbnail checker are hidden and the selector is cleared.
        if (choiceMode == 3) {
            val isInActionMode = fragmentRef.get()?.isActionMode
            if (isInActionMode == true) {
                holder.checkbox?.visibility = View.VISIBLE
                val checked = recyclerView.isItemChecked(position)
                holder.updateCheckUi(checked)
                holder.updateSelector(checked)
                return
            }
            holder.apply {
                checkbox?.visibility = View.GONE
                thumbnailChecker?.visibility = View.GONE
            }
            holder.updateSelector(false)
        } else {
            val checked = recyclerView.isItemChecked(position)
            holder.updateCheckUi(checked)
            holder.updateSelector(checked)
        }
    }

    /**
     * Removal is by reference, so the same lambda instance that was added must be passed.
     */
    fun removeDataChangedAction(action: () -> Unit) {
        dataChangedActions.remove(action)
    }

    fun setIsDownKeyPerforming(isDownKeyPerforming: Boolean) {
        this.isDownKeyPerforming = isDownKeyPerforming
    }

    /**
     * Replaces the adapter data and notifies the registered data changed actions.
     *
     * @param newData updated data collection.
     */
    open fun swapData(newData: List<E>?) {
        items = newData
        // Cleared before notifying so validItemCount recomputes against the new list.
        cachedValidItemCount = null
        // Checked positions are re-resolved by id before the rebind is requested, so rebound
        // holders read check state for the new list.
        recyclerView.confirmCheckedPositionsById()
        notifyDataSetChanged()
        val log = logger
        val forceLog = log.forceLog
        if (DEV || log.logLevel <= 3 || forceLog) {
            val tagInfo = log.tagInfo
            MessageLog.logDebug(log.preLog, MessageLog.appendInt(itemCount, 0, "swapData() count="), tagInfo)
        }
        // Actions run synchronously in registration order; they must not add or remove actions
        // while running, since this list is iterated directly.
        for (action in dataChangedActions) action()
    }

    companion object {
        // The lazy fields' first values under the names BaseAdapterInvoker and BaseListInvoker call.
        @JvmStatic
        fun newDataChangedActions(): ArrayList<() -> Unit> = ArrayList<() -> Unit>()

        @JvmStatic
        fun createImageLoader(fragment: BaseListFragment<*>): RequestManager = ImageLoader.with(fragment)
    }
}
