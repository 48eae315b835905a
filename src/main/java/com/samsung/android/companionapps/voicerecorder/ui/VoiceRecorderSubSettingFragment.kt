/*
 * Shows the auto-transfer settings screen: an on/off row plus two radio rows that choose between
 * transferring always (mode 1) or only while charging (mode 2). Each click writes the choice
 * through VoiceRecorderSettings, sends a matching path through VoiceRecorderSynchronizer, then
 * redraws the views from the stored values, so the widgets mirror the settings rather than holding
 * their own state. Turning transfer on needs storage permission; if it is missing, a request is
 * made, and onResume finishes the toggle once the arguments carry "permission_granted".
 * onCreateView must run before any method that touches the views.
 */
package com.samsung.android.companionapps.voicerecorder.ui

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.voicerecorder.helper.VoiceRecorderSynchronizer
import com.samsung.android.companionapps.voicerecorder.util.Log
import com.samsung.android.companionapps.voicerecorder.util.VoiceRecorderSALogProvider
import com.samsung.android.companionapps.voicerecorder.util.VoiceRecorderSettings
import com.samsung.android.companionapps.voicerecorder.util.VoiceRecorderUtils

/**
 * The activity passed in supplies resources, the context for messages and permission calls, and
 * the display metrics used for margins.
 */
