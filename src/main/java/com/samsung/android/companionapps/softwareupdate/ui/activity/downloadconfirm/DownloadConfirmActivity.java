/*
 * Hosts the download confirmation screen and forwards its create, resume and pause steps to a
 * presenter, passing itself as both the view and the context. The presenter type is chosen once in
 * onCreate and then used by the later lifecycle calls.
 */
package com.samsung.android.companionapps.softwareupdate.ui.activity.downloadconfirm;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.samsung.android.companionapps.softwareupdate.ui.activity.base.BaseActivity;
import com.samsung.android.companionapps.softwareupdate.util.DeviceUtils;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

public class DownloadConfirmActivity extends BaseActivity.Confirm.WithCaution
        implements DownloadConfirmContract.View {

    // region DownloadConfirmActivity Members
    private DownloadConfirmContract.Presenter presenter;
    // endregion DownloadConfirmActivity members

    // region Public
    // region Overriding Methods
    // region Overriding Methods ( Activity )
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Log.I("");
        super.onCreate(savedInstanceState);

        // Watches at or above this OS level get the presenter that adds the install-overnight
        // checkbox; older ones get the plain presenter.
        if (DeviceUtils.isWatchOSVersionHigherOrEqualThanTOS(this)) {
            presenter = new DownloadAndInstallConfirmPresenter(this);
        } else {
            presenter = new DownloadConfirmPresenter(this);
        }

        presenter.onCreate(this);
    }

    @Override
    public void onPause() {
        Log.I("");
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onResume() {
        Log.I("");
        super.onResume();
        // In the Android lifecycle onResume runs after onCreate, so presenter is already set here.
        presenter.onResume(this);
    }
    // endregion Overriding Methods ( Activity )
    // endregion Overriding Methods
    // endregion Public
}
