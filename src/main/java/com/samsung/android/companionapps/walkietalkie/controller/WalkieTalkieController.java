package com.samsung.android.companionapps.walkietalkie.controller;

import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Wearable;
import com.samsung.android.companionapps.walkietalkie.util.Logger;
import com.samsung.android.companionapps.walkietalkie.util.WkTkUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The phone's numbers for the watch's walkie-talkie app. A watch asks on PATH_REQUEST_PHONE_NUMBER
 * and is answered on PATH_RESPONSE_PHONE_NUMBER with one "msisdn~countryIso" entry per SIM slot,
 * in List.toString() form, the same form the SIM change message uses. Watches that asked are kept
 * in mNodeIdList, and only they are told of later SIM changes.
 */
public class WalkieTalkieController {
    private static final String TAG = "WalkieTalkieController";
    public static final String PATH_REQUEST_PHONE_NUMBER = "/c_wktkphonenumber";
    public static final String PATH_RESPONSE_PHONE_NUMBER = "/w_wktkphonenumber";

    public static final List<String> mNodeIdList = new CopyOnWriteArrayList<>();
    private static volatile boolean sIsWalkieTalkieSupportedInWatch = false;

    private WalkieTalkieController() {
    }

    /** True once a watch has asked for the phone's numbers. */
    public static boolean getIsIsWalkieTalkieSupportedinWatch() {
        return sIsWalkieTalkieSupportedInWatch;
    }

    public static int getPhoneSimSlotCount(Context context) {
        TelephonyManager telephonyManager = context.getSystemService(TelephonyManager.class);
        if (telephonyManager == null) {
            return 0;
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                ? telephonyManager.getActiveModemCount() : telephonyManager.getPhoneCount();
    }

    /**
     * The number IMS registered for the slot, else the one its subscription carries; "" when
     * neither is known or the phone may not be read.
     */
    public static String getPhoneNumber(Context context, int simSlot) {
        String msisdn = WkTkUtils.readMsisdnFromSp(context, simSlot);
        if (!TextUtils.isEmpty(msisdn)) {
            return msisdn;
        }
        try {
            SubscriptionManager subscriptionManager = context.getSystemService(SubscriptionManager.class);
            SubscriptionInfo info = subscriptionManager == null
                    ? null : subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(simSlot);
            if (info == null) {
                return "";
            }
            String number = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    ? subscriptionManager.getPhoneNumber(info.getSubscriptionId()) : info.getNumber();
            return number == null ? "" : number;
        } catch (SecurityException e) {
            Logger.e(TAG, "getPhoneNumber: " + e.getMessage());
            return "";
        }
    }

    /** The "msisdn~countryIso" entries of the phone's slots that have a number. */
    public static List<String> getPhoneNumbers(Context context) {
        List<String> numbers = new ArrayList<>();
        int slotCount = getPhoneSimSlotCount(context);
        for (int slot = 0; slot < slotCount; slot++) {
            String msisdn = getPhoneNumber(context, slot);
            if (!TextUtils.isEmpty(msisdn)) {
                numbers.add(msisdn + '~' + WkTkUtils.getCurrentCountryIso(context, slot));
            }
        }
        return numbers;
    }

    /** A watch asked for the numbers: it is remembered and answered. */
    public static void onMessageReceived(Context context, MessageEvent messageEvent) {
        if (!PATH_REQUEST_PHONE_NUMBER.equals(messageEvent.getPath())) {
            return;
        }
        String nodeId = messageEvent.getSourceNodeId();
        Logger.i(TAG, "phone number requested by " + Logger.inspector(nodeId));
        sIsWalkieTalkieSupportedInWatch = true;
        if (!mNodeIdList.contains(nodeId)) {
            mNodeIdList.add(nodeId);
        }
        byte[] data = getPhoneNumbers(context).toString().getBytes(StandardCharsets.UTF_8);
        Wearable.getMessageClient(context).sendMessage(nodeId, PATH_RESPONSE_PHONE_NUMBER, data)
                .addOnFailureListener(e -> Logger.e(TAG, "send failed: " + e));
    }
}
