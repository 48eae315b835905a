/*
 * Shows the quick command recipes for the category held by the view model, using a data-bound
 * layout. onCreate closes the screen early: with a toast on an LLM-based device, silently when the
 * inherited needToFinish flag is set, or when there is no category. Otherwise it binds the layout,
 * titles the action bar with the category and calls loadData. The list's side margin is reapplied
 * on resume and on configuration change.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.main.view

import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.ext.showToast
import com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel.QuickCommandRecipeListViewModel
import com.samsung.android.companionapps.bixby.ui.quickcommand.utils.QuickCommandViewUtil
import com.samsung.android.companionapps.bixby.util.BixbySaLogger
import com.samsung.android.companionapps.databinding.BixbyQuickcommandRecipeListActivtyBinding
import kotlin.LazyThreadSafetyMode

class QuickCommandRecipeListActivity : Hilt_QuickCommandRecipeListActivity() {

    companion object {
        const val EXTRA_STRING_CATEGORY = "extra_string_category"
    }

    private val viewModel by viewModels<QuickCommandRecipeListViewModel>()
    /**
     * Created without locking, so it must only be used from the main thread; the same instance
     * serves setContentView and both margin updates.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        BixbyQuickcommandRecipeListActivtyBinding.inflate(layoutInflater)
    }

    private fun prepareActionBar() {
        supportActionBar?.let { supportActionBar ->
            supportActionBar.setDisplayHomeAsUpEnabled(true)
            supportActionBar.setDisplayShowHomeEnabled(false)
            supportActionBar.setDisplayShowTitleEnabled(true)
            supportActionBar.setHomeButtonEnabled(true)
            supportActionBar.setDisplayShowCustomEnabled(false)
            supportActionBar.customView = null
            val category = viewModel.category
            // The category name becomes the title; without a category the title is cleared.
            supportActionBar.title = if (category != null) {
                category.category
            } else {
                null
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        QuickCommandViewUtil.setMainListSideMargin(this, binding.recyclerView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Checked before setContentView, so an unsupported device never inflates the list.
        if (viewModel.isLlmBased()) {
            showToast(R.string.twid_unsupported_device)
            finish()
            return
        }
        if (needToFinish) {
            return
        }
        setContentView(binding.root)
        // Without a category there is nothing to list or to use as a title, so the screen closes.
        if (viewModel.category == null) {
            finish()
            return
        }
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        // prepareActionBar reads supportActionBar, which stays null until this call sets it, so
        // the order matters.
        setSupportActionBar(binding.bixbyQuickCommandRecipeListActionBar)
        prepareActionBar()
        viewModel.loadData()
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Only the up button press is logged; the result still comes from the default
            // handling.
            BixbySaLogger.sendLog("552", "5520")
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        QuickCommandViewUtil.setMainListSideMargin(this, binding.recyclerView)
        BixbySaLogger.sendLog("552")
    }
}
