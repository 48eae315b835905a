/*
 * Hosts the phone call settings screen. onCreate inflates the layout, pushes the first settings
 * fragment, and styles the app bar and collapsing toolbar, while onResume makes the toolbar the
 * support action bar with an Up arrow. The system back key and the Up item both reach one back
 * callback. It logs an analytics event for the visible fragment, then pops one page or closes the
 * task when only one page remains. Every page pushed through attachPhoneSettingFragment uses the
 * same tag and cross-fade animations.
 */
package com.samsung.android.companionapps.rejectmsg

import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.rejectmsg.fragment.PhoneCallSettingFragment
import com.samsung.android.plugin.sharedlib.samsunganalytics.SAnalyticsLogUtil

class PhoneCallSettingsActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "PhoneCallSettingsActivity"
        private const val PHONE_CALL_SETTING_FRAGMENT = "PhoneCallSettingFragment"
        private const val REJECT_MSG_LIST_FRAGMENT = "RejectMsgListFragment"
        private const val ANSWERING_ENDING_CALL_FRAGMENT = "AnsweringAndEndingCallFragment"
    }

    /**
     * Replaces the container content and records the step on the back stack, so popping restores
     * the page shown before.
     */
    private fun attachPhoneSettingFragment(fragment: Fragment) {
        supportFragmentManager
            .beginTransaction()
            .apply {
                setAnimations()
                replace(
                    R.id.phone_call_setting_prefs_fragment_container,
                    fragment,
                    PHONE_CALL_SETTING_FRAGMENT
                )
                addToBackStack(PHONE_CALL_SETTING_FRAGMENT)
                commit()
            }
    }

    /** Pages cross-fade as they are pushed onto and popped off the back stack. */
    private fun FragmentTransaction.setAnimations() {
        setCustomAnimations(
            android.R.anim.fade_in, android.R.anim.fade_out,
            android.R.anim.fade_in, android.R.anim.fade_out
        )
    }

    private fun initToolbar(view: View) {
        val phoneSettingToolbar =
            view.findViewById<Toolbar>(R.id.phone_call_setting_toolbar)
        phoneSettingToolbar.apply {
            isClickable = true
            isFocusable = true
            title = getString(R.string.phone_app_name)
        }
    }

    private fun insertSALogForFragment(pageId: String) {
        // Every back navigation logs the same event id and label; only the page id varies.
        SAnalyticsLogUtil.insertSALog(pageId, "1000", "Up button")
    }

    private fun setActionBar() {
        val appBarLayout =
            findViewById<AppBarLayout>(R.id.phone_call_setting_app_bar)
        appBarLayout.setBackgroundResource(R.color.action_bar_background_color)
        val collapsingToolbarLayout =
            findViewById<CollapsingToolbarLayout>(R.id.phone_call_setting_collapsing_toolbar)
        collapsingToolbarLayout?.apply {
            title = getString(R.string.phone_app_name)
            setBackgroundColor(getColor(R.color.action_bar_background_color))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.phone_call_settings_activity)
        // Only on a fresh start, because after recreation the fragment manager restores the
        // container and back stack itself, and adding again would stack a duplicate page.
        if (savedInstanceState == null) {
            attachPhoneSettingFragment(PhoneCallSettingFragment())
        }
        val contentView = findViewById<View>(android.R.id.content)
        val backpressedCallback = object : OnBackPressedCallback(
            true
        ) {
            override fun handleOnBackPressed() {
                val fragmentManager = supportFragmentManager
                val fragment =
                    fragmentManager.findFragmentById(R.id.phone_call_setting_prefs_fragment_container)
                // The simple class name, not the fragment tag, is matched in sALoggingForFragment,
                // because every page is added under the same PhoneCallSettingFragment tag and the
                // tag cannot tell pages apart.
                val className = fragment?.javaClass?.simpleName
                sALoggingForFragment(className)
                // The first pushed page is itself a back stack entry, so a count of 1 means the
                // root page is showing. Popping it would leave an empty container, so the task is
                // closed instead.
                if (fragmentManager.backStackEntryCount > 1) {
                    fragmentManager.popBackStack()
                } else {
                    finishAndRemoveTask()
                }
            }
        }
        onBackPressedDispatcher.addCallback(this, backpressedCallback)
        setActionBar()
        initToolbar(contentView)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // Sends Up through the back dispatcher, so it runs the same logging and pop-or-finish
            // callback as the system back key.
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // If the layout has no toolbar, no support action bar is set and no Up arrow appears.
        findViewById<Toolbar>(R.id.phone_call_setting_toolbar)?.also {
            setSupportActionBar(it)
            supportActionBar?.run {
                setDisplayHomeAsUpEnabled(true)
            }
        }
    }

    /**
     * Maps a fragment class name to an analytics page id; for example, RejectMsgListFragment gives
     * APP008. A null or unlisted name logs nothing.
     */
    fun sALoggingForFragment(fragmentName: String?) {
        val pageId = when (fragmentName) {
            PHONE_CALL_SETTING_FRAGMENT -> "APP100"
            REJECT_MSG_LIST_FRAGMENT -> "APP008"
            ANSWERING_ENDING_CALL_FRAGMENT -> "APP101"
            else -> null
        }
        pageId?.let {
            insertSALogForFragment(it)
        }
    }
}
