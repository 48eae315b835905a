/*
 * Shows two switches: one answers calls with the home button and one ends calls with the back
 * button. Each change sends the current pair of values to a connected watch through the Wearable
 * data layer. onCreatePreferences makes this fragment the listener for both switches.
 * onPreferenceChange passes their changes to syncDataToWatch, which records an analytics event and
 * builds the data map. A background coroutine then puts that map as an urgent data item. The
 * task's outcomes go to the companion callbacks, which only log them, and onResume retitles the
 * toolbars for this screen.
 */
package com.samsung.android.companionapps.rejectmsg.fragment

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreference
import com.google.android.gms.tasks.Task
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.PutDataRequest
import com.google.android.gms.wearable.Wearable
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.rejectmsg.utils.RejectMsgLogger
import com.samsung.android.plugin.sharedlib.samsunganalytics.SAnalyticsLogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AnsweringAndEndingCallFragment : PreferenceFragmentCompat(),
    Preference.OnPreferenceChangeListener {

    /**
     * Lazy, so requireContext runs on first use, when the fragment is attached, not at
     * construction.
     */
    private val sharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(requireContext())
    }

    companion object {
        // The put's outcomes under the names SyncDataToWatchFunction and SyncDataToWatchTaskListener
        // call them by; only logged.
        @JvmStatic
        fun onPutDataItemSuccess(dataItem: DataItem?): Any {
            RejectMsgLogger.i(TAG, "putDataItem onSuccess, DataItem saved: $dataItem")
            return Unit
        }

        @JvmStatic
        fun onPutDataItemCanceled() {
            RejectMsgLogger.i(TAG, "putDataItem onCanceled")
        }

        @JvmStatic
        fun onPutDataItemFailure(e: Exception) {
            RejectMsgLogger.i(TAG, "putDataItem onFailure, $e")
        }

        private const val TAG = "AnsweringAndEndingCallFragment"
        /**
         * Both keys serve as the switch preference keys and as the data map keys sent to the
         * watch.
         */
        private const val KEY_PRESS_HOME_BUTTON = "key_press_home_button_to_answer_calls"
        private const val KEY_PRESS_BACK_BUTTON = "key_press_back_button_to_end_calls"
        /**
         * A put to this fixed path replaces the previous data item at that path instead of adding
         * a new one.
         */
        const val C_ANSWER_AND_END_CALL = "/c_callservice/answer_and_end_call_setting"
    }

    private fun insertSALogBackButton() {
        SAnalyticsLogUtil.insertSALog(
            "APP101",
            "APP061",
            "Press Back to end calls"
        )
    }

    private fun insertSALogHomeButton() {
        SAnalyticsLogUtil.insertSALog(
            "APP101",
            "APP060",
            "Press Home to answer calls"
        )
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.answering_and_ending_call_preference, rootKey)
        findPreference<SwitchPreference>(KEY_PRESS_HOME_BUTTON)?.onPreferenceChangeListener = this
        findPreference<SwitchPreference>(KEY_PRESS_BACK_BUTTON)?.onPreferenceChangeListener = this
    }

    private fun setActionBar() {
        val collapsingToolbar =
            requireActivity().findViewById<CollapsingToolbarLayout>(R.id.phone_call_setting_collapsing_toolbar)
        val actionBar = (requireActivity() as AppCompatActivity).supportActionBar
        val titleString = getString(R.string.answering_and_ending_calls_title)
        collapsingToolbar?.title = requireContext().getString(R.string.answering_and_ending_calls_title)
        actionBar?.title = titleString
    }

    /**
     * The change listener runs before the switch stores its new value. The changed switch's value
     * is therefore taken from isTurnOn, and the other switch's value is read from shared
     * preferences, defaulting to false. For example, turning home on while back is stored as true
     * sends home=true and back=true.
     */
    private fun syncDataToWatch(context: Context, key: String, isTurnOn: Boolean) {
        RejectMsgLogger.i(TAG, "syncDataToWatch")
        var answerCallFromHomeEnabled = false
        var endCallFromBackEnabled = false
        if (key == KEY_PRESS_HOME_BUTTON) {
            answerCallFromHomeEnabled = isTurnOn
            endCallFromBackEnabled = sharedPreferences.getBoolean(KEY_PRESS_BACK_BUTTON, false)
            insertSALogHomeButton()
        } else if (key == KEY_PRESS_BACK_BUTTON) {
            answerCallFromHomeEnabled = sharedPreferences.getBoolean(KEY_PRESS_HOME_BUTTON, false)
            endCallFromBackEnabled = isTurnOn
            insertSALogBackButton()
        }

        // The put runs on a new scope on the Default dispatcher. That scope is not bound to the
        // fragment's lifecycle, so the put still runs if the screen closes.
        CoroutineScope(Dispatchers.Default).launch {
            RejectMsgLogger.i(TAG, "Answer Call from Home : $answerCallFromHomeEnabled")
            RejectMsgLogger.i(TAG, "End Call from Home : $endCallFromBackEnabled")
            val data: PutDataMapRequest = PutDataMapRequest.create(C_ANSWER_AND_END_CALL)
            data.dataMap.putBoolean(KEY_PRESS_HOME_BUTTON, answerCallFromHomeEnabled)
            data.dataMap.putBoolean(KEY_PRESS_BACK_BUTTON, endCallFromBackEnabled)

            val request: PutDataRequest = data.asPutDataRequest()
            // Urgent requests are delivered right away rather than being batched by the data
            // layer.
            request.setUrgent()
            // Uses the context captured on the main thread, so the coroutine does not need the
            // fragment to stay attached.
            val task: Task<DataItem> = Wearable.getDataClient(context).putDataItem(request)
            RejectMsgLogger.i(TAG, "putDataItem, Generating DataItem: $request")
            // A Task invokes listeners added after it completes, so attaching them after the put
            // still reports every outcome.
            task.addOnSuccessListener { dataItem -> onPutDataItemSuccess(dataItem) }
            task.addOnCanceledListener { onPutDataItemCanceled() }
            task.addOnFailureListener { e -> onPutDataItemFailure(e) }
        }
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        RejectMsgLogger.i(
            TAG,
            "onPreferenceChange key : " + preference.key + " newValue : " + newValue
        )
        // Returning true lets the switch store the new value. The Boolean cast holds because both
        // keys belong to SwitchPreferences. When the fragment has no context, the sync is skipped
        // but the value is still stored.
        return when (preference.key) {
            KEY_PRESS_HOME_BUTTON, KEY_PRESS_BACK_BUTTON -> {
                this.context?.let {
                    syncDataToWatch(
                        it, preference.key, newValue as Boolean
                    )
                }
                true
            }

            else -> {
                super.onPreferenceTreeClick(preference)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        RejectMsgLogger.d(TAG, "onResume()")
        // Sets the title on each resume so that this screen, not the list below it, owns the title
        // while it is shown.
        setActionBar()
    }
}
