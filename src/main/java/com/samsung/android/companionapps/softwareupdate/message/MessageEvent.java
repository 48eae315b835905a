package com.samsung.android.companionapps.softwareupdate.message;

import android.content.Context;

import com.samsung.android.companionapps.softwareupdate.copy.WIFIDirectManager;
import com.samsung.android.companionapps.softwareupdate.ui.activity.setting.SettingMenuInfo;

/**
 * Time-outs that MessageHandler posts with the ordinal as the message's what. Each one's action
 * runs when the watch did not answer before its delay ran out.
 */
public enum MessageEvent {
    /**
     * The watch did not open the copy connection: the Wi-Fi Direct session is torn down.
     */
    COPY_START_TIME_OUT {
        @Override
        public void postAction(Context context) {
            WIFIDirectManager.get().finalizeWIFIDirect();
        }
    },
    /**
     * The watch did not send its settings menu info: the auto update menu is activated with the
     * values already stored.
     */
    AUTO_INSTALL_TIME_OUT {
        @Override
        public void postAction(Context context) {
            SettingMenuInfo.watchMenuStatusReceived(context);
        }
    };

    public abstract void postAction(Context context);

    public static MessageEvent valueOf(int ordinal) {
        return values()[ordinal];
    }
}
