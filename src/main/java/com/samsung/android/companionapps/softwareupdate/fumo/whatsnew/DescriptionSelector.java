package com.samsung.android.companionapps.softwareupdate.fumo.whatsnew;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.companionapps.contacts.utils.DispatchingCallback;

/**
 * Picks which what's-new text a screen shows. The download confirmation (FOR_NEW) and the last
 * update (FOR_LAST) show the summary with a link to all changes when there is a summary, else the
 * full description; the update details (FOR_TWO_DEPTH) always show the full description.
 */
public interface DescriptionSelector {

    DescriptionSelector FOR_NEW = new SwitchDelegate(0);

    DescriptionSelector FOR_LAST = new DispatchingCallback(29);

    DescriptionSelector FOR_TWO_DEPTH = new SwitchDelegate(1);

    Description get(Context context, DescriptionContent descriptionContent);

    static Description selectDescription(Context context, DescriptionContent descriptionContent) {
        if (TextUtils.isEmpty(descriptionContent.summaryDescription())) {
            return new Description.ForMain(context, descriptionContent);
        }
        return new Description.ForSummary(context, descriptionContent);
    }
}
