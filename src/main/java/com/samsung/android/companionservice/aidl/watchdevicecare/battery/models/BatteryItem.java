package com.samsung.android.companionservice.aidl.watchdevicecare.battery.models;

import android.os.Parcelable;

/**
 * An app row of the battery-issue and usage-limit lists. The listeners carry these lists with
 * writeList, so each item is written with its own class name and read back through that class's
 * CREATOR.
 */
public interface BatteryItem extends Parcelable {
}
