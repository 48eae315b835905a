/*
 * Builds the "what's new" text for the details screen. It takes the description fields of the
 * DownloadDescriptor singleton, packs them into a DescriptionContent and passes that to the
 * FOR_TWO_DEPTH selector.
 */
package com.samsung.android.companionapps.softwareupdate.ui.activity.updatedetails;

import android.content.Context;

import androidx.annotation.Nullable;

import com.samsung.android.companionapps.softwareupdate.fumo.DescriptionInfo;
import com.samsung.android.companionapps.softwareupdate.fumo.DownloadDescriptor;
import com.samsung.android.companionapps.softwareupdate.fumo.whatsnew.DescriptionContent;
import com.samsung.android.companionapps.softwareupdate.fumo.whatsnew.DescriptionSelector;

public class UpdateDetailsModel {

    /**
     * Wraps the three description fields in one value; any of them may be null.
     */
    private DescriptionContent makeContent(@Nullable String description,
                                           @Nullable String summaryDescription,
                                           @Nullable String descriptionType) {
        return new DescriptionContent(description, summaryDescription, descriptionType);
    }

    /**
     * Reads the singleton each time it is called, so the text reflects whatever descriptor data is
     * loaded when the presenter starts; the result may be null.
     */
    @Nullable
    public CharSequence getUpdateDetailsDescription(Context context) {
        DescriptionInfo descriptionInfo = DownloadDescriptor.getInstance();
        return DescriptionSelector.FOR_TWO_DEPTH
                .get(context, makeContent(
                        descriptionInfo.getDescription(),
                        descriptionInfo.getSummaryDescription(),
                        descriptionInfo.getDescriptionType()))
                .get();
    }
}
