/*
 * Shows BixbyCapsulePreferenceFragment under a collapsed extended app bar whose title comes from
 * the launching intent's "title" extra. onCreate runs the base setup and stops early when
 * needToFinish is set. Otherwise it hides the default action bar and configures the app bar. The
 * overridden setTitle keeps the activity title and the app bar's title and content text in step.
 */
package com.samsung.android.companionapps.bixby.ui.capsule.view

import android.os.Bundle
import androidx.fragment.app.commit
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.ui.common.view.BaseBixbyFragmentActivity
import com.samsung.android.companionapps.databinding.BixbyCapsulePreferenceActivityBinding

class BixbyCapsulePreferenceActivity :
    BaseBixbyFragmentActivity<BixbyCapsulePreferenceActivityBinding>() {

    override val layoutId: Int = R.layout.bixby_capsule_preference_activity

    override fun addFragments(): Boolean {
        supportFragmentManager.commit {
            // Uses replace rather than add, so a repeated call still leaves a single fragment in
            // the container.
            replace(R.id.fragment_container, BixbyCapsulePreferenceFragment())
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the base class has flagged the activity to finish, the app bar setup is skipped
        // entirely.
        if (needToFinish) return

        // A missing extra becomes an empty string, so setExtendedAppBar never receives null.
        val title = intent.getStringExtra("title").orEmpty()
        setExtendedAppBar(title)
    }

    /**
     * Setup extended app bar for this activity
     **/
    private fun setExtendedAppBar(title: String) {
        supportActionBar?.hide()

        binding.bixbyMainExtendedAppBar.apply {
            toolbar.apply {
                setNavigationIcon(R.drawable.bixby_ic_back_drawable)
                setNavigationContentDescription(R.string.bixby_tooltip_navigate_up)
            }
            // Goes through the back dispatcher rather than calling finish directly, so any
            // registered back callbacks get to handle the press first.
            setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
            setExpanded(false)
        }

        // Dispatches to the override below, which also writes the title into the app bar.
        setTitle(title)
    }

    override fun setTitle(title: CharSequence) {
        super.setTitle(title)

        binding.bixbyMainExtendedAppBar.apply {
            // The same text fills both the app bar's title and its content, so the collapsed and
            // expanded states read alike.
            setTitle(title.toString())
            setContent(title.toString())
        }
    }
}
