/*
 * Splits the dialog into two parts. The presenter's postInit runs once the dialog exists. The view
 * exposes each dialog property and button slot that the presenter fills in.
 */
package com.samsung.android.companionapps.softwareupdate.ui.dialog;

import com.samsung.android.companionapps.softwareupdate.ui.dialog.buttonstrategy.ButtonStrategy;

public interface DialogContract {
    interface Presenter {
        void postInit();
    }

    interface View {
        void blockKeyEvents(final int[] eventIds);

        void finish();

        void setButtonOf(ButtonStrategy buttonStrategy);

        void setCancelable(boolean cancelable);

        void setGravity(final int gravity);

        void setMessage(final String message);

        void setPresenter(final Presenter presenter);

        void setTitle(final String title, boolean isTitleWithProgress);
    }
}
