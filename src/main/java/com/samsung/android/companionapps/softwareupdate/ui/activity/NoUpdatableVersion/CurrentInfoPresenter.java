/*
 * Fills the view once, in onCreate, from a CurrentInfoModel it builds itself. It sets the title,
 * hides the main body, then sets or hides the One UI Watch row, and finally sets the version and
 * security patch level. This screen never receives size or what's-new text.
 */
package com.samsung.android.companionapps.softwareupdate.ui.activity.NoUpdatableVersion;

import android.content.Context;

import androidx.annotation.NonNull;

public class CurrentInfoPresenter implements CurrentInfoContract.Presenter {

    @NonNull
    private final CurrentInfoContract.View view;
    @NonNull
    private final CurrentInfoModel model;

    public CurrentInfoPresenter(@NonNull CurrentInfoContract.View view) {
        this.view = view;
        this.model = new CurrentInfoModel();
    }

    @Override
    public void onCreate(Context context) {
        view.setMainTitle(model.getMainTitle(context));
        view.hideMainBody();

        if (model.hasOneUiVersion()) {
            view.setSoftwareUpdateInformationOneUiWatchVersion(
                    model.getOneUiWatchVersionText(context));
        } else {
            view.hideSoftwareUpdateInformationOneUiWatchVersion();
        }

        view.setSoftwareUpdateInformationVersion(model.getVersionText(context));
        view.setSoftwareUpdateInformationSecurityPatchLevel(model.getSecurityPatchLevelText(context));
    }
}
