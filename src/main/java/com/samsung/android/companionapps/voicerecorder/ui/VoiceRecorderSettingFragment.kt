/*
 * Shows the voice recorder's copy-to-phone settings and lets the user start a copy by hand.
 * onCreateView inflates the screen and routes both rows to onClick, and onResume runs updateView
 * each time the fragment returns so the auto-transfer label and the copy-now row's enabled state
 * follow the stored settings. The auto-copy row opens VoiceRecorderSubSettingActivity. The
 * copy-now row first checks storage permission, then either requests it or calls clickCopyNow. A
 * "permission_granted" value under "permission_key" in the fragment's arguments makes onResume run
 * the copy once. Each click and each refresh also records an event through
 * VoiceRecorderSALogProvider.
 */
package com.samsung.android.companionapps.voicerecorder.ui

import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.voicerecorder.helper.VoiceRecorderSynchronizer
import com.samsung.android.companionapps.voicerecorder.util.Log
import com.samsung.android.companionapps.voicerecorder.util.VoiceRecorderSALogProvider
import com.samsung.android.companionapps.voicerecorder.util.VoiceRecorderSettings
import com.samsung.android.companionapps.voicerecorder.util.VoiceRecorderUtils

/**
 * The activity passed to the constructor is used for resources, permission checks, the window
 * manager and the Intent target throughout, rather than the fragment's own host lookup.
 */
class VoiceRecorderSettingFragment(private val mActivity: AppCompatActivity) : Fragment(), View.OnClickListener {
    private val mTag = "SettingFragment"
    private lateinit var mainLayout: LinearLayout
    private lateinit var voiceRecorderTransferLayout: LinearLayout
    private lateinit var mAutoTransferState: TextView
    private lateinit var mCopyNowLayout: LinearLayout
    private lateinit var mCopyNowText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The instance is kept across configuration changes, but onCreateView still runs again, so
        // the lateinit views are reassigned each time.
        retainInstance = true
        Log.i(mTag, "onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Log.i(mTag, "onCreateView")
        val view = inflater.inflate(R.layout.voice_recorder_setting_fragment, null)
        mainLayout = view.findViewById(R.id.voice_recorder_setting_screen)
        voiceRecorderTransferLayout = view.findViewById(R.id.voice_recorder_transfer_layout)
        mAutoTransferState = view.findViewById(R.id.auto_transfer_state)
        mCopyNowLayout = view.findViewById(R.id.copy_now_layout)
        mCopyNowText = view.findViewById(R.id.copy_now_text)

        // Both rows share this fragment as listener, and onClick tells them apart by view id.
        voiceRecorderTransferLayout.setOnClickListener(this)
        mCopyNowLayout.setOnClickListener(this)

        // The percentage margins apply only when one of these checks holds. Otherwise the layout's
        // own margins stay in place.
        if (
            VoiceRecorderUtils.getInstance().flagIsFold3() ||
            VoiceRecorderUtils.getInstance().flagIsWinner() ||
            VoiceRecorderUtils.getInstance().flagIsTop() ||
            VoiceRecorderUtils.getInstance().isTablet(mActivity)
        ) {
            updateMarginHorizontal()
        }

        return view
    }

    override fun onResume() {
        super.onResume()
        Log.i(mTag, "onResume")
        updateView()

        // getString returns "nothing" when the key is absent, so only an explicit
        // "permission_granted" triggers the copy. Removing the key keeps a later onResume from
        // copying a second time.
        if (arguments != null) {
            val permissionKey = arguments?.getString("permission_key", "nothing")
            if (permissionKey == "permission_granted") {
                Log.i(mTag, "onResume: Permission is granted")
                arguments?.remove("permission_key")
                clickCopyNow()
            }
        }
    }

