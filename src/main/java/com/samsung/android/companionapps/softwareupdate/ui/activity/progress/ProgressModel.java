/*
 * Supplies the progress screen's data. Percent and formatted texts are read live from the static
 * ProgressActivityInfo, the title is picked by the copy state, and the other update details the
 * presenter uses come from CommonModel.
 */
package com.samsung.android.companionapps.softwareupdate.ui.activity.progress;

import android.content.Context;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.softwareupdate.fumo.execute.StateHandler;
import com.samsung.android.companionapps.softwareupdate.ui.activity.base.CommonModel;

class ProgressModel extends CommonModel {

    public ProgressModel() {}

    public String getFormattedPercent() {
        return ProgressActivityInfo.getFormattedPercent();
    }

    public String getFormattedRemainingTime() {
        return ProgressActivityInfo.getFormattedRemainingTime();
    }

    /**
     * The state is read at each call, so the title follows the state at that moment rather than at
     * construction.
     */
    public String getMainTitle(final Context context) {
        if (StateHandler.getInstance(context).isCopyState()) {
            return context.getString(R.string.STR_COMPANION_COPY_PROGRESS_GUIDE_TITLE);
        } else {
            return context.getString(R.string.STR_COMPANION_DOWNLOAD_PROGRESS_GUIDE_TITLE);
        }
    }

    public int getPercent() {
        return ProgressActivityInfo.getPercent();
    }
}
