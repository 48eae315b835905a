/*
 * Fills the progress screen from ProgressModel and keeps it current. onCreate runs the subclass
 * hook first, then writes every text and the starting percent. onResume registers a listener in
 * ProgressActivityInfo that posts updateProgress to the UI thread, and onStop removes it, so
 * updates reach the view only between those calls. The Copy and Download subclasses differ only in
 * how they drive the progress bar.
 */
package com.samsung.android.companionapps.softwareupdate.ui.activity.progress;

import android.content.Context;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.softwareupdate.util.log.Log;

public abstract class ProgressPresenter implements ProgressContract.Presenter {
    @NonNull
    protected final ProgressModel model;
    @NonNull
    protected final ProgressContract.View view;

    public ProgressPresenter(@NonNull final ProgressContract.View view) {
        this.view = view;
        this.model = new ProgressModel();
    }

    @Override
    public final void onCreate(final Context context) {
        onPreCreate();

        view.setMainTitle(model.getMainTitle(context));
        view.setWhatsNewDescription(model.getWhatsNewDescription(context));
        // Without that version the row is hidden rather than left with stale text.
        if (model.hasOneUiVersion()) {
            view.setSoftwareUpdateInformationOneUiWatchVersion(model.getOneUiWatchVersionText(context));
        } else {
            view.hideSoftwareUpdateInformationOneUiWatchVersion();
        }
        view.setSoftwareUpdateInformationVersion(model.getVersionText(context));
        view.setSoftwareUpdateInformationSize(model.getSizeText(context));
        view.setSoftwareUpdateInformationSecurityPatchLevel(model.getSecurityPatchLevelText(context));
        view.setProgressInProgressBar(model.getPercent());
        view.setRemainingTime(model.getFormattedRemainingTime());
        view.setProgressText(model.getFormattedPercent());
    }

    @Override
    public void onNewIntent(final Context context) {
        // A new intent repeats the full fill so every row matches the current data.
        onCreate(context);
    }

    public abstract void onPreCreate();

    @Override
    public void onResume() {
        Log.I("");

        // This replaces any earlier listener, including one set by another presenter.
        ProgressActivityInfo.setOnProgressChangedListener(() ->
            view.runOnUiThread(this::updateProgress));
    }

    @Override
    public void onStop() {
        Log.I("");

        ProgressActivityInfo.clearOnProgressChangedListener();
    }

    public abstract void preUpdateProgress();

    /**
     * Only the bar handling varies by subclass; the time and percent texts are always refreshed
     * after it.
     */
    public final void updateProgress() {
        preUpdateProgress();

        view.setRemainingTime(model.getFormattedRemainingTime());
        view.setProgressText(model.getFormattedPercent());
    }

    public static class Copy extends ProgressPresenter {
        public Copy(@NonNull final ProgressContract.View view) {
            super(view);
        }

        @Override
        public void onPreCreate() {
            // The bar spins without a value until the first update arrives, which makes it
            // determinate in preUpdateProgress.
            view.setIndeterminateForProgressBar(true);
        }

        @Override
        public void preUpdateProgress() {
            view.setIndeterminateForProgressBar(false);
            view.setProgressInProgressBar(model.getPercent());
        }
    }

    public static class Download extends ProgressPresenter {
        public Download(@NonNull final ProgressContract.View view) {
            super(view);
        }

        @Override
        public void onPreCreate() {
            view.setIndeterminateForProgressBar(false);
        }

        @Override
        public void preUpdateProgress() {
            // The bar never moves backwards except to reset to 0 or jump to 100. With the bar at
            // 40, a percent of 35 is ignored, while 45, 0 or 100 are shown.
            if (model.getPercent() == 0
                || model.getPercent() == 100
                || view.getProgressInProgressBar() <= model.getPercent()) {

                view.setProgressInProgressBar(model.getPercent());
            }
        }
    }
}
