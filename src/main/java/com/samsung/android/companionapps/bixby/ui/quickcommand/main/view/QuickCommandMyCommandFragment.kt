/*
 * Runs a list screen of the user's own commands that switches between a normal mode and a select
 * mode for deleting entries. The selectMode LiveData of the activity-scoped view model drives the
 * switch: its observer calls switchMode, which toggles the host activity's tabs, extended app bar
 * and action bar. In select mode, switchMode also attaches a selectedCount observer that refreshes
 * the select-all checkbox, the count text and the delete button label. The host activity reaches
 * the fragment through the three listener interfaces registered in onAttach, and read status is
 * pushed to the view model on pause and on stop.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.main.view

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.samsung.android.bixby.companionui.widget.quickcommand.SelectMode
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.ext.showToast
import com.samsung.android.companionapps.bixby.ui.quickcommand.ext.setRoundedCorner
import com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel.QuickCommandMyCommandViewModel
import com.samsung.android.companionapps.bixby.ui.quickcommand.utils.QuickCommandViewUtil
import com.samsung.android.companionapps.bixby.util.BLog
import com.samsung.android.companionapps.bixby.util.BixbySaLogger
import com.samsung.android.companionapps.databinding.BixbyQuickcommandListFragmentBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class QuickCommandMyCommandFragment
    : Hilt_QuickCommandMyCommandFragment(R.layout.bixby_quickcommand_list_fragment),
    QuickCommandListActivity.OnBackKeyPressedListener,
    QuickCommandListActivity.OnTabSelectedListener,
    QuickCommandListActivity.OnMoreOptionClickedListener {

    // Scoped to the host activity, so this state is shared with the activity and any other
    // fragment of it that asks for the same type.
    private val viewModel: QuickCommandMyCommandViewModel by activityViewModels()
    // Set in onViewCreated and cleared in onDestroyView, so code that runs while no view exists
    // sees null and skips its view work.
    private var binding: BixbyQuickcommandListFragmentBinding? = null
    // Its contents are handed to the view model as a list on each onStop.
    private val newItemSet: MutableSet<String> = mutableSetOf()
    // Set by onPrepareOptionsMenu or by selecting tab index 1, and reset on every pause; it gates
    // readAllQuickCommands in onPause.
    private var isFragmentShown = false
    private var moreOptionId = DEFAULT_OPTION_MENU_ID
    // Kept so the previous observer can be removed before a new one is attached.
    private var selectedCountObserver: Observer<Int>? = null

    private fun setActionBarMode(isNormalMode: Boolean) {
        BLog.i(TAG, "setActionBarMode(), normalMode? :$isNormalMode")
        // Every selectMode change reaches this method, so without this removal each switch would
        // stack one more selectedCount observer.
        selectedCountObserver?.let { viewModel.selectedCount.removeObserver(it) }
        selectedCountObserver = null

        // Leaves every bar untouched when the fragment has no activity.
        val activityContent = activity as QuickCommandListActivity? ?: return
        // The extended app bar is shown in normal mode and gone in select mode.
        setExtendedAppBarVisibility(if (isNormalMode) View.VISIBLE else View.GONE)
        val actionBar: ActionBar = activityContent.supportActionBar ?: return
        if (isNormalMode) {
            actionBar.hide()
            return
        } else {
            actionBar.show()
            // The custom view holds the select-all checkbox and the count text; without it no
            // selection UI is wired.
            val customView = actionBar.customView ?: return

            val selectAllCheckBox = customView.findViewById<View>(
                R.id.quickcommand_select_actionbar_checkbox
            )
            // Toggles the selection of every item and sends a log event.
            selectAllCheckBox.setOnClickListener {
                BixbySaLogger.sendLog("620", "6200")
                viewModel.toggleAllItemSelected()
            }

            // Each new selected count re-renders the checkbox, count text and delete label through
            // updateSelectionActionBar.
            val observer = Observer<Int> { selectedCount ->
                updateSelectionActionBar(customView, this@QuickCommandMyCommandFragment, selectedCount)
            }
            selectedCountObserver = observer
            // Tied to the view lifecycle, so the observer also stops when the view is destroyed.
            viewModel.selectedCount.observe(viewLifecycleOwner, observer)
        }
    }

    // true shows the tabs and leaves delete mode; false hides the tabs and enters delete mode.
    private fun setActivityTabVisibility(visibility: Boolean) {
        BLog.i(TAG, "setActivityTabVisibility() : $visibility")
        val activityContent = activity as QuickCommandListActivity? ?: return

        activityContent.apply {
            setTabLayoutVisibility(visibility)
            setDeleteMode(!visibility)
        }
    }

    private fun setExtendedAppBarVisibility(extendedAppBarVisibility: Int) {
        val activityContent = activity as QuickCommandListActivity? ?: return
        QuickCommandViewUtil.setExtendedAppBarVisibility(
            activityContent,
            extendedAppBarVisibility
        )
    }

    private fun setInitData() {
        viewModel.loadLiveData()
        // Set before onViewCreated registers its observers, so the first selectMode value they
        // receive is NONE and the screen opens in normal mode.
        viewModel.setSelectMode(SelectMode.NONE)
    }

    private fun switchMode(isNormalMode: Boolean) {
        BLog.i(
            TAG, "switchMode() to -> `${
            if (isNormalMode) "normal mode" else "select mode"
        }`"
        )

        // releaseSelectAllCheckbox returns early once the action bar is hidden, so it must run
        // before setActionBarMode hides the bar.
        if (isNormalMode) {
            releaseSelectAllCheckbox()
        } else {
            BixbySaLogger.sendLog("620")
        }
        setActivityTabVisibility(isNormalMode)
        setActionBarMode(isNormalMode)

        // Requests an options menu so onPrepareOptionsMenu runs again and can show or hide the add
        // action for the new mode.
        @Suppress("DEPRECATION")
        setHasOptionsMenu(true)

        activity?.findViewById<View>(android.R.id.content)
            ?.setRoundedCorner(QuickCommandViewUtil.getRoundedCornerFlag(isNormalMode))
    }

    private fun releaseSelectAllCheckbox() {
        val activityContent = activity as QuickCommandListActivity? ?: return
        val actionBar: ActionBar = activityContent.supportActionBar ?: return
        if (!actionBar.isShowing) return
        val customView = actionBar.customView ?: return

        customView.findViewById<CheckBox>(R.id.quickcommand_select_actionbar_checkbox).apply {
            isChecked = false
            // Skips the checkbox animation so the box shows as unchecked at once.
            jumpDrawablesToCurrentState()
        }
    }

    override fun onAttach(context: Context) {
        BLog.d(TAG, "onAttach()")
        super.onAttach(context)
        // A non-null cast: attaching to any other activity throws ClassCastException.
        val activityContent = activity as QuickCommandListActivity
        activityContent.apply {
            setOnBackKeyPressedListener(this@QuickCommandMyCommandFragment)
            setOnTabSelectedListener(this@QuickCommandMyCommandFragment)
            setOnMoreOptionClickedListener(this@QuickCommandMyCommandFragment)
        }
    }

    override fun onBackKeyPressed() {
        // Only updates the view model; the selectMode observer then switches the UI back to normal
        // mode.
        viewModel.setSelectMode(SelectMode.NONE)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val context = context ?: return
        // Reapplies the list side margins for the new configuration; nothing is applied while no
        // view exists.
        binding?.quickcommandListFragmentContainer?.let { view ->
            QuickCommandViewUtil.setMainListSideMargin(context, view)
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onMoreOptionClicked(itemId: Int) {
        // A loaded but empty list shows a toast and stays in normal mode; a null value, meaning
        // nothing is loaded yet, goes on into DELETE mode.
        if (viewModel.quickCommandItemsLiveData.value != null &&
            viewModel.quickCommandItemsLiveData.value?.size == 0
        ) {
            activity?.showToast(getString(R.string.bixby_no_item))
            return
        }

        // Any item id enters DELETE mode; only the delete id also records moreOptionId and sends
        // the log.
        viewModel.setSelectMode(SelectMode.DELETE)

        if (itemId == R.id.quickcommand_item_more_option_delete) {
            moreOptionId = DELETE_OPTION_MENU_ID
            BixbySaLogger.sendLog("600", "6007")
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            BixbySaLogger.sendLog("600", "6000")
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Reads all commands only if the fragment was shown since the last pause.
        if (isFragmentShown) {
            viewModel.readAllQuickCommands()
        }
        isFragmentShown = false
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        isFragmentShown = true
        val menuSize = menu.size()
        for (index in 0 until menuSize) {
            val menuItem = menu.getItem(index)
            if (menuItem.itemId == R.id.quickcommand_menu_action_add) {
                menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
                // The add action shows only in NONE mode, so it is hidden while deleting.
                menuItem.isVisible = viewModel.selectMode.value == SelectMode.NONE
            }
        }
        super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        val context = context ?: return
        binding?.quickcommandListFragmentContainer?.let { view ->
            QuickCommandViewUtil.setMainListSideMargin(context, view)
        }
    }

    override fun onStop() {
        viewModel.updateIsReadStatus(newItemSet.toList())
        super.onStop()
    }

    override fun onTabSelected(tabIndex: Int) {
        // Index 1 is treated as this fragment's tab.
        if (tabIndex == 1) {
            isFragmentShown = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Giving the binding the view model and the view lifecycle owner lets the layout's binding
        // expressions observe LiveData.
        binding = BixbyQuickcommandListFragmentBinding.bind(view).apply {
            viewModel = this@QuickCommandMyCommandFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }

        setInitData()

        viewModel.apply {
            selectMode.observe(viewLifecycleOwner) { onSelectModeChanged(this@QuickCommandMyCommandFragment, it) }

            quickCommandItemsLiveData.observe(viewLifecycleOwner) { onMyCommandListChanged(this@QuickCommandMyCommandFragment, it) }
        }
    }

    companion object {
        private const val TAG = "QuickCommandMyCommandFragment"
        private const val DEFAULT_OPTION_MENU_ID = 0
        private const val DELETE_OPTION_MENU_ID = 2

        // The observers' bodies, as MyCommandFragmentCallback and MyCommandFragmentIndexCallback
        // call them.
        @JvmStatic
        fun onSelectModeChanged(fragment: QuickCommandMyCommandFragment, selectMode: SelectMode?): Any {
            // A null mode counts as select mode, not normal mode.
            val isNormalMode = (selectMode == SelectMode.NONE)
            fragment.switchMode(isNormalMode)
            return Unit
        }

        @JvmStatic
        fun onMyCommandListChanged(fragment: QuickCommandMyCommandFragment, list: List<*>): Any {
            // A non-null cast; the activity is told whether the list is empty.
            val activityContent = fragment.activity as QuickCommandListActivity
            activityContent.setIsMyCommandListEmpty(list.isEmpty())
            return Unit
        }

        @JvmStatic
        fun updateSelectionActionBar(customView: View, fragment: QuickCommandMyCommandFragment, selectedCount: Int): Any {
            val viewModel = fragment.viewModel
            (customView.findViewById<View>(R.id.quickcommand_select_actionbar_checkbox) as CheckBox).apply {
                // The checkbox follows isSelectedAllItems rather than the count, so it is checked
                // only when every item is selected.
                this.isChecked = viewModel.isSelectedAllItems()
            }

            // For example, a count of 3 picks the plural string formatted with 3; a count of 0
            // gives an empty string, clearing both the text and the spoken description.
            val countText = if (selectedCount > 0) {
                fragment.resources.getQuantityString(
                    R.plurals.bixby_myprofile_quickcommand_voice_assistant_select_item_count_plural,
                    selectedCount,
                    selectedCount
                )
            } else ""

            customView.findViewById<TextView>(
                R.id.quickcommand_select_actionbar_count_text
            ).apply {
                this.text = countText
                this.contentDescription = countText
            }

            // The label becomes the delete-all string when every item is selected, and the plain
            // delete string otherwise.
            val deleteBtnText = if (viewModel.isSelectedAllItems()) {
                fragment.getString(R.string.bixby_myprofile_quickcommand_delete_all)
            } else {
                fragment.getString(R.string.companionui_delete)
            }

            // Skipped when the binding has been cleared after onDestroyView.
            fragment.binding?.root?.findViewById<TextView>(
                R.id.quickcommand_list_bottom_layout_delete_button_text
            )?.text = deleteBtnText
            return Unit
        }
    }
}
