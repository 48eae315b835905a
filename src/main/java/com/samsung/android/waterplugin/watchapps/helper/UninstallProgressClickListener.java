/*
 * Click handler for the uninstall dialog. Action 0 puts the dialog into its progress state and
 * starts the uninstall, and any other code dismisses the dialog.
 */
package com.samsung.android.waterplugin.watchapps.helper;

import android.view.View;

import com.samsung.android.waterplugin.watchapps.viewmodel.AppDetailViewModel;

public final class UninstallProgressClickListener implements View.OnClickListener {
    public final AppDetailDialog dialog;
    public final int action;
    public UninstallProgressClickListener(AppDetailDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // The layout switches before the uninstall is requested. The uninstall button is
                // hidden, the progress bar is shown, and cancel is made unclickable and dimmed to
                // 40% opacity.
                dialog.getBinding().uninstallButtonLinearLayout.setVisibility(View.GONE);
                dialog.getBinding().uninstallMultipleAppProgressBarLinearLayout.setVisibility(View.VISIBLE);
                dialog.getBinding().cancelButtonLinearLayout.setClickable(false);
                dialog.getBinding().cancelButtonLinearLayout.setAlpha(0.4f);
                AppDetailViewModel viewModel = dialog.viewModel;
                // With no view model attached, the progress layout still shows but no uninstall
                // starts.
                if (viewModel != null) {
                    viewModel.uninstallApp();
                    return;
                }
                return;
            default:
                dialog.dismiss();
        }

    }
}
