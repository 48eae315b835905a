/*
 * Shows a two-choice dialog, on or off, to configure a routine parameter, and returns the chosen
 * value in a result Intent. onCreate preselects a choice from the parameter JSON in the launching
 * intent, builds the CommonDialog, adds two radio buttons whose ids equal their index, and wires
 * the OK, cancel, key and dismiss handlers. Any dismissal clears the dialog reference and finishes
 * the activity. RESULT_OK is set only by the OK button when a choice is checked; otherwise the
 * caller gets the activity's default result.
 */
package com.samsung.android.companionservice.routine

import com.samsung.android.companionapps.bixby.ui.settings.view.DialogKeyListener
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.oobe.setupwizardrestore.UIUtils
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog
import com.samsung.android.sdk.routines.v3.data.RoutineParameters
import com.samsung.android.sdk.routines.v3.internal.ExtraKey

class CustomConfigActivity : AppCompatActivity() {
    /**
     * Set in onCreate and cleared in onDialogDismissed. The check in onCreate builds a dialog only
     * when none is held or the held one is not showing.
     */
    private var mCommonDialog: CommonDialog? = null
    private val TAG = "CustomConfigActivity"
    private fun getStringIdTheaterModeOnWatch(): Int {
        return R.string.routine_galaxy_watch5_title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must run before any content is added, so it comes before the dialog
        // is built.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Index 0 is "on" and index 1 is "off". The radio ids and the isOn test in the OK listener
        // depend on this order.
        val label_params = arrayOf(
            getString(R.string.routine_on),
            getString(R.string.routine_off)
        )
        if (mCommonDialog == null || !mCommonDialog!!.isShowing) {
            mCommonDialog = CommonDialog(this, 1, 16, 3)
            mCommonDialog!!.setConfigActivity()
            mCommonDialog?.createDialog()
            mCommonDialog?.setTextToOkBtn(getString(R.string.routine_positive_button_text))
            mCommonDialog?.semSetButtonShapeEnabled(true, true)
            mCommonDialog?.setTitle(getString(getStringIdTheaterModeOnWatch()))
            mCommonDialog?.setTitleSize(16f)
            val str =
                intent.getStringExtra(ExtraKey.PARAMETER_VALUES.value)
            // Without the extra, a fresh RoutineParameters decides which choice is preselected.
            val routineParams = if (str != null) RoutineParameters.fromJson(str) else RoutineParameters()
            // current value
            val index = if (routineParams.getIntentParams()) 0 else 1
            // Example: getIntentParams() true gives index 0, so the "on" button is checked; false
            // checks "off".
            for (i in 0..1) {
                val radioBtn = layoutInflater.inflate(R.layout.custom_radiobutton, null) as RadioButton
                // Ids are set to 0 and 1 rather than generated, so checkedRadioButtonId maps
                // straight back to label_params and to the on/off value.
                radioBtn.id = i
                if (i == index) {
                    radioBtn.isChecked = true
                }
                radioBtn.text = label_params[i]
                radioBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
                radioBtn.setTextColor(resources.getColor(R.color.normal_text_color))
                // In right-to-left layouts the label is aligned right.
                if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                    radioBtn.gravity = Gravity.RIGHT
                }
                val lp = RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.MATCH_PARENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT
                )
                // Margins of 24 dp at the sides and 16 dp above and below are converted to pixels
                // for this screen.
                lp.setMargins(
                    UIUtils.convertDpToPx(this, 24),
                    UIUtils.convertDpToPx(this, 16),
                    UIUtils.convertDpToPx(this, 24),
                    UIUtils.convertDpToPx(this, 16)
                )
                radioBtn.layoutParams = lp
                radioBtn.highlightColor = resources.getColor(R.color.app_ripple_effect)
                mCommonDialog?.addRadioBtn(radioBtn)
            }
            mCommonDialog?.setCancelable(true)
            mCommonDialog?.setOnKeyListener(DialogKeyListener(this, 5))
            mCommonDialog?.setOkBtnListener { v: View? ->
                val radioGroup = mCommonDialog?.radioGroup
                // RadioGroup reports -1 when nothing is checked. In that case no result is set and
                // the dialog just closes.
                val selectedId = radioGroup?.checkedRadioButtonId ?: -1
                if (selectedId != -1) {
                    // Example: selectedId 0 gives isOn true, and selectedId 1 gives false.
                    val isOn = selectedId == 0
                    val rp = RoutineParameters()
                    rp.setIntentParams(isOn)
                    Log.i(TAG, "index : $selectedId // label_params : " + label_params[selectedId])
                    val result = Intent()
                    // The key matches EXTRA_CONFIG_PARAMS in TheaterModeConditionHandler.
                    result.putExtra("intent_params", rp.toJson())
                    setResult(Activity.RESULT_OK, result)
                }
                // The result is set before dismiss, and dismiss triggers onDialogDismissed, which
                // finishes the activity with that result.
                mCommonDialog?.dismiss()
            }
            mCommonDialog?.setCancelBtnListener(ClickRouter(this, 0))
            mCommonDialog?.setOnDismissListener { dialog: DialogInterface? -> onDialogDismissed(this, dialog) }
        }
    }

    companion object {
        /** The dialog closed (also DismissDispatcher kind 2): the activity ends with it. */
        @JvmStatic
        fun onDialogDismissed(activity: CustomConfigActivity, dialog: DialogInterface?) {
            // Clearing the reference lets the onCreate guard build a new dialog if onCreate runs
            // again.
            activity.mCommonDialog = null
            activity.finish()
        }

        /** The back key closes the dialog; the key is not consumed. */
        @JvmStatic
        fun onDialogKey(activity: CustomConfigActivity, dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            // Keys other than back are ignored here.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                activity.mCommonDialog?.dismiss()
            }
            return false
        }

        /** The dialog's cancel button: the dialog closes, and its dismissal ends the activity. */
        @JvmStatic
        fun onCancelClick(activity: CustomConfigActivity, view: View?) {
            activity.mCommonDialog?.dismiss()
        }
    }
}
