package com.samsung.android.companionapps.musictransfer.basics.list

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowInsets
import android.widget.AbsListView

import androidx.appcompat.view.ActionMode
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager

import com.samsung.android.bixby.companionui.widget.marketplace.RunnableDispatcher
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.musictransfer.basics.BaseFragment
import com.samsung.android.companionapps.musictransfer.basics.ktx.view.systemInsetBottom
import com.samsung.android.companionapps.musictransfer.basics.list.edit.ActionModeController
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiRecyclerView
import java.lang.ref.WeakReference

/**
 * The music lists' base: finds the layout's OneUiRecyclerView (id recyclerView), gives it the
 * adapter from onCreateAdapter, and turns row taps into checks (in a checking choice mode) or into
 * the click actions the list registers.
 */
abstract class BaseListFragment<T : BaseAdapter<*, *>> : BaseFragment(), ActionModeController {

    lateinit var recyclerView: OneUiRecyclerView
        private set

    /**
     * Made by onCreateAdapter on first use, which must come after the view exists, because the
     * adapter reads recyclerView.
     */
    val adapter: T by lazy(LazyThreadSafetyMode.NONE) { createAdapter(this) }

    /**
     * Action-mode listeners may be added from onAttach, before the view exists; they are kept here
     * and handed to each list view as it is created.
     */
    private val actionModeListeners: ArrayList<OneUiRecyclerView.ActionModeListener> by lazy(LazyThreadSafetyMode.NONE) { newActionModeListeners() }

    /** The list's own part of the action mode, given to each list view with the listeners above. */
    private val actionModeListener: ActionModeListenerImpl by lazy(LazyThreadSafetyMode.NONE) { createActionModeListener(this) }

    /**
     * Posted on the list when its data changed during an action mode, so the listeners show the
     * checks that are left once the rows are bound again.
     */
    private val pendingUpdate: Runnable by lazy(LazyThreadSafetyMode.NONE) { createPendingUpdate(this) }

    private var itemClickAction: ((View, Int, Long) -> Unit)? = null
    private var preItemClickAction: ((View, Int, Long) -> Boolean)? = null

    abstract fun onCreateAdapter(): T

    /**
     * AbsListView's CHOICE_MODE_* value, shared by the view (which keeps the checks) and the
     * adapter (which shows them).
     */
    var choiceMode: Int
        get() = recyclerView.choiceMode
        set(value) {
            recyclerView.choiceMode = value
            adapter.choiceMode = value
        }

    val isActionMode: Boolean
        get() = this::recyclerView.isInitialized && recyclerView.actionMode != null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?, isCached: Boolean) {
        super.onViewCreated(view, savedInstanceState, isCached)
        if (isCached) return
        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView.addActionModeListener(actionModeListener)
        actionModeListeners.forEach { recyclerView.addActionModeListener(it) }
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(view.context)
        }
        adapter.itemClickAction = { itemView, position, id -> onItemClick(itemView, position, id) }
        adapter.itemLongClickAction = { itemView, position, _ -> onItemLongClick(itemView, position) }
        recyclerView.adapter = adapter
        adapter.addDataChangedAction {
            if (isActionMode) {
                recyclerView.removeCallbacks(pendingUpdate)
                recyclerView.post(pendingUpdate)
            }
        }
    }

    fun doOnItemClick(action: (View, Int, Long) -> Unit) {
        itemClickAction = action
    }

    /**
     * The action runs before a tap is handled; returning true consumes the tap.
     */
    fun doOnPreItemClick(action: (View, Int, Long) -> Boolean) {
        preItemClickAction = action
    }

    fun doOnMoreClick(action: (View, Int, Long) -> Unit) {
        adapter.itemMoreClickAction = action
    }

    fun addActionModeListener(listener: OneUiRecyclerView.ActionModeListener) {
        actionModeListeners.add(listener)
        if (this::recyclerView.isInitialized) recyclerView.addActionModeListener(listener)
    }

    fun removeActionModeListener(listener: OneUiRecyclerView.ActionModeListener) {
        actionModeListeners.remove(listener)
        if (this::recyclerView.isInitialized) recyclerView.removeActionModeListener(listener)
    }

    override fun startActionMode() {
        recyclerView.startSupportActionMode()
    }

    override fun finishActionMode() {
        recyclerView.finishActionMode()
    }

    private fun onItemClick(itemView: View, position: Int, id: Long) {
        if (preItemClickAction?.invoke(itemView, position, id) == true) return
        val checking = when (recyclerView.choiceMode) {
            AbsListView.CHOICE_MODE_SINGLE, AbsListView.CHOICE_MODE_MULTIPLE -> true
            AbsListView.CHOICE_MODE_MULTIPLE_MODAL -> recyclerView.actionMode != null
            else -> false
        }
        if (checking && adapter.isEnabled(position)) {
            recyclerView.toggleItemCheckedByUser(itemView, position)
        } else if (!checking) {
            itemClickAction?.invoke(itemView, position, id)
        }
    }

    /**
     * In the modal choice mode a long press starts the action mode with that row checked.
     */
    private fun onItemLongClick(itemView: View, position: Int): Boolean {
        if (recyclerView.choiceMode == AbsListView.CHOICE_MODE_MULTIPLE_MODAL &&
            recyclerView.actionMode == null && adapter.isEnabled(position)) {
            recyclerView.toggleItemCheckedByUser(itemView, position)
            return true
        }
        return false
    }

    /**
     * While the action mode runs, the list keeps its last rows clear of the system bars: its
     * bottom padding follows the window's bottom inset (InsetsListener), and goes back to none
     * when the mode ends.
     */
    class ActionModeListenerImpl(fragment: BaseListFragment<*>) : OneUiRecyclerView.ActionModeListener {
        private val fragmentRef = WeakReference(fragment)

        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            fragmentRef.get()?.recyclerView?.let {
                it.setOnApplyWindowInsetsListener(InsetsListener())
                it.requestApplyInsets()
            }
            return false
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean = false

        override fun onItemCheckedStateChanged(mode: ActionMode?) {
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            val fragment = fragmentRef.get() ?: return
            fragment.recyclerView.run {
                removeCallbacks(fragment.pendingUpdate)
                setOnApplyWindowInsetsListener(null)
                updatePadding(bottom = 0)
            }
        }

        companion object {
            @JvmStatic
            fun applyBottomInset(view: View, insets: WindowInsets): WindowInsets {
                view.updatePadding(bottom = insets.systemInsetBottom)
                return insets
            }
        }
    }

    companion object {
        // The lazy fields' first values and the posted update, under the names BaseListInvoker,
        // BaseAdapterInvoker and RunnableDispatcher call.
        @JvmStatic
        fun <T : BaseAdapter<*, *>> createAdapter(fragment: BaseListFragment<T>): T = fragment.onCreateAdapter()

        @JvmStatic
        fun createActionModeListener(fragment: BaseListFragment<*>): ActionModeListenerImpl = ActionModeListenerImpl(fragment)

        @JvmStatic
        fun createPendingUpdate(fragment: BaseListFragment<*>): Runnable = RunnableDispatcher(fragment, 13)

        @JvmStatic
        fun newActionModeListeners(): ArrayList<OneUiRecyclerView.ActionModeListener> = ArrayList()

        @JvmStatic
        fun runPendingUpdate(fragment: BaseListFragment<*>) {
            val mode = fragment.recyclerView.actionMode ?: return
            fragment.actionModeListeners.forEach { it.onItemCheckedStateChanged(mode) }
        }
    }
}
