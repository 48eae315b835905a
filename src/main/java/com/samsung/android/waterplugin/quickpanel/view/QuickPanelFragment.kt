/*
 * Edits the watch's quick panel list and the list of panels that can still be added. The view
 * model keeps the watch's original lists, the edited lists, the open page and whether the
 * confirmation dialog is showing. That state therefore outlives a rebuilt view. The fragment works
 * on its own copies, currentItems and availableItems. Every move, removal or addition changes
 * those copies, passes fresh copies to the view model and redraws both lists. Data from the view
 * model's LiveData replaces the copies. Apply, Cancel, Reset and Back all check whether there are
 * edits, which decides between leaving at once and asking first.
 */
package com.samsung.android.waterplugin.quickpanel.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog
import com.samsung.android.companionservice.quickpanel.utils.QPLog
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.notifications.view.settings.SettingsActionRunnable
import com.samsung.android.waterplugin.quickpanel.model.QuickPanelData
import com.samsung.android.waterplugin.quickpanel.model.QuickPanelItem
import com.samsung.android.waterplugin.quickpanel.util.GridViewPageChangeListener
import com.samsung.android.waterplugin.quickpanel.util.GridViewRearrangeListener
import com.samsung.android.waterplugin.quickpanel.util.QuickPanelUIConstant
import com.samsung.android.waterplugin.quickpanel.viewmodel.QuickPanelViewModel

/**
 * The quick panel editor: the panels the watch shows (in the paged grid, long-press and drag to
 * reorder, the remove button to take one off) and the panels that can still be added (tap to add).
 * Apply sends both lists to the watch; leaving with unsent changes asks first.
 */
class QuickPanelFragment : Fragment(R.layout.quick_panel_main_layout) {

    /**
     * Set in onViewCreated; the companion handlers that read it must only run after that.
     */
    private lateinit var viewModel: QuickPanelViewModel
    private var gridViewPager: QuickPanelGridViewPager? = null
    private var currentAdapter: QuickPanelViewPagerAdapter? = null
    private var availableAdapter: ArrayAdapter<String>? = null
    private var confirmDialog: CommonDialog? = null
    /**
     * Stays empty when the arguments carry no device address.
     */
    private var deviceId = ""

    /**
     * Working copies of both lists. refreshViews gives currentItems to the grid adapter and the
     * names of availableItems to the list view, in the same order.
     */
    private val currentItems = ArrayList<QuickPanelItem>()
    private val availableItems = ArrayList<QuickPanelItem>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the view model and its saved edits survive a configuration
        // change that rebuilds the view.
        viewModel = ViewModelProvider(this)[QuickPanelViewModel::class.java]
        // the watch the page is opened for, as Navigator hands it to HMSecondFragmentActivity
        deviceId = arguments?.getString("device_address").orEmpty()
        viewModel.setSelectedDeviceId(deviceId)

