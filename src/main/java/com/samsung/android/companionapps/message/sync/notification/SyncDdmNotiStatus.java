/*
 * Works out the notification status codes reported for each SIM from the general info preferences
 * (notification on, vibrate on, ringtone), which do not depend on the SIM slot. It computes the
 * value once at construction and caches it in mDdmNotiStatus. Both SIM getters return that cached
 * value when Samsung Messages is the default app and NOTI_STATUS_DEFAULT when it is not.
 */
package com.samsung.android.companionapps.message.sync.notification;

import android.text.TextUtils;

import com.google.android.gms.internal.wear_companion.zt;
import com.samsung.android.companionapps.message.common.util.MessagePreference;
import com.samsung.android.companionapps.message.common.util.PhoneDeviceConfig;

import unnamed.StringFormatter;

public class SyncDdmNotiStatus extends SyncNotiStatus {
    private static final String TAG = "WMP/SyncDdmNotiStatus";

    private int mDdmNotiStatus;

    public SyncDdmNotiStatus() {
        // The implicit super() call runs first and sets mContext and mIsDefaultSm, so the
        // preferences can be read here.
        initDdmNotiStatus();
    }


    private int getDdmNotificationStatus(int simSlot) {
        if (mIsDefaultSm) {
            return mDdmNotiStatus;
        }
        return NOTI_STATUS_DEFAULT;
    }

    private void initDdmNotiStatus() {
        boolean notiOn = MessagePreference.getInfoNotificationStatus(mContext);
        boolean vibrateOn = MessagePreference.getInfoVibrateStatus(mContext);
        String ringToneValue = MessagePreference.getInfoRingtoneValue(mContext);
        // The last argument passes only whether a ringtone is set, not the ringtone string.
        StringFormatter.appendAndLog(TAG, zt.j("notiOn : ", ", vibrateOn : ", notiOn, vibrateOn, ", ringToneValue : "), !TextUtils.isEmpty(ringToneValue));
        mDdmNotiStatus = getNotiStatus(notiOn, vibrateOn, ringToneValue);
    }


    @Override
    public int getNotificationStatusSim1() {
        return getDdmNotificationStatus(0);
    }

    @Override
    public int getNotificationStatusSim2() {
        if (PhoneDeviceConfig.isMultiSimDevice()) {
            return getDdmNotificationStatus(1);
        }
        // A single-SIM device always reports its second slot as muted.
        return NOTI_STATUS_MUTE;
    }
}