class VoiceRecorderSubSettingFragment (private val mActivity: AppCompatActivity) : Fragment(), View.OnClickListener {
    private val mTag: String = "SubSettingFragment"
    /**
     * These views are assigned in onCreateView; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mainLayout: LinearLayout
    private lateinit var linearMSwitch: LinearLayout
    private lateinit var autoTransferTitle: TextView
    private lateinit var autoTransferSwitchButton: SwitchCompat
    private lateinit var alwaysRadioButton: RadioButton
    private lateinit var alwaysButtonLayout: LinearLayout
    private lateinit var onlyWhenChargingRadioButton: RadioButton
    private lateinit var onlyWhenChargingButtonLayout: LinearLayout
    private lateinit var alwaysText: TextView
    private lateinit var onlyWhenChargingText: TextView

    override fun onResume() {
        super.onResume()
        Log.i(mTag, "onResume")
        val bundle = arguments
        if (bundle != null) {
            // A missing key yields "nothing", so only the exact "permission_granted" value
            // triggers the toggle.
            val permissionResult = bundle.getString("permission_key", "nothing")
            if (permissionResult == "permission_granted") {
                Log.i(mTag, "onResume: Permission is granted")
                // Removing the key stops a later resume from toggling again, which would flip the
                // switch back.
                bundle.remove("permission_key")
                // The toggle direction depends on the switch's current checked state.
                clickChangeStateAutoTransfer()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
        Log.i(mTag, "onCreate")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Log.i(mTag, "onCreateView")
        // updateMarginHorizontal casts mainLayout's layout params to LinearLayout.LayoutParams,
        // which works only while its parent in this layout is a LinearLayout.
        val thisView = inflater.inflate(R.layout.voice_recorder_sub_setting_fragment, null)
        mainLayout = thisView.findViewById(R.id.voice_recorder_sub_setting_screen)
        linearMSwitch = thisView.findViewById(R.id.linear_mswitch)
        autoTransferTitle = thisView.findViewById(R.id.auto_transfer_title)
        autoTransferSwitchButton = thisView.findViewById(R.id.auto_transfer_switch_button)
        alwaysRadioButton = thisView.findViewById(R.id.always_radio_button)
        onlyWhenChargingRadioButton = thisView.findViewById(R.id.only_when_charging_radio_button)
        alwaysButtonLayout = thisView.findViewById(R.id.always_button_layout)
        onlyWhenChargingButtonLayout = thisView.findViewById(R.id.only_when_charging_button_layout)
        alwaysText = thisView.findViewById(R.id.always_text)
        onlyWhenChargingText = thisView.findViewById(R.id.only_when_charging_text)

        // Both updates read the stored settings, so the views start out matching them; the
        // switch's checked state set here is what later clicks read.
        updateAutoTransferState()
        updateLinearSwitchLayout()

        linearMSwitch.setOnClickListener(this)
        alwaysButtonLayout.setOnClickListener(this)
        onlyWhenChargingButtonLayout.setOnClickListener(this)

        // Only these wider devices get the 5% side margins; other devices keep the margins from
        // the layout.
        if (VoiceRecorderUtils.getInstance().flagIsFold3() || VoiceRecorderUtils.getInstance().flagIsWinner()
                || VoiceRecorderUtils.getInstance().flagIsTop() || VoiceRecorderUtils.getInstance().isTablet(mActivity)) {
            this.updateMarginHorizontal()
        }
        return thisView
    }

    override fun onClick(view: View?) {
        val clickId = view?.id
        when (clickId) {
            R.id.linear_mswitch -> {
                VoiceRecorderSALogProvider.getInstance().insertSALog(mActivity.resources.getString(R.string.voicerecorder_sub_setting_screen_id),
                        mActivity.resources.getString(R.string.voicerecorder_set_auto_transfer_event))

                // The switch's checked state, last set by updateLinearSwitchLayout, stands for the
                // current stored on/off value.
                if (autoTransferSwitchButton.isChecked) {
                    // Turn off auto transfer
                    VoiceRecorderSettings.setSettings("voicerecorder_auto_transfer", false)
                    VoiceRecorderSynchronizer.getInstance().sendMessage(mActivity, "/c_voicerecorder/auto_off")
                    updateAutoTransferState()
                    updateLinearSwitchLayout()
                } else {
                    // Permission is checked only when turning transfer on; turning it off never
                    // asks.
                    if (!VoiceRecorderUtils.getInstance().checkStoragePermission(mActivity)) {
                        // Request code 1; the switch stays off here, and the toggle completes
                        // later through onResume.
                        VoiceRecorderUtils.getInstance().requestStoragePermission(mActivity, 1)
                    } else {
                        // With permission present, the denial count is reset and any denial popup
                        // still showing is dismissed.
                        VoiceRecorderSettings.setSettings("storage_permission_denied_count", 0)
                        if (VoiceRecorderAfterDenyPermissionPopup.getInstance().isAdded) {
                            VoiceRecorderAfterDenyPermissionPopup.getInstance().dismiss()
                        }
                        clickChangeStateAutoTransfer()
                    }
                }
            }

            // Disabled views do not deliver clicks, so these two rows react only while
            // auto-transfer is on, because updateLinearSwitchLayout disables them when it is off.
            R.id.always_button_layout -> {
                VoiceRecorderSALogProvider.getInstance().insertSALog(mActivity.resources.getString(R.string.voicerecorder_sub_setting_screen_id),
                        mActivity.resources.getString(R.string.voicerecorder_auto_transfer_cycle_event))

                // Only the radio buttons are redrawn; the on/off state does not change here.
                VoiceRecorderSettings.setSettings("data_transfer_key", 1)
                updateAutoTransferState()

                VoiceRecorderSynchronizer.getInstance().sendMessage(mActivity, "/c_voicerecorder/auto_always")
            }

            R.id.only_when_charging_button_layout -> {
                VoiceRecorderSALogProvider.getInstance().insertSALog(mActivity.resources.getString(R.string.voicerecorder_sub_setting_screen_id),
                        mActivity.resources.getString(R.string.voicerecorder_auto_transfer_cycle_event))

                VoiceRecorderSettings.setSettings("data_transfer_key", 2)
                updateAutoTransferState()

                VoiceRecorderSynchronizer.getInstance().sendMessage(mActivity, "/c_voicerecorder/auto_only_charging")
            }
        }
    }

    /**
     * Inverts the stored on/off value based on the switch's checked state. When turning on, it
     * resends the current cycle mode so the receiver learns both facts at once.
     */
    private fun clickChangeStateAutoTransfer() {
        Log.i(mTag, "clickChangeStateAutoTransfer")
        if (autoTransferSwitchButton.isChecked) {
            VoiceRecorderSettings.setSettings("voicerecorder_auto_transfer", false)
            VoiceRecorderSynchronizer.getInstance().sendMessage(mActivity, "/c_voicerecorder/auto_off")
        } else {
            VoiceRecorderSettings.setSettings("voicerecorder_auto_transfer", true)

            // An unset mode reads as 1 (always); any value other than 1 sends the only-charging
            // path.
            val transferMode = VoiceRecorderSettings.getSettings("data_transfer_key", 1)
            if (transferMode == 1) {
                VoiceRecorderSynchronizer.getInstance().sendMessage(mActivity, "/c_voicerecorder/auto_always")
            } else {
                VoiceRecorderSynchronizer.getInstance().sendMessage(mActivity, "/c_voicerecorder/auto_only_charging")
            }
        }

        // The redraw comes last, so the switch's checked state is read before
        // updateLinearSwitchLayout changes it.
        updateAutoTransferState()
        updateLinearSwitchLayout()
    }

