/*
 * Contract for the current-firmware screen: the shared presenter, plus a view that can also hide
 * the main body.
 */
package com.samsung.android.companionapps.softwareupdate.ui.activity.NoUpdatableVersion;

public interface CurrentInfoContract {
    interface Presenter extends NoUpdatableVersionContract.Presenter {
    }

    interface View extends NoUpdatableVersionContract.View {
        void hideMainBody();
    }
}
