/*
 * Builds the strings and runs the actions of the install-confirm screen from shared static state
 * rather than fields of its own. Its text depends on ScheduleForceInfo, InstallOvernightStatus and
 * CountDownInfo, so the same call can return different text after those change. Both actions send
 * an ActivityMessage to the watch. Install also resets the local state machine to UnknownState and
 * logs, while the postpone path logs only for two status values.
 */
package com.samsung.android.companionapps.softwareupdate.ui.activity.installconfirm;

import android.content.Context;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.softwareupdate.fumo.DownloadDescriptor;
import com.samsung.android.companionapps.softwareupdate.fumo.execute.StateHandler;
import com.samsung.android.companionapps.softwareupdate.fumo.execute.state.UnknownState;
import com.samsung.android.companionapps.softwareupdate.message.send.MessageSender;
import com.samsung.android.companionapps.softwareupdate.message.send.message.ActivityMessage;
import com.samsung.android.companionapps.softwareupdate.message.send.message.Message;
import com.samsung.android.companionapps.softwareupdate.ui.activity.base.CommonModel;
import com.samsung.android.companionapps.softwareupdate.util.PluginUtils;
import com.samsung.android.companionapps.softwareupdate.util.SALogUtil;

public class InstallConfirmModel extends CommonModel {
    /**
     * Joins four lines with newlines and no trailing newline: emergency calls, settings may
     * change, back up the watch, legal notice.
     */
    public String getCautionText(Context context) {
        StringBuilder builder = new StringBuilder();

        builder.append(context.getString(R.string.STR_COMPANION_CAUTION_WATCH_EMERGENCY_CALLS))
                .append("\n");

        builder.append(context.getString(R.string.STR_COMPANION_CAUTION_SETTINGS_MAY_CHANGE_WATCH))
                .append("\n");

        builder.append(context.getString(R.string.STR_COMPANION_CAUTION_BACKUP_WATCH))
                .append("\n");

        builder.append(context.getString(R.string.STR_COMPANION_CAUTION_LEGAL_NOTICE_FOR_AUTO_UPDATE));

        return builder.toString();
    }

    /**
     * Same as getCautionText without the backup line, so the result has three lines.
     */
    public String getCautionTextWithCountDown(Context context) {
        StringBuilder builder = new StringBuilder();

        builder.append(context.getString(R.string.STR_COMPANION_CAUTION_WATCH_EMERGENCY_CALLS))
                .append("\n");

        builder.append(context.getString(R.string.STR_COMPANION_CAUTION_SETTINGS_MAY_CHANGE_WATCH))
                .append("\n");

        builder.append(context.getString(R.string.STR_COMPANION_CAUTION_LEGAL_NOTICE_FOR_AUTO_UPDATE));

        return builder.toString();
    }

    public String getHighEmphasisButtonTitle(Context context) {
        return context.getString(R.string.STR_COMPANION_BTN_INSTALL_NOW);
    }

    /**
     * A forced schedule overrides the overnight status text; isScheduledForce is true for any time
     * above 0.
     */
    public String getMainBody(Context context) {
        if (ScheduleForceInfo.isScheduledForce()) {
            return ScheduleForceInfo.getMainText(context);
        } else {
            return InstallOvernightStatus.getInstallOvernightStatus().getMainText(context);
        }
    }

    /**
     * The count both selects the plural form and fills the format; for a count of 5 the plural
     * string for 5 is chosen and 5 is substituted into it.
     */
    public String getMainBodyWithCountDown(Context context) {
        return String.format(
                context.getResources().getQuantityString(R.plurals.STR_COMPANION_PLURAL_FOTA_FORCE_INSTALL_CONFIRM_COUNTDOWN_GUIDE_TEXT, CountDownInfo.getCount())
                , CountDownInfo.getCount());
    }

    public String getMainOneUiVersion(Context context) {
        return String.format(context.getString(R.string.STR_COMPANION_ONE_UI_WATCH), DownloadDescriptor.getInstance().getOneUiVersion());
    }

    public String getMainTitle(Context context) {
        return context.getString(R.string.STR_COMPANION_INSTALL_CONFIRM_GUIDE_TITLE);
    }

    public String getMediumEmphasisButtonTitle(Context context) {
        return InstallOvernightStatus.getInstallOvernightStatus().getSecondaryButtonText(context);
    }

    /**
     * Order: notify the watch, move local state to UnknownState, then log; the presenter finishes
     * the screen after this returns.
     */
    public void install(Context context) {
        new MessageSender(context, new Message[]{
                new ActivityMessage(ActivityMessage.OPERATION.install_confirm_install)
        }).send();

        StateHandler.getInstance(context).changeState(new UnknownState(context));

        SALogUtil.getInstance().loggingInstallNowEvent(context);
    }

    public void installOvernightOrLater(Context context) {
        new MessageSender(context, new Message[]{
                new ActivityMessage(ActivityMessage.OPERATION.install_confirm_postpone)
        }).send();

        // UNSCHEDULED is logged as choosing overnight install and ONALARM as choosing later; any
        // other status still sends the postpone message but logs nothing.
        if (InstallOvernightStatus.getInstallOvernightStatus() == InstallOvernightStatus.UNSCHEDULED) {
            SALogUtil.getInstance().loggingInstallOvernightEvent(context);
        } else if (InstallOvernightStatus.getInstallOvernightStatus() == InstallOvernightStatus.ONALARM) {
            SALogUtil.getInstance().loggingInstallLaterEvent(context);
        }
    }

    public boolean shouldDisableMediumEmphasisButton() {
        return InstallOvernightStatus.getInstallOvernightStatus().shouldDisableMediumEmphasisButton();
    }

    /**
     * When PluginUtils.isInOobe is true the medium button is hidden, whatever the overnight
     * status.
     */
    public boolean shouldHideMediumEmphasisButton() {
        return PluginUtils.isInOobe();
    }
}
