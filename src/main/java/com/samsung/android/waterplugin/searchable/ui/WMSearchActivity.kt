package com.samsung.android.waterplugin.searchable.ui

import android.app.SearchManager
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import com.samsung.android.waterplugin.databinding.ActivityWMSearchBinding
import com.samsung.android.waterplugin.searchable.externalsearch.ExternalSearchInterface
import com.samsung.android.waterplugin.searchable.navigationhelper.SearchSettingsAndTipsLaunchHelper
import com.samsung.android.waterplugin.searchable.repositories.SearchResultRepository
import com.samsung.android.waterplugin.searchable.ui.searchhome.SearchHomeFragment
import com.samsung.android.waterplugin.searchable.ui.searchresult.SearchResultFragment
import com.samsung.android.waterplugin.searchable.ui.viewmodel.SearchActivityViewModel
import com.samsung.android.waterplugin.searchable.ui.viewmodel.SearchViewModelFactory
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.waterplugin.searchable.utils.SearchUIUtil
import org.json.JSONObject

/**
 * The settings search screen: a search field over the search home (recent searches and suggested
 * tags) while it is empty, and over the results while a query is typed. The finder opens it with
 * a query, or with a found menu to open at once.
 */
class WMSearchActivity : AppCompatActivity() {

    private lateinit var binding: ActivityWMSearchBinding
    private lateinit var viewModel: SearchActivityViewModel

    /** "home" or "result", the screen shown under the search field. */
    private var currentState = STATE_HOME

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (openFoundItem()) {
            finish()
            return
        }
        binding = ActivityWMSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = SearchViewModelFactory.getInstance().create(SearchActivityViewModel::class.java)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                viewModel.saveQueryToDatabase(query)
                SearchUIUtil.hideKeyboard(this@WMSearchActivity)
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                onQueryTextChanged(newText.orEmpty())
                return true
            }
        })
        binding.searchFragmentContainer.setOnTouchListener(SearchActivityTouchListener(this, 1))
        viewModel.searchActivityQuery.observe(this) { onSearchQueryChanged(this, it) }
        showFragment(SearchHomeFragment())

        intent.getStringExtra(SearchManager.QUERY)?.let { binding.searchView.setQuery(it, false) }
        binding.searchView.post(SearchActivityRunnable(this, 0))
    }

    override fun onDestroy() {
        if (::viewModel.isInitialized) {
            viewModel.deInit()
            SearchViewModelFactory.destroyInstance()
        }
        super.onDestroy()
    }

    /** The finder's result opens its menu directly; true when one was opened. */
    private fun openFoundItem(): Boolean {
        val data = intent?.getStringExtra(EXTRA_DATA_KEY) ?: return false
        if (intent.action != ExternalSearchInterface.SEARCH_ACTION_VIEW_INTENT) {
            return false
        }
        return try {
            val item = SearchSettingsAndTipsLaunchHelper.getSettingsItemDataFromBundle(JSONObject(data))
            SearchSettingsAndTipsLaunchHelper.onSettingsItemClicked(
                this, SearchResultRepository().getDeviceId(), item.menuItem
            )
            true
        } catch (e: Exception) {
            SearchLog.ew(TAG, "openFoundItem() ${e.message}")
            false
        }
    }

    private fun onQueryTextChanged(text: String) {
        if (text.isBlank()) {
            if (currentState != STATE_HOME) {
                currentState = STATE_HOME
                showFragment(SearchHomeFragment())
            }
            return
        }
        if (currentState != STATE_RESULT) {
            currentState = STATE_RESULT
            showFragment(SearchResultFragment())
        }
        viewModel.setNewQueryTextForResult(text)
    }

    private fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(binding.searchFragmentContainer.id, fragment)
            .commit()
    }

    /** Keeps the search screens' width as the phone's layout margins set it. */
    fun updateSearchLayout(layout: FrameLayout) {
        SearchUIUtil.setFlexibleMarginWidth(this, layout)
    }

    companion object {
        private const val TAG = "WMSearchActivity"
        private const val STATE_HOME = "home"
        private const val STATE_RESULT = "result"

        /** The finder hands a found menu over under this extra, as a JSON string. */
        private const val EXTRA_DATA_KEY = "intent_extra_data_key"

        /** A query chosen elsewhere (a recent search, a suggestion) is typed into the field. */
        @JvmStatic
        fun onSearchQueryChanged(activity: WMSearchActivity, query: String?) {
            activity.binding.searchView.setQuery(query.orEmpty(), false)
        }

        @JvmStatic
        fun focusSearchField(activity: WMSearchActivity) {
            activity.binding.searchView.requestFocus()
        }

        @JvmStatic
        fun clearSearchText(activity: WMSearchActivity) {
            activity.binding.searchView.setQuery("", false)
        }

        /** The search home reads the suggestions again. */
        @JvmStatic
        fun updateSuggestions(activity: WMSearchActivity) {
            if (activity.currentState == STATE_HOME) {
                activity.showFragment(SearchHomeFragment())
            }
        }

        @JvmStatic
        fun dismissSearch(activity: WMSearchActivity) {
            SearchUIUtil.hideKeyboard(activity)
            activity.finish()
        }

        /** The up button was tapped: the keyboard hides and the search closes. */
        @JvmStatic
        fun onSearchActivityClick(activity: WMSearchActivity, view: View?) {
            dismissSearch(activity)
        }

        @JvmStatic
        fun closeSearch(activity: WMSearchActivity) {
            activity.finish()
        }

        @JvmStatic
        fun getSearchState(activity: WMSearchActivity): Any = activity.binding.searchView.query.toString()

        @JvmStatic
        fun getCurrentState(activity: WMSearchActivity): Any = activity.currentState

        /** A touch on the search field's area hides nothing and is not consumed. */
        @JvmStatic
        fun handleTouch(activity: WMSearchActivity, view: View?, event: MotionEvent?): Boolean = false

        /** A touch outside the field hides the keyboard; the touch goes on to the screen below. */
        @JvmStatic
        fun handleOutsideTouch(activity: WMSearchActivity, view: View?, event: MotionEvent?): Boolean {
            if (event?.action == MotionEvent.ACTION_DOWN) {
                SearchUIUtil.hideKeyboard(activity)
                activity.binding.searchView.clearFocus()
            }
            return false
        }
    }
}
