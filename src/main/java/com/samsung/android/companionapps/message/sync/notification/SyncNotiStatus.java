/*
 * Turns per-SIM message notification preferences into one integer status code per SIM slot. The
 * constructor captures the application context and whether Samsung Messages is the default app.
 * Each SIM getter uses these to choose between reading the slot's preferences and returning a
 * fixed code. getNotiStatus holds the shared encoding, and the DDM subclass reuses it with its own
 * inputs.
 */
package com.samsung.android.companionapps.message.sync.notification;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.companionapps.alarm.model.LogHelper;
import com.samsung.android.companionapps.message.MessageCompanion;
import com.samsung.android.companionapps.message.common.util.MessageDefaultChecker;
import com.samsung.android.companionapps.message.common.util.MessagePreference;
import com.samsung.android.companionapps.message.common.util.PhoneDeviceConfig;

import unnamed.StringFormatter;

public class SyncNotiStatus {
    private static final String TAG = "WMP/SyncNotiStatus";

    Context mContext;
    boolean mIsDefaultSm;

    /**
     * The codes act as bit flags: bit 1 means vibrate and bit 2 means sound, so DEFAULT (3) is
     * sound plus vibrate and MUTE (0) means neither. NONE (-1) means notifications are off.
     */
    static final int NOTI_STATUS_NONE = -1;
    static final int NOTI_STATUS_MUTE = 0;
    static final int NOTI_STATUS_DEFAULT_VIBRATE = 1;
    static final int NOTI_STATUS_DEFAULT_SOUND = 2;
    static final int NOTI_STATUS_DEFAULT = 3;

    public SyncNotiStatus() {
        mContext = MessageCompanion.getContext();
        mIsDefaultSm = MessageDefaultChecker.getInstance(mContext).isSamsungMessageDefault();
    }

    /**
     * If notifications are off, the result is -1 whatever the other inputs are. Otherwise the
     * ringtone chooses 0 or 2, and vibrate ORs in 1. For example, a non-empty ringtone with
     * vibrate on gives 2|1 = 3, and an empty ringtone with vibrate on gives 0|1 = 1.
     */
    public int getNotiStatus(boolean notiOn, boolean vibrateOn, String ringToneValue) {
        int status = NOTI_STATUS_NONE;
        if (notiOn) {
            status = TextUtils.isEmpty(ringToneValue) ? NOTI_STATUS_MUTE : NOTI_STATUS_DEFAULT_SOUND;
            status |= vibrateOn ? NOTI_STATUS_DEFAULT_VIBRATE : 0b0;
        }
        return status;
    }

    public int getNotificationStatusSim1() {
        if (mIsDefaultSm) {
            return getSmNotificationStatus(0);
        }
        // When Samsung Messages is not the default app, the preferences are not read and the full
        // default code is reported.
        return NOTI_STATUS_DEFAULT;
    }

    public int getNotificationStatusSim2() {
        if (PhoneDeviceConfig.isMultiSimDevice()) {
            if (mIsDefaultSm) {
                return getSmNotificationStatus(1);
            }
            return NOTI_STATUS_DEFAULT;
        }
        // A single-SIM device reports slot 1 as muted, whichever app is the default.
        return NOTI_STATUS_MUTE;
    }

    /**
     * Reads the notification, vibrate and ringtone preferences for the given slot (0 or 1) and
     * encodes them with getNotiStatus.
     */
    public int getSmNotificationStatus(int simSlot) {
        boolean notiOn = MessagePreference.getNotificationStatus(mContext, simSlot);
        boolean vibrateOn = MessagePreference.getVibrateStatus(mContext, simSlot);
        String ringToneValue = MessagePreference.getRingtoneValue(mContext, simSlot);
        StringFormatter.appendAndLog(TAG, LogHelper.buildMessage("simSlot : ", ", notiOn : ", simSlot, ", vibrateOn : ", notiOn)
                .append(vibrateOn).append(", ringToneValue : "), !TextUtils.isEmpty(ringToneValue));
        return getNotiStatus(notiOn, vibrateOn, ringToneValue);
    }

}
