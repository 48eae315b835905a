/*
 * Supplies the update screen's text values by reading fields from the DownloadDescriptor instance
 * and passing each one to the matching generate or makeContent helper the class inherits.
 */
package com.samsung.android.companionapps.softwareupdate.ui.activity.base;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.companionapps.softwareupdate.fumo.DownloadDescriptor;
import com.samsung.android.companionapps.softwareupdate.fumo.whatsnew.DescriptionSelector;

public abstract class CommonModel extends BaseModel {

    /**
     * Looked up once when the model is created, and every getter below reads through this field.
     */
    DownloadDescriptor downloadDescriptor = DownloadDescriptor.getInstance();

    @Override
    public String getOneUiWatchVersionText(Context context) {
        return generateOneUiWatchVersionText(context, downloadDescriptor.getOneUiVersion());
    }

    @Override
    public String getSecurityPatchLevelText(Context context) {
        return generateSecurityPatchLevelText(context, downloadDescriptor.getSecurityPatchLevel());
    }

    @Override
    public String getSizeText(Context context) {
        return generateSizeText(context, downloadDescriptor.getObjectFileSize());
    }

    @Override
    public String getVersionText(Context context) {
        return generateVersionText(context, downloadDescriptor.getFirmwareVersion());
    }

    @Override
    public CharSequence getWhatsNewDescription(Context context) {
        // makeContent combines the description, its summary and its type, the FOR_NEW selector
        // picks what to show, and the trailing get() unwraps that result.
        return DescriptionSelector.FOR_NEW.get(context, makeContent(downloadDescriptor.getDescription(),
                downloadDescriptor.getSummaryDescription(), downloadDescriptor.getDescriptionType())).get();
    }

    @Override
    public boolean hasOneUiVersion() {
        // TextUtils.isEmpty treats null and "" alike, so a missing version and a blank one both
        // give false.
        return !TextUtils.isEmpty(downloadDescriptor.getOneUiVersion());
    }
}
