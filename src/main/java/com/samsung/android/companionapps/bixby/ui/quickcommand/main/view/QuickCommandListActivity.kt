/*
 * Hosts a two-page quick command screen: a tab layout bound to a ViewPager that shows a
 * recommendation page (index 0) and a my-command page (index 1), under an extended app bar with
 * add and more items. onCreate leaves early for LLM-based Bixby. Otherwise it inflates the
 * binding, builds the app bar, wires the pager, and opens either the page named by the intent
 * extra or the page saved in onPause. The hosted pages talk back through the public setters: they
 * report delete mode, list emptiness and tab visibility, and they register the tab, back-key and
 * more-option listeners. The more item is shown only on the my-command page while its list is
 * non-empty, so every page change and every emptiness report checks it again.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.main.view

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.samsung.android.bixby.companionui.widget.base.ExtendedAppBar
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.ext.navigateTo
import com.samsung.android.companionapps.bixby.ext.showSimpleDialog
import com.samsung.android.companionapps.bixby.ext.showToast
import com.samsung.android.companionapps.bixby.ui.common.view.setVisibility
import com.samsung.android.companionapps.bixby.ui.navigation.BixbyNavigation
import com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel.QuickCommandListViewModel
import com.samsung.android.companionapps.bixby.ui.quickcommand.utils.QuickCommandViewUtil
import com.samsung.android.companionapps.bixby.util.BLog
import com.samsung.android.companionapps.bixby.util.BixbySaLogger
import com.samsung.android.companionapps.databinding.BixbyQuickcommandListActivityBinding
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.LazyThreadSafetyMode

/**
 * Owns the pager, the app bar state and the page callbacks. Hilt injects it, and viewModels()
 * scopes the view model to this activity.
 */
@AndroidEntryPoint
class QuickCommandListActivity : Hilt_QuickCommandListActivity() {

