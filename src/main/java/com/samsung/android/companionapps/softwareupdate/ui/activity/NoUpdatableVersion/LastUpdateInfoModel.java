/*
 * Supplies the texts for the no-update screen from the record of the last installed update in
 * LastUpdateInfo. The body says when that update happened. DescriptionSelector.FOR_LAST builds the
 * what's-new text from the stored description fields, and the remaining texts go through the
 * BaseModel formatters.
 */
package com.samsung.android.companionapps.softwareupdate.ui.activity.NoUpdatableVersion;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.softwareupdate.fumo.LastUpdateInfo;
import com.samsung.android.companionapps.softwareupdate.fumo.whatsnew.DescriptionSelector;
import com.samsung.android.companionapps.softwareupdate.ui.activity.base.BaseModel;
import com.samsung.android.companionapps.softwareupdate.util.GeneralUtils;

import java.util.Date;

public class LastUpdateInfoModel extends BaseModel {

    LastUpdateInfo lastUpdateInfo = LastUpdateInfo.getInstance();

    public String getMainBody(Context context) {
        // Date reads the stored value as milliseconds since the epoch, so a value of 0 would mean
        // the epoch itself.
        final Date lastUpdateDate = new Date(LastUpdateInfo.getInstance().getLastUpdateDate());
        // The date uses the context locale's long date format. GeneralUtils supplies the time of
        // day separately, and the two fill the guide string in that order, date first.
        String date = DateFormat.getLongDateFormat(context).format(lastUpdateDate);
        String time = GeneralUtils.getTimeFrom(lastUpdateDate, context);

        return String.format(
                context.getString(R.string.STR_COMPANION_NO_UPDATABLE_VERSION_GUIDE_LAST_UPDATE),
                date, time
        );
    }

    public String getMainTitle(Context context) {
        return context.getString(R.string.STR_COMPANION_NO_UPDATABLE_VERSION);
    }

    @Override
    public String getOneUiWatchVersionText(Context context) {
        return generateOneUiWatchVersionText(context,
                lastUpdateInfo.getOneUiVersion());
    }

    @Override
    public String getSecurityPatchLevelText(Context context) {
        return generateSecurityPatchLevelText(context,
                lastUpdateInfo.getSecurityPatchLevel());
    }

    @Override
    public String getSizeText(Context context) {
        return generateSizeText(context,
                lastUpdateInfo.getObjectFileSize());
    }

    @Override
    public String getVersionText(Context context) {
        return generateVersionText(context,
                lastUpdateInfo.getFirmwareVersion());
    }

    @Override
    public CharSequence getWhatsNewDescription(Context context) {
        // makeContent wraps the three stored description fields into one DescriptionContent. That
        // object goes to the FOR_LAST selector, and get() unwraps the result.
        return DescriptionSelector.FOR_LAST.get(context,
                makeContent(
                        lastUpdateInfo.getDescription(),
                        lastUpdateInfo.getSummaryDescription(),
                        lastUpdateInfo.getDescriptionType()
                )
        ).get();
    }

    @Override
    public boolean hasOneUiVersion() {
        return !TextUtils.isEmpty(lastUpdateInfo.getOneUiVersion());
    }
}
