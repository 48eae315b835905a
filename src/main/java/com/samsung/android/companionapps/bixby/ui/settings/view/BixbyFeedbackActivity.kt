/*
 * Shows the Bixby feedback settings screen. On creation it places a BixbyFeedbackFragment in the
 * fragment container and replaces the default action bar with an extended app bar. Every later
 * setTitle call is copied onto that app bar, so the fragment's title appears there.
 */
package com.samsung.android.companionapps.bixby.ui.settings.view

import android.os.Bundle
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.ui.common.view.BaseBixbyFragmentActivity
import com.samsung.android.companionapps.databinding.BixbyFeedbackActivityBinding

class BixbyFeedbackActivity : BaseBixbyFragmentActivity<BixbyFeedbackActivityBinding>() {
    override val layoutId: Int = R.layout.bixby_feedback_activity

    private fun setExtendedAppBar() {
        supportActionBar?.hide()
        binding.bixbySettingsExtendedAppBar.run {
            toolbar.setNavigationIcon(R.drawable.bixby_ic_back_drawable)
            toolbar.setNavigationContentDescription(R.string.bixby_tooltip_navigate_up)
            // Routes the back arrow through the back-pressed dispatcher, so any registered back
            // callbacks run before the activity closes.
            setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
            // Starts the app bar collapsed.
            setExpanded(false)
            setBackgroundResource(R.color.bixby_common_ui_theme_color)
        }
    }

    override fun addFragments(): Boolean {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, BixbyFeedbackFragment())
            .commit()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When needToFinish is true, the app bar is never configured.
        if (needToFinish) {
            return
        }
        setExtendedAppBar()
    }

    override fun setTitle(title: CharSequence) {
        super.setTitle(title)
        binding.bixbySettingsExtendedAppBar.run {
            // Sets the same text as both the collapsed title and the expanded content.
            setTitle(title.toString())
            setContent(title.toString())
        }
    }
}
