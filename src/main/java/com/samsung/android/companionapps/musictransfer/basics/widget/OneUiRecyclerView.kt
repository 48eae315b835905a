package com.samsung.android.companionapps.musictransfer.basics.widget

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.util.SparseBooleanArray
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AbsListView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.recyclerview.widget.RecyclerView

/**
 * The music lists' RecyclerView with a list view's choice modes: it keeps which rows are checked
 * (by position and by item id), tells the item-checked actions of each change, and in
 * CHOICE_MODE_MULTIPLE_MODAL runs an action mode while rows are being picked.
 */
open class OneUiRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * An action mode callback that also hears each change of the checked rows.
     */
    interface ActionModeListener : ActionMode.Callback {
        fun onItemCheckedStateChanged(mode: ActionMode?)
    }

    private val checkedPositions: SparseBooleanArray by lazy(LazyThreadSafetyMode.NONE) { newCheckedPositions() }
    private val checkedIds: LinkedHashSet<Long> by lazy(LazyThreadSafetyMode.NONE) { newCheckedIds() }
    private val itemCheckedActions: ArrayList<(Int, Boolean, Boolean) -> Unit> by lazy(LazyThreadSafetyMode.NONE) { newItemCheckedActions() }
    private val itemCheckedDetailActions: ArrayList<(View?, Int, Long, Boolean, Boolean) -> Unit> by lazy(LazyThreadSafetyMode.NONE) { newItemCheckedDetailActions() }
    private val actionModeListeners: ArrayList<ActionModeListener> by lazy(LazyThreadSafetyMode.NONE) { newActionModeListeners() }
    private val measureActions: ArrayList<(View, Int, Int) -> Unit> by lazy(LazyThreadSafetyMode.NONE) { newMeasureActions() }

    /**
     * One of AbsListView's CHOICE_MODE_* values. Changing it drops the checked rows.
     */
    var choiceMode: Int = AbsListView.CHOICE_MODE_NONE
        set(value) {
            if (field != value) {
                field = value
                clearChoices()
            }
        }

    var actionMode: ActionMode? = null
        private set

    var fastScrollEnabled = false
        @JvmName("updateFastScrollEnabled") private set

    val checkedItemCount: Int
        get() = checkedPositions.size()

    fun setFastScrollEnabled(enabled: Boolean) {
        fastScrollEnabled = enabled
    }

    fun addItemCheckedAction(action: (position: Int, checked: Boolean, checkAll: Boolean) -> Unit) {
        itemCheckedActions.add(action)
    }

    fun addItemCheckedAction(action: (view: View?, position: Int, id: Long, checked: Boolean, fromUser: Boolean) -> Unit) {
        itemCheckedDetailActions.add(action)
    }

    fun addActionModeListener(listener: ActionModeListener) {
        if (!actionModeListeners.contains(listener)) actionModeListeners.add(listener)
    }

    fun removeActionModeListener(listener: ActionModeListener) {
        actionModeListeners.remove(listener)
    }

    fun addMeasureAction(action: (View, Int, Int) -> Unit) {
        measureActions.add(action)
    }

    fun removeMeasureAction(action: (View, Int, Int) -> Unit) {
        measureActions.remove(action)
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        for (action in ArrayList(measureActions)) action(this, measuredWidth, measuredHeight)
    }

    fun isItemChecked(position: Int): Boolean = checkedPositions.get(position, false)

    /**
     * Checks or unchecks one row from code. checkAll marks the last call of a bulk change, so the
     * actions can do their once-per-batch work then.
     */
    @JvmOverloads
    fun setItemChecked(position: Int, checked: Boolean, checkAll: Boolean = false) {
        changeItemChecked(position, checked, checkAll, fromUser = false)
    }

    /**
     * Checks or unchecks every row the adapter holds.
     */
    fun setItemCheckedAll(checked: Boolean) {
        val count = adapter?.itemCount ?: 0
        if (count == 0) {
            if (!checked) clearChoices()
            return
        }
        for (position in 0 until count) {
            changeItemChecked(position, checked, position == count - 1, fromUser = false)
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * A tap on a row in a checking mode: flips its check. In the modal mode the first tap starts
     * the action mode.
     */
    fun toggleItemCheckedByUser(view: View?, position: Int) {
        if (choiceMode == AbsListView.CHOICE_MODE_MULTIPLE_MODAL && actionMode == null) {
            startSupportActionMode()
        }
        changeItemChecked(position, !isItemChecked(position), true, fromUser = true, view = view)
        adapter?.notifyItemChanged(position)
    }

    private fun changeItemChecked(position: Int, checked: Boolean, checkAll: Boolean, fromUser: Boolean, view: View? = null) {
        if (choiceMode == AbsListView.CHOICE_MODE_NONE || position < 0) return
        if (choiceMode == AbsListView.CHOICE_MODE_SINGLE && checked) {
            checkedPositions.clear()
            checkedIds.clear()
        }
        val id = adapter?.takeIf { position < it.itemCount }?.getItemId(position) ?: NO_ID
        if (checked) {
            checkedPositions.put(position, true)
            if (id != NO_ID) checkedIds.add(id)
        } else {
            checkedPositions.delete(position)
            if (id != NO_ID) checkedIds.remove(id)
        }
        for (action in ArrayList(itemCheckedActions)) action(position, checked, checkAll)
        for (action in ArrayList(itemCheckedDetailActions)) action(view, position, id, checked, fromUser)
        actionMode?.let { mode -> actionModeListeners.forEach { it.onItemCheckedStateChanged(mode) } }
    }

    fun clearChoices() {
        checkedPositions.clear()
        checkedIds.clear()
    }

    /**
     * After the adapter's data changed, finds the checked items again by their ids, so a checked
     * item stays checked at its new position and a removed one is dropped.
     */
    fun confirmCheckedPositionsById() {
        if (checkedIds.isEmpty()) {
            checkedPositions.clear()
            return
        }
        val adapter = adapter ?: return
        checkedPositions.clear()
        val found = LinkedHashSet<Long>()
        for (position in 0 until adapter.itemCount) {
            val id = adapter.getItemId(position)
            if (id != NO_ID && checkedIds.contains(id)) {
                checkedPositions.put(position, true)
                found.add(id)
            }
        }
        checkedIds.retainAll(found)
    }

    fun getCheckedItemIds(): LongArray = checkedIds.toLongArray()

    /**
     * Starts the action mode on the hosting activity; its callbacks go to every action mode
     * listener. Returns null when the view sits in no AppCompatActivity.
     */
    fun startSupportActionMode(): ActionMode? {
        actionMode?.let { return it }
        val activity = hostActivity ?: return null
        return activity.startSupportActionMode(modeCallback)
    }

    fun finishActionMode() {
        actionMode?.finish()
    }

    private val modeCallback: ActionMode.Callback by lazy(LazyThreadSafetyMode.NONE) { createModeCallback(this) }

    /** A view's context never changes, so the activity it sits in is looked up once. */
    private val hostActivity: AppCompatActivity? by lazy(LazyThreadSafetyMode.NONE) { readHostActivity(this) }

    private fun newModeCallback() = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            actionMode = mode
            actionModeListeners.toList().forEach { it.onCreateActionMode(mode, menu) }
            adapter?.notifyDataSetChanged()
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            var changed = false
            actionModeListeners.toList().forEach { changed = it.onPrepareActionMode(mode, menu) || changed }
            return changed
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            return actionModeListeners.toList().any { it.onActionItemClicked(mode, item) }
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            actionModeListeners.toList().forEach { it.onDestroyActionMode(mode) }
            actionMode = null
            clearChoices()
            adapter?.notifyDataSetChanged()
        }
    }

    private fun findActivity(context: Context?): AppCompatActivity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is AppCompatActivity) return current
            current = current.baseContext
        }
        return null
    }

    companion object {
        // The lazy fields' first values under the names StaticAccessorSupplier and
        // OneUiRecyclerViewSupplier call.
        @JvmStatic
        fun newCheckedPositions(): SparseBooleanArray = SparseBooleanArray()

        @JvmStatic
        fun newCheckedIds(): LinkedHashSet<Long> = LinkedHashSet()

        @JvmStatic
        fun newItemCheckedActions(): ArrayList<(Int, Boolean, Boolean) -> Unit> = ArrayList()

        @JvmStatic
        fun newItemCheckedDetailActions(): ArrayList<(View?, Int, Long, Boolean, Boolean) -> Unit> = ArrayList()

        @JvmStatic
        fun newActionModeListeners(): ArrayList<ActionModeListener> = ArrayList()

        @JvmStatic
        fun newMeasureActions(): ArrayList<(View, Int, Int) -> Unit> = ArrayList()

        @JvmStatic
        fun createModeCallback(view: OneUiRecyclerView): ActionMode.Callback = view.newModeCallback()

        @JvmStatic
        fun readHostActivity(view: OneUiRecyclerView): AppCompatActivity? = view.findActivity(view.context)

        /** Marks [flag] once the list has done what was waited for. */
        @JvmStatic
        fun flagLambda(view: OneUiRecyclerView, flag: kotlin.jvm.internal.Ref.BooleanRef) {
            flag.element = true
        }
    }
}
