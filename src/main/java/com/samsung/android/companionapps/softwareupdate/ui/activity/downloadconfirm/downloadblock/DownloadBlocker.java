/*
 * Picks and describes what blocks a download on the download-confirm screen, based on whether the
 * phone's mobile hotspot is on. The static get factory returns ForHotspot when the hotspot is
 * enabled and ForWifi otherwise. Each subclass supplies the body text and the two flags the screen
 * checks, while the shared syncToWatch reports the Wi-Fi and hotspot conditions to the watch. Each
 * call reads the state from DeviceUtils, so a blocker picked earlier can give answers that no
 * longer match the condition that chose it.
 */
package com.samsung.android.companionapps.softwareupdate.ui.activity.downloadconfirm.downloadblock;

import android.content.Context;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.softwareupdate.message.send.MessageSender;
import com.samsung.android.companionapps.softwareupdate.message.send.message.CompanionStateMessage;
import com.samsung.android.companionapps.softwareupdate.message.send.message.Message;
import com.samsung.android.companionapps.softwareupdate.util.DeviceUtils;

public abstract class DownloadBlocker {
    protected final Context context;

    public DownloadBlocker(Context context) {
        this.context = context;
    }

    /**
     * Hotspot takes precedence: with the hotspot on, the returned object never consults the Wi-Fi
     * check, even if Wi-Fi is also needed.
     */
    public static DownloadBlocker get(Context context) {
        if (DeviceUtils.isMobileHotspotEnabled()) {
            return new ForHotspot(context);
        } else {
            return new ForWifi(context);
        }
    }

    public abstract String getMainBody();

    public abstract boolean needsToDisableDownloadButton();

    public abstract boolean needsToShowBlockMessage();

    /**
     * Final, so both subclasses send the same two messages. Each flag goes in its own
     * MessageSender, so the watch gets the Wi-Fi state and the hotspot state even when only one of
     * them blocks the download.
     */
    public final void syncToWatch() {
        Context context = this.context;
        new MessageSender(context, new Message[]{new CompanionStateMessage(CompanionStateMessage.OPERATION.need_to_turn_on_wifi_on_phone, DeviceUtils.needToTurnOnWifi(context))}).send();


        Context context1 = this.context;
        new MessageSender(context1, new Message[]{new CompanionStateMessage(CompanionStateMessage.OPERATION.needs_to_turn_off_hotspot_on_phone, DeviceUtils.isMobileHotspotEnabled())}).send();
    }

    public static class ForWifi extends DownloadBlocker {
        public ForWifi(Context context) {
            super(context);
        }

        @Override
        public String getMainBody() {
            // The Wi-Fi body has a country-specific variant chosen by
            // DeviceUtils.isChinaCountryFeature; all other devices get the default string.
            return DeviceUtils.isChinaCountryFeature(context)
                    ? context.getString(R.string.STR_FOTA_DOWNLOAD_CONFIRM_MOBILE_WARNING_AND_NEED_TO_TURN_ON_WIFI_CHN)
                    : context.getString(R.string.STR_FOTA_DOWNLOAD_CONFIRM_MOBILE_WARNING_AND_NEED_TO_TURN_ON_WIFI);
        }

        @Override
        public boolean needsToDisableDownloadButton() {
            return DeviceUtils.needToTurnOnWifi(context);
        }

        @Override
        public boolean needsToShowBlockMessage() {
            return DeviceUtils.needToTurnOnWifi(context);
        }
    }

    public static class ForHotspot extends DownloadBlocker {
        public ForHotspot(Context context) {
            super(context);
        }

        @Override
        public String getMainBody() {
            return context.getString(R.string.STR_FOTA_DOWNLOAD_CONFIRM_NEED_TO_TURN_OFF_MOBILE_HOTSPOT);
        }

        @Override
        public boolean needsToDisableDownloadButton() {
            // With the hotspot on, the screen only shows a message; the download button stays
            // enabled.
            return false;
        }

        @Override
        public boolean needsToShowBlockMessage() {
            return DeviceUtils.isMobileHotspotEnabled();
        }
    }
}
