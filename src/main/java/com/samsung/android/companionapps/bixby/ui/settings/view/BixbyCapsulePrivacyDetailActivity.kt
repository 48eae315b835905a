/*
 * Hosts BixbyCapsulePrivacyDetailFragment in fragment_container under an extended app bar whose
 * title and expanded content both come from the "permissionName" intent extra. onCreate applies
 * the Bixby locale context after the base setup unless the base class asks to finish, and
 * onDestroy switches back to the system locale first when isSystemLanguageUi holds.
 */
package com.samsung.android.companionapps.bixby.ui.settings.view

import android.os.Bundle
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.ui.common.view.BaseBixbySettingsActivity
import com.samsung.android.companionapps.bixby.util.BixbyDeviceInfoUtils
import com.samsung.android.companionapps.databinding.BixbyCapsulePrivacyDetailActivityBinding
import com.samsung.android.companionapps.databinding.BixbyProgressViewBinding

class BixbyCapsulePrivacyDetailActivity :
    BaseBixbySettingsActivity<BixbyCapsulePrivacyDetailActivityBinding>() {
    override val layoutId: Int
        get() = R.layout.bixby_capsule_privacy_detail_activity

    override val progressView: BixbyProgressViewBinding by lazy { binding.progressView }

    /**
     * Returns true as soon as the replace is committed; commit() is asynchronous, so the fragment
     * is not yet attached when this returns.
     */
    override fun addFragments(): Boolean {
        supportFragmentManager.beginTransaction().run {
            replace(R.id.fragment_container, BixbyCapsulePrivacyDetailFragment())
            commit()
            return true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the base class has flagged the activity to finish during super.onCreate, app bar
        // and locale setup are skipped.
        if (needToFinish) return

        initExtendedAppBar()
        setBixbyLocaleContext()
    }

    override fun onDestroy() {
        if (BixbyDeviceInfoUtils.isSystemLanguageUi(this)) {
            setSystemLocaleContext()
        }

        super.onDestroy()
    }

    /**
     * Copies every title change into both the collapsed title and the expanded content of the app
     * bar, so the title assignment in initExtendedAppBar reaches the bar as well.
     */
    override fun setTitle(title: CharSequence) {
        super.setTitle(title)
        binding.bixbySettingsExtendedAppBar.run {
            setTitle(title.toString())
            setContent(title.toString())
        }
    }

    private fun initExtendedAppBar() {
        supportActionBar?.hide()

        binding.bixbySettingsExtendedAppBar.run {
            toolbar.run {
                setNavigationIcon(R.drawable.bixby_ic_back_drawable)
                setNavigationContentDescription(R.string.bixby_tooltip_navigate_up)
            }
            setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
            setExpanded(false)
            setBackgroundResource(R.color.bixby_common_ui_theme_color)
        }
        // A missing extra gives an empty title rather than null, and this assignment goes through
        // the setTitle override above.
        title = intent.getStringExtra("permissionName").orEmpty()
    }
}
