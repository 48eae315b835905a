/*
 * Click handler for inline cue views. On a click it passes the cue type it was built with to one
 * of two view-model calls, and a fixed action code picks which one. The view model, the cue type
 * and the code are all fixed at construction, so each behaviour needs its own listener instance.
 */
package com.samsung.android.waterplugin.watchapps.fragment;

import com.samsung.android.waterplugin.watchapps.viewmodel.WatchAppsViewModel;
import android.view.View;

import com.google.android.gms.internal.wear_companion.XE;
import com.samsung.android.waterplugin.watchapps.viewmodel.WatchAppsViewModel.InlineCueType;

public final class InlineCueClickListener implements View.OnClickListener {
    public final XE viewModel;
    
    public final WatchAppsViewModel.InlineCueType cueType;
    
    /**
     * Even codes from 0 to 6 route to s. Odd codes, and any value outside 0 to 6 such as 7 or -1,
     * route to t.
     */
    public final int action;
    
    public InlineCueClickListener (XE viewModel, WatchAppsViewModel.InlineCueType cueType, int action) {
        this.action = action;
        this.viewModel = viewModel;
        this.cueType = cueType;
    }
    @Override
    public final void onClick(View view) {
        // The branch depends only on action and never on the clicked view, which goes unused.
        switch (action) {
            case 0:
                viewModel.s(this.cueType);
                break;
            case 1:
                viewModel.t(this.cueType);
                break;
            case 2:
                viewModel.s(this.cueType);
                break;
            case 3:
                viewModel.t(this.cueType);
                break;
            case 4:
                viewModel.s(this.cueType);
                break;
            case 5:
                viewModel.t(this.cueType);
                break;
            case 6:
                viewModel.s(this.cueType);
                break;
            default:
                viewModel.t(this.cueType);
        }
    }
}
