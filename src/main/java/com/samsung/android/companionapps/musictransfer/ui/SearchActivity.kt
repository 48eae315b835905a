/*
 * Hosts a search screen for choosing tracks, either from the phone library or from data stored on
 * the watch depending on the "use_watch_data" extra, and keeps the chosen ids in a shared
 * selection view model. onCreate reads the launch extras, binds the select-all bar, seeds the
 * selection from "key_ids" and adds a SearchFragment that gets the same watch-data flag. Query
 * text typed into the SearchView goes into SearchViewModel. Each selection change rebuilds the
 * menu and rewrites the cancel result, so leaving by back still returns the current ids. The menu
 * item either starts a transfer or returns the ids with RESULT_OK.
 */
package com.samsung.android.companionapps.musictransfer.ui

import android.app.Activity
import android.app.SearchManager
import android.app.SearchableInfo
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.BaseActivity
import com.samsung.android.companionapps.musictransfer.basics.FlexibleSpaceManager
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.app.hideKeyboardAndCursor
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import com.samsung.android.companionapps.musictransfer.basics.ktx.view.hasMenu
import com.samsung.android.companionapps.musictransfer.basics.ktx.widget.addImeOptions
import com.samsung.android.companionapps.musictransfer.basics.list.edit.SelectAllViewModel
import com.samsung.android.companionapps.musictransfer.basics.list.edit.setView
import com.samsung.android.companionapps.musictransfer.basics.menu.IMenu
import com.samsung.android.companionapps.musictransfer.basics.menu.build
import com.samsung.android.companionapps.musictransfer.basics.sesl.autoCompleteView
import com.samsung.android.companionapps.musictransfer.basics.sesl.naviUpButton
import com.samsung.android.companionapps.musictransfer.transfer.TransferManager
import com.samsung.android.companionapps.musictransfer.ui.list.SearchFragment
import com.samsung.android.companionapps.musictransfer.ui.list.SearchViewModel
import com.samsung.android.companionapps.musictransfer.ui.list.repository.AllTrackRepository
import com.samsung.android.companionapps.musictransfer.ui.list.repository.Track
import com.samsung.android.companionapps.musictransfer.ui.list.repository.WatchRepository
import com.samsung.android.companionapps.musictransfer.watchspace.database.WatchTrackDetail
import kotlin.LazyThreadSafetyMode

class SearchActivity : BaseActivity() {

    private var searchView: SearchView? = null
    private var searchableInfo: SearchableInfo? = null
    /**
     * Both view models come from viewModels(), so they are scoped to this activity and keep their
     * state across recreation; this is why the selection is seeded only on first creation.
     */
    private val viewModel by viewModels<SearchViewModel>()
    private val selectAllViewModel by viewModels<SelectAllViewModel>()

    init {
        lifecycleLogEnabled = true
    }

    /**
     * One Intent instance is reused for every selection change, so "key_ids" is overwritten in
     * place rather than a new result being built each time.
     */
    private val cancelIntent: Intent by lazy(LazyThreadSafetyMode.NONE) { createCancelIntent() }
    private var useWatchData: Boolean = false
    /**
     * Stays -1 when the caller passes no playlist id, and is passed on unchanged to the transfer
     * call.
     */
    private var playlistId: Long = -1

    private val queryTextListener = object : SearchView.OnQueryTextListener {
        // Every keystroke is pushed to the view model. Returning true marks the change as handled,
        // so SearchView takes no default action.
        override fun onQueryTextChange(query: String): Boolean {
            viewModel.searchText = query
            return true
        }

        override fun onQueryTextSubmit(query: String): Boolean {
            // Only hides the keyboard while the activity is resumed, which skips the call if a
            // submit arrives during a state change.
            if (lifecycle.currentState == androidx.lifecycle.Lifecycle.State.RESUMED) {
                this@SearchActivity.hideKeyboardAndCursor()
            }
            return true
        }
    }

    /**
     * Created on first use, when onCreate installs it on the search text field. It holds this
     * activity so it can show its toast.
     */
    private val lengthFilter by lazy(LazyThreadSafetyMode.NONE) {
        SearchLengthFilter(this)
    }

