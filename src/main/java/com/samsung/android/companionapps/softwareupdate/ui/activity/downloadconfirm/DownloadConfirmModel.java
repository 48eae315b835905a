/*
 * Supplies the strings and decisions the download confirmation presenter shows, and sends the
 * download request. Most texts come straight from string resources. The body text and button state
 * depend on DownloadBlocker, the current network and the download descriptor, so they are asked
 * for again on each resume and Wi-Fi change.
 */
package com.samsung.android.companionapps.softwareupdate.ui.activity.downloadconfirm;

import android.content.Context;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.softwareupdate.fumo.DownloadDescriptor;
import com.samsung.android.companionapps.softwareupdate.message.send.MessageSender;
import com.samsung.android.companionapps.softwareupdate.message.send.message.ActivityMessage;
import com.samsung.android.companionapps.softwareupdate.message.send.message.Message;
import com.samsung.android.companionapps.softwareupdate.ui.activity.base.CommonModel;
import com.samsung.android.companionapps.softwareupdate.ui.activity.downloadconfirm.downloadblock.DownloadBlocker;
import com.samsung.android.companionapps.softwareupdate.ui.activity.installconfirm.InstallOvernightInfo;
import com.samsung.android.companionapps.softwareupdate.util.DeviceUtils;
import com.samsung.android.companionapps.softwareupdate.util.NetworkUtil;
import com.samsung.android.companionapps.softwareupdate.util.PluginUtils;
import com.samsung.android.companionapps.softwareupdate.util.SALogUtil;

public class DownloadConfirmModel extends CommonModel {

    // region Public
    public boolean needsToDisableDownloadButton(Context context) {
        // Delegates to the blocker for this context; the presenter checks this on create and again
        // on every refresh.
        return DownloadBlocker.get(context).needsToDisableDownloadButton();
    }

    public String getHighEmphasisButtonTitle(Context context) {
        // Uses the same version check as the activity's presenter choice, so the button reads
        // download and install exactly when the install-overnight presenter is in use.
        if (DeviceUtils.isWatchOSVersionHigherOrEqualThanTOS(context)) {
            return context.getString(R.string.STR_COMPANION_SETTING_DOWNLOAD_AND_INSTALL_TITLE);
        } else {
            return context.getString(R.string.STR_COMPANION_BTN_DOWNLOAD);
        }
    }

    public boolean shouldHideInstallOvernightLayout() {
        // While this returns true, the install-overnight presenter skips setting up, refreshing
        // and clearing the checkbox.
        return PluginUtils.isInOobe();
    }

    public String getInstallOvernightText(@NonNull Context context) {
        // The hours are mapped to 1 through 12 for a 12-hour display. For example, from 22 and to 5
        // print as 10 and 5, and both 12 and 0 print as 12.
        return String.format(
                context.getString(R.string.STR_CHECKBOX_INSTALL_OVERNIGHT),
                (InstallOvernightInfo.getTimeRangeFrom() + 11) % 12 + 1,
                (InstallOvernightInfo.getTimeRangeTo() + 11) % 12 + 1);
    }

    public String getMainBody(Context context) {
        // The checks run in a fixed order: a block message beats everything, a Wi-Fi connection
        // gives an empty body, and otherwise the text depends on Wi-Fi-only download and the China
        // country feature. For example, no block, no Wi-Fi, Wi-Fi only and no China feature
        // returns the connect-phone-Wi-Fi string.
        if (needsToShowBlockMessage(context)) {
            return DownloadBlocker.get(context).getMainBody();
        } else if (NetworkUtil.isWIFINetworkConnected(context)) {
            // Returns an empty string, not null, when Wi-Fi is connected and nothing blocks.
            return "";
        } else {
            if (DownloadDescriptor.getInstance().isWifiOnlyForDl()) {
                if (DeviceUtils.isChinaCountryFeature(context)) {
                    return context.getString(R.string.STR_COMPANION_DOWNLOAD_CONFIRM_CONNECT_PHONE_WIFI_CHN);
                }

                return context.getString(R.string.STR_COMPANION_DOWNLOAD_CONFIRM_CONNECT_PHONE_WIFI);
            } else {
                if (DeviceUtils.isChinaCountryFeature(context)) {
                    return context.getString(R.string.STR_FOTA_DOWNLOAD_CONFIRM_MOBILE_WARNING);
                }

                return context.getString(R.string.STR_FOTA_DOWNLOAD_CONFIRM_MOBILE_WARNING_AND_WIFI_RECOMMENDATION);
            }
        }
    }

    public boolean needsToShowBlockMessage(Context context) {
        return DownloadBlocker.get(context).needsToShowBlockMessage();
    }

    public void download(Context context) {
        final Message[] messages = new Message[]{
                new ActivityMessage(ActivityMessage.OPERATION.download_confirm_download)
        };

        // The request is sent before logging, whether or not any network is connected.
        new MessageSender(context, messages).send();

        // Mobile is checked first, so if both checks pass only the mobile-data event is logged; if
        // neither passes, nothing is logged.
        if (NetworkUtil.isMobileNetworkConnected(context)) {
            SALogUtil.getInstance().loggingStartDownloadViaMobileDataEvent();
        } else if (NetworkUtil.isWIFINetworkConnected(context)) {
            SALogUtil.getInstance().loggingStartDownloadViaWifiEvent();
        }
    }

    public String getMainTitle(Context context) {
        return context.getString(R.string.STR_COMPANION_DOWNLOAD_CONFIRM_GUIDE_TITLE);
    }

    public String getMainOneUiVersion(Context context) {
        return String.format(
                context.getString(R.string.STR_COMPANION_ONE_UI_WATCH),
                DownloadDescriptor.getInstance().getOneUiVersion());
    }

    public String getCautionText(Context context) {
        StringBuilder cautionText = new StringBuilder();
        cautionText.append(context.getString(R.string.STR_COMPANION_CAUTION_WATCH_EMERGENCY_CALLS)).append("\n");
        cautionText.append(context.getString(R.string.STR_COMPANION_CAUTION_SETTINGS_MAY_CHANGE_WATCH)).append("\n");
        cautionText.append(context.getString(R.string.STR_COMPANION_CAUTION_BACKUP_WATCH)).append("\n");
        // The last line gets no trailing newline, so the four cautions are separated by exactly
        // three line breaks.
        cautionText.append(context.getString(R.string.STR_COMPANION_CAUTION_LEGAL_NOTICE_FOR_AUTO_UPDATE));

        return cautionText.toString();
    }
    // endregion Public
}
