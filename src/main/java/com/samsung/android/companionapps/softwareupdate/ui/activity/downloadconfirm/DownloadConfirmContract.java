/*
 * Defines the two sides of the download confirmation screen: lifecycle hooks the activity calls on
 * the presenter, and setters the presenter calls to fill in the view.
 */
package com.samsung.android.companionapps.softwareupdate.ui.activity.downloadconfirm;

import android.content.Context;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

public interface DownloadConfirmContract {

    interface Presenter {
        void onCreate(Context context);

        void onResume(Context context);

        void onPause();
    }

    interface View {
        void setMainTitle(String mainTitle);

        void setMainOneUiVersion(String text);

        void setMainBody(String mainBody);

        void setWhatsNewDescription(CharSequence charSequence);

        /**
         * Called instead of the setter below when the update carries no One UI version.
         */
        void hideSoftwareUpdateInformationOneUiWatchVersion();

        void setSoftwareUpdateInformationOneUiWatchVersion(String content);

        void setSoftwareUpdateInformationVersion(String content);

        void setSoftwareUpdateInformationSize(String content);

        void setSoftwareUpdateInformationSecurityPatchLevel(String content);

        void setCaution(String cautionText);

        /**
         * The presenter passes in the click handler that starts the download.
         */
        void setHighEmphasisButton(String text, android.view.View.OnClickListener onClickListener);

        void enableHighEmphasisButton();

        void disableHighEmphasisButton();

        /**
         * Lets presenters hand work from listener callbacks back to the UI; the activity meets
         * this with the Activity method of the same signature.
         */
        void runOnUiThread(Runnable runnable);

        void setCheckedInstallOvernight(boolean checked);

        /**
         * Shows the Install Overnight checkbox with the given label and change listener.
         */
        void setInstallOvernightLayout(@NonNull CharSequence text, @NonNull CompoundButton.OnCheckedChangeListener onCheckedChangeListener);
    }
}
