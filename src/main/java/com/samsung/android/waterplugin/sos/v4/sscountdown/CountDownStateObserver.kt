/*
 * Applies values observed from the view model to the countdown screen. With index 0 it treats the
 * value as the countdown in seconds and marks the matching row; with any other index it treats the
 * value as the countdown on/off status and drives the switch and the row enablement. The fragment
 * registers one instance per LiveData, and each call reads the fragment's binding, so it must only
 * run while the fragment's view exists.
 */
package com.samsung.android.waterplugin.sos.v4.sscountdown

import android.view.View
import com.samsung.android.heartplugin.R

class CountDownStateObserver(
    private val index: Int,
    private val fragment: SSCountDownFragmentV4)
    : (Any?) -> Unit {
    override fun invoke(newValue: Any?) {
        when(index){
            0 -> {
                // The value must be a non-null Int, and any other value fails this cast.
                val sosResCountDownValues = newValue as Int
                when (sosResCountDownValues) {
                    // For a preset value, exactly one preset row is selected and both custom rows
                    // are deselected. The single-line custom row is shown in place of the
                    // double-line one.
                    5 -> {
                        fragment.binding!!.countDown5sec.setItemSelected(true)
                        fragment.binding!!.countDown10sec.setItemSelected(false)
                        fragment.binding!!.countDown20sec.setItemSelected(false)
                        fragment.binding!!.customCountdownSingle.setItemSelected(false)
                        fragment.binding!!.customCountdownDouble.setItemSelected(false)
                        fragment.binding!!.customCountdownSingle.visibility = View.VISIBLE
                        fragment.binding!!.customCountdownDouble.visibility = View.GONE
                    }

                    10 -> {
                        fragment.binding!!.countDown5sec.setItemSelected(false)
                        fragment.binding!!.countDown10sec.setItemSelected(true)
                        fragment.binding!!.countDown20sec.setItemSelected(false)
                        fragment.binding!!.customCountdownSingle.setItemSelected(false)
                        fragment.binding!!.customCountdownDouble.setItemSelected(false)
                        fragment.binding!!.customCountdownSingle.visibility = View.VISIBLE
                        fragment.binding!!.customCountdownDouble.visibility = View.GONE
                    }

                    20 -> {
                        fragment.binding!!.countDown5sec.setItemSelected(false)
                        fragment.binding!!.countDown10sec.setItemSelected(false)
                        fragment.binding!!.countDown20sec.setItemSelected(true)
                        fragment.binding!!.customCountdownSingle.setItemSelected(false)
                        fragment.binding!!.customCountdownDouble.setItemSelected(false)
                        fragment.binding!!.customCountdownSingle.visibility = View.VISIBLE
                        fragment.binding!!.customCountdownDouble.visibility = View.GONE
                    }

                    else -> {
                        // Any value other than 5, 10 or 20 counts as custom. The double-line row
                        // is selected and shown with the seconds as its subtitle, so 15 gives the
                        // plural text for 15 seconds, and the single-line row is hidden.
                        fragment.binding!!.countDown5sec.setItemSelected(false)
                        fragment.binding!!.countDown10sec.setItemSelected(false)
                        fragment.binding!!.countDown20sec.setItemSelected(false)
                        fragment.binding!!.customCountdownSingle.setItemSelected(false)
                        fragment.binding!!.customCountdownDouble.setItemSelected(true)
                        fragment.binding!!.customCountdownSingle.visibility = View.GONE
                        fragment.binding!!.customCountdownDouble.visibility = View.VISIBLE
                        fragment.binding!!.customCountdownDouble.setOptionTitle(fragment.getString(R.string.sos_custom_time_text))
                        // The count is passed twice: once to choose the plural form and once as
                        // the format argument.
                        fragment.binding!!.customCountdownDouble.setOptionSubTitle(
                            fragment.resources.getQuantityString(
                                R.plurals.sos_count_down_value_with_seconds,
                                sosResCountDownValues,
                                sosResCountDownValues
                        ))
                    }
                }
            }
            else -> {
                // Any index other than 0 expects a non-null Boolean status.
                val newSSCountDownStatus = newValue as Boolean
                fragment.log("forceSetSSCountDownStatus: newStatus=$newSSCountDownStatus")
                // The switch is set to match the stored status, and all five option rows are
                // enabled only while the countdown is on.
                fragment.binding!!.ssCountDownSwitch.setChecked(newSSCountDownStatus)
                fragment.binding!!.countDown5sec.setItemEnableDisable(newSSCountDownStatus)
                fragment.binding!!.countDown10sec.setItemEnableDisable(newSSCountDownStatus)
                fragment.binding!!.countDown20sec.setItemEnableDisable(newSSCountDownStatus)
                fragment.binding!!.customCountdownSingle.setItemEnableDisable(newSSCountDownStatus)
                fragment.binding!!.customCountdownDouble.setItemEnableDisable(newSSCountDownStatus)
            }
        }
    }
}
