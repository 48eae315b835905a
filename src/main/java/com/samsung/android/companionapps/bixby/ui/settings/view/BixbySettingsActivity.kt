/*
 * Hosts a settings screen under an extended app bar and swaps preference fragments in one
 * container. onCreate stops early when needToFinish is set; otherwise it sets up the app bar and
 * the corner margins. addFragments puts the fragment from getBaseFragment into the container, and
 * subclasses override that method to choose a different first screen. When a preference names a
 * fragment class, onPreferenceStartFragment builds that fragment with the preference extras and
 * pushes it onto the back stack. setTitle copies every title into the app bar.
 */
package com.samsung.android.companionapps.bixby.ui.settings.view

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.ui.common.view.BaseBixbySettingsActivity
import com.samsung.android.companionapps.bixby.util.CommonUtils
import com.samsung.android.companionapps.databinding.BixbyProgressViewBinding
import com.samsung.android.companionapps.databinding.BixbySettingsActivityBinding

open class BixbySettingsActivity : BaseBixbySettingsActivity<BixbySettingsActivityBinding>(),
    PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {
    override val layoutId = R.layout.bixby_settings_activity

    /**
     * Lazy, so binding is read on first use and not while the activity is being constructed.
     */
    override val progressView: BixbyProgressViewBinding by lazy { binding.progressView }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skips all view setup when needToFinish is set after the base onCreate.
        if (needToFinish) return
        setExtendedAppBar()
        setRoundedCorner()
    }

    open fun getBaseFragment(): Fragment {
        return BixbySettingMainFragment()
    }

    private fun setExtendedAppBar() {
        with(binding.bixbySettingsExtendedAppBar) {
            toolbar.setNavigationIcon(R.drawable.bixby_ic_back_drawable)
            toolbar.setNavigationContentDescription(R.string.bixby_tooltip_navigate_up)
            setSupportActionBar(toolbar)
            setExpanded(false)
            setBackgroundResource(R.color.bixby_common_ui_theme_color)
            // The bar is collapsed first and opens only when the launching intent carries
            // "is_expanded" set to true, so a missing extra leaves it collapsed.
            setExpanded(intent.getBooleanExtra("is_expanded", false))
        }
    }

    private fun setRoundedCorner() {
        // Returns null for views whose params are not margin params, so those views keep their
        // margins.
        fun getMarginLayoutParams(view: View): ViewGroup.MarginLayoutParams? =
            view.layoutParams as? ViewGroup.MarginLayoutParams

        val sideMargin = CommonUtils.getSideMargin(this)
        // Left corners get a start margin and right corners an end margin, so all four corner
        // views are inset by the same side margin; views not found in the layout are skipped.
        findViewById<View>(R.id.left_top_round)?.let { getMarginLayoutParams(it)?.marginStart = sideMargin }
        findViewById<View>(R.id.right_top_round)?.let { getMarginLayoutParams(it)?.marginEnd = sideMargin }
        findViewById<View>(R.id.left_bottom_round)?.let { getMarginLayoutParams(it)?.marginStart = sideMargin }
        findViewById<View>(R.id.right_bottom_round)?.let { getMarginLayoutParams(it)?.marginEnd = sideMargin }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The up arrow acts as back, and returning true consumes the event.
                super.onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Uses replace rather than add, so a repeated call still leaves a single base fragment, and
     * the method always reports true.
     */
    override fun addFragments(): Boolean {
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fragment_container, getBaseFragment())
            commit()
        }
        return true
    }

    override fun onPreferenceStartFragment(
        caller: PreferenceFragmentCompat, pref: Preference
    ): Boolean {
        // A preference with no fragment class name is reported as unhandled.
        val fragmentId = pref.fragment ?: return false
        val args = pref.extras

        // The fragment is created by class name through the fragment factory, and the preference
        // extras become its arguments.
        val fragment: Fragment =
            supportFragmentManager.fragmentFactory.instantiate(classLoader, fragmentId)
        fragment.arguments = args
        replaceFragment(fragment)

        return true
    }

    private fun replaceFragment(fragment: Fragment) {
        // Before every pushed screen, sends an empty Bundle as the fragment result under the key
        // "_".
        supportFragmentManager.setFragmentResult("_", Bundle())
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fragment_container, fragment)
            // Adds the transaction to the back stack, so back pops to the previous settings
            // screen.
            addToBackStack(null)
            commit()
        }
    }

    /**
     * The window title is also shown in the app bar, as both its title and its content text.
     */
    override fun setTitle(title: CharSequence) {
        super.setTitle(title)

        binding.bixbySettingsExtendedAppBar.apply {
            setTitle(title.toString())
            setContent(title.toString())
        }
    }
}
