/*
 * Declares the two sides of the install-confirm screen. The presenter receives lifecycle calls,
 * with a Context where it needs one. The view exposes setters for each text area and both buttons,
 * plus runOnUiThread, which the presenter uses to move store callbacks onto the UI thread before
 * touching views.
 */
package com.samsung.android.companionapps.softwareupdate.ui.activity.installconfirm;

import android.content.Context;

public interface InstallConfirmContract {
    interface Presenter {
        void onCreate(Context context);
        void onResume();
        void onStart(Context context);
        void onStop();
    }

    interface View {
        void finish();
        void runOnUiThread(Runnable runnable);
        void setCaution(String text);
        void setHighEmphasisButton(String text, android.view.View.OnClickListener listener);
        void setMainBody(String text);
        void setMainOneUiVersion(String text);
        void setMainTitle(String text);
        void setMediumEmphasisButton(String text, android.view.View.OnClickListener listener);
        void setSoftwareUpdateInformationOneUiWatchVersion(String text);
        void setSoftwareUpdateInformationSecurityPatchLevel(String text);
        void setSoftwareUpdateInformationSize(String text);
        void setSoftwareUpdateInformationVersion(String text);
        void setWhatsNewDescription(CharSequence description);

        /**
         * The medium-emphasis button has three display states (enabled, disabled, hidden), and the
         * presenter picks one on each resume.
         */
        void enableMediumEmphasisButton();
        void disableMediumEmphasisButton();
        void hideMediumEmphasisButton();
        void hideSoftwareUpdateInformationOneUiWatchVersion();
    }
}
