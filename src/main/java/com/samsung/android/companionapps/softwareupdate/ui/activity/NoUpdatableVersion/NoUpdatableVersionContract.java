/*
 * Shared contract for both no-update screens: the presenter has one onCreate entry point, and the
 * view takes a title, a version, a security patch level and a hideable One UI Watch row.
 */
package com.samsung.android.companionapps.softwareupdate.ui.activity.NoUpdatableVersion;

import android.content.Context;

public interface NoUpdatableVersionContract {
    interface Presenter {
        void onCreate(Context context);
    }

    interface View {
        void hideSoftwareUpdateInformationOneUiWatchVersion();

        void setMainTitle(String title);

        void setSoftwareUpdateInformationOneUiWatchVersion(String value);

        void setSoftwareUpdateInformationSecurityPatchLevel(String value);

        void setSoftwareUpdateInformationVersion(String value);
    }
}
