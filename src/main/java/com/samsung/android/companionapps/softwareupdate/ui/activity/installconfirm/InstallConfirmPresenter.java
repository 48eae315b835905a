/*
 * Drives the install-confirm screen. onCreate fills every view field once from the model and wires
 * both buttons through PresenterClickListener, and onResume refreshes the medium button's state.
 * onStart and onStop register and clear PresenterChangeListener objects on ScheduleForceInfo and
 * CountDownInfo. Store changes are reposted through view.runOnUiThread as a PresenterRunnable
 * before views change: action 0 redraws the schedule-force body, and action 1 redraws the
 * countdown body and caution. Each button runs a model action and then closes the screen through
 * UiManager.
 */
package com.samsung.android.companionapps.softwareupdate.ui.activity.installconfirm;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.softwareupdate.ui.activity.UiManager;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

public class InstallConfirmPresenter implements InstallConfirmContract.Presenter {
    @NonNull
    private final InstallConfirmModel model;
    @NonNull
    private final InstallConfirmContract.View view;

    public InstallConfirmPresenter(@NonNull InstallConfirmContract.View view) {
        this.view = view;
        this.model = new InstallConfirmModel();
    }

    // Entry points used by the listener and runnable classes of this package
    public static void forwardOvernightOrLater(InstallConfirmPresenter presenter, Context context, View v) {
        presenter.onOvernightOrLaterClicked(context, v);
    }

    public static void forwardInstall(InstallConfirmPresenter presenter, Context context, View v) {
        presenter.onInstallClicked(context, v);
    }

    public static void forwardScheduleForceUpdate(InstallConfirmPresenter presenter, Context context) {
        presenter.onScheduleForceUpdated(context);
    }

    public static void forwardCountDownUpdate(InstallConfirmPresenter presenter, Context context) {
        presenter.onCountDownUpdated(context);
    }

    public static void forwardCountDownChanged(InstallConfirmPresenter presenter, Context context) {
        presenter.onCountDownChanged(context);
    }

    public static void forwardScheduleForceChanged(InstallConfirmPresenter presenter, Context context) {
        presenter.onScheduleForceChanged(context);
    }

    /**
     * The model action runs before finish, so the watch is notified before the screen closes.
     */
    private void install(Context context) {
        model.install(context);

        UiManager.getInstance().finish(context);
    }

    private void installOvernightOrLater(Context context) {
        model.installOvernightOrLater(context);

        UiManager.getInstance().finish(context);
    }

    /**
     * Hidden wins over disabled; the disabled check runs only when the button is not hidden.
     */
    private void controlMediumEmphasisButtonVisibility() {
        if (model.shouldHideMediumEmphasisButton()) {
            view.hideMediumEmphasisButton();
        } else if (model.shouldDisableMediumEmphasisButton()) {
            view.disableMediumEmphasisButton();
        } else {
            view.enableMediumEmphasisButton();
        }
    }

    private void onInstallClicked(Context context, View v) {
        install(context);
    }

    private void onOvernightOrLaterClicked(Context context, View v) {
        installOvernightOrLater(context);
    }

    /**
     * Action 1 makes PresenterRunnable call updateCountDown on the UI thread.
     */
    private void onCountDownChanged(Context context) {
        view.runOnUiThread(new PresenterRunnable(this, context, 1));
    }

    private void onCountDownUpdated(Context context) {
        updateCountDown(context);
    }

    /**
     * Action 0 makes PresenterRunnable call updateScheduleForceInfo on the UI thread.
     */
    private void onScheduleForceChanged(Context context) {
        view.runOnUiThread(new PresenterRunnable(this, context, 0));
    }

    private void onScheduleForceUpdated(Context context) {
        updateScheduleForceInfo(context);
    }

    /**
     * Swaps in the countdown body and the shorter caution, which drops the backup line.
     */
    private void updateCountDown(Context context) {
        view.setMainBody(model.getMainBodyWithCountDown(context));
        view.setCaution(model.getCautionTextWithCountDown(context));
    }

    private void updateScheduleForceInfo(Context context) {
        view.setMainBody(model.getMainBody(context));
    }

    @Override
    public void onCreate(Context context) {
        view.setMainTitle(model.getMainTitle(context));
        view.setMainOneUiVersion(model.getMainOneUiVersion(context));
        view.setMainBody(model.getMainBody(context));

        view.setWhatsNewDescription(model.getWhatsNewDescription(context));

        if (model.hasOneUiVersion()) {
            view.setSoftwareUpdateInformationOneUiWatchVersion(model.getOneUiWatchVersionText(context));
        } else {
            view.hideSoftwareUpdateInformationOneUiWatchVersion();
        }
        view.setSoftwareUpdateInformationVersion(model.getVersionText(context));

        view.setSoftwareUpdateInformationSize(model.getSizeText(context));

        view.setSoftwareUpdateInformationSecurityPatchLevel(model.getSecurityPatchLevelText(context));

        view.setCaution(model.getCautionText(context));

        // A hidden button gets an empty title. Click action 0 postpones (overnight or later), and
        // action 1 on the high-emphasis button installs now.
        view.setMediumEmphasisButton(
                model.shouldHideMediumEmphasisButton() ? "" : model.getMediumEmphasisButtonTitle(context),
                new PresenterClickListener(this, context, 0));
        view.setHighEmphasisButton(model.getHighEmphasisButtonTitle(context),
                new PresenterClickListener(this, context, 1));
    }

    @Override
    public void onResume() {
        Log.I("");

        controlMediumEmphasisButtonVisibility();
    }

    @Override
    public void onStart(Context context) {
        Log.I("");

        // Two separate listener objects share this presenter and context. onStop clears both, so
        // later store updates are no longer forwarded.
        ScheduleForceInfo.setOnInfoChangedListener(new PresenterChangeListener(this, context));
        CountDownInfo.setOnProgressChangedListener(new PresenterChangeListener(this, context));
    }

    @Override
    public void onStop() {
        Log.I("");

        ScheduleForceInfo.clearOnProgressChangedListener();
        CountDownInfo.clearOnProgressChangedListener();
    }
}
