package com.samsung.android.companionapps.softwareupdate.ui.activity.installconfirm;

import android.content.Context;

import com.samsung.android.companionapps.R;

/**
 * Where the overnight install stands when the install confirmation shows, as the watch's message
 * says: not scheduled (the second button schedules it), already scheduled for tonight (the second
 * button is disabled), or the overnight window has come (the second button puts it off for later).
 * One value for the process.
 */
public enum InstallOvernightStatus {
    UNSCHEDULED(R.string.STR_COMPANION_INSTALL_CONFIRM_INSTALL_GUIDE_TEXT_UNSCHEDULED, R.string.STR_COMPANION_BTN_INSTALL_OVERNIGHT, false),
    SCHEDULED(R.string.STR_COMPANION_INSTALL_CONFIRM_INSTALL_GUIDE_TEXT_SCHEDULED, R.string.STR_COMPANION_BTN_INSTALL_OVERNIGHT, true),
    ONALARM(R.string.STR_COMPANION_INSTALL_CONFIRM_INSTALL_GUIDE_TEXT_ONALARM, R.string.STR_COMPANION_BTN_INSTALL_LATER, false);

    private static volatile InstallOvernightStatus installOvernightStatus = UNSCHEDULED;

    private final int mainTextId;
    private final int secondaryButtonTextId;
    private final boolean disableMediumEmphasisButton;

    InstallOvernightStatus(int mainTextId, int secondaryButtonTextId, boolean disableMediumEmphasisButton) {
        this.mainTextId = mainTextId;
        this.secondaryButtonTextId = secondaryButtonTextId;
        this.disableMediumEmphasisButton = disableMediumEmphasisButton;
    }

    public static InstallOvernightStatus getInstallOvernightStatus() {
        return installOvernightStatus;
    }

    public static void setInstallOvernightStatus(InstallOvernightStatus status) {
        installOvernightStatus = status;
    }

    /**
     * The status of that name, or UNSCHEDULED for a null or unknown name.
     */
    public static InstallOvernightStatus getBy(String name) {
        if (name != null) {
            for (InstallOvernightStatus status : values()) {
                if (status.name().equals(name)) {
                    return status;
                }
            }
        }
        return UNSCHEDULED;
    }

    public String getMainText(Context context) {
        return context.getString(mainTextId);
    }

    public String getSecondaryButtonText(Context context) {
        return context.getString(secondaryButtonTextId);
    }

    public boolean shouldDisableMediumEmphasisButton() {
        return disableMediumEmphasisButton;
    }
}
