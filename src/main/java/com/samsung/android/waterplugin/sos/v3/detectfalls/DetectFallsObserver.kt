/*
 * Serves as a LiveData observer whose observerIdx decides what the incoming value means. Index 1
 * marks which of the three fall detection mode items is selected, index 0 shows the settings view
 * matching the SOS version, and any other index passes an on/off flag to the fragment. The value
 * arrives as Any and is cast, so a value of the wrong type throws ClassCastException.
 */
package com.samsung.android.waterplugin.sos.v3.detectfalls

import android.view.View
import com.samsung.android.companionservice.aidl.sos.SOSConstants

class DetectFallsObserver(private val fragment: SOSDetectFallsFragmentV3, private val observerIdx: Int) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        when (observerIdx) {
            1 -> {
                // selected fall detection mode
                when (value as Int) {
                    0 -> {
                        fragment.binding.fdSettingsOnAlways.setItemSelected(true)
                        fragment.binding.fdSettingsOnDuringPhysicalActivities.setItemSelected(false)
                        fragment.binding.fdSettingsOnDuringWorkouts.setItemSelected(false)
                    }
                    1 -> {
                        fragment.binding.fdSettingsOnAlways.setItemSelected(false)
                        fragment.binding.fdSettingsOnDuringPhysicalActivities.setItemSelected(true)
                        fragment.binding.fdSettingsOnDuringWorkouts.setItemSelected(false)
                    }
                    2 -> {
                        fragment.binding.fdSettingsOnAlways.setItemSelected(false)
                        fragment.binding.fdSettingsOnDuringPhysicalActivities.setItemSelected(false)
                        fragment.binding.fdSettingsOnDuringWorkouts.setItemSelected(true)
                    }
                    else -> {

                    }
                }
            }
            0 -> {
                // SOS version decides which settings view is shown
                val sosVersion = value as Int
                // Version ONE hides both settings views, and a version matching none of the three
                // leaves visibility as it was.
                if (sosVersion == SOSConstants.SosVersion.ONE.value) {
                    fragment.binding.fdSettingsViewV2.visibility = View.GONE
                    fragment.binding.fdSettingsViewV3.visibility = View.GONE
                } else if (sosVersion == SOSConstants.SosVersion.TWO.value) {
                    fragment.binding.fdSettingsViewV2.visibility = View.VISIBLE
                    fragment.binding.fdSettingsViewV3.visibility = View.GONE
                } else if (sosVersion == SOSConstants.SosVersion.THREE.value) {
                    fragment.binding.fdSettingsViewV2.visibility = View.GONE
                    fragment.binding.fdSettingsViewV3.visibility = View.VISIBLE
                }
            }
            else -> {
                // fall detection on/off state
                val fdEnabled = value as Boolean
                // The flag goes through setFallDetectionState, the same call the result handler
                // uses to turn the switch off.
                fragment.setFallDetectionState(fdEnabled)
            }
        }
    }
}
