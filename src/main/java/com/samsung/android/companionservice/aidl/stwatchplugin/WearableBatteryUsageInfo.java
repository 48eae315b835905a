/*
 * Holds one device's battery readings as six values that never change after construction, and lets
 * them be sent through a Parcel. writeToParcel writes the three strings and then the three ints.
 * CREATOR rebuilds an object by reading them back in that same order.
 */
package com.samsung.android.companionservice.aidl.stwatchplugin;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Battery state of one watch as STWatchPluginListenerService hands it to the registered
 * ISTWatchPluginCallbacks. Level and charging state travel as text; the three times are ints,
 * and -1 stands for no value.
 */
public class WearableBatteryUsageInfo implements Parcelable {
    public static final Parcelable.Creator<WearableBatteryUsageInfo> CREATOR = new Parcelable.Creator<WearableBatteryUsageInfo>() {
        @Override
        public WearableBatteryUsageInfo createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the three readString calls fill deviceId,
            // batteryLevel and chargingState in the order writeToParcel wrote them. Reordering
            // either side would shift values between fields.
            return new WearableBatteryUsageInfo(in.readString(), in.readString(), in.readString(), in.readInt(), in.readInt(), in.readInt());
        }

        @Override
        public WearableBatteryUsageInfo[] newArray(int size) {
            return new WearableBatteryUsageInfo[size];
        }
    };

    private final String deviceId;
    private final String batteryLevel;
    private final String chargingState;
    private final int remainingTime;
    private final int usageTime;
    private final int remainingTimeInPSM;

    public WearableBatteryUsageInfo(String deviceId, String batteryLevel, String chargingState,
            int remainingTime, int usageTime, int remainingTimeInPSM) {
        this.deviceId = deviceId;
        this.batteryLevel = batteryLevel;
        this.chargingState = chargingState;
        this.remainingTime = remainingTime;
        this.usageTime = usageTime;
        this.remainingTimeInPSM = remainingTimeInPSM;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceId);
        dest.writeString(batteryLevel);
        dest.writeString(chargingState);
        dest.writeInt(remainingTime);
        dest.writeInt(usageTime);
        dest.writeInt(remainingTimeInPSM);
    }

    @Override
    public String toString() {
        // Null strings print as "null". For example, ("w1", "80", null, 120, 30, -1) gives
        // "deviceId:w1, batteryLevel:80, chargingState:null, remainingTime:120, usageTime:30,
        // remainingTimeInPSM:-1".
        return "deviceId:" + deviceId + ", batteryLevel:" + batteryLevel + ", chargingState:" + chargingState
                + ", remainingTime:" + remainingTime + ", usageTime:" + usageTime + ", remainingTimeInPSM:" + remainingTimeInPSM;
    }
}