    companion object {
        const val REQUEST_CODE = 111

        private const val MAX_SEARCH_TEXT_LENGTH = 256

        // The cancel intent and the selection observers' bodies under the names
        // ActivityLauncherSupplier and SearchActivityFunction call.
        @JvmStatic
        fun createCancelIntent(): Intent = Intent()

        @JvmStatic
        fun invalidateMenuOnSelection(activity: SearchActivity, ids: LongArray?): Unit? {
            // Asks the framework to rebuild the menu, so SearchMenu.onPrepareOptionsMenu shows or
            // hides the action item for the new selection.
            activity.invalidateOptionsMenu()
            return Unit
        }

        @JvmStatic
        fun collectWatchTrackIds(activity: SearchActivity, trackList: List<WatchTrackDetail>?): Unit? {
            // A null list becomes an empty list, so validate always receives a list of ids,
            // possibly empty.
            val validIds = trackList?.map { track -> track.id } ?: emptyList()
            activity.selectAllViewModel.validate(validIds)
            return Unit
        }

        @JvmStatic
        fun collectTrackIds(activity: SearchActivity, trackList: List<Track>?): Unit? {
            val validIds = trackList?.map { track -> track.id } ?: emptyList()
            activity.selectAllViewModel.validate(validIds)
            return Unit
        }

        @JvmStatic
        fun setSelectedIdsResult(activity: SearchActivity, ids: LongArray): Unit? {
            activity.cancelIntent.putExtra("key_ids", ids)
            // The result code stays RESULT_CANCELED, but the intent still carries the current ids.
            // A caller receiving the result of a back press can therefore read the selection.
            activity.setResult(Activity.RESULT_CANCELED, activity.cancelIntent)
            return Unit
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.music_transfer_activity_search)

        // Both extras fall back to defaults: no playlist (-1) and library rather than watch data.
        playlistId = intent.getLongExtra("key_playlist_id", -1L)
        useWatchData = intent.getBooleanExtra("use_watch_data", false)
        val forceLog = logger.forceLog
        // Logs only in DEV builds, at log level 3 or lower, or when forced.
        if (DEV || logger.logLevel <= 3 || forceLog) {
            val tagInfo = logger.tagInfo
            MessageLog.debug(
                logger.preLog,
                "onCreate - playlistId: $playlistId, useWatchData: $useWatchData".toPrivacy().prependIndent(0),
                tagInfo
            )
        }
        findViewById<Toolbar>(R.id.toolbar)?.let {
            setSupportActionBar(it)
            // Clears the start inset so the custom search view sits at the toolbar's start edge,
            // while keeping the end inset.
            it.setContentInsetsRelative(0, it.contentInsetEnd)
        }

        supportActionBar?.apply {
            setDisplayShowCustomEnabled(true)
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(false)
        }

        // Watch mode uses the container without storage info. The !! throws if the layout lacks
        // the chosen view.
        val selectAllContainerView = if (useWatchData) {
            findViewById<View>(R.id.select_all_container_view_no_storage)!!
        } else {
            findViewById<View>(R.id.select_all_container_view)!!
        }
        selectAllContainerView.visibility = View.VISIBLE
        selectAllViewModel.setView(
            this, selectAllContainerView.findViewById(
                if (useWatchData) R.id.select_all_container_no_storage
                else R.id.select_all_container
            )
        )
        selectAllViewModel.selectedIds.observe(this) { invalidateMenuOnSelection(this, it) }
        // The space check is turned on only for library tracks, not for tracks already on the
        // watch.
        selectAllViewModel.needSpaceCheck = !useWatchData

        val rootView = window.decorView
        FlexibleSpaceManager.applyFlexibleSpace(
            rootView,
            *intArrayOf(R.id.select_all_container, R.id.fragment_container)
        )

        // Starts observing the repository before the selection is seeded, so the list of valid ids
        // is tied to the same lifecycle as the selection.
        validateIds()

        // On recreation the view model already holds the selection, so seeding again would discard
        // the user's changes. The !! below throws if the caller sent no "key_ids".
        if (savedInstanceState == null) {
            val ids = intent.getLongArrayExtra("key_ids")
            selectAllViewModel.update(ids!!)
        }
        // Registered after seeding. From here on, each emitted selection, including the seeded
        // one, replaces the cancel result.
        selectAllViewModel.selectedIds.observe(this) {
            setSelectedIdsResult(this, it)
        }

        // The safe cast yields null if the service is missing, and setSearchableInfo then gets
        // null.
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as? SearchManager
        searchableInfo = searchManager?.getSearchableInfo(componentName)
        searchView = findViewById(R.id.search)
        searchView?.let {
            it.setSearchableInfo(searchableInfo)
            it.addImeOptions(EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_FLAG_NO_FULLSCREEN)
            // Turns off emoticon, sticker and GIF input in the keyboard for the query field.
            it.autoCompleteView()?.privateImeOptions =
                "disableEmoticonInput=true;disableSticker=true;disableGifKeyboard=true"
            it.naviUpButton()?.let { navi ->
                navi.visibility = View.VISIBLE
                navi.setOnClickListener {
                    // Up navigation behaves like back, so it returns the cancel result that holds
                    // the current ids.
                    onBackPressed()
                }
            }
            // Replaces any existing filters on the query field with the single length filter.
            it.findViewById<EditText?>(androidx.appcompat.R.id.search_src_text)
                ?.filters = arrayOf<InputFilter>(lengthFilter)
        }

        val fragmentTag = "SearchFragment"
        // After recreation the fragment manager restores the fragment under this tag, so a second
        // one is added only when none exists.
        if (supportFragmentManager.findFragmentByTag(fragmentTag) == null) {
            supportFragmentManager.beginTransaction().apply {
                add(R.id.fragment_container, SearchFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("use_watch_data", useWatchData)
                    }
                }, fragmentTag)
                commit()
            }
        }

        // Registers SearchMenu and builds it from the manual-transfer menu resource.
        menuBuilder
            .addCandidate(SearchMenu())
            .build(R.menu.music_transfer_menu_manual)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stores the new intent so later intent reads see it. Only ACTION_SEARCH updates the
        // query, and false puts the text in place without submitting it.
        setIntent(intent)
        if (Intent.ACTION_SEARCH == intent.action) {
            searchView?.setQuery(intent.getStringExtra(SearchManager.QUERY), false)
        }
    }

    override fun onStart() {
        super.onStart()
        // The listener is attached from onStart, so query changes reach the view model only once
        // the activity is started.
        searchView?.setOnQueryTextListener(queryTextListener)
    }

    override fun onStop() {
        searchView?.setOnQueryTextListener(queryTextListener)
        super.onStop()
    }

    private fun validateIds() {
        if (useWatchData) {
            // Watch mode takes its valid ids from the watch repository; otherwise they come from
            // all library tracks. Each new list is reported to the selection view model.
            WatchRepository.get(application).tracks(true).observe(this) { wtrackList ->
                collectWatchTrackIds(this, wtrackList)
            }
        } else {
            AllTrackRepository.get(application).tracks().observe(this) { trackList ->
                collectTrackIds(this, trackList)
            }
        }
    }


    inner class SearchMenu : IMenu {

        override fun hasMenu(menu: Menu): Boolean {
            // Reports this menu as present only when the inflated menu contains the add-to-watch
            // item.
            return menu.hasMenu(R.id.menu_add_to_watch)
        }

        override fun onPrepareOptionsMenu(menu: Menu) {
            val searchItem = menu.findItem(R.id.menu_search)
            // The search action is hidden because this screen is already the search.
            searchItem?.isVisible = false

            val addItem = if (useWatchData) {
                menu.findItem(R.id.menu_done)
            } else {
                menu.findItem(R.id.menu_add_to_watch)
            }
            // With an empty selection the action item is hidden. Watch mode uses "done", and
            // library mode uses "add to watch".
            addItem?.isVisible = !selectAllViewModel.selectedIdArray.isEmpty()
        }

        override fun onOptionsItemSelected(item: MenuItem): Boolean {
            return when (item.itemId) {
                R.id.menu_add_to_watch -> {
                    val ids = selectAllViewModel.selectedIdArray
                    val forceLog = logger.forceLog
                    if (DEV || logger.logLevel <= 3 || forceLog) {
                        val tagInfo = logger.tagInfo
                        MessageLog.debug(
                            logger.preLog,
                            "onOptionsItemSelected() done ids=${ids.size}, playlistId: $playlistId"
                                .toPrivacy().prependIndent(0),
                            tagInfo
                        )
                    }

                    // Sends the selected ids for the given playlist, then ends with RESULT_OK and
                    // no data. The ids are not returned to the caller.
                    TransferManager.sendFilesManual(this@SearchActivity, ids, playlistId, true)
                    setResult(Activity.RESULT_OK)
                    finish()
                    true
                }

                R.id.menu_done -> {
                    // Uses a new intent, not the shared cancel intent, so the ids come back under
                    // RESULT_OK.
                    val result = Intent()
                    val ids = selectAllViewModel.selectedIdArray
                    result.putExtra("key_ids", ids)
                    setResult(Activity.RESULT_OK, result)
                    finish()
                    true
                }

                else -> {
                    // Returning false leaves unknown items to other handlers.
                    false
                }
            }
        }
    }
}
