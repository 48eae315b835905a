/*
 * Hosts the debug settings screen in a single fragment container, behind the view model's
 * canEnterDebugSettings flag. On first creation it observes that flag for one value: if true it
 * shows BixbyDebugSettingsFragment, otherwise it shows a toast and finishes. Nested preference
 * screens go through onPreferenceStartFragment, which builds the fragment named by the preference
 * and swaps it in with a back-stack entry. The toolbar Up button is routed to the back dispatcher,
 * so it pops those entries before leaving the activity.
 */
package com.samsung.android.companionapps.bixby.ui.debug.view

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.ext.showToast
import com.samsung.android.companionapps.bixby.ui.debug.viewmodel.BixbyDebugSettingsViewModel
import com.samsung.android.companionapps.bixby.util.BLog
import dagger.hilt.android.AndroidEntryPoint

/**
 * Activity to display a very simple settings UI.
 */
@AndroidEntryPoint
class BixbyDebugSettingsActivity :
    Hilt_BixbyDebugSettingsActivity(),
    PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {
    private val viewModel: BixbyDebugSettingsViewModel by viewModels()

    private fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fragment_container, fragment) // replace fragment layout
            // With a back-stack entry, back returns to the calling preference screen; the first
            // fragment at 143 is added without one, so back from it leaves the activity.
            addToBackStack(null)
            commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returns before inflating the layout when needToFinish is set, so none of the setup below
        // runs.
        if (needToFinish) return
        setContentView(
            R.layout.bixby_debug_settings_activity,
        )

        setSupportActionBar(findViewById(R.id.toolbar))

        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        // Only on first creation: after a recreation the FragmentManager restores the shown
        // fragment itself, so adding it again would place a second copy.
        if (savedInstanceState == null) {
            viewModel.canEnterDebugSettings.observe(
                this,
                object : Observer<Boolean> {
                    override fun onChanged(shouldAllow: Boolean) {
                        BLog.d("onChanged $shouldAllow")
                        // Display the fragment as the main content.
                        if (shouldAllow) {
                            supportFragmentManager
                                .beginTransaction()
                                .replace(
                                    R.id.fragment_container,
                                    BixbyDebugSettingsFragment(),
                                ).commit()
                        } else {
                            showToast("Only QA and UT users are allowed")
                            finish()
                        }
                        // The observer removes itself after the first value, so the gate is
                        // checked once and a later change of the flag does not replace the
                        // fragment again.
                        viewModel.canEnterDebugSettings.removeObserver(this)
                    }
                },
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPreferenceStartFragment(
        caller: PreferenceFragmentCompat,
        pref: Preference,
    ): Boolean {
        // Instantiate the new Fragment
        val fragment =
            supportFragmentManager.fragmentFactory.instantiate(
                classLoader,
                pref.fragment ?: return false,
            ).apply {
                arguments = pref.extras
                // Links the new fragment to the calling preference fragment, with request code 0.
                setTargetFragment(caller, 0)
            }
        // Replace the existing Fragment with the new Fragment
        replaceFragment(fragment)
        return true
    }
}
