/*
 * Hosts BixbyWakeUpFragment in fragment_container under an extended app bar that replaces the
 * action bar. When a preference in a hosted fragment names a fragment class,
 * onPreferenceStartFragment instantiates that class with the row's extras. It then swaps the new
 * fragment into the container on the back stack, so back returns to the previous screen. Titles
 * set on the activity are mirrored into the app bar.
 */
package com.samsung.android.companionapps.bixby.ui.settings.view

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.ui.common.view.BaseBixbyFragmentActivity
import com.samsung.android.companionapps.databinding.BixbyWakeUpActivityBinding

class BixbyWakeUpActivity : BaseBixbyFragmentActivity<BixbyWakeUpActivityBinding>(),
    PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {
    override val layoutId: Int = R.layout.bixby_wake_up_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the base class sets needToFinish, onCreate ends early and the app bar setup is
        // skipped.
        if (needToFinish) {
            return
        }
        setExtendedAppBar()
    }

    private fun setExtendedAppBar() {
        supportActionBar?.hide()
        binding.bixbySettingsExtendedAppBar.let {
            it.toolbar.setNavigationIcon(R.drawable.bixby_ic_back_drawable);
            it.toolbar.setNavigationContentDescription(R.string.bixby_tooltip_navigate_up)
            it.setNavigationOnClickListener(this::onNavigateUpClick)
            it.setExpanded(false)
            it.setBackgroundResource(R.color.bixby_common_ui_theme_color)
        }

    }

    /**
     * Routes the toolbar's back arrow through the dispatcher, so registered back callbacks run
     * before the activity's own back handling.
     */
    private fun onNavigateUpClick(@Suppress("UNUSED_PARAMETER") w: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    override fun addFragments(): Boolean {
        // The first fragment is not added to the back stack, so back from it leaves the activity
        // instead of showing an empty container.
        supportFragmentManager.beginTransaction().apply {
            replace(
                R.id.fragment_container,
                BixbyWakeUpFragment()
            )
        }.commit()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            @Suppress("DEPRECATION")
            super.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPreferenceStartFragment(
        caller: PreferenceFragmentCompat,
        pref: Preference
    ): Boolean {
        // A preference without a fragment class name returns false, reporting the request as
        // unhandled.
        val fragment = pref.fragment ?: return false
        val newFragment =
            supportFragmentManager.fragmentFactory.instantiate(classLoader, fragment).apply {
                // The caller becomes the target fragment, so the new screen can reach the one that
                // opened it.
                arguments = pref.extras
                @Suppress("DEPRECATION")
                setTargetFragment(caller, 0)
            }

        replaceFragment(newFragment)

        return true
    }

    private fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().apply {
            replace(
                R.id.fragment_container,
                fragment
            )
            addToBackStack(null)
        }.commit()
    }

    override fun setTitle(title: CharSequence) {
        super.setTitle(title)
        binding.bixbySettingsExtendedAppBar.let {
            // The collapsed title and the expanded content both get the same text.
            it.title = title.toString()
            it.setContent(title.toString())
        }
    }
}
