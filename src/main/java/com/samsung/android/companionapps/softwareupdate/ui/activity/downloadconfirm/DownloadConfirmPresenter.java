/*
 * Drives the download confirmation screen for a view, reading everything from a model it creates
 * itself. onCreate fills in all the texts and the main button once. onResume refreshes the body
 * and button and registers a Wi-Fi listener, and onPause clears that listener again, so updates
 * only arrive while the screen is resumed. A Wi-Fi change hops to the UI thread before touching
 * the view. Subclasses reach the view and the model through the protected fields.
 */
package com.samsung.android.companionapps.softwareupdate.ui.activity.downloadconfirm;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.softwareupdate.ui.activity.downloadconfirm.listener.WifiStateChangedListener;

public class DownloadConfirmPresenter implements DownloadConfirmContract.Presenter {

    // region DownloadConfirmPresenter Members
    @NonNull
    protected final DownloadConfirmContract.View view;
    @NonNull
    protected final DownloadConfirmModel model;

    // endregion DownloadConfirmPresenter Members


    // region Constructor
    public DownloadConfirmPresenter(@NonNull DownloadConfirmContract.View view) {
        this.view = view;
        this.model = new DownloadConfirmModel();
    }
    // endregion Constructor


    // region Override Contract
    @Override
    public void onCreate(Context context) {
        view.setMainTitle(model.getMainTitle(context));
        view.setMainOneUiVersion(model.getMainOneUiVersion(context));
        view.setMainBody(model.getMainBody(context));
        view.setWhatsNewDescription(model.getWhatsNewDescription(context));

        // The One UI Watch row is either shown or hidden, so it is always in a defined state after
        // create.
        if (model.hasOneUiVersion()) {
            view.setSoftwareUpdateInformationOneUiWatchVersion(model.getOneUiWatchVersionText(context));
        } else {
            view.hideSoftwareUpdateInformationOneUiWatchVersion();
        }

        view.setSoftwareUpdateInformationVersion(model.getVersionText(context));
        view.setSoftwareUpdateInformationSize(model.getSizeText(context));
        view.setSoftwareUpdateInformationSecurityPatchLevel(model.getSecurityPatchLevelText(context));

        view.setCaution(model.getCautionText(context));

        view.setHighEmphasisButton(
                model.getHighEmphasisButtonTitle(context),
                clickedView -> downloadFromButton(context, clickedView)
        );

        // Only disables here; enabling is left to updateMainBodyAndDownloadButton, which onResume
        // calls right after.
        if (model.needsToDisableDownloadButton(context)) {
            view.disableHighEmphasisButton();
        }
    }

    @Override
    public void onResume(Context context) {
        updateMainBodyAndDownloadButton(context);

        // The lambda captures the context, so the singleton keeps it referenced until onPause
        // clears the listener.
        WifiStateChangedListener.getInstance().setOnStateChangedListener(() -> postUpdateOnUiThread(context));
    }

    @Override
    public void onPause() {
        WifiStateChangedListener.getInstance().clearOnStateChangedListener();
    }
    // endregion Override Contract


    // region Private
    // Called when the Wi-Fi state changes; refreshes the body and button on the UI thread.
    private void postUpdateOnUiThread(Context context) {
        // The view update is posted to the UI thread rather than run inside the listener callback.
        view.runOnUiThread(() -> refreshMainBody(context));
    }

    private void refreshMainBody(Context context) {
        updateMainBodyAndDownloadButton(context);
    }

    public void updateMainBodyAndDownloadButton(Context context) {
        view.setMainBody(model.getMainBody(context));

        // Both branches are needed because a refresh can follow an earlier disable, and the button
        // must come back once the block ends.
        if (model.needsToDisableDownloadButton(context)) {
            view.disableHighEmphasisButton();
        } else {
            view.enableHighEmphasisButton();
        }
    }

    private void downloadFromButton(Context context, View view) {
        model.download(context);
    }
    // endregion Private
}
