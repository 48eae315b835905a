/*
 * Defines the presenter-view pair for the agreement dialog. The presenter fills the view in
 * postInit, and the view offers setters for its title, message, checkbox and button, plus finish
 * to close its host.
 */
package com.samsung.android.companionapps.softwareupdate.autoupdate.agreement;

import android.content.Context;

public interface AgreementDialogContract {
    interface Presenter {
        void postInit(Context context);
    }

    interface View {
        void finish();

        void setCheckbox(boolean checked);

        void setMessage(String message);

        void setPresenter(Presenter presenter);

        void setPositiveButton(String text);

        void setTitle(String title);
    }
}
