/*
 * Hosts BixbyLinkAccountFragment beneath an extended app bar and forwards new intents and
 * successful activity results to it. addFragments creates the fragment and assigns the field that
 * onNewIntent and onActivityResult depend on. setTitle mirrors each title into the app bar.
 */
package com.samsung.android.companionapps.bixby.ui.settings.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.ui.common.view.BaseBixbySettingsActivity
import com.samsung.android.companionapps.databinding.BixbyLinkAccountActivityBinding
import com.samsung.android.companionapps.databinding.BixbyProgressViewBinding

class BixbyLinkAccountActivity : BaseBixbySettingsActivity<BixbyLinkAccountActivityBinding>() {
  override val layoutId: Int = R.layout.bixby_link_account_activity

  /**
   * Assigned only in addFragments; reaching onNewIntent or onActivityResult before then throws.
   */
  private lateinit var fragment: BixbyLinkAccountFragment
  /**
   * Lazy, so binding is read on first use rather than during construction.
   */
  override val progressView: BixbyProgressViewBinding by lazy {
    binding.progressView
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // When the base class reports needToFinish, app bar setup is skipped.
    if (needToFinish) return

    setExtendedAppBar()
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    fragment.handleIntent(intent)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only RESULT_OK with non-null data reaches the fragment; cancelled or empty results are
    // dropped.
    if (resultCode == Activity.RESULT_OK) {
      if (data != null) {
        fragment.setAuthorizationContinue(requestCode, resultCode, data)
      }
    }
  }

  override fun addFragments(): Boolean {
    fragment = BixbyLinkAccountFragment()
    val transaction = supportFragmentManager.beginTransaction()
    // replace discards whatever fragment_container already holds.
    transaction.replace(R.id.fragment_container, fragment)
    transaction.commit()
    return true;
  }

  private fun setExtendedAppBar() {
    // The default action bar is hidden because the extended app bar's toolbar provides navigation
    // instead.
    supportActionBar?.hide()
    binding.bixbySettingsExtendedAppBar.toolbar.setNavigationIcon(R.drawable.bixby_ic_back_drawable)
    binding.bixbySettingsExtendedAppBar.toolbar.setNavigationContentDescription(R.string.bixby_tooltip_navigate_up)
    binding.bixbySettingsExtendedAppBar.setNavigationOnClickListener {
      // Routed through the dispatcher so registered back callbacks run.
      onBackPressedDispatcher.onBackPressed()
    }
    binding.bixbySettingsExtendedAppBar.setExpanded(false)
    binding.bixbySettingsExtendedAppBar.setBackgroundResource(R.color.bixby_common_ui_theme_color)
  }

  override fun setTitle(title: CharSequence) {
    super.setTitle(title)
    // The same text is used as both the app bar's title and its content.
    binding.bixbySettingsExtendedAppBar.setTitle(title.toString())
    binding.bixbySettingsExtendedAppBar.setContent(title.toString())
  }
}
