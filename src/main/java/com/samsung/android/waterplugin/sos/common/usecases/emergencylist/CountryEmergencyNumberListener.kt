/*
 * Relays emergency-number list updates from an AIDL callback into the state's LiveData, keeping
 * only updates whose country equals the state's key.
 */
package com.samsung.android.waterplugin.sos.common.usecases.emergencylist

import com.samsung.android.waterplugin.sos.common.usecases.falldetection.TextBuilder
import com.samsung.android.companionservice.aidl.sos.ISOSCountryEmergencyNumberChangeListener
import com.samsung.android.companionservice.aidl.sos.SOSNumberWithServices

class CountryEmergencyNumberListener(val state: TextBuilder):
    ISOSCountryEmergencyNumberChangeListener.Stub() {
    override fun onChanged(country: String?, numbers: MutableList<SOSNumberWithServices>?) {
        if (state.key == country){
            // postValue lets this off-main-thread callback hand the list to observers; a null list
            // is posted as is, and a null country matches only a null key.
            state.liveData.postValue(numbers)
        }
    }

}
