/*
 * Runs a search screen bound to a Hilt-provided view model through data binding. onCreate links
 * the device filter and search bar callbacks to the view model: text changes ask for autocomplete,
 * a submit clears focus and runs a full search, and a device change re-submits the current
 * keyword. The view model's queryData and error LiveData are observed for the activity's lifetime;
 * they write a query back into the search view or show a toast. The initial load runs only on a
 * fresh start, not on recreation.
 */
package com.samsung.android.companionapps.bixby.ui.search.view

import androidx.core.util.Consumer
import android.os.Bundle
import androidx.activity.viewModels
import com.samsung.android.bixby.companionui.widget.marketplace.SearchEventListener
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.ext.showToast
import com.samsung.android.companionapps.bixby.ui.search.viewmodel.BixbySearchViewModel
import com.samsung.android.companionapps.bixby.util.BLog
import com.samsung.android.companionapps.bixby.util.BixbySaLogger
import com.samsung.android.companionapps.databinding.BixbySearchActivityBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BixbySearchActivity : Hilt_BixbySearchActivity() {

    private val viewModel: BixbySearchViewModel by viewModels()
    /**
     * NONE skips locking because the binding is touched only on the main thread; being lazy,
     * inflation happens on first use in onCreate, after super.onCreate.
     */
    private val binding: BixbySearchActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        BixbySearchActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returning here skips content, listeners, loading and observers, so nothing else in
        // onCreate runs.
        if (needToFinish) return

        setContentView(binding.root)
        binding.run {
            // Setting the lifecycle owner lets LiveData expressions in the layout update the
            // views.
            lifecycleOwner = this@BixbySearchActivity
            vm = viewModel

            deviceFilter.consumer = Consumer { device ->
                viewModel.setTargetDevice(device)
                // Re-run the current search for the newly selected device
                binding.searchAppBar.searchView.run {
                    setQuery(searchAppBar.getSearchKeyword(), true)
                }

                // Only an exact match of "this device" selects the this-watch label; any other
                // value, null included, logs the all-devices label.
                val res = if ("this device" == device) {
                    R.string.bixby_filter_this_watch
                } else {
                    R.string.bixby_filter_all_devices
                }
                BixbySaLogger.sendLog("520", "5203", getString(res))
            }
            searchAppBar.setListener(object : SearchEventListener {

                override fun onHomeAsUpClick()  {
                    BixbySaLogger.sendLog("520", "5201")
                    finish()
                }

                override fun onQueryTextChange(query: String) {
                    BLog.d(TAG, "onQueryTextChange() : $query")
                    viewModel.searchAsAutoComplete(applicationContext, query)
                }

                override fun onQueryTextSubmit(query: String) {
                    BLog.d(TAG, "onQueryTextSubmit() : $query")
                    binding.searchAppBar.clearFocus()
                    viewModel.search(applicationContext, query)
                }

                override fun onOverTextLimit(maxLength: Int) {
                    // The count picks the plural form and is also formatted into the text, so a
                    // limit of 1 selects the singular wording.
                    val message = resources.getQuantityString(R.plurals.bixby_search_cant_enter_more_than, maxLength, maxLength)
                    this@BixbySearchActivity.showToast(message)
                }

                override fun onEditorClick() {
                    BixbySaLogger.sendLog("520", "5202")
                }

                override fun onEditorSearchAction(query: String) {
                    BixbySaLogger.sendLog("520", "5108", query)
                }
            })
        }
        // After recreation the view model keeps its data, so load runs only on first creation.
        if (savedInstanceState == null) {
            viewModel.load(applicationContext, true)
        }
        // Both observers are bound to this activity's lifecycle and are removed when it is
        // destroyed.
        viewModel.queryData.observe(this) { query -> onQueryDataChanged(this, query) }
        viewModel.error.observe(this) { onErrorChanged(this, it) }
    }

    override fun onPause() {
        binding.run {
            searchAppBar.clearFocus()
        }
        super.onPause()
    }

    private fun showError() {
        // The Throwable is never inspected; the toast is a server error when the network is
        // available and a connection message otherwise.
        val message = if (viewModel.isNetworkAvailable()) {
            R.string.bixby_capsule_detail_server_error
        } else {
            R.string.bixby_couldnt_connect_to_network
        }
        showToast(message)
    }

    companion object {
        private const val TAG = "BixbySearchActivity"

        // The query and error observers (BixbySearchActivityCallback 0 and 1).
        @JvmStatic
        fun onQueryDataChanged(activity: BixbySearchActivity, query: String?): Any {
            activity.binding.searchAppBar.searchView.run {
                // Pushes the view model's query into the search view and submits it in the same
                // call.
                setQuery(query, true)
            }
            return Unit
        }

        @JvmStatic
        fun onErrorChanged(activity: BixbySearchActivity, error: Throwable?): Any {
            // Any emission, including null, shows a toast, because the error value is not checked.
            activity.showError()
            return Unit
        }
    }
}
