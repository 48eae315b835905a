/*
 * Hosts the capsule privacy settings screen. It overrides the base settings activity's layoutId,
 * progressView and addFragments, and addFragments puts a BixbyCapsulePrivacyFragment in the
 * container. onCreate hides the standard action bar and sets up a collapsed extended app bar with
 * back navigation and the capsule name as its title. Any title change goes through the overridden
 * setTitle, which copies the text into both the title and the content of the extended app bar.
 */
package com.samsung.android.companionapps.bixby.ui.settings.view

import android.os.Bundle
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.ui.common.view.BaseBixbySettingsActivity
import com.samsung.android.companionapps.databinding.BixbyCapsulePrivacyActivityBinding
import com.samsung.android.companionapps.databinding.BixbyProgressViewBinding

class BixbyCapsulePrivacyActivity : BaseBixbySettingsActivity<BixbyCapsulePrivacyActivityBinding>() {

    override val layoutId: Int
        get() = R.layout.bixby_capsule_privacy_activity

    /**
     * Lazy, so binding is read only on first access rather than while the activity is being
     * constructed.
     */
    override val progressView: BixbyProgressViewBinding by lazy {
        binding.progressView
    }

    private fun initExtendedAppBar() {
        supportActionBar?.hide()

        with(binding.bixbySettingsExtendedAppBar) {

            toolbar.setNavigationIcon(R.drawable.bixby_ic_back_drawable)
            toolbar.setNavigationContentDescription(R.string.bixby_tooltip_navigate_up)
            setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
            setExpanded(false)
            setBackgroundResource(R.color.bixby_common_ui_theme_color)
            // A missing "capsuleName" extra gives an empty title instead of a failure.
            val capsuleName = intent.getStringExtra("capsuleName") ?: ""
            // The qualified this targets the activity, not the app bar, so this assignment goes
            // through the overridden setTitle below.
            this@BixbyCapsulePrivacyActivity.title = capsuleName
        }
    }

    override fun addFragments(): Boolean {
        supportFragmentManager.beginTransaction().apply {
            // replace drops any fragment already in fragment_container instead of stacking a
            // second one on top.
            replace(R.id.fragment_container, BixbyCapsulePrivacyFragment())
            commit()
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (needToFinish) {
            return
        }

        initExtendedAppBar()

    }

    override fun setTitle(title: CharSequence) {
        super.setTitle(title)

        binding.bixbySettingsExtendedAppBar.apply {
            // Shows the same text in both slots of the extended app bar, for example "Weather" as
            // both its title and its content.
            setTitle(title.toString())
            setContent(title.toString())
        }
    }
}
