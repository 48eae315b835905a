/*
 * Fills an action mode's toolbar with a select-all header made of a checkbox and a text. Tapping
 * the header checks or unchecks every row of the fragment's recycler view. Each time a row's
 * checked state changes, the header shows whether all rows are checked and how many are checked.
 * The fragment is held weakly, and the inflated header is kept only between the action mode's
 * create and destroy callbacks.
 */
package com.samsung.android.companionapps.musictransfer.basics.list.edit

import android.app.Activity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.view.ActionMode
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.musictransfer.basics.BaseActivity
import com.samsung.android.companionapps.musictransfer.basics.list.BaseListFragment
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiRecyclerView
import java.lang.ref.WeakReference

open class ActionModeSelectAll(
    fragment: BaseListFragment<*>,
    @StringRes defaultTextId: Int = R.string.select_tracks,
) : OneUiRecyclerView.ActionModeListener {
    private val fragmentRef = WeakReference(fragment)

    /**
     * Read once, when the object is built; it is shown whenever no row is checked.
     */
    private val defaultText = fragment.resources.getString(defaultTextId)

    /**
     * The layout depends only on whether the hosting activity is a BaseActivity reporting
     * supportNormalToolbar; any other activity gets the standard select-all layout.
     */
    private fun getToolbarCustomViewId(activity: Activity?) =
        if ((activity as? BaseActivity)?.supportNormalToolbar == true) {
            R.layout.music_transfer_basics_select_all_no_storage
        } else {
            R.layout.music_transfer_basics_select_all
        }
    /**
     * Non-null only between onCreateActionMode and onDestroyActionMode, so state updates outside
     * that window do nothing.
     */
    private var view: View? = null

    private fun checkBox(view: View) = view.findViewById<CheckBox>(R.id.checkbox)

    private fun textView(view: View) = view.findViewById<TextView>(R.id.select_all_text)

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        return false
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        fragmentRef.get()?.let { fragment ->
            val inflater: LayoutInflater = fragment.layoutInflater
            // The layout is inflated without a parent, so no layout params come from a parent; the
            // params are set on the next step instead.
            val customView = inflater.inflate(
                getToolbarCustomViewId(fragment.activity),
                null
            ).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // The checkbox is then looked up inside the clicked view, so the checkbox must sit
                // within click_view for a tap to have any effect.
                findViewById<View>(R.id.click_view)?.setOnClickListener {
                    onSelectAllClicked(this@ActionModeSelectAll, fragment, it)
                }
            }
            this.view = customView
            // If the fragment has already been collected, no header is inflated and the mode keeps
            // its default view.
            mode.customView = view
        }

        return false
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        view = null
        mode.customView = null
    }

    /**
     * For example, with 5 rows of which 5 are checked, the box is ticked and the text reads "5".
     * With 2 checked, the box is clear and the text reads "2". With none checked, or an empty
     * adapter, the box is clear and the default text shows.
     */
    override fun onItemCheckedStateChanged(mode: ActionMode?) {
        if (mode == null) return

        fragmentRef.get()?.let { fragment ->
            val recyclerView = fragment.recyclerView
            val adapter =
                recyclerView.adapter
            val checked: Int = recyclerView.checkedItemCount
            val count = adapter?.itemCount ?: 0
            view?.let { view ->
                checkBox(view)?.isChecked = count > 0 && checked == count
                textView(view)?.text = if (checked > 0) "$checked" else defaultText
            }
        }
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return false
    }

    companion object {
        private fun onSelectAllClicked(
            actionModeSelectAll: ActionModeSelectAll,
            listFragment: BaseListFragment<*>,
            v: View,
        ) {
            // The new state for every row is the opposite of the checkbox's current state, so the
            // tap works as a toggle.
            actionModeSelectAll.checkBox(v)?.let { checkBox ->
                listFragment.recyclerView.setItemCheckedAll(!checkBox.isChecked)
            }
        }
    }
}
