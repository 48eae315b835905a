/*
 * Receives battery setting change callbacks from a remote service and forwards each BatterySetting
 * into the LiveData passed in at construction.
 */
package com.samsung.android.waterplugin.watchdevicecare.battery.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.samsung.android.companionservice.aidl.watchdevicecare.battery.IBatterySettingChangeListener;
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatterySetting;

public final class BatterySettingChangeObserver extends IBatterySettingChangeListener.Stub {

    public final MutableLiveData liveData;

    public BatterySettingChangeObserver(MutableLiveData mutableLiveData) {
        this.liveData = mutableLiveData;
    }

    @Override
    public final void onBatterySettingChange(BatterySetting batterySetting) {
        // postValue hands the value to the main thread, since binder callbacks run on other
        // threads; several posts before it runs deliver only the last.
        this.liveData.postValue(batterySetting);
    }
}
