/*
 * Writes a BixbyWatchDevice to a Parcel and reads it back through CREATOR, checking that the two
 * are equal. A second test builds a parcel by hand with null strings and shows that they come back
 * as empty strings.
 */
package com.samsung.android.bixby.agent.common.wear;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.samsung.android.bixby.agent.common.wear.data.BixbyWatchDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import host.AppTestRunner;

/** The watch device handed between the plug-in's parts travels as a Parcel. */
@RunWith(AppTestRunner.class)
public class BixbyWatchDeviceParcelTest {

    @Test
    public void deviceComesBackFromItsParcel() {
        BixbyWatchDevice device = new BixbyWatchDevice("device-1", "node-7", "Galaxy Watch", "AA:BB:CC:DD:EE:FF", 2);
        Parcel parcel = Parcel.obtain();
        device.writeToParcel(parcel, 0);
        // Rewinds the parcel to position 0, which is needed before reading. Without it,
        // createFromParcel would start reading at the end of the written data.
        parcel.setDataPosition(0);

        assertEquals(device, BixbyWatchDevice.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }

    @Test
    public void missingStringsReadAsEmpty() {
        Parcel parcel = Parcel.obtain();
        // The hand-written order must match what createFromParcel reads: the device id, three more
        // strings, then the int. Here the last three strings are null.
        parcel.writeString("device-1");
        parcel.writeString(null);
        parcel.writeString(null);
        parcel.writeString(null);
        parcel.writeInt(1);
        parcel.setDataPosition(0);

        BixbyWatchDevice device = BixbyWatchDevice.CREATOR.createFromParcel(parcel);
        // Each null string becomes "", and the id and the int 1 pass through unchanged.
        assertEquals(new BixbyWatchDevice("device-1", "", "", "", 1), device);
        parcel.recycle();
    }
}
