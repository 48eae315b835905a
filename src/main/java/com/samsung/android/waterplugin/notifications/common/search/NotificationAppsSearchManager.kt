/*
 * Builds and runs the app-search action in a toolbar menu. A MenuProvider, created at construction
 * and handed to a host, inflates the menu, wires the SearchView and restyles it each time the menu
 * is prepared. Typed and submitted queries go to the registered SearchAppsListener, and focus
 * changes are published as LiveData. Voice search runs in a loop with
 * NotificationVoiceSearchInputObserver: the voice icon asks the observer to launch recognition,
 * and the observer calls back onVoiceInputReceived, which writes the text into the SearchView so
 * that it reaches the query listener. setVoiceSearchObserver must be called before the voice icon
 * is tapped.
 */
package com.samsung.android.waterplugin.notifications.common.search

import androidx.appcompat.widget.seslSetSviEnabled
import android.app.SearchManager
import android.content.Context
import android.graphics.PorterDuff
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.samsung.android.companionapps.musictransfer.basics.sesl.autoCompleteView
import com.samsung.android.waterplugin.notifications.common.listeners.SearchAppsListener
import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.searchable.utils.isSVISupported
import com.samsung.android.waterplugin.utils.UIUtils
import com.sec.iux.lib.R

/**
 * context may be null, and then the steps that need it are skipped: tints, dp padding and hiding
 * the keyboard. fragmentActivity supplies resources and system services in every case.
 */
