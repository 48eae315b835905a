/*
 * Contract for the last-update screen: the shared presenter, and a view that also takes a main
 * body, an update size and what's-new text.
 */
package com.samsung.android.companionapps.softwareupdate.ui.activity.NoUpdatableVersion;

public interface LastUpdateInfoContract {
    interface Presenter extends NoUpdatableVersionContract.Presenter {
    }

    interface View extends NoUpdatableVersionContract.View {
        void setMainBody(String body);

        void setSoftwareUpdateInformationSize(String value);

        void setWhatsNewDescription(CharSequence description);
    }
}
