/*
 * Hosts a two-step picker: a capsule list fragment is added on first create, and choosing a
 * capsule adds a command fragment on top of it through the back stack. The activity is the
 * listener for both steps, so picks arrive through onCapsuleSelected and onCapsuleCommandSelected.
 * A picked command ends the activity with RESULT_OK, returning the command, the capsule id and the
 * position extra it was launched with. Back, from the system key or the action bar home button,
 * pops the command fragment first and restores the capsule-list title once the stack is empty.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.selectcapsule.view

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem

import androidx.databinding.DataBindingUtil

import com.samsung.android.bixby.companion.quickcommand.QuickCommandCapsule
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.ui.common.view.BaseBixbyActivity
import com.samsung.android.companionapps.bixby.ui.quickcommand.ext.hideKeyboard
import com.samsung.android.companionapps.bixby.ui.quickcommand.utils.QuickCommandViewUtil
import com.samsung.android.companionapps.bixby.util.BLog
import com.samsung.android.companionapps.bixby.util.BixbySaLogger
import com.samsung.android.companionapps.databinding.BixbyQuickcommandSelectCapsuleCommandActivityBinding

class QuickCommandSelectCapsuleCommandActivity : BaseBixbyActivity(), CapsuleCommandListener {

    private lateinit var binding: BixbyQuickcommandSelectCapsuleCommandActivityBinding

    /**
     * Sends the analytics event for the visible screen, then runs the same back handling as the
     * system back key.
     */
    private fun moveBack(screenId: String, eventId: String) {
        BixbySaLogger.sendLog(screenId, eventId)
        onBackPressed()
    }

    /**
     * Switches the bar to a plain title with an up arrow and no custom view; with no support bar
     * it returns at once and the title is left unchanged. The final title assignment goes through
     * the overridden setTitle, which also pushes the text into the bar.
     */
    private fun prepareActionBar(title: CharSequence?) {
        val actionBar = supportActionBar ?: return
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setDisplayShowHomeEnabled(false)
        actionBar.setDisplayShowTitleEnabled(true)
        actionBar.setHomeButtonEnabled(true)

        // Revert to non-custom ActionBar
        actionBar.setDisplayShowCustomEnabled(false)
        actionBar.setCustomView(null)

        // Restore ActionBar title
        this.title = title
    }

    private fun setActionBarTitle(
        titleName: String
    ) {
        BLog.i(TAG, "setActionBarTitle() + titleName =$titleName")
        supportActionBar?.let {
            it.title = titleName
        }
    }

    /**
     * Adds the capsule list without a back-stack entry, so back from this screen finishes the
     * activity.
     */
    private fun showCapsuleFragment() {
        val capsuleFragment = QuickCommandSelectCapsuleFragment().apply {
            arguments = Bundle()
        }

        prepareActionBar(getString(R.string.bixby_myprofile_quickcommand_select_capsule_command_view_title))

        supportFragmentManager.beginTransaction().add(
            R.id.content_layout,
            capsuleFragment,
            FRAGMENT_TYPE_CAPSULE
        ).commit()
    }

    private fun showCommandFragment(
        capsule: QuickCommandCapsule
    ) {
        // Clears focus and hides the keyboard left over from the capsule filter before the command
        // screen slides in.
        currentFocus?.clearFocus()
        binding.contentLayout.hideKeyboard()

        BLog.i(TAG, "showCommandFragment($capsule)")
        // Allows one command fragment at a time: a second pick while one is already stacked, such
        // as a fast double tap, is ignored.
        if (supportFragmentManager.backStackEntryCount > 0) return

        val commandFragment = QuickCommandSelectCommandFragment().apply {
            // The capsule id goes into the fragment arguments under the same key the activity
            // later uses in its result.
            arguments = Bundle().apply { putString("extra_capsule_id", capsule.id) }
        }

        prepareActionBar(capsule.name)

        // The enter and exit animations slide the new screen in from the right, and the pop pair
        // reverses this when back removes it.
        supportFragmentManager.beginTransaction().setCustomAnimations(
            R.anim.bixby_quickcommand_layout_right_in,
            R.anim.bixby_quickcommand_layout_left_out,
            R.anim.bixby_quickcommand_layout_left_in,
            R.anim.bixby_quickcommand_layout_right_out
        ).add(R.id.content_layout, commandFragment, FRAGMENT_TYPE_COMMAND)
            .addToBackStack(null).commit()
    }

    override fun onBackPressed() {
        BLog.d(
            TAG,
            "onBackPressed(stackCount: " + supportFragmentManager.backStackEntryCount + ")"
        )
        // Pops synchronously so the count can be read right after; going from 1 to 0 means the
        // capsule list is showing again and gets its title back.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStackImmediate()
            if (supportFragmentManager.backStackEntryCount == 0) {
                prepareActionBar(getString(R.string.bixby_myprofile_quickcommand_select_capsule_command_view_title))
            }
            return
        }
        super.onBackPressed()
    }

    override fun onCapsuleCommandSelected(capsuleId: String, command: String) {
        // Echoes the launch position back to the caller, or -1 when the launching intent carried
        // none.
        val position = intent.getIntExtra("extra_data_command_position", -1)
        setResult(
            RESULT_OK, Intent().putExtra(
                "extra_capsule_command",
                command
            ).putExtra("extra_capsule_id", capsuleId).putExtra(
                "extra_data_command_position", position
            )
        )
        finish()
    }

    override fun onCapsuleSelected(capsule: QuickCommandCapsule) {
        showCommandFragment(capsule)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Side margins are reapplied after a configuration change as well as on every resume.
        QuickCommandViewUtil.setDefaultListSideMargin(this, binding.contentLayout)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the base activity reports needToFinish, setup stops before any layout, action bar
        // or fragment is created.
        if (needToFinish) return
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.bixby_quickcommand_select_capsule_command_activity
        )

        // Prepare action bar
        setSupportActionBar(binding.bixbyQuickCommandSelectCapsuleCommandActionBar)

        // After recreation the fragment manager restores the fragments itself, so adding the list
        // again here would stack a duplicate.
        if (savedInstanceState == null) {
            showCapsuleFragment()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up is handled by whichever tagged fragment is visible, checking the command fragment
        // first because the list stays added beneath it; each sends its own screen and event ids,
        // and if neither is visible the default handling runs.
        if (item.itemId == android.R.id.home) {
            supportFragmentManager.findFragmentByTag(FRAGMENT_TYPE_COMMAND).takeIf { it != null }
                ?.let {
                    if (it.isVisible) {
                        moveBack("556", "5560")
                        return true
                    }
                }
            supportFragmentManager.findFragmentByTag(FRAGMENT_TYPE_CAPSULE).takeIf { it != null }
                ?.let {
                    if (it.isVisible) {
                        moveBack("555", "5550")
                        return true
                    }
                }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        QuickCommandViewUtil.setDefaultListSideMargin(this, binding.contentLayout)
    }

    /**
     * Overridden so every title change, including the one made in prepareActionBar, also reaches
     * the support action bar; a null title becomes an empty string.
     */
    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        setActionBarTitle((title?.toString() ?: ""))
    }

    companion object {
        private const val TAG = "QuickCommandSelectCapsuleCommandActivity"
        private const val FRAGMENT_TYPE_COMMAND = "fragment_type_command"
        private const val FRAGMENT_TYPE_CAPSULE = "fragment_type_capsule"
    }
}