    /**
     * Update auto transfer state
     */
    private fun updateAutoTransferState() {
        // A stored value other than 1 or 2 leaves both radio buttons as they were.
        when (VoiceRecorderSettings.getSettings("data_transfer_key", 1)) {
            1 -> {
                alwaysRadioButton.isChecked = true
                onlyWhenChargingRadioButton.isChecked = false
            }
            2 -> {
                alwaysRadioButton.isChecked = false
                onlyWhenChargingRadioButton.isChecked = true
            }
        }
    }

    /** switch off, on state */
    private fun updateLinearSwitchLayout() {
        // Defaults to true, so auto-transfer shows as on until a value has been stored.
        val autoTransfer = VoiceRecorderSettings.getBooleanSettings("voicerecorder_auto_transfer", true)
        Log.i(mTag, "updateLinearSwitchLayout $autoTransfer")
        // Besides title, color and background, this branch enables or disables every view in both
        // cycle rows, which controls whether those rows accept clicks.
        if (autoTransfer) {
            autoTransferTitle.text = resources.getString(R.string.voice_recorder_on)
            autoTransferTitle.setTextColor(resources.getColor(R.color.auto_transfer_title_on_text_color, null))
            linearMSwitch.background = resources.getDrawable(R.drawable.auto_transfer_on_layout_background, null)
            autoTransferSwitchButton.isChecked = true
            alwaysButtonLayout.isEnabled = true
            alwaysRadioButton.isEnabled = true
            alwaysText.isEnabled = true
            onlyWhenChargingButtonLayout.isEnabled = true
            onlyWhenChargingRadioButton.isEnabled = true
            onlyWhenChargingText.isEnabled = true
        } else {
            autoTransferTitle.text = resources.getString(R.string.voicerecorder_off)
            autoTransferTitle.setTextColor(resources.getColor(R.color.auto_transfer_title_off_text_color, null))
            linearMSwitch.background = resources.getDrawable(R.drawable.auto_transfer_off_layout_background, null)
            autoTransferSwitchButton.isChecked = false
            alwaysButtonLayout.isEnabled = false
            alwaysRadioButton.isEnabled = false
            alwaysText.isEnabled = false
            onlyWhenChargingButtonLayout.isEnabled = false
            onlyWhenChargingRadioButton.isEnabled = false
            onlyWhenChargingText.isEnabled = false
        }
    }

    /**
     * Change margin horizontal to 5% for Fold, tablet
     */
    private fun updateMarginHorizontal() {
        val displayMetrics = DisplayMetrics()
        mActivity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        // Integer arithmetic truncates: a 1080 px wide display gives 1080 * 5 / 100 = 54 px on
        // each side, and 1366 px gives 68 px, not 68.3.
        val horizontalSpace = width * 5 / 100    // 5% width

        // The params object is changed in place and then assigned back below.
        val layoutParams = mainLayout.layoutParams as LinearLayout.LayoutParams
        layoutParams.leftMargin = horizontalSpace
        layoutParams.rightMargin = horizontalSpace

        // Assigning the params again makes the view request a new layout, so the new margins take
        // effect.
        mainLayout.layoutParams = layoutParams
    }
}
