package com.samsung.android.companionapps.musictransfer.basics.list

import android.os.Bundle
import android.view.View
import android.widget.AbsListView

import androidx.recyclerview.widget.LinearLayoutManager

import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.musictransfer.basics.BaseFragment
import com.samsung.android.companionapps.musictransfer.basics.list.edit.ActionModeController
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiRecyclerView

/**
 * The music lists' base: finds the layout's OneUiRecyclerView (id recyclerView), gives it the
 * adapter from onCreateAdapter, and turns row taps into checks (in a checking choice mode) or into
 * the click actions the list registers.
 */
abstract class BaseListFragment<T : BaseAdapter<*, *>> : BaseFragment(), ActionModeController {

    lateinit var recyclerView: OneUiRecyclerView
        private set

    private var _adapter: T? = null

    /**
     * Made by onCreateAdapter on first use, which must come after the view exists, because the
     * adapter reads recyclerView.
     */
    val adapter: T
        get() = _adapter ?: onCreateAdapter().also { _adapter = it }

    /**
     * Action-mode listeners may be added from onAttach, before the view exists; they are kept here
     * and handed to each list view as it is created.
     */
    private val actionModeListeners = ArrayList<OneUiRecyclerView.ActionModeListener>()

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
        actionModeListeners.forEach { recyclerView.addActionModeListener(it) }
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(view.context)
        }
        adapter.itemClickAction = { itemView, position, id -> onItemClick(itemView, position, id) }
        adapter.itemLongClickAction = { itemView, position, _ -> onItemLongClick(itemView, position) }
        recyclerView.adapter = adapter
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
}
