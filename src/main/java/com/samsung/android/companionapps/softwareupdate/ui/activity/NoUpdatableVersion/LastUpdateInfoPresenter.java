/*
 * Fills the last-update screen once, in onCreate, from a LastUpdateInfoModel it builds itself. It
 * sets the title, body and what's-new text, then sets or hides the One UI Watch row according to
 * hasOneUiVersion. Last come the version, size and security patch level; an empty size or version
 * reaches the view as an empty string.
 */
package com.samsung.android.companionapps.softwareupdate.ui.activity.NoUpdatableVersion;

import android.content.Context;

import androidx.annotation.NonNull;

public class LastUpdateInfoPresenter implements LastUpdateInfoContract.Presenter {

    @NonNull
    private final LastUpdateInfoContract.View view;
    @NonNull
    private final LastUpdateInfoModel model;

    public LastUpdateInfoPresenter(@NonNull LastUpdateInfoContract.View view) {
        this.view = view;
        this.model = new LastUpdateInfoModel();
    }

    @Override
    public void onCreate(Context context) {
        view.setMainTitle(model.getMainTitle(context));
        view.setMainBody(model.getMainBody(context));
        view.setWhatsNewDescription(model.getWhatsNewDescription(context));

        if (model.hasOneUiVersion()) {
            view.setSoftwareUpdateInformationOneUiWatchVersion(
                    model.getOneUiWatchVersionText(context));
        } else {
            view.hideSoftwareUpdateInformationOneUiWatchVersion();
        }

        view.setSoftwareUpdateInformationVersion(model.getVersionText(context));
        view.setSoftwareUpdateInformationSize(model.getSizeText(context));
        view.setSoftwareUpdateInformationSecurityPatchLevel(model.getSecurityPatchLevelText(context));
    }
}
