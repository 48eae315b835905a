/*
 * Supplies the agreement dialog's text from string resources and its default checkbox value from
 * the region-based default check, all through the context given at construction.
 */
package com.samsung.android.companionapps.softwareupdate.autoupdate.agreement;

import android.content.Context;

import com.google.android.gms.internal.wear_companion.zt;
import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.softwareupdate.autoupdate.AutoUpdateValidationChecker;

public class AgreementDialogModel {

    private final Context context;

    public AgreementDialogModel(final Context context) {
        this.context = context;
    }

    public String getMessage() {
        StringBuilder stringBuilder = new StringBuilder();
        // The two message resources and the line-break string are passed, with one shared
        // StringBuilder, to the helper calls whose result is returned.
        zt.p(this.context, R.string.STR_COMPANION_AUTO_UPDATE_AGREEMENT_DIALOG_MSG1, stringBuilder, "\n\n");
        return androidx.media3.session.legacy.a_2.j(this.context, R.string.STR_COMPANION_AUTO_UPDATE_AGREEMENT_DIALOG_MSG2, stringBuilder);
    }

    public String getPositiveButtonText() {
        return this.context.getString(R.string.STR_BTN_CONTINUE);
    }

    public String getTitle() {
        return this.context.getString(R.string.STR_COMPANION_AUTO_UPDATE_AGREEMENT_DIALOG_TITLE);
    }

    public boolean isDefaultOn() {
        return new AutoUpdateValidationChecker(this.context).isDefaultOn();
    }
}
