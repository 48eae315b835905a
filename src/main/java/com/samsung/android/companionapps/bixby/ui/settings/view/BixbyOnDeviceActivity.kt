/*
 * Shows one on-device settings fragment under an extended app bar. The base class calls
 * addFragments to fill the container, then onCreate styles the bar unless needToFinish is set;
 * setTitle copies each title into the bar.
 */
package com.samsung.android.companionapps.bixby.ui.settings.view

import android.os.Bundle
import com.samsung.android.bixby.companionui.widget.base.ExtendedAppBar
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.ui.common.view.BaseBixbyFragmentActivity
import com.samsung.android.companionapps.databinding.BixbyOnDeviceActivityBinding

class BixbyOnDeviceActivity : BaseBixbyFragmentActivity<BixbyOnDeviceActivityBinding>() {
    override val layoutId: Int = R.layout.bixby_on_device_activity

    override fun addFragments(): Boolean {
        // Uses replace rather than add, so a repeated call still leaves one fragment in the
        // container.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, BixbyOnDeviceFragment())
            .commit()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skips bar setup when the base class has marked the activity to close.
        if (needToFinish) {
            return
        }
        setExtendedAppBar()
    }

    override fun setTitle(title: CharSequence) {
        super.setTitle(title)
        binding.bixbySettingsExtendedAppBar.let {
            it.title = title.toString()
            it.setContent(title.toString())
        }
    }

    private fun setExtendedAppBar() {
        // Hides the default action bar so only the extended bar shows.
        supportActionBar?.hide()
        binding.bixbySettingsExtendedAppBar.let { it ->
            it.toolbar.setNavigationIcon(R.drawable.bixby_ic_back_drawable)
            it.toolbar.setNavigationContentDescription(R.string.bixby_tooltip_navigate_up)
            it.setNavigationOnClickListener {
                navigateUp()
            }
            it.setExpanded(false)
            it.setBackgroundResource(R.color.bixby_common_ui_theme_color)
        }
    }

    private fun navigateUp() {
        // Goes through the dispatcher so any registered back callbacks run first.
        onBackPressedDispatcher.onBackPressed()
    }
}
