/*
 * Click handler shared by the two install-confirm buttons. An action code fixed at construction
 * decides which presenter action a click runs.
 */
package com.samsung.android.companionapps.softwareupdate.ui.activity.installconfirm;

import android.content.Context;
import android.view.View;

public final class PresenterClickListener implements View.OnClickListener {
    public final int action;
    public final InstallConfirmPresenter presenter;
    public final Context context;

    public PresenterClickListener(InstallConfirmPresenter presenter, Context context, int action) {
        this.action = action;
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        // 0 means postpone (overnight or later); any other value, including 1, means install now.
        switch (action) {
            case 0:
                InstallConfirmPresenter.forwardOvernightOrLater(presenter, context, v);
                break;
            default:
                InstallConfirmPresenter.forwardInstall(presenter, context, v);
                break;
        }
    }
}
