/*
 * Routes view clicks to one of five DisconnectionAlertsFragment handlers, passing along the
 * clicked view.
 */
package com.samsung.android.waterplugin.settings.module.advanced;

import android.view.View;

public final class DisconnectionAlertsClickListener
        implements View.OnClickListener {
    public final int caseId;
    public final DisconnectionAlertsFragment fragment;

    /**
     * The fragment comes first and the case number second.
     */
    public DisconnectionAlertsClickListener(
            DisconnectionAlertsFragment disconnectionAlertsFragment, int i) {
        this.caseId = i;
        this.fragment = disconnectionAlertsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Cases 0 to 3 map to the first four handlers in order, and every other number runs the
        // fifth. This lets one listener class back five different views.
        switch (this.caseId) {
            case 0:
                DisconnectionAlertsFragment.onFirstViewClick(this.fragment, view);
                break;
            case 1:
                DisconnectionAlertsFragment.onSecondViewClick(this.fragment, view);
                break;
            case 2:
                DisconnectionAlertsFragment.onThirdViewClick(this.fragment, view);
                break;
            case 3:
                DisconnectionAlertsFragment.onFourthViewClick(this.fragment, view);
                break;
            default:
                DisconnectionAlertsFragment.onFifthViewClick(this.fragment, view);
                break;
        }
    }
}
