package com.google.android.gms.internal.wear_companion;

import android.bluetooth.BluetoothDevice;
import android.companion.AssociationRequest;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SubscriptionManager;

/**
 * Minified helper: the typed parcelable reads of API 33 and later, and the watch profile of a
 * companion device association request, and the phone number of a subscription.
 */
public final class Mq {
    private Mq() {
    }

    /** The cloud's target intent from a status bundle (key "targetIntent"). */
    public static Intent C(Bundle bundle) {
        return bundle.getParcelable("targetIntent", Intent.class);
    }

    /** The Bluetooth device of a bond-state broadcast. */
    public static BluetoothDevice x(Intent intent) {
        return intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothDevice.class);
    }

    /** The association asks for the watch profile, so the watch gets the permissions of one. */
    public static void r(AssociationRequest.Builder builder) {
        builder.setDeviceProfile(AssociationRequest.DEVICE_PROFILE_WATCH);
    }

    /** The phone number of a subscription (API 33 and later). */
    public static String n(int subscriptionId, SubscriptionManager subscriptionManager) {
        return subscriptionManager.getPhoneNumber(subscriptionId);
    }
}