class NotificationAppsSearchManager(val context: Context?, private val fragmentActivity: FragmentActivity) :
    NotificationVoiceSearchInputListener {

    private val TAG = "NotificationAppsSearchManager"
    private lateinit var appSearchMenuProvider: MenuProvider
    private var searchView: SearchView? = null
    /**
     * Backing field for isSearchViewOnFocus. It is written through value, so focus callbacks must
     * arrive on the main thread.
     */
    private val _isSearchViewOnFocus = MutableLiveData<Boolean>()
    val isSearchViewOnFocus: LiveData<Boolean>
        get() = _isSearchViewOnFocus
    private var voiceIcon: ImageView? = null
    private var searchAppsQueryListener: SearchAppsListener? = null
    /**
     * Assigned only by setVoiceSearchObserver. Reading it earlier, as a voice-icon tap does,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var voiceSearchInputObserver: NotificationVoiceSearchInputObserver

    /**
     * The provider exists from construction, so getAppSearchMenuProvider works at once. The search
     * views are set up only when the provider's onCreateMenu runs.
     */
    init {
        createAppSearchMenuProvider()
    }

    private fun addCustomIconForSearchView() {
        NULog.i(TAG, "addCustomIconForSearchView", "Enter")
        // Replaces the SearchView's search button image with the app drawable. The tint and the 20
        // dp right padding are applied only when context is non-null.
        val searchIcon = searchView?.findViewById<View>(R.id.search_button) as ImageView
        val iconSearchApps = ResourcesCompat.getDrawable(
            fragmentActivity.resources,
            com.samsung.android.heartplugin.R.drawable.notifications_icon_app_search,
            null
        )
        context?.let {
            iconSearchApps?.setTint(
                ContextCompat.getColor(it, com.samsung.android.heartplugin.R.color.notifications_toolbar_menu_icon)
            )
        }
        searchIcon.setImageDrawable(iconSearchApps)
        context?.let { searchIcon.setPadding(0, 0, UIUtils.convertDpToPx(it, 20), 0) }
    }

    private fun createAppSearchMenuProvider() {
        NULog.i(TAG, "createAppSearchMenuProvider:: Enter")
        appSearchMenuProvider = object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Order matters here. The menu must be inflated before initSearchView can find the
                // action_search item, and initVoiceSearchView reads the searchView that
                // initSearchView stores.
                menuInflater.inflate(com.samsung.android.heartplugin.R.menu.menu_notification_manage, menu)
                initSearchView(menu)
                initVoiceSearchView()
            }

            override fun onMenuClosed(menu: Menu) {
                super.onMenuClosed(menu)
                NULog.i(TAG, "onMenuClosed")
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Every item selection is reported as handled.
                return true
            }

            override fun onPrepareMenu(menu: Menu) {
                NULog.i(TAG, "onPrepareMenu", "menu:: " + menu.size())
                // Runs on every menu preparation, so the icon and the cursor are applied again
                // each time the menu is prepared.
                addCustomIconForSearchView()
                setSearchCursor()
                super.onPrepareMenu(menu)
            }
        }
    }

    private fun hideSoftKeyboard() {
        if (context != null) {
            val imm = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(searchView?.windowToken, 0)
        }
    }

    private fun initSearchView(menu: Menu) {
        NULog.i(TAG, "initSearchView", "Enter")
        val menuItem = menu.findItem(com.samsung.android.heartplugin.R.id.action_search)
        // If the item has no action view, searchView stays null and the safe-call steps below do
        // nothing.
        searchView = menuItem.actionView as SearchView?
        searchView?.imeOptions = EditorInfo.IME_ACTION_DONE
        searchView?.queryHint =
            fragmentActivity.getString(com.samsung.android.heartplugin.R.string.search_view_description)
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Every text change is forwarded, with null mapped to an empty string so the listener
            // never gets null. Returning true tells SearchView the change was handled.
            override fun onQueryTextChange(newText: String?): Boolean {
                NULog.i(TAG, "onQueryTextChange", "newText: " + newText)
                searchAppsQueryListener?.onQueryInput(emptyIfNull(newText))
                return true
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                NULog.i(TAG, "onQueryTextSubmit", "query: " + query)
                searchAppsQueryListener?.onQueryInput(emptyIfNull(query))
                // Submitting also closes the keyboard; plain typing does not.
                hideSoftKeyboard()
                return true
            }
        })

        searchView?.setOnQueryTextFocusChangeListener { _, hasFocus ->
            onSearchViewFocusChange(hasFocus)
        }
        setPaddingToSearchView()
    }

    private fun onSearchViewFocusChange(hasFocus: Boolean) {
        NULog.i(TAG, "initSearchView::onFocusChange", "hasFocus: " + hasFocus)
        _isSearchViewOnFocus.value = hasFocus
        searchView?.let {
            val queryTextView = it.autoCompleteView()
            // IME_FLAG_NO_EXTRACT_UI keeps the keyboard from opening a full-screen edit box. The
            // flag is added to the field's earlier imeOptions.
            queryTextView?.let { view -> view.imeOptions = view.imeOptions or EditorInfo.IME_FLAG_NO_EXTRACT_UI }
        }
    }

    fun initVoiceSearchView() {
        NULog.i(TAG, "initVoiceSearchView", "Enter")
        // getSearchableInfo returns null when the activity declares no searchable configuration.
        // In that case the voice icon is neither styled nor given a click handler, and voiceIcon
        // stays null.
        val searchManager = fragmentActivity.getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchableInfo = searchManager.getSearchableInfo(fragmentActivity.componentName)
        searchView?.seslSetSviEnabled(isSVISupported())
        if (searchableInfo != null) {
            NULog.i(TAG, "initVoiceSearchView", "activity has searchable info")
            searchView?.setSearchableInfo(searchableInfo)
            setVoiceSearchIcon()
            // The click goes through the companion function, which needs the observer set by
            // setVoiceSearchObserver.
            voiceIcon?.setOnClickListener { onVoiceIconClick(this, it) }
        }
    }

    private fun setPaddingToSearchView() {
        // Only the edit frame's background color needs context. The padding resets below run even
        // without it.
        if (context != null) {
            val searcher = searchView?.findViewById<LinearLayout>(R.id.search_edit_frame)
            searcher?.setBackgroundColor(
                ContextCompat.getColor(this.context, com.samsung.android.heartplugin.R.color.app_background)
            )
        }
        val searchPlate = searchView?.findViewById<LinearLayout>(R.id.search_plate)
        searchPlate?.setPadding(0, 0, 0, 0)
        val searchEditText = searchView?.findViewById<EditText>(R.id.search_src_text)
        searchEditText?.setPadding(0, 0, 0, 0)
    }

    private fun setSearchCursor() {
        NULog.i(TAG, "setSearchCursor", "Enter")
        // The !! assumes the menu has been created, because onPrepareMenu calls this after
        // onCreateMenu has set searchView.
        val searchText = searchView!!.findViewById<SearchView.SearchAutoComplete>(R.id.search_src_text)
        // Swap the cursor drawable through TextView's private field
        try {
            val charField = TextView::class.java.getDeclaredField("mCursorDrawableRes")
            charField.isAccessible = true
            charField.set(searchText, com.samsung.android.heartplugin.R.drawable.cursor)
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        }
    }

    private fun setVoiceSearchIcon() {
        voiceIcon = searchView?.findViewById(R.id.search_voice_btn)
        // SRC_IN replaces the icon's colors with search_voice_button_color but keeps its shape.
        voiceIcon?.setColorFilter(
            fragmentActivity.resources.getColor(
                com.samsung.android.heartplugin.R.color.search_voice_button_color,
                context?.theme
            ),
            PorterDuff.Mode.SRC_IN
        )
        context?.let {
            val voiceIconPadding = UIUtils.convertDpToPx(it, 20)
            voiceIcon?.setPadding(0, 0, voiceIconPadding, 0)
        }
    }

    /**
     * Example: null becomes "", while "mail" is returned unchanged.
     */
    fun emptyIfNull(text: String?): String {
        return text ?: ""
    }

    fun getAppSearchMenuProvider(): MenuProvider {
        return appSearchMenuProvider
    }

    fun getSearchView(): SearchView? {
        return searchView
    }

    fun registerSearchAppsListener(listener: SearchAppsListener) {
        NULog.i(TAG, "registerSearchAppsListener")
        this.searchAppsQueryListener = listener
    }

    fun setVoiceSearchObserver(notificationVoiceSearchInputObserver: NotificationVoiceSearchInputObserver) {
        NULog.i(TAG, "setVoiceSearchObserver")
        this.voiceSearchInputObserver = notificationVoiceSearchInputObserver
        notificationVoiceSearchInputObserver.setListener(this)
    }

    /**
     * Expands the SearchView first, then sets the text with submit=true. This runs
     * onQueryTextSubmit, so the listener gets the query and the keyboard is hidden, and then the
     * view takes focus.
     */
    fun submitQuery(query: String) {
        NULog.i(TAG, "submitQuery", "query: " + query)
        searchView?.apply {
            this.isIconified = false
            setQuery(query, true)
            requestFocus()
        }
    }

    fun unregisterSearchAppsListener() {
        // After this the query callbacks still run, but they forward nothing because they reach
        // the listener through a safe call.
        if (searchAppsQueryListener != null) {
            NULog.i(TAG, "unregisterSearchAppsListener")
            searchAppsQueryListener = null
        }
    }

    /**
     * Called by the observer with recognized speech. submit=false only replaces the text, and
     * SearchView passes that change to onQueryTextChange, so the listener still receives it. A
     * null result clears the field.
     */
    override fun onVoiceInputReceived(result: String?) {
        NULog.i(TAG, "onVoiceInputReceived", "result: " + result)
        searchView?.setQuery(result, false)
    }

    companion object {
        /** The voice search icon: voice input starts. */
        @JvmStatic
        fun onVoiceIconClick(manager: NotificationAppsSearchManager, view: View?) {
            NULog.i(manager.TAG, "initVoiceSearchView", "voice icon is clicked")
            // Throws if setVoiceSearchObserver has not run, or if that observer has not yet
            // reached onCreate.
            manager.voiceSearchInputObserver.launchVoiceInputSearchIntent()
        }
    }
}
