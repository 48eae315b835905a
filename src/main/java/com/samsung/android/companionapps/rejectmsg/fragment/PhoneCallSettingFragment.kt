/*
 * Shows the top-level phone call settings list. It opens two sub-screens in the shared container:
 * answering and ending calls, and quick decline messages. onPreferenceTreeClick matches the
 * clicked key, replaces the container's content with the sub-screen on the back stack, retitles
 * the toolbar and records an analytics event. onResume restores this list's title, and it runs
 * again when Back pops a sub-screen and this fragment resumes.
 */
package com.samsung.android.companionapps.rejectmsg.fragment

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.rejectmsg.utils.RejectMsgLogger
import com.samsung.android.plugin.sharedlib.samsunganalytics.SAnalyticsLogUtil

class PhoneCallSettingFragment : PreferenceFragmentCompat() {

    companion object {
        val TAG = "PhoneCallSettingFragment"
    }

    /**
     * Sets the title on the plain Toolbar and makes it clickable and focusable. A null view or a
     * missing toolbar leaves everything unchanged.
     */
    private fun initToolbar(view: View?, headerTitle: String?) {
        view?.let { parentView ->
            parentView.findViewById<Toolbar>(R.id.phone_call_setting_toolbar)?.apply {
                isClickable = true
                isFocusable = true
                title = headerTitle
            }
        }
    }

    private fun insertSALogAnsweringEndingCall() {
        SAnalyticsLogUtil.insertSALog(
            "APP100",
            "APP047",
            "Answering and ending calls"
        )
    }

    private fun insertSALogQuickDeclineMessage() {
        SAnalyticsLogUtil.insertSALog(
            "APP100",
            "APP048",
            "Quick decline messages"
        )
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.phone_call_settings_preference, rootKey)
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        RejectMsgLogger.d(TAG, "init fragment")
        // The content root is where initToolbar searches for the toolbar. It is null when the
        // fragment has no activity, and then no toolbar is changed.
        val rootView: View? = activity?.findViewById(android.R.id.content)

        // handle callback after preference clicked
        if (preference.key == "key_answering_and_ending_calls") {
            // Replacing the content with addToBackStack(null) lets Back return to this list.
            val answeringAndEndingCallFragment = AnsweringAndEndingCallFragment()
            // Begin the transaction
            requireActivity().supportFragmentManager.beginTransaction()
                .replace(
                    R.id.phone_call_setting_prefs_fragment_container,
                    answeringAndEndingCallFragment
                ).addToBackStack(null).commit()

            val title = getString(R.string.answering_and_ending_calls_title)
            initToolbar(rootView, title)
            insertSALogAnsweringEndingCall()
        }

        // Each key is checked separately. A click matches at most one of the two, and any other
        // key only reaches super.
        if (preference.key == "key_quick_decline_message") {
            val rejectMsgDetailFragment =
                RejectMsgListFragment.newInstance(context)
            // Begin the transaction
            parentFragmentManager.beginTransaction()
                .replace(
                    R.id.phone_call_setting_prefs_fragment_container,
                    rejectMsgDetailFragment
                ).addToBackStack(null).commit()

            val title = getString(R.string.header_quick_decline_msg)
            initToolbar(rootView, title)
            insertSALogQuickDeclineMessage()
        }
        // Still delegates to the default handling and returns its result as the click's handled
        // state.
        return super.onPreferenceTreeClick(preference)
    }

    /**
     * The collapsing toolbar may be absent, in which case only the action bar title is set. The
     * cast throws if the host activity is not an AppCompatActivity.
     */
    private fun setActionBar() {
        val collapsingToolbar = requireActivity().findViewById<CollapsingToolbarLayout>(
            R.id.phone_call_setting_collapsing_toolbar
        )
        val actionBar = (requireActivity() as AppCompatActivity).supportActionBar
        val titleString = getString(R.string.phone_app_name)
        collapsingToolbar?.title = titleString
        actionBar?.title = titleString
    }

    override fun onResume() {
        super.onResume()
        RejectMsgLogger.d(TAG, "onResume()")
        setActionBar()
    }
}
