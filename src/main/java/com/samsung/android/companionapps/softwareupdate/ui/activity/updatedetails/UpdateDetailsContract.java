/*
 * Pairs the details presenter, started once with a Context, with a view that only receives
 * description text.
 */
package com.samsung.android.companionapps.softwareupdate.ui.activity.updatedetails;

import android.content.Context;

public interface UpdateDetailsContract {
    interface Presenter {
        void onCreate(Context context);
    }

    interface View {
        void setWhatsNewDescription(CharSequence description);
    }
}
