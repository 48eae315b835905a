/*
 * Shows the conversation history screen and drives its multi-select delete mode through an
 * ActionMode whose custom view shows the title and a "selected" count. The view model is shared
 * with the activity and exposes item, selectedCount, error, hasHistory and isDeleteMode, which the
 * fragment observes to rebuild the menu, retitle the action mode and toast load errors. Delete
 * mode can be started from the menu or through startActionModeCallback on the view model. A delete
 * bar is inflated into the activity's bottomContainer when the view is created and removed again
 * in onDestroyView. Network availability is checked before delete and clear-all so that no request
 * starts offline.
 */
package com.samsung.android.companionapps.bixby.ui.history.view

import android.os.Bundle
import android.view.ActionMode
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.seslGetTitleTextColor
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import com.samsung.android.bixby.companionui.widget.base.ExtendedAppBar
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.ext.showToast
import com.samsung.android.companionapps.bixby.ui.common.view.BixbyAppBarActivity
import com.samsung.android.companionapps.bixby.ui.history.viewmodel.BixbyHistoryViewModel
import com.samsung.android.companionapps.bixby.util.BixbySaLogger
import com.samsung.android.companionapps.databinding.BixbyHistoryDeleteContainerBinding
import com.samsung.android.companionapps.databinding.BixbyHistoryFragmentBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BixbyHistoryFragment : Hilt_BixbyHistoryFragment(R.layout.bixby_history_fragment), MenuProvider {

    /**
     * Scoped to the activity, so this fragment and the activity share one view model instance and
     * its selection state.
     */
    private val viewModel: BixbyHistoryViewModel by activityViewModels()

    /**
     * Resolved on first use. The cast throws if that happens before the fragment is attached.
     */
    private val appCompatActivity: AppCompatActivity by lazy { lazyAppCompatActivity(this) }

    /**
     * Null while the fragment is detached. Callers use safe calls so that teardown still works.
     */
    private val appBarActivity: BixbyAppBarActivity?
        get() = (activity as BixbyAppBarActivity?)

    private var actionMode: ActionMode? = null
    private var actionModeTextColorChanger: com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener? = null
    /**
     * Cleared in onDestroyView so the fragment does not hold the view hierarchy after the view is
     * gone.
     */
    private var binding: BixbyHistoryFragmentBinding? = null
    private val actionModeCallbacks = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            // A null mode gets no custom view or listener, but returning true still lets the mode
            // start.
            if (mode == null) {
                return true
            }
            this@BixbyHistoryFragment.actionMode = mode
            appCompatActivity.supportActionBar?.hide()

            val actionModeView = View.inflate(activity, R.layout.bixby_history_actionmode_delete, null)
            mode.customView = actionModeView
            selectedTextView = actionModeView.findViewById(R.id.selected_text)

            val toolbar = appCompatActivity.findViewById<Toolbar>(R.id.toolbar)
            val extendedAppBar = appCompatActivity.findViewById<ExtendedAppBar>(R.id.extended_app_bar)

            selectedTextView?.setTextColor(toolbar.seslGetTitleTextColor())
            // The selected count is only shown while the app bar is fully collapsed
            actionModeTextColorChanger =
                com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                    val hideSelectedText = Math.abs(verticalOffset) >= extendedAppBar.totalScrollRange
                    // With totalScrollRange 200, an offset of -200 gives 200 >= 200, so the count
                    // shows. An offset of -50 hides it.
                    selectedTextView?.run {
                        this.setTextColor(toolbar.seslGetTitleTextColor())
                        this.visibility = if (hideSelectedText) View.VISIBLE else View.GONE
                    }
                }
            extendedAppBar.b(actionModeTextColorChanger)

            // The offset listener only fires on later scrolls, so the starting visibility is
            // computed here from the app bar's current y.
            val hideSelectedText = Math.abs(extendedAppBar.y.toInt()) >= extendedAppBar.totalScrollRange
            selectedTextView?.visibility = if (hideSelectedText) View.VISIBLE else View.GONE

            actionModeView.findViewById<View>(R.id.navigation_up).setOnClickListener {
                mode.finish()
            }
            // Runs before setDeleteMode(true) because onSelectedCountChanged ignores counts until
            // delete mode is on. Without it the title would stay stale until the first selection
            // change.
            updateDeleteView(viewModel.selectedCount.value ?: 0)
            viewModel.setDeleteMode(true)
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            // False reports that the menu was not changed, so nothing is redrawn.
            return false
        }

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode?) {
            // Reverses each step of onCreateActionMode: the action bar and title come back, and
            // the offset listener is handed back to the app bar and dropped.
            viewModel.finishActionMode()
            selectedTextView = null
            appCompatActivity.supportActionBar?.show()
            appCompatActivity.title = getString(R.string.bixby_common_conversation_history)
            actionMode = null
            actionModeTextColorChanger?.let {
                appCompatActivity.findViewById<ExtendedAppBar>(R.id.extended_app_bar).g(it)
            }
            actionModeTextColorChanger = null
        }
    }

    private fun onHistoryListChanged(list: List<*>) {
        // Rebuilding the menu makes onCreateMenu run again, so the menu items appear or vanish as
        // hasHistory changes.
        activity?.invalidateOptionsMenu()
    }

    private fun onSelectedCountChanged(selectedCount: Int) {
        // A null or false isDeleteMode leaves the title alone.
        if (viewModel.isDeleteMode.value == true) {
            updateDeleteView(selectedCount)
        }
    }

    private fun onLoadError(exception: Throwable) {
        // When the network is up, a load error is reported as a server error; otherwise it is
        // reported as a connectivity problem.
        if (viewModel.isNetworkAvailable()) {
            activity?.showToast(R.string.bixby_capsule_detail_server_error)
        } else {
            activity?.showToast(R.string.bixby_couldnt_connect_to_network)
        }
    }

    private fun onDeleteFailed(exception: Throwable?) {
        // Runs on every completion of the delete job, with a null cause on success, so action mode
        // always ends after a delete.
        actionMode?.finish()
    }

    private fun onRefreshClicked(view: View) {
        viewModel.load()
    }

    private fun onStartActionModeRequested() {
        activity?.startActionMode(actionModeCallbacks)
    }

    private fun initDeleteLayout(appBarActivity: BixbyAppBarActivity) {
        // Attached directly to bottomContainer; onDestroyView removes it so a recreated view does
        // not stack a second bar.
        val binding = BixbyHistoryDeleteContainerBinding.inflate(
            appBarActivity.layoutInflater,
            appBarActivity.bottomContainer,
            true
        ).apply {
            // Gives the binding's LiveData expressions a lifecycle, so they update only while the
            // view exists.
            lifecycleOwner = viewLifecycleOwner
            vm = viewModel
        }
        binding.deleteLayout.setOnClickListener(::onDeleteClicked)
    }

    private fun onDeleteClicked(view: View) {
        delete()
    }

    private fun delete() {
        // Offline taps only toast; nothing is logged or sent.
        if (!viewModel.isNetworkAvailable()) {
            activity?.showToast(R.string.bixby_couldnt_connect_to_network)
            return
        }
        BixbySaLogger.sendLog("550", "5504")
        viewModel.delete().invokeOnCompletion(::onDeleteFailed)
    }

    /**
     * Non-null only between onCreateActionMode and onDestroyActionMode.
     */
    private var selectedTextView: TextView? = null
    private fun updateDeleteView(selectedCount: Int) {
        // A count of 0 shows the "select history" prompt; a count of 3 formats
        // bixby_history_pd_selected with 3.
        val title: String = if (selectedCount == 0) {
            getString(R.string.bixby_history_select_history)
        } else {
            getString(R.string.bixby_history_pd_selected, selectedCount)
        }
        activity?.title = title
        selectedTextView?.text = title
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // No items are inflated when hasHistory is null or false, so an empty history shows no
        // delete or clear-all actions.
        if (viewModel.hasHistory.value == true) {
            menuInflater.inflate(R.menu.bixby_history_menu, menu)
        }
    }

    override fun onDestroyView() {
        binding = null
        appBarActivity?.bottomContainer?.removeAllViews()
        super.onDestroyView()
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Each handled id returns true; any other id returns false so other menu handlers can take
        // it.
        when (menuItem.itemId) {
            R.id.history_clear_all -> {
                if (!viewModel.isNetworkAvailable()) {
                    activity?.showToast(R.string.bixby_couldnt_connect_to_network)
                } else {
                    BixbySaLogger.sendLog("550", "5503")
                    viewModel.clearAll()
                }
                return true
            }
            R.id.history_delete -> {
                BixbySaLogger.sendLog("550", "5502")
                activity?.startActionMode(actionModeCallbacks)
                return true
            }
            android.R.id.home -> {
                BixbySaLogger.sendLog("550", "5500")
                activity?.onBackPressed()
                return true
            }
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Replaced on each view creation, so the view model always calls back into the current
        // fragment's action mode.
        viewModel.startActionModeCallback = {
            onStartActionModeRequested()
        }
        val binding = BixbyHistoryFragmentBinding.bind(view).apply {
            lifecycleOwner = viewLifecycleOwner
            vm = viewModel
        }
        binding.noNetwork.connectionRefresh.setOnClickListener(::onRefreshClicked)
        this.binding = binding

        viewModel.item.observe(viewLifecycleOwner, ::onHistoryListChanged)
        viewModel.selectedCount.observe(viewLifecycleOwner, ::onSelectedCountChanged)
        viewModel.error.observe(viewLifecycleOwner, ::onLoadError)

        appBarActivity?.let {
            initDeleteLayout(it)
        }
        activity?.title = getString(R.string.bixby_common_conversation_history)
        // Tied to the view lifecycle, so the provider is removed when the view is destroyed and
        // added again on recreation.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)
    }

    /**
     * Each function forwards to the private member of the fragment it is passed. Those typed Any
     * return Unit.
     */
    companion object {
        // The named forms HistoryClickListener, HistoryFragmentCallback and HistoryFragmentSupplier call.
        @JvmStatic
        fun lazyAppCompatActivity(fragment: BixbyHistoryFragment): AppCompatActivity = fragment.activity as AppCompatActivity

        @JvmStatic
        fun onHistoryListChanged(fragment: BixbyHistoryFragment, list: List<*>): Any = fragment.onHistoryListChanged(list)

        @JvmStatic
        fun onSelectedCountChanged(fragment: BixbyHistoryFragment, selectedCount: Int): Any = fragment.onSelectedCountChanged(selectedCount)

        @JvmStatic
        fun onLoadError(fragment: BixbyHistoryFragment, exception: Throwable): Any = fragment.onLoadError(exception)

        @JvmStatic
        fun onDeleteFailed(fragment: BixbyHistoryFragment, exception: Throwable?): Any = fragment.onDeleteFailed(exception)

        @JvmStatic
        fun onRefreshClicked(fragment: BixbyHistoryFragment, view: View) = fragment.onRefreshClicked(view)

        @JvmStatic
        fun onDeleteClicked(fragment: BixbyHistoryFragment, view: View) = fragment.onDeleteClicked(view)

        @JvmStatic
        fun onStartActionModeRequested(fragment: BixbyHistoryFragment): Any = fragment.onStartActionModeRequested()
    }
}
