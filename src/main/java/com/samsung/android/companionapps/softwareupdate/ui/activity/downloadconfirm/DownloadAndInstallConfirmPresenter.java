package com.samsung.android.companionapps.softwareupdate.ui.activity.downloadconfirm;

import android.content.Context;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.softwareupdate.ui.activity.downloadconfirm.listener.InstallOvernightChangedListener;

/**
 * Adds the install-overnight checkbox to the download confirm screen. Every lifecycle step skips
 * that part while shouldHideInstallOvernightLayout is true.
 */
public class DownloadAndInstallConfirmPresenter extends DownloadConfirmPresenter {

    // region Constructor
    public DownloadAndInstallConfirmPresenter(@NonNull DownloadConfirmContract.View view) {
        super(view);
    }
    // endregion Constructor

    // region Public
    // region Overriding Methods ( DownloadConfirmPresenter )
    @Override
    public void onCreate(Context context) {
        super.onCreate(context);

        // When hidden, the layout is never set. onResume and onPause check the same condition, so
        // registering and clearing the listener stay paired.
        if (model.shouldHideInstallOvernightLayout()) return;

        view.setInstallOvernightLayout(
                model.getInstallOvernightText(context),
                (button, isChecked) -> handleInstallOvernightToggled(context, button, isChecked)
        );
    }

    @Override
    public void onResume(Context context) {
        super.onResume(context);

        if (model.shouldHideInstallOvernightLayout()) return;

        // Syncs the checkbox with the stored value before subscribing, so changes made while
        // paused are picked up.
        updateInstallOvernightCheckBox();

        // The static listener is set only while resumed and is cleared in onPause, so no callback
        // reaches a paused screen.
        InstallOvernightChangedListener.setOnCheckedChangedListener(this::runResumeUiUpdate);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (model.shouldHideInstallOvernightLayout()) return;

        InstallOvernightChangedListener.clearOnCheckedChangedListener();
    }
    // endregion Overriding Methods ( DownloadConfirmPresenter )
    // endregion Public

    // region Private
    private static void handleInstallOvernightToggled(Context context, CompoundButton button, boolean isChecked) {
        // Only the checked state is stored; the button argument is not used.
        InstallOvernightChangedListener.setCheckedInstallOvernight(context, isChecked);
    }

    // region using DownloadAndInstallConfirmPresenter
    // Called when the install-overnight setting changes; refreshes the checkbox on the UI thread.
    private void runResumeUiUpdate() {
        // Views may only be touched on the UI thread, so the refresh is posted there.
        view.runOnUiThread(this::updateInstallOvernightCheckBox);
    }

    private
    void updateInstallOvernightCheckBox() {
        view.setCheckedInstallOvernight(InstallOvernightChangedListener.isInstallOvernight());
    }
    // endregion using DownloadAndInstallConfirmPresenter
    // endregion Private
}