    // UI Properties
    private val binding: BixbyQuickcommandListActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        // Inflated on first access, which is setContentView in onCreate. NONE mode does no
        // locking, and every access shown here comes from lifecycle or UI callbacks.
        BixbyQuickcommandListActivityBinding.inflate(layoutInflater)
    }
    
    // ViewModel
    private val viewModel: QuickCommandListViewModel by viewModels()
    
    /**
     * Becomes true when a drag starts and returns to false only when the pager reaches idle. While
     * it is set, more-menu clicks are ignored and page-selection logs are skipped.
     */
    private val isViewPagerDragging = AtomicBoolean(false)

    // Listeners
    private var tabSelectedListener: OnTabSelectedListener? = null
    /**
     * Set through setOnBackKeyPressedListener. It is called in place of the default back handling
     * while isDeleteMode is true.
     */
    private var backKeyPressedListener: OnBackKeyPressedListener? = null
    /**
     * Receives the item id picked in the more popup. While it is null, a pick only closes the
     * popup.
     */
    private var onMoreOptionClickedListener: OnMoreOptionClickedListener? = null

    // State Properties
    private var isDragged: Boolean = false
    /**
     * Reported through setIsMyCommandListEmpty. When it is true, the more item stays hidden on
     * every page.
     */
    private var isMyCommandListEmpty: Boolean = false
    /**
     * While true, the back key goes to backKeyPressedListener. prepareOptionMenu also reads it,
     * but that runs only during setup, so later changes do not hide or show the app bar items.
     */
    private var isDeleteMode: Boolean = false
    /**
     * When true, the add action shows the maximum-count dialog before it navigates.
     */
    private var reachMaxItem: Boolean = false

    /**
     * Goes to the last seen QC page.
     */
    private fun goToLastSeenPage() {
        // onPause writes lastQcPage, so a recreated activity reopens the page last shown. A true
        // is_my_command extra overrides it. Example: with no extra and lastQcPage 0, the
        // recommendation page opens.
        val lastMyCommandPage = viewModel.lastQcPage
        if (intent.getBooleanExtra("is_my_command", false) || lastMyCommandPage == MY_COMMAND_INDEX) {
            goToMyCommandFragment()
        } else {
            goToRecommendationFragment()
        }
    }

    /**
     * Navigates to MyCommand tab.
     */
    private fun goToMyCommandFragment() {
        binding.viewPager.currentItem = MY_COMMAND_INDEX
        // Notified directly because the pager does not call onPageSelected when it is already on
        // this page. Before a listener is set, this does nothing.
        tabSelectedListener?.onTabSelected(MY_COMMAND_INDEX)
        setMoreMenuVisibility()
    }

    /**
     * Navigates to Recommendation tab.
     */
    private fun goToRecommendationFragment() {
        binding.viewPager.currentItem = RECOMMENDATION_INDEX
        tabSelectedListener?.onTabSelected(RECOMMENDATION_INDEX)
        setMoreMenuVisibility()
    }

    /**
     * Handles options item click on AppBar.
     */
    private fun onOptionItemClicked(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.quickcommand_menu_action_add -> {
                BLog.i(TAG, "Add button clicked. isMax = $reachMaxItem")
                
                // Checked first. When offline, the click shows the server error toast and is
                // consumed without navigating or logging.
                if (!viewModel.isNetworkAvailable) {
                    val message = getString(R.string.bixby_myprofile_quickcommand_error_message_server_error)
                    showToast(message)
                    return true
                }

                if (reachMaxItem) {
                    // The number 100 fills the format argument of the maximum-count message.
                    val message = getString(
                        R.string.bixby_myprofile_quickcommand_reach_maximum_number_of_quickcommand_popup_text,
                        100
                    )
                    showSimpleDialog(message)
                }
                // Opens the quick command edit screen for the view model's device address, then
                // logs the add event.
                navigateTo(BixbyNavigation.QuickCommandsEdit, viewModel.deviceAddress)
                BixbySaLogger.sendLog("600", "6001")
            }
            android.R.id.home -> {
                BixbySaLogger.sendLog("600", "6000")
                // Logs the home event, hands back handling to the dispatcher and consumes the
                // click.
                onBackPressedDispatcher.onBackPressed()
                return true
            }
            else -> {}
        }
        // The add branch also ends here, so its result comes from the activity's standard options
        // handler.
        return onOptionsItemSelected(item)
    }

    /**
     * Prepares ExtendedAppBar.
     *
     * @param extendedAppBar Instance of ExtendedAppBar to be configured.
     */
    private fun prepareExtendedAppBar(extendedAppBar: ExtendedAppBar) {
        val message = getString(R.string.bixby_myprofile_quickcommand_title)
        QuickCommandViewUtil.setDefaultExtendedAppBar(extendedAppBar, message)
        // The navigation click goes through the companion helper, which logs the event before
        // going back.
        extendedAppBar.setNavigationOnClickListener { onNavigationBackClicked(this, it) }
        prepareOptionMenu(extendedAppBar.menu)
        setOnMenuItemSelected(extendedAppBar.menu)
    }

    /**
     * Prepares Option Menu for an activity.
     *
     * @param menu Menu to be configured.
     */
    private fun prepareOptionMenu(menu: Menu) {
        // Walks every item. It hides all of them in delete mode, asks for if-room placement, and
        // gives the more item a badge layout whose click MoreMenuHelper wires.
        val menuSize = menu.size()
        for (i in 0 until menuSize) {
            val item = menu.getItem(i)
            item.isVisible = !isDeleteMode
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            if (item.itemId == R.id.quickcommand_menu_more) {
                item.setActionView(R.layout.bixby_quickcommand_more_menu_with_badge)
                MoreMenuHelper().prepare(this, item)
            }
        }
    }

    /**
     * Sets enabled state for Add item.
     *
     * @param enable True if the item needs to be enabled.
     */
    private fun setAddItemEnabled(enable: Boolean) {
        // findItem returns null when the menu has no add item, and then nothing changes. An alpha
        // of 80 out of 255 dims the icon while the item is disabled.
        val addItem = binding.appBar.menu.findItem(R.id.quickcommand_menu_action_add)
        addItem?.let {
            it.isEnabled = enable
            it.icon?.alpha = if (enable) 255 else 80
        }
    }

    /**
     * Sets menu item click listeners.
     *
     * @param menu Menu to be configured.
     */
    private fun setOnMenuItemSelected(menu: Menu) {
        val menuSize = menu.size()
        for (i in 0 until menuSize) {
            // Every app bar item sends its clicks to onOptionItemClicked.
            menu.getItem(i).setOnMenuItemClickListener { item ->
                onOptionItemClicked(item)
            }
        }
    }

    /**
     * Sets up AppBar.
     */
    private fun setupAppBar() {
        // The support action bar gets a custom select layout and is then hidden. The visible bar
        // is binding.appBar, which is prepared next.
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(false)
            setDisplayShowHomeEnabled(false)
            setDisplayShowTitleEnabled(false)
            setHomeButtonEnabled(false)
            setDisplayShowCustomEnabled(true)
            setCustomView(R.layout.bixby_quickcommand_select_actionbar)
            hide()
        }
        prepareExtendedAppBar(binding.appBar)
    }

    /**
     * Sets up Tab Layout and ViewPager.
     */
    private fun setupTabLayoutAndViewPager() {
        binding.tabLayout.run {
            setTabTextColors(
                getColor(R.color.bixby_myprofile_quickcommand_tab_layout_text_color),
                getColor(R.color.bixby_myprofile_quickcommand_tab_layout_selected_text_color)
            )
            // Binds the tab titles and tab selection to the pager's pages.
            setupWithViewPager(binding.viewPager)
        }

        // The adapter is built before the listener so the listener can look up page fragments. It
        // is attached only after the listener is added, and then goToLastSeenPage moves to the
        // start page.
        val pagerAdapter = QuickCommandListTabPagerAdapter(this, supportFragmentManager)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                when (state) {
                    ViewPager.SCROLL_STATE_DRAGGING -> {
                        isViewPagerDragging.set(true)
                        isDragged = true
                    }
                    ViewPager.SCROLL_STATE_IDLE -> {
                        isViewPagerDragging.set(false)
                    }
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                BLog.i(TAG, "onPageSelected(), position : $position, mIsDragged : $isDragged")
                // Only selections that do not come from a swipe scroll the new page's list to the
                // top. Example: dragging to page 1 sets isDragged, so there is no scroll. Tapping
                // the tab leaves it false, so the list smooth-scrolls to position 0.
                if (!isDragged) {
                    pagerAdapter.getFragment(binding.viewPager, position, supportFragmentManager)
                        ?.view?.findViewById<RecyclerView>(R.id.quickcommand_list_fragment_container)
                        ?.smoothScrollToPosition(0)
                }
                
                when (position) {
                    RECOMMENDATION_INDEX -> {
                        // isViewPagerDragging stays true through settling until idle. As a result,
                        // a swipe-driven selection is not logged here, while a tab tap or a
                        // programmatic move is.
                        if (!isViewPagerDragging.get()) {
                            BixbySaLogger.sendLog("600", "6005")
                        }
                    }
                    MY_COMMAND_INDEX -> {
                        if (!isViewPagerDragging.get()) {
                            BixbySaLogger.sendLog("600", "6002")
                        }
                    }
                }
                
                // Checks the more item for the new page, then resets isDragged for the next
                // selection.
                setMoreMenuVisibility()
                isDragged = false
            }
        })

        binding.viewPager.adapter = pagerAdapter
        goToLastSeenPage()
    }

    /**
     * Hides "No Network" view and makes content views visible.
     */
    private fun showContentViews() {
        binding.quickcommandListContainer.setVisibility(View.VISIBLE)
        binding.bixbyNoNetworkContainer.root.setVisibility(View.GONE)
        binding.tabLayout.setVisibility(View.VISIBLE)
    }

    /**
     * Shows "No Network" view on failure.
     */
    private fun showNoNetworkView() {
        binding.bixbyNoNetworkContainer.run {
            // The refresh click checks the network again through the companion helper, which
            // switches to the content only when the network is back.
            connectionRefresh.setOnClickListener { onConnectionRefreshClicked(this@QuickCommandListActivity, it) }
            root.setVisibility(View.VISIBLE)
        }
        binding.quickcommandListContainer.setVisibility(View.GONE)
        binding.tabLayout.setVisibility(View.GONE)
    }

    override fun onBackPressed() {
        // In delete mode, back goes to the listener and the activity stays open.
        if (isDeleteMode) {
            backKeyPressedListener?.onBackKeyPressed()
        } else {
            super.onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Tab side margins are recomputed after a configuration change, and again on each resume.
        QuickCommandViewUtil.setTabSideMargin(this, binding.tabLayout)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Not supported when Bixby is LLM based
        if (viewModel.isLlmBased) {
            // Leaves before setContentView, so none of the setup below runs.
            showToast(R.string.twid_unsupported_device)
            finish()
            return
        }

        if (needToFinish) return

        setContentView(binding.root)
        setupAppBar()
        // Enabled once the menu exists, because setupAppBar has just inflated it.
        setAddItemEnabled(true)
        setupTabLayoutAndViewPager()

        // Only a fresh start chooses between the no-network view and the content. A restored
        // instance leaves visibility untouched here.
        if (savedInstanceState == null) {
            if (!viewModel.isNetworkAvailable) {
                showNoNetworkView()
            } else {
                showContentViews()
            }
        }
        BLog.i(TAG, "mViewPager.getCurrentItem() : ${binding.viewPager.currentItem}")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        BLog.i(TAG, "onNewIntent()")
        // The pager switches only when the extra is true. Otherwise the current page is kept.
        if (intent.getBooleanExtra("is_my_command", false)) {
            BLog.i(TAG, "onNewIntent() goToMyCommandFragment")
            binding.viewPager.currentItem = MY_COMMAND_INDEX
            goToMyCommandFragment()
        }
    }

    override fun onPause() {
        // Saved before the pause so that goToLastSeenPage can restore this page in a new instance.
        viewModel.lastQcPage = binding.viewPager.currentItem
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        BixbySaLogger.sendLog("600")
        val currentItemIndex = binding.viewPager.currentItem
        // The tab listener hears about the current page again on each resume.
        tabSelectedListener?.onTabSelected(currentItemIndex)
        QuickCommandViewUtil.setTabSideMargin(this, binding.tabLayout)
    }

    /**
     * Sets "Delete Mode" status of the MyCommandListFragment.
     *
     * @param deleteMode True if the MyCommandListFragment is in "Delete Mode", otherwise false.
     */
    fun setDeleteMode(deleteMode: Boolean) {
        // Only stores the flag. It affects back handling and does not refresh the app bar menu.
        isDeleteMode = deleteMode
    }

    /**
     * Sets the status of empty MyCommandList.
     *
     * @param isMyCommandListEmpty True if there are no items in the MyCommandList, otherwise false.
     */
    fun setIsMyCommandListEmpty(isMyCommandListEmpty: Boolean) {
        this.isMyCommandListEmpty = isMyCommandListEmpty
        // Rechecks the more item at once, so it disappears as soon as the list empties.
        setMoreMenuVisibility()
    }

    /**
     * Sets visibility of More Menu item on AppBar.
     * Applicable only for MyCommand tab.
     */
    fun setMoreMenuVisibility() {
        val item = binding.appBar.menu.findItem(R.id.quickcommand_menu_more)
        // Example: a non-empty list with the pager on index 1 shows the item. Index 0, or an empty
        // list, hides it.
        item?.let { menuItem ->
            menuItem.isVisible = !isMyCommandListEmpty
                    && binding.viewPager.currentItem == MY_COMMAND_INDEX
        }
    }

    /**
     * Sets OnBackKeyPressedListener.
     *
     * @param onBackKeyPressedListener OnBackKeyPressedListener to listen when BackKey is pressed.
     */
    fun setOnBackKeyPressedListener(onBackKeyPressedListener: OnBackKeyPressedListener?) {
        backKeyPressedListener = onBackKeyPressedListener
    }

    /**
     * Sets OnMoreOptionClickedListener.
     *
     * @param onMoreOptionClickedListener OnMoreOptionClickedListener to listen when "More Option" menu item is clicked.
     */
    fun setOnMoreOptionClickedListener(onMoreOptionClickedListener: OnMoreOptionClickedListener?) {
        this.onMoreOptionClickedListener = onMoreOptionClickedListener
    }

    /**
     * Sets OnTabSelectedListener.
     *
     * @param listener OnTabSelectedListener to listen when a tab is selected.
     */
    fun setOnTabSelectedListener(listener: OnTabSelectedListener?) {
        tabSelectedListener = listener
        // The same listener is also handed to the tab layout.
        binding.tabLayout.setListener(listener)
    }

    /**
     * Sets the visibility of TabLayout.
     *
     * @param visible True for visible, False for invisible.
     */
    fun setTabLayoutVisibility(visible: Boolean) {
        BLog.i(TAG, "setTabLayoutVisibility(). $visible")
        // Hiding the tabs also turns off paging and adjusts the pager's bottom margin, so pages
        // cannot be swiped while the tabs are gone.
        binding.tabLayout.setVisibility(visible)
        binding.viewPager.setPagingEnabled(visible)
        QuickCommandViewUtil.setViewPagerBottomMargin(binding.viewPager, visible)
    }

    /**
     * Helper class for "More Menu" click listener.
     */
    inner class MoreMenuHelper {
        /**
         * Prepares ActionView for "More Menu" item.
         *
         * @param context The Context used to show the popup menu and toasts.
         * @param moreMenuItem The MenuItem whose ActionView to be prepared.
         */
        fun prepare(context: Context, moreMenuItem: MenuItem) {
            BLog.i(TAG, "prepare() More Menu")
            // Needs the badge action view set in prepareOptionMenu. Without it, no click is wired.
            val actionView = moreMenuItem.actionView ?: return
            actionView.setOnClickListener { view ->
                if (isViewPagerDragging.get()) return@setOnClickListener
                if (!viewModel.isNetworkAvailable) {
                    val message = getString(R.string.bixby_myprofile_quickcommand_error_message_server_error)
                    context.showToast(message)
                    return@setOnClickListener
                }

                PopupMenu(context, view).apply {
                    val moreMenuInflater: MenuInflater = menuInflater
                    moreMenuInflater.inflate(R.menu.quick_command_more_menu, menu)
                    setOnMenuItemClickListener { item ->
                        onMoreOptionClickedListener?.onMoreOptionClicked(item.itemId)
                        dismiss()
                        true
                    }
                    show()
                }
                // Logged only when the popup was actually shown.
                BixbySaLogger.sendLog("600", "6006")
            }
        }
    }

    /**
     * Interface to listen to "back" key click event.
     */
    interface OnBackKeyPressedListener {
        fun onBackKeyPressed()
    }

    /**
     * Interface to listen to List Menu click event.
     */
    interface OnMoreOptionClickedListener {
        fun onMoreOptionClicked(itemId: Int)
    }

    /**
     * Interface to listen to tab selected event.
     */
    interface OnTabSelectedListener {
        fun onTabSelected(tabIndex: Int)
    }

    companion object {
        private const val TAG = "QuickCommandListActivity"

        // The no-network refresh and the app bar's back button (QuickCommandListClickListener 0 and 1).
        @JvmStatic
        fun onConnectionRefreshClicked(activity: QuickCommandListActivity, view: View?) {
            // Does nothing while the device is still offline.
            if (activity.viewModel.isNetworkAvailable) {
                activity.showContentViews()
                BixbySaLogger.sendLog("562", "5621")
            }
        }

        @JvmStatic
        fun onNavigationBackClicked(activity: QuickCommandListActivity, view: View?) {
            BixbySaLogger.sendLog("600", "6000")
            activity.onBackPressedDispatcher.onBackPressed()
        }

        /**
         * These indexes must match the page order of QuickCommandListTabPagerAdapter.
         */
        const val RECOMMENDATION_INDEX = 0
        const val MY_COMMAND_INDEX = 1
    }
}
