/*
 * Splits the progress screen into a presenter that the activity drives through its lifecycle calls
 * and a view that the presenter writes titles, update details, remaining time and percent into.
 * runOnUiThread is part of the view so the presenter can move progress callbacks from other
 * threads onto the UI thread.
 */
package com.samsung.android.companionapps.softwareupdate.ui.activity.progress;

import android.content.Context;

public interface ProgressContract {
    interface Presenter {
        void onCreate(Context context);
        void onNewIntent(Context context);
        void onResume();
        void onStop();
    }

    interface View {
        int getProgressInProgressBar();
        void hideSoftwareUpdateInformationOneUiWatchVersion();
        void runOnUiThread(Runnable action);
        void setIndeterminateForProgressBar(boolean newState);
        void setMainTitle(String title);
        void setProgressInProgressBar(int progress);
        void setProgressText(String progressText);
        void setRemainingTime(String remainingTime);
        void setSoftwareUpdateInformationOneUiWatchVersion(String moreInfoText);
        void setSoftwareUpdateInformationSecurityPatchLevel(String moreInfoText);
        void setSoftwareUpdateInformationSize(String moreInfoText);
        void setSoftwareUpdateInformationVersion(String moreInfoText);
        void setWhatsNewDescription(CharSequence whatsNewDescriptionText);
    }
}