        val pager = view.findViewById<QuickPanelGridViewPager>(R.id.quick_panel_grid)
        gridViewPager = pager
        val adapter = QuickPanelViewPagerAdapter(
            requireContext(), deviceId, R.layout.quick_panel_item_list, currentItems, true, this
        )
        currentAdapter = adapter
        pager.adapter = adapter
        pager.onItemLongClickListener = QuickPanelFragmentItemLongClickListener()
        pager.rearrangeListener = object : GridViewRearrangeListener {
            override fun onRearrange(oldIndex: Int, newIndex: Int, newRow: Int, newCol: Int) {
                // Out-of-range indices from the grid are ignored. Example: [A,B,C,D] with old 0
                // and new 2 becomes [B,C,D] after removeAt, then [B,C,A,D] after add.
                if (oldIndex !in currentItems.indices || newIndex !in currentItems.indices) return
                currentItems.add(newIndex, currentItems.removeAt(oldIndex))
                onItemsEdited()
            }
        }
        pager.pageChangeListener = object : GridViewPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                viewModel.savePageIndex(position)
            }
        }
        viewModel.getOpenPageIndex()?.let { pager.setPageIndex(it) }

        val availableList = view.findViewById<ListView>(R.id.quick_panel_available_list)
        val namesAdapter = ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_1, ArrayList())
        availableAdapter = namesAdapter
        availableList.adapter = namesAdapter
        // The clicked position is also an index into availableItems, because refreshViews fills
        // the names in that list's order.
        availableList.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            addAvailableItem(position)
        }

        view.findViewById<View>(R.id.quick_panel_apply).setOnClickListener(QuickPanelFragmentClickListener(this, 0))
        view.findViewById<View>(R.id.quick_panel_cancel).setOnClickListener(QuickPanelFragmentClickListener(this, 1))
        view.findViewById<View>(R.id.quick_panel_reset).setOnClickListener(QuickPanelFragmentClickListener(this, 2))

        // With no edits, the callback turns itself off before dispatching Back again; left on, the
        // dispatch would come straight back here instead of leaving.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (viewModel.isEdited()) {
                    showConfirmDialog()
                } else {
                    isEnabled = false
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
        })

        // Bound to the view's lifecycle, so a rebuilt view observes afresh and gets the latest
        // data.
        viewModel.getQuickPanelUIDataProvider().observe(viewLifecycleOwner) { data ->
            onQuickPanelDataChanged(this, data)
        }
        viewModel.requestQuickPanelData()
        // The saved flag is still true when the view was destroyed with the dialog open, so the
        // dialog is posted to show again after layout.
        if (viewModel.getDialogVisibleState() == true) view.post(SettingsActionRunnable(this, 4))
    }

    override fun onDestroyView() {
        // Only dismisses; closeDialog is not called here, so the saved visible state stays true
        // for the rebuild.
        confirmDialog?.dismiss()
        confirmDialog = null
        gridViewPager = null
        super.onDestroyView()
    }

    /** Takes the panel at [position] off the watch's list; at least three stay. */
    fun removeCurrentItem(position: Int) {
        if (position !in currentItems.indices) return
        val item = currentItems[position]
        // Fixed panels are refused, as is any removal when the list is already at or below
        // MIN_CURRENT_ITEM_COUNT. A refusal is only logged.
        if (item.isFixed || currentItems.size <= QuickPanelUIConstant.MIN_CURRENT_ITEM_COUNT) {
            QPLog.I(TAG, "removeCurrentItem()", "can't remove: $item")
            return
        }
        currentItems.removeAt(position)
        availableItems.add(item)
        availableItems.sortWith { a, b -> compareQuickPanelItems(a, b) }
        onItemsEdited()
    }

    private fun addAvailableItem(position: Int) {
        if (position !in availableItems.indices) return
        currentItems.add(availableItems.removeAt(position))
        onItemsEdited()
    }

    private fun onItemsEdited() {
        // Copies are passed, so later changes to the working lists do not reach the view model
        // until the next edit.
        viewModel.editQuickPanelData(ArrayList(currentItems), ArrayList(availableItems))
        refreshViews()
    }

    private fun refreshViews() {
        currentAdapter?.setQuickPanelItemList(currentItems)
        currentAdapter?.notifyDataSetChanged()
        availableAdapter?.apply {
            clear()
            addAll(availableItems.map { it.name })
            notifyDataSetChanged()
        }
        // Apply is enabled only while the view model reports edits.
        view?.findViewById<View>(R.id.quick_panel_apply)?.isEnabled = viewModel.isEdited()
    }

    private fun applyChanges() {
        viewModel.applyChanges(ArrayList(currentItems), ArrayList(availableItems))
    }

    private fun discardChanges() {
        // The view model's last published data is read back. onQuickPanelDataChanged then chooses
        // the edited or the original lists by that data's isEdited flag.
        viewModel.clearEdit()
        viewModel.getQuickPanelUIDataProvider().value?.let { onQuickPanelDataChanged(this, it) }
    }

    private fun showConfirmDialog() {
        val context = context ?: return
        val dialog = CommonDialog(context, 1, 0, 1)
        confirmDialog = dialog
        dialog.createDialog()
        dialog.setTitle(context.getString(R.string.discard_unsaved_changes))
        dialog.setMessage(context.getString(R.string.discard_changes_description))
        dialog.setTextToOkBtn(context.getString(R.string.apply))
        dialog.setOkBtnListener(QuickPanelFragmentDialogClickListener(this, dialog, 0))
        // A tap outside the dialog or Back also ends in closeDialog, through the cancel listener,
        // so the saved state never stays true after a close.
        dialog.setCancelBtnListener(QuickPanelFragmentDialogClickListener(dialog, this))
        dialog.getDialog()?.setOnCancelListener { onDialogCancel(dialog, this, it) }
        dialog.updateDialogLayout()
        dialog.show()
        viewModel.saveDialogVisibleState(true)
    }

    /**
     * The one path that closes the dialog for all four exits: it dismisses the dialog, forgets it
     * and clears the saved state.
     */
    private fun closeDialog(dialog: CommonDialog) {
        dialog.dismiss()
        confirmDialog = null
        viewModel.saveDialogVisibleState(false)
    }

    companion object {
        private const val TAG = "QuickPanelFragment"

        /** Apply: the lists go to the watch. */
        @JvmStatic
        fun onPrimaryButtonClick(fragment: QuickPanelFragment, view: View?) {
            // Sends copies of both lists, then closes without waiting for the watch.
            fragment.applyChanges()
            fragment.activity?.finish()
        }

        /** Cancel: leave, asking first when there are unsent changes. */
        @JvmStatic
        fun onSecondaryButtonClick(fragment: QuickPanelFragment, view: View?) {
            // With no edits, the screen closes directly.
            if (fragment.viewModel.isEdited()) fragment.showConfirmDialog() else fragment.activity?.finish()
        }

        /** Reset: back to the lists the watch sent. */
        @JvmStatic
        fun onTertiaryButtonClick(fragment: QuickPanelFragment, view: View?) {
            fragment.discardChanges()
        }

        @JvmStatic
        fun onDialogPositiveClick(fragment: QuickPanelFragment, dialog: CommonDialog, view: View?) {
            // Positive in the confirmation: the dialog closes first, then the edits are sent and
            // the screen closes.
            fragment.closeDialog(dialog)
            fragment.applyChanges()
            fragment.activity?.finish()
        }

        @JvmStatic
        fun onDialogNegativeClick(fragment: QuickPanelFragment, dialog: CommonDialog, view: View?) {
            // Negative: the edits are dropped in the view model before the screen closes.
            fragment.closeDialog(dialog)
            fragment.viewModel.clearEdit()
            fragment.activity?.finish()
        }

        @JvmStatic
        fun onDialogDismissClick(fragment: QuickPanelFragment, dialog: CommonDialog, view: View?) {
            // Dismiss and cancel keep the screen open with its edits.
            fragment.closeDialog(dialog)
        }

        @JvmStatic
        fun onDialogCancel(dialog: CommonDialog, fragment: QuickPanelFragment, dialogInterface: DialogInterface?) {
            fragment.closeDialog(dialog)
        }

        /** A long press starts dragging the panel, unless it is one the watch keeps in place. */
        @JvmStatic
        fun onPanelItemLongClick(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long): Boolean {
            // Returns false for anything that is not a QuickPanelItem.
            val item = adapterView?.adapter?.getItem(position) as? QuickPanelItem ?: return false
            return !item.isFixed
        }

        /** A sort of the panels run through a function object: its answer as a comparison. */
        @JvmStatic
        fun compareQuickPanelItems(compare: (Any?, Any?) -> Any?, first: Any?, second: Any?): Int =
            (compare(first, second) as Number).toInt()

        /** Orders panels by name, a missing one last. */
        @JvmStatic
        fun compareQuickPanelItems(first: QuickPanelItem?, second: QuickPanelItem?): Int = when {
            // Nulls sort after every panel. Names compare case-insensitively, so "alarm" comes
            // before "Battery".
            first == null && second == null -> 0
            first == null -> 1
            second == null -> -1
            else -> first.name.compareTo(second.name, ignoreCase = true)
        }

        /** The watch's lists (or the edits kept from before) fill the editor. */
        @JvmStatic
        fun onQuickPanelDataChanged(fragment: QuickPanelFragment, data: QuickPanelData) {
            QPLog.I(TAG, "onQuickPanelDataChanged()", "isEdited: ${data.isEdited}")
            fragment.currentItems.clear()
            fragment.availableItems.clear()
            // The edited lists win, so a rebuilt screen keeps its unsent edits.
            if (data.isEdited) {
                fragment.currentItems.addAll(data.editedCurrentItems)
                fragment.availableItems.addAll(data.editedAvailableItems)
            } else {
                fragment.currentItems.addAll(data.originalCurrentItems)
                fragment.availableItems.addAll(data.originalAvailableItems)
            }
            fragment.refreshViews()
        }

        /** Shows again the confirmation that was open before the screen was rebuilt. */
        @JvmStatic
        fun runPostedAction(fragment: QuickPanelFragment) {
            // isAdded skips a post that runs after detach, and the null check keeps a second
            // dialog from opening.
            if (fragment.isAdded && fragment.confirmDialog == null) fragment.showConfirmDialog()
        }
    }
}