    override fun onClick(v: View?) {
        // A null view or any other id matches no branch and does nothing.
        when (v?.id) {
            R.id.voice_recorder_transfer_layout -> {
                val screenId = mActivity.resources.getString(R.string.voicerecorder_setting_screen_id)
                val eventName = mActivity.resources.getString(R.string.voicerecorder_auto_copy_phone_event)
                VoiceRecorderSALogProvider.getInstance().insertSALog(screenId, eventName)

                val intent = Intent(mActivity, VoiceRecorderSubSettingActivity::class.java)
                startActivity(intent)
            }
            R.id.copy_now_layout -> {
                val screenId = mActivity.resources.getString(R.string.voicerecorder_setting_screen_id)
                val eventName = mActivity.resources.getString(R.string.voicerecorder_copy_to_phone_now_event)
                VoiceRecorderSALogProvider.getInstance().insertSALog(screenId, eventName)

                // The request code RESULT_FIRST_USER is the one
                // VoiceRecorderSubSettingActivity.onRequestPermissionsResult filters on.
                if (!VoiceRecorderUtils.getInstance().checkStoragePermission(mActivity)) {
                    VoiceRecorderUtils.getInstance().requestStoragePermission(mActivity, AppCompatActivity.RESULT_FIRST_USER)
                } else {
                    // With permission held, the denial count that VoiceRecorderSubSettingActivity
                    // increments goes back to 0, and any popup still shown from earlier denials is
                    // closed before copying.
                    VoiceRecorderSettings.setSettings("storage_permission_denied_count", 0)
                    if (VoiceRecorderAfterDenyPermissionPopup.getInstance().isAdded) {
                        VoiceRecorderAfterDenyPermissionPopup.getInstance().dismiss()
                    }
                    clickCopyNow()
                }
            }
        }
    }

    private fun updateView() {
        Log.i(mTag, "updateView")
        // Missing settings read as auto transfer on with data_transfer_key 1. A fresh install
        // therefore shows "always" and a disabled copy-now row.
        val autoTransfer = VoiceRecorderSettings.getBooleanSettings("voicerecorder_auto_transfer", true)
        if (autoTransfer) {
            val storageKey = VoiceRecorderSettings.getSettings("data_transfer_key", 1)
            // Only the value 1 means "always". Any other stored number, such as 0 or 2, is shown
            // and logged as "only when charging".
            if (storageKey == 1) {
                mAutoTransferState.text = resources.getString(R.string.voicerecorder_always)
                val logKey = mActivity.resources.getString(R.string.voicerecorder_auto_copy_phone_status)
                val logValue = mActivity.resources.getString(R.string.voicerecorder_auto_copy_phone_always_value)
                VoiceRecorderSALogProvider.getInstance().insertStatusLog(logKey, logValue)
            } else {
                mAutoTransferState.text = resources.getString(R.string.voicerecorder_only_when_charging)
                val logKey = mActivity.resources.getString(R.string.voicerecorder_auto_copy_phone_status)
                val logValue = mActivity.resources.getString(R.string.voicerecorder_auto_copy_phone_only_when_charging_value)
                VoiceRecorderSALogProvider.getInstance().insertStatusLog(logKey, logValue)
            }
            // Manual copy is offered only while auto transfer is off, so the row and its text are
            // disabled together here and re-enabled in the else branch.
            mCopyNowLayout.isEnabled = false
            mCopyNowText.isEnabled = false
        } else {
            mAutoTransferState.text = resources.getString(R.string.voicerecorder_off)
            val logKey = mActivity.resources.getString(R.string.voicerecorder_auto_copy_phone_status)
            val logValue = mActivity.resources.getString(R.string.voicerecorder_auto_copy_phone_off_value)
            VoiceRecorderSALogProvider.getInstance().insertStatusLog(logKey, logValue)

            mCopyNowLayout.isEnabled = true
            mCopyNowText.isEnabled = true
        }
    }

    private fun updateMarginHorizontal() {
        val displayMetrics = DisplayMetrics()
        mActivity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Horizontal margin of 5% of the screen width on each side
        val margin = displayMetrics.widthPixels * 5 / 100
        // The cast requires mainLayout's parent to be a LinearLayout, or it throws
        // ClassCastException. For example, a width of 1080 px gives 1080 * 5 / 100 = 54 px per
        // side. Multiplying before dividing keeps the integer result from truncating to 0 first.
        val layoutParams = mainLayout.layoutParams as LinearLayout.LayoutParams
        layoutParams.leftMargin = margin
        layoutParams.rightMargin = margin
        mainLayout.layoutParams = layoutParams
    }

    private fun clickCopyNow() {
        Log.i(mTag, "clickCopyNow")
        Toast.makeText(mActivity, resources.getString(R.string.voicerecorder_transferring), Toast.LENGTH_SHORT).show()
        // The toast appears before the message is sent and does not wait for any reply.
        VoiceRecorderSynchronizer.instance.sendMessage(mActivity, "/c_voicerecorder/transfer_now")
    }
}
