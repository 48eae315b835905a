/*
 * Supplies the texts for the no-update screen from the firmware now on the watch, as read from
 * CurrentInfo. Each text goes through the BaseModel formatters, so an empty value becomes an empty
 * string, and the title follows the NoUpdatableStatus.
 */
package com.samsung.android.companionapps.softwareupdate.ui.activity.NoUpdatableVersion;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.softwareupdate.fumo.CurrentInfo;
import com.samsung.android.companionapps.softwareupdate.ui.activity.base.BaseModel;

public class CurrentInfoModel extends BaseModel {

    /**
     * Fetched once when the model is built; every getter reads from this same object.
     */
    CurrentInfo currentInfo = CurrentInfo.getInstance();

    public String getMainTitle(Context context) {
        // Only NOT_SUPPORT_VERSION picks the no-existing-version title; every other status falls
        // through to the no-updatable-version text.
        switch (NoUpdatableStatus.getNoUpdatableStatus()) {
            case NOT_SUPPORT_VERSION:
                return context.getString(R.string.STR_COMPANION_NO_EXISTING_VERSION);
            default:
                return context.getString(R.string.STR_COMPANION_NO_UPDATABLE_VERSION);
        }
    }

    @Override
    public String getOneUiWatchVersionText(Context context) {
        return generateOneUiWatchVersionText(context,
                currentInfo.getOneUiVersion());
    }

    @Override
    public String getSecurityPatchLevelText(Context context) {
        return generateSecurityPatchLevelText(context,
                currentInfo.getSecurityPatchLevel());
    }

    @Override
    public String getSizeText(Context context) {
        return null;
    }

    @Override
    public String getVersionText(Context context) {
        return generateVersionText(context,
                currentInfo.getVersion());
    }

    @Override
    public CharSequence getWhatsNewDescription(Context context) {
        return null;
    }

    @Override
    public boolean hasOneUiVersion() {
        // Null and empty both count as absent, which makes the presenter hide the One UI Watch row
        // instead of showing a blank one.
        return !TextUtils.isEmpty(currentInfo.getOneUiVersion());
    }
}
